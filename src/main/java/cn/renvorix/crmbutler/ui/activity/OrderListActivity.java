/*
 * Shows a paged list of orders under three drop-down tabs for filtering, date range and sorting,
 * built on BaseListActivity. initViews builds the tabs, wires their listeners and requests the
 * filter and sort choices from the server; it also sets the list's url and response class. Tab
 * picks go through handleTabSelected, which updates the tab titles and calls
 * ptrFrameLayout.autoRefresh. buildRequestParams turns the checked filter items, tab titles and
 * list positions into order or ship date ranges and query values, and bindData fills the adapter
 * page by page. The inherited filterValue and sortValue fields hold the custom date range.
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
import cn.renvorix.crmbutler.entity.trace.GetOrderOption;
import cn.renvorix.crmbutler.entity.trace.QueryOrderProfile;
import cn.renvorix.crmbutler.ui.adapter.OrderListAdapter;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseListActivity implements View.OnClickListener {

    private String tag = OrderListActivity.class.getSimpleName();

    /**
     * The add order in initViews sets the tab indices: 0 is filter, 1 is date and 2 is sort.
     * indexOfTab and handleTabSelected rely on these indices, and tabTitles must follow the same
     * order.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private String filterLabel = "筛选";
    /**
     * buildRequestParams treats a sort tab title equal to this label as "no sort field chosen".
     */
    private String sortLabel = "排序";
    /**
     * Filled from the last option group in the getOrderOption response, and null until that
     * request succeeds.
     */
    private List<FilterOption> sortOptions;
    private ArrayList<String> tabTitles;
    /**
     * When selectedTimeType equals the second entry, buildRequestParams sends the date range as
     * ship dates instead of order dates.
     */
    private String[] timeOptions = {"下单时间", "发货时间"};
    /**
     * Starts as the first time kind and is also the date tab's initial title, so buildRequestParams
     * treats a date tab title equal to it as "no date chosen".
     */
    private String selectedTimeType = timeOptions[0];
    /**
     * List positions match the switch in buildRequestParams: 0 is none, 1 to 3 are today, this
     * week and this month, and 4 is the custom range.
     */
    private List<String> dateOptions = new ArrayList<>();
    private CheckListFilterTabView filterTabView;
    private SingleTabView dateTabView;
    private SingleTabView sortTabView;

    /**
     * 筛选，排序 , 日期
     *
     * @param selectedTabView 当前选择的筛选
     * @param selectedText    当前选中的选项
     */
    private void handleTabSelected(View selectedTabView, String selectedText) {
        // The popup is closed first, so it is gone before the refresh or the date dialog.
        expandTabView.dismissPopup();
        int selectedTabIndex = indexOfTab(selectedTabView);
        // Checked filter items are read straight from filterTabView, so the filter tab only needs
        // a refresh and never changes its title.
        if (selectedTabIndex == 0) {//筛选
            ptrFrameLayout.autoRefresh();
            return;
        } else if (selectedTabIndex == 1 && "自定义时间".equals(selectedText)) {//日期:自定义时间

            // The dialog opens on today's date. If it is cancelled, no title or date changes and
            // no refresh happens.
            final Calendar c = Calendar.getInstance();
            AlertDialog dialog = new DoubleDatePickerDialog(context, 0, new DoubleDatePickerDialog.DateRangeListener() {
                @Override
                public void onDateRangeSet(DatePicker startDate, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDate, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // DatePicker months are zero-based, so month index 0 is written as 1. Values
                    // are not zero-padded. filterValue and sortValue hold the custom start and
                    // end, which buildRequestParams reads for date index 4.
                    filterValue = String.format("%d-%d-%d 00:00:00", startYear, startMonthOfYear + 1, startDayOfMonth);
                    sortValue = String.format("%d-%d-%d 23:59:59", endYear, endMonthOfYear + 1, endDayOfMonth);
                    Logger2.info(tag, "自定义时间:" + "beginTime" + filterValue + "\n" + "endTime" + sortValue);
                    // The tab title now differs from selectedTimeType, which is the condition
                    // buildRequestParams checks before it applies a date range.
                    expandTabView.setItemText(selectedText, selectedTabIndex);
                    ptrFrameLayout.autoRefresh();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
            dialog.show();
            VdsAgent.showDialog(dialog);
            // Returning here stops the title update below from running before a range has been
            // picked.
            return;
        } else if (selectedTabIndex == 2) {//排序
            // A sort item whose name contains a time kind switches the date tab to that kind and
            // sets its title back to the kind. Item 0 is then selected, which clears any chosen
            // date range. The sort tab's own title is then set by the shared code below.
            if (selectedText.contains(timeOptions[0])) {
                selectedTimeType = timeOptions[0];
                expandTabView.setItemText(selectedTimeType, 1);
                dateTabView.setSelectItem(0);//设置默认时间
            } else if (selectedText.contains(timeOptions[1])) {
                selectedTimeType = timeOptions[1];
                expandTabView.setItemText(selectedTimeType, 1);
                dateTabView.setSelectItem(0);//设置默认时间
            }
        }
        // selectedTabIndex is -1 for an unregistered view and is skipped. Picking "不限" restores
        // the tab's default title from tabTitles, or the current time kind for the date tab.
        if (selectedTabIndex >= 0 && !expandTabView.getItemText(selectedTabIndex).equals(selectedText)) {
            if (selectedText.equals("不限")) {
                expandTabView.setItemText(selectedTabIndex == 1 ? selectedTimeType : tabTitles.get(selectedTabIndex), selectedTabIndex);
            } else {
                expandTabView.setItemText(selectedText, selectedTabIndex);
            }
            // The refresh runs only when the title changed, so picking the item that is already
            // shown does nothing.
            ptrFrameLayout.autoRefresh();
        }

    }

    /**
     * Views are compared by identity. A view that was not added in initViews gives -1.
     */
    private int indexOfTab(View tabView) {
        for (int i = 0; i < tabViews.size(); ++i) {
            final View current = tabViews.get(i);
            if (current == tabView) {
                return i;
            }
        }
        return -1;
    }

    private void initFilterData() {

        dateOptions = new ArrayList<>();
        dateOptions.add("不限");
        dateOptions.add("今天");
        dateOptions.add("本周");
        dateOptions.add("本月");
        dateOptions.add("自定义时间");
        dateTabView.setData(dateOptions);

        // The last option group in the response is taken as the sort choices, and all groups
        // before it go to the filter tab.
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getOrderOption",
                ApiParams.buildBasicParamsE(), GetOrderOption.class, new ApiCallback() {

            @Override
            public void onSuccess(Object data) {


                GetOrderOption getOrderOption = (GetOrderOption) data;
                List<FilterOption> optionList = getOrderOption.data.getFormatOptionList();
                sortOptions = optionList.get(optionList.size() - 1).childOptions;
                // If there are no sort choices, the sort tab is given no data.
                if (sortOptions != null && sortOptions.size() > 0) {
                    List<String> sortTexts = new ArrayList<>();
                    // "不限" is prepended, so sort tab item i maps to sortOptions[i - 1]; this
                    // offset is used in buildRequestParams.
                    sortTexts.add("不限");
                    for (FilterOption filterOption : sortOptions) {
                        sortTexts.add(filterOption.name);
                    }
                    sortTabView.setData(sortTexts);
                }

                //筛选
                List<FilterOption> srcOptionList = new ArrayList<>();
                // The groups are copied so that removing the sort group leaves optionList
                // unchanged.
                srcOptionList.addAll(optionList);
                srcOptionList.remove(srcOptionList.size() - 1);//删除排序数据
                filterTabView.setmBaseFilterOptionList(srcOptionList);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void setTabListeners() {
        //设置筛选 选中监听
        filterTabView.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                // The filter tab is index 0, so handleTabSelected only refreshes, and the label
                // passed here is not read.
                handleTabSelected(filterTabView, filterLabel);
            }

            @Override
            public void onClear() {
                // Clearing only closes the popup. No refresh is started.
                expandTabView.dismissPopup();
            }
        });

        dateTabView.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String selectText) {
                handleTabSelected(dateTabView, selectText);
            }
        });

        sortTabView.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String selectText) {
                handleTabSelected(sortTabView, selectText);
            }
        });

    }

    /**
     * Page 0 replaces the adapter data and later pages append to it. totalCount is updated only
     * when a page has rows. An empty first page shows a toast, and an empty later page is ignored.
     */
    @Override
    protected void bindData(Object data) {

        QueryOrderProfile queryOrderProfile = (QueryOrderProfile) data;
        if (queryOrderProfile.data != null && queryOrderProfile.data.profileList != null && queryOrderProfile.data.profileList.size() > 0) {

            totalCount = queryOrderProfile.data.totalCount;

            if (pageIndex == 0) {
                adapter.setData(queryOrderProfile.data.profileList);
            } else {
                adapter.addAll(queryOrderProfile.data.profileList);
            }
        } else if (pageIndex == 0) {
            Logger2.toast(context, "查询记录为空!");
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {

        // Slots are indexed by each group's id, so group ids must fall in 0 to 3. A group with no
        // checked child leaves its slot null. For example, group id 2 with children 1 and 3
        // checked gives clientLevel [1, 3].
        List<Short>[] filterList = new ArrayList[4];
        List<FilterOption> filterOptions = filterTabView.getmBaseFilterOptionList();
        for (int i = 0; i < filterOptions.size(); i++) {
            if (filterOptions.get(i).childOptions != null) {
                List<Short> optionIds = new ArrayList<>();
                for (FilterOption filterOption : filterOptions.get(i).childOptions) {
                    if (filterOption.checked) {
                        optionIds.add((short) filterOption.id);
                    }
                }
                if (optionIds.size() > 0) {
                    filterList[(int) filterOptions.get(i).id] = optionIds;
                }
            }

        }

        List<Short> principalIds = filterList[0];
        List<Short> departmentIds = filterList[1];
        List<Short> clientLevel = filterList[2];
        Short customerType = null;
        // Only the first checked customer type is sent.
        if (filterList[3] != null && filterList[3].size() > 0) {
            Short customerTypeShort = filterList[3].get(0);
            // 99 表示不限
            customerType = customerTypeShort == 99 ? null : customerTypeShort;
        }
        // Index 2 is the sort tab, so this holds the sort title rather than a date.
        String dateTime = expandTabView.getItemText(2);
        // The sort tab list has "不限" at position 0, so show index 2 maps to sortOptions[1].id.
        Short sortField = !dateTime.equals(sortLabel) && !TextUtils.isEmpty(sortTabView.getShowText()) ?
                (short) sortOptions.get(sortTabView.getShowIndex() - 1).id : null;

        String orderDateStart = null;
        String orderDateEnd = null;
        String shipDateStart = null;
        String shipDateEnd = null;
        // A range is sent only when the date title differs from the current time kind. Position 0
        // falls through the switch and leaves all four dates null.
        if (!expandTabView.getItemText(1).equals(selectedTimeType) && !TextUtils.isEmpty(dateTabView.getShowText())) {
            switch (dateTabView.getShowIndex()) {
                case 1://今天
                    orderDateStart = DateUtils.getTodayStart();
                    // For the preset ranges, the range ends at the current moment.
                    orderDateEnd = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 2://本周
                    orderDateStart = DateUtils.getWeekStart();
                    orderDateEnd = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 3://本月
                    orderDateStart = DateUtils.getMonthStart();
                    orderDateEnd = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 4://自定义时间
                    // The custom range is sent only when both ends have been set by the date
                    // dialog.
                    if (filterValue != null && sortValue != null) {
                        orderDateStart = filterValue;
                        orderDateEnd = sortValue;
                    }
                    break;
            }
            // At most one pair of dates is non-null: order dates for the first time kind, ship
            // dates for the second.
            if (selectedTimeType.equals(timeOptions[1])) {
                shipDateStart = orderDateStart;
                shipDateEnd = orderDateEnd;
                orderDateStart = null;
                orderDateEnd = null;
            }

        }
        // departmentId, ownerId, searchText, pageIndex and pageSize are fields of the base class.
        return ApiParams.buildOrderSearchParams(departmentId, ownerId, principalIds, departmentIds, clientLevel, sortField, customerType,
                searchText, orderDateStart, orderDateEnd, shipDateStart, shipDateEnd, null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.order_list_activity);
        ButterKnife.bind(this);
        adapter = new OrderListAdapter(context);

        // The tabs must exist before expandTabView.setItems, and the listeners are set before the
        // option request can fill them.
        filterTabView = new CheckListFilterTabView(this);
        dateTabView = new SingleTabView(this);
        sortTabView = new SingleTabView(this);

        tabViews.add(filterTabView);
        tabViews.add(dateTabView);
        tabViews.add(sortTabView);


        tabTitles = new ArrayList<>();
        tabTitles.add(filterLabel);
        // The date tab starts titled with the first time kind, which equals selectedTimeType, so
        // no range is sent at first.
        tabTitles.add(selectedTimeType);
        tabTitles.add(sortLabel);


        expandTabView.setItems(tabTitles, tabViews);
        setTabListeners();
        initFilterData();

        // The base class uses url and responseClass to request the list. buildRequestParams
        // supplies the parameters and bindData receives the results.
        url = "/mobile/trace/queryOrderProfile";
        responseClass = QueryOrderProfile.class;
    }

}
