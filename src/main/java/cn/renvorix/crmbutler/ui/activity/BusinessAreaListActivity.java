/*
 * Lists business areas that can be searched by keyword, and returns the one the user taps to
 * whoever listens on EventBus. initViews sets up the adapter, the endpoint path and the response
 * class. buildRequestParams sends only the search text, and bindData fills the adapter from each
 * response. The adapter reports a tap through onData, which posts the chosen area and closes the
 * page.
 */
package cn.renvorix.crmbutler.ui.activity;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.GetBusinessAreaOption;
import cn.renvorix.crmbutler.ui.adapter.BusinessAreaAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ObjectCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a business area. The request url and response class are set in initViews.
 */
public class BusinessAreaListActivity extends BaseListActivity implements ObjectCallback {


    /**
     * 将选中的商圈通过EventBus发出并关闭页面
     */
    @Override
    public void onData(Object data) {
        // Null data or any other type still closes the page, but posts no event.
        if (null != data && data instanceof GetBusinessAreaOption.BusinessAreaOption) {
            GetBusinessAreaOption.BusinessAreaOption area = (GetBusinessAreaOption.BusinessAreaOption) data;
            EventBus.getDefault().post(area);
        }
        this.finish();
    }

    @Override
    protected void bindData(Object result) {
        // totalCount is the size of this response, not a server-side total. Page 0 replaces the
        // list and later pages append to it. An empty first page shows a toast, and an empty later
        // page changes nothing.
        if (null != result && result instanceof GetBusinessAreaOption) {
            GetBusinessAreaOption businessAreaOptions = (GetBusinessAreaOption) result;
            if (null != businessAreaOptions.getData() && businessAreaOptions.getData().size() > 0) {
                totalCount = businessAreaOptions.getData().size();
                if (pageIndex == 0) {
                    adapter.setData(businessAreaOptions.getData());
                } else {
                    adapter.addAll(businessAreaOptions.getData());
                }
            } else if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only the keyword is sent, with no page index or page size.
        return ApiParams.buildKeywordParams(this.searchText);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.business_area_list_activity);
        ButterKnife.bind(this);
        // The activity is passed as the ObjectCallback, so taps on rows come back through onData.
        this.adapter = new BusinessAreaAdapter(context, this);
        url = "/mobile/customer/scene/getCustomerSceneListMobileAreaOption";
        responseClass = GetBusinessAreaOption.class;
    }

}
