/*
 * Shows a filterable, paged list of upgrade audit records. initViews builds two dropdown tabs
 * (audit status and sort order), sets the adapter, and sets the endpoint and response class that
 * the base list activity uses to request pages. Before each request, buildRequestParams maps the
 * text shown in each tab back to its id and works out the page number from how many rows the
 * adapter holds. bindData then replaces or extends the adapter's rows. Picking a tab item, or
 * receiving a TagRecord event on the main thread, reloads from the first page.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindArray;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.TagRecord;
import cn.renvorix.crmbutler.entity.trace.QueryUpdateAuditProfile;
import cn.renvorix.crmbutler.ui.adapter.UpgradeAuditAdapter;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级审核列表
 *
 */
@SuppressWarnings({"ConstantConditions", "unchecked", "SuspiciousMethodCalls"})
public class UpgradeAuditListActivity extends BaseListActivity implements View.OnClickListener {

    @BindArray(R.array.upgrade_audit_type_names)
    String[] upgrade_audit_type_names;

    @BindArray(R.array.upgrade_audit_type_id)
    String[] upgrade_audit_type_id;

    @BindArray(R.array.upgrade_audit_sort_names)
    String[] upgrade_audit_sort_names;

    @BindArray(R.array.upgrade_audit_sort_id)
    String[] upgrade_audit_sort_id;
    private SingleTabView typeTab;              //审核状态
    private SingleTabView sortTab;              //排序
    // tabViews and tabTitles are handed together to expandTabView.setItems, so entries at the same
    // index belong together: index 0 is the status tab and index 1 is the sort tab.
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<String> tabTitles;

    private String statusTitle = "\u72b6\u6001";
    private String sortTitle = "\u6392\u5e8f";

    // Choosing an item in either tab closes the dropdown and reloads from the first page. The new
    // filter is not passed in here; buildRequestParams reads it back from each tab's shown text.
    private void onTabSelected(View view, String title) {
        expandTabView.dismissPopup();
        int targetIdx = indexOfTabView(view);
        refreshList();
    }

    private int indexOfTabView(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 绑定菜单数据
     */
    private void fillTabData() {
        // The tabs show only display names. buildRequestParams maps a shown name back to its id by
        // position, so each names array must stay index-aligned with its id array.
        typeTab.setData(Arrays.asList(upgrade_audit_type_names));
        sortTab.setData(Arrays.asList(upgrade_audit_sort_names));
    }

    /**
     * 设置菜单选择监听
     */
    private void bindTabListeners() {
        typeTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String selectedTxt) {
                onTabSelected(typeTab, selectedTxt);
            }
        });
        sortTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String selectedTxt) {
                onTabSelected(sortTab, selectedTxt);
            }
        });
    }

    /**
     * 填充数据
     *
     * @param response 响应
     */
    @Override
    protected void bindData(Object response) {
        // The cast holds because initViews sets responseClass to QueryUpdateAuditProfile.
        QueryUpdateAuditProfile profile = (QueryUpdateAuditProfile) response;
        QueryUpdateAuditProfile.QueryUpdateAuditPage data = profile.data;
        if (data != null && data.list != null && data.list.size() > 0) {
            // totalCount is updated only when a page has rows, so an empty later page leaves the
            // earlier total in place.
            totalCount = profile.data.total.intValue();
            // Page 0 replaces the adapter's rows, which drops stale results after a filter change;
            // later pages append.
            if (pageIndex == 0) {
                adapter.setData(profile.data.list);
            } else {
                adapter.addAll(profile.data.list);
            }
        } else {
            // The toast shows only for an empty first page, so running out of rows while paging
            // stays silent.
            if (pageIndex == 0) {
                Logger2.toast(context, "\u67e5\u8be2\u8bb0\u5f55\u4e3a\u7a7a!");
            }
        }
    }

    /**
     * 请求参数
     *
     * @return Map
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        int pageNum = 1;
        // Index 0 of each id array is the default whenever the tab shows no text or its text
        // matches no name.
        String sortType = upgrade_audit_sort_id[0];     //默认排序方式
        String upgradeStatus = upgrade_audit_type_id[0];
        // The selected filter is read back from the tab's shown text and matched by position, for
        // example text equal to upgrade_audit_sort_names[2] sends upgrade_audit_sort_id[2].
        String sortTxt = sortTab.getShowText();
        if (!TextUtils.isEmpty(sortTxt)) {
            for (int i = 0; i < upgrade_audit_sort_names.length; i++) {
                if (sortTxt.equals(upgrade_audit_sort_names[i])) {
                    sortType = upgrade_audit_sort_id[i];
                    break;
                }
            }
        } else {
            sortType = upgrade_audit_sort_id[0];    //排序
        }
        String auditStatus = typeTab.getShowText();
        if (!TextUtils.isEmpty(auditStatus)) {
            for (int i = 0; i < upgrade_audit_type_names.length; i++) {
                if (auditStatus.equals(upgrade_audit_type_names[i])) {
                    upgradeStatus = upgrade_audit_type_id[i];
                    break;
                }
            }
        } else {
            upgradeStatus = upgrade_audit_type_id[0];
        }
        // The page number is 1 plus the number of full pages already loaded. For example, with
        // pageSize 20, an adapter with 0 rows requests page 1, and one with 40 rows requests page
        // 3.
        if (adapter != null && adapter.getCount() != 0) {
            pageNum += adapter.getCount() / pageSize;
        }
        return ApiParams.buildOrderListParams(pageNum, pageSize, sortType, upgradeStatus, searchText, userId);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.upgrade_audit_list_activity);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy so the bus drops its reference
        // to this activity.
        EventBus.getDefault().register(this);

        adapter = new UpgradeAuditAdapter(context);

        typeTab = new SingleTabView(this);
        sortTab = new SingleTabView(this);
        //设置下拉菜单栏变量数据
        tabViews.add(typeTab);
        tabViews.add(sortTab);
        tabTitles = new ArrayList<>();
        tabTitles.add(statusTitle);
        tabTitles.add(sortTitle);
        expandTabView.setItems(tabTitles, tabViews);
        bindTabListeners();
        fillTabData();
        // The base list activity uses url for its requests and hands each parsed response to
        // bindData.
        url = "/mobile/funnel/privateSeaCustomer/queryCustomerPhaseUpCheckList";
        responseClass = QueryUpdateAuditProfile.class;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // The MAIN thread mode lets refreshList touch views directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagRecord event) {
        refreshList();
    }

}
