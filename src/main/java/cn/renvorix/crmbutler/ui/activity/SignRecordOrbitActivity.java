/*
 * Shows a paged list of sign-in profile records from the sign-record query endpoint, with an
 * optional date range filter. initViews sets the adapter, the endpoint path and the expected
 * response type, and buildRequestParams packs the current department, owner, search, filter, sort
 * and paging values. bindData then fills the adapter, replacing rows on the first page and
 * appending on later ones. A dialog built once on demand stores the picked start date in
 * filterValue and the end date in sortValue, and its confirm label also serves as the apply/clear
 * toggle. Tapping a row opens the details screen for that record.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.ui.adapter.SignRecordOrbitAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 签到轨迹
 */
public class SignRecordOrbitActivity extends BaseListActivity {

    /**
     * Built on first use in showDatePickerDialog and reused afterwards, so its confirm label
     * persists between openings.
     */
    private DoubleDatePickerDialog datePickerDialog;

    /**
     * Fixed at 1900-01-01 in initViews as the earliest day the range dialog offers.
     */
    private String minDate;
    private String startDate;
    private String endDate;


    @Override
    protected void bindData(Object data) {
        // A null response or one of another type is ignored, leaving the list as it was.
        if (data == null || !(data instanceof QuerySignRecordProfile)) return;
        QuerySignRecordProfile recordProfile = (QuerySignRecordProfile) data;
        // A missing or empty profile list returns before totalCount or the adapter change; the
        // toast only appears for page 0, so fetching past the last page stays silent.
        if (recordProfile.data == null || recordProfile.data.profileList == null || recordProfile.data.profileList.size() <= 0) {
            if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
            return;
        }
        // A missing totalCount counts as 0.
        totalCount = recordProfile.data.totalCount != null ? recordProfile.data.totalCount : 0;
        // Page 0 replaces the adapter's rows; any later page appends, e.g. pageIndex 2 adds its
        // rows after those of pages 0 and 1.
        if (pageIndex == 0) {
            adapter.setData(recordProfile.data.profileList);
        } else {
            adapter.addAll(recordProfile.data.profileList);
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // The chosen date range travels in the filterValue and sortValue slots, start first and
        // end second; both are null when no range is applied.
        return ApiParams.buildSignRecordProfileParams(departmentId, ownerId, searchText, filterValue, sortValue, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.sign_record_orbit_activity);
        ButterKnife.bind(this);
        adapter = new SignRecordOrbitAdapter(context);
        url = "/mobile/sign/querySignRecordProfile";
        responseClass = QuerySignRecordProfile.class;
        // Both ends of the range default to today's date in yyyy-MM-dd, so the dialog first opens
        // on a one-day range.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        minDate = "1900-01-01";
        startDate = simpleDateFormat.format(curDate);
        endDate = simpleDateFormat.format(curDate);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // The clicked position indexes the adapter directly, and the row object is handed
                // to the details screen under "signRecordProfile".
                QuerySignRecordProfile.SignRecordProfile item = (QuerySignRecordProfile.SignRecordProfile) adapter.getItem(i);
                Intent userInfoIntent = new Intent(SignRecordOrbitActivity.this, SignDetailsInfoActivity.class);
                userInfoIntent.putExtra("signRecordProfile", item);
                startActivity(userInfoIntent);
            }
        });

    }

    /**
     * On each call the dialog is re-seeded with the current filterValue and sortValue, so after a
     * clear it opens with nulls; show() is skipped if it is already visible.
     */
    public void showDatePickerDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DoubleDatePickerDialog(this, minDate, startDate, endDate);
            datePickerDialog.setDateRangeListener(new DoubleDatePickerDialog.DateRangeListener() {
                @Override
                public void onDateRangeSelected(String start, String end) {
                    // The label is the state flag: "确定" means no range is applied, so this branch
                    // stores start and end, reloads, flips the label to "清除" and swaps the time
                    // icon for the 16dp "timed" drawable.
                    if ("确定".equals(datePickerDialog.getConfirmText())) {
                        filterValue = start;
                        sortValue = end;
                        refreshList();
                        datePickerDialog.setConfirmText("清除");
                        time_search.setBackgroundResource(R.drawable.work_signrecord_timed_icon);
                        ViewGroup.LayoutParams lp = time_search.getLayoutParams();
                        lp.width = (int) getResources().getDimension(R.dimen.base16dp);
                        lp.height = (int) getResources().getDimension(R.dimen.base16dp);
                        time_search.setLayoutParams(lp);
                    } else {
                        // Clearing nulls both values, restores the "确定" label and the 28dp icon,
                        // then reloads the unfiltered list.
                        filterValue = null;
                        sortValue = null;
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
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }
        datePickerDialog.setSelectedDates(filterValue, sortValue);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
            VdsAgent.showDialog(datePickerDialog);
        }
    }

    @Override
    protected void timeSearch() {
        // The inherited time-search hook opens the date range dialog.
        showDatePickerDialog();
    }
}
