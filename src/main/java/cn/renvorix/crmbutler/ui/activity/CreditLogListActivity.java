/*
 * Configures a paged list screen for credit log profiles: initViews sets the layout, an
 * OldCreditAdapter, the endpoint path and the response class. buildRequestParams sends owner,
 * department, search text and paging. bindData replaces the adapter contents for the first page
 * and appends rows for later pages.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCreditLogProfile;
import cn.renvorix.crmbutler.ui.adapter.OldCreditAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

public class CreditLogListActivity extends BaseListActivity {
    @Override
    protected void bindData(Object object) {
        // Responses of any other type are ignored.
        if (object instanceof QueryCreditLogProfile) {
            QueryCreditLogProfile queryCreditLogProfile = (QueryCreditLogProfile) object;
            if (queryCreditLogProfile.data != null && queryCreditLogProfile.data.profileList != null && queryCreditLogProfile.data.profileList.size() > 0) {
                totalCount = queryCreditLogProfile.data.totalCount.intValue();
                // With pageIndex 0 the list is replaced, while pageIndex 2, for example, adds its
                // rows after those already loaded.
                if (pageIndex == 0) {
                    adapter.setData(queryCreditLogProfile.data.profileList);
                } else {
                    adapter.addAll(queryCreditLogProfile.data.profileList);
                }
            } else if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Every filter other than owner, department and search text is passed as null.
        return ApiParams.buildTicketListParams(
                null,
                null,
                ownerId,
                departmentId,
                null, searchText, null, null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.credit_log_list_activity);
        ButterKnife.bind(this);
        adapter = new OldCreditAdapter(context);
        // This path and QueryCreditLogProfile must match, because bindData only accepts that type.
        url = "/mobile/trace/queryCreditLogProfile";
        responseClass = QueryCreditLogProfile.class;
    }
}
