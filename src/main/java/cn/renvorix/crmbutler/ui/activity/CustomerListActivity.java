/*
 * Shows a paged customer list on top of BaseListActivity: initViews sets the endpoint, response
 * class and adapter, then builds a filter tab and a sort tab whose choices come from one
 * customer-option request. A selection in either tab goes through selectTab to refreshList, and
 * buildRequestParams then reads the checked filter options and the sort tab's current text to
 * build the query. bindData fills the adapter, replacing rows for the first page and appending
 * them otherwise. The activity stays registered on EventBus from initViews until onDestroy, and
 * each UnitRecord event reloads the list.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.UnitRecord;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
import cn.renvorix.crmbutler.ui.adapter.CustomerListAdapter;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerListActivity extends BaseListActivity implements View.OnClickListener {

    private String tag = CustomerListActivity.class.getSimpleName();

    //////////////////////////////////////////////////////////////
    //tab相关
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Titles are in the same order as tabViews, so index 0 is the filter tab and 1 the sort tab;
     * selectTab uses them to put a tab's title back.
     */
    private ArrayList<String> tabTitles;
    private String filterLabel = "筛选";
    private String sortLabel = "排序";
    /**
     * Children of the last group in the option response; once this is non-empty, the menus count
     * as built and later option responses are ignored.
     */
    private List<FilterOption> subOptions;//可排序的条件列表
    /**
     * Runs parallel to the sort tab's item list: index 0 holds 0 for "不限", and each later entry is
     * the id of the item shown at that index.
     */
    private List<Long> optionIds;

    @Override
    protected void initViews() {

        setContentView(R.layout.customer_list_activity);
        ButterKnife.bind(this);

        // Must stay paired with the unregister in onDestroy, or the activity keeps receiving
        // UnitRecord events after it is gone.
        EventBus.getDefault().register(this);

        //初始化界面
        adapter = new CustomerListAdapter(context);
        url = "/mobile/trace/queryCustomerProfile";
        responseClass = QueryCustomerProfile.class;

        // 根据用户权限决定是否可添加
        String userRightIds = PrefsCache.getString(context, "user_userRightIdList", "");
        // Plain substring test on the stored right-id string; the add action is enabled only when
        // "30302" occurs in it.
        addEnabled=userRightIds.contains("30302");

        //init FilterOptionView
        filterTab = new CheckListFilterTabView(this);//条件选择tab

        sortTab=new SingleTabView(this);

        //init tabViews
        tabViews.add(filterTab);
        // The order of these adds fixes the tab indexes that indexOfTab, selectTab and
        // buildRequestParams (getItemText(1)) rely on.
        tabViews.add(sortTab);

        //init tabTitles
        tabTitles = new ArrayList<>();
        tabTitles.add(filterLabel);
        tabTitles.add(sortLabel);

        //通知ExpandTabView
        expandTabView.setItems(tabTitles, tabViews);

        // 加载排序等筛选条件
        expandTabView.setOnButtonClickListener(new ExpandTabView.ButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // Tapping a tab fetches the options only while they are still missing, and the
                // popup then opens from the response callback.
                if (subOptions == null || subOptions.size() == 0) {
                    loadOptions(position,true);
                }
            }
        });

        setupSelectListeners();
        // Loads the options once at start with no popup, so the tabs are usually filled before the
        // user taps one.
        loadOptions(0,false);
    }

    /**
     * 加载排序等筛选条件,并自动弹出选项层
     */
    private void loadOptions(final int tabPosition, final boolean showTabWindow) {

        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerOption", ApiParams.buildBasicParamsB(), GetCustomerOption.class, new ApiCallback<GetCustomerOption>() {
            @Override
            public void onSuccess(GetCustomerOption response) {
                // The last group in this list is taken as the sort group; all groups before it
                // become filter groups.
                List<FilterOption> customerFullOptions = response.data.getFormatOptionList();
                // 如果已有数据，就不重新构建选项菜单
                if (subOptions != null && subOptions.size() > 0) {
                    // Keeps a second response from rebuilding the menus, for example when the
                    // start-up load and a tab-tap load are both in flight.
                    return;
                }
                // 排序
                subOptions = customerFullOptions.get(customerFullOptions.size() - 1).childOptions;
                if (subOptions != null && subOptions.size() > 0) {
                    List<String> listSortFilter = new ArrayList<>();
                    optionIds = new ArrayList<>();
                    listSortFilter.add("不限");
                    // The 0 placeholder for "不限" keeps optionIds indexes equal to the sort tab's
                    // item indexes.
                    optionIds.add(0l);
                    for (int i = 0; i < subOptions.size(); i++) {
                        // 客户列表Tab筛选去掉最近租赁时间和客户名称
                        if (!"最近租赁时间".equals(subOptions.get(i).name)&&!"客户名称".equals(subOptions.get(i).name)) {
                            listSortFilter.add(subOptions.get(i).name);
                            optionIds.add(subOptions.get(i).id);
                        }
                    }
                    sortTab.setData(listSortFilter);
                    // Preselects the last kept sort item.
                    sortTab.setSelectItem(listSortFilter.size()-1);
                }
                // 筛选
                List<FilterOption> customerFullFilters = new ArrayList<>();
                customerFullFilters.addAll(customerFullOptions);
                // Drops the sort group so that only filter groups reach the filter tab.
                customerFullFilters.remove(customerFullFilters.size() - 1);
                filterTab.setmBaseFilterOptionList(customerFullFilters);

                if (showTabWindow) {
                    // Set only for loads triggered by a tab tap, so the start-up load never opens
                    // a popup.
                    expandTabView.showPopup(tabPosition);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    /**
     * TabView选择监听器
     */
    private void setupSelectListeners() {
        filterTab.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {

            @Override
            public void onSubmit() {
                // filterTab sits at index 0, so selectTab skips all label handling for it and only
                // reloads.
                selectTab(filterTab,"筛选");
            }

            @Override
            public void onClear() {
                expandTabView.dismissPopup();
            }
        });

        sortTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int pos, String item) {
                selectTab(sortTab,item);
            }
        });

    }

    /**
     * TabView选择处理
     */
    private void selectTab(View selectView,String showText){
        expandTabView.dismissPopup();
        int tab = indexOfTab(selectView);
        // Index 0 (filter) goes straight to refreshList; an unknown view gives -1, enters this
        // block and returns at the check below.
        if (tab != 0) {
            // 排序，自定义时间，打开日历选择区间
            if (tab == 1 && "自定义时间".equals(showText)) {
                // 显示日历选择
                Calendar calendar = Calendar.getInstance();
                AlertDialog dialog = new DoubleDatePickerDialog(context, 0, new DoubleDatePickerDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker startPicker, int startYear, int startMonth, int startDay, DatePicker endPicker, int endYear, int endMonth, int endDay) {
                        // DatePicker months start at 0, so startMonth 0 is written as month 1.
                        // Numbers have no zero padding, giving for example "…-1-5 00:00:00". The
                        // begin and end times go into the inherited filterValue and sortValue.
                        filterValue = String.format("%d-%d-%d 00:00:00", startYear, startMonth + 1, startDay);
                        sortValue = String.format("%d-%d-%d 23:59:59", endYear, endMonth + 1, endDay);
                        Logger2.info(tag,"自定义时间:queryBeginTime"+filterValue+"\nqueryEndTime"+sortValue);
                        // The list reloads here inside the callback, so the return below keeps the
                        // generic refresh from running before a range is chosen.
                        expandTabView.setItemText(showText, tab);
                        refreshList();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
                dialog.show();
                VdsAgent.showDialog(dialog);
                return;
            }
            // Choosing the item the tab already shows does nothing and does not reload.
            if (tab < 0 || expandTabView.getItemText(tab).equals(showText)) {
                return;
            }
            //选择"不限"时恢复为标题
            if (showText.equals("不限")) {
                // Putting back the "排序" title makes buildRequestParams see sortLabel and fall back
                // to the default order.
                expandTabView.setItemText(tabTitles.get(tab), tab);
            } else {
                expandTabView.setItemText(showText, tab);
            }
        }
        refreshList();
    }

    /**
     * 根据tabview获取index
     */
    private int indexOfTab(View selectView) {
        for (int i = 0; i < tabViews.size(); i++) {
            View view=tabViews.get(i);
            if(view==selectView)
                return i;
        }
        return -1;
    }

    /**
     * 添加客户
     */
    @Override
    protected void onAddClick() {
        ActivityUtils.startActivity(this, AddEditCustomerActivity.class);
    }

    private CheckListFilterTabView filterTab;
    private SingleTabView sortTab;

    /**
     * 筛选等条件封装成参数
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        List<FilterOption> filterOptionList=filterTab.getmBaseFilterOptionList();
        // Slots are indexed by filter-group id, so group ids must lie in 0..7; a group with
        // nothing checked leaves its slot null.
        @SuppressWarnings("unchecked") List<Short>[] filterArray = new  List[8];
        for (int i = 0; i < filterOptionList.size(); i++) {
            if (filterOptionList.get(i).childOptions != null) {
                List<Short> resultOptionIdList = new ArrayList<>();
                for (FilterOption option : filterOptionList.get(i).childOptions) {
                    if (option.checked) {
                        // Option ids are narrowed to short before they are sent.
                        resultOptionIdList.add((short) option.id);
                    }
                }
                if (resultOptionIdList.size() > 0)
                    filterArray[(int) (filterOptionList.get(i).id)] = resultOptionIdList;
            }
        }
        List<Short> signUpChannelIds=filterArray[0];//客户来源id
        List<Short> customerLevelIds=filterArray[1];//客户层次id
        List<Short> customerTypeIds=filterArray[2];//客户类型id
        List<Short> followStateIds=filterArray[3];//客户跟进状态id
        List<Short> customerStateIds=filterArray[4];//客户添加状态id
        List<Short> salesProcessIds=filterArray[5];//业务员流程状态id
        List<Short> groupIds=filterArray[6];//所在标签id
        List<Short> isValidIds=filterArray[7];//是否有效id

        String salesProcessId;
        // Only the first checked id is sent, and an id of 0 counts as no selection, giving null.
        if (salesProcessIds != null && salesProcessIds.size() > 0 && salesProcessIds.get(0) != 0) {
            salesProcessId = "" + salesProcessIds.get(0);
        } else {
            salesProcessId = null;
        }
        String isValid;
        if (isValidIds != null && isValidIds.size() > 0) {
            isValid = "" + isValidIds.get(0);
        } else {
            // With nothing checked, "100" is sent.
            isValid = "100";
        }
        String groupId;
        if (groupIds != null && groupIds.size() > 0 && groupIds.get(0) != 0) {
            groupId = "" + groupIds.get(0);
        } else {
            groupId = null;
        }
        // 获取排序选中
        Long orderId;
        // The order is null when the sort tab still shows its title, has no text, or the options
        // have not loaded yet.
        if (expandTabView.getItemText(1).equals(sortLabel) || TextUtils.isEmpty(sortTab.getShowText())
                || optionIds == null) {
            orderId = null;
        }else{
            // getShowIndex matches the optionIds index because both lists start with the "不限"
            // entry.
            orderId = optionIds.get(sortTab.getShowIndex());
        }
        if(orderId==null){
            // Every null order becomes 8, including a "不限" selection that restored the title.
            orderId=8l;
        }
        Boolean customerStatus;
        // Only exactly one checked state maps to a boolean (id 0 gives false, any other true);
        // none or several send null.
        if (customerStateIds != null && customerStateIds.size() == 1) {
            customerStatus = customerStateIds.get(0) == 0 ? false : true;
        } else {
            customerStatus = null;
        }
        // Arguments are positional; the null literals fill slots this screen does not use.
        return ApiParams.buildCustomerFullListParams(departmentId, ownerId, signUpChannelIds, followStateIds,
                customerLevelIds, customerTypeIds, null, orderId,
                searchText, customerStatus, null, null, null, null,
                pageIndex, pageSize, groupId, salesProcessId, isValid);
    }

    /**
     * 处理客户列表查询结果
     */
    @Override
    protected void bindData(Object o) {
        if(o==null||!(o instanceof QueryCustomerProfile))return;
        QueryCustomerProfile profile=(QueryCustomerProfile)o;
        if (profile == null || profile.data == null || profile.data.profileList == null || profile.data.profileList.size() ==0){
            // A totalCount of -1 gets a different toast from an empty result. Either way the
            // adapter is left untouched, so rows already shown stay.
            if(profile != null && profile.data != null && profile.data.totalCount != null && profile.data.totalCount == -1) {
                Logger2.toast(context, "输入客户信息不明确，请重新输入");
            } else {
                Logger2.toast(context, "查询记录为空!");
            }
            return;
        }
        // Stores the server's total for the inherited totalCount field.
        totalCount = profile.data.totalCount.intValue();
        if (pageIndex == 0) {
            adapter.setData(profile.data.profileList);
        } else {
            adapter.addAll(profile.data.profileList);
        }
    }

    /**
     *  收到事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitRecord unitRecord) {
        // Any UnitRecord posted on EventBus reloads the list on the main thread, whatever its
        // content.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
