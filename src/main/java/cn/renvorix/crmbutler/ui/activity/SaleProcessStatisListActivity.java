/*
 * Lists sales performance statistics page by page for the current department and owner over a date
 * range that defaults to today. initViews sets the endpoint, adapter and response type and seeds
 * the range. timeSearch opens one reused two-date dialog whose confirm button toggles between
 * applying a range and clearing it back to today. The range lives in the inherited filterValue
 * (start) and sortValue (end) fields, which buildRequestParams sends. bindData replaces rows for
 * page 0 and appends them for later pages.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.report.SalePerformanceStat;
import cn.renvorix.crmbutler.ui.adapter.SaleProgressAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 销售页面
 */
public class SaleProcessStatisListActivity extends BaseListActivity {

    private DoubleDatePickerDialog datePickerDialog;
    /**
     * These are the bounds passed to the date dialog: the earliest selectable day and today, both
     * in yyyy-MM-dd. today is also the value a cleared range returns to.
     */
    private String startDateLimit, endDateLimit;
    private String today;

    @Override
    protected void bindData(Object response) {//绑定数据
        // A null response, or one of any other type, is ignored. An empty list leaves the adapter
        // untouched and shows the toast only on the first page.
        if (null == response) {
            return;
        }
        if (response instanceof SalePerformanceStat) {
            SalePerformanceStat mPerformanceStat = (SalePerformanceStat) response;
            if (null == mPerformanceStat.data || null == mPerformanceStat.data.performanceStatMobileList || mPerformanceStat.data.performanceStatMobileList.size() <= 0) {
                if (pageIndex == 0) {
                    Logger2.toast(context, "查询记录为空!");
                }
                return;
            }
            // A missing totalCount counts as 0.
            totalCount = null == mPerformanceStat.data.totalCount ? 0 : mPerformanceStat.data.totalCount;
            if (pageIndex == 0) {
                adapter.setData(mPerformanceStat.data.performanceStatMobileList);
            } else {
                adapter.addAll(mPerformanceStat.data.performanceStatMobileList);
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        return ApiParams.buildDepartmentTimeParams(departmentId, ownerId, filterValue, sortValue, 0, pageIndex, pageSize);

    }

    @Override
    protected void initViews() {
        setContentView( R.layout.sale_process_list_activity);
        ButterKnife.bind(this);

        adapter = new SaleProgressAdapter(context);
        url = "/mobile/report/queryPerformanceStatMobile";
        responseClass = SalePerformanceStat.class;

        // Both limits and the initial range use the same yyyy-MM-dd format. The range starts as
        // today to today, so the first load covers only the current day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        startDateLimit = "1900-01-01";
        endDateLimit = format.format(curDate);
        filterValue = sortValue = today = format.format(curDate);
    }

    /**
     * 时间筛选
     */
    @Override
    protected void timeSearch() {
        showDateDialog();
    }

    /**
     * The dialog is built once and then reused, and its confirm label records whether a range is
     * applied.
     */
    public void showDateDialog() {
        if (null == datePickerDialog) {
            datePickerDialog = new DoubleDatePickerDialog(this, startDateLimit, endDateLimit, today);
            datePickerDialog.setOnDateSelectedListener(new DoubleDatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String startDate, String endDate) {
                    // The confirm label acts as state. With 确定, the picked range is applied, the
                    // list reloads, the button becomes 清除 and the time icon shrinks to 16dp with
                    // the active drawable. With 清除, the range resets to today, the button becomes
                    // 确定 and the 28dp icon returns. Any other label takes the clear branch.
                    if ("确定".equals(datePickerDialog.getConfirmText())) {
                        filterValue = startDate;
                        sortValue = endDate;
                        refreshList();

                        datePickerDialog.setConfirmText("清除");
                        time_search.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
                        ViewGroup.LayoutParams lp = time_search.getLayoutParams();
                        lp.width = (int) getResources().getDimension(R.dimen.base16dp);
                        lp.height = (int) getResources().getDimension(R.dimen.base16dp);
                        time_search.setLayoutParams(lp);

                    } else {
                        filterValue = today;
                        sortValue = today;

                        datePickerDialog.setConfirmText("确定");
                        time_search.setBackgroundResource(R.drawable.work_signrecord_time_icon);
                        ViewGroup.LayoutParams lp = time_search.getLayoutParams();
                        lp.width = (int) getResources().getDimension(R.dimen.base28dp);
                        lp.height = (int) getResources().getDimension(R.dimen.base28dp);
                        time_search.setLayoutParams(lp);
                        refreshList();
                    }
                }
            });
            datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // The current range is loaded into the dialog on every open, so after a clear it shows
        // today again. show is skipped if the dialog is already visible.
        datePickerDialog.setDates(filterValue, sortValue);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
            VdsAgent.showDialog(datePickerDialog);
        }
    }
}
