/*
 * Shows a paged list of collected customers through the base list activity and lets the user claim
 * one of them. A claim runs in a fixed order: fetch the customer's contacts profile, fill the
 * form's three parallel drop-down pairs (contacts, claim levels, stage range), show the level
 * dialog, then, once the user confirms, post a bind-follower request. After that request succeeds,
 * page 0 is reloaded and a success dialog names the returned stage. Search text can be pre-filled
 * from the launch intent, and EventBus events reload or refresh the list while the activity is
 * registered between initViews and onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.event.HintRecord;
import cn.renvorix.crmbutler.entity.event.UnitRecord;
import cn.renvorix.crmbutler.entity.trace.CostomerCollectionListEnty;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.ui.adapter.CustomerCollectionAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.SaleCollectClickListener;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 客户收藏页    /mobile/saleCollect/saleCollectList
 */
public class CollectionCostomerListActivity extends BaseListActivity implements SaleCollectClickListener {

    /**
     * Resource strings injected by ButterKnife.bind in initViews, so they are null before it runs;
     * the title is used as the success dialog's heading.
     */
    @BindString(R.string.bind_success_title)  String bind_success_title;
    @BindString(R.string.bind_success_tip)  String bind_success_tip;

    /**
     * The form and dialog are only built when the response, its data and its profile list are all
     * non-null; otherwise a toast is shown. The loading dialog is dismissed on both the success
     * and the failure path.
     */
    private void loadContactsProfile(CustomerLevelForm input,
                                     final CostomerCollectionListEnty.DataBean.SaleCollectListBean sale) {
        showLoadingDialog("正在加载数据", true);
        // Of the ten arguments only the customer id is set; every other one is passed as null.
        Map<String, String> params = ApiParams.buildPhoneDepartmentParams(null, null, null,
                null, null, null, null, sale.getCustomerId(), null, null);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", params,
                QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile queryContactsProfile) {
                        dismissLoadingDialog();

                        if (queryContactsProfile != null && queryContactsProfile.data != null && queryContactsProfile.data.profileList != null) {
                            List<String> contactsName = new ArrayList<>();
                            List<Integer> contactsId = new ArrayList<>();
                            for (QueryContactsProfile.ContactsProfile profile : queryContactsProfile.data.profileList) {
                                contactsName.add(profile.name);
                                // The id is turned into text and parsed as an int, so it must be
                                // numeric and fit in int range or parseInt throws.
                                contactsId.add(Integer.parseInt("" + profile.id));
                            }
                            // A single-entry list is padded by repeating its entry, for example
                            // ["A"] becomes ["A","A"]; lists with zero or two or more entries are
                            // left as they are. The same padding is applied to every drop-down
                            // pair in this class.
                            if (contactsName.size() == 1) {
                                contactsName.add(contactsName.get(0));
                            }
                            if (contactsId.size() == 1) {
                                contactsId.add(contactsId.get(0));
                            }
                            input.setConctDropDownStr(contactsName);
                            input.setConctDropDownId(contactsId);

                            // Both fills run before the dialog is created, because newInstance
                            // receives this already filled form.
                            fillPrivateSeaTypes(input);
                            fillClaimLevels(input);
                            showClaimLevelDialog(input, sale);
                        } else {
                            Logger2.showToast("联系人数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Logger2.showToast(errorMessage);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Adds one label and one code per ClaimLevel constant, in declaration order, so index i of
     * both lists describes the same level.
     */
    private void fillClaimLevels(CustomerLevelForm input) {
        List<String> levelLabels = new ArrayList<>();
        List<Integer> levelCodes = new ArrayList<>();
        for (CustomerEnums.ClaimLevel value : CustomerEnums.ClaimLevel.values()) {
            levelLabels.add(value.getLabel());
            levelCodes.add(value.getCode());
        }
        if (levelLabels.size() == 1) {
            levelLabels.add(levelLabels.get(0));
        }
        if (levelCodes.size() == 1) {
            levelCodes.add(levelCodes.get(0));
        }
        input.setBussDropDownStr(levelLabels);
        input.setBussDropDownId(levelCodes);
    }

    /**
     * Keeps only the stages whose code lies in the inclusive range from SALESLEAD to
     * BUSINESS_OPPORTUNITY. For example, if those codes were 1 and 3, stages coded 1, 2 and 3
     * would be kept and a stage coded 0 or 4 would be skipped. Labels and codes stay
     * index-aligned.
     */
    private void fillPrivateSeaTypes(CustomerLevelForm input) {
        List<String> privateSeaTypes = new ArrayList<>();
        List<Integer> privateSeaTypeCodes = new ArrayList<>();
        for (CustomerEnums.CustomerStage value : CustomerEnums.CustomerStage.values()) {
            if (value.getCode() < CustomerEnums.CustomerStage.SALESLEAD.getCode()
                    || value.getCode() > CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                continue;
            }
            privateSeaTypes.add(value.getLabel());
            privateSeaTypeCodes.add(value.getCode());
        }
        if (privateSeaTypes.size() == 1) {
            privateSeaTypes.add(privateSeaTypes.get(0));
        }
        if (privateSeaTypeCodes.size() == 1) {
            privateSeaTypeCodes.add(privateSeaTypeCodes.get(0));
        }
        input.setDropDownListStr(privateSeaTypes);
        input.setDropDownListId(privateSeaTypeCodes);
    }

    /**
     * Returns without showing anything if a dialog with this tag is already attached, so repeated
     * taps do not stack dialogs.
     */
    private void showClaimLevelDialog(final CustomerLevelForm input,
                                      final CostomerCollectionListEnty.DataBean.SaleCollectListBean sale) {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm == null){
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ClaimLevelDialogFragment previousDialog = (ClaimLevelDialogFragment) fm
                .findFragmentByTag("tag_dialog_fragment_selectlevel");
        if (previousDialog != null) {
            return;
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        ClaimLevelDialogFragment newFragment = ClaimLevelDialogFragment
                .newInstance(input);
        newFragment
                .setListener(new ClaimLevelDialogFragment.ConfirmListener() {
                    @Override
                    public void onClaimLevelConfirmed(CustomerLevelForm inputa) {
                        // The bind request uses the form handed back by the dialog on confirm, not
                        // the input passed into this method.
                        bindCustomerToFollower(sale, inputa);
                    }
                });
        // show commits the transaction and returns its back stack id before VdsAgent is called, so
        // the dialog is shown by that show call.
        VdsAgent.showDialogFragment(newFragment, ft, "tag_dialog_fragment_selectlevel", newFragment.show(ft, "tag_dialog_fragment_selectlevel"));
    }

    /**
     *
     * @param sale            项目bean
     * @param levelForm        二级阶段层级
     */
    private void bindCustomerToFollower(CostomerCollectionListEnty.DataBean.SaleCollectListBean sale, CustomerLevelForm levelForm) {
        // Sends a list holding exactly one customer id, together with the current user id read
        // from preferences under "user_id".
        showLoadingDialog("正在加载", false);
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(sale.getCustomerId());
        final Long seq = PrefsCache.getLongDefault(context,"user_id");
        try {
            // If building the parameters throws ParamMissingException, the catch dismisses the
            // loading dialog and no request is sent.
            NetController.postWithEvent("/mobile/trace/bindFollower",
                    ApiParams.buildFollowerParams(customerIds, seq,
                            true, levelForm.getAfterLevelId(), levelForm.getConctSelectId(), levelForm.getBussSelectId(),
                            levelForm.getBusinessOpport(), -3), CustomerBinderResult.class, new ApiCallback<CustomerBinderResult>() {
                        @Override
                        public void onSuccess(CustomerBinderResult customerBinderResult) {
                            dismissLoadingDialog();
                            Logger2.toast(context, "领取成功!");

                            // Page 0 is reloaded on every success, before the result body is
                            // inspected.
                            loadPage(0);
                            if (customerBinderResult != null
                                    && customerBinderResult.data != null
                                    && customerBinderResult.data.privateSeaType != null) {
                                CustomerEnums.CustomerStage[] values = CustomerEnums.CustomerStage.values();
                                int size = values.length;
                                for (int i = 0; i < size; i++) {
                                    CustomerEnums.CustomerStage stage = values[i];
                                    // The first stage whose code equals the returned
                                    // privateSeaType supplies the label for the message. If no
                                    // stage matches, or privateSeaType is null, no success dialog
                                    // appears.
                                    if (stage.getCode() ==  customerBinderResult.data.privateSeaType.intValue()
                                    ) {
                                        String content = "客户已成功认领至【" + stage.getLabel() + "】阶段";
                                        showSuccessDialog(content);
                                        break;
                                    }
                                }
                                return;
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            dismissLoadingDialog();
                            Logger2.toast(context, errorMessage);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Uses the same tag guard as the claim dialog, so an already attached success dialog blocks a
     * second one.
     */
    private void showSuccessDialog(String contents){
        final FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        SuccessDialogFragment previousDialog = (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_success");
        if (previousDialog != null) {
            return;
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = SuccessDialogFragment
                .newInstance(bind_success_title, contents);
        VdsAgent.showDialogFragment(newFragment, ft, "tag_dialog_fragment_success", newFragment.show(ft, "tag_dialog_fragment_success"));
    }

    /**
     * A data URI takes precedence over the extra. With a URI, the search box is shown even when
     * customerName is empty. With only an extra, the box is shown only when the extra is
     * non-empty. Exceptions raised while reading the URI, such as the
     * UnsupportedOperationException that Uri throws for opaque URIs, are swallowed.
     */
    private void applyIntentSearch(){
        if (getIntent() != null){
            if (getIntent().getData() != null){
                Uri data = getIntent().getData();
                try {
                    String customerName = data.getQueryParameter("customerName");
                    if (etSearch != null) {
                        if (ibtSearch != null){
                            ibtSearch.setVisibility(View.GONE);
                        }
                        etSearch.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(etSearch, View.VISIBLE);
                        if (!TextUtils.isEmpty(customerName)) {
                            etSearch.setText(customerName);
                        }
                    }
                }catch (Exception e){}
            }else {
                String stringExtra = getIntent().getStringExtra("customerName");
                if (!TextUtils.isEmpty(stringExtra)
                        && etSearch != null){
                    if (ibtSearch != null){
                        ibtSearch.setVisibility(View.GONE);
                    }
                    etSearch.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(etSearch, View.VISIBLE);
                    etSearch.setText(stringExtra);
                }
            }
        }
    }

    @Override
    protected void bindData(Object result) {
        // Results of any other type are ignored. An empty or missing list only toasts on the first
        // page and leaves the adapter untouched. A non-empty list updates totalCount, then
        // replaces the data on page 0 or appends it on later pages.
        if (result instanceof CostomerCollectionListEnty) {
            CostomerCollectionListEnty enty = (CostomerCollectionListEnty) result;

            if (enty.getData() == null || enty.getData().getSaleCollectList() == null || enty.getData().getSaleCollectList().size() <= 0) {
                if (pageIndex == 0) {
                    Logger2.toast(context, "查询记录为空!");
                }
            } else {
                totalCount = enty.getData().getTotal();
                if (pageIndex == 0) {
                    adapter.setData(enty.getData().getSaleCollectList());
                } else {
                    adapter.addAll(enty.getData().getSaleCollectList());
                }
            }

        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Search text and paging come from base-class fields, so each page request carries the
        // current filter.
        return ApiParams.buildCustomerNameParams(searchText, pageIndex, pageSize);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind so that the bound views and strings
        // exist.
        setContentView(R.layout.common_list_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        adapter = new CustomerCollectionAdapter(context);
        ((CustomerCollectionAdapter) adapter).setSelectedItem(this);

        // Base list activity fields, set here to the collection endpoint and its response type.
        url = "/mobile/saleCollect/saleCollectList";
        responseClass = CostomerCollectionListEnty.class;
        tvTitle.setText("客户收藏");
        tvTitle.setCompoundDrawables(null, null, null, null);
        tvTitle.setClickable(false);
        // Runs after binding because it reads and changes etSearch and ibtSearch.
        applyIntentSearch();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it, EventBus would keep a reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A HintRecord reloads from page 0 on the main thread, while a UnitRecord calls refreshList
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HintRecord visit) {
        loadPage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitRecord updateRecord) {
        refreshList();
    }

    @Override
    public void onSaleCollectClick(CostomerCollectionListEnty.DataBean.SaleCollectListBean bean, int type) {
        // Type 2 starts the claim flow with a fresh form; type 1 and any other value do nothing.
        switch (type){
            case 1:
                break;
            case 2:
                loadContactsProfile(new CustomerLevelForm(), bean);
                break;
        }
    }
}
