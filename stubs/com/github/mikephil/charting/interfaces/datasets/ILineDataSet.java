// Stand-in for MPAndroidChart 2.x (served only as 3.x on JitPack, a different API): what a line chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getYVals();

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();
}
