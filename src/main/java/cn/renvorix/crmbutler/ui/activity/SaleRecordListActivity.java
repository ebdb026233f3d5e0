/*
 * Shows a paged list of sale records. initViews fixes the endpoint and response class,
 * buildRequestParams sends department, owner, search text and paging, and bindData either replaces
 * or extends the adapter depending on pageIndex. The add action opens one of two editor screens,
 * chosen from the cached user rights, with request code 10. A result code of 100 from that screen,
 * or any new intent, reloads the list.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordProfile;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Map;

public class SaleRecordListActivity extends BaseListActivity implements
        View.OnClickListener {


    @Override
    protected void bindData(Object object) {
        // Responses of any other type are ignored, so this check must match the responseClass set
        // in initViews.
        if (null != object
                && object instanceof QuerySaleRecordProfile) {
            QuerySaleRecordProfile profile = (QuerySaleRecordProfile) object;
            if (profile.data != null
                    && profile.data.profileList != null
                    && profile.data.profileList.size() > 0) {
                // totalCount comes from the server, not from the size of this page.
                totalCount = profile.data.totalCount;
                // Page 0 replaces the adapter contents, so a refresh or new search drops old rows.
                // Later pages are appended to them.
                if (pageIndex == 0)
                    adapter.setData(((QuerySaleRecordProfile) object).data.profileList);
                else
                    adapter.addAll(((QuerySaleRecordProfile) object).data.profileList);
            } else {
                // An empty first page tells the user nothing matched. An empty later page is
                // silent, since it only means there are no further rows.
                if (pageIndex == 0)
                    Logger2.toast(context, "查询记录为空!");
            }
        }

    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only the department, owner, search text and paging filters are sent. Every other filter
        // slot is passed as null.
        return ApiParams
                .buildSaleRecordListParams(
                        departmentId,
                        ownerId,
                        null,
                        searchText,
                        null,
                        null,
                        null,
                        null,
                        null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.sale_record_list_activity);
        ButterKnife.bind(this);
        adapter = new SaleRecordAdapter(context);
        // This endpoint and responseClass must be changed together with the instanceof check in
        // bindData.
        url = "/mobile/trace/querySaleRecordProfile";
        responseClass = QuerySaleRecordProfile.class;
    }

    @Override
    public void onAddClick() {
        // The rights list is one cached string, so each check below is a substring test with
        // contains. For example, a list holding "150102" also passes the "50102" test.
        String permi = PrefsCache.getString(context, "user_userRightIdList", "");
        int serverInt = CommonUtils.getServerUrlStatus(context);
        // Server statuses 1, 2 and 3 all take the same branches. Any other status returns here
        // without opening a screen or showing a toast.
        if (serverInt == 1) {
            // The first right wins. A user holding both rights always gets
            // AddEditSaleRecordActivity.
            if (permi.contains("50102")) {
                Intent intent = new Intent(context, AddEditSaleRecordActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            } else if (permi.contains("90205076")) {
                Intent intent = new Intent(context, AddEditCustomerSuccessSaleActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            }
        } else if (serverInt == 2) {
            if (permi.contains("50102")) {
                Intent intent = new Intent(context, AddEditSaleRecordActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            } else if (permi.contains("90205076")) {
                Intent intent = new Intent(context, AddEditCustomerSuccessSaleActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            }
        } else if (serverInt == 3) {
            if (permi.contains("50102")) {
                Intent intent = new Intent(context, AddEditSaleRecordActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            } else if (permi.contains("90205076")) {
                Intent intent = new Intent(context, AddEditCustomerSuccessSaleActivity.class);
                intent.putExtra("requestClass", SaleRecordListActivity.class);
                startActivityForResult(intent, 10);
                return;
            }
        } else {
            return;
        }
        // This toast is reached only when the status is 1 to 3 and neither right is present.
        ToastUtil.showToast("您没有权限添加销售记录,请检查您的权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent never refreshes, even if its codes match.
        if (data != null) {
            // Code 10 is the request code used by onAddClick. Code 100 is the result that means
            // the list should be reloaded.
            if (requestCode == 10 && resultCode == 100) {
                refreshList();
            }
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The analytics hook is called before super, following the @Instrumented pattern of this
        // method.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent != null) {
            refreshList();
        }
    }
}
