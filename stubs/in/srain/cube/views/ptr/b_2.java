// Stand-in for the ultra-ptr load-more fork (not served by any registry): PtrDefaultHandler under its obfuscated
// names, b(frame) = onRefreshBegin, b(frame, content, header) = checkCanDoRefresh, static d = checkContentCanBePulledDown.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class b_2 extends PtrDefaultHandler {

    public static boolean d(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public abstract void b(PtrFrameLayout frame);

    public boolean b(PtrFrameLayout frame, View content, View header) {
        return d(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return b(frame, content, header);
    }
}
