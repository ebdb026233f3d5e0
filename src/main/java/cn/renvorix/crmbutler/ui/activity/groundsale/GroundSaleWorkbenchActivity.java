/*
 * Shows a paged customer list for on-site sales, with building and sort tabs in a dropdown menu
 * and a side drawer of server-supplied filters. Filter state lives in three fields (building name,
 * customer net, sort code) and in the FilterOption tags of the drawer's buttons, and
 * buildRequestParams reads all of it each time a page is requested. Claiming a customer is a
 * chain: the row click fetches contacts, fills a CustomerLevelForm, shows a level dialog, and its
 * confirmation posts the bind. A customer-net event from EventBus reloads buildings, resets every
 * filter and reloads the list.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.UnitRecord;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.trace.GetCustomerOption;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerNetProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerSceneProfile;
import cn.renvorix.crmbutler.ui.activity.BaseListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerNetFaceListActivity;
import cn.renvorix.crmbutler.ui.adapter.GroundSaleAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.SceneProfileClickListener;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.NestedRecyclerView;
import cn.renvorix.crmbutler.ui.view.dropdownmenu.DropDownMenu;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides supplying the base list's URL, response class and parameters, the activity receives row
 * clicks from GroundSaleAdapter through SceneProfileClickListener.
 */
public class GroundSaleWorkbenchActivity extends BaseListActivity implements SceneProfileClickListener {
    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.flow_layout_business_line)
    FlowLayout flowLayoutBusinessLine;

    @BindView(R.id.flow_layout_customer_level)
    FlowLayout flowLayoutCustomerLevel;

    @BindView(R.id.flow_layout_company_scale)
    FlowLayout flowLayoutCompanyScale;

    @BindView(R.id.flow_layout_customer_line)
    FlowLayout flowLayoutCustomerLine;

    @BindView(R.id.et_min_scale)
    EditText etMinScale;

    @BindView(R.id.et_max_scale)
    EditText etMaxScale;

    @BindView(R.id.et_house_number)
    EditText etHouseNumber;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.title)
    TextView title;

    /**
     * Backing list of the building tab; it stays empty until loadBuildingList succeeds, after
     * which its first entry is always the catch-all with code -1.
     */
    private List<GroundSaleOption> buildingItems;
    /**
     * Always holds the three entries built by resetSortList, with codes -1, 1 and 0.
     */
    private List<GroundSaleOption> sortItems;
    private me.drakeet.multitype.MultiTypeAdapter buildingAdapter;
    private me.drakeet.multitype.MultiTypeAdapter sortAdapter;

    @BindString(R.string.appointment_success_title)
    String appointment_success_title;

    @BindString(R.string.appointment_success_tip)
    String appointment_success_tip;

    /**
     * Null means no building filter; otherwise it holds the label, not the id, of the chosen
     * building.
     */
    private String buildingName = null;
    /**
     * Null when the net named by costomer_net_allname is chosen, otherwise that net's title.
     */
    private String customerNet = null;
    /**
     * -1 sends no sort; otherwise the code of the chosen sort entry.
     */
    private long sortId=-1L;

    /**
     * Joins the ids of checked options in child order, so ids 3 and 7 checked give "3,7"; it reads
     * the tag's checked flag, not the CheckBox state, and returns null rather than "" when nothing
     * is checked.
     */
    private String collectCheckedIds(FlowLayout list) {
        StringBuilder sb = new StringBuilder();
        int childCount = list.getChildCount();
        for (int i = 0; i <= childCount - 1; i++) {
            View v = list.getChildAt(i);
            if (!(v instanceof CheckBox)) continue;
            Object o = v.getTag();
            if (!(o instanceof FilterOption)) {
                continue;
            }
            FilterOption o1 = (FilterOption) o;
            if (o1.checked) {
                // A separator goes before every checked id except the first.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(o1.id);
            }
        }
        String result = sb.toString();
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return null;
    }

    /**
     * Returns the first checked option other than the unlimited one as text: with unlimited id 100
     * and option 5 checked it gives "5", while only the unlimited entry checked, or none, gives
     * null so no filter is sent.
     */
    private String findCheckedRadioId(FlowLayout list, int unlimitedId) {
        int endIndex = list.getChildCount() - 1;
        for (int i = 0; i <= endIndex; i++) {
            View v = list.getChildAt(i);
            if (!(v instanceof RadioButton)) continue;
            Object o = v.getTag();
            if (!(o instanceof FilterOption)) {
                continue;
            }
            FilterOption o1 = (FilterOption) o;
            if (o1.checked && o1.id != unlimitedId) {
                return String.valueOf(o1.id);
            }
        }

        return null;
    }

    @Override
    public void onSceneProfileClick(QueryCustomerSceneProfile.CustomerSceneProfile profile, int flag) {
        if (profile == null || !(profile instanceof QueryCustomerSceneProfile.CustomerSceneProfile)) {
            return;
        }
        // 1：查看客户 2：领取客户
        if (flag == 1) {
            openCustomerDetail(Long.valueOf(profile.customerId), context);
        } else if (flag == 2) {
            layerClaim(new CustomerLevelForm(), profile, 1);
        }

    }

    /**
     * Posts the claim for this one customer with the logged-in user id from PrefsCache and the
     * contact, stage and level the dialog collected; the loading dialog is dismissed on every exit
     * path.
     */
    private void bindFollower(QueryCustomerSceneProfile.CustomerSceneProfile item, CustomerLevelForm form) {

        showLoadingDialog("正在加载", false);
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(item.customerId);
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        try {
            NetController.postWithEvent("/mobile/trace/bindFollower", ApiParams.buildFollowerParams(customerIds, userId, true, form.getAfterLevelId(),
                    form.getConctSelectId(), form.getBussSelectId(), form.getBusinessOpport(), -5),
                    CustomerBinderResult.class, new ApiCallback<CustomerBinderResult>() {
                        @Override
                        public void onSuccess(CustomerBinderResult response) {
                            dismissLoadingDialog();
                            Logger2.toast(context, "领取成功!");
                            // A success toast shows in any case, but the list reloads only when
                            // the response carries privateSeaType.
                            if (response != null && response.data != null && response.data.privateSeaType != null) {
                                refreshList();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoadingDialog();
                            Logger2.toast(context, msg);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.toast(context, "领取失败，请重试");
            e.printStackTrace();
        }
    }

    /**
     * First step of a claim: only the customer id is set in the contacts query, and the result
     * fills the form before the dialog opens; reserveFlag is carried through to the dialog, where
     * only 1 leads to bindFollower.
     */
    private void layerClaim(final CustomerLevelForm bindForm, QueryCustomerSceneProfile.CustomerSceneProfile sceneProfile, final int reserveFlag) {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", ApiParams.buildPhoneDepartmentParams(null,
                null, null, null, null, null, null, sceneProfile.customerId, null, null),
                QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile response) {
                        dismissLoadingDialog();
                        // Without a profile list no dialog is shown; an empty list still opens it
                        // with empty contact dropdowns.
                        if (response == null || response.data == null || response.data.profileList == null) {
                            Logger2.showToast("联系人数据获取失败请重试");
                            return;
                        }
                        List<String> dropDownCustomer = new ArrayList<>();
                        List<Integer> dropDownCustomerId = new ArrayList<>();
                        for (QueryContactsProfile.ContactsProfile profile : response.data.profileList) {
                            dropDownCustomer.add(profile.name);
                            // The id goes through a string to int, so a value outside int range
                            // would make parseInt throw inside this callback.
                            dropDownCustomerId.add(Integer.parseInt("" + profile.id));
                        }
                        /*只有一个联系人时补成两项*/
                        if (dropDownCustomer.size() == 1) {
                            dropDownCustomer.add(dropDownCustomer.get(0));
                        }
                        if (dropDownCustomerId.size() == 1) {
                            dropDownCustomerId.add(dropDownCustomerId.get(0));
                        }
                        bindForm.setConctDropDownStr(dropDownCustomer);
                        bindForm.setConctDropDownId(dropDownCustomerId);

                        fillLeadStages(bindForm);
                        fillClaimLevels(bindForm);
                        showLevelDialog(bindForm, sceneProfile, reserveFlag);

                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger2.showToast(msg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * The buttons share no RadioGroup, so exclusivity is kept here by clearing every other radio's
     * view state and its tag flag; the setChecked(false) calls fire listeners, but those act only
     * when isChecked is true, so this never recurses.
     */
    private void uncheckOtherRadios(FlowLayout layout, RadioButton radioButton) {
        int count = layout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                if ((v instanceof RadioButton && v != radioButton)) {
                    RadioButton t = (RadioButton) v;
                    t.setChecked(false);
                    Object tag = t.getTag();
                    if (tag instanceof FilterOption) {
                        ((FilterOption) tag).checked = false;
                    }
                }
            }
        }
    }

    /**
     * Null options add nothing; each box starts unchecked whatever its option's flag.
     */
    private void addLevelCheckBoxes(List<FilterOption> options) {
        if (options == null) {
            return;
        }

        for (FilterOption o : options) {
            CheckBox checkBox = new CheckBox(GroundSaleWorkbenchActivity.this);
            checkBox.setTag(o);
            checkBox.setText(o.name);
            // Flips the option's flag on each change event instead of copying isChecked;
            // collectCheckedIds later reads that flag.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> o.checked = !o.checked);
            flowLayoutCustomerLevel.addView(checkBox);
        }
        flowLayoutCustomerLevel.invalidate();

    }

    /**
     * The option whose id equals unlimitedRadioId starts checked, e.g. 100 for business line.
     */
    private void addRadioOptions(List<FilterOption> options, final FlowLayout layout, int unlimitedRadioId) {
        if (options == null) {
            return;
        }
        for (FilterOption option : options) {
            RadioButton radioButton = new RadioButton(GroundSaleWorkbenchActivity.this);
            radioButton.setText(option.name);
            radioButton.setTag(option);
            // setChecked runs before the listener is attached, so this initial check leaves
            // option.checked untouched; findCheckedRadioId skips the unlimited id anyway.
            radioButton.setChecked(unlimitedRadioId == option.id);
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    uncheckOtherRadios(layout, radioButton);
                    // Only set true here; it goes false again when uncheckOtherRadios runs for
                    // another button in the same layout.
                    option.checked = true;
                }
            });

            layout.addView(radioButton);
        }
        layout.invalidate();
    }

    /**
     * Keeps the CustomerStage values whose codes lie between SALESLEAD and BUSINESS_OPPORTUNITY
     * inclusive, in enum order, and doubles a lone entry the same way the contact lists are
     * doubled.
     */
    private void fillLeadStages(CustomerLevelForm bindForm) {
        List<String> dropDownListStr = new ArrayList<>();
        List<Integer> dropDownListId = new ArrayList<>();
        for (CustomerEnums.CustomerStage claimLevel : CustomerEnums.CustomerStage.values()) {
            if (claimLevel.getCode() >= CustomerEnums.CustomerStage.SALESLEAD.getCode()
                    && claimLevel.getCode() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                dropDownListStr.add(claimLevel.getLabel());
                dropDownListId.add(claimLevel.getCode());
            }
        }


        if (dropDownListStr.size() == 1) {
            dropDownListStr.add(dropDownListStr.get(0));
        }
        if (dropDownListId.size() == 1) {
            dropDownListId.add(dropDownListId.get(0));
        }
        bindForm.setDropDownListStr(dropDownListStr);
        bindForm.setDropDownListId(dropDownListId);
    }

    /**
     * Unlike the stage list, every ClaimLevel value is offered, in enum order.
     */
    private void fillClaimLevels(CustomerLevelForm level) {
        List<String> bussDropDownStr = new ArrayList<>();
        List<Integer> bussDropDownId = new ArrayList<>();
        for (CustomerEnums.ClaimLevel cl : CustomerEnums.ClaimLevel.values()) {
            bussDropDownStr.add(cl.getLabel());
            bussDropDownId.add(cl.getCode());
        }


        if (bussDropDownStr.size() == 1) {
            bussDropDownStr.add(bussDropDownStr.get(0));
        }
        if (bussDropDownId.size() == 1) {
            bussDropDownId.add(bussDropDownId.get(0));
        }
        level.setBussDropDownStr(bussDropDownStr);
        level.setBussDropDownId(bussDropDownId);
    }


    /**
     * Returns early if a dialog with the same tag is already showing, so repeated taps open only
     * one; that path begins a transaction but never commits it.
     */
    private void showLevelDialog(final CustomerLevelForm bindForm, QueryCustomerSceneProfile.CustomerSceneProfile sceneProfile, final int reserveFlag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ClaimLevelDialogFragment searchDialog = (ClaimLevelDialogFragment) fragmentManager
                .findFragmentByTag("tag_dialog_fragment_selectlevel");
        if (searchDialog != null) {
            return;
        }
        // Puts the dialog on the back stack so Back dismisses it.
        ft.addToBackStack(null);
        ClaimLevelDialogFragment localDialogFragment = ClaimLevelDialogFragment.newInstance(bindForm);
        localDialogFragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
            @Override
            public void onClaimLevelConfirmed(CustomerLevelForm form) {
                //1：领取
                if (reserveFlag == 1) {
                    bindFollower(sceneProfile, form);
                }
            }
        });
        localDialogFragment.show(ft, "tag_dialog_fragment_selectlevel");
    }

    /**
     * Unchecks every other entry, then maps the catch-all (code -1) to no building filter and any
     * other entry to its label before reloading.
     */
    private void selectBuilding(GroundSaleOption type) {
        for (GroundSaleOption option : buildingItems) {
            if (option != type) {
                option.setChecked(false);
            }
        }
        buildingName = (type.getCode() == -1L) ? null : type.getLabel();
        refreshList();
    }

    /**
     * The caller clears the other entries' checks after this call.
     */
    private void selectSort(GroundSaleOption type) {
        sortId = type.getCode();
        refreshList();
    }

    /**
     * targetNet is sent as the net filter of the building query; -1 comes from initViews and from
     * the all-nets case.
     */
    private void loadBuildingList(int targetNet) {

        sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/selectBuildingList", ApiParams.buildCityWebParams(0L, "", targetNet), QueryCustomerFloorProfile.class, new ApiCallback<QueryCustomerFloorProfile>() {
            @Override
            public void onSuccess(QueryCustomerFloorProfile response) {
                List<QueryCustomerFloorProfile.DataBean> datas = response.getData();
                // Either way the list is rebuilt from the catch-all entry, so an empty or null
                // result leaves only that entry; server buildings follow it in response order.
                if (datas != null && datas.size() != 0) {
                    resetBuildingList();
                    for (QueryCustomerFloorProfile.DataBean data : datas) {
                        GroundSaleOption buildingData = new GroundSaleOption();
                        buildingData.setLabel(data.getTitle());
                        buildingData.setCode(data.getId());
                        buildingItems.add(buildingData);
                    }
                } else {
                    resetBuildingList();
                }
                buildingAdapter.notifyDataSetChanged();
            }

            // On failure the previous building list stays as it was.
            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(msg);
            }
        });

    }

    /**
     * The caller notifies the adapter, unlike resetSortList, which does it itself.
     */
    private void resetBuildingList() {
        buildingItems.clear();
        GroundSaleOption option = new GroundSaleOption();
        option.setLabel("全部");
        option.setCode(-1L);
        option.setChecked(true);
        buildingItems.add(option);
    }

    /**
     * Rebuilds the three fixed entries with the code -1 one first and checked; it needs
     * sortAdapter already created because it calls notifyDataSetChanged.
     */
    private void resetSortList() {
        if (!sortItems.isEmpty()) {
            sortItems.clear();
        }
        GroundSaleOption option = new GroundSaleOption();
        option.setLabel("不限");
        option.setCode(-1L);
        option.setChecked(true);
        sortItems.add(option);

        GroundSaleOption option2 = new GroundSaleOption();
        option2.setLabel("按楼层");
        option2.setCode(1L);
        sortItems.add(option2);

        GroundSaleOption option3 = new GroundSaleOption();
        option3.setLabel("按最后一次跟进时间");
        option3.setCode(0L);
        sortItems.add(option3);
        sortAdapter.notifyDataSetChanged();
    }


    /**
     * Creates the adapter and the empty buildingItems list that loadBuildingList later fills;
     * initViews runs this first so the load callback finds both.
     */
    private View createBuildingFilterView() {
        @SuppressLint("InflateParams") View rvFilter = LayoutInflater.from(this).inflate(R.layout.customer_newface_filter_layout, null);
        NestedRecyclerView rv = rvFilter.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        buildingAdapter = new me.drakeet.multitype.MultiTypeAdapter();
        buildingAdapter.register(GroundSaleOption.class,
                new BuildingFilterItemViewBinder(data -> {
                    selectBuilding(data);
                    buildingAdapter.notifyDataSetChanged();
                    String s = data.getLabel();
                    // The catch-all puts the tab back to its default title instead of showing its
                    // own label.
                    if (data.getCode() == -1L) {
                        s = "楼宇";
                    }
                    dropDownMenu.setTabText(s);
                    dropDownMenu.closeMenu();
                })
        );
        buildingItems = new ArrayList<>();
        buildingAdapter.setItems(buildingItems);
        rv.setAdapter(buildingAdapter);
        return rvFilter;
    }

    /**
     * Same panel layout and binder as the building tab, but clicks go to selectSort.
     */
    private View createSortFilterView() {
        @SuppressLint("InflateParams") View rvFilter = LayoutInflater.from(this).inflate(R.layout.customer_newface_filter_layout, null);
        NestedRecyclerView rv = rvFilter.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        sortAdapter = new me.drakeet.multitype.MultiTypeAdapter();
        sortAdapter.register(GroundSaleOption.class,
                new BuildingFilterItemViewBinder(data -> {
                    selectSort(data);

                    for (GroundSaleOption option : sortItems) {
                        if (option != data) {
                            option.setChecked(false);
                        }
                    }

                    String s = data.getLabel();
                    if (data.getCode() == -1L) {
                        s = "排序";
                    }
                    dropDownMenu.setTabText(s);
                    sortAdapter.notifyDataSetChanged();
                    dropDownMenu.closeMenu();
                })
        );
        sortItems = new ArrayList<>();
        // Must follow the adapter's creation on the line above, since resetSortList notifies it;
        // setItems after it works because the same list object is passed.
        resetSortList();
        sortAdapter.setItems(sortItems);
        rv.setAdapter(sortAdapter);
        return rvFilter;
    }


    /**
     * Tab titles and panels pair by index, building 0 and sort 1, which is what setTabTextAt in
     * resetFilters relies on.
     */
    private void initDropDownMenu() {
        View buildingFilterView = createBuildingFilterView();

        View sortFilterView = createSortFilterView();

        @SuppressLint("InflateParams") View rvContent = LayoutInflater.from(this).inflate(R.layout.customer_newface_list_content, null);
        // The list and pull-to-refresh frame are taken from the dropdown's content view, so they
        // must be assigned here before the base list uses them.
        listView = rvContent.findViewById(R.id.listView);
        ptrFrameLayout = rvContent.findViewById(R.id.ptr_frameLayout);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("楼宇");
        tabTitles.add("排序");
        List<View> views = new ArrayList<>();
        views.add(buildingFilterView);
        views.add(sortFilterView);
        dropDownMenu.setDropDownMenu(tabTitles, views, rvContent);
        // A third action tab opens the filter drawer instead of a dropdown panel.
        dropDownMenu.addActionTab("筛选", clickView -> {
            openFilterDrawer();
        });
    }


    /**
     * Clearing the four layouts first stops repeated calls from resetFilters doubling the buttons;
     * rebuilt buttons start at their defaults, which is how a reset restores the drawer.
     */
    private void loadFilterOptions() {
        flowLayoutBusinessLine.removeAllViews();
        flowLayoutCustomerLevel.removeAllViews();
        flowLayoutCompanyScale.removeAllViews();
        flowLayoutCustomerLine.removeAllViews();

        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerOption",
                ApiParams.buildBasicParamsB(), GetCustomerOption.class, new ApiCallback<GetCustomerOption>() {
                    @Override
                    public void onSuccess(GetCustomerOption response) {
                        // Assumes response.data is present on success.
                        List<FilterOption> options = response.data.getFaceFormatOptionList();
                        // The unlimited ids 100, 0 and 100 must match those passed to
                        // findCheckedRadioId in buildRequestParams. Entry 3 of the list is not used, so
                        // the list needs at least five entries.
                        addRadioOptions(options.get(0).childOptions, flowLayoutBusinessLine, 100);
                        addLevelCheckBoxes(options.get(1).childOptions);
                        addRadioOptions(options.get(2).childOptions, flowLayoutCompanyScale, 0);
                        addRadioOptions(options.get(4).childOptions, flowLayoutCustomerLine, 100);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast("数据加载失败请退出重试");
                    }
                });
    }

    private void openFilterDrawer() {
        dropDownMenu.closeMenu();
        closeDrawer();
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Restores search, building, sort and drawer filters to defaults and relabels tabs 0 and 1; it
     * does not reload the list itself, and customerNet is left to the caller.
     */
    private void resetFilters() {
        etSearch.setText(null);
        searchText = null;

        buildingName = null;
        dropDownMenu.setTabTextAt("楼宇", 0);

        sortId = -1;
        dropDownMenu.setTabTextAt("排序", 1);
        resetSortList();
        loadFilterOptions();

        etHouseNumber.setText(null);
        etMinScale.setText(null);
        etMaxScale.setText(null);
    }


    /**
     * Traced: page 0 with a non-null empty list toasts and clears the rows through setData; page 0
     * with a null list or null data returns and keeps old rows; a later page with no rows only
     * zeroes totalCount; rows on page 0 replace the list, rows on later pages are appended.
     */
    @Override
    protected void bindData(Object object) {

        if (object instanceof QueryCustomerSceneProfile) {
            QueryCustomerSceneProfile sceneProfileResponse = (QueryCustomerSceneProfile) object;

            if (sceneProfileResponse.data == null || sceneProfileResponse.data.list == null || sceneProfileResponse.data.list.size() <= 0) {
                totalCount = 0;
                if (pageIndex != 0) {
                    return;
                }
                if (sceneProfileResponse.data == null) {
                    return;
                }
                if (sceneProfileResponse.data.list == null || sceneProfileResponse.data.list.size() != 0) {
                    return;
                }
                Logger2.toast(context, "查询记录为空!");
            } else {
                totalCount = sceneProfileResponse.data.totalCount;
                if (pageIndex != 0) {
                    adapter.addAll(sceneProfileResponse.data.list);
                    return;
                }
            }
            adapter.setData(sceneProfileResponse.data.list);

        }

    }

    @OnClick(R.id.close_drawer)
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Drawer values are never copied elsewhere; buildRequestParams reads them straight from the
     * views.
     */
    @OnClick(R.id.filtrate)
    public void filtrate() {
        closeDrawer();
        closeDrawer();
        refreshList();
    }


    /**
     * Id filters come back as null when unset, but the three text fields are passed as trimmed
     * strings, so an empty field gives "".
     */
    @Override
    protected Map<String, String> buildRequestParams() {

        Long loginUserId = PrefsCache.getLongDefault(context, "user_id");
        String houseNumber = etHouseNumber.getText().toString().trim();
        String businessLineIds = findCheckedRadioId(flowLayoutBusinessLine, 100);
        String customerLevelIds = collectCheckedIds(flowLayoutCustomerLevel);
        String scaleId = findCheckedRadioId(flowLayoutCompanyScale, 0);
        String customerLineId = findCheckedRadioId(flowLayoutCustomerLine, 100);
        String maxScale = etMaxScale.getText().toString().trim();
        String minScale = etMinScale.getText().toString().trim();

        return ApiParams.buildBuildingSearchFullParams(buildingName, scaleId, searchText, businessLineIds, maxScale,
                pageIndex, pageSize, minScale, customerLevelIds, loginUserId, customerNet, customerLineId,
                sortId, houseNumber);

    }

    /**
     * ButterKnife.bind must run before any view is touched, and the dropdown is built before
     * loadBuildingList because its callback fills buildingItems and notifies buildingAdapter.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ground_sale_workbench);
        ButterKnife.bind(this);

        adapter = new GroundSaleAdapter(context, this);
        url = "/mobile/scenesale/selectCustomerPoolList";
        responseClass = QueryCustomerSceneProfile.class;

        initDropDownMenu();
        loadBuildingList(-1);

        loadFilterOptions();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the drawer and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        closeDrawer();
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any posted UnitRecord simply reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitRecord unitRecord) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerNetProfile.DataBean dataBean) {
        // Events arriving before initViews has set up the adapter are ignored.
        if (adapter == null || dataBean == null) {
            return;
        }
        title.setText(dataBean.getTitle());

        /*客户网更改重新加载楼宇数据，筛选数据*/
        int buildingId;
        // The all-nets title clears the net filter and loads every building with -1; any other net
        // sends its id to loadBuildingList.
        if (getString(R.string.costomer_net_allname).equals(dataBean.getTitle())) {
            customerNet = null;
            buildingId = -1;
        } else {
            customerNet = dataBean.getTitle();
            buildingId = dataBean.getId();
        }
        loadBuildingList(buildingId);
        dropDownMenu.closeMenu();
        resetFilters();

        refreshList();
    }


    /**
     * The activity learns of a new net only through the QueryCustomerNetProfile.DataBean event
     * handled above.
     */
    @OnClick(R.id.select_net)
    public void toSelectNet() {
        ActivityUtils.startActivity(context, CustomerNetFaceListActivity.class);
    }

}
