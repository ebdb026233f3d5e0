/*
 * Lists credit amount application records page by page with a CreditAmountAdapter. The endpoint
 * URL, response class and adapter are set in initViews, and the paging fields used in the other
 * two methods are inherited from BaseListActivity.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.ApplyAmountEnty;
import cn.renvorix.crmbutler.ui.adapter.CreditAmountAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

public class ApplyAmountRecordListActivity extends BaseListActivity {

    @Override
    protected void bindData(Object result) {
        if (result instanceof ApplyAmountEnty) {
            ApplyAmountEnty enty = (ApplyAmountEnty) result;
            if (enty.data != null &&
                    enty.data.dataList != null &&
                    enty.data.dataList.size() > 0) {
                // Page 0 replaces the adapter contents, and later pages append to them.
                totalCount = enty.data.totalCount.intValue();
                if (pageIndex == 0) {
                    adapter.setData(enty.data.dataList);
                } else {
                    adapter.addAll(enty.data.dataList);
                }
            } else {
                // An empty later page just ends paging silently; only an empty first page warns
                // the user.
                if (pageIndex == 0) {
                    Logger2.toast(context, "查询记录为空!");
                }
            }
        }


    }

    @Override
    protected Map<String, String> buildRequestParams() {

        String searchTextTmp = this.searchText;
        // The next page index is derived from the number of rows already loaded. For example, 20
        // rows with a page size of 10 requests page 2. An empty or missing adapter starts at page
        // 0.
        int pageIndexTmp = (adapter != null && adapter.getCount() != 0) ? (adapter.getCount() / pageSize.intValue()) : 0;

        return ApiParams.buildUserCustomerPageParams(ownerId,
                departmentId, searchTextTmp, Integer.valueOf(pageIndexTmp), pageSize);
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.common_list_activity);
        ButterKnife.bind(this);

        adapter = new CreditAmountAdapter(this.context);
        url = "/mobile/credit/getImproverPlanList";
        responseClass = ApplyAmountEnty.class;

        tvTitle.setText(R.string.work_fragment_amout_record);

    }


}
