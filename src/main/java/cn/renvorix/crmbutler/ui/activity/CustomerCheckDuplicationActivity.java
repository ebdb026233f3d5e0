/*
 * Searches customers by name and turns a click on a result row into one of five server actions on
 * that customer. onDuplicationCustomerClick routes by click type. Types 1 and 2 first load the
 * customer's contacts, fill a CustomerLevelForm with contact, phase and claim-level drop-downs,
 * then open an apply or claim dialog whose confirm sends the request. Type 5 chains scale status,
 * then the building list, then a floor dialog that binds a building; types 3 and 4 send their
 * request at once. Each request opens a loading dialog that its callbacks close, and most
 * successes patch the clicked customer object in place and redraw the adapter.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.ScaleStatusEnty;
import cn.renvorix.crmbutler.entity.trace.CustomerBinderResult;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.entity.IntegerResponse;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.entity.trace.QueryDuplicationCustomer;
import cn.renvorix.crmbutler.ui.adapter.CustomerCheckAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.DuplicationCustomerClickListener;
import cn.renvorix.crmbutler.ui.view.ApplyAddressLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.ClaimLevelDialogFragment;
import cn.renvorix.crmbutler.ui.view.SelectFloorDialogFragment;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户查重
 */

public class CustomerCheckDuplicationActivity extends BaseListActivity implements DuplicationCustomerClickListener {

    /**
     * Injected by ButterKnife.bind in initViews and used as the title of every success dialog.
     */
    @BindString(R.string.bind_success_title)
    String bind_success_title;
    @BindString(R.string.bind_success_tip)
    String bind_success_tip;

    /**
     * Marks one customer as a favourite; on success only customer.collect changes, and the adapter
     * redraws so the row shows the new state.
     */
    private void collectCustomer(final QueryDuplicationCustomer.DuplicationCustomer customer) {
        showLoadingDialog("正在加载", false);

        Long userId = PrefsCache.getLongDefault(context, "user_id");

        try {
            NetController.postWithEvent("/mobile/trace/addSaleCollect", ApiParams.buildCustomerRemarkParams(customer.id), CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    dismissLoadingDialog();
                    Logger2.toast(context, "收藏成功!");
                    customer.collect = true;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingDialog();
                    Logger2.toast(context, "操作失败:" + errorMsg);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            // Reached when building the parameters fails, so no request was sent; the loading
            // dialog must be closed here or it would stay on screen, and the user gets no message.
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Last step of the click type 5 chain, run from the floor dialog's confirm; it sends the
     * customer id, the form's after-level id as a string and the form's customer scale.
     */
    private void bindBuilding(final QueryDuplicationCustomer.DuplicationCustomer customer, CustomerLevelForm levelForm) {
        showLoadingDialog("正在加载", false);
        NetController.postWithEvent("/mobile/scenesale/bindBuildingToCustomer", ApiParams.buildCustomerScaleParams(customer.id, String.valueOf(levelForm.getAfterLevelId()), levelForm.getCustomerScale()),
                ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "转入成功!");
                        // customerIsSceneSale is set only when a response body came back, but the
                        // adapter is redrawn in both cases.
                        if (response != null) {
                            customer.customerIsSceneSale = 1;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        Logger2.toast(context, errorMsg);
                    }
                });
    }

    /**
     * Builds two index-aligned lists from every ClaimLevel value in enum order, so entry i of the
     * texts describes entry i of the codes.
     */
    private void loadApplyLevels(CustomerLevelForm levelForm) {
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        for (CustomerEnums.ClaimLevel level : CustomerEnums.ClaimLevel.values()) {
            strings.add(level.getDesc());
            ints.add(level.getCode());
        }
        // A single entry is duplicated so the list holds two items, for example one level "A" with
        // code 5 becomes ["A","A"] and [5,5]; lists of zero or two or more entries are left as
        // they are.
        if (strings.size() == 1) {
            strings.add(strings.get(0));
        }
        if (ints.size() == 1) {
            ints.add(ints.get(0));
        }

        levelForm.setBussDropDownStr(strings);
        levelForm.setBussDropDownId(ints);
    }

    /**
     * Sends the scene apply request for click type 1 with the values the apply dialog left in the
     * form, plus the fixed final argument 1.
     */
    private void applyAddress(CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer) {
        showLoadingDialog("正在申请请稍后", false);
        sendRequestWithBaseUrl(Method.POST, "/mobile/customer/scene/apply", ApiParams.buildBusinessConditionParams(customer.id, levelForm.getConAddress(), levelForm.getAfterLevelId(),
                levelForm.getConctSelectId(), levelForm.getBussSelectId(), levelForm.getBusinessOpport(), 1), ObjectDataResponse.class, new ApiCallback() {
            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                Logger2.toast(context, error);
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                Logger2.toast(context, "申请成功");
                // Unlike the other actions, success reloads the whole result list instead of
                // patching the clicked customer.
                refreshList();
            }
        });
    }

    /**
     * Shared first step of click types 1 and 2. It queries the contacts of one customer, sending
     * only the customer id, and fills the form before any dialog opens.
     */
    private void loadContactsProfile(final CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer, int type) {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryContactsProfile", ApiParams.buildPhoneDepartmentParams(null, null, null, null,
                null, null, null, customer.id, null, null), QueryContactsProfile.class, new ApiCallback<QueryContactsProfile>() {
            @Override
            public void onSuccess(QueryContactsProfile queryContactsProfile) {
                dismissLoadingDialog();
                // An empty profile list passes this check and leads to empty contact drop-downs;
                // only a missing response, data or list stops the flow here.
                if (queryContactsProfile == null || queryContactsProfile.data == null || queryContactsProfile.data.profileList == null) {
                    Logger2.showToast("联系人数据获取失败请重试");
                    return;
                }
                List<String> strings = new ArrayList<>();
                List<Integer> ints = new ArrayList<>();
                for (QueryContactsProfile.ContactsProfile contactsProfile : queryContactsProfile.data.profileList) {
                    strings.add(contactsProfile.name);
                    // The id goes through a string into an int, so an id beyond the int range
                    // throws NumberFormatException inside this callback and no dialog opens.
                    ints.add(Integer.parseInt("" + contactsProfile.id));
                }

                // Same single-entry padding as in loadApplyLevels, keeping names and ids the same
                // length.
                if (strings.size() == 1) {
                    strings.add(strings.get(0));
                }
                if (ints.size() == 1) {
                    ints.add(ints.get(0));
                }
                levelForm.setConctDropDownStr(strings);
                levelForm.setConctDropDownId(ints);
                // All three drop-down pairs (contacts, phase options, claim levels) are set on the
                // same form before the dialog opens, so the dialog gets them together.
                loadPhaseOptions(levelForm);
                loadApplyLevels(levelForm);
                // type 1 leads to the apply dialog and thus applyAddress; any other value leads to
                // the claim dialog and thus claimCustomer.
                if (type == 1) {
                    showApplyAddressDialog(levelForm, customer);
                } else {
                    showClaimLevelDialog(levelForm, customer);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Logger2.showToast(errorMsg);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * First step of click type 5. The loading dialog opened here is not closed on success; it
     * stays up until the loadBuildings callback closes it.
     */
    private void loadScaleStatus(final QueryDuplicationCustomer.DuplicationCustomer customer) {
        showLoadingDialog("正在加载数据", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getCustomerScaleStatusByCustomerId", ApiParams.buildCustomerIdParamsK(customer.id), ScaleStatusEnty.class, new ApiCallback<ScaleStatusEnty>() {
            @Override
            public void onSuccess(ScaleStatusEnty scaleEnty) {
                // The audit status comes from the response's checking value, or 0 when the
                // response or its data is missing; either way the flow goes on to load buildings.
                if (scaleEnty != null && scaleEnty.getData() != null) {
                    CustomerLevelForm levelForm = new CustomerLevelForm();
                    levelForm.setCustomerScaleAuditStatus(scaleEnty.getData().getChecking());
                    loadBuildings(levelForm, customer);
                } else {
                    CustomerLevelForm levelForm = new CustomerLevelForm();
                    levelForm.setCustomerScaleAuditStatus(0);
                    loadBuildings(levelForm, customer);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Logger2.showToast(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Claims the customer for the current user with the choices from the claim dialog; the id list
     * always holds just this one customer, and 119 is passed as the final fixed argument.
     */
    private void claimCustomer(final QueryDuplicationCustomer.DuplicationCustomer customer, CustomerLevelForm levelForm) {
        showLoadingDialog("正在加载", false);
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(customer.id);
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        try {
            NetController.postWithEvent("/mobile/trace/bindFollower", ApiParams.buildFollowerParams(customerIds, userId, true, levelForm.getAfterLevelId(),
                    levelForm.getConctSelectId(), levelForm.getBussSelectId(), levelForm.getBusinessOpport(), 119), CustomerBinderResult.class, new ApiCallback<CustomerBinderResult>() {
                @Override
                public void onSuccess(CustomerBinderResult result) {
                    dismissLoadingDialog();
                    Logger2.toast(context, "领取成功!");
                    // The stage is found by matching privateSeaType against each CustomerStage
                    // code; on a match the phase text becomes the private-sea prefix plus the
                    // stage text, and a dialog names the stage.
                    if (result != null) {
                        if (result.data != null) {
                            if (result.data.privateSeaType != null) {
                                for (CustomerEnums.CustomerStage customerStage : CustomerEnums.CustomerStage.values()) {
                                    if (customerStage.getCode() == result.data.privateSeaType) {
                                        customer.phaseDesc = "私海-" + customerStage.getDesc();
                                        customer.phase = result.data.privateSeaType;
                                        String content = "客户已成功认领至【" + customerStage.getDesc() + "】阶段";
                                        showSuccessDialog(content);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The owner name is set from the cached user name whenever the request
                    // succeeds, even if no stage matched or result was null.
                    customer.userName = PrefsCache.getStringDefault(context, "user_name");
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingDialog();
                    Logger2.toast(context, errorMsg);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Keeps only stages whose codes lie in the inclusive range from SALESLEAD to
     * BUSINESS_OPPORTUNITY, in enum order, as texts and codes at the same index.
     */
    private void loadPhaseOptions(CustomerLevelForm levelForm) {
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        for (CustomerEnums.CustomerStage stage : CustomerEnums.CustomerStage.values()) {
            if (stage.getCode() >= CustomerEnums.CustomerStage.SALESLEAD.getCode() && stage.getCode() <= CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getCode()) {
                strings.add(stage.getDesc());
                ints.add(stage.getCode());
            }
        }
        // Same single-entry padding as the other drop-down builders.
        if (strings.size() == 1) {
            strings.add(strings.get(0));
        }
        if (ints.size() == 1) {
            ints.add(ints.get(0));
        }
        levelForm.setDropDownListStr(strings);
        levelForm.setDropDownListId(ints);
    }

    /**
     * Second step of click type 5. It requests the building list with 0L and null and fills the
     * form's drop-down list with building titles and ids.
     */
    private void loadBuildings(final CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer) {
        sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/selectBuildingList", ApiParams.buildCityBuildingParams(0L, null),
                QueryCustomerFloorProfile.class, new ApiCallback<QueryCustomerFloorProfile>() {
                    @Override
                    public void onSuccess(QueryCustomerFloorProfile result) {
                        // Closes the loading dialog left open by loadScaleStatus.
                        dismissLoadingDialog();
                        if (result != null && result.getData() != null) {
                            // An empty list stops the flow with a toast and no floor dialog,
                            // unlike the contacts flow, which goes on with empty lists.
                            if (result.getData().size() == 0) {
                                ToastUtil.showToast("楼宇信息为空,请检查您的配置");
                                return;
                            }
                            List<String> strings = new ArrayList<>();
                            List<Integer> ints = new ArrayList<>();
                            for (QueryCustomerFloorProfile.DataBean dataBean : result.getData()) {
                                strings.add(dataBean.getTitle());
                                // Same string-to-int conversion as for contacts; a building id
                                // outside the int range throws here.
                                ints.add(Integer.parseInt("" + dataBean.getId()));
                            }
                            if (strings.size() == 1) {
                                strings.add(strings.get(0));
                            }
                            if (ints.size() == 1) {
                                ints.add(ints.get(0));
                            }
                            levelForm.setDropDownListStr(strings);
                            levelForm.setDropDownListId(ints);
                            // The customer's name is stored as the form's address before the floor
                            // dialog opens.
                            levelForm.setConAddress(customer.name);
                            showSelectFloorDialog(levelForm, customer);
                        } else {
                            Logger2.showToast("楼宇数据获取失败请重试");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Logger2.showToast(errorMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Shows the claim success dialog under a fixed tag; if one with that tag is still attached, it
     * returns without showing a second one.
     */
    private void showSuccessDialog(String content) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            String tag = "tag_dialog_fragment_success";
            SuccessDialogFragment prevFragment = (SuccessDialogFragment) fragmentManager.findFragmentByTag(tag);

            if (prevFragment != null) {
                return;
            }

            // Added to the back stack so Back dismisses the dialog through the stack.
            trans.addToBackStack(null);

            DialogFragment newFragment = SuccessDialogFragment.newInstance(bind_success_title, content);
            // newFragment.show(trans, tag) runs first as an argument, adding the dialog and
            // committing the transaction; its result is then passed on to
            // VdsAgent.showDialogFragment with the same fragment, transaction and tag.
            VdsAgent.showDialogFragment(newFragment, trans, tag, newFragment.show(trans, tag));
        }
    }

    /**
     * Click type 3: takes over a customer from another user's private sea, sending the customer id
     * as a string and the current owner's userId.
     */
    private void bindOtherPrivateSea(final QueryDuplicationCustomer.DuplicationCustomer customer) {
        showLoadingDialog("正在加载", false);
        // The current user's id and name are read before the request, so the values cached at
        // click time are written into the customer on success.
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        String userName = PrefsCache.getStringDefault(context, "user_name");
        try {
            NetController.postWithEvent("/mobile/trace/bindOtherPrivateSeaOne", ApiParams.buildCustomerFollowerParams("" + customer.id, customer.userId), IntegerResponse.class, new ApiCallback<IntegerResponse>() {
                @Override
                public void onSuccess(IntegerResponse integerResponse) {
                    dismissLoadingDialog();
                    Logger2.toast(context, "领取成功!");
                    // Ownership and phase change only when the response carries a stage code; then
                    // the owner fields are set to the current user even if no stage matches that
                    // code.
                    if (integerResponse != null && integerResponse.getData() != null) {
                        CustomerEnums.CustomerStage[] stages = CustomerEnums.CustomerStage.values();
                        for (CustomerEnums.CustomerStage stage : stages) {
                            if (stage.getCode() == integerResponse.getData()) {
                                customer.phaseDesc = "私海-" + stage.getDesc();
                                customer.phase = integerResponse.getData();
                                break;
                            }
                        }
                        customer.userId = userId;
                        customer.userName = userName;
                        // A second pass over the same stages with the same match, showing the
                        // success dialog for the stage found in the first pass.
                        for (CustomerEnums.CustomerStage stage : stages) {
                            if (stage.getCode() == integerResponse.getData()) {
                                String content = "客户已成功认领至【" + stage.getDesc() + "】阶段";
                                showSuccessDialog(content);
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingDialog();
                    Logger2.toast(context, errorMsg);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Opens the claim dialog for types 2's form; its confirm passes the dialog's form to
     * claimCustomer along with the captured customer.
     */
    private void showClaimLevelDialog(CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            String tag = "tag_dialog_fragment_selectlevel";
            ClaimLevelDialogFragment prevFragment = (ClaimLevelDialogFragment) fragmentManager.findFragmentByTag(tag);

            // An attached dialog with this tag blocks a second one, so repeated clicks open at
            // most one claim dialog.
            if (prevFragment != null) {
                return;
            }

            trans.addToBackStack(null);

            DialogFragment newFragment = ClaimLevelDialogFragment.newInstance(levelForm);
            ((ClaimLevelDialogFragment) newFragment).setListener(new ClaimLevelDialogFragment.ConfirmListener() {
                @Override
                public void onClaimLevelConfirmed(CustomerLevelForm levelForm) {
                    claimCustomer(customer, levelForm);
                }
            });
            VdsAgent.showDialogFragment(newFragment, trans, tag, newFragment.show(trans, tag));
        }
    }

    /**
     * Opens the floor dialog built by loadBuildings; its selection passes the form to bindBuilding
     * for the captured customer.
     */
    private void showSelectFloorDialog(CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            String tag = "tag_dialog_fragment_selectfloor";
            SelectFloorDialogFragment prevFragment = (SelectFloorDialogFragment) fragmentManager.findFragmentByTag(tag);

            if (prevFragment != null) {
                return;
            }

            trans.addToBackStack(null);

            DialogFragment newFragment = SelectFloorDialogFragment.newInstance(levelForm);
            ((SelectFloorDialogFragment) newFragment).setListener(new SelectFloorDialogFragment.FloorSelectListener() {
                @Override
                public void onFloorSelected(CustomerLevelForm levelForm) {
                    bindBuilding(customer, levelForm);
                }
            });
            VdsAgent.showDialogFragment(newFragment, trans, tag, newFragment.show(trans, tag));
        }
    }

    /**
     * Opens the apply dialog for click type 1; its callback passes the filled form to applyAddress
     * for the captured customer.
     */
    private void showApplyAddressDialog(CustomerLevelForm levelForm, final QueryDuplicationCustomer.DuplicationCustomer customer) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            String tag = "tag_dialog_fragment_addaddresslevel";
            ApplyAddressLevelDialogFragment prevFragment = (ApplyAddressLevelDialogFragment) fragmentManager.findFragmentByTag(tag);

            if (prevFragment != null) {
                return;
            }

            trans.addToBackStack(null);

            DialogFragment newFragment = ApplyAddressLevelDialogFragment.newInstance(levelForm);
            ((ApplyAddressLevelDialogFragment) newFragment).setCallback(new ApplyAddressLevelDialogFragment.ApplyCallback() {
                @Override
                public void onApply(CustomerLevelForm levelForm) {
                    applyAddress(levelForm, customer);
                }
            });
            VdsAgent.showDialogFragment(newFragment, trans, tag, newFragment.show(trans, tag));
        }
    }

    /**
     * 查询重复客户item点击事件处理
     *
     * @param customer  被点击的客户
     * @param clickType 点击类型 1:申请转入场景客户,2:认领客户,3:领取他人私海客户,
     *                  4:收藏客户,5:客户转入楼宇
     */
    @Override
    public void onDuplicationCustomerClick(QueryDuplicationCustomer.DuplicationCustomer customer, int clickType) {
        // Types 1 and 2 differ only in which dialog opens once contacts load; types 3, 4 and 5
        // start their own flows and return, and any other value is ignored.
        int type;
        CustomerLevelForm levelForm;
        if (clickType == 1) {
            type = 1;
            levelForm = new CustomerLevelForm();
        } else if (clickType == 2) {
            type = 2;
            levelForm = new CustomerLevelForm();
        } else if (clickType == 3) {
            bindOtherPrivateSea(customer);
            return;
        } else if (clickType == 4) {
            collectCustomer(customer);
            return;
        } else if (clickType == 5) {
            loadScaleStatus(customer);
            return;
        } else {
            return;
        }
        loadContactsProfile(levelForm, customer, type);
    }

    @Override
    protected void bindData(Object data) {
        // Results are dropped when the search box holds fewer than 3 trimmed characters, even
        // though the response has already come back.
        if (data != null && data instanceof QueryDuplicationCustomer) {
            if (etSearch.getText().toString().trim().length() < 3) {
                ToastUtil.showToast("客户名称不能少于3个字");
                return;
            }
            QueryDuplicationCustomer result = (QueryDuplicationCustomer) data;
            if (result.data != null && result.data.size() > 0) {
                // totalCount becomes the size of this one response.
                totalCount = result.data.size();
                adapter.setData(result.data);
            } else {
                // On an empty result the adapter is not changed; a toast is shown only when the
                // search box is not blank.
                if (etSearch.getText().toString().trim().length() > 0) {
                    Logger2.toast(context, "查询记录为空!");
                }
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Searches by the current searchText with a fixed type of 0.
        return ApiParams.buildNameSearchTypeParams(searchText, 0);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.customer_check_activity);

        autoLoad = false;
        ButterKnife.bind(this);
        // The adapter gets this activity as its click listener, so row actions arrive in
        // onDuplicationCustomerClick; url and responseClass set which query the list runs and
        // which type bindData receives.
        adapter = new CustomerCheckAdapter(context);
        ((CustomerCheckAdapter) adapter).setSelectedItem(this);
        url = "/mobile/trace/queryDuplicationCustomer";
        responseClass = QueryDuplicationCustomer.class;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // A new intent reruns the current query so the list reflects changes made elsewhere.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        refreshList();
    }

    @Override
    public void toSearch() {
        // Same 3-character minimum as in bindData; shorter input never reaches the base search.
        if (etSearch.getText().toString().trim().length() < 3) {
            ToastUtil.showToast("客户名称不能少于3个字");
        } else {
            super.toSearch();
        }
    }
}
