// Stand-in for the ultra-ptr load-more fork (not served by any registry): handler that allows a refresh while the
// content is scrolled to its top. A caller overrides onRefreshBegin.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
