/*
 * Pages through the server's call records with three tabs: all, incoming and outgoing. Tapping a
 * tab highlights it, sets callType and starts a pull-to-refresh. buildRequestParams then sends
 * that type with the paging and search fields, and bindData replaces or appends rows by page
 * index. Upload-progress events redraw the list when the call log they name is on screen. onStart
 * asks ServiceController to update the recording and auto-upload services each time the page
 * becomes visible.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.communication.QueryCallLog;
import cn.renvorix.crmbutler.model.UploadProgressEvent;
import cn.renvorix.crmbutler.ui.adapter.CallLogListAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallLogsActivity extends BaseListActivity {

    @BindView(R.id.tv_calllogs_all)
    TextView tvCalllogsAll;
    @BindView(R.id.tv_calllogs_in)
    TextView tvCalllogsIn;
    @BindView(R.id.tv_calllogs_out)
    TextView tvCalllogsOut;
    @BindView(R.id.ll_calllogs_bar)
    LinearLayout llCalllogsBar;

    /**
     * Ordered all, incoming, outgoing, to match indices 0 to 2 in selectTab.
     */
    private List<TextView> titleTabs;

    /**
     * Null means no call-type filter, which the "all" tab restores.
     */
    private Short callType = null;

    /**
     * Each tab updates the highlight and the filter before autoRefresh, so the new request carries
     * the new callType. Other clicks fall through to the parent's onClick.
     */
    @Override
    @OnClick({R.id.tv_calllogs_all, R.id.tv_calllogs_in, R.id.tv_calllogs_out})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_calllogs_all:
                selectTab(0);
                callType = null;
                ptrFrameLayout.autoRefresh();
                break;
            case R.id.tv_calllogs_in:
                selectTab(1);
                callType = CustomerEnums.CallType.INCOME.getValue();
                ptrFrameLayout.autoRefresh();
                break;
            case R.id.tv_calllogs_out:
                selectTab(2);
                callType = CustomerEnums.CallType.OUTPUT.getValue();
                ptrFrameLayout.autoRefresh();
                break;
        }
        super.onClick(v);
    }

    /**
     * The bar's tag holds the currently highlighted tab. That tab is reset to the normal colour,
     * the tag moves to the new tab, and the new tab is highlighted. The tag must already hold a
     * TextView, which initViews sets before its first call.
     */
    private void selectTab(int index) {
        ((TextView) llCalllogsBar.getTag()).setTextColor(getResources().getColor(R.color.call_logs_title_text_normal));
        llCalllogsBar.setTag(titleTabs.get(index));
        ((TextView) llCalllogsBar.getTag()).setTextColor(getResources().getColor(R.color.call_logs_title_text_select));
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only department, owner, call type, search text and paging are set. The other filters are
        // sent as null.
        return ApiParams.buildCustomerLogListParams(null, this.departmentId, this.ownerId, null, null, this.callType, null, null, null,
                this.searchText, this.pageIndex, this.pageSize);
    }

    @Override
    protected void bindData(Object result) {
        if (null != result && result instanceof QueryCallLog) {
            QueryCallLog qc = (QueryCallLog) result;
            if (qc.data != null && qc.data.logList != null && qc.data.logList.size() > 0) {
                // Uses the server's totalCount. An empty first page resets it to 0 and shows a
                // toast. An empty later page keeps the rows already shown.
                this.totalCount = qc.data.totalCount;
                if (this.pageIndex == 0) {
                    this.adapter.setData(qc.data.logList);
                } else {
                    this.adapter.addAll(qc.data.logList);
                }
            } else if (this.pageIndex == 0) {
                this.totalCount = 0;
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.calllogs_activity);
        ButterKnife.bind(this);
        this.adapter = new CallLogListAdapter(context, tvTitle);
        url = "/mobile/communication/queryCallLog";
        responseClass = QueryCallLog.class;
        titleTabs = new ArrayList<TextView>();
        titleTabs.add(tvCalllogsAll);
        titleTabs.add(tvCalllogsIn);
        titleTabs.add(tvCalllogsOut);
        // Every tab starts in the normal colour, so only tab 0 is highlighted after selectTab(0).
        for (TextView tv : titleTabs) {
            tv.setTextColor(getResources().getColor(R.color.call_logs_title_text_normal));
        }
        llCalllogsBar.setTag(titleTabs.get(0));
        selectTab(0);
        // Paired with the unregister in onDestroy, which runs before super.onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * BACKGROUND mode runs the contains check off the UI thread. Only the redraw is posted to the
     * UI thread, and only when the event's call log is one of the rows shown.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UploadProgressEvent message) {
        if (adapter != null && adapter.getData().contains(message.callLog)) {
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ServiceController.updateAudioRecordService(context);
        ServiceController.updateAutoUploadService(context);
    }
}
