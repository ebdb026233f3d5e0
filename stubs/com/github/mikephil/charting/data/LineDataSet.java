// Stand-in for MPAndroidChart 2.x (served only as 3.x on JitPack, a different API): the entries of one line with their style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private float cubicIntensity = 0.2f;
    private float valueTextSize = 17f;
    private boolean drawCubic;
    private boolean drawFilled;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    @Override
    public List<Entry> getYVals() {
        return yVals;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    @Override
    public float getCircleRadius() {
        return circleSize;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /**
     * Only stored: LineChart here always joins points with straight segments, unlike
     * MPAndroidChart, which draws a cubic curve when this is set.
     */
    public void setDrawCubic(boolean drawCubic) {
        this.drawCubic = drawCubic;
    }

    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    /**
     * Only stored: no area under the line is ever filled here, unlike MPAndroidChart, which fills
     * it when this is set.
     */
    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
