// Stand-in for chenupt DragTopLayout (not served in a fitting form): a vertical layout of a top panel over its
// content. With touch mode on (setTouchMode(true)), dragging up collapses the top panel and dragging down expands it
// again; getState() gives the PanelState.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DragTopLayout extends LinearLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED
    }

    private PanelState state = PanelState.EXPANDED;
    private boolean touchMode = true;
    private float downY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public PanelState getState() {
        return state;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchMode && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (state == PanelState.EXPANDED && dy < -slop) {
                state = PanelState.COLLAPSED;
                getChildAt(0).setVisibility(GONE);
            } else if (state == PanelState.COLLAPSED && dy > slop) {
                state = PanelState.EXPANDED;
                getChildAt(0).setVisibility(VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
