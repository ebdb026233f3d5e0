/*
 * Configures a paged list screen for improvement apply profiles: initViews sets the layout,
 * adapter, endpoint path and response class, buildRequestParams supplies the filters and paging
 * for each request, and bindData puts each parsed page into the adapter. The add action opens
 * ImproveApplyActivity for a result, and the list is refreshed when that screen returns with
 * result code 100 and data, or whenever a new intent reaches this activity.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryImproveApplyProfile;
import cn.renvorix.crmbutler.ui.adapter.CreditAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Map;

public class CreditImproveApplyListActivity extends BaseListActivity {
    @Override
    protected void bindData(Object object) {
        // Responses of any other type are ignored without feedback.
        if (object instanceof QueryImproveApplyProfile) {
            QueryImproveApplyProfile queryImproveApplyProfile = (QueryImproveApplyProfile) object;
            if (queryImproveApplyProfile.data != null && queryImproveApplyProfile.data.profileList != null && queryImproveApplyProfile.data.profileList.size() > 0) {
                totalCount = queryImproveApplyProfile.data.totalCount.intValue();
                // Page 0 replaces the adapter contents so a refresh does not duplicate rows; for
                // example, pageIndex 1 appends its rows after those of page 0.
                if (pageIndex == 0) {
                    adapter.setData(queryImproveApplyProfile.data.profileList);
                } else {
                    adapter.addAll(queryImproveApplyProfile.data.profileList);
                }
            } else if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only owner, department, search text and paging are sent; every other filter is passed as
        // null.
        return ApiParams.buildTicketListParams(
                null,
                null,
                ownerId,
                departmentId,
                null, searchText, null, null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.credit_improve_apply_list_activity);
        ButterKnife.bind(this);
        adapter = new CreditAdapter(context);
        url = "/mobile/trace/queryImproveApplyProfile";
        responseClass = QueryImproveApplyProfile.class;
    }


    @Override
    protected void onAddClick() {
        Intent intent = new Intent(this, ImproveApplyActivity.class);
        intent.putExtra("requestClass", CreditImproveApplyListActivity.class);
        // Request code 10 must match the check in onActivityResult, or the return will not refresh
        // the list.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an intent, such as a cancel, or with any code other than 100, leaves
        // the list as it is.
        if (null != data && requestCode == 10 && resultCode == 100) {
            refreshList();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The new intent is passed to the GrowingIO agent before the framework handles it.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        //刷新界面
        if (null != intent) {
            refreshList();
        }
    }
}
