// Stand-in for MPAndroidChart 2.x (served only as 3.x on JitPack, a different API): the base of the charts: a view keeping its data, description and legend, drawing the
// description in its bottom right corner.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final Legend legend = new Legend();
    protected T data;
    private String description = "Description";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Draws the chart at once: the stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawData(canvas);
        }
        if (description != null && !description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(9 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 5 * density, getHeight() - 5 * density, paint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
