// Stand-in for imuxuan FloatingView (not served by any registry): MagnetViewListener under its obfuscated name,
// a(view) = onClick.
package com.imuxuan.floatingview;

public interface c_2 {

    void a(FloatingMagnetView view);
}
