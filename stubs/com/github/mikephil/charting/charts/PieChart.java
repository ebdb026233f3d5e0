// Stand-in for MPAndroidChart 2.x (served only as 3.x on JitPack, a different API): a pie chart: its slices in their colors around an optional hole, each with its value
// (or percentage), and the center text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean holeTransparent;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private String centerText;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    /**
     * The flag is only stored and this chart handles no touch, unlike MPAndroidChart, where
     * dragging turns the pie while rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0;
        for (Entry entry : entries) {
            total += entry.getVal();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 8 * density;
        float inner = drawHole ? radius * holeRadius / 100 : 0;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float middleRadius = (radius + inner) / 2;
        RectF ring = new RectF(cx - middleRadius, cy - middleRadius, cx + middleRadius, cy + middleRadius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        float angle = 270;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = 360 * entries.get(i).getVal() / total;
            paint.setColor(set.getColor(i));
            // With a hole the slice is a band of the ring, so the hole shows what lies behind the chart.
            paint.setStyle(drawHole ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(radius - inner);
            canvas.drawArc(drawHole ? ring : oval, angle, Math.max(0, sweep - set.getSliceSpace()), !drawHole, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            String value = usePercentValues ? String.format("%.1f %%", 100 * entries.get(i).getVal() / total)
                    : String.valueOf(entries.get(i).getVal());
            canvas.drawText(value, cx + (float) Math.cos(middle) * middleRadius,
                    cy + (float) Math.sin(middle) * middleRadius, paint);
            angle += sweep;
        }
        if (drawHole) {
            float translucent = radius * transparentCircleRadius / 100;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(translucent - inner);
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, (translucent + inner) / 2, paint);
            if (!holeTransparent) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(centerText, cx, cy, paint);
        }
    }
}
