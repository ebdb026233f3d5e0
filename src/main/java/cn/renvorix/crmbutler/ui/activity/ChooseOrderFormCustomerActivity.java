/*
 * Lets the user pick a customer from a paged, searchable list and hands the choice back to the
 * caller. start puts the options into the Intent, and initViews reads them back to choose the
 * endpoint and wire up the list and side bar. For each page, buildRequestParams builds the query
 * and bindData folds the QueryCustomerProfile reply into customerList, which it sorts with
 * CustomerIndexComparator and gives to the adapter. Tapping a row forwards the same Intent to
 * requestClass when one is given, posts an IdNameItem on EventBus and closes the screen.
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
import cn.renvorix.crmbutler.entity.event.IdNameItem;
import cn.renvorix.crmbutler.entity.sign.CustomerIndexComparator;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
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

public class ChooseOrderFormCustomerActivity extends BaseListActivity {

    private List<QueryCustomerBrief.CustomerProfile> customerList;
    private List<QueryCustomerBrief.CustomerProfile> customerListCopy;
    private WaveSideBarView sideBar;


    /**
     * Same as the five-argument start with newApi false, so the older endpoint and its level-based
     * parameters are used.
     */
    public static void start(Context context, Class requestClass, Integer requestCode, int requestType) {
        start(context, requestClass, requestCode, requestType, false);
    }

    /**
     * These extra keys must match the ones read in initViews and onItemClick.
     */
    public static void start(Context context, Class requestClass, Integer requestCode, int requestType, boolean newApi) {
        // This Intent is what getIntent returns later, so every extra put here is also carried on
        // to requestClass when a row is tapped.
        Intent intent = new Intent(context, ChooseOrderFormCustomerActivity.class);
        intent.putExtra("requestClass", requestClass);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("requestType", requestType);
        intent.putExtra("new_api", newApi);
        context.startActivity(intent);
    }

    /**
     * Read from the extra with default 1. It picks the level list for the older API, is passed
     * as-is to the newer one, and decides whether paging starts at 1 or 0.
     */
    private int requestType;
    private boolean newApi;

    /**
     * Adds the named customers, with their side bar index, to the list and sorts it by index.
     */
    private void loadCustomers(List<QueryCustomerProfile.CustomerProfile> customers) {
        if (customers != null) {
            for (int i = 0; i < customers.size(); i++) {

                // Rows with a null or empty name are dropped, so a page of 50 can add fewer than
                // 50 rows.
                if (!TextUtils.isEmpty(customers.get(i).name)) {
                    QueryCustomerBrief.CustomerProfile customerProfile = new QueryCustomerBrief.CustomerProfile();
                    customerProfile.id = customers.get(i).id;
                    customerProfile.name = customers.get(i).name;
                    // The side bar listener finds rows by calling equals on this index, so rows
                    // are reachable from the side bar only through this letter.
                    customerProfile.index = FirstLetterUtil.getFirstLetter(customers.get(i).name);
                    customerProfile.phase = customers.get(i).phase;
                    customerProfile.address = customers.get(i).address;
                    customerList.add(customerProfile);
                }
            }
            // The whole accumulated list is re-sorted after each page, so rows from a later page
            // are merged in by index rather than added at the end.
            Collections.sort(customerList, new CustomerIndexComparator());
        }
        customerListCopy.addAll(customerList);

    }

    @Override
    protected void bindData(Object response) {
        // A response of any other type is ignored and leaves the list unchanged.
        if (response != null && response instanceof QueryCustomerProfile) {
            QueryCustomerProfile queryCustomerProfile = (QueryCustomerProfile) response;

            if (queryCustomerProfile.data != null && queryCustomerProfile.data.profileList != null
                    && queryCustomerProfile.data.profileList.size() > 0) {
                // Stores the server's total in the inherited totalCount field.
                totalCount = queryCustomerProfile.data.totalCount.intValue();
                // requestType 4 pages from 1, the others from 0
                if (requestType == 4 ?pageIndex == 1:pageIndex == 0) {
                    customerList.clear();
                }
                loadCustomers(queryCustomerProfile.data.profileList);
                adapter.setData(customerList);
            } else if (requestType == 4 ?pageIndex == 1:pageIndex == 0) {
                customerList.clear();
                adapter.setData(customerList);
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // The page size is forced to 50 on every request, whatever value the inherited field held
        // before.
        pageSize = 50;
        if (newApi) {
            // The newer API pages from 1, so an index of 0 is moved to 1. The change is written
            // back to pageIndex itself.
            if (pageIndex == 0) {
                pageIndex = 1;
            }
            return ApiParams.buildCustomerTypePageParams(searchText,pageIndex,pageSize,requestType);
        }
        // With the older API, requestType picks the level values: 1 gives [3], 2 gives [1, 2, 4]
        // and 3 gives [1, 2, 3, 4]. Any other type sends an empty list.
        List<Short> levelList = new ArrayList<>();
        if (requestType == 1) {
            levelList.add((short) 3);
        } else if (requestType == 2) {
            levelList.add((short) 1);
            levelList.add((short) 2);
            levelList.add((short) 4);
        } else if (requestType == 3) {
            levelList.add((short) 1);
            levelList.add((short) 2);
            levelList.add((short) 3);
            levelList.add((short) 4);
        }
        // Department, owner, search text and paging come from inherited fields. Every other
        // argument is a fixed value or null.
        return ApiParams.buildCustomerFullListParams(departmentId, ownerId, levelList, null, null, null, null,
                8l, searchText, null, null, null, null, null, pageIndex, pageSize, null, null, "100");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_choose_customer);
        ButterKnife.bind(this);
        liveSearch = true;
        Intent intent = getIntent();
        requestType = intent.getIntExtra("requestType", 1);
        newApi = intent.getBooleanExtra("new_api", false);
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        adapter = new CustomerSelectAdapter(context);
        customerList = new ArrayList<>();
        customerListCopy = new ArrayList<>();
        // Both endpoints use QueryCustomerProfile as the response class, so bindData handles
        // either one the same way.
        url = newApi ? "/mobile/customer/base/getCustomerListByCondition" :  "/mobile/trace/queryCustomerProfile";
        responseClass = QueryCustomerProfile.class;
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
                // Without a requestClass no activity is started, but the event is still posted and
                // the screen still closes.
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
                // to it. If no row has that letter, the list does not move.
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
