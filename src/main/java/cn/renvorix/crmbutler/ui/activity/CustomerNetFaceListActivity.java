/*
 * Shows a searchable list of grid profiles from "/mobile/scenesale/selectGridList", and the only
 * request parameter is the search text. Tapping a row posts that row's data object on EventBus and
 * closes the screen, so the chosen profile goes back through the event bus rather than through a
 * result intent. When the first page is loaded with no search text, a leading entry titled from a
 * string resource is put in front of the server rows.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerNetProfile;
import cn.renvorix.crmbutler.ui.adapter.NetProfileAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerNetFaceListActivity extends BaseListActivity {


    /**
     * 从服务器端获取分页数据的请求参数
     */

    @Override
    protected Map<String, String> buildRequestParams() {
        return ApiParams.buildGridParams(searchText);
    }


    @Override
    protected void initViews() {

        setContentView(R.layout.customer_netface_list_activity);
        ButterKnife.bind(this);

        //初始化界面
        adapter = new NetProfileAdapter(context);
        url = "/mobile/scenesale/selectGridList";
        responseClass = QueryCustomerNetProfile.class;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                //发布选中的数据并关闭页面
                EventBus.getDefault().post(adapter.getData().get(i));
                finish();
            }
        });

    }

    @Override
    protected void bindData(Object o) {
        if (o instanceof QueryCustomerNetProfile) {
            // This local shadows the field of the same name; this.adapter is the list adapter and
            // the local is the response.
            QueryCustomerNetProfile adapter = (QueryCustomerNetProfile) o;
            if (adapter.getData() == null || adapter.getData() == null || adapter.getData().size() <= 0) {

                // An empty result sets totalCount to 0. Only an empty first page clears the list,
                // while null data leaves the rows already shown.
                totalCount = 0;
                if (pageIndex == 0 && adapter.getData() != null && adapter.getData() != null && adapter.getData().size() == 0) {
                    Logger2.toast(context, "查询记录为空!");
                    this.adapter.setData(adapter.getData());
                }
            } else {
                if (pageIndex == 0) {
                    if (TextUtils.isEmpty(searchText)) {
                        List<QueryCustomerNetProfile.DataBean> data = new ArrayList<>();
                        // The leading entry has only its title set.
                        QueryCustomerNetProfile.DataBean customerNetData = new QueryCustomerNetProfile.DataBean();
                        customerNetData.setTitle(getString(R.string.costomer_net_allname));
                        data.add(customerNetData);
                        data.addAll(adapter.getData());
                        this.adapter.setData(data);
                    } else {
                        this.adapter.setData(adapter.getData());

                    }
                } else {
                    this.adapter.addAll(adapter.getData());
                }
                // totalCount counts the rows in the adapter, including the leading entry, and does
                // not come from the server.
                totalCount = this.adapter.getCount();
            }


        }
    }

}
