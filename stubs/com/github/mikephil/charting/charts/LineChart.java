// Stand-in for MPAndroidChart 2.x (served only as 3.x on JitPack, a different API): a line chart: its lines drawn over the x labels, the value axis starting at 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    /**
     * Touch, drag, scaling, pinch zoom, auto scaling and the visible x range are only stored and
     * never read, so this chart does not react to touch or zoom, unlike MPAndroidChart, where
     * these settings control dragging and zooming.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float viewX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleXEnabled(boolean scaleXEnabled) {
        this.scaleXEnabled = scaleXEnabled;
    }

    public void setScaleYEnabled(boolean scaleYEnabled) {
        this.scaleYEnabled = scaleYEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setAutoScaleMinMaxEnabled(boolean autoScaleMinMax) {
        this.autoScaleMinMax = autoScaleMinMax;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    /**
     * drawData never reads viewX, so the chart only redraws and does not scroll, unlike
     * MPAndroidChart, which moves the visible range to start at x.
     */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<String> xVals = data.getXVals();
        float left = 16 * density;
        float right = getWidth() - 16 * density;
        float top = 12 * density;
        float bottom = getHeight() - 24 * density;
        float maxY = 0;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                maxY = Math.max(maxY, entry.getVal());
            }
        }
        float stepX = (right - left) / Math.max(1, xVals.size() - 1);
        float scaleY = maxY > 0 ? (bottom - top) / maxY : 0;

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(borderColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 14 * density : top - 2 * density;
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), left + i * stepX, labelY, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry entry : set.getYVals()) {
                float x = left + entry.getXIndex() * stepX;
                float y = bottom - entry.getVal() * scaleY;
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density / 2, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
