/*
 * Lets the user pick one customer from a list loaded 200 at a time, with a letter side bar for
 * jumping by first letter. Each page of results gets a first-letter index per customer and is
 * merged into customers. The whole list is then re-sorted before it goes to the adapter.
 * buildRequestParams scopes a keyword search to the user's cached maximum department, and
 * otherwise queries by the user as owner. Picking a row posts an IdNameItem on EventBus, forwards
 * the customer to the class given to start if there is one, and closes the screen.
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
import cn.renvorix.crmbutler.ui.adapter.CustomerSelectAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.nanchen.wavesidebar.WaveSideBarView;
import com.nanchen.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewChooseCustomerActivity extends BaseListActivity {

    private WaveSideBarView sideBar;

    private List<QueryCustomerBrief.CustomerProfile> customers;
    private List<QueryCustomerBrief.CustomerProfile> allCustomers;

    /**
     * 供其他方法快速跳转用
     */
    public static void start(Context context, Class destClass, Integer requestCode) {
        // requestCode is only stored as an extra, since the screen is opened with startActivity
        // and not for a result. destClass becomes the forward target when an item is clicked.
        Intent intent = new Intent(context, NewChooseCustomerActivity.class);
        intent.putExtra("requestClass", destClass);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }

    /**
     * Drops customers with an empty name. The rest get index set from the first letter of the name
     * and are appended. The whole customers list, not just the new page, is then sorted again, so
     * rows from earlier pages can move. A null list skips straight to copying customers into
     * allCustomers.
     */
    private void sortAndAddCustomers(List<QueryCustomerBrief.CustomerProfile> list) {

        if(list !=null){

            for(int i=0;i<list.size();i++){
                if(!TextUtils.isEmpty(list.get(i).name)) {
                    list.get(i).index = FirstLetterUtil.getFirstLetter(list.get(i).name);
                    customers.add(list.get(i));
                }
            }
            Collections.sort(customers, new CustomerIndexComparator());


        }
        allCustomers.addAll(customers);
    }

    @Override
    protected void bindData(Object callback) {
        if (null == callback || !(callback instanceof QueryCustomerBrief)) {
            return;
        }

        QueryCustomerBrief response = (QueryCustomerBrief) callback;
        // Page 0 clears customers before merging, so a new search starts fresh, and later pages
        // add to it. The adapter always gets the same customers list. An empty page leaves the
        // list as it is and shows a toast only on page 0.
        if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
            totalCount = response.data.total.intValue();

            if(pageIndex==0){
                customers.clear();
            }

            sortAndAddCustomers(response.data.list);

            adapter.setData(customers);

        } else {
            if(pageIndex==0){
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {

        // pageSize is forced to 200 on every request.
        pageSize = 200;

        //执行关键字查询
        if(!TextUtils.isEmpty(searchText)){
            // With search text, the cached user_maxDepartmentId is used when it is not -1, and the
            // owner is cleared. A value of -1 falls back to the user's own id. Without search text
            // the query is always by owner.
            departmentId = PrefsCache.getLongDefault(context,"user_maxDepartmentId");
            if (departmentId != -1) {
                ownerId = null;
            } else {
                ownerId = PrefsCache.getLongDefault(context, "user_id");
                departmentId = null;
            }
        }else{
            ownerId = PrefsCache.getLongDefault(context, "user_id");
            departmentId = null;
        }

        return ApiParams.buildDepartmentKeywordParams(departmentId,ownerId, searchText, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_choose_customer);
        ButterKnife.bind(this);
        //开启快速搜索
        liveSearch = true;
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        adapter = new CustomerSelectAdapter(context);
        customers = new ArrayList<>();
        allCustomers = new ArrayList<>();

        url = "/mobile/trace/queryCustomerBrief";
        responseClass = QueryCustomerBrief.class;

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses this screen's incoming intent, so its extras, such as requestClass and
                // requestCode, go on to the target class along with customerProfile. The
                // IdNameItem is posted and the screen finished whether or not a target class was
                // given.
                QueryCustomerBrief.CustomerProfile customerProfile = (QueryCustomerBrief.CustomerProfile) adapter.getItem(position);
                Intent intent = getIntent();

                Class clazz = (Class) intent.getSerializableExtra("requestClass");
                if (clazz != null) {
                    intent.putExtra("customerProfile", customerProfile);
                    intent.setClass(context, clazz);
                    startActivity(intent);
                }

                IdNameItem idNameItem = new IdNameItem();
                idNameItem.setId(customerProfile.id);
                idNameItem.setName(customerProfile.name);
                EventBus.getDefault().post(idNameItem);
                finish();
            }
        });


        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Scrolls to the first row whose index equals the tapped letter; with no match the
                // list does not move. Every row in customers has its index set by
                // sortAndAddCustomers.
                for(int i=0; i<customers.size(); i++){
                    if(customers.get(i).index.equals(letter)){
                        listView.setSelection(i);
                        break;
                    }
                }

            }
        });
    }

    /**
     * Bound to the back button in the layout, so tapping it behaves like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
