// Stand-in for SmartRefreshLayout 1.x (not served in a fitting form): a frame layout holding its content child. A
// release after pulling down at the top refreshes, after pulling up at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {

    /** Least pull, in dp, that counts as a pull. */
    private static final int PULL_DP = 48;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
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

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        // As the library's autoRefresh, the listener runs after the header's animation, never from inside the call.
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void closeHeaderOrFooter() {
        refreshing = false;
        loading = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void loadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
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
            autoRefresh();
        } else if (dy < -least && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            loadMore();
        }
    }
}
