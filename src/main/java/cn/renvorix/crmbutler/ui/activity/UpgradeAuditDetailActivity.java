/*
 * Shows one customer phase-upgrade request passed in through the launching Intent and lets the
 * user cancel, reject or approve it. onCreate reads the request into queryAudit, and
 * showAuditDetail copies its fields into the views, hides sections whose data is empty and decides
 * which action buttons appear. A button tap opens a confirmation dialog whose confirm callback
 * calls submitAudit, which POSTs the decision with the remark and the cached user id. Success
 * posts a TagRecord event and closes the screen; failure keeps it open and shows a failure dialog.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.TagRecord;
import cn.renvorix.crmbutler.entity.trace.QueryUpdateAuditProfile;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.view.RecordPlayerDialog;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.ui.view.UpgradeOditDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 升级申请详情
 */

public class UpgradeAuditDetailActivity extends BaseActivity
{

    /**
     * Request being shown, set once in onCreate from the Intent extra; every later method and
     * click listener reads it at call time and assumes onCreate found it non-null.
     */
    private QueryUpdateAuditProfile.QueryUpdateAudit queryAudit;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_odit_sttus)
    TextView tvOditSttus;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_level)
    TextView tvApplyLevel;
    @BindView(R.id.tv_apply_after_level)
    TextView tvApplyAfterLevel;
    @BindView(R.id.sale_record_tx)
    TextView saleRecordTx;
    @BindView(R.id.sale_record_layout)
    LinearLayout saleRecordLayout;
    @BindView(R.id.call_content_tx)
    TextView callContentTx;
    @BindView(R.id.call_content_file_tx)
    TextView callContentFileTx;
    @BindView(R.id.call_record_layout)
    LinearLayout callRecordLayout;
    @BindView(R.id.tv_odit_remark)
    TextView tvOditRemark;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.cacle_upgrade)
    TextView cacleUpgrade;
    @BindView(R.id.reject_upgrade)
    TextView rejectUpgrade;
    @BindView(R.id.adopt_upgrade)
    TextView adoptUpgrade;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;



    /**
     * Bound to the layout's back button, so a tap there behaves exactly like the system back key.
     */
    @OnClick(R.id.ibt_back) @Override public void onBackPressed() {
        super.onBackPressed();
    }



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_detail_activity);
        ButterKnife.bind(this);
        ptrFrameLayout.setPullToRefresh(false);// 禁用下拉刷新
        // When the extra is missing, only a toast is shown and the screen stays open and unfilled.
        // showAuditDetail is skipped, so no button listener is set and the queryAudit uses behind
        // those listeners stay unreachable.
        queryAudit = (QueryUpdateAuditProfile.QueryUpdateAudit) getIntent().getSerializableExtra("queryUpdateAudit");
        if (queryAudit != null) {
            showAuditDetail();
        } else {
            Logger2.toast(context, "数据错误请重试!");
        }
    }

    /**
     * 提交升级审核结果
     */
    private void submitAudit(final int action, String remark) {
        // The loading dialog is dismissed in both callbacks below, so a finished request always
        // clears it.
        showLoadingDialog("正在加载", false);
        // The deciding user's id comes from the preference cache; buildUpParams gets the request
        // id, the remark, the action code, the customer id and this user id.
        Long userId = PrefsCache.getLongDefault(context, "user_id");

        sendRequestWithBaseUrl(Method.POST, "/mobile/funnel/privateSeaCustomer/customerPhaseUpCheck", ApiParams.buildUpParams(queryAudit.id,remark,action,queryAudit.customerId,userId), ObjectDataResponse.class, new ApiCallback() {
            @Override public void onFailure(String msg) {
                dismissLoadingDialog();
                Logger2.toast(context, msg);
                // Besides the toast, a failure dialog shows the same message; the activity is not
                // finished, so the buttons stay usable.
                showAuditResult(msg);

            }


            @Override public void onSuccess(Object response) {
                dismissLoadingDialog();
                String mag="";
                // Actions 1, 2 and 3 only pick the toast text; any other value shows no toast but
                // still reaches the event and finish below.
                if (action ==1){
                    mag ="通过成功";
                    ToastUtil.showToast(mag);
                }else if (action ==2){
                    mag ="驳回成功";
                    ToastUtil.showToast(mag);
                }else if (action ==3){
                    mag ="取消成功";
                    ToastUtil.showToast(mag);
                }
                // Posted before finish, so EventBus subscribers learn of the changed request
                // before this screen closes.
                EventBus.getDefault().post(new TagRecord());// 更新
                finish();

            }
        });
    }

    private void showUpgradeDialog(final int upgradeType) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            UpgradeOditDialogFragment oldFragemnt =
                (UpgradeOditDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_tip");
            // If a dialog with this tag is already present, for example after a quick double tap,
            // the method returns without opening a second one.
            if (oldFragemnt != null) {
                return;
            }
            // The transaction goes on the back stack, so dismissing the dialog pops it again.
            ft.addToBackStack(null);

            UpgradeOditDialogFragment mDialog =
                UpgradeOditDialogFragment.newInstance("", queryAudit.customerName,upgradeType);
            mDialog.setListener(new UpgradeOditDialogFragment.UpgradeConfirmListener() {
                @Override public void onConfirm(String remark, int action) {
                    // The action code comes back from the dialog together with the remark and is
                    // passed on unchanged; submitAudit uses this value, not upgradeType.
                    submitAudit(action, remark);
                }
            });
            // mDialog.show runs while the arguments are evaluated and commits the transaction;
            // VdsAgent only receives its result for tracking.
            VdsAgent.showDialogFragment(mDialog, ft, "tag_dialog_fragment_tip",
                mDialog.show(ft, "tag_dialog_fragment_tip"));
        }
    }

    private void playRecording(String fileName) {

        // The play link is only wired when fileName is non-empty, so the toast branch acts as a
        // guard.
        if (!TextUtils.isEmpty(fileName)) {
            RecordPlayerDialog dialog = new RecordPlayerDialog(context);
            dialog.play(fileName);
        } else {
            Logger2.toast(context, "录音文件不存在！");
        }
    }

    /**
     * 审核失败结果
     */
    private void showAuditResult(String msg) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            SuccessDialogFragment oldFragemnt =
                (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_success");
            // Skips when a failure dialog is already present, so repeated failures do not stack
            // dialogs.
            if (oldFragemnt != null) {
                return;
            }
            ft.addToBackStack(null);
            DialogFragment mDialog = SuccessDialogFragment.newInstance("审核失败", msg);
            VdsAgent.showDialogFragment(mDialog, ft, "tag_dialog_fragment_success",
                mDialog.show(ft, "tag_dialog_fragment_success"));
        }
    }

    private void showAuditDetail() {
        tvCustomerName.setText(queryAudit.customerName);
        // Tapping the customer name opens that customer's detail through openCustomerDetail with
        // the request's customerId.
        tvCustomerName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            openCustomerDetail(queryAudit.customerId, context);
        });
        tvOditSttus.setText(queryAudit.statusName);
        tvApplyName.setText(queryAudit.applyName);
        tvApplyTime.setText(queryAudit.createdTime);
        tvApplyLevel.setText(queryAudit.beforePhaseName);
        tvApplyAfterLevel.setText(queryAudit.afterPhaseName);

        //销售最后一条跟进记录
        if (TextUtils.isEmpty(queryAudit.saleLastRecord)) {
            // An empty or null last follow-up record hides the whole section; otherwise both the
            // row and its text open the record detail.
            saleRecordLayout.setVisibility(View.GONE);
            // Each setVisibility is followed by a VdsAgent call reporting the same change to the
            // tracking SDK; keep the pairs together when editing.
            VdsAgent.onSetViewVisibility(saleRecordLayout, View.GONE);
        } else {
            saleRecordLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(saleRecordLayout, View.VISIBLE);
            saleRecordTx.setText(queryAudit.saleLastRecord);
            saleRecordLayout.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                openSaleRecordDetail();
            });
            saleRecordTx.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                openSaleRecordDetail();
            });
        }

        //销售云电话最后一条记录
        if (TextUtils.isEmpty(queryAudit.callLogTime)) {
            // This section depends on callLogTime only: a call with a time but no fileName still
            // shows, just without the play link.
            callRecordLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(callRecordLayout, View.GONE);
        } else {
            callRecordLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(callRecordLayout, View.VISIBLE);
            callContentTx.setText(queryAudit.callLogTime);
            if (!TextUtils.isEmpty(queryAudit.fileName)) {

                // The play link is shown and wired only when a recording name exists.
                callContentFileTx.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(callContentFileTx, View.VISIBLE);
                callContentFileTx.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    playRecording(queryAudit.fileName);
                });
            } else {
                callContentFileTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(callContentFileTx, View.GONE);
            }
        }

        // 升级原因
        if (TextUtils.isEmpty(queryAudit.remark)){
            // The reason row hides the same way when remark is empty or null.
            remarkLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remarkLayout, View.GONE);
        }else {
            remarkLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remarkLayout, View.VISIBLE);
            tvOditRemark.setText(queryAudit.remark);
        }
        // 按钮的状态
        if (queryAudit.status==1) {
            // Buttons can appear only while status is 1; any other status hides all three.
            Long userId = PrefsCache.getLongDefault(context, "user_id");
            String scope = PrefsCache.getStringDefault(context, "user_data_sope");
            // equals on the boxed Long compares values, and a null cached id counts as not the
            // applicant.
            boolean isApplicant = userId != null && userId.equals(queryAudit.applyId);

            // 未审核的内勤和申请人只有撤销，销售未审核
            if ((!isApplicant || !TextUtils.isEmpty(scope)) && !"1".equals(scope)) {
                // Outer test traced by case: scope "1" goes to the else branch, showing cancel
                // only; empty scope shows reject and approve to a non-applicant and cancel only to
                // the applicant; any other scope shows reject and approve, plus cancel when the
                // user is the applicant.
                if (isApplicant && !TextUtils.isEmpty(scope) && !"1".equals(scope)) {
                    cacleUpgrade.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(cacleUpgrade, View.VISIBLE);
                }else {
                    cacleUpgrade.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(cacleUpgrade, View.GONE);
                }
                rejectUpgrade.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rejectUpgrade, View.VISIBLE);
                adoptUpgrade.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(adoptUpgrade, View.VISIBLE);
            } else {
                cacleUpgrade.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(cacleUpgrade, View.VISIBLE);
                rejectUpgrade.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rejectUpgrade, View.GONE);
                adoptUpgrade.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(adoptUpgrade, View.GONE);
            }
        }else {
            cacleUpgrade.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cacleUpgrade, View.GONE);
            rejectUpgrade.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rejectUpgrade, View.GONE);
            adoptUpgrade.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(adoptUpgrade, View.GONE);
        }
        // Listeners are attached whatever the visibility; a GONE button cannot be tapped, so the
        // visibility chosen above is what gates each action.
        cacleUpgrade.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            showUpgradeDialog(3);
        });
        rejectUpgrade.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            showUpgradeDialog(2);
        });
        adoptUpgrade.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            showUpgradeDialog(1);
        });
    }

    /**
     * 打开销售跟进记录详情
     */
    private void openSaleRecordDetail() {
        Intent intent = new Intent(context, SaleRecordDetailActivity.class);
        // A null saleRecordId is sent as -999L, so the extra is always a long value.
        intent.putExtra("recordId",(queryAudit.saleRecordId != null ? queryAudit.saleRecordId : -999L));
        startActivity(intent);
    }

}
