/*
 * Lets a TextView's ClickableSpans respond to taps by mapping the touch point to a character
 * offset in the laid-out text. On finger-up it fires the first span found at that offset.
 * getInstance creates one shared instance on its first call and returns that same instance every
 * time.
 */
package cn.renvorix.crmbutler.ui.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 用于拦截文字点击事件
 */

public class ClickableSpanTouchListener implements View.OnTouchListener{

    private static ClickableSpanTouchListener instance = null;

    public static ClickableSpanTouchListener getInstance() {
        if (instance == null) {
            instance = new ClickableSpanTouchListener();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isConsumed = false;
        // The listener expects to be attached only to TextViews, because any other view fails this
        // cast.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        Spannable spanText = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // These steps turn view coordinates into text coordinates by removing padding and
            // adding scroll. For example, a touch at x 50 with 10 px of left padding and scrollX 0
            // becomes 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = spanText.getSpans(off, off, ClickableSpan.class);
            // When a span is under the finger, both DOWN and UP are consumed so the gesture stays
            // with this listener. Otherwise it returns false and the TextView handles the event
            // normally.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                isConsumed = true;
            }
        }
        return isConsumed;
    }

}
