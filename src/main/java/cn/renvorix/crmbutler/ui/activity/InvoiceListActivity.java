/*
 * Shows a paged invoice list that is filtered by a date range. initViews sets the adapter,
 * endpoint, response class and a default range from a fixed start day to today, held in the
 * inherited filterValue and sortValue fields. buildRequestParams sends that range and a page
 * number worked out from the rows already loaded, and bindData then replaces or appends rows. The
 * time-search button opens a two-date dialog whose one button either applies a chosen range or
 * clears back to the default, and the list is refreshed either way.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.InvoiceEnty;
import cn.renvorix.crmbutler.ui.adapter.InvoiceListAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class InvoiceListActivity extends BaseListActivity {
    /**
     * Created on first use and then reused, so its button text carries over from one opening to
     * the next.
     */
    private DoubleDatePickerDialog datePicker;
    /**
     * Default range that a clear restores; minDate is the earliest date the dialog offers.
     */
    private String startDate;
    private String endDate;
    private String minDate;

    @Override protected void bindData(Object responseData) {
        if (responseData == null || !(responseData instanceof InvoiceEnty)) {
            return;
        }
        InvoiceEnty value = (InvoiceEnty) responseData;
        if (value.getData() != null && value.getData().getInvoiceApplyVoList() != null
                && value.getData().getInvoiceApplyVoList().size() > 0) {
            // A null total counts as zero.
            totalCount = value.getData().getTotal() != null ? value.getData().getTotal().intValue() : 0L;
            // Page zero replaces the rows and later pages append to them.
            if (pageIndex == 0) {
                adapter.setData(value.getData().getInvoiceApplyVoList());
            } else {
                adapter.addAll(value.getData().getInvoiceApplyVoList());
            }
        } else {
            // The toast shows only for an empty first page; an empty later page just sets the
            // total to zero.
            if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
            totalCount = 0L;
        }
    }

    @Override protected Map<String, String> buildRequestParams() {
        int curPage = 1;
        if (adapter != null && adapter.getCount() != 0) {
            // Integer division, for example with pageSize 20: 40 loaded rows give page 3, and 45
            // rows also give page 3.
            curPage = curPage + (adapter.getCount() / pageSize);
        }
        // The date range is passed in the filter and sort parameter slots.
        Map<String, String> params =
                ApiParams.buildCompanyApplyParams(departmentId, ownerId, searchText, filterValue,
                        sortValue, curPage, pageSize);
        return params;
    }

    @Override protected void initViews() {
        setContentView(R.layout.sign_record_orbit_activity);
        ButterKnife.bind(this);
        tvTitle.setText("发票管理");
        adapter = new InvoiceListAdapter(context);
        url = "/mobile/invoice/queryInvoiceList";
        responseClass = InvoiceEnty.class;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        minDate = "1900-01-01";
        endDate = format.format(date);
        format.format(date);
        startDate = CommonUtils.getFirstDayOfCurrentMonth();
        startDate = "2010-01-01";
        // The time suffixes make the range cover whole days, for example up to today's 23:59:59.
        filterValue = startDate + " 00:00:00";
        sortValue = endDate + " 23:59:59";
        // The icon starts in the "timed" style at 16dp, the same look as after a range is applied.
        time_search.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
        ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.base16dp));
        layoutParams.height = (int) (getResources().getDimension(R.dimen.base16dp));
        time_search.setLayoutParams(layoutParams);
    }

    public void showDatePicker() {
        if (datePicker == null) {
            datePicker =
                    new DoubleDatePickerDialog(InvoiceListActivity.this, minDate, endDate, filterValue,
                            sortValue);
            datePicker.setDateRangeListener(new DoubleDatePickerDialog.DateRangeListener() {
                @Override public void onDateRangeSelected(String startDate, String endDate) {
                    // The button text picks the mode. "确定" applies the chosen dates and then
                    // switches to "清除", so the next press clears.
                    if ("确定".equals(datePicker.getButtonText())) {
                        filterValue = startDate + " 00:00:00";
                        sortValue = endDate + " 23:59:59";
                        refreshList();
                        datePicker.setButtonText("清除");
                        //修改筛选按钮样式
                        time_search.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
                        ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.base16dp));
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.base16dp));
                        time_search.setLayoutParams(layoutParams);
                    } else {
                        // 清除后恢复默认的时间范围
                        filterValue = InvoiceListActivity.this.startDate + " 00:00:00";
                        sortValue = InvoiceListActivity.this.endDate + " 23:59:59";
                        datePicker.setButtonText("确定");
                        time_search.setBackgroundResource(R.drawable.work_signrecord_time_icon);
                        //代码设置高度，单位为PX
                        ViewGroup.LayoutParams layoutParams = time_search.getLayoutParams();
                        // The plain icon is drawn at 28dp, larger than the 16dp "timed" icon.
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.base28dp));
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.base28dp));
                        time_search.setLayoutParams(layoutParams);
                        refreshList();
                    }
                }
            });

            datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // A reopened dialog shows the range that is currently in effect.
        datePicker.setSelectedDates(filterValue, sortValue);
        // The check avoids calling show on a dialog that is already visible.
        if (!datePicker.isShowing()) datePicker.show();
    }

    @Override protected void timeSearch() {
        showDatePicker();
    }
}
