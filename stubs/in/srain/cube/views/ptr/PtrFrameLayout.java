// Stand-in for the ultra-ptr load-more fork (not served by any registry): a frame layout holding its content child
// (and a header shown while refreshing). A release after pulling down at the top starts a refresh, after pulling up at
// the bottom a load-more.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        REFRESH, BOTH
    }

    /** Least pull, in dp, that counts as a pull. */
    private static final int PULL_DP = 48;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler ptrHandler;
    private View headerView;
    private Mode mode = Mode.BOTH;
    private boolean refreshing;
    private boolean disableWhenHorizontalMove;
    private boolean pullToRefresh;
    private boolean pinContent;
    private int durationToCloseHeader;
    private int durationToCloseFooter;
    private float downX;
    private float downY;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public void setDurationToCloseFooter(int duration) {
        durationToCloseFooter = duration;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (refreshing || ptrHandler == null) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        ptrHandler.onRefreshBegin(this);
    }

    /** Ends a refresh or a load-more. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
    }

    private void loadMore() {
        refreshing = true;
        ((PtrDefaultHandler2) ptrHandler).onLoadMoreBegin(this);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullToRefresh) {
                    onPull(ev.getX() - downX, ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                onPull(ev.getX() - downX, ev.getY() - downY);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onPull(float dx, float dy) {
        if (!isEnabled() || refreshing || ptrHandler == null
                || (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy))) {
            return;
        }
        float least = PULL_DP * getResources().getDisplayMetrics().density;
        View content = getContentView();
        if (dy > least && ptrHandler.checkCanDoRefresh(this, content, headerView)) {
            autoRefresh();
        } else if (dy < -least && mode == Mode.BOTH && ptrHandler instanceof PtrDefaultHandler2
                && content != null && !content.canScrollVertically(1)) {
            loadMore();
        }
    }
}
