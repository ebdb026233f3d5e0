/*
 * A paged, searchable customer picker built on BaseListActivity. initViews sets the layout,
 * adapter, endpoint and response type. buildRequestParams supplies the search text and paging
 * position, and bindData either replaces or extends the rows. Tapping a customer forwards it to
 * the activity named by "requestClass" and closes the picker.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
import cn.renvorix.crmbutler.ui.adapter.CustomerSelectAdapter2;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import java.util.List;
import java.util.Map;

/**
 *
 * 轨迹选择客户 Activity
 */
public class ChooseCustomerActivity extends BaseListActivity {

    /**
     * Page 0 replaces the rows and later pages append. totalCount is updated only from a non-empty
     * reply.
     */
    @Override
    protected void bindData(Object data) {
        if (data instanceof QueryCustomerProfile) {
            QueryCustomerProfile customers = ((QueryCustomerProfile) data);
            if (null != customers.data) {
                List<QueryCustomerProfile.CustomerProfile> customerFullProfieles = customers.data.profileList;
                if (null != customerFullProfieles && customerFullProfieles.size() > 0) {
                    totalCount = ((QueryCustomerProfile) data).data.totalCount;
                    if (pageIndex == 0) {
                        adapter.setData(((QueryCustomerProfile) data).data.profileList);
                    } else {
                        adapter.addAll(((QueryCustomerProfile) data).data.profileList);
                    }
                    return;
                }
            }
            // An empty later page is silent; the toast appears only when the first page is empty.
            if (pageIndex == 0) Logger2.toast(context, "查询记录为空!");
        }
    }

    /**
     * Only searchText, pageIndex and pageSize are filled in; every other filter is passed as null.
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        return ApiParams.buildCustomerFullListParams(null, null, null, null, null,
                null, null, null, searchText, null, null, null,
                null, null, pageIndex, pageSize, null, null, null);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.select_customer_activity);
        ButterKnife.bind(this);
        adapter = new CustomerSelectAdapter2(context);
        // Set before any request is sent. bindData only handles replies of the
        // QueryCustomerProfile type named here.
        url = "/mobile/trace/queryCustomerProfile";
        responseClass = QueryCustomerProfile.class;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cast because the adapter field is not typed to the customer class.
                QueryCustomerProfile.CustomerProfile customerProfile = (QueryCustomerProfile.CustomerProfile) adapter.getItem(position);
                Intent intent = getIntent();
                intent.putExtra("customerProfile", customerProfile);
                @SuppressWarnings("unchecked")
                Class<Activity> clazz = (Class<Activity>) intent.getSerializableExtra("requestClass");
                intent.setClass(context, clazz);
                startActivity(intent);
                // Finishes after starting the target, so the picker does not stay on the back
                // stack.
                finish();
            }
        });
    }

}
