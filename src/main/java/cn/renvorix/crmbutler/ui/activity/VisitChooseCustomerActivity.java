/*
 * Shows a customer list fetched page by page from the customer brief endpoint, kept sorted by the
 * first pinyin letter of each name, and passes the tapped customer on to the activity named in the
 * launching intent. buildBriefQueryParams supplies the request parameters and onDataLoaded takes
 * the parsed response. Both rely on the lists that initViews creates, so initViews must run first.
 * Tapping a letter on the side bar scrolls the list to the first customer with that letter.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.CustomerIndexComparator;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.adapter.CustomerSelectAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.nanchen.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 选择客户界面
 */

public class VisitChooseCustomerActivity extends BaseVisitListActivity {
    private WaveSideBarView sideBar;
    //按照每个客户的拼音首字母进行排序后的数据链表
    private List<QueryCustomerBrief.CustomerProfile> sortedCustomers;
    //返回客户列表
    private List<QueryCustomerBrief.CustomerProfile> customerList;

    /**
     * 按照拼音首字母排序客户列表
     */
    private void addSortedCustomers(List<QueryCustomerBrief.CustomerProfile> list) {
        if (list != null) {
            // 首先插入客户数据
            for (int i = 0; i < list.size(); i++) {
                //保证所有非空客户
                if (!TextUtils.isEmpty(list.get(i).name)) {
                    // The letter stored in index is the key the comparator sorts on and the value
                    // the side bar matches against.
                    list.get(i).index = FirstLetterUtil.getFirstLetter(list.get(i).name);
                    sortedCustomers.add(list.get(i));
                }
            }
            //按照首字母排序
            Collections.sort(sortedCustomers, new CustomerIndexComparator());
        }
        customerList.addAll(sortedCustomers);
    }

    @Override
    protected void onDataLoaded(Object result) {
        if (result != null && result instanceof QueryCustomerBrief) {
            //处理列表筛选
            QueryCustomerBrief customerBrief = (QueryCustomerBrief) result;
            // 判断数据
            if ((customerBrief.data != null && customerBrief.data.list != null) &&
                    customerBrief.data.list.size() > 0) {
                // The whole accumulated list is re-sorted after each page, so a new page's
                // customers are merged into letter order among earlier ones.
                total = customerBrief.data.total;
                // Only the first page resets the accumulated list; later pages append to it.
                if (pageIndex == 0) {
                    sortedCustomers.clear();
                }
                addSortedCustomers(customerBrief.data.list);
                adapter.setData(sortedCustomers);
            } else {
                // An empty later page leaves the shown list untouched; only an empty first page
                // clears it and shows the toast.
                if (pageIndex == 0) {
                    sortedCustomers.clear();
                    adapter.setData(sortedCustomers);
                    Logger2.toast(context, "查询记录为空!");
                }
            }
        }
    }

    @Override
    protected Map<String, String> buildBriefQueryParams() {
        // 每次都只查询一页数据200条
        pageSize = 200;
        // 搜索非空
        if (!TextUtils.isEmpty(keyword)) {
            //先查部门
            departmentId = PrefsCache.getLongDefault(context, "user_maxDepartmentId");
            // With a keyword, a stored department id other than -1 scopes the search by
            // department; otherwise it falls back to the current user. In each branch exactly one
            // of departmentId and salesmanId is set.
            if (departmentId != -1) {
                salesmanId = null;
            } else {// 再查员工
                salesmanId = PrefsCache.getLongDefault(context, "user_id");
                departmentId = null;
            }
        } else {
            // Without a keyword the query is always scoped to the current user.
            salesmanId = PrefsCache.getLongDefault(context, "user_id");
            departmentId = null;
        }
        // 返回结果
        return ApiParams.buildDepartmentKeywordParams(departmentId, salesmanId, keyword,
                pageIndex, pageSize);
    }

    @Override
    protected Map<String, String> buildNameQueryParams() {
        return ApiParams.buildNameParams(keyword);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_choose_customer);
        ButterKnife.bind(this);
        //实时查询选择的客户
        liveSearch = true;
        //选择客户界面的自定义筛选
        queryType = 0;
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        adapter = new CustomerSelectAdapter(context);
        // 根据拼音排序的客户数据
        sortedCustomers = new ArrayList<>();
        customerList = new ArrayList<>();
        // 获取url和返回类型
        url = "/mobile/trace/queryCustomerBrief";
        responseClass = QueryCustomerBrief.class;
        // 设置显示的数据
        listView.setAdapter(adapter);
        // 设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // 获取点击的客户
                QueryCustomerBrief.CustomerProfile customerProfile =
                        (QueryCustomerBrief.CustomerProfile) adapter.getItem(i);
                // 获取客户对象传递
                Intent intent = getIntent();
                // The launching intent is reused, so the next activity receives all of its
                // original extras plus the chosen customer.
                intent.putExtra("customerProfile", customerProfile);
                // 跳转对应的请求类
                Class requestClass = (Class) intent.getSerializableExtra("requestClass");
                intent.setClass(context, requestClass);
                startActivity(intent);
                // 注意关闭当前Activity
                finish();
            }
        });
        // 设置侧边栏
        sideBar = (WaveSideBarView) findViewById(R.id.main_side_bar);
        sideBar.setOnSelectIndexItemListener
                (new WaveSideBarView.OnSelectIndexItemListener() {
                    @Override    //重写字母点击事件
                    public void onSelectIndexItem(String letter) {
                        // Because the list is sorted by index, the first match is the top of that
                        // letter's group, for example the first "B" after all "A" entries. If no
                        // customer has the letter, the list does not move.
                        for (int i = 0; i < sortedCustomers.size(); i++) {
                            if (sortedCustomers.get(i).index.equals(letter)) {
                                listView.setSelection(i);//listView滚动到相应的位置
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * The on-screen back button is bound through ButterKnife to the same handling as the system
     * back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
