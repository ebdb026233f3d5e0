// Stand-in for imuxuan FloatingView (not served by any registry): MagnetViewListener, told when the floating view
// is tapped.
package com.imuxuan.floatingview;

public interface MagnetViewListener {

    void onClick(FloatingMagnetView view);
}
