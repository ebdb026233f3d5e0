package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 绘制圆形边框的TextView
 */
public class TextCircleView extends TextView {
    private Paint paint;
    public TextCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TextCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = new RectF();
        // The ring's stroke colour follows the current text colour.
        paint.setColor(getPaint().getColor());// 画笔颜色
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);// 抗锯齿

        // The smaller side is used for both width and height. A 100×60 view with no padding gets a
        // 0,0–60,60 rect, which fits inside the view.
        int max = getMeasuredWidth() < getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight();
        rect.set(getPaddingLeft(), getPaddingTop(), max - getPaddingRight(), max - getPaddingBottom());

        canvas.drawArc(rect, 0, 360, false, paint);
    }
}
