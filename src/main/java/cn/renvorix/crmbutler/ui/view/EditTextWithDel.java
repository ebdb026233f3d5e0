/*
 * An AppCompatEditText that shows a clear icon at its right edge while it holds text, and empties
 * itself when that edge is tapped. Every constructor stores the context and calls init, which
 * loads the icon, registers a text watcher and sets the starting icon state. Each later text
 * change, including the clearing done by a tap, runs updateClearIcon again, so the icon hides as
 * soon as the field is empty.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.renvorix.crmbutler.R;

public class EditTextWithDel extends AppCompatEditText {
    private Drawable clearDrawable;
    private Context context;

    public EditTextWithDel(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        context.getResources().getDrawable(R.drawable.delete_gray);
        // clearDrawable is the only icon used for the right-hand slot; onTouchEvent treats a null
        // value as having no clear button.
        clearDrawable = context.getResources().getDrawable(R.drawable.delete);

        //设置输入框里面内容发生改变的监听
        addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //初始化清除按钮的绘制
        updateClearIcon();
    }

    /**
     * 绘制右边清除按钮
     */
    private void updateClearIcon() {
        // The array holds the left, top, right and bottom drawables; only index 2 is replaced, so
        // any other compound drawables set on the view survive.
        Drawable[] upDrawable = getCompoundDrawables();

        if (length() < 1) {
            upDrawable[2] = null;
        } else {
            upDrawable[2] = clearDrawable;
        }

        setCompoundDrawablesWithIntrinsicBounds(upDrawable[0], upDrawable[1], upDrawable[2], upDrawable[3]);
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * 处理点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == clearDrawable)
            return super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int tapX = (int) event.getRawX();
            int tapY = (int) event.getRawY();

            String tag = "eventX = " + tapX + "; eventY = " + tapY;

            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area is the right-most 50 pixels of the visible rectangle, compared with the
            // raw tap position; for example, a rect ending at x 700 gives 650 to 700 over its full
            // height.
            rect.left = rect.right - 50;
            if (rect.contains(tapX, tapY)) {
                setText("");
            }
        }

        // The event always reaches the superclass, so normal cursor and focus handling still runs
        // after a clear.
        return super.onTouchEvent(event);
    }
}
