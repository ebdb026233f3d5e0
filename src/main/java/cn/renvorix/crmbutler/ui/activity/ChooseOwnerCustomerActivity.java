/*
 * Lets the user pick a customer found by name, without paging: each response replaces the whole
 * list. initViews sets the endpoint, the CustomerOwnerEnty response class, the row tap handler and
 * the side bar. buildRequestParams sends only the search text, and bindData rebuilds customerList
 * from the reply, sorted with CustomerIndexComparator. A tapped row is forwarded in this screen's
 * own Intent to requestClass when one is given, posted on EventBus as an IdNameItem, and the
 * screen closes.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.CustomerOwnerEnty;
import cn.renvorix.crmbutler.entity.event.IdNameItem;
import cn.renvorix.crmbutler.entity.sign.CustomerIndexComparator;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.adapter.CustomerSelectAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.nanchen.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseOwnerCustomerActivity extends BaseListActivity {

    private List<QueryCustomerBrief.CustomerProfile> customerList;
    private List<QueryCustomerBrief.CustomerProfile> customerListCopy;
    private WaveSideBarView sideBar;

    /**
     * Only requestClass and requestCode are stored. When a row is tapped this same Intent is
     * reused, so both travel on to requestClass.
     */
    public static void start(Context context, Class requestClass, Integer requestCode) {
        Intent intent = new Intent(context, ChooseOwnerCustomerActivity.class);
        intent.putExtra("requestClass", requestClass);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    /**
     * Adds the named customers, with their side bar index, to the list and sorts it by index.
     */
    private void loadCustomers(List<CustomerOwnerEnty.DataBean> customers) {
        if (customers != null) {
            for (int i = 0; i < customers.size(); i++) {

                // Entries with a null or empty name are skipped, so they never reach the list or
                // the side bar.
                if (!TextUtils.isEmpty(customers.get(i).getName())) {
                    QueryCustomerBrief.CustomerProfile customerProfile = new QueryCustomerBrief.CustomerProfile();
                    customerProfile.id = customers.get(i).getId();
                    customerProfile.name = customers.get(i).getName();
                    // The side bar listener matches on this letter, so it alone decides which row
                    // a side bar touch scrolls to.
                    customerProfile.index = FirstLetterUtil.getFirstLetter(customers.get(i).getName());
                    // The ecmId is copied here, and phase and address are left unset on these
                    // profiles.
                    customerProfile.ecmId = customers.get(i).getEcmId();
                    customerList.add(customerProfile);
                }
            }
            // Sorting with CustomerIndexComparator keeps rows that share a letter together, so a
            // side bar jump lands at the first of them.
            Collections.sort(customerList, new CustomerIndexComparator());
        }
        customerListCopy.addAll(customerList);

    }

    @Override
    protected void bindData(Object response) {
        // A response of any other type is ignored and leaves the current rows in place.
        if (response != null && response instanceof CustomerOwnerEnty) {
            CustomerOwnerEnty queryCustomerProfile = (CustomerOwnerEnty) response;

            if (queryCustomerProfile.getData() != null && queryCustomerProfile.getData().size() > 0) {
                // The list is cleared on every non-empty response, so each search fully replaces
                // the previous rows rather than adding to them.
                customerList.clear();
                loadCustomers(queryCustomerProfile.getData());
                adapter.setData(customerList);
            }  else {
                customerList.clear();
                adapter.setData(customerList);
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only the search text is sent, with no page index or page size, so each request returns
        // its results in one response.
        return ApiParams.buildNameTypeParams(searchText);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_choose_customer);
        ButterKnife.bind(this);
        liveSearch = true;
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        adapter = new CustomerSelectAdapter(context);
        customerList = new ArrayList<>();
        customerListCopy = new ArrayList<>();
        url = "/mobile/quotedPrice/queryOwnCustomerByName";
        responseClass = CustomerOwnerEnty.class;
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The cast holds because the adapter is only ever given customerList.
                QueryCustomerBrief.CustomerProfile customer = (QueryCustomerBrief.CustomerProfile) adapter.getItem(position);
                Intent intent = getIntent();
                Class clazz = (Class) intent.getSerializableExtra("requestClass");
                // Without a requestClass no activity is started, but the IdNameItem is still
                // posted and the screen still closes.
                if (clazz != null) {
                    intent.putExtra("customerProfile", customer);
                    intent.setClass(context, clazz);
                    startActivity(intent);
                }
                // Post the chosen customer as an event
                IdNameItem idNameItem = new IdNameItem();
                idNameItem.setId(customer.id);
                idNameItem.setName(customer.name);
                // Any subscriber on the default EventBus receives the chosen id and name.
                EventBus.getDefault().post(idNameItem);
                finish();
            }
        });

        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // This scan finds the first row whose index equals the touched letter and scrolls
                // to it. If no row has that letter, nothing happens.
                for (int i = 0; i < customerList.size(); i++) {
                    if (customerList.get(i).index.equals(index)) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The layout's back button is bound here, so it acts the same as the system back key.
     */
    @Override
    @OnClick({R.id.ibt_back})
    public void onBackPressed() {
        super.onBackPressed();
    }
}
