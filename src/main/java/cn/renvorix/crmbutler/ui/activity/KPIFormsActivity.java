/*
 * Shows a fixed three-slice pie chart: onCreate inflates the layout, binds the chart view, builds
 * the pie data and hands chart and data to the styling step, which attaches the data, sets up the
 * legend and starts the animation.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class KPIFormsActivity extends BaseActivity {
    @BindView(R.id.chart_kpi_forms)
    PieChart chartKpiForms;

    /**
     * Slices come only from the literal labels, values and colours below, so count and range do
     * not change the result; the selection shift is 5 dp turned into pixels, e.g. 15 px at 480
     * dpi.
     */
    private PieData createPieData(int count, float range) {
        // 准备绘制的数据,并进行格式化
        // 准备标签,这个含义是指数据的名称
        ArrayList<String> xValues = new ArrayList<String>();

        xValues.add("独立开发");
        xValues.add("非独立开发");
        xValues.add("签转客户");
        // 准备数据
        ArrayList<Entry> yValues = new ArrayList<Entry>();

        // The second Entry argument is the x index that pairs each value with the label at the
        // same position in xValues.
        yValues.add(new Entry(14, 0));
        yValues.add(new Entry(20, 1));
        yValues.add(new Entry(34, 2));


        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "总台数");

        pieDataSet.setSliceSpace(0f);

        // 这里是使用不同颜色填充饼图
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colours go to slices in entry order, so the first colour belongs to the first label.
        colors.add(Color.rgb(205, 205, 205));
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(255, 123, 124));

        pieDataSet.setColors(colors);

        // 选中时饼块偏移的距离
        pieDataSet.setSelectionShift(5f * (this.getResources().getDisplayMetrics().densityDpi / 160f));

        // 返回饼图数据
        PieData pieData = new PieData(xValues, pieDataSet);
        return pieData;
    }

    private void styleChart(PieChart chart, PieData data) {
        chart.setHoleColorTransparent(true);
        chart.setHoleRadius(60f); // 半径

        // At 64 percent against a hole of 60 percent, the translucent circle shows as a thin band
        // just outside the hole.
        chart.setTransparentCircleRadius(64f); // 半透明圈

        chart.setDescription("绩效业绩表"); //描述文字

        chart.setDrawCenterText(true);
        chart.setDrawHoleEnabled(true);

        // enable rotation of the chart by touch
        // 触摸旋转
        chart.setRotationEnabled(true);

        // display percentage values
        chart.setUsePercentValues(true);

        // 中间文本
        chart.setCenterText("Quarterly Revenue");


        chart.setData(data);


        // 获取图例
        Legend mLegend = chart.getLegend();
        // 设置图例位置
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        mLegend.setTextSize(10f);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        // 设置动画
        chart.animateXY(1000, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kpi_forms_activity);
        ButterKnife.bind(this);
        // The 4 and 100 passed here do not affect the chart data.
        PieData pieData = createPieData(4, 100);
        styleChart(chartKpiForms, pieData);

    }
}
