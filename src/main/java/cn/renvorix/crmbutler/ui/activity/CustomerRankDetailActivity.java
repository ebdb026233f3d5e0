/*
 * Shows one customer rank record passed in the launching intent and loads its rank judgement log
 * into a list. It also sets up two bottom buttons whose label text is the only record of which
 * action they trigger. onCreate picks the labels from the profile's status fields, and onClick
 * compares the current label with string resources to choose a flow. Receive fetches contacts,
 * shows the claim level dialog and calls bindFollower. Apply fetches contacts, shows the address
 * dialog and calls submitSceneApply. Change-to checks scale status, loads buildings, shows the
 * floor dialog and calls transferToScene. Each flow builds a fresh CustomerLevelForm across its
 * requests, and the shared profile field is read and updated by the callbacks.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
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
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankLog;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankProfile;
import cn.renvorix.crmbutler.ui.adapter.RankLogAdapter;
import cn.renvorix.crmbutler.ui.view.ApplyAddressLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.SelectFloorDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the activity itself handles taps on both bottom buttons and
 * on the company name. Those listeners are attached by hand in onCreate; ButterKnife only injects
 * the views and the title back arrow.
 */
public class CustomerRankDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.detail_activity_customer)
    TextView detail_activity_customer;
    @BindView(R.id.detail_activity_xper)
    TextView detail_activity_xper;
    @BindView(R.id.detail_activity_nper)
    TextView detail_activity_nper;
    @BindView(R.id.detail_activity_type)
    TextView detail_activity_type;
    @BindView(R.id.detail_activity_finish)
    TextView detail_activity_finish;
    @BindView(R.id.detail_activity_countper)
    TextView detail_activity_countper;
    @BindView(R.id.detail_activity_position)
    TextView detail_activity_position;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.bottome_layout)
    LinearLayout bottome_layout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.shoucang_submit)
    TextView shoucang_submit;
    @BindView(R.id.lingqu_submit)
    TextView lingqu_submit;

    /**
     * Assigned once in onCreate from the "CustomerRankProfile" extra. Every click listener is
     * registered only after it proved non-null, so onClick and the flows it starts always see a
     * profile. bindFollower and transferToScene change its fields in place.
     */
    private QueryCustomerRankProfile.CustomerRankProfile profile;

    /**
     * Bound to the title bar's back icon, so tapping the arrow behaves exactly like the system
     * back key.
     */
    @Override
    @OnClick(R.id.iv_title_back)
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_cutomerrank_activity);
        ButterKnife.bind(this);

        // Each level is guarded. With no intent, no extras or no profile, the layout stays as
        // inflated, no request is sent and no click listener is attached, so the buttons do
        // nothing.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                profile = (QueryCustomerRankProfile.CustomerRankProfile) bundle.getSerializable("CustomerRankProfile");
                if (profile != null) {
                    // Started before the text fields are filled, because it only needs
                    // profile.companyName. The log request then runs while the rest of the header
                    // is set up.
                    loadRankJudgeLog();
                    detail_activity_customer.setText(profile.companyName);
                    detail_activity_xper.setText(profile.userName);
                    detail_activity_nper.setText(profile.renewName);
                    // Status codes 1 to 4 map to the four labels. A non-null value outside 1 to 4
                    // leaves the TextView with whatever text the layout gave it, while null clears
                    // it.
                    if (profile.customerStatus != null) {
                        if (profile.customerStatus == 1) {
                            detail_activity_type.setText("未授信");
                        } else if (profile.customerStatus == 2) {
                            detail_activity_type.setText("已授信");
                        } else if (profile.customerStatus == 3) {
                            detail_activity_type.setText("已成单");
                        } else if (profile.customerStatus == 4) {
                            detail_activity_type.setText("全退租");
                        }
                    } else {
                        detail_activity_type.setText("");
                    }
                    // Only the presence of crmPosition is tested here, but the text comes from
                    // crmPositionDesc. A null position is shown as the CRM record not existing,
                    // and the same null later selects the new-build button branch.
                    if (profile.crmPosition != null) {
                        detail_activity_position.setText(profile.crmPositionDesc);
                    } else {
                        detail_activity_position.setText("CRM不存在");
                    }
                    // Result codes: 0 is still being judged, 1 to 3 are KA, KB and KC, 4 is
                    // unknown and 9 is an SA customer. Any other non-null code leaves the previous
                    // text, and null clears it.
                    if (profile.result != null) {
                        if (profile.result == 0) {
                            detail_activity_finish.setText("判定中");
                        } else if (profile.result == 1) {
                            detail_activity_finish.setText("KA");
                        } else if (profile.result == 2) {
                            detail_activity_finish.setText("KB");
                        } else if (profile.result == 3) {
                            detail_activity_finish.setText("KC");
                        } else if (profile.result == 4) {
                            detail_activity_finish.setText("未知");
                        } else if (profile.result == 9) {
                            detail_activity_finish.setText("SA客户");
                        }
                    } else {
                        detail_activity_finish.setText("");
                    }

                    detail_activity_countper.setText(profile.peopleScale);
                    // The button layout is chosen in three tiers. First, a user flagged as scene
                    // sale gets no favourite button. Next, a user with sceneApplyRight 1 gets
                    // favourite plus apply. Otherwise the customer's crmPosition decides.
                    if (profile.userIsSceneSale > 0) {
                        shoucang_submit.setVisibility(View.GONE);
                        // Colours the company name and makes it tappable; onClick then opens the
                        // customer detail for profile.customerId.
                        if (!TextUtils.isEmpty(profile.customerId + "")) {
                            detail_activity_customer.setTextColor(getResources().getColor(R.color.progress));
                            detail_activity_customer.setOnClickListener(this);
                        }
                        // For a scene-sale user, a high-sea customer that is already scene sale
                        // shows receive, and one that is not shows change-to. Outside the high
                        // sea, a scene-sale customer hides the button and any other customer shows
                        // change-to.
                        if (profile.crmPosition != null && profile.crmPosition == CustomerEnums.CustomerStage.HIGH_SEA.getCode()) {
                            if (profile.customerIsSceneSale > 0) {
                                lingqu_submit.setText(context.getResources().getString(R.string.customer_home_receive));
                            } else {
                                lingqu_submit.setText(context.getResources().getString(R.string.customer_home_changeto));
                            }
                        } else {
                            if (profile.customerIsSceneSale > 0) {
                                lingqu_submit.setVisibility(View.GONE);
                            } else {
                                lingqu_submit.setVisibility(View.VISIBLE);
                                lingqu_submit.setText(context.getResources().getString(R.string.customer_home_changeto));
                            }
                        }
                    } else {
                        // With apply rights the favourite label depends only on saleCollectId:
                        // empty means not yet saved, so the button offers to save. The second
                        // button always reads apply here, whatever the customer's position.
                        if (profile.sceneApplyRight != null && profile.sceneApplyRight == 1) {
                            if (TextUtils.isEmpty(profile.saleCollectId)) {
                                shoucang_submit.setText("收藏");
                            } else {
                                shoucang_submit.setText("已收藏");
                            }
                            lingqu_submit.setText(getResources().getString(R.string.customer_home_apply));
                            if (!TextUtils.isEmpty(profile.customerId + "")) {
                                detail_activity_customer.setTextColor(getResources().getColor(R.color.progress));
                                detail_activity_customer.setOnClickListener(this);
                            }
                        } else {
                            // Without apply rights, a high-sea customer can be saved as a
                            // favourite and received. Receiving goes through the contacts request
                            // and then the claim level dialog.
                            if (profile.crmPosition != null && profile.crmPosition == CustomerEnums.CustomerStage.HIGH_SEA.getCode()) {
                                if (TextUtils.isEmpty(profile.saleCollectId)) {
                                    shoucang_submit.setText("收藏");
                                } else {
                                    shoucang_submit.setText("已收藏");
                                }
                                lingqu_submit.setText(getResources().getString(R.string.customer_home_receive));
                                if (!TextUtils.isEmpty(profile.customerId + "")) {
                                    detail_activity_customer.setTextColor(getResources().getColor(R.color.progress));
                                    detail_activity_customer.setOnClickListener(this);
                                }
                            } else if (profile.crmPosition == null || profile.crmPosition == CustomerEnums.CustomerStage.HIGH_SEA.getCode()) {
                                // An unjudged customer (result null or 0) gets the new-build label
                                // on a grey bar with the favourite button and divider hidden.
                                // onClick's new-build branch requires a non-zero result, so a tap
                                // here does nothing.
                                if (profile.crmPosition == null && (profile.result == null || profile.result == 0)) {
                                    lingqu_submit.setText(getResources().getString(R.string.customer_home_newbuild));
                                    lingqu_submit.setClickable(false);
                                    lingqu_submit.setKeyListener(null);
                                    shoucang_submit.setVisibility(View.GONE);
                                    view1.setVisibility(View.GONE);
                                    bottome_layout.setBackgroundResource(R.color.gray);
                                } else if (profile.crmPosition == null && profile.result != 0) {
                                    lingqu_submit.setText(getResources().getString(R.string.customer_home_newbuild));
                                    shoucang_submit.setVisibility(View.GONE);
                                    view1.setVisibility(View.GONE);
                                }
                            } else {
                                // A customer already in some non-high-sea stage cannot be claimed
                                // or applied for from here. Only the favourite button stays, and
                                // the company name links to its detail page.
                                lingqu_submit.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(profile.saleCollectId)) {
                                    shoucang_submit.setText("收藏");
                                } else {
                                    shoucang_submit.setText("已收藏");
                                }
                                view1.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(profile.customerId + "")) {
                                    detail_activity_customer.setTextColor(getResources().getColor(R.color.progress));
                                    detail_activity_customer.setOnClickListener(this);
                                }
                            }

                        }
                    }
                    // Both buttons get the listener in every branch, hidden or not. Which action
                    // runs is decided later purely from their label text.
                    shoucang_submit.setOnClickListener(this);
                    lingqu_submit.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Dispatches on the tapped view's id. For the second button, the action is chosen by comparing
     * its trimmed label with the same string resources onCreate used, so the label works as the
     * button's state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lingqu_submit: {
                // Receive passes flag 2, which makes loadContactsAndShow open the claim level
                // dialog. That dialog ends in bindFollower.
                if (getResources().getString(R.string.customer_home_receive).equals(lingqu_submit.getText().toString().trim())) {
                    CustomerLevelForm form = new CustomerLevelForm();
                    loadContactsAndShow(form, 2);
                } else if (getResources().getString(R.string.customer_home_newbuild).equals(lingqu_submit.getText().toString().trim()) && profile.crmPosition == null && profile.result != null && profile.result != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("companyName", profile.companyName);
                    //跳转到添加页面
                    bundle.putSerializable("requestClass", CustomerRankActivity.class);
                    Intent intent = new Intent(context, AddEditCustomerActivity.class);
                    intent.putExtra("args_sourcetype", 122);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(context, intent);
                    finish();
                } else if (getResources().getString(R.string.customer_home_apply).equals(lingqu_submit.getText().toString().trim())) {
                    CustomerLevelForm form = new CustomerLevelForm();
                    // Apply passes flag 1, so after the contacts load the address and level dialog
                    // opens. That dialog ends in submitSceneApply.
                    loadContactsAndShow(form, 1);
                } else if (getResources().getString(R.string.customer_home_changeto).equals(lingqu_submit.getText().toString().trim())) {
                    // Change-to starts a chain: the scale status request, then the building list,
                    // then the floor dialog, then transferToScene.
                    checkSceneSaleStatus(profile);
                }
            }
            break;
            case R.id.shoucang_submit: {
                // A favourite request is sent only while the label is exactly "收藏". After a
                // successful save the label changes, so later taps just show the already-saved
                // toast.
                if ("收藏".equals(shoucang_submit.getText().toString().trim())) {
                    addToFavorites(profile.customerId);
                } else {
                    Logger2.showToast("已收藏");
                }
            }
            break;
            case R.id.detail_activity_customer: {
                // Opens the detail page for this profile's customer id, passing the activity as
                // context. This is the last case, so the missing break has no effect.
                openCustomerDetail(profile.customerId, this.context);
            }
        }
    }

    /**
     * Opens a cancelable loading dialog that success leaves open, because loadFloors dismisses it
     * when the building list arrives. Only the failure path closes it here.
     */
    private void checkSceneSaleStatus(final QueryCustomerRankProfile.CustomerRankProfile profile) {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/trace/getCustomerScaleStatusByCustomerId",
                ApiParams.buildCustomerIdParamsK(profile.customerId),
                ScaleStatusEnty.class,
                new ApiCallback<ScaleStatusEnty>() {
                    @Override
                    public void onSuccess(ScaleStatusEnty result) {
                        // The form's audit status is the server's "checking" value, or 0 when the
                        // response or its data is missing. Either way the flow continues to
                        // loadFloors with a new form.
                        if (result != null && result.getData() != null) {
                            CustomerLevelForm form = new CustomerLevelForm();
                            form.setCustomerScaleAuditStatus(result.getData().getChecking());
                            loadFloors(form, profile);
                        } else {
                            CustomerLevelForm form = new CustomerLevelForm();
                            form.setCustomerScaleAuditStatus(0);
                            loadFloors(form, profile);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the form's chosen level id as a string together with the customer scale. Both values
     * come from the floor dialog's result form.
     */
    private void transferToScene(final QueryCustomerRankProfile.CustomerRankProfile profile, final CustomerLevelForm form) {
        showLoadingDialog("正在加载", false);
        NetController.postWithEvent(
                "/mobile/scenesale/bindBuildingToCustomer",
                ApiParams.buildCustomerScaleParams(profile.customerId,
                        String.valueOf(form.getAfterLevelId()),
                        form.getCustomerScale()),
                ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse result) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "转入成功!");
                        // The button is hidden after any successful response. The profile is
                        // marked scene sale only when a response object came back, and a failure
                        // leaves the button in place.
                        if (result != null) {
                            profile.customerIsSceneSale = 1;
                        }
                        lingqu_submit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, message);
                    }
                });

    }

    /**
     * Posts the apply request with the customer id, address, level, selected contact, business
     * selection, opportunity text and a fixed 2. The form comes back from the apply dialog.
     */
    private void submitSceneApply(final CustomerLevelForm form) {
        showLoadingDialog("正在申请请稍后", false);
        sendRequestWithBaseUrl(
                Method.POST,
                "/mobile/customer/scene/apply",
                ApiParams.buildBusinessConditionParams(
                        profile.customerId,
                        form.getConAddress(),
                        form.getAfterLevelId(),
                        form.getConctSelectId(),
                        form.getBussSelectId(),
                        form.getBusinessOpport(),
                        2
                ),
                ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse result) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "申请成功");
                        // On success this screen is replaced by the rank list activity, so no
                        // local state needs updating.
                        Intent intent=new Intent(context, CustomerRankActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, message);
                    }
                });
    }

    /**
     * Fetches the contacts of profile.customerId and builds parallel name and id lists in server
     * order. It then adds stage and claim level options to the same form and opens the dialog
     * chosen by flag: 1 gives the apply dialog, any other value the claim dialog.
     */
    private void loadContactsAndShow(final CustomerLevelForm form, final int flag) {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(
                Method.POST,
                "/mobile/trace/queryContactsProfile",
                ApiParams.buildPhoneDepartmentParams(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        profile.customerId,
                        null,
                        null
                ),
                QueryContactsProfile.class,
                new ApiCallback<QueryContactsProfile>() {
                    @Override
                    public void onSuccess(QueryContactsProfile result) {
                        dismissLoadingDialog();
                        if (result != null && result.data != null && result.data.profileList != null) {
                            List<String> list1 = new ArrayList<>();
                            List<Integer> list2 = new ArrayList<>();
                            for (QueryContactsProfile.ContactsProfile data : result.data.profileList) {
                                list1.add(data.name);
                                // Each id goes through its string form into an int. A null id or
                                // one outside the int range makes parseInt throw inside the
                                // callback.
                                list2.add(Integer.parseInt(data.id + ""));
                            }

                            // A one-element list is padded with a copy of its entry, so ["A"]
                            // becomes ["A", "A"]. Lists of zero or two or more entries pass
                            // through unchanged. The same padding is repeated in loadFloors and
                            // both fill methods.
                            if (list1.size() == 1)
                                list1.add(list1.get(0));
                            if (list2.size() == 1)
                                list2.add(list2.get(0));
                            form.setConctDropDownStr(list1);
                            form.setConctDropDownId(list2);
                            // This call writes the stage options into the form's DropDownList
                            // fields. loadFloors fills those same fields with buildings, which
                            // only works because each flow uses its own form.
                            fillCustomerStageOptions(form);
                            fillClaimLevelOptions(form);
                            if (flag == 1) {
                                showApplyAddressDialog(form);
                            } else {
                                showClaimLevelDialog(form, profile);
                            }
                        } else {
                            Logger2.showToast("联系人数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                        dismissLoadingDialog();
                    }
                }
        );
    }

    //加载所有的客户楼宇资讯
    private void loadFloors(final CustomerLevelForm form, final QueryCustomerRankProfile.CustomerRankProfile profile) {
        // Sends a fixed 0L and null as its city and building parameters. The success and failure
        // paths both close the loading dialog that checkSceneSaleStatus opened.
        sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/scenesale/selectBuildingList",
                ApiParams.buildCityBuildingParams(0L, null),
                QueryCustomerFloorProfile.class,
                new ApiCallback<QueryCustomerFloorProfile>() {
                    @Override
                    public void onSuccess(QueryCustomerFloorProfile result) {
                        dismissLoadingDialog();
                        if (result != null && result.getData() != null) {
                            // An empty building list stops the flow with a toast, and no floor
                            // dialog is shown.
                            if (result.getData().size()==0){
                                ToastUtil.showToast("楼宇信息为空,请检查您的配置");
                                return;
                            }
                            List<String> list1 = new ArrayList<>();
                            List<Integer> list2 = new ArrayList<>();
                            for (QueryCustomerFloorProfile.DataBean data : result.getData()) {
                                list1.add(data.getTitle());
                                list2.add(Integer.parseInt(data.getId() + ""));
                            }

                            if (list1.size() == 1)
                                list1.add(list1.get(0));
                            if (list2.size() == 1)
                                list2.add(list2.get(0));
                            form.setDropDownListStr(list1);
                            form.setDropDownListId(list2);
                            // The address defaults to the company name before the floor dialog
                            // opens with the building choices.
                            form.setConAddress(profile.companyName);
                            showSelectFloorDialog(form, profile);
                        } else {
                            Logger2.showToast("楼宇数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                        dismissLoadingDialog();
                    }
                }
        );
    }

    //添加到客户收藏
    private void addToFavorites(final Long customerId) {
        // Reads the user id preference but does not use the result; the request carries only the
        // customer id.
        PrefsCache.getLongDefault(context, "user_id");
        try {
            // On success the label switches to saved and a UnitRecord event goes to the default
            // EventBus so subscribers can refresh. A ParamMissingException from building the
            // parameters is only printed: no request is sent and no toast appears.
            NetController.postWithEvent(
                    "/mobile/trace/addSaleCollect",
                    ApiParams.buildCustomerRemarkParams(customerId),
                    CommonResponse.class,
                    new ApiCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            Logger2.toast(context, "收藏成功!");
                            shoucang_submit.setText("已收藏");
                            EventBus.getDefault().post(new UnitRecord());
                        }

                        @Override
                        public void onFailure(String message) {
                            Logger2.toast(context, "操作失败:" + message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
    }

    //绑定跟单人时,设定客户等级
    private void bindFollower(final Long customerId, final CustomerLevelForm form) {
        // Binds the current user, read from the "user_id" preference, as follower of this single
        // customer. It passes true, the chosen level, contact, business selection and opportunity,
        // plus the fixed source code 123.
        final List<Long> customerIds = new ArrayList<>();
        customerIds.add(customerId);
        final Long userId = PrefsCache.getLongDefault(context, "user_id");//绑定跟单人
        try {
            NetController.postWithEvent(
                    "/mobile/trace/bindFollower",
                    ApiParams.buildFollowerParams(
                            customerIds,
                            userId,
                            true,
                            form.getAfterLevelId(),
                            form.getConctSelectId(),
                            form.getBussSelectId(),
                            form.getBusinessOpport(),
                            123),
                    CustomerBinderResult.class,
                    new ApiCallback<CustomerBinderResult>() {
                        @Override
                        public void onSuccess(CustomerBinderResult result) {
                            Logger2.toast(context, "领取成功!");
                            EventBus.getDefault().post(new UnitRecord());
                            // The returned privateSeaType is matched against the CustomerStage
                            // codes, and the first match rewrites the profile's position. For
                            // example, a stage named N becomes "私海-" + N. No match or a missing
                            // value leaves the profile unchanged.
                            if (result != null && result.data != null && result.data.privateSeaType != null) {
                                for (CustomerEnums.CustomerStage stage : CustomerEnums.CustomerStage.values()) {
                                    if (stage.getCode() == result.data.privateSeaType) {
                                        profile.crmPositionDesc = "私海-" + stage.getName();
                                        profile.crmPosition = result.data.privateSeaType;
                                        break;
                                    }
                                }
                            }
                            // After a successful claim the customer's home page opens with its id,
                            // and this screen finishes.
                            Bundle bundle = new Bundle();
                            bundle.putLong("customerId", profile.customerId);
                            ActivityUtils.startActivity(CustomerHomeActivity.class, bundle);
                            CustomerRankDetailActivity.this.finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            Logger2.toast(context, "操作失败:" + message);
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every ClaimLevel value, in enum declaration order, becomes one name/code pair. The pairs go
     * into the form's business dropdown fields.
     */
    private void fillClaimLevelOptions(CustomerLevelForm form) {
        List<String> customerChooseLevel = new ArrayList<String>();
        List<Integer> customerChooselevelId = new ArrayList<Integer>();

        for (CustomerEnums.ClaimLevel claimLevel : CustomerEnums.ClaimLevel.values()) {
            customerChooseLevel.add(claimLevel.getName());
            customerChooselevelId.add(claimLevel.getCode());
        }

        if (customerChooseLevel.size() == 1)
            customerChooseLevel.add(customerChooseLevel.get(0));
        if (customerChooselevelId.size() == 1)
            customerChooselevelId.add(customerChooselevelId.get(0));

        form.setBussDropDownStr(customerChooseLevel);
        form.setBussDropDownId(customerChooselevelId);
    }

    /**
     * Keeps only stages whose code lies between SALESLEAD and BUSINESS_OPPORTUNITY, both ends
     * included. The list follows enum declaration order rather than code order.
     */
    private void fillCustomerStageOptions(CustomerLevelForm form) {
        List<String> customerStageList = new ArrayList<String>();
        List<Integer> customerlevelId = new ArrayList<Integer>();

        for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
            if (customerStage.getCode() >= CustomerEnums.CustomerStage.SALESLEAD.getCode()
                    && customerStage.getCode() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                customerStageList.add(customerStage.getName());
                customerlevelId.add(customerStage.getCode());
            }
        }

        if (customerStageList.size() == 1)
            customerStageList.add(customerStageList.get(0));
        if (customerlevelId.size() == 1)
            customerlevelId.add(customerlevelId.get(0));

        form.setDropDownListStr(customerStageList);
        form.setDropDownListId(customerlevelId);
    }

    /**
     * Returns early if a dialog with this tag already exists, so repeated taps or a slow network
     * cannot stack two floor pickers. addToBackStack lets the back key close the dialog before the
     * activity.
     */
    private void showSelectFloorDialog(CustomerLevelForm formData, final QueryCustomerRankProfile.CustomerRankProfile profile) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            SelectFloorDialogFragment dialogFragment =
                    (SelectFloorDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_selectfloor");

            if (dialogFragment != null)
                return;

            ft.addToBackStack(null);
            dialogFragment = SelectFloorDialogFragment.newInstance(formData);
            // When the user confirms a building, the dialog's result form is sent on to
            // transferToScene with this profile.
            dialogFragment.setListener(new SelectFloorDialogFragment.FloorSelectListener() {
                @Override
                public void onFloorSelected(CustomerLevelForm form) {
                    transferToScene(profile, form);
                }
            });
            // dialogFragment.show(ft, tag) commits the transaction and returns its back stack id.
            // The analytics agent call receives that already-evaluated result along with the same
            // fragment, transaction and tag.
            VdsAgent.showDialogFragment(dialogFragment, ft,"tag_dialog_fragment_selectfloor", dialogFragment.show(ft, "tag_dialog_fragment_selectfloor"));
        }
    }

    /**
     * Same duplicate guard and back stack handling as the floor dialog, under its own tag. A
     * confirmed level leads to bindFollower with this profile's customer id.
     */
    private void showClaimLevelDialog(CustomerLevelForm formData, final QueryCustomerRankProfile.CustomerRankProfile profile) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ClaimLevelDialogFragment dialogFragment =
                    (ClaimLevelDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_selectlevel");

            if (dialogFragment != null)
                return;

            ft.addToBackStack(null);
            dialogFragment = ClaimLevelDialogFragment.newInstance(formData);
            dialogFragment.setListener(new ClaimLevelDialogFragment.ConfirmListener() {
                @Override
                public void onClaimLevelConfirmed(CustomerLevelForm form) {
                    bindFollower(profile.customerId, form);
                }
            });
            VdsAgent.showDialogFragment(dialogFragment, ft,"tag_dialog_fragment_selectlevel", dialogFragment.show(ft, "tag_dialog_fragment_selectlevel"));
        }
    }

    /**
     * Same pattern under its own tag; the apply callback hands the filled form to
     * submitSceneApply.
     */
    private void showApplyAddressDialog(CustomerLevelForm formData) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ApplyAddressLevelDialogFragment dialogFragment =
                    (ApplyAddressLevelDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_addaddresslevel");

            if (dialogFragment != null)
                return;

            ft.addToBackStack(null);
            dialogFragment = ApplyAddressLevelDialogFragment.newInstance(formData);
            dialogFragment.setCallback(new ApplyAddressLevelDialogFragment.ApplyCallback() {
                @Override
                public void onApply(CustomerLevelForm customerLevelForm) {
                    submitSceneApply(customerLevelForm);
                }
            });
            VdsAgent.showDialogFragment(dialogFragment, ft,"tag_dialog_fragment_addaddresslevel", dialogFragment.show(ft, "tag_dialog_fragment_addaddresslevel"));
        }
    }

    // loads the rank judgement log of this company into the list
    private void loadRankJudgeLog() {
        showLoadingDialog("正在加载数据", false);
        sendRequestWithBaseUrl(
                Method.POST,
                "/mobile/trace/querySJudgeLog", ApiParams.buildCustomerNamePageParams(
                        profile.companyName,
                        1,
                        30
                ),
                QueryCustomerRankLog.class,
                new ApiCallback<QueryCustomerRankLog>() {
                    @Override
                    public void onSuccess(QueryCustomerRankLog result) {
                        dismissLoadingDialog();

                        if (result.data != null && result.data.list != null && result.data.list.size() > 0) {
                            listview.setAdapter(new RankLogAdapter(context, result.data.list));
                        } else {
                            onFailure("");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, message);
                    }
                });

    }
}
