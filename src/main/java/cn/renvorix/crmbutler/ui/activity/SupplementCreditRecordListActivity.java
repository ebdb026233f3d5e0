/*
 * Paged list of supplementary credit applications, with loading and paging left to
 * BaseListActivity. initViews sets the adapter, endpoint and response class. buildRequestParams
 * works out which page to request, and bindData either replaces or appends the rows it receives.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.credit.SupplementCreditEnty;
import cn.renvorix.crmbutler.ui.adapter.CreditAmountAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

/**
 * 补充额度申请列表
 */
public class SupplementCreditRecordListActivity extends BaseListActivity {

  @Override protected void bindData(Object o) {
    if (o instanceof SupplementCreditEnty) {
      SupplementCreditEnty enty = (SupplementCreditEnty) o;
      if (enty.data != null && enty.data.dataList != null && enty.data.dataList.size() > 0) {
        totalCount = enty.data.totalCount;
        // Page 0 replaces the adapter's rows; any later page appends to them.
        if (pageIndex == 0) {
          adapter.setData(enty.data.dataList);
        } else {
          adapter.addAll(enty.data.dataList);
        }
      } else {
        // An empty result toasts only for the first page; later empty pages end silently.
        if (pageIndex == 0) {
          Logger2.toast(context, "查询记录为空!");
        }
      }
    }
  }

  @Override protected Map<String, String> buildRequestParams() {
    int newPageIndex = 0;
    if (adapter != null && adapter.getCount() != 0) {
      // Page index comes from the rows already loaded, e.g. 20 rows with pageSize 10 gives index
      // 2, so the next request asks for the third page.
      newPageIndex = adapter.getCount() / pageSize;
    }
    return ApiParams.buildUserNamePageParams(ownerId, departmentId, searchText, newPageIndex,
        pageSize);
  }

  @Override protected void initViews() {
    setContentView(R.layout.common_list_activity);
    ButterKnife.bind(this);
    adapter = new CreditAmountAdapter(context);
    url = "/mobile/credit/getExtraCreditList";
    responseClass = SupplementCreditEnty.class;
    tvTitle.setText(R.string.work_fragment_supplement_credit_record);
  }
}
