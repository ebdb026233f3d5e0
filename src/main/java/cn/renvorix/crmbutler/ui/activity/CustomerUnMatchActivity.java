/*
 * Lists the customers returned by the unmatched-customer query, page by page, by overriding the
 * list hooks of BaseListActivity. initViews sets the layout, an UnmatchedCustomerAdapter, the
 * endpoint path and the expected response class. buildRequestParams turns the search text and the
 * current page into request parameters. bindData merges each parsed response into the adapter and
 * updates totalCount.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryUnmatchedCustomer;
import cn.renvorix.crmbutler.ui.adapter.UnmatchedCustomerAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

/**
 * 未匹配客户列表
 */
public class CustomerUnMatchActivity extends BaseListActivity {

    /**
     * Page 0 replaces the adapter contents and later pages append. An empty list on page 0 also
     * replaces the adapter contents; otherwise an empty or missing list only shows a toast.
     */
    @Override
    protected void bindData(Object data) {
        if (data != null && data instanceof QueryUnmatchedCustomer) {
            QueryUnmatchedCustomer queryUnmatchedCustomer = (QueryUnmatchedCustomer) data;

            if (queryUnmatchedCustomer.data != null && queryUnmatchedCustomer.data.abstractList != null
                    && queryUnmatchedCustomer.data.abstractList.size() > 0) {
                // totalCount is refreshed from every non-empty page, so it holds the latest count
                // the server reported.
                totalCount = queryUnmatchedCustomer.data.totalCount;
                if (pageIndex == 0) {
                    adapter.setData(queryUnmatchedCustomer.data.abstractList);
                } else {
                    adapter.addAll(queryUnmatchedCustomer.data.abstractList);
                }
            } else {
                if (pageIndex == 0 && queryUnmatchedCustomer.data != null
                        && queryUnmatchedCustomer.data.abstractList != null) {
                    totalCount = queryUnmatchedCustomer.data.totalCount;
                    adapter.setData(queryUnmatchedCustomer.data.abstractList);
                }
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {


        // Only the search text and the paging fields are filled in; every other filter of the
        // shared credit-search builder is passed as null.
        Map<String, String> map = ApiParams.buildCreditSearchParams(null, null, searchText, null,  null, null, null, null, null, null, null, null, null, null,pageIndex, pageSize);
        return map;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.customer_unmatch_activity);
        ButterKnife.bind(this);

        adapter = new UnmatchedCustomerAdapter(context);

         // bindData acts only on QueryUnmatchedCustomer data, so this path and responseClass must
         // change together.
         url = "/mobile/trace/queryUnmatchedCustomer";
        responseClass = QueryUnmatchedCustomer.class;


    }
}
