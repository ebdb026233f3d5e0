/*
 * Lets the user pick a customer from a server-supplied whitelist sorted by the first letter of
 * each name, with a side letter bar that jumps through the list. initViews sets the request url
 * and response class, the adapter, and the click and side bar listeners. bindData passes each
 * response to loadCustomers, which tags each named entry with its first letter, sorts the list and
 * hands it to the adapter. A tap puts the chosen profile into the incoming intent and forwards it
 * to the activity class named in that intent's "requestClass" extra.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.PromotionIndexComparator;
import cn.renvorix.crmbutler.entity.trace.QueryPromotionBrief;
import cn.renvorix.crmbutler.ui.adapter.PromotionAdapter;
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

public class PromotionChooseCustomerActivity extends BaseListActivity {

    private List<QueryPromotionBrief.PromotionProfile> customerList;
    /**
     * Backs both the adapter and the side bar lookup, and is cleared when page 0 loads.
     */
    private List<QueryPromotionBrief.PromotionProfile> sortedCustomers;

    private WaveSideBarView sideBar;


    /**
     * 加载客户
     *
     * @param customerProfiles
     */
    private void loadCustomers(List<QueryPromotionBrief.PromotionProfile> customerProfiles) {
        if (customerProfiles != null) {
            for (int i = 0; i < customerProfiles.size(); ++i) {
                if (!TextUtils.isEmpty(customerProfiles.get(i).value)) {
                    customerProfiles.get(i).index = FirstLetterUtil.getFirstLetter(customerProfiles.get(i).value);
                    sortedCustomers.add(customerProfiles.get(i));
                }
            }
            //根据a-z进行排序
            Collections.sort(sortedCustomers, new PromotionIndexComparator());
        }

        customerList.addAll(sortedCustomers);
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void bindData(Object data) {// 绑定数据,根据实际请求返回的数据进行绑定
        if (data != null && data instanceof QueryPromotionBrief) {

            QueryPromotionBrief customerBrief = (QueryPromotionBrief) data;
            if (customerBrief != null && customerBrief.data != null && customerBrief.data.size() > 0) {
                // totalCount is set to the number of rows in this response.
                this.totalCount = customerBrief.data.size();
                if (pageIndex == 0) {//首页时先清空旧数据
                    sortedCustomers.clear();
                }
                //---------------------从汉字中按首字母排序好--------------------
                loadCustomers(customerBrief.data);
                // The adapter is given sortedCustomers itself, sorted and including any earlier
                // pages.
                adapter.setData(sortedCustomers);
            } else if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Only the search text is sent.
        return ApiParams.buildCustomerNameOnlyParams(searchText);
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_new_choose_customer);
        ButterKnife.bind(this);
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        adapter = new PromotionAdapter(context);

        sortedCustomers = new ArrayList<>();
        customerList = new ArrayList<>();
        url = "/mobile/activity20200618/whiteList";
        responseClass = QueryPromotionBrief.class;
        listView.setAdapter(adapter);
        // The incoming intent is reused, so any extras the caller put in are passed on. The caller
        // must supply a Class in "requestClass"; that activity is started with the profile, and
        // this one closes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                QueryPromotionBrief.PromotionProfile customerProfile;
                customerProfile = (QueryPromotionBrief.PromotionProfile) adapter.getItem(position);
                Intent intent = getIntent();
                intent.putExtra("customerProfile", customerProfile);
                Class requestClass = (Class) intent.getSerializableExtra("requestClass");
                intent.setClass(PromotionChooseCustomerActivity.this.context, requestClass);
                startActivity(intent);
                finish();
            }
        });
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The list is sorted by letter, so the first match is the top of that letter's
                // group. If no entry matches, the list stays where it was.
                for (int i = 0; i < sortedCustomers.size(); i++) {
                    QueryPromotionBrief.PromotionProfile customerProfile = sortedCustomers.get(i);
                    if (customerProfile.index.equals(index)) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }
}
