// Stand-in for SmartRefreshLayout 1.x (not served in a fitting form): a frame layout holding its content child. A
// release after pulling down at the top refreshes, after pulling up at the bottom loads more. Obfuscated names:
// a(d_2) / a(b_2) = set refresh / load-more listener, b() = autoRefresh, b(boolean) = setEnableRefresh,
// c() = closeHeaderOrFooter, d() = finishLoadMore, e() = finishLoadMoreWithNoMoreData, f() = finishRefresh,
// h(boolean) = setEnableLoadMore, i() = resetNoMoreData.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;

public class SmartRefreshLayout extends FrameLayout {

    /** Least pull, in dp, that counts as a pull. */
    private static final int PULL_DP = 48;

    private d_2 refreshListener;
    private b_2 loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 listener) {
        refreshListener = listener;
    }

    public void a(b_2 listener) {
        loadMoreListener = listener;
    }

    public void b() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        // As the library's autoRefresh, the listener runs after the header's animation, never from inside the call.
        post(() -> {
            if (refreshListener != null) {
                refreshListener.a(this);
            }
        });
    }

    public void b(boolean enabled) {
        enableRefresh = enabled;
    }

    public void c() {
        refreshing = false;
        loading = false;
    }

    public void d() {
        loading = false;
    }

    public void e() {
        loading = false;
        noMoreData = true;
    }

    public void f() {
        refreshing = false;
    }

    public void h(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void i() {
        noMoreData = false;
    }

    private void loadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            onPull(ev.getY() - downY);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onPull(float dy) {
        if (refreshing || loading || getChildCount() == 0) {
            return;
        }
        float least = PULL_DP * getResources().getDisplayMetrics().density;
        View content = getChildAt(0);
        if (dy > least && !content.canScrollVertically(-1)) {
            b();
        } else if (dy < -least && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            loadMore();
        }
    }
}
