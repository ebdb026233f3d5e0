/*
 * Shows one credit application's details on a pull-to-refresh screen and lets the user accept its
 * system-assessed instant amount. onCreate binds the views, reads the application id and an
 * optional status profile from the intent, and starts a refresh shortly after. Each refresh runs
 * loadCreditApplyDetail, which passes a successful response to fillDetail to fill in the views.
 * fillDetail uses the instant amount and its confirm status to decide whether to show a use
 * button, and both the info dialog and the confirm dialog come from showConfirmDialog. Confirming
 * calls useAutoAmount, which posts to the server and, on success, rewrites the amount label from
 * the autoAmount field saved by fillDetail.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetCreditApplyDetail;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCreditApplyProfile;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 授信申请详情
 */
public class CreditApplyDetailActivity extends BaseActivity {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so none may be touched
     * before that call.
     */
    @BindView(R.id.tv_credit_apply_detail_id)
    TextView tvCreditApplyDetailId;
    @BindView(R.id.tv_credit_apply_detail_status)
    TextView tvCreditApplyDetailStatus;
    @BindView(R.id.tv_credit_apply_detail_creditAmount)
    TextView tvCreditApplyDetailCreditAmount;
    @BindView(R.id.tv_credit_apply_detail_customerName)
    TextView tvCreditApplyDetailCustomerName;
    @BindView(R.id.tv_credit_apply_detail_isCompany)
    TextView tvCreditApplyDetailIsCompany;
    @BindView(R.id.tv_credit_apply_detail_registerName)
    TextView tvCreditApplyDetailRegisterName;
    @BindView(R.id.tv_credit_apply_detail_registerPhone)
    TextView tvCreditApplyDetailRegisterPhone;
    @BindView(R.id.tv_credit_apply_detail_company)
    TextView tvCreditApplyDetailCompany;
    @BindView(R.id.tv_credit_apply_detail_organization)
    TextView tvCreditApplyDetailOrganization;
    @BindView(R.id.tv_credit_apply_detail_registration)
    TextView tvCreditApplyDetailRegistration;
    @BindView(R.id.tv_credit_apply_detail_registedDate)
    TextView tvCreditApplyDetailRegistedDate;
    @BindView(R.id.tv_credit_apply_detail_registedCapital)
    TextView tvCreditApplyDetailRegistedCapital;
    @BindView(R.id.tv_credit_apply_detail_website)
    TextView tvCreditApplyDetailWebsite;
    @BindView(R.id.tv_credit_apply_detail_address)
    TextView tvCreditApplyDetailAddress;
    @BindView(R.id.tv_credit_apply_detail_incubator)
    TextView tvCreditApplyDetailIncubator;
    @BindView(R.id.tv_credit_apply_detail_financingType)
    TextView tvCreditApplyDetailFinancingType;
    @BindView(R.id.tv_credit_apply_detail_financingAmount)
    TextView tvCreditApplyDetailFinancingAmount;
    @BindView(R.id.tv_credit_apply_detail_content)
    TextView tvCreditApplyDetailContent;
    @BindView(R.id.tv_credit_apply_detail_description)
    TextView tvCreditApplyDetailDescription;
    @BindView(R.id.tv_credit_apply_detail_rejectedReason)
    TextView tvCreditApplyDetailRejectedReason;
    @BindView(R.id.tv_credit_apply_detail_appliedTime)
    TextView tvCreditApplyDetailAppliedTime;
    @BindView(R.id.tv_credit_apply_detail_finishedTime)
    TextView tvCreditApplyDetailFinishedTime;
    /**
     * Pull-to-refresh container; its handler reloads the detail, and the request's success,
     * failure and parameter-error paths each call refreshComplete on it so the header closes.
     */
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.tv_credit_second_creditAmount)
    TextView tv_credit_second_creditAmount;
    /**
     * Button for using the instant amount; fillDetail shows it only when the confirm status is
     * "0", and hideBatchViewsByRights may hide it again afterwards.
     */
    @BindView(R.id.second_batch_tx)
    TextView second_batch_tx;
    @BindView(R.id.tv_credit_detail_status)
    TextView tv_credit_detail_status;
    @BindView(R.id.tv_credit_improve_apply_xinqian)
    TextView tv_credit_improve_apply_xinqian;
    @BindView(R.id.tv_credit_improve_apply_xuqian)
    TextView tv_credit_improve_apply_xuqian;
    @BindView(R.id.tv_data_examine_status)
    TextView tv_data_examine_status;
    /**
     * Container of the instant-amount section, hidden as a whole when the first right id is absent
     * from the cached list.
     */
    @BindView(R.id.batch_layout)
    LinearLayout batch_layout;

    /**
     * Boxed, so the comparison in loadCreditApplyDetail unboxes it; onCreate assigns it before the
     * posted first refresh can run.
     */
    private Long applyId = null;
    /**
     * Stored only when the instant amount is positive and the confirm status is non-empty;
     * useAutoAmount reads it to rebuild the label after success.
     */
    private Double autoAmount;  //秒批额度

    /**
     * Read from the intent's serializable extra and may be null, in which case fillDetail leaves
     * the two status views unchanged.
     */
    private QueryCreditApplyProfile.CreditApplyProfile creditProfile;  //  审核状态数据

    /**
     * 绑定授信数据
     */
    private void fillDetail(final GetCreditApplyDetail.CreditApplyDetail data) {
        // A response with no data leaves every view as it was, including the rights-based hiding
        // done in onCreate.
        if (data == null) {
            return;
        }

        // Empty text for a null id; otherwise the number is shown as its decimal string.
        tvCreditApplyDetailId.setText(data.id == null ? "" : data.id + "");
        tvCreditApplyDetailStatus.setText(data.status);
        if (data.creditAmount != null) {
            // Two decimals, e.g. 12345.6 shows as 12345.60; a null amount leaves the previous text
            // in place.
            tvCreditApplyDetailCreditAmount.setText(String.format("%.2f", data.creditAmount));
        }
        tvCreditApplyDetailCustomerName.setText(data.customerName);
        // 跳转客户详情
        tvCreditApplyDetailCustomerName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each fillDetail call replaces this listener, so a click opens the
                        // customer of the most recently loaded application.
                        openCustomerDetail(
                                data.customerId,
                                context
                        );
                    }
                }
        );

        tvCreditApplyDetailIsCompany.setText(data.isCompany ? "是" : "否");
        tvCreditApplyDetailRegisterName.setText(data.contactsName);
        tvCreditApplyDetailRegisterPhone.setText(data.contactsPhone);

        tvCreditApplyDetailCompany.setText(data.company);
        tvCreditApplyDetailOrganization.setText(data.organization);
        tvCreditApplyDetailRegistration.setText(data.registration);
        tvCreditApplyDetailRegistedDate.setText(data.registedDate);
        tvCreditApplyDetailRegistedCapital.setText(
                data.registedCapital == null ? "" : data.registedCapital + ""
        );
        tvCreditApplyDetailWebsite.setText(data.website);
        tvCreditApplyDetailAddress.setText(data.address);
        tvCreditApplyDetailIncubator.setText(data.incubator);

        tvCreditApplyDetailFinancingType.setText(data.financingType);
        tvCreditApplyDetailFinancingAmount.setText(
                data.financingAmount == null ? "" : data.financingAmount + ""
        );

        tvCreditApplyDetailContent.setText(data.content);
        tvCreditApplyDetailDescription.setText(data.description);

        tvCreditApplyDetailRejectedReason.setText(data.rejectedReason);
        tvCreditApplyDetailAppliedTime.setText(data.appliedTime);
        tvCreditApplyDetailFinishedTime.setText(data.finishedTime);

        //秒批额度
        if (data.autoAmount != null) {
            // Zero or negative: no use button; the amount gets a question icon, and tapping it
            // opens an info-only dialog with the server's auto-reject cause, e.g. 0.0 shows as
            // "0.0" with the icon.
            if (data.autoAmount <= 0) {
                second_batch_tx.setVisibility(View.GONE);
                tv_credit_second_creditAmount.setText(data.autoAmount + "");
                tv_credit_second_creditAmount.setCompoundDrawablePadding(4);
                tv_credit_second_creditAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.question_icon, 0);
                tv_credit_second_creditAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showConfirmDialog(true, "秒批额度为0？", data.autoRejectCause, null);
                    }
                });
            } else {
                // Positive but with no confirm status: plain amount, no button, and autoAmount is
                // not stored.
                if (TextUtils.isEmpty(data.confirmStatus)) {
                    second_batch_tx.setVisibility(View.GONE);
                    tv_credit_second_creditAmount.setText(data.autoAmount + "");
                } else {
                    autoAmount = data.autoAmount;
                    // Status "0" means not yet used: the label gets the unused suffix and the use
                    // button appears, e.g. 5000.0 gives the button text 使用秒批额度 (5000.0); its
                    // dialog carries ecmId, which useAutoAmount sends.
                    if ("0".equals(data.confirmStatus)) {
                        tv_credit_second_creditAmount.setText(data.autoAmount + "(还未使用)");
                        second_batch_tx.setVisibility(View.VISIBLE);
                        second_batch_tx.setText("使用秒批额度 (" + data.autoAmount + ")");
                        second_batch_tx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showConfirmDialog(false, "使用秒批额度", "确认使用该额度后会给对应客户发送短信通知且商城会显示此额度，" +
                                        "秒批额度为系统评估额度，最终额度值请以风控人工审批为准。", data.ecmId);
                            }
                        });
                    } else {
                        // Statuses "1", "2" and "3" get the used, rejected and timed-out suffixes;
                        // any other non-empty status shows the bare amount, and all of them hide
                        // the button.
                        if ("1".equals(data.confirmStatus)) {
                            tv_credit_second_creditAmount.setText(data.autoAmount + "(已选择使用)");
                        } else if ("2".equals(data.confirmStatus)) {
                            tv_credit_second_creditAmount.setText(data.autoAmount + "(已拒绝)");
                        } else if ("3".equals(data.confirmStatus)) {
                            tv_credit_second_creditAmount.setText(data.autoAmount + "(已超时)");
                        } else {
                            tv_credit_second_creditAmount.setText(data.autoAmount + "");
                        }
                        second_batch_tx.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // No instant amount at all: the button stays hidden and the amount label keeps its
            // previous text.
            second_batch_tx.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.userName)) {
            // Name and department are joined by a hyphen; an empty name leaves the view untouched.
            tv_credit_improve_apply_xinqian.setText(data.userName + "-" + data.newDepartmentName);
        }
        if (!TextUtils.isEmpty(data.renewName)) {
            tv_credit_improve_apply_xuqian.setText(data.renewName + "-" + data.renewDepartmentName);
        }

        // The profile comes from the intent, not the response, so these views show the same values
        // on every refresh.
        if (creditProfile != null) {
            tv_credit_detail_status.setText(creditProfile.creditStatus);
            if (!TextUtils.isEmpty(creditProfile.creditApplyInfo)) {
                // creditApplyInfo is parsed as HTML markup and shown with its styling.
                tv_data_examine_status.setText(Html.fromHtml(creditProfile.creditApplyInfo));
            }
        }

        // Must run last: the branch above can make the use button visible, and this re-applies the
        // rights check so a user without the right does not see it.
        hideBatchViewsByRights();
    }


    /**
     * Submits the instant-amount choice for the id taken from ecmId; the loading dialog is
     * dismissed on success, on failure and on a parameter error alike.
     */
    private void useAutoAmount(Long id) {
        try {
            showLoadingDialog("正在提交数据请稍后", true);
            Map<String, String> params = ApiParams.buildEcmStatusParams(id, 0);
            sendRequestWithBaseUrl(
                    Method.POST, "/mobile/trace/useAutoAmount", params, ObjectDataResponse.class,
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            dismissLoadingDialog();
                            // Only a response of the expected type updates the view; the label is
                            // rebuilt from the stored autoAmount, e.g. 5000.0 becomes
                            // 5000.0(已选择使用), and the button is hidden so it cannot be pressed
                            // again.
                            if (response instanceof ObjectDataResponse) {
                                tv_credit_second_creditAmount.setText(String.valueOf(autoAmount) + "(已选择使用)");
                                second_batch_tx.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoadingDialog();
                            // The failure callback's message is not shown, only a fixed toast.
                            Logger2.toast(context, "提交数据失败!");
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
            Logger2.toast(context, "参数错误,请重试!");
        }

    }


    /**
     * is_ok true builds an info dialog whose only button just closes it; false keeps the cancel
     * row and makes the confirm button call useAutoAmount with id.
     */
    private void showConfirmDialog(boolean is_ok, String title, String content, Long id) {
        final Dialog dialog;
        dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_second_batch_layout, null);
        dialog.setContentView(view);
        // Read after setContentView, because a view inflated with a null parent has no layout
        // params until it is added to the dialog window.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplies before dividing in integer arithmetic, so a 1080 px wide display gives a
        // dialog 810 px wide.
        params.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 3 / 4;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) view.findViewById(R.id.title_tx)).setText(title);
        ((TextView) view.findViewById(R.id.content_tx)).setText(content);
        TextView bt_ok_tx = view.findViewById(R.id.bt_ok);
        LinearLayout cancle_layout = view.findViewById(R.id.cancle_layout);
        if (is_ok) {
            // Info mode hides the cancel row, leaving the confirm button, the close icon and a
            // touch outside as the ways to close it.
            cancle_layout.setVisibility(View.GONE);
            bt_ok_tx.setText("确认");
        } else {
            bt_ok_tx.setText("确认使用");
        }
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the use-amount dialog submits; in the info dialog, confirm just closes it.
                if (!is_ok) {
                    useAutoAmount(id);
                }

            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    // 按用户权限隐藏秒批相关视图
    private void hideBatchViewsByRights() {
        // Reads the cached right-id list as one string, defaulting to empty so both checks fail
        // and both views are hidden when nothing is cached.
        String rights = PrefsCache.getString(
                context,
                "user_userRightIdList",
                ""
        );
        if (!rights.contains("90205176")) {
            batch_layout.setVisibility(View.GONE);
        }
        // Only ever hides, never shows, so the button made visible by fillDetail stays visible
        // only when this id text is in the list.
        if (!rights.contains("90205177")) {
            second_batch_tx.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     */
    private void loadCreditApplyDetail() {

        if (applyId <= 0) {
            Logger2.toast(context, "数据初始化失败,请退出重试!");
            return;
        }

        try {
            // If buildIdRequiredParams throws ParamMissingException, no request is sent and the
            // catch ends the refresh.
            Map<String, String> params = ApiParams.buildIdRequiredParams(applyId);
            sendRequestWithBaseUrl(
                    Method.GET,
                    "/mobile/trace/getCreditApplyDetail",
                    params,
                    GetCreditApplyDetail.class,
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // Ended first so the pull-to-refresh header closes even when the
                            // response is not of the expected type.
                            ptrFrameLayout.refreshComplete();
                            if (response instanceof GetCreditApplyDetail) {
                                GetCreditApplyDetail getCreditApplyDetail = (GetCreditApplyDetail) response;
                                fillDetail(getCreditApplyDetail.data);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ptrFrameLayout.refreshComplete();
                            Logger2.toast(context, errorMsg);
                        }
                    }
            );

        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            ptrFrameLayout.refreshComplete();
            Logger2.toast(context, "参数错误,请重试!");
        }
    }

    /**
     * Also bound as the click handler of the toolbar's left icon, so tapping it behaves like the
     * system back key.
     */
    @Override
    @OnClick({R.id.iv_action_left})
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.credit_apply_detail_activity);
        ButterKnife.bind(this);

        // The -999 default marks a missing extra; loadCreditApplyDetail then stops at its
        // applyId <= 0 check and shows a toast.
        applyId = getIntent().getLongExtra("applyId", -999);
        creditProfile = (QueryCreditApplyProfile.CreditApplyProfile) getIntent().getSerializableExtra("CreditApplyProfile");

        // Each refresh refetches the whole detail through loadCreditApplyDetail.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCreditApplyDetail();
            }
        });
        // The first load is deferred 150 ms and started through autoRefresh, which triggers
        // onRefreshBegin, so the initial fetch takes the same path as a manual pull.
        ptrFrameLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 150
        );

        // Hides the rights-gated views at once, before any data arrives; fillDetail repeats the
        // check after each load.
        hideBatchViewsByRights();
    }
}
