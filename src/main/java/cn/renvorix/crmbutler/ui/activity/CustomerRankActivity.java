/*
 * Shows a paged customer list fetched from the server and runs four per-row actions through chains
 * of requests and dialogs. A row click comes back through onRankProfileClick, and its position
 * code picks one chain. Apply loads contacts, opens the address dialog, then posts the scene
 * apply. Claim loads contacts, opens the level dialog, then calls bindFollower. Collect posts
 * directly, and transfer loads the scale status, then buildings, opens the floor dialog, then
 * binds a building. Each dialog chain passes one fresh CustomerLevelForm forward, filling its
 * dropdown lists before the dialog opens and reading the user's picks after confirm; results patch
 * the clicked row and redraw the adapter, or reload the list.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.ScaleStatusEnty;
import cn.renvorix.crmbutler.entity.event.UnitRecord;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.trace.IdResponse;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankProfile;
import cn.renvorix.crmbutler.ui.adapter.CustomerRankAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.RankProfileClickListener;
import cn.renvorix.crmbutler.ui.view.ApplyAddressLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.SelectFloorDialogFragment;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter, paging fields, loading dialog and request helpers used below are inherited from
 * BaseListActivity; the activity also acts as its adapter's row-click listener.
 */
public class CustomerRankActivity extends BaseListActivity implements RankProfileClickListener {

    /**
     * Injected by ButterKnife.bind in initViews; used as the title of the success dialog after a
     * claim.
     */
    @BindString(R.string.bind_success_title)
    String bind_success_title;

    @BindString(R.string.bind_success_tip)
    String bind_success_tip;

    /**
     * pos is handled as an action code, not a list index: 1 apply, 2 claim, 3 collect, 4 transfer
     * to scene sale; any other value does nothing.
     */
    @Override
    public void onRankProfileClick(QueryCustomerRankProfile.CustomerRankProfile profile, int pos) {

        CustomerLevelForm claimForm,applyForm;
        switch (pos) {
            // Apply and claim share the contact lookup; the last argument tells
            // loadContactsAndShow which dialog to open once contacts arrive.
            case 1:
                applyForm = new CustomerLevelForm();
                loadContactsAndShow(applyForm, profile,1);
                break;
            case 2:
                claimForm = new CustomerLevelForm();
                loadContactsAndShow(claimForm, profile,2);
                break;
            case 3:
                collectCustomer(profile);
                break;

            // The transfer chain reads the scale audit status first, then loads the building list
            // before any dialog appears.
            case 4:
                loadScaleStatus(profile);
                break;
            default:
                break;
        }

    }

    @Override
    protected void bindData(Object netData) {
        // A response whose list is empty changes nothing, so a reload that returns no rows leaves
        // the earlier rows on screen.
        if (netData != null && netData instanceof QueryCustomerRankProfile) {
            QueryCustomerRankProfile profile = (QueryCustomerRankProfile) netData;
            if (profile.data != null && profile.data.list.size() > 0) {

                // Page 0 replaces the adapter contents and any later page appends to them.
                totalCount = profile.data.total.intValue();
                if (pageIndex == 0) {
                    adapter.setData(profile.data.list);
                } else {
                    adapter.addAll(profile.data.list);
                }

            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // The page number is derived from how many rows are already loaded, using integer
        // division: with pageSize 10 and 25 rows loaded, 1 + 25 / 10 = 3; an empty or missing
        // adapter gives page 1.
        return ApiParams.buildCompanyPageParams(searchText, 1 + (adapter == null || adapter.getCount() == 0 ? 0 : adapter.getCount() / pageSize), pageSize);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.customer_rank_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so UnitRecord events reach onEvent only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        adapter = new CustomerRankAdapter(context);
        ((CustomerRankAdapter) adapter).setSelectedItem(this);
        url = "/mobile/trace/querySJudgementList";
        // Must match the type bindData tests with instanceof, otherwise no rows are ever bound.
        responseClass = QueryCustomerRankProfile.class;
        // Makes the submit button visible; its click is routed to subMit.
        findViewById(R.id.submit_tx).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshList can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitRecord event) {
        refreshList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A successful submit in showSubmitDialog starts this activity again; when that intent is
        // delivered to this existing instance, the list is reloaded here.
        if (intent != null) {
            refreshList();
        }
    }

    private void collectCustomer(QueryCustomerRankProfile.CustomerRankProfile profile) {

        Long userId = PrefsCache.getLongDefault(context, "user_id");
        try {
            // Only the customer id is sent. If the param builder throws ParamMissingException, the
            // stack trace is printed and the user gets no message.
            NetController.postWithEvent("/mobile/trace/addSaleCollect", ApiParams.buildCustomerRemarkParams(profile.customerId), CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse responseData) {
                    Logger2.toast(context, "收藏成功!");
                    // The row is marked as collected locally instead of reloading the list; the
                    // redraw picks up the new flag.
                    profile.saleCollectId = "1";
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMessage) {
                    Logger2.toast(context, "操作失败:" + errorMessage);
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
    }

    private void transferToScene(QueryCustomerRankProfile.CustomerRankProfile profile, CustomerLevelForm form) {
        showLoadingDialog("正在加载", false);
        // The after-level id and scale come from the picks made in the floor dialog; the level id
        // is sent as a string.
        Map<String, String> params = ApiParams.buildCustomerScaleParams(profile.customerId.longValue(), String.valueOf(form.getAfterLevelId()), form.getCustomerScale());
        NetController.postWithEvent("/mobile/scenesale/bindBuildingToCustomer", params,
                ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        dismissLoadingDialog();
                        Logger2.toast(context, errorMessage);
                    }

                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "转入成功!");
                        // The row is flagged as scene sale only when a response body arrived; the
                        // adapter redraw runs either way.
                        if (response != null) {
                            profile.customerIsSceneSale = 1;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Labels and codes are added in the same order, so index i in one list matches index i in the
     * other. A single option is doubled, so one entry becomes two identical entries; an empty list
     * stays empty.
     */
    private void fillClaimLevelOptions(CustomerLevelForm form) {
        List<String> bussDropDownStr = new ArrayList<>();
        List<Integer> bussDropDownId = new ArrayList<>();
        for (CustomerEnums.ClaimLevel claimLevel : CustomerEnums.ClaimLevel.values()) {
            bussDropDownStr.add(claimLevel.getLabel());
            bussDropDownId.add(claimLevel.getCode());
        }
        if (bussDropDownStr.size() == 1) {
            bussDropDownStr.add(bussDropDownStr.get(0));
        }
        if (bussDropDownId.size() == 1) {
            bussDropDownId.add(bussDropDownId.get(0));
        }
        form.setBussDropDownStr(bussDropDownStr);
        form.setBussDropDownId(bussDropDownId);
    }

    private void applySceneSale(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile) {
        showLoadingDialog("正在申请请稍后", false);
        // Sends the contact and business picks from the address dialog together with the address
        // held in the form.
        Map<String, String> buildApplyParams = ApiParams.buildBusinessConditionParams(profile.customerId, form.getConAddress(), form.getAfterLevelId(), form.getConctSelectId(), form.getBussSelectId(), form.getBusinessOpport(), 2);
        sendRequestWithBaseUrl(Method.POST, "/mobile/customer/scene/apply", buildApplyParams, ObjectDataResponse.class, new ApiCallback() {
            @Override
            public void onFailure(String errorMessage) {
                dismissLoadingDialog();
                Logger2.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(Object responseData) {
                dismissLoadingDialog();
                Logger2.toast(context, "申请成功");
                // On success the whole list is reloaded rather than patching the clicked row.
                refreshList();
            }
        });
    }

    /**
     * 获取联系人信息
     */
    private void loadContactsAndShow(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile,int decide) {
        showLoadingDialog("正在加载数据", true);
        // Only the customer id is set; every other filter is passed as null.
        Map<String, String> params = ApiParams.buildPhoneDepartmentParams(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                profile.customerId,
                null,
                null);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", params, QueryContactsProfile.class,
                new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile responseData) {
                        dismissLoadingDialog();
                        // A missing profileList shows a retry toast and opens no dialog; an empty
                        // list still opens the dialog with empty contact options.
                        if (responseData != null && responseData.data != null
                                && responseData.data.profileList != null) {
                            List<String> dropDownListStr = new ArrayList<>();
                            List<Integer> dropDownListId = new ArrayList<>();
                            for (QueryContactsProfile.ContactsProfile contactsProfile : responseData.data.profileList) {
                                dropDownListStr.add(contactsProfile.name);
                                // Each id is converted to an int through its string form, so a
                                // non-numeric id or one outside int range throws
                                // NumberFormatException inside this callback.
                                dropDownListId.add(Integer.parseInt(contactsProfile.id + ""));
                            }
                            if (dropDownListStr.size() == 1) {
                                dropDownListStr.add(dropDownListStr.get(0));
                            }
                            if (dropDownListId.size() == 1) {
                                dropDownListId.add(dropDownListId.get(0));
                            }
                            form.setConctDropDownStr(dropDownListStr);
                            form.setConctDropDownId(dropDownListId);

                            // Stage and claim-level options are filled before either dialog opens,
                            // so the dialog receives all three dropdown sets.
                            fillCustomerStageOptions(form);
                            fillClaimLevelOptions(form);
                            // decide 1 opens the apply dialog; any other value opens the claim
                            // dialog.
                            if(decide==1){
                                showApplyAddressDialog(form,profile);
                            }else{
                                showClaimLevelDialog(form, profile);
                            }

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

    private void loadScaleStatus(QueryCustomerRankProfile.CustomerRankProfile profile) {

        // This loading dialog is not dismissed on success; loadFloors closes it when the building
        // list returns, so it spans both requests.
        showLoadingDialog("正在加载数据", true);
        Map<String, String> params = ApiParams.buildCustomerIdParamsK(profile.customerId);

        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerScaleStatusByCustomerId", params, ScaleStatusEnty.class,
                new ApiCallback<ScaleStatusEnty>() {
                    @Override
                    public void onSuccess(ScaleStatusEnty response) {
                        if (response != null && response.getData() != null) {
                            CustomerLevelForm form = new CustomerLevelForm();
                            form.setCustomerScaleAuditStatus(response.getData().getChecking());
                            loadFloors(form, profile);
                        } else {
                            // With no data the audit status defaults to 0, and the flow still
                            // continues to the building list.
                            CustomerLevelForm form = new CustomerLevelForm();
                            form.setCustomerScaleAuditStatus(0);
                            loadFloors(form, profile);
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
     * click to confirm claim
     */
    private void bindFollower(QueryCustomerRankProfile.CustomerRankProfile profile, CustomerLevelForm form) {
        // Claims a single customer for the user id cached in PrefsCache; the level, contact and
        // business picks come from the claim dialog.
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(profile.customerId);
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        try {
            NetController.postWithEvent("/mobile/trace/bindFollower", ApiParams.buildFollowerParams(customerIds, userId, true, form.getAfterLevelId(), form.getConctSelectId() , form.getBussSelectId(), form.getBusinessOpport(), 123), CustomerBinderResult.class, new ApiCallback<CustomerBinderResult>() {
                @Override
                public void onSuccess(CustomerBinderResult responseData) {

                    if (responseData != null
                            && responseData.data != null
                            && responseData.data.privateSeaType != null) {

                        // privateSeaType is matched against CustomerStage codes. On the first
                        // match the row's stage label and code are updated and a success dialog is
                        // shown; with no match no dialog appears.
                        for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
                            if (customerStage.getCode() == responseData.data.privateSeaType) {
                                profile.crmPositionDesc = customerStage.getLabel();
                                profile.crmPosition = responseData.data.privateSeaType;
                                String tips = "客户已成功认领至【" + customerStage.getLabel() + "】阶段";
                                showSuccessDialog(tips);
                                break;
                            }
                        }
                    }
                    // The follower name is set to the cached user name on every success, even when
                    // no stage was matched.
                    profile.userName = PrefsCache.getStringDefault(context, "user_name");
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMessage) {
                    Logger2.toast(CustomerRankActivity.this.context, "操作失败:" + errorMessage);
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            // A ParamMissingException is only printed; no request is sent and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Keeps only stages whose code lies between SALESLEAD and BUSINESS_OPPORTUNITY inclusive, in
     * enum order, with the same single-entry doubling as the other option lists.
     */
    private void fillCustomerStageOptions(CustomerLevelForm form) {
        List<String> dropDownListStr = new ArrayList<>();
        List<Integer> dropDownListId = new ArrayList<>();
        for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
            if (customerStage.getCode() >= CustomerEnums.CustomerStage.SALESLEAD.getCode()
                    && customerStage.getCode() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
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
        form.setDropDownListStr(dropDownListStr);
        form.setDropDownListId(dropDownListId);
    }


    private void loadFloors(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile) {
        sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/selectBuildingList", ApiParams.buildCityBuildingParams(0L, null), QueryCustomerFloorProfile.class,
                new ApiCallback<QueryCustomerFloorProfile>() {
                    @Override
                    public void onSuccess(QueryCustomerFloorProfile responseData) {
                        // The loading dialog from loadScaleStatus is closed first, so every
                        // outcome below leaves it dismissed.
                        dismissLoadingDialog();
                        if (responseData != null && responseData.getData() != null) {
                            // An empty building list stops the chain with a toast and opens no
                            // dialog.
                            if(responseData.getData().size()==0){
                                ToastUtil.showToast("楼宇信息为空,请检查您的配置");
                                return;
                            }
                            List<String> dropDownListStr = new ArrayList<>();
                            List<Integer> dropDownListId = new ArrayList<>();
                            for (QueryCustomerFloorProfile.DataBean dataBean : responseData.getData()) {
                                dropDownListStr.add(dataBean.getTitle());
                                // Building ids go through their string form into an int, so a
                                // value outside int range throws NumberFormatException here.
                                dropDownListId.add(Integer.parseInt(dataBean.getId() + ""));
                            }
                            if (dropDownListStr.size() == 1) {
                                dropDownListStr.add(dropDownListStr.get(0));
                            }
                            if (dropDownListId.size() == 1) {
                                dropDownListId.add(dropDownListId.get(0));
                            }
                            // Building titles and ids go into the form's DropDownList fields; the
                            // form is fresh from loadScaleStatus, so nothing else is stored there.
                            form.setDropDownListStr(dropDownListStr);
                            form.setDropDownListId(dropDownListId);

                            // The company name is prefilled as the address shown in the floor
                            // dialog.
                            form.setConAddress(profile.companyName);

                            showSelectFloorDialog(form, profile);

                        } else {
                            Logger2.showToast("楼宇数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Logger2.showToast(errorMessage);
                        dismissLoadingDialog();
                    }
                });
    }

    private void showSuccessDialog(String tips) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // If a fragment with this tag is already present, the method returns and the transaction
        // begun above is never committed, so repeated taps do not stack copies.
        SuccessDialogFragment dialogFragment = (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_success");
        if (dialogFragment != null) {
            return;
        }

        ft.addToBackStack(null);
        DialogFragment successFragment = SuccessDialogFragment.newInstance(bind_success_title, tips);
        // show with a transaction adds the fragment under the tag and commits; the back stack
        // entry lets Back remove it.
        successFragment.show(ft, "tag_dialog_fragment_success");
    }

    private void showClaimLevelDialog(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // Same duplicate guard as the success dialog, keyed on its own tag.
        ClaimLevelDialogFragment dialogFragment = (ClaimLevelDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_selectlevel");
        if (dialogFragment != null) {
            return;
        }

        ft.addToBackStack(null);
        dialogFragment = ClaimLevelDialogFragment.newInstance(form);
        // The listener keeps this call's profile, so the claim is applied to the row that was
        // clicked.
        dialogFragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
            @Override
            public void onClaimLevelConfirmed(CustomerLevelForm form) {
                bindFollower(profile, form);
            }
        });
        dialogFragment.show(ft, "tag_dialog_fragment_selectlevel");
    }

    private void showSelectFloorDialog(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // Same duplicate guard, keyed on the floor dialog tag.
        SelectFloorDialogFragment dialogFragment = (SelectFloorDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_selectfloor");
        if (dialogFragment != null) {
            return;
        }

        ft.addToBackStack(null);
        dialogFragment = SelectFloorDialogFragment.newInstance(form);
        // Confirming a floor starts transferToScene for the row captured here.
        dialogFragment.setListener(new SelectFloorDialogFragment.FloorSelectListener() {
            @Override
            public void onFloorSelected(CustomerLevelForm form) {
                transferToScene(profile, form);
            }
        });
        dialogFragment.show(ft, "tag_dialog_fragment_selectfloor");
    }

    private void showApplyAddressDialog(CustomerLevelForm form, QueryCustomerRankProfile.CustomerRankProfile profile) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // Same duplicate guard, keyed on the address dialog tag.
        ApplyAddressLevelDialogFragment dialogFragment = (ApplyAddressLevelDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_addaddresslevel");
        if (dialogFragment != null) {
            return;
        }

        ft.addToBackStack(null);
        dialogFragment = ApplyAddressLevelDialogFragment.newInstance(form);
        // Applying from this dialog posts the scene apply for the captured row.
        dialogFragment.setCallback(new ApplyAddressLevelDialogFragment.ApplyCallback() {
            @Override
            public void onApply(CustomerLevelForm form) {
                applySceneSale(form,profile);
            }
        });
        dialogFragment.show(ft, "tag_dialog_fragment_addaddresslevel");
    }

    @OnClick(R.id.submit_tx)
    public void subMit(){
        // Opens the company-name dialog; the request is only sent from its OK button.
        showSubmitDialog();
    }

    private void showSubmitDialog() {
        // Uses the BottomDialog style but is centred below, with the BottomDialog animation.
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.surecancle_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置弹窗的宽度为屏幕的2/3
        layoutParams.width = wm.getDefaultDisplay().getWidth() * 2 / 3;
        // Applies the computed width: a 1080-pixel-wide display gives 1080 * 2 / 3 = 720.
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        EditText exCustomerEdit = contentView.findViewById(R.id.customer_tx);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open and shows a prompt.
                if(TextUtils.isEmpty(exCustomerEdit.getText().toString().trim())){
                    Logger2.showToast("请输入客户名称");
                    return;
                }
                dialog.dismiss();
                showLoadingDialog("正在加载数据", true);
                String exCustomerName = exCustomerEdit.getText().toString().trim();
                // After whitespace stripping, ASCII parentheses are turned into full-width ones,
                // so "ABC(Shanghai)" becomes "ABC（Shanghai）"; the backslashes escape the regex
                // metacharacters.
                exCustomerName = CommonUtils.stripWhitespace(exCustomerName);
                if(exCustomerName.contains("(")){
                    exCustomerName = exCustomerName.replaceAll("\\(","（");
                }
                if(exCustomerName.contains(")")){
                    exCustomerName = exCustomerName.replaceAll("\\)","）");
                }
                sendRequestWithBaseUrl(Method.POST, "/mobile/trace/sJudge", ApiParams.buildCompanyNameParams(exCustomerName), IdResponse.class,
                        new ApiCallback<IdResponse>() {
                            @Override
                            public void onSuccess(IdResponse responseData) {
                                // A non-null response starts this activity again, which reloads
                                // the list through onNewIntent when delivered here; the loading
                                // dialog is dismissed either way.
                                if(null!=responseData){
                                    Logger2.showToast("提交成功");
                                    Intent intent = new Intent(context, CustomerRankActivity.class);
                                    startActivity(intent);
                                }
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                Logger2.showToast(errorMessage);
                                dismissLoadingDialog();
                            }
                        });
            }
        });
        // Cancel only closes the dialog; nothing is sent.
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
