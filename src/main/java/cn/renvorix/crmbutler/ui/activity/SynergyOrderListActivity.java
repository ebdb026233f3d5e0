/*
 * Shows a paged list of synergy orders that the user narrows with four tabs: a checklist filter,
 * department type, problem category and time. initViews sets the layout, adapter, request url and
 * response class, and registers the tab views and titles in index order 0 to 3. It then binds the
 * listeners and loads the options, two of which come from project-type requests. Selections go
 * through selectTabOption, which relabels the tab and, when something changed, calls
 * ptrFrameLayout.autoRefresh. buildRequestParams derives the query from the tab labels, the
 * checked filter options and the inherited filterValue and sortValue fields, which hold a custom
 * date range. bindData puts each returned page into the adapter.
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
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.synergy.QueryProjectType;
import cn.renvorix.crmbutler.entity.synergy.QuerySynergyOrderProfile;
import cn.renvorix.crmbutler.ui.adapter.SynergyOrderListAdapter;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.DoubleTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums.CustomerLevel;
import cn.renvorix.crmbutler.utils.CustomerEnums.ExecuteStatus;
import cn.renvorix.crmbutler.utils.CustomerEnums.HandleStatus;
import cn.renvorix.crmbutler.utils.CustomerEnums.TimeRange;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.LogUtils;
import cn.renvorix.library.util.PrefsCache;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class SynergyOrderListActivity extends BaseListActivity {

    /**
     * Tab 0 holds the grouped check options. Its group list is read back in buildRequestParams and
     * changed in applyStructure.
     */
    private CheckListFilterTabView filterTabView;
    private SingleTabView typeTabView;
    private SingleTabView secondTypeTabView;
    /**
     * Two-level picker: the first level is a TimeRange, and the second is a range within it,
     * picked by index in buildRequestParams.
     */
    private DoubleTabView timeTabView;
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * The titles double as the "no selection" state. buildRequestParams ignores the type and time
     * tabs while their label still equals the title.
     */
    private String filterTitle = "筛选";
    private String departmentTypeTitle = "部门类型";
    private String problemTypeTitle = "问题分类";
    private String timeTitle = "时间";
    /**
     * Filled only by the first project-type request, so it stays null until that succeeds.
     * buildRequestParams indexes it by the tab's show index minus one.
     */
    private List<FilterOption> firstTypeOptions;
    /**
     * Same role as firstTypeOptions, for the problem-category tab.
     */
    private List<FilterOption> secondTypeOptions;


    /**
     * Handles selections from all four tabs: it closes the popup, finds the tab by identity,
     * updates its label and refreshes. The label is itself state that buildRequestParams reads
     * back, so it is set before autoRefresh.
     */
    private void selectTabOption(View tabView, String text) {
        expandTabView.dismissPopup();
        int tabIndex = indexOfTab(tabView);
        if (tabIndex == 0) {
            // 筛选: 直接刷新

        } else if (tabIndex == 3 && text.contains("自定义")) { // 选择自定义时间
            // The dialog opens on today's date. The early return skips the refresh at the end, so
            // the relabel and refresh happen only in onDateRangeSet; if no range is ever set, the
            // tab and query stay as they were.
            final Calendar t = Calendar.getInstance();
            AlertDialog datePickerDialog = new DoubleDatePickerDialog(context,
                    0, new DoubleDatePickerDialog.DateRangeListener() {
                @Override
                public void onDateRangeSet(DatePicker startDatePicker, int startYear, int startMonth, int startDay, DatePicker endDatePicker, int endYear, int endMonth, int endDay) {
                    // filterValue and sortValue are reused as the custom begin and end times,
                    // which buildRequestParams reads back. DatePicker months are 0-based, hence +1.
                    // Fields are not zero-padded, so month 0, day 5 gives "-1-5".
                    filterValue = String.format("%d-%d-%d 00:00:00", startYear, startMonth + 1, startDay);
                    sortValue = String.format("%d-%d-%d 23:59:59", endYear, endMonth + 1, endDay);
                    LogUtils.info(tag, "自定义时间:" + "queryBeginTime" + filterValue + "\n" + "queryEndTime" + sortValue);
                    // The label is set only once dates exist, so a refresh never sees the custom
                    // entry without begin and end strings from this dialog.
                    expandTabView.setItemText(text, tabIndex);
                    ptrFrameLayout.autoRefresh();
                }
            }, t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH), true);

            datePickerDialog.show();
            VdsAgent.showDialog(datePickerDialog);
            return;
        } else if (tabIndex >= 0) {
            // Picking the entry already shown does nothing. For example, if the type tab shows "X"
            // and the user taps "X" again, this returns with no reload.
            if (expandTabView.getItemText(tabIndex).equals(text)) {
                return;
            }
            // "不限" restores the tab's own title. buildRequestParams treats the title text as "no
            // filter" for the type tabs.
            if (text.equals("不限")) {
                expandTabView.setItemText(tabTitles.get(tabIndex), tabIndex);
            } else {
                expandTabView.setItemText(text, tabIndex);
            }
        } else {
            // A view that is not one of the four tabs is ignored.
            return;
        }
        // 刷新数据
        ptrFrameLayout.autoRefresh();
    }

    /**
     * Compares by reference, not equals. The position returned is also the expandTabView item
     * index, or -1 when the view is not registered.
     */
    private int indexOfTab(View tabView) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == tabView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the filter groups. Each group id (0, 1, 2) must equal its list position:
     * buildRequestParams stores selections at values[id], and applyStructure treats get(0) as 处理状态.
     */
    private void loadFilterOptions() {
        List<FilterOption> options = new ArrayList<>();
        // 处理状态
        FilterOption orderStatus = new FilterOption();
        orderStatus.id = 0;
        orderStatus.name = "处理状态";
        orderStatus.singleChoose = true;
        // The 处理状态 group starts enabled only when the cached user_maxDepartmentId is above 0.
        // applyStructure later toggles this flag when the department changes.
        orderStatus.isAvailable = PrefsCache.getLongDefault(context, "user_maxDepartmentId") > 0 ? true : false;
        orderStatus.childOptions = new ArrayList<>();
        for (HandleStatus status : HandleStatus.values()) {
            FilterOption childOption = new FilterOption();
            childOption.id = status.getValue();
            childOption.name = status.getLabel();
            orderStatus.childOptions.add(childOption);
        }
        options.add(orderStatus);
        // 执行状态
        FilterOption exeStatus = new FilterOption();
        exeStatus.id = 1;
        exeStatus.name = "执行状态";
        exeStatus.singleChoose = true;
        exeStatus.childOptions = new ArrayList<>();
        for (ExecuteStatus executeStatus : ExecuteStatus.values()) {
            FilterOption childOption = new FilterOption();
            childOption.id = executeStatus.getValue();
            childOption.name = executeStatus.getLabel();
            exeStatus.childOptions.add(childOption);
        }
        options.add(exeStatus);
        // 客户等级
        FilterOption custLevel = new FilterOption();
        custLevel.id = 2;
        custLevel.name = "客户等级";
        custLevel.singleChoose = true;
        custLevel.childOptions = new ArrayList<>();
        // This is the only group with a "不限" child. Its id -1 is dropped later by the
        // CustomerLevel.A comparison in buildRequestParams.
        FilterOption noLimit = new FilterOption();//默认没有客户等级不做限制
        noLimit.id = -1;
        noLimit.name = "不限";
        custLevel.childOptions.add(noLimit);
        for (CustomerLevel customerLevel : CustomerLevel.values()) {
            FilterOption childOption = new FilterOption();
            childOption.id = customerLevel.getValue();
            childOption.name = customerLevel.getLabel();
            custLevel.childOptions.add(childOption);
        }
        options.add(custLevel);
        // Only the three check groups go to tab 0; the time lists for tab 3 are built next.
        filterTabView.setmBaseFilterOptionList(options);


        // 时间
        List<String> groups = new ArrayList<>();
        List<List<String>> items = new ArrayList<>();
        // One first-level group per TimeRange, in values() order. buildRequestParams maps
        // getFirstItemIndex back through TimeRange.values(), so this order must stay the same.
        for (TimeRange timeRange : TimeRange.values()) {
            String text = timeRange.getLabel();
            groups.add(text);
            // A label "X时间" yields children "今天X", "本周X", "本月X", "自定义X时间". Their order 0..4 must
            // match the switch in buildRequestParams. The "自定义" prefix is what selectTabOption checks
            // for.
            text = text.replace("时间", "");
            List<String> childItems = new ArrayList<>();
            childItems.add("不限");
            childItems.add("今天" + text);
            childItems.add("本周" + text);
            childItems.add("本月" + text);
            childItems.add("自定义" + text + "时间");
            items.add(childItems);
        }
        timeTabView.setItems(groups, items);
        // 部门类型
        postRequest("/mobile/synergy/queryProjectType", ApiParams.buildProjectParams(null), QueryProjectType.class, new ApiCallback<QueryProjectType>() {
            @Override
            public void onSuccess(QueryProjectType res) {
                if (res.data != null) {
                    firstTypeOptions = res.toProjectTypeList();
                    if (firstTypeOptions != null && firstTypeOptions.size() > 0) {
                        List<String> items = new ArrayList<>();
                        // The leading 不限 shifts every option by one. For example, show index 2
                        // maps to firstTypeOptions.get(1) in buildRequestParams.
                        items.add("不限");
                        for (FilterOption opt : firstTypeOptions) {
                            items.add(opt.name);
                        }
                        typeTabView.setData(items);
                    }
                } else {
                    // Null data reuses the failure toast. An empty list gets neither items nor a
                    // toast, so the tab is left without data.
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtils.showToast("项目类型数据初始化失败,请退出重试!");
            }
        });
        // 问题分类
        postRequest("/mobile/synergy/queryProjectType", ApiParams.buildProjectParams((short) -1), QueryProjectType.class, new ApiCallback<QueryProjectType>() {
            @Override
            public void onSuccess(QueryProjectType res) {
                if (res.data != null) {
                    secondTypeOptions = res.toProjectTypeList();
                    if (secondTypeOptions != null && secondTypeOptions.size() > 0) {
                        List<String> items = new ArrayList<>();
                        items.add("不限");
                        for (FilterOption opt : secondTypeOptions) {
                            items.add(opt.name);
                        }
                        secondTypeTabView.setData(items);
                    }
                } else {
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtils.showToast("项目类型数据初始化失败,请退出重试!");
            }
        });

    }

    /**
     * Routes every tab's selection into selectTabOption, passing the view so the tab index can be
     * found.
     */
    private void bindTabListeners() {
        filterTabView.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                // The text passed here is never shown, because tab 0 skips relabelling and only
                // refreshes.
                selectTabOption(filterTabView, "筛选");
            }

            @Override
            public void onClear() {
                // Clearing only closes the popup; no refresh runs until the next submit.
                expandTabView.dismissPopup();
            }
        });
        timeTabView.setOnSelectListener(new DoubleTabView.DoubleSelectListener() {
            @Override
            public void onSecondItemSelected(int parentPosition, int childPosition, String childValue) {
                selectTabOption(timeTabView, childValue);
            }

            // Choosing only a first-level group does nothing. The query is rebuilt when a
            // second-level item is picked, and that is when getFirstItemIndex is read.
            @Override
            public void onFirstItemSelected(int position, String value) {
            }
        });
        typeTabView.setOnSelectListener((position, value) -> selectTabOption(typeTabView, value));
        secondTypeTabView.setOnSelectListener((position, value) -> selectTabOption(secondTypeTabView, value));
    }

    @Override
    public void applyStructure(QueryStructure.Structure structure) {
        super.applyStructure(structure);

        List<FilterOption> options;
        if (departmentId != null) {// 选了部门时禁用处理状态筛选
            options = filterTabView.getmBaseFilterOptionList();
            if (options != null && options.size() > 0) {
                FilterOption opt = options.get(0);
                if (opt != null) {
                    opt.isAvailable = false;
                    filterTabView.setDefaultSelect(0);
                }
            }
        } else {
            options = filterTabView.getmBaseFilterOptionList();
            options.get(0).isAvailable = true;
        }
        // The list is set back on the view in both branches, after the isAvailable flag has
        // changed.
        filterTabView.setmBaseFilterOptionList(options);
    }

    @Override
    protected void bindData(Object retObj) {
        if (retObj == null || !(retObj instanceof QuerySynergyOrderProfile)) {
            return;
        }
        QuerySynergyOrderProfile response = (QuerySynergyOrderProfile) retObj;
        // totalCount is updated only when the page has rows. An empty first page resets it to 0,
        // and an empty later page leaves the previous count.
        if (response.data != null && response.data.psSynergyOrderList != null && response.data.psSynergyOrderList.size() > 0) {
            // A missing totalCount counts as 0.
            totalCount = response.data.totalCount != null ? response.data.totalCount : 0;
            // Page 0 replaces the adapter rows; later pages append to them.
            if (pageIndex == 0) {
                adapter.setData(response.data.psSynergyOrderList);
            } else {
                adapter.addAll(response.data.psSynergyOrderList);
            }
        } else {
            // 表示加载数据为空
            if (pageIndex == 0) {
                totalCount = 0;
                adapter.setData(new ArrayList<>());
                LogUtils.toast(context, "查询记录为空!");
            }
        }
    }

    /**
     * Turns the current tab state into request params. For example, with only one 执行状态 child of
     * value v checked, exeStatus is v (null if v is ExecuteStatus.ALL), orderStatus is
     * HandleStatus.ALL, customerLevel is null, and the type ids are null while tabs 1 and 2 show
     * their titles.
     */
    @Override
    protected Map<String, String> buildRequestParams() {
        List<FilterOption> filterOptions = filterTabView.getmBaseFilterOptionList();
        // Indexed by group id, not list position. A group whose children are null, or that has
        // none checked, stays null.
        List<Short>[] values = new List[filterOptions.size()];
        for (int i = 0; i < filterOptions.size(); i++) {
            if (filterOptions.get(i).childOptions == null) {
                continue;
            }
            List<Short> itemValues = new ArrayList<>();
            for (FilterOption option : filterOptions.get(i).childOptions) {
                //不限客户等级的id=-1，这地方需要判断下
                if (option.checked) {
                    // Option ids are narrowed to short here.
                    itemValues.add((short) option.id);
                }
            }
            if (itemValues.size() > 0) {
                values[(int) filterOptions.get(i).id] = itemValues;
            }
        }
        // Relies on groups 0, 1 and 2 all existing, as loadFilterOptions builds them.
        List<Short> orderStatusList = values[0];
        List<Short> exeStatusList = values[1];
        List<Short> customerLevelList = values[2];

        // 处理状态
        Short orderStatus = HandleStatus.ALL.getValue();
        // Defaults to HandleStatus.ALL. A status is sent only when exactly one is checked, so zero
        // or several picks keep the default.
        if (orderStatusList != null && orderStatusList.size() == 1) {
            orderStatus = orderStatusList.get(0);   // 即处理状态
        }
        // 执行状态
        Short exeStatus = null;
        // A single checked status is sent as is, except ExecuteStatus.ALL, which becomes null just
        // like no choice.
        if (exeStatusList != null && exeStatusList.size() == 1) {
            exeStatus = exeStatusList.get(0);
            if (ExecuteStatus.ALL.getValue().equals(exeStatus)) {
                exeStatus = null;
            }
        }
        // 客户等级
        Short customerLevel = null;
        // Only the first checked level is used, and only if it is at least CustomerLevel.A's
        // value; anything lower sends no level.
        if (customerLevelList != null && customerLevelList.size() > 0) {
            if (customerLevelList.get(0) >= CustomerLevel.A.getValue()) {
                customerLevel = customerLevelList.get(0);
            }
        }
        // 部门类型
        Long deviceType = null;
        // Applied only when tab 1's label differs from its title and the view has show text. The
        // show index counts the leading 不限, hence the minus one.
        if (!expandTabView.getItemText(1).equals(departmentTypeTitle) && !TextUtils.isEmpty(typeTabView.getShowText())) {
            deviceType = firstTypeOptions.get(typeTabView.getShowIndex() - 1).id;
        }
        // 问题分类
        Long productDirectionId = null;
        // Same rule for tab 2, indexing secondTypeOptions.
        if (!expandTabView.getItemText(2).equals(problemTypeTitle) && !TextUtils.isEmpty(secondTypeTabView.getShowText())) {
            productDirectionId = secondTypeOptions.get(secondTypeTabView.getShowIndex() - 1).id;
        }

        // 时间
        Short timeRangeType = TimeRange.values()[timeTabView.getFirstItemIndex()].getValue();
        // The time range type above is sent whatever the second-level pick is. Begin and end stay
        // null while tab 3 shows its title, its show text is empty, or 不限 is chosen.
        String queryBeginTime = null, queryEndTime = null;
        if (expandTabView.getItemText(3).equals(timeTitle) || TextUtils.isEmpty(timeTabView.getShowText())) {
            // showtext为空,代表不限
        } else {
            // Second-level indexes follow the child order built in loadFilterOptions.
            switch (timeTabView.getSecondItemIndex()) {
                case 0:
                    // 不限
                    break;
                case 1:
                    // 今天
                    queryBeginTime = DateUtils.getTodayStart();
                    // Cases 1 to 3 run from the start of today, the week or the month up to the
                    // current moment. That moment is taken when the params are built, so each
                    // refresh moves the end time.
                    queryEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 2:
                    // 本周
                    queryBeginTime = DateUtils.getWeekStart();
                    queryEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 3:
                    // 本月
                    queryBeginTime = DateUtils.getMonthStart();
                    queryEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 4:
                    // 自定义
                    if (filterValue != null && sortValue != null) {
                        // Uses the strings set by the date dialog. If either one is null, no
                        // bounds are sent.
                        queryBeginTime = filterValue;
                        queryEndTime = sortValue;
                    }
                    break;
            }
        }

        // departmentId, ownerId, searchText, pageIndex and pageSize are inherited fields, and the
        // third argument is passed as null.
        return ApiParams.buildProductSearchParams(departmentId, ownerId, null, deviceType, productDirectionId, searchText, orderStatus, exeStatus,
                customerLevel, timeRangeType, queryBeginTime, queryEndTime, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        // Sets up the whole screen here. Tabs must be added in the order 0..3 that selectTabOption
        // and buildRequestParams index by, with tabTitles kept parallel to tabViews.
        setContentView(R.layout.synergy_list_activity);
        ButterKnife.bind(this);
        // adapter, url and responseClass are inherited fields. bindData accepts only
        // QuerySynergyOrderProfile results, matching responseClass.
        adapter = new SynergyOrderListAdapter(context);
        url = "/mobile/synergy/querySynergyOrderProfile";
        responseClass = QuerySynergyOrderProfile.class;
        //filter--start
        filterTabView = new CheckListFilterTabView(this);
        typeTabView = new SingleTabView(this);
        secondTypeTabView = new SingleTabView(this);
        timeTabView = new DoubleTabView<>(this);
        //filter--end
        //添加筛选控件
        tabViews.add(filterTabView);
        tabViews.add(typeTabView);
        tabViews.add(secondTypeTabView);
        tabViews.add(timeTabView);
        //初始化按钮标题
        tabTitles.add(filterTitle);
        tabTitles.add(departmentTypeTitle);
        tabTitles.add(problemTypeTitle);
        tabTitles.add(timeTitle);

        // Without an expandTabView the tabs are not attached, but listeners are still bound and
        // options still loaded.
        if (expandTabView != null) {
            expandTabView.setItems(tabTitles, tabViews);
        }
        // bind listeners
        bindTabListeners();
        //加载筛选数据
        loadFilterOptions();
    }

    /**
     * The add action opens the order creation screen.
     */
    @Override
    protected void onAddClick() {
        ActivityUtils.startActivity(context, SynergyOrderCreateActivity.class);
    }
}
