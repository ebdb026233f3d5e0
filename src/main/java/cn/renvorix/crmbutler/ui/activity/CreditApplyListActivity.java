/*
 * Shows a paged list of credit-apply profiles on top of BaseListActivity. initViews supplies the
 * layout, a CreditAdapter, the endpoint path and the response class. buildRequestParams sends the
 * search text, owner, department and paging values. bindData turns each parsed
 * QueryCreditApplyProfile page into adapter contents.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCreditApplyProfile;
import cn.renvorix.crmbutler.ui.adapter.CreditAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

public class CreditApplyListActivity extends BaseListActivity {
    @Override
    protected void bindData(Object o) {
        if(o instanceof QueryCreditApplyProfile){
            QueryCreditApplyProfile profile = (QueryCreditApplyProfile)o;
            // A null or empty result changes neither the adapter nor totalCount, and it only
            // toasts on the first page, so running out of pages stays silent.
            if(profile.data == null || profile.data.profileList == null || 0 >= profile.data.profileList.size()){
                if(pageIndex == 0)
                    Logger2.toast(context,"查询记录为空!");
            }else{
                totalCount = profile.data.totalCount;
                // Page 0 replaces the adapter contents; any later page appends to them.
                if(pageIndex == 0)
                    adapter.setData(profile.data.profileList);
                else
                    adapter.addAll(profile.data.profileList);
            }
        }
    }

    @Override
    protected Map<String,String> buildRequestParams() {
        return ApiParams.buildTicketListParams(null,null,ownerId,departmentId,null,searchText,null,null,pageIndex,pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.credit_apply_list_activity);
        ButterKnife.bind(this);
        adapter = new CreditAdapter(context);
        url = "/mobile/trace/queryCreditApplyProfile";
        responseClass = QueryCreditApplyProfile.class;
    }
}
