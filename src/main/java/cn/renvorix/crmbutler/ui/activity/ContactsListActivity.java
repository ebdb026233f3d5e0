/*
 * Shows a paged contact list with two drop-down filter tabs, one for creation time and one for
 * sort order. A tab selection goes through applyTabFilter, which updates the tab header text and
 * triggers a pull-to-refresh. For each load, buildRequestParams reads the header texts and the
 * tabs' selected indexes to build the query, and bindData places the returned page into the
 * adapter. Sort options come from a server request at startup. The custom time range is stored in
 * the inherited filterValue and sortValue fields. Note events and new intents reload the list.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.NoteRecord;
import cn.renvorix.crmbutler.entity.trace.GetContactsOption;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.adapter.ContactCallAdapter;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人列表Activity
 */
public class ContactsListActivity extends BaseListActivity implements View.OnClickListener {
    private String TAG = ContactsListActivity.class.getSimpleName();
    /**
     * Order matters: index 0 is the time tab and index 1 the sort tab, matching tabTitles and the
     * expandTabView item indexes used in buildRequestParams.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private SingleTabView timeTab, sortTab;
    private ArrayList<String> timeOptions, tabTitles;
    private List<GetContactsOption.ContactsSort> sortList;
    /**
     * Default header texts; buildRequestParams treats a header still equal to its label as no
     * filter.
     */
    private String createTimeLabel = "创建时间", sortLabel = "排序";


    /**
     * Closes the popup, then either opens a date-range dialog for the custom time choice or
     * updates the header and reloads; the dialog path reloads only once a range is set.
     */
    private void applyTabFilter(final View view, final String value) {
        expandTabView.dismissPopup();
        final int index = indexOfTabView(view);
        // The index check keeps the custom-range dialog to the time tab only.
        if (index == 0 && "自定义时间".equals(value)) {
            Calendar c = Calendar.getInstance();
            AlertDialog dialog = new DoubleDatePickerDialog(context,
                    0, new DoubleDatePickerDialog.DateRangeListener() {
                @Override
                public void onDateRangeSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // DatePicker months are zero-based, so add 1 (month 0 prints as 1). Parts are
                    // not zero-padded. filterValue holds the start of the range at 00:00:00 and
                    // sortValue the end at 23:59:59; buildRequestParams reads them back in case 4.
                    filterValue = String.format("%d-%d-%d 00:00:00", startYear, (startMonthOfYear + 1), startDayOfMonth);
                    sortValue = String.format("%d-%d-%d 23:59:59", endYear, (endMonthOfYear + 1), endDayOfMonth);
                    Logger2.info(TAG, "自定义时间:queryBeginTime" + filterValue + "\nqueryEndTime" + sortValue);

                    expandTabView.setItemText(value, index);
                    ptrFrameLayout.autoRefresh();
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
            dialog.show();
            VdsAgent.showDialog(dialog);
        } else if (index >= 0 && !expandTabView.getItemText(index).equals(value)) {
            // Choosing "不限" puts the tab title back as header, which buildRequestParams reads as
            // no filter for that tab.
            if (value.equals("不限")) {
                expandTabView.setItemText(tabTitles.get(index), index);
            } else {
                expandTabView.setItemText(value, index);
            }
            ptrFrameLayout.autoRefresh();
        }
    }

    /**
     * Compares by identity, not equals, and returns -1 when the view is not one of the tabs.
     */
    private int indexOfTabView(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The position argument is ignored; applyTabFilter works from the text and the tab that fired.
     */
    private void bindTabListeners() {
        timeTab.setOnSelectListener(new SingleTabView.SelectListener() {

            @Override
            public void onItemSelected(int position, String text) {
                applyTabFilter(timeTab, text);
            }
        });
        sortTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String text) {
                applyTabFilter(sortTab, text);

            }
        });
    }


    /**
     * Time option order is fixed: buildRequestParams maps show index 1 to today, 2 to week, 3 to
     * month, 4 to the custom range and anything else to no limit.
     */
    private void loadFilterOptions() {
        timeOptions = new ArrayList<>();
        timeOptions.add("不限");
        timeOptions.add("今天");
        timeOptions.add("本周");
        timeOptions.add("本月");
        timeOptions.add("自定义时间");
        timeTab.setData(timeOptions);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getContactsOption", ApiParams.buildBasicParams(), GetContactsOption.class, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                GetContactsOption.ContactsOption data = ((GetContactsOption) obj).data;
                if (data != null) {
                    sortList = data.sortList;
                    if (sortList != null && sortList.size() > 0) {
                        // The leading "不限" shifts every server option by one, so show index i maps
                        // to sortList entry i-1. If the response has no sort list or it is empty,
                        // the sort tab gets no data.
                        List<String> sortOptions = new ArrayList();
                        sortOptions.add("不限");
                        for (FilterOption item : sortList) {
                            sortOptions.add(item.name);
                        }
                        sortTab.setData(sortOptions);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    @Override
    protected void bindData(Object obj) {
        QueryContactsProfile response = (QueryContactsProfile) obj;
        // totalCount is updated when the page has rows. An empty first page clears the list and
        // count; an empty later page keeps them.
        if (response.data != null && response.data.profileList != null && response.data.profileList.size() > 0) {
            // totalCount comes from the server total, not from the rows received.
            totalCount = response.data.totalCount;


            // Page 0 goes through adapter.setData and later pages through adapter.addAll.
            if (pageIndex == 0) {
                adapter.setData(response.data.profileList);
            } else {
                adapter.addAll(response.data.profileList);
            }
        } else {
            if (pageIndex == 0) {
                totalCount = 0;
                adapter.setData(new ArrayList<>());
                Logger2.toast(context, "查询记录为空!");
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        Short sortId = null;
        // A sort id is sent only when the sort header was changed from its label and the tab shows
        // text; for example show index 2 reads sortList entry 1.
        if (!expandTabView.getItemText(1).equals(sortLabel) && !TextUtils.isEmpty(sortTab.getShowText())) {
            sortId = (short) (int) sortList.get(sortTab.getShowIndex() - 1).id;
        } else {
            sortId = null;

        }
        String startTime = null, endTime = null;
        // Times are computed when the request is built, so a "今天" filter ends at the moment of
        // each load, not of the selection.
        if (!expandTabView.getItemText(0).equals(createTimeLabel) && !TextUtils.isEmpty(timeTab.getShowText())) {
            switch (timeTab.getShowIndex()) {
                case 1:
                    startTime = DateUtils.getTodayStart();
                    endTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 2:
                    startTime = DateUtils.getWeekStart();
                    endTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                case 3:
                    startTime = DateUtils.getMonthStart();
                    endTime = DateUtils.formatDateTime(System.currentTimeMillis());
                    break;
                // If the dialog was never completed, filterValue or sortValue is null and no time
                // range is sent.
                case 4://自定义
                    if (filterValue != null && sortValue != null) {
                        startTime = filterValue;
                        endTime = sortValue;
                    }
                    break;
                default://不限
                    break;
            }
        }
        // departmentId, ownerId, searchText, pageIndex and pageSize are inherited fields; sortId,
        // startTime and endTime stay null when their filter is unset.
        return ApiParams.buildPhoneDepartmentParams(null, departmentId, ownerId, sortId, searchText, startTime, endTime, null, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.contact_list_activity);
        ButterKnife.bind(this);
        // Needed for onEvent to receive NoteRecord events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        adapter = new ContactCallAdapter(context, tvTitle);
        timeTab = new SingleTabView(this);
        sortTab = new SingleTabView(this);
        tabViews.add(timeTab);
        tabViews.add(sortTab);
        tabTitles = new ArrayList<>();
        tabTitles.add(createTimeLabel);
        tabTitles.add(sortLabel);
        // Titles and views are added in the same order, so the expandTabView item index equals the
        // tabViews index.
        expandTabView.setItems(tabTitles, tabViews);

        loadFilterOptions();
        bindTabListeners();
        // bindData casts each response to QueryContactsProfile, so responseClass must match it.
        url = "/mobile/trace/queryContactsProfile";
        responseClass = QueryContactsProfile.class;

        String rightIdList = PrefsCache.getString(context, "user_userRightIdList", "");
        // A plain substring test on the cached right-id string; the empty default leaves adding
        // disabled.
        addEnabled = rightIdList.contains("30702");
    }


    @Override
    protected void onAddClick() {
        AddNewContactActivity.startWithRequestClass(this, ContactsListActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshList runs on the UI thread whatever thread posted
     * the note event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteRecord evt) {
        refreshList();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Any non-null intent reloads the list from the first page state the base class keeps.
        if (intent != null) {
            refreshList();
        }
    }


}
