/*
 * Shows a line chart of sales statistics for a chosen department or salesman. The user picks the
 * period through a radio group and the visible series through four checkbox rows. On create,
 * initViews checks the day button, which fires onCheckedChanged if that button was not already
 * checked. onCheckedChanged calls loadSaleStats, which posts a request. On success the callback
 * stores saleStats and calls updateChart, which rebuilds the chart from the checked rows. Tapping
 * the title opens a chooser, and a chosen structure arrives through onNewIntent and triggers a
 * fresh load. The isLoading flag keeps at most one request in flight.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.api.Constants;
import cn.renvorix.crmbutler.api.Constants.DatePeriod;
import cn.renvorix.crmbutler.api.Constants.StructureType;
import cn.renvorix.crmbutler.api.ReportService;
import cn.renvorix.crmbutler.callback.ResultCallback;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.report.QuerySaleStat;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the radio group's checked-change listener and the click handler for the four series
 * rows, so period changes reload data while series toggles only redraw the cached data.
 */
public class SaleStatActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_sale_stat_bar)
    RadioGroup rgSaleStatBar;
    @BindView(R.id.lineChart_sale_stat)
    LineChart lineChartSaleStat;
    @BindView(R.id.ll_sale_stat_activity_saleCount)
    LinearLayout llSaleStatActivitySaleCount;
    @BindView(R.id.ll_sale_stat_activity_customerCount)
    LinearLayout llSaleStatActivityCustomerCount;
    @BindView(R.id.ll_sale_stat_activity_recordCount)
    LinearLayout llSaleStatActivityRecordCount;
    @BindView(R.id.ll_sale_stat_activity_contactsCount)
    LinearLayout llSaleStatActivityContactsCount;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Stays null until the first successful load, and updateChart draws nothing while it is null.
     */
    private List<QuerySaleStat.SaleStat> saleStats;
    /**
     * Indexed 0 to 3 by createDataSet, in the same order updateChart tests the sale, customer,
     * record and contacts rows.
     */
    String[] seriesNames = new String[]{"销售数量", "新增客户", "新增销售记录", "新增联系人"};
    int[] seriesColors = new int[]{Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED};
    private DatePeriod dateType = DatePeriod.DAY;
    /**
     * Set before a request and cleared on success, on failure, or when building the params throws.
     * A load asked for while one is pending is dropped rather than queued.
     */
    private boolean isLoading = false;
    /**
     * Filled from onNewIntent. While null, the request carries neither a department id nor a
     * salesman id, and the title is left unchanged.
     */
    private QueryStructure.Structure structure;

    /**
     * Builds one styled cubic line for a series, taking its label and colour from index, which
     * must be 0 to 3.
     */
    private LineDataSet createDataSet(List<Entry> entries, int index) {
        LineDataSet saleStatDataSet = new LineDataSet(entries, seriesNames[index]);
        saleStatDataSet.setDrawCubic(true);
        saleStatDataSet.setCubicIntensity(0.20f);
        saleStatDataSet.setDrawFilled(false);
        saleStatDataSet.setDrawCircles(true);
        saleStatDataSet.setLineWidth(2f);
        saleStatDataSet.setCircleSize(5f);
        saleStatDataSet.setHighLightColor(seriesColors[index]);
        saleStatDataSet.setColor(seriesColors[index]);
        saleStatDataSet.setValueTextSize(10f);
        return saleStatDataSet;
    }

    /**
     * The layout must be set before ButterKnife.bind so the bound views exist. The listener is
     * attached before the day button is checked, so that check can start the first load.
     */
    private void initViews() {
        setContentView(R.layout.sale_stat_activity);
        ButterKnife.bind(this);
        rgSaleStatBar.setOnCheckedChangeListener(this);
        lineChartSaleStat.setDrawBorders(true);
        lineChartSaleStat.setDescription("");
        lineChartSaleStat.setAlpha(0.8f);
        lineChartSaleStat.setBorderColor(Color.rgb(213, 216, 214));
        lineChartSaleStat.setTouchEnabled(true);
        lineChartSaleStat.setDragEnabled(true);
        lineChartSaleStat.setScaleXEnabled(true);
        lineChartSaleStat.setScaleYEnabled(false);
        lineChartSaleStat.setPinchZoom(true);
        lineChartSaleStat.setAutoScaleMinMaxEnabled(false);
        lineChartSaleStat.setBackgroundColor(Color.WHITE);
        lineChartSaleStat.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        lineChartSaleStat.getLegend().setEnabled(false);
        // Leaves dateType at DAY and, through onCheckedChanged, colours this button and starts
        // loading.
        rgSaleStatBar.check(R.id.rb_sale_stat_bar_day);
    }

    /**
     * Rebuilds all four entry lists from saleStats, then adds a data set only for rows whose
     * checkbox is checked. Toggling a series is therefore just a redraw with no new request.
     */
    private void updateChart() {
        if (saleStats != null) {
            int sPointCount = saleStats.size();
            List<String> xVals = new ArrayList<>();
            List<Entry> saleCountEntries = new ArrayList<>();
            List<Entry> customerCountEntries = new ArrayList<>();
            List<Entry> recordCountEntries = new ArrayList<>();
            List<Entry> contactsCountEntries = new ArrayList<>();

            // The x index is the list position, so a stat with a null saleCount at position 3
            // becomes Entry(0, 3) and keeps its slot on the axis.
            for (int i = 0; i < sPointCount; i++) {
                QuerySaleStat.SaleStat stat = saleStats.get(i);
                xVals.add(stat.period);
                saleCountEntries.add(new Entry(stat.saleCount != null ? stat.saleCount : 0, i));
                customerCountEntries.add(new Entry(stat.customerCount != null ? stat.customerCount : 0, i));
                recordCountEntries.add(new Entry(stat.recordCount != null ? stat.recordCount : 0, i));
                contactsCountEntries.add(new Entry(stat.contactsCount != null ? stat.contactsCount : 0, i));
            }
            List<ILineDataSet> dataSets = new ArrayList<>();
            // Assumes the checkbox is the second child of each row layout, as onClick does too.
            CheckBox cbSaleCount = (CheckBox) llSaleStatActivitySaleCount.getChildAt(1);
            if (cbSaleCount.isChecked()) {
                dataSets.add(createDataSet(saleCountEntries, 0));
            }

            CheckBox cbCustomerCount = (CheckBox) llSaleStatActivityCustomerCount.getChildAt(1);
            if (cbCustomerCount.isChecked()) {
                dataSets.add(createDataSet(customerCountEntries, 1));
            }
            CheckBox cbRecordCount = (CheckBox) llSaleStatActivityRecordCount.getChildAt(1);
            if (cbRecordCount.isChecked()) {
                dataSets.add(createDataSet(recordCountEntries, 2));
            }
            CheckBox cbContactsCount = (CheckBox) llSaleStatActivityContactsCount.getChildAt(1);
            if (cbContactsCount.isChecked()) {
                dataSets.add(createDataSet(contactsCountEntries, 3));
            }
            // The x labels cover every period even when no checkbox is checked, so the chart can
            // end up with labels and no lines.
            LineData data = new LineData(xVals, dataSets);


            lineChartSaleStat.setData(data);//给图表添加数据
            // Pinning the visible range to 4 and then moving to the last index scrolls the view to
            // the latest four periods.
            lineChartSaleStat.setVisibleXRangeMaximum(4f);
            lineChartSaleStat.setVisibleXRangeMinimum(4f);
            lineChartSaleStat.moveViewToX(saleStats.size());
            lineChartSaleStat.animateY(2000);
            lineChartSaleStat.invalidate();
            // Raised only after the initial positioning, so the user can zoom out to 20 points
            // while the chart still opens on 4.
            lineChartSaleStat.setVisibleXRangeMaximum(20);
        }
    }

    private void loadSaleStats() {
        if (!isLoading) {
            isLoading = true;
            Long departmentId = null;
            Long salesmanId = null;
            if (structure != null) {
                // Only the department type fills departmentId; any other type is sent as a
                // salesman id.
                if (structure.type.shortValue() == StructureType.DEPARTMENT.getCode()) {
                    departmentId = structure.id;
                } else {
                    salesmanId = structure.id;
                }
                tvTitle.setText(String.format("%s(%s)", getResources().getString(R.string.sale_stat_title), structure.name));
            }
            // The request is anchored at today's date, and size counts how many periods of
            // dateType it asks for.
            String ds = DateUtils.formatDate(System.currentTimeMillis());
            Short dt = dateType != null ? dateType.getCode() : null;
            // The fallback of 50 applies only when dateType is null or not one of the four handled
            // periods.
            Integer size = 50;
            if (dateType == DatePeriod.DAY) {
                size = 90;
            } else if (dateType == DatePeriod.WEEK) {
                size = 53;
            } else if (dateType == DatePeriod.MONTH) {
                size = 24;
            } else if (dateType == DatePeriod.YEAR) {
                size = 10;
            }
            Map<String, String> params;
            // If building the params fails, isLoading is reset here, otherwise every later load
            // would be skipped.
            try {
                params = ReportService.getSaleStatParams(departmentId, salesmanId, ds, dt, size);
            } catch (ReportService.RequestException e) {
                e.printStackTrace();
                isLoading = false;
                return;
            }
            sendRequestWithBaseUrl(Method.POST, Constants.URL_QUERY_SALE_STAT, params, QuerySaleStat.class, new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    isLoading = false;
                    QuerySaleStat result = (QuerySaleStat) obj;
                    // A null or empty data list is reported through onFailure, which also resets
                    // isLoading and shows the message as a toast.
                    if (result.data != null && result.data.size() > 0) {
                        saleStats = result.filterEmptyStats(true);
                        updateChart();
                    } else {
                        onFailure("获取数据失败!");
                    }

                }

                @Override
                public void onFailure(String msg) {
                    isLoading = false;
                    ToastUtil.showToast(context, msg);
                }
            });
        }
    }

    /**
     * Binds the title bar's back button to the normal back behaviour.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are set before initViews because initViews can already start the first
        // request.
        portraitLocked = true;
        showLoadingOnRequest = true;
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the extra are ignored, so the current structure and chart stay as they
        // are.
        if (intent.hasExtra("structure")) {
            structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
            loadSaleStats();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched id leaves dateType unchanged but still triggers a reload.
        switch (checkedId) {
            case R.id.rb_sale_stat_bar_day:
                dateType = DatePeriod.DAY;
                break;
            case R.id.rb_sale_stat_bar_week:
                dateType = DatePeriod.WEEK;
                break;
            case R.id.rb_sale_stat_bar_month:
                dateType = DatePeriod.MONTH;
                break;
            case R.id.rb_sale_stat_bar_year:
                dateType = DatePeriod.YEAR;
                break;
        }
        // If a load is still pending this call is dropped, so the chart can show data for the
        // previous period while the new button is highlighted.
        loadSaleStats();
        // The group's tag holds the previously checked button so its colour can be reset before
        // the new one is highlighted.
        RadioButton lastChecked = (RadioButton) rgSaleStatBar.getTag();
        if (lastChecked != null) {
            lastChecked.setTextColor(getResources().getColor(R.color.text_shallow));
        }
        RadioButton currentChecked = (RadioButton) rgSaleStatBar.findViewById(checkedId);
        currentChecked.setTextColor(getResources().getColor(R.color.text_blue));
        rgSaleStatBar.setTag(currentChecked);
    }

    @OnClick({R.id.ll_sale_stat_activity_saleCount,
            R.id.ll_sale_stat_activity_customerCount,
            R.id.ll_sale_stat_activity_recordCount,
            R.id.ll_sale_stat_activity_contactsCount})
    @Override
    public void onClick(View v) {
        // The row click toggles its checkbox by hand, then recolours the label and redraws from
        // the cached stats without a new request.
        CheckBox cb = null;
        switch (v.getId()) {
            case R.id.ll_sale_stat_activity_saleCount:
                cb = (CheckBox) llSaleStatActivitySaleCount.getChildAt(1);
                break;
            case R.id.ll_sale_stat_activity_customerCount:
                cb = (CheckBox) llSaleStatActivityCustomerCount.getChildAt(1);
                break;
            case R.id.ll_sale_stat_activity_recordCount:
                cb = (CheckBox) llSaleStatActivityRecordCount.getChildAt(1);
                break;
            case R.id.ll_sale_stat_activity_contactsCount:
                cb = (CheckBox) llSaleStatActivityContactsCount.getChildAt(1);
                break;
        }
        if (cb != null) {
            cb.setChecked(!cb.isChecked());
            cb.setTextColor(cb.isChecked() ? Color.BLACK : Color.GRAY);
            updateChart();
        }
    }

    @OnClick(R.id.tv_title)
    public void toChooseShowRange() {
        // Passes this class as requestClass and asks for department-level selection; the chosen
        // structure comes back through onNewIntent.
        Intent intent = new Intent(this, SalesmanStructureChooseActivity.class);
        intent.putExtra("requestClass", getClass());
        intent.putExtra("isDepartmentSelect", true);
        intent.putExtra("title", "所属对象");
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape, leaving more height for the chart.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            rlTitleBar.setVisibility(View.VISIBLE);
        } else { //横屏
            rlTitleBar.setVisibility(View.GONE);
        }
    }
}
