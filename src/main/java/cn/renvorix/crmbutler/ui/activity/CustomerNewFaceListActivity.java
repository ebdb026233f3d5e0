/*
 * Shows a paged list of customer-pool scene profiles and lets the user filter it, search it and
 * claim a customer. initViews sets the endpoint, response class and adapter, and the overrides
 * buildRequestParams and bindData turn the current filter state into a query and the reply into
 * adapter rows. The filter tab, the net and floor events and the search box all write shared
 * fields and then call refreshList. Claiming runs in a fixed chain: onSceneProfileClick,
 * loadContactsForClaim, the three option fillers, showClaimLevelDialog, then bindFollower.
 * EventBus registration in initViews is paired with unregistration in onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import cn.renvorix.crmbutler.ui.activity.followup.AddFollowUpRecordActivity;
import cn.renvorix.crmbutler.ui.adapter.GroundSaleAdapter;
import cn.renvorix.crmbutler.ui.adapter.CustomerToolsAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.SceneProfileClickListener;
import cn.renvorix.crmbutler.ui.view.AnchoredPopupWindow;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckFaceListFilterTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerNewFaceListActivity extends BaseListActivity implements SceneProfileClickListener {

    @BindView(R.id.switch_search)
    ImageView switch_search;
    @BindView(R.id.title)
    TextView title;


    @BindString(R.string.appointment_success_title)
    String appointment_success_title;
    @BindString(R.string.appointment_success_tip)
    String appointment_success_tip;

    /**
     * The single filter view; its option list, with the checked flags the user sets, is what
     * buildRequestParams reads on every request.
     */
    private CheckFaceListFilterTabView filterTabView;
    /**
     * Parallel to tabViews: the title at index i labels the view at index i, and both hold exactly
     * one entry, the filter tab at index 0.
     */
    private ArrayList<String> tabTitles;
    private String filterTabTitle = "筛选";
    private ArrayList<View> tabViews = new ArrayList<>();
    private AnchoredPopupWindow addNewPopup;
    private View popupContentView;
    /**
     * Set by the net event; null whenever the "all" label is chosen, and passed unchanged as the
     * net-name request parameter.
     */
    private String netName = null;
    /**
     * Set by the floor event; null until a floor is chosen, since nothing in this class resets it
     * afterwards.
     */
    private String floorName = null;
    /**
     * Copied from the filter view's scaleMax on confirm and sent as the net id on every later
     * request.
     */
    private String selectedNetId;
    /**
     * Copied from the filter view's scaleMin on confirm and sent as the floor id on every later
     * request.
     */
    private String selectedFloorId;

    @Override
    protected void initViews() {

        // binding
        setContentView(R.layout.customer_newface_list_activity);
        ButterKnife.bind(this);
        // The activity passes itself as the SceneProfileClickListener, so row taps come back
        // through onSceneProfileClick.
        adapter = new GroundSaleAdapter(context, this);

        // The endpoint and the response class go together: bindData only handles responses that
        // are QueryCustomerSceneProfile instances.
        url = "/mobile/scenesale/selectCustomerPoolList";
        responseClass = QueryCustomerSceneProfile.class;

        filterTabView = new CheckFaceListFilterTabView(this);

        tabViews.add(filterTabView);


        tabTitles = new ArrayList<>();
        tabTitles.add(filterTabTitle);

        // Titles and views must stay the same length and order, because indexOfTabView maps a view
        // back to this position.
        expandTabView.setItems(tabTitles, tabViews);
        setupFilterListener();
        // Starts the filter option request here, so the filter view stays empty until that reply
        // arrives.
        loadCustomerOptions();
        // Registers for the three onEvent handlers below; onDestroy unregisters, so the
        // registration count stays balanced.
        EventBus.getDefault().register(this);
    }

    private void onFilterTabClicked(View v, String titleStr) {
        expandTabView.dismissPopup();
        // Looks up the tab by identity. Only the filter tab at index 0 triggers a reload; an
        // unknown view gives -1 and only closes the popup.
        int position = indexOfTabView(v);
        if (position == 0) {
            refreshList();
        }
    }

    /**
     * Claims one customer for the logged-in user, using the levels chosen in the dialog. The
     * customer id goes in a one-element list, and the user id is read from the prefs cache under
     * "user_id".
     */
    private void bindFollower(final QueryCustomerSceneProfile.CustomerSceneProfile profile, CustomerLevelForm customerLevelForm) {
        showLoadingDialog("正在加载", false);
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(profile.customerId);
        Long userId = PrefsCache.getLongDefault(context, "user_id");

        try {
            // buildFollowerParams can throw ParamMissingException when the form lacks a value. In
            // that case no request is sent and the catch block closes the loading dialog itself.
            NetController.postWithEvent(
                    "/mobile/trace/bindFollower",
                    ApiParams.buildFollowerParams(customerIds,
                            userId,
                            true,
                            customerLevelForm.getAfterLevelId(),
                            customerLevelForm.getConctSelectId(),
                            customerLevelForm.getBussSelectId(),
                            customerLevelForm.getBusinessOpport(),
                            -5),
                    CustomerBinderResult.class,
                    new ApiCallback<CustomerBinderResult>() {
                        @Override
                        public void onSuccess(CustomerBinderResult result) {
                            dismissLoadingDialog();
                            Logger2.toast(context, "领取成功!");
                            // The success toast always shows, but the list reloads only when the
                            // reply carries a privateSeaType; otherwise the claimed row stays
                            // visible.
                            if (result != null && result.data != null && result.data.privateSeaType != null) {
                                refreshList();
                            }

                        }

                        @Override
                        public void onFailure(String errMsg) {
                            dismissLoadingDialog();
                            Logger2.toast(context, errMsg);

                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.toast(context, "领取信息不完整,请重新选择");
            e.printStackTrace();
        }

    }

    /**
     * Fills the business dropdown of the claim form with every ClaimLevel label and code, in enum
     * order.
     */
    private void fillClaimLevelOptions(CustomerLevelForm level) {
        ArrayList<String> claimLevelDropDownStr = new ArrayList<String>();
        ArrayList<Integer> claimLevelDropDownId = new ArrayList<Integer>();
        for (CustomerEnums.ClaimLevel claimLevel : CustomerEnums.ClaimLevel.values()) {
            claimLevelDropDownStr.add(claimLevel.getLabel());
            claimLevelDropDownId.add(claimLevel.getCode());
        }

        // A single entry is duplicated, so a one-level list such as ["A"] becomes ["A","A"]; an
        // empty list stays empty. The same rule is applied to the contact and stage lists.
        if (claimLevelDropDownStr.size() == 1) {
            claimLevelDropDownStr.add(claimLevelDropDownStr.get(0));
        }
        if (claimLevelDropDownId.size() == 1) {
            claimLevelDropDownId.add(claimLevelDropDownId.get(0));
        }
        level.setBussDropDownStr(claimLevelDropDownStr);
        level.setBussDropDownId(claimLevelDropDownId);
    }

    /**
     * 公客领取拉取联系人
     *
     * @param customerBean 客户信息
     */
    private void loadContactsForClaim(final CustomerLevelForm level, final QueryCustomerSceneProfile.CustomerSceneProfile customerBean, final int type) {

        showLoadingDialog("正在加载数据", true);
        // Queries contacts by customer id only; every other filter argument is null.
        sendRequestWithBaseUrl(
                Method.POST,
                "/mobile/trace/queryContactsProfile",
                ApiParams.buildPhoneDepartmentParams(
                        null, null, null,
                        null, null, null, null
                        , customerBean.customerId, null, null
                ),
                QueryContactsProfile.class,
                new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile response) {
                        dismissLoadingDialog();
                        // The dialog opens only when a contact list arrives. A null response, data
                        // or list shows a toast and ends the claim flow here.
                        if (response != null && response.data != null && response.data.profileList != null) {
                            ArrayList<String> conctListName = new ArrayList<>();
                            ArrayList<Integer> conctListId = new ArrayList<>();
                            for (QueryContactsProfile.ContactsProfile contacts : response.data.profileList) {
                                conctListName.add(contacts.name);
                                // Each id goes through its string form into an int, so the id must
                                // be within int range or parseInt throws.
                                conctListId.add(Integer.parseInt(contacts.id + ""));
                            }
                            if (conctListName.size() == 1) {
                                conctListName.add(conctListName.get(0));
                            }
                            if (conctListId.size() == 1) {
                                conctListId.add(conctListId.get(0));
                            }
                            level.setConctDropDownStr(conctListName);
                            level.setConctDropDownId(conctListId);

                            // All three dropdowns (contacts, follow stage, claim level) must be
                            // set on the form before the dialog fragment is built from it.
                            fillFollowLevelOptions(level);
                            fillClaimLevelOptions(level);
                            showClaimLevelDialog(level, customerBean, type);
                        } else {
                            Logger2.showToast("联系人数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // The toast is shown before the loading dialog is dismissed; both happen
                        // on any request failure.
                        Logger2.showToast(errMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Compares references rather than equals, so only the exact view instance stored in tabViews
     * matches.
     */
    private int indexOfTabView(View v) {
        for (int i = 0; i < tabViews.size(); i ++) {
            if (tabViews.get(i) == v) {
                return  i;
            }
        }
        return -1;
    }

    /**
     * Keeps only the customer stages whose code lies between SALESLEAD and BUSINESS_OPPORTUNITY,
     * both ends included, in enum order, as the follow-stage dropdown.
     */
    private void fillFollowLevelOptions(final CustomerLevelForm level) {
        ArrayList<String> dropDownListStr = new ArrayList<>();
        ArrayList<Integer> dropDownListId = new ArrayList<Integer>();
        for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
            if (customerStage.getCode() >= CustomerEnums.CustomerStage.SALESLEAD.getCode() &&
                    customerStage.getCode() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                dropDownListStr.add(customerStage.getLabel());
                dropDownListId.add(customerStage.getCode());
            }
        }

        if (dropDownListStr.size() == 1) {
            dropDownListStr.add(dropDownListStr.get(0));
        }
        if (dropDownListId.size() == 1) {
            dropDownListId.add(dropDownListId.get(0));
        }

        level.setDropDownListStr(dropDownListStr);
        level.setDropDownListId(dropDownListId);

    }


    /**
     * 展示领取等级选择弹窗
     *
     * @param type 1:领取
     */
    private void showClaimLevelDialog(CustomerLevelForm level, final QueryCustomerSceneProfile.CustomerSceneProfile profile, final int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            final FragmentTransaction fm = fragmentManager.beginTransaction();
            // An existing fragment with this tag means a dialog is already open, so repeated taps
            // do not stack a second dialog or a second claim.
            ClaimLevelDialogFragment levelDialogFragment = (ClaimLevelDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_selectlevel");
            if (levelDialogFragment != null) {
                return;
            }
            // Added to the back stack, so the back key removes the dialog before it reaches the
            // activity's own onBackPressed.
            fm.addToBackStack(null);
            levelDialogFragment = ClaimLevelDialogFragment.newInstance(level);
            levelDialogFragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
                @Override
                public void onClaimLevelConfirmed(CustomerLevelForm customerLevelForm) {

                    // Only type 1 (claim) leads to bindFollower. Any other type closes the dialog
                    // without a request.
                    if (type == 1) {
                        bindFollower(profile, customerLevelForm);
                    }
                }
            });
            // show(fm, tag) runs first as an argument and commits the transaction; VdsAgent then
            // receives the same fragment, transaction, tag and the returned commit id.
            VdsAgent.showDialogFragment(levelDialogFragment, fm, "tag_dialog_fragment_selectlevel", levelDialogFragment.show(fm, "tag_dialog_fragment_selectlevel"));
        }
    }

    private void loadCustomerOptions() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerOption", ApiParams.buildBasicParamsB(), GetCustomerOption.class,
                new ApiCallback<GetCustomerOption>() {
                    @Override
                    public void onSuccess(GetCustomerOption getCustomerOption) {
                        // The option data is read without a null check on data, so the reply must
                        // contain it.
                        List<FilterOption> dataSource = getCustomerOption.data.getFaceFormatOptionList();
                        List<FilterOption> header = new ArrayList<>();
                        header.addAll(dataSource);
                        // The filter view receives its own list holding the same option objects.
                        // The checked flags set in the view are what buildRequestParams later reads.
                        filterTabView.setmBaseFilterOptionList(header);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast("数据加载失败请退出重试");
                    }
                });
    }

    private void setupFilterListener() {
        filterTabView.setOnSelectListener(new CheckFaceListFilterTabView.OnSelectListener() {
            @Override
            public void onConfirm() {
                // Both ids must be copied before onFilterTabClicked, because refreshList leads to
                // buildRequestParams, which reads selectedNetId and selectedFloorId for the new
                // request.
                selectedNetId = filterTabView.scaleMax;
                selectedFloorId = filterTabView.scaleMin;
                onFilterTabClicked(filterTabView, filterTabTitle);
            }

            @Override
            public void onClear() {
                // Clearing only closes the popup; selectedNetId, selectedFloorId and the list are
                // left as they were.
                expandTabView.dismissPopup();
            }

        });
    }

    private void showAddNewPopup() {
        // The popup and its content view are inflated once and then reused. The dismiss listener,
        // adapter and item listener are replaced on each call.
        if (addNewPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupContentView = layoutInflater.inflate(R.layout.add_new_popupwindow, null);
            addNewPopup = new AnchoredPopupWindow(this, popupContentView, ContextUtil.dp2px(158), ContextUtil.dp2px(138));
        }
        addNewPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set when the popup opens, however the popup gets closed.
                setWindowAlpha(1f);
            }
        });
        ListView popListView = (ListView) popupContentView.findViewById(R.id.pop_list);
        BaseListAdapter<Integer> adapter = new CustomerToolsAdapter(context);

        List<Integer> itemDatas = new ArrayList<>();
        itemDatas.add(R.string.costomer_search_costomername);
        itemDatas.add(R.string.costomer_search_floorname);
        itemDatas.add(R.string.crm_fragment_folowup);
        adapter.setData(itemDatas);

        popListView.setAdapter(adapter);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list item is a string resource id, so the switch dispatches on that id
                // rather than on the row position.
                int titleRes = (int) parent.getAdapter().getItem(position);
                switch (titleRes) {
                    case R.string.costomer_search_costomername:
                        addNewPopup.dismiss();
                        toSearch();
                        // Switches the header into search mode. onBackPressed reverses these
                        // visibility changes and reloads the list.
                        etSearch.setVisibility(View.VISIBLE);
                        etSearch.setHint("请输入客户名称进行查询");
                        switch_search.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        break;
                    case R.string.costomer_search_floorname:
                        addNewPopup.dismiss();
                        // Opens the floor list with id 0.
                        CustomerFaceFloorListActivity.start(context, 0L);
                        break;

                    case R.string.crm_fragment_folowup:
                        addNewPopup.dismiss();
                        AddFollowUpRecordActivity.start(context);
                        break;
                }
            }
        });
        // Opening only when the popup is hidden keeps the dimming paired with one dismiss.
        if (!addNewPopup.isShowing()) {
            addNewPopup.toggleDropDown(switch_search, 165 + 10, 2 + 10);
            setWindowAlpha(0.5f);
        }
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the whole window's alpha, not just its background; 1f is fully opaque and 0.5f
        // is half transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onSceneProfileClick(QueryCustomerSceneProfile.CustomerSceneProfile customer, int clickType) {
        if (null == customer || !(customer instanceof QueryCustomerSceneProfile.CustomerSceneProfile)) {
            return;
        }

        // clickType 1 opens the detail screen; 2 starts the claim chain with an empty form. Any
        // other value is ignored.
        if (clickType == 1) {
            openCustomerDetail(customer.customerId, context);
        } else if (clickType == 2) {
            CustomerLevelForm level = new CustomerLevelForm();
            // The 1 passed here is the claim type that showClaimLevelDialog later checks before
            // calling bindFollower.
            loadContactsForClaim(level, customer, 1);
        }
    }

    @Override
    protected void bindData(Object response) {
        if (response instanceof QueryCustomerSceneProfile) {
            QueryCustomerSceneProfile baseResponse = (QueryCustomerSceneProfile) response;
            // With rows: totalCount is taken from the reply, a later page (pageIndex > 0) is
            // appended, and page 0 falls through to replace the adapter data.
            if (baseResponse.data != null && baseResponse.data.list != null && baseResponse.data.list.size() > 0) {
                totalCount = baseResponse.data.totalCount.intValue();
                if (pageIndex != 0) {
                    adapter.addAll(baseResponse.data.list);
                    return;
                }
            } else {
                // With no rows, totalCount becomes 0. A later page is left unchanged, and so is a
                // reply whose data or list is null.
                totalCount = 0;
                if (pageIndex != 0) {
                    return;
                }
                if (null == baseResponse.data) {
                    return;
                }
                if (null == baseResponse.data.list || baseResponse.data.list.size() != 0) {
                    return;
                }
                // Reached only for page 0 with a non-null empty list: after the toast, setData
                // with that empty list clears the old rows.
                Logger2.toast(context, "查询记录为空!");
            }

            adapter.setData(((QueryCustomerSceneProfile) response).data.list);
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        List<FilterOption> dataSource = filterTabView.getmBaseFilterOptionList();
        String status = null;
        String customerName = null;
        String spaceNatureTypeNos = null;
        String customerGrade = null;
        StringBuffer buffer = null;
        // Filter groups are read by position: 0 status, 1 space types, 2 grade, 4 customer name.
        // Group 3 and any later group are never read.
        for (int i = 0; i < dataSource.size(); i ++) {
            if (dataSource.get(i).childOptions == null) {
                continue;
            }
            for (FilterOption filterOption : dataSource.get(i).childOptions) {
                if (filterOption.checked) {
                    if (i == 0) {
                        // Id 100 in the status group means no status filter. If several items are
                        // checked, the last one checked wins.
                        status = filterOption.id == 100 ? null : String.valueOf(filterOption.id);
                    } else if (i == 1) {
                        if (buffer == null) {
                            buffer = new StringBuffer();
                        }
                        // Multiple space types are joined with a trailing comma; checked ids 3 and
                        // 7 give "3,7,". With none checked, the parameter stays null.
                        buffer.append(filterOption.id).append(",");
                    } else if (i == 2) {
                        // Grade id 0 means no grade filter and is sent as null.
                        customerGrade = filterOption.id == 0 ? null : String.valueOf(filterOption.id);
                    } else if (i == 4) {
                        customerName = filterOption.id == 100 ? null : String.valueOf(filterOption.id);
                    }
                }
            }
        }

        // Mixes the checked filters with the shared fields: floorName, netName, searchText, the
        // selected net and floor ids, and the paging position.
        return ApiParams.buildBuildingSearchFullParams(floorName, customerGrade, searchText, status, selectedNetId,
                pageIndex, pageSize, selectedFloorId, buffer != null ? buffer.toString() : spaceNatureTypeNos, userId, netName,customerName,
                0L,null);
    }


    @Override
    public void onBackPressed() {

        // Back handling follows this order: close the filter popup, then hide the keyboard, then
        // leave search mode, and only then leave the screen.
        if (expandTabView != null && expandTabView.dismissPopup()) {
            return;
        }
        if (hideKeyboard()) {
            return;
        }


        if (etSearch != null && etSearch.getVisibility() == View.VISIBLE) {
            etSearch.setVisibility(View.GONE);
            if (switch_search != null) {
                switch_search.setVisibility(View.VISIBLE);
            }

            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }

            // Leaving search mode reloads the list so the results no longer reflect the search
            // text.
            refreshList();
            return;
        }

        finish();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitRecord unitRecord) {

        // Any UnitRecord event reloads the current list; the event's content is not read.
        refreshList();

    }

    /**
     * 选择楼栋
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerFloorProfile.DataBean dataBean) {

        if (dataBean != null) {
            // The floor title becomes the floor-name filter for every request from now on; a null
            // event is ignored.
            floorName = dataBean.getTitle();
            refreshList();
        }

    }


    /**
     * 选择网络
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerNetProfile.DataBean dataBean) {
        // Events can arrive before initViews has created the adapter. They are
        // ignored until it exists.
        if (adapter == null) {
            return;
        }

        if (dataBean == null) {
            return;
        }

        // The header shows the chosen title even when it is the "all" label, which clears the net
        // filter below.
        title.setText(dataBean.getTitle());

        // Matching the "all" string resource sets netName to null, so no net name is sent in the
        // request.
        if (getString(R.string.costomer_net_allname).equals(dataBean.getTitle())) {
            netName = null;
        }else {
            netName = dataBean.getTitle();
        }

        refreshList();

    }

    @OnClick(R.id.title)
    public void toSelectNet() {
        // Opens the net list screen from the header title tap.
        ActivityUtils.startActivity(context, CustomerNetFaceListActivity.class);
    }

    @OnClick(R.id.switch_search)
    public void toSexDialog() {
        // The switch_search icon opens the popup holding the name search, floor list and follow-up
        // entries.
        showAddNewPopup();
    }
}
