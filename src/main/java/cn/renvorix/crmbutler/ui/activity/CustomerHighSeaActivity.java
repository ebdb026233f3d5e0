/*
 * Shows a paged list of public-pool customers under a filter tab and a time tab, and lets the user
 * claim one of them. initViews picks the query endpoint from the intent's sea type, builds the two
 * tab views and loads the filter options. A choice on either tab updates the tab title and the
 * stored time indices, then triggers a refresh. buildRequestParams rebuilds the request from the
 * checked options, those indices and the inherited custom-range fields, and bindData places each
 * page into the adapter. When the adapter hands a row to onData, the customer's contacts are
 * fetched, a level dialog is shown, and on confirmation the claim is posted and the row removed.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindString;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryHighseaProfile;
import cn.renvorix.crmbutler.ui.adapter.HighseaAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ObjectCallback;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.DoubleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 公海客户列表
 */
public class CustomerHighSeaActivity extends BaseListActivity implements ObjectCallback {
    private String tag = CustomerHighSeaActivity.class.getSimpleName();
    /**
     * Holds the tab content views in tab order: index 0 is the filter view and index 1 is the time
     * view. onTabOptionSelected and buildRequestParams rely on these positions.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<String> tabTitles;
    private CheckListFilterTabView checkListFilterTabView;
    private DoubleTabView doubleTabView;
    private String filterTabTitle = "筛选";
    private String timeTabTitle = "时间";
    /**
     * Both indices are written only when a time option is chosen. timeFirstIndex picks the
     * TimeType and timeSecondIndex picks the range (0 none, 1 today, 2 week, 3 month, 4 custom),
     * as buildRequestParams reads them.
     */
    private int timeFirstIndex = 0;
    private int timeSecondIndex = 0;
    /**
     * Stays NORMAL unless the launching intent carries a "CHighSeaType" extra. Only DIRECT_SELL
     * changes the endpoint and title.
     */
    private CustomerEnums.HighSeaType highSeaType = CustomerEnums.HighSeaType.NORMAL;

    /**
     * Handles a confirmed choice from either tab. The popup is closed first, so every path,
     * including the early returns, leaves it dismissed.
     */
    private void onTabOptionSelected(View view, String selectedTitle) {
        expandTabView.dismissPopup();
        int index = indexOfTabView(view);
        // 筛选标签不改标题，直接刷新
        if (index != 0) {
            //日期选择
            if (index == 1 && "自定义时间".equals(selectedTitle)) {
                Calendar calendar = Calendar.getInstance();
                // Opens on today's date. The range is committed only from the callback, so
                // cancelling the dialog leaves the tab title, the indices and the list unchanged.
                AlertDialog calendarSelDialog =
                        new DoubleDatePickerDialog(context, 0, new DoubleDatePickerDialog.DateRangeListener() {

                    @Override
                    public void onDateRangeSet(DatePicker datePickerStart, int startYear, int startMonth, int startDay,
                                               DatePicker datePickerEnd, int endYear, int endMonth, int endDay) {
                        // The inherited filterValue and sortValue fields hold the custom begin and
                        // end times, which buildRequestParams reads back. DatePicker months are
                        // 0-based, hence the +1: month 0, day 5 gives "-1-5 00:00:00". "%d" does
                        // not zero-pad.
                        filterValue = String.format("%d-%d-%d 00:00:00", startYear, (startMonth + 1), startDay);
                        sortValue = String.format("%d-%d-%d 23:59:59", endYear, (endMonth + 1), endDay);

                        Logger2.info(tag, "自定义时间:queryBeginTime" + filterValue + "\nqueryEndTime" + sortValue);
                        expandTabView.setItemText(selectedTitle, index);
                        timeFirstIndex = doubleTabView.getFirstItemIndex();
                        // Index 4 is the "自定义时间" child, which tells buildRequestParams to use
                        // filterValue and sortValue instead of a computed range.
                        timeSecondIndex = 4;
                        ptrFrameLayout.autoRefresh();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        true);
                calendarSelDialog.show();
                VdsAgent.showDialog(calendarSelDialog);
                return;
            }

            // Returns for a view that is not one of the tabs (index -1). It also returns when the
            // chosen text is already the tab title, so picking the same option again does not
            // reload.
            if (index < 0 || expandTabView.getItemText(index).equals(selectedTitle)) {
                return;
            }

            // "不限" restores the default tab title. buildRequestParams treats the default time title as
            // "no time range".
            if (selectedTitle.equals("不限")) {
                expandTabView.setItemText(tabTitles.get(index), index);
            } else {
                expandTabView.setItemText(selectedTitle, index);
            }
            // The indices are recorded only for the time tab. The filter tab keeps its state
            // inside checkListFilterTabView.
            if (index == 1) {
                timeFirstIndex = doubleTabView.getFirstItemIndex();
                timeSecondIndex = doubleTabView.getSecondItemIndex();
            }
        }
        // The filter tab (index 0) always gets here, because its selection state changes without
        // any title change.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    public void onData(Object data) {
        // Ignores anything but a single profile. The adapter reaches this method through
        // setSelectedItem(this) in initViews.
        if (data == null || !(data instanceof QueryHighseaProfile.HighseaProfile)) {
            return;
        }
        final QueryHighseaProfile.HighseaProfile profile = (QueryHighseaProfile.HighseaProfile) data;
        // The form starts empty and is filled step by step before the dialog gets it: contacts
        // first, then stage range, then claim levels.
        CustomerLevelForm customerLevelForm = new CustomerLevelForm();

        loadContactsThenShowLevels(customerLevelForm, profile);
    }
    /**
     * Claims one customer for the current user with the choices confirmed in the level dialog. The
     * user id comes from the "user_id" preference.
     */
    private void claimCustomer(final QueryHighseaProfile.HighseaProfile profile, CustomerLevelForm confirmedForm) {

        List<Long> customerIds = new ArrayList<>();
        customerIds.add(profile.id);
        Long currentUserId = PrefsCache.getLongDefault(context, "user_id");

        Map<String, String> params;
        try {
            params = ApiParams.buildFollowerParams(
                    customerIds,
                    currentUserId,
                    true,
                    confirmedForm.getAfterLevelId(),
                    confirmedForm.getConctSelectId(),
                    confirmedForm.getBussSelectId(),
                    confirmedForm.getBusinessOpport(),
                    -2);
            NetController.postWithEvent("/mobile/trace/bindFollower", params, CustomerBinderResult.class,
                    new ApiCallback<CustomerBinderResult>() {
                        @Override
                        public void onSuccess(CustomerBinderResult binderResult) {
                            Logger2.toast(context, "领取成功!");
                            // The profile is flagged and removed from the adapter's list only
                            // after the server reports success. On failure the row stays.
                            profile.isTake = true;//已领取
                            adapter.getData().remove(profile);//当前列表移除掉该数据
                            adapter.notifyDataSetChanged();

                            CustomerBinderResult.CustomerBinderResultData data = binderResult.data;
                            // The success dialog appears only when the response names a stage that
                            // matches a CustomerStage value. The loop stops at the first match,
                            // and with no match the toast is the only feedback.
                            if (data != null && data.privateSeaType != null) {
                                //领取成功,提示用户
                                for (CustomerEnums.CustomerStage one : CustomerEnums.CustomerStage.values()) {
                                    if (one.getValue() == binderResult.data.privateSeaType) {
                                        String content = "客户已成功认领至【" + one.getLabel() + "】阶段";
                                        showSuccessDialog(content);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String failMsg) {
                            Logger2.toast(context, "操作失败:" + failMsg);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // With missing params no request is sent, and the user is told by a toast.
            e.printStackTrace();
            Logger2.toast(context, "操作失败:领取信息不完整");
        }
    }

    /**
     * Fills the claim-level dropdown from every CustomerEnums.ClaimLevel in declaration order,
     * keeping labels and ids aligned by position.
     */
    private void fillClaimLevelOptions(CustomerLevelForm originForm) {
        List<String> bussDropDownStr = new ArrayList<>();
        List<Integer> bussDropDownId = new ArrayList<>();

        for (CustomerEnums.ClaimLevel one : CustomerEnums.ClaimLevel.values()) {
            bussDropDownStr.add(one.getLabel());
            bussDropDownId.add(one.getValue());
        }
        // A one-entry list is doubled to two identical entries, and the id list gets the same
        // treatment, so both lists keep equal sizes. An empty list stays empty. The same padding
        // is used for the contact and stage lists.
        if (bussDropDownStr.size() == 1) {
            bussDropDownStr.add(bussDropDownStr.get(0));
        }
        if (bussDropDownId.size() == 1) {
            bussDropDownId.add(bussDropDownId.get(0));
        }

        originForm.setBussDropDownStr(bussDropDownStr);
        originForm.setBussDropDownId(bussDropDownId);
    }

    /**
     * Fetches the contacts of profile.id and only then builds and shows the level dialog. A
     * loading dialog covers the request and is dismissed on both success and failure.
     */
    private void loadContactsThenShowLevels(final CustomerLevelForm customerLevelForm,
                                            final QueryHighseaProfile.HighseaProfile profile) {
        Map<String, String> params;

        showLoadingDialog("正在加载数据", true);
        String contactsUrl = "/mobile/trace/queryContactsProfile";
        params = ApiParams.buildPhoneDepartmentParams(null, null, null,
                null, null, null, null,
                profile.id, null, null);
        sendRequestWithBaseUrl(Method.POST, contactsUrl, params, QueryContactsProfile.class,
                new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile data) {
                        dismissLoadingDialog();

                        // A missing body or missing profile list shows a toast and no dialog. An
                        // empty but present list still opens the dialog, with an empty contact
                        // dropdown.
                        if (data != null && data.data != null && data.data.profileList != null) {
                            List<String> conctDropdownStr = new ArrayList<>();
                            List<Integer> conctDropDownId = new ArrayList<>();
                            for (QueryContactsProfile.ContactsProfile one : data.data.profileList) {
                                conctDropdownStr.add(one.name);
                                // The id is turned into an int through its decimal string, so the
                                // dropdown ids line up position by position with the names.
                                conctDropDownId.add(Integer.parseInt(one.id + ""));
                            }
                            if (conctDropdownStr.size() == 1) {
                                conctDropdownStr.add(conctDropdownStr.get(0));
                            }
                            if (conctDropDownId.size() == 1) {
                                conctDropDownId.add(conctDropDownId.get(0));
                            }

                            customerLevelForm.setConctDropDownStr(conctDropdownStr);
                            customerLevelForm.setConctDropDownId(conctDropDownId);

                            // Both fill steps must finish before showClaimLevelDialog, because
                            // newInstance receives this form as it is at that moment.
                            fillClaimLevelRange(customerLevelForm);
                            fillClaimLevelOptions(customerLevelForm);

                            showClaimLevelDialog(customerLevelForm, profile);
                        } else {
                            Logger2.showToast("联系人数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        Logger2.showToast(failMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Matches by reference, not equals, against the views in tabViews. Returns -1 when the view is
     * not a tab.
     */
    private int indexOfTabView(View selectedTabView) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == selectedTabView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps only the stages whose value lies between SALESLEAD and BUSINESS_OPPORTUNITY inclusive,
     * in enum declaration order. These become the stage choices of the claim dialog.
     */
    private void fillClaimLevelRange(CustomerLevelForm originForm) {
        List<String> dropDownListStr = new ArrayList<>();
        List<Integer> dropdownListId = new ArrayList<>();

        for (CustomerEnums.CustomerStage one : CustomerEnums.CustomerStage.values()) {
            if (one.getValue() >= CustomerEnums.CustomerStage.SALESLEAD.getValue()
                    && one.getValue() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getValue()) {
                dropDownListStr.add(one.getLabel());
                dropdownListId.add(one.getValue());
            }
        }
        if (dropDownListStr.size() == 1) {
            dropDownListStr.add(dropDownListStr.get(0));
        }
        if (dropdownListId.size() == 1) {
            dropdownListId.add(dropdownListId.get(0));
        }

        originForm.setDropDownListStr(dropDownListStr);
        originForm.setDropDownListId(dropdownListId);
    }

    private void showClaimLevelDialog(CustomerLevelForm object,
                                      final QueryHighseaProfile.HighseaProfile profile) {
        // If a fragment with this tag already exists, nothing is shown. Repeated taps therefore
        // cannot stack several level dialogs.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager != null) {
            final String dialogTag = "tag_dialog_fragment_selectlevel";
            FragmentTransaction mFragTransaction = mFragmentManager.beginTransaction();
            ClaimLevelDialogFragment bindDialogFragment =
                    (ClaimLevelDialogFragment) mFragmentManager.findFragmentByTag(dialogTag);
            if (bindDialogFragment != null) {
                return;
            }
            // With the transaction added to the back stack, pressing back pops the dialog.
            mFragTransaction.addToBackStack(null);
            ClaimLevelDialogFragment newFragment = ClaimLevelDialogFragment.newInstance(object);
            // Confirming the dialog is the only path that sends the claim request, carrying the
            // form as the dialog returns it.
            newFragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
                @Override
                public void onClaimLevelConfirmed(CustomerLevelForm confirmedForm) {
                    claimCustomer(profile, confirmedForm);
                }
            });
            // show(transaction, tag) commits the transaction itself and returns the commit id.
            // VdsAgent receives the fragment, transaction, tag and that id.
            VdsAgent.showDialogFragment(newFragment, mFragTransaction, dialogTag,
                    newFragment.show(mFragTransaction, dialogTag));
        }
    }

    @BindString(R.string.bind_success_tip)
    String bind_success_tip;
    /**
     * Injected by ButterKnife.bind in initViews and used as the title of the success dialog.
     */
    @BindString(R.string.bind_success_title)
    String bind_success_title;

    /**
     * Uses the same single-instance guard as showClaimLevelDialog, under its own tag, so a success
     * dialog that is still showing blocks a second one.
     */
    private void showSuccessDialog(String message) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager != null) {
            final String dialogTag = "tag_dialog_fragment_success";
            FragmentTransaction mFragTransaction = mFragmentManager.beginTransaction();
            SuccessDialogFragment bindDialogFragment =
                    (SuccessDialogFragment) mFragmentManager.findFragmentByTag(dialogTag);
            if (bindDialogFragment != null) {
                return;
            }
            mFragTransaction.addToBackStack(null);
            DialogFragment newFragment =
                    SuccessDialogFragment.newInstance(bind_success_title,
                            message);
            VdsAgent.showDialogFragment(newFragment, mFragTransaction, dialogTag,
                    newFragment.show(mFragTransaction, dialogTag));
        }
    }

    /**
     * Loads the time tab's two-level options locally, then asks the server for the filter tab's
     * options.
     */
    private void initFilterOptions() {
        List<String> options = new ArrayList<>();
        List<List<String>> children = new ArrayList<>();
        // First-level items follow TimeType declaration order. buildRequestParams derives timeType from
        // that position.
        for (CustomerEnums.TimeType timeType : CustomerEnums.TimeType.values()) {
            options.add(timeType.getLabel());

            List<String> child = new ArrayList<>();

            // The child texts reuse the type label with "时间" removed. A label such as "创建时间" gives
            // the suffix "创建", so the children read "今天创建", "本周创建" and "本月创建".
            String suffix = timeType.getLabel().replace("时间", "");
            // The child order is fixed. buildRequestParams maps index 1, 2 and 3 to today, this week
            // and this month, and 4 to the custom range. Index 0 means no range.
            child.add("不限");
            child.add("今天" + suffix);
            child.add("本周" + suffix);
            child.add("本月" + suffix);
            child.add("自定义时间");
            children.add(child);
        }
        doubleTabView.setItems(options, children);

        int customerType = 0;
        String api = "/mobile/trace/getCustomerOption";
        Map<String, String> params = ApiParams.buildBasicParamsB();
        // customerType is passed where the request method goes. Its 0 is Volley's Method.GET.
        sendRequestWithBaseUrl(customerType, api, params, GetCustomerOption.class, new ApiCallback<GetCustomerOption>() {
            @Override
            public void onSuccess(GetCustomerOption data) {
                List<FilterOption> optionList = data.data.getHighSeaOptionList();

                //装载筛选内容到筛选选项
                List<FilterOption> filterOptionList = new ArrayList<>();
                // The server list is copied into a new list before it is given to the filter view.
                // If the request fails, the filter view's options are left unset.
                filterOptionList.addAll(optionList);
                checkListFilterTabView.setmBaseFilterOptionList(filterOptionList);
            }

            @Override
            public void onFailure(String failMsg) {
            }
        });
    }

    /**
     * Connects both tab views to onTabOptionSelected. Only a filter submit or a second-level time
     * choice leads to a reload.
     */
    private void bindFilterListeners() {
        checkListFilterTabView.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                // The title passed here does not matter, because index 0 skips every title check
                // and goes straight to the refresh.
                onTabOptionSelected(checkListFilterTabView, filterTabTitle);
            }

            @Override
            public void onClear() {
                // Clearing only closes the popup. No reload happens until the next submit.
                expandTabView.dismissPopup();
            }
        });

        doubleTabView.setOnSelectListener(new DoubleTabView.DoubleSelectListener() {
            // A first-level choice on its own does nothing. The time type is read from the view
            // when a second-level item is picked.
            @Override
            public void onFirstItemSelected(int position, String title) {
            }

            @Override
            public void onSecondItemSelected(int firstItemIndex, int secondItemIndex, String showText) {
                onTabOptionSelected(doubleTabView, showText);
            }
        });
    }

    @Override
    protected void bindData(Object object) {
        // Responses of any other type are ignored.
        if (object == null || !(object instanceof QueryHighseaProfile)) {
            return;
        }

        QueryHighseaProfile highseaProfile = (QueryHighseaProfile) object;
        if (highseaProfile.data != null && highseaProfile.data.profileList != null && highseaProfile.data.profileList.size() > 0) {
            // totalCount is taken only from a non-empty page.
            totalCount = highseaProfile.data.totalCount;

            // Page 0 replaces the list and later pages append. An empty later page leaves the
            // current rows and totalCount untouched; an empty page 0 clears the rows.
            if (pageIndex == 0) {
                adapter.setData(highseaProfile.data.profileList);
            } else {
                adapter.addAll(highseaProfile.data.profileList);
            }
        } else {
            if (pageIndex == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // The empty-result toast is shown for any page, including a later page at the end of
            // the list.
            Logger2.toast(context, "查询记录为空!");
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Collects the checked child ids of each filter group into a slot chosen by the parent
        // option's id. Example: a parent with id 1 whose children 3 and 7 are checked gives
        // productIds [3, 7].
        List<FilterOption> filterOptionList = checkListFilterTabView.getmBaseFilterOptionList();
        // 选择中 筛选项
        List<Short>[] filterStatus = new List[]{null, null, null};
        for (int i = 0; i < filterOptionList.size(); i++) {
            if (filterOptionList.get(i).childOptions != null) { // 二级筛选项中选择的项
                List<Short> tmpList = new ArrayList<>();
                for (FilterOption child : filterOptionList.get(i).childOptions) {
                    if (child.checked) {
                        tmpList.add((short) child.id);
                    }
                }
                // A group with nothing checked leaves its slot null, so that filter is sent as
                // null and not as an empty list.
                if (tmpList.size() > 0) {
                    filterStatus[(int) filterOptionList.get(i).id] = tmpList;
                }
            }
        }
        List<Short> stageTypes = filterStatus[0];
        List<Short> productIds = filterStatus[1];
        List<Short> sourceIds = filterStatus[2];
        List<Short> customerTypes = null;
        // The time type is CREATED_TIME's value plus the chosen first-level position. This matches
        // initFilterOptions, which lists TimeType values in declaration order.
        short timeType = (short) (CustomerEnums.TimeType.CREATED_TIME.getValue() + timeFirstIndex);
        String createSDate = null, createEDate = null;

        // No range is sent while the time tab still shows its default "时间" title, which "不限"
        // restores, or when the view has no show text. timeType is still computed in every case.
        if (!expandTabView.getItemText(1).equals(timeTabTitle) && !TextUtils.isEmpty(doubleTabView.getShowText())) {
            // Ranges 1 to 3 run from the start of today, this week or this month up to the current
            // time, formatted by DateUtils.
            if (timeSecondIndex == 1) {
                createSDate = DateUtils.getTodayStart();
                createEDate = DateUtils.formatDateTime(System.currentTimeMillis());
            } else if (timeSecondIndex == 2) {
                createSDate = DateUtils.getWeekStart();
                createEDate = DateUtils.formatDateTime(System.currentTimeMillis());
            } else if (timeSecondIndex == 3) {
                createSDate = DateUtils.getMonthStart();
                createEDate = DateUtils.formatDateTime(System.currentTimeMillis());
            } else if (timeSecondIndex == 4) {
                createSDate = filterValue;
                createEDate = sortValue;
                // A custom range is sent only when both ends were set by the date dialog. If
                // either end is null, both are dropped.
                if (createSDate == null || createEDate == null) {
                    createSDate = null;
                    createEDate = null;
                }
            }
        }

        // These filters are not offered on this screen and are always passed as null.
        List<Short> levels = null;
        List<Long> pools = null;
        List<Long> highSeas = null;
        List<Long> follows = null;

        // searchText, pageIndex and pageSize come from the base list, so page 0 and later pages
        // are built by the same code.
        return ApiParams.buildCustomerListParams(levels, pools,
                stageTypes, highSeas, productIds, sourceIds, customerTypes,
                follows, searchText, timeType, createSDate, createEDate,
                pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.customer_high_sea_activity);
        // Binding follows setContentView so that the injected string resources and views resolve
        // against the inflated layout.
        ButterKnife.bind(this);

        adapter = new HighseaAdapter(context);
        adapter.setSelectedItem(this);

        // This URL and responseClass are what the inherited list loading uses. bindData checks for
        // the same QueryHighseaProfile type.
        url = "/mobile/trace/queryHighseaProfile";
        responseClass = QueryHighseaProfile.class;

        Intent intent = getIntent();
        if (intent.hasExtra("CHighSeaType")) {
            highSeaType = (CustomerEnums.HighSeaType) intent.getSerializableExtra("CHighSeaType");
        }
        // DIRECT_SELL swaps in its own query endpoint and sets the title text from the type's
        // label when a title view exists. Every other type uses the high-sea endpoint.
        if (highSeaType == CustomerEnums.HighSeaType.DIRECT_SELL) {
            url = "/mobile/trace/queryDirectsellseaProfile";
            //修改标题
            if (tvTitle != null) {
                tvTitle.setText(highSeaType.getLabel());
            }
        } else {
            url = "/mobile/trace/queryHighseaProfile";
        }

        checkListFilterTabView = new CheckListFilterTabView(this);
        doubleTabView = new DoubleTabView(this);

        // The order in which the tabs are added fixes the indices 0 and 1 that the rest of the
        // class relies on.
        tabViews.add(checkListFilterTabView);
        tabViews.add(doubleTabView);

        tabTitles = new ArrayList<>();
        tabTitles.add(filterTabTitle);
        tabTitles.add(timeTabTitle);
        expandTabView.setItems(tabTitles, tabViews);

        // The listeners are attached before the option requests are sent, so no selection made
        // after the views are filled goes unhandled.
        bindFilterListeners();
        initFilterOptions();
    }
}
