/*
 * Lists return-order records page by page. Three drop-down tabs filter the list: a checklist of
 * return reasons, a single-choice lease-term range, and a two-column return-time picker. initViews
 * registers the tabs with expandTabView, fills their options and wires their listeners. Each pick
 * goes through onTabSelected, which updates the tab's label and calls ptrFrameLayout.autoRefresh.
 * buildRequestParams reads the selections back from the tab views and their labels, and takes the
 * custom date range from the inherited filterValue and sortValue fields. bindData replaces the
 * adapter's rows for page 0 and appends them for later pages.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.trace.QueryReturnOrderProfile;
import cn.renvorix.crmbutler.ui.adapter.ReturnOrderListAdapter;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.DoubleTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 退租记录列表
 */
public class ReturnOrderListActivity extends BaseListActivity {

    /**
     * The three filter tabs are created in initViews, and buildRequestParams reads their current
     * selection state.
     */
    private CheckListFilterTabView checkListFilterTab;
    private SingleTabView singleTab;
    private DoubleTabView doubleTab;

    /**
     * These are parallel lists: entry i of tabTitles is the default label of the tab at entry i of
     * tabViews, and indexOfTabView returns positions into both.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * These are the default tab labels. buildRequestParams treats a tab that still shows its
     * default label as unfiltered, and onTabSelected restores the label when 不限 is picked.
     */
    private String filterLabel = "筛选";
    private String leaseTermLabel = "实际租期";
    private String timeLabel = "时间";

    @Override
    protected void bindData(Object response) {
        QueryReturnOrderProfile mResp = (QueryReturnOrderProfile) response;
        // A missing or empty list leaves the adapter and totalCount unchanged. Only the first page
        // shows the toast, so paging past the last record stays silent.
        if (null == mResp.data || null == mResp.data.profileList || mResp.data.profileList.size() <= 0) {
            if (pageIndex == 0) {
                Logger2.toast(context, "查询记录为空!");
            }
            return;
        }
        totalCount = mResp.data.totalCount;
        // Page 0 replaces the rows and later pages append to them.
        if (pageIndex == 0) {
            adapter.setData(mResp.data.profileList);
        } else {
            adapter.addAll(mResp.data.profileList);
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        List<FilterOption> mBaseFilterOptionList = checkListFilterTab.getmBaseFilterOptionList();
        // The array has one slot per top-level option, indexed by that option's id, so a parent id
        // other than 0 would overflow this one-slot array.
        List[] reasonTypeId = new List[1];

        for (int i = 0; i < mBaseFilterOptionList.size(); i++) {
            if (null != mBaseFilterOptionList.get(i).childOptions) {
                List<Short> param = new ArrayList<>();
                for (FilterOption option : mBaseFilterOptionList.get(i).childOptions) {
                    if (option.checked) {
                        param.add((short) option.id);
                    }
                }
                // If a parent has nothing checked, its slot stays null, so reasonTypeIds below is
                // passed as null.
                if (param.size()>0){
                    reasonTypeId[(int) mBaseFilterOptionList.get(i).id] = param;
                }
            }
        }
        List<Short> reasonTypeIds = reasonTypeId[0];

        Integer minRealDays = null, maxRealDays = null;
        // The range applies only when the tab shows a chosen label rather than leaseTermLabel.
        // Index 0 (不限) leaves both bounds null. For example, index 2 (90~270) gives minRealDays 90
        // and maxRealDays 270.
        if (!expandTabView.getItemText(1).equals(leaseTermLabel) && !TextUtils.isEmpty(singleTab.getShowText())) {
            int showIndex = singleTab.getShowIndex();
            switch (showIndex) {
                case 0:
                    break;
                case 1:
                    minRealDays = 0;
                    maxRealDays = 90;
                    break;
                case 2:
                    minRealDays = 90;
                    maxRealDays = 270;
                    break;
                case 3:
                    minRealDays = 270;
                    maxRealDays = 999999;
                    break;
            }
        }
        // Only one of these pairs is sent: either the plain return-date pair or the month pair,
        // and the block after the switch decides which.
        String minReturnDate = null, maxReturnDate = null, monthMinReturnDate = null, monthMaxReturnDate = null;

        // The cases follow the second-column list built in loadFilterOptions. Cases 1 to 3 run
        // from the start of today, this week or this month up to the current time. Case 4 uses the
        // range stored by the custom date dialog and stays null if no range has been picked yet.
        if (!expandTabView.getItemText(2).equals(timeLabel) && !TextUtils.isEmpty(doubleTab.getShowText())) {
            int secondItemIndex = doubleTab.getSecondItemIndex();
            switch (secondItemIndex) {
                case 0:
                    break;
                case 1:
                    minReturnDate = DateUtils.getTodayStart();
                    maxReturnDate = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 2:
                    minReturnDate = DateUtils.getWeekStart();
                    maxReturnDate = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 3:
                    minReturnDate = DateUtils.getMonthStart();
                    maxReturnDate = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 4:
                    if (null != filterValue && null != sortValue) {
                        minReturnDate = filterValue;
                        maxReturnDate = sortValue;
                    }
                    break;
            }
        }
        // When the first column is not at index 0, index 1 moves the range into the month fields
        // and any other index drops it. In both cases the plain return-date bounds are cleared.
        if (doubleTab.getFirstItemIndex() != 0) {
            if (doubleTab.getFirstItemIndex() == 1) {
                monthMinReturnDate = minReturnDate;
                monthMaxReturnDate = maxReturnDate;
            }
            minReturnDate = maxReturnDate = null;
        }

        return ApiParams.buildReturnOrderParams(null, ownerId, departmentId, searchText,
                reasonTypeIds, minRealDays, maxRealDays, monthMinReturnDate, monthMaxReturnDate, minReturnDate, maxReturnDate,
                pageIndex, pageSize);
    }

    /**
     * Sets the endpoint, adapter and response type, then builds and registers the tabs.
     * bindTabListeners and loadFilterOptions run only after the tab views exist, since both
     * dereference them.
     */
    @Override
    protected void initViews() {
        // tabViews and tabTitles must be filled in the same order. indexOfTabView and the title
        // lookups in buildRequestParams depend on index i meaning the same tab in both.
        setContentView(R.layout.return_order_list_activity);
        ButterKnife.bind(this);

        url = "/mobile/trace/queryReturnOrderProfile";
        adapter = new ReturnOrderListAdapter(context);
        responseClass = QueryReturnOrderProfile.class;

        checkListFilterTab = new CheckListFilterTabView(this);

        singleTab = new SingleTabView(this);

        doubleTab = new DoubleTabView(this);

        tabViews.add(checkListFilterTab);
        tabViews.add(singleTab);
        tabViews.add(doubleTab);

        tabTitles.add(filterLabel);
        tabTitles.add(leaseTermLabel);
        tabTitles.add(timeLabel);

        expandTabView.setItems(tabTitles, tabViews);

        bindTabListeners();

        loadFilterOptions();
    }

    /**
     * Handles a pick from any tab: it closes the popup, finds the tab's position, updates its
     * label and refreshes. The filter tab at position 0 keeps its label and always refreshes. A
     * pick equal to the current label, or from a view that is not in tabViews, returns without
     * refreshing.
     */
    private void onTabSelected(View containView, String title) {
        expandTabView.dismissPopup();
        int i = indexOfTabView(containView);

        if (i != 0) {
            // This check runs before the equality test below, so choosing 自定义时间 again reopens the
            // dialog. The method returns right after showing the dialog, and the label change and
            // refresh happen only once a range is set.
            if (i == 2 && "自定义时间".equals(title)) {
                Calendar calendar = Calendar.getInstance();
                AlertDialog doubleDatePickerDialog = new DoubleDatePickerDialog(context, 0, new DoubleDatePickerDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // Calendar months are zero-based, so month index 2 is written as 3. The
                        // range covers whole days, from 00:00:00 of the start day to 23:59:59 of
                        // the end day.
                        filterValue = String.format("%d-%d-%d 00:00:00", startYear, startMonthOfYear + 1, startDayOfMonth);
                        sortValue = String.format("%d-%d-%d 23:59:59", endYear, endMonthOfYear + 1, endDayOfMonth);
                        Logger2.info(tag, "自定义时间:queryBeginTime" + filterValue + "\nqueryEndTime" + sortValue);

                        expandTabView.setItemText(title, i);
                        ptrFrameLayout.autoRefresh();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
                doubleDatePickerDialog.show();
                VdsAgent.showDialog(doubleDatePickerDialog);
                return;
            }
            if (i < 0) {
                return;
            }
            String text = expandTabView.getItemText(i);
            if (text.equals(title)) {
                return;
            }
            // "不限" puts back the default label, which buildRequestParams reads as "no filter".
            if (title.equals("不限")) {
                expandTabView.setItemText(tabTitles.get(i), i);
            } else {
                expandTabView.setItemText(title, i);
            }
        }
        ptrFrameLayout.autoRefresh();
    }

    /**
     * Matches by reference, not by equals, and returns -1 for a view not registered in tabViews.
     */
    private int indexOfTabView(View containView) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            if (tabView == containView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the options of the three tabs. The position of each entry in these lists becomes the
     * index that buildRequestParams switches on.
     */
    private void loadFilterOptions() {
        List<FilterOption> mBaseFilterOptionList = new ArrayList<>();
        FilterOption level1FilterOption = new FilterOption();
        // This id is used as the array index in buildRequestParams, so it must stay 0.
        level1FilterOption.id = 0;
        level1FilterOption.name = "退租原因";
        level1FilterOption.parameterName = "baseFilterOptionList";
        level1FilterOption.childOptions = new ArrayList<>();

        FilterOption level2FilterOption = new FilterOption();
        for (CustomerEnums.ReturnReason returnReason : CustomerEnums.ReturnReason.values()) {
            level2FilterOption = new FilterOption();
            // Enum ids are narrowed to short in buildRequestParams.
            level2FilterOption.id = returnReason.getId();
            level2FilterOption.name = returnReason.getName();
            level1FilterOption.childOptions.add(level2FilterOption);
        }

        mBaseFilterOptionList.add(level1FilterOption);
        checkListFilterTab.setmBaseFilterOptionList(mBaseFilterOptionList);

        List<String> singleList = new ArrayList<>();
        // Order must match the switch on getShowIndex in buildRequestParams.
        singleList.add("不限");
        singleList.add("90天内");
        singleList.add("90~270");
        singleList.add("270天以上");
        singleTab.setData(singleList);

        // One first-column title holds five second-column entries, whose order matches cases 0 to
        // 4 of the getSecondItemIndex switch in buildRequestParams.
        List<String> titles = new ArrayList<>();
        List<List<String>> items = new ArrayList<>();
        titles.add("退租时间");
        List<String> validTypes = new ArrayList<>();
        validTypes.add("不限");
        validTypes.add("今天" + "退租");
        validTypes.add("本周" + "退租");
        validTypes.add("本月" + "退租");
        validTypes.add("自定义时间");
        items.add(validTypes);
        doubleTab.setItems(titles, items);
    }

    private void bindTabListeners() {
        // Submitting the checklist goes through onTabSelected as position 0, which refreshes
        // without changing the label. Clearing only closes the popup and triggers no reload.
        checkListFilterTab.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                onTabSelected(checkListFilterTab, filterLabel);
            }

            @Override
            public void onClear() {
                expandTabView.dismissPopup();
            }
        });

        // First-column picks do nothing; only a second-column pick updates the label and reloads.
        doubleTab.setOnSelectListener(new DoubleTabView.DoubleSelectListener() {
            @Override
            public void onFirstItemSelected(int index, String item) {
            }

            @Override
            public void onSecondItemSelected(int firstIndex, int secondIndex, String item) {
                onTabSelected(doubleTab, item);
            }
        });

        singleTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int index, String item) {
                onTabSelected(singleTab, item);
            }
        });
    }
}
