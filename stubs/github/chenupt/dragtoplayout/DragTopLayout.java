// Stand-in for chenupt DragTopLayout (not served in a fitting form): a vertical layout of a top panel over its
// content. With touch mode on (c(true)), dragging up collapses the top panel and dragging down expands it again.
// d_2 = PanelState.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DragTopLayout extends LinearLayout {

    public enum d_2 {
        COLLAPSED, EXPANDED
    }

    private d_2 state = d_2.EXPANDED;
    private boolean touchMode = true;
    private float downY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** setTouchMode */
    public void c(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public d_2 getState() {
        return state;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchMode && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (state == d_2.EXPANDED && dy < -slop) {
                state = d_2.COLLAPSED;
                getChildAt(0).setVisibility(GONE);
            } else if (state == d_2.COLLAPSED && dy > slop) {
                state = d_2.EXPANDED;
                getChildAt(0).setVisibility(VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
