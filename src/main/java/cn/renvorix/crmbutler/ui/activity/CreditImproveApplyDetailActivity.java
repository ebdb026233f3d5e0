/*
 * Shows one credit-improvement application, fetched by the "applyId" intent extra. onCreate binds
 * the views and registers a pull-to-refresh handler, then triggers a refresh automatically, so the
 * first load and every manual pull both go through loadImproveApplyDetail. That method checks the
 * id, sends a GET and, on success, hands the parsed detail to showDetail, which fills the
 * TextViews and wires the customer-name click. Each path out of the load ends the refresh
 * indicator.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetImproveApplyDetail;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 授信提额 详情
 */
public class CreditImproveApplyDetailActivity extends BaseActivity {
    /**
     * Holds -999 when the intent has no "applyId". loadImproveApplyDetail() treats any value at or below
     * zero as missing and sends no request.
     */
    private Long applyId;

    @BindView(R.id.tv_credit_improve_apply_id)
    TextView tvCreditImproveApplyId;
    @BindView(R.id.tv_credit_improve_apply_status)
    TextView tvCreditImproveApplyStatus;
    @BindView(R.id.tv_credit_improve_apply_customerName)
    TextView tvCreditImproveApplyCustomerName;
    @BindView(R.id.tv_credit_improve_apply_registerName)
    TextView tvCreditImproveApplyRegisterName;
    @BindView(R.id.tv_credit_improve_apply_registerPhone)
    TextView tvCreditImproveApplyRegisterPhone;
    @BindView(R.id.tv_credit_improve_apply_ocreditAmount)
    TextView tvCreditImproveApplyOcreditAmount;
    @BindView(R.id.tv_credit_improve_apply_oavailableAmount)
    TextView tvCreditImproveApplyOavailableAmount;
    @BindView(R.id.tv_credit_improve_apply_creditAmount)
    TextView tvCreditImproveApplyCreditAmount;
    @BindView(R.id.tv_credit_improve_apply_availableAmount)
    TextView tvCreditImproveApplyAvailableAmount;
    @BindView(R.id.tv_credit_improve_apply_rejectedReason)
    TextView tvCreditImproveApplyRejectedReason;
    @BindView(R.id.tv_credit_improve_apply_content)
    TextView tvCreditImproveApplyContent;
    @BindView(R.id.tv_credit_improve_apply_description)
    TextView tvCreditImproveApplyDescription;

    @BindView(R.id.tv_credit_improve_apply_appliedTime)
    TextView tvCreditImproveApplyAppliedTime;
    @BindView(R.id.tv_credit_improve_apply_finishedTime)
    TextView tvCreditImproveApplyFinishedTime;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.tv_credit_improve_apply_edu)
    TextView tv_credit_improve_apply_edu;
    @BindView(R.id.tv_credit_improve_apply_xinqian)
    TextView tv_credit_improve_apply_xinqian;
    @BindView(R.id.tv_credit_improve_apply_xuqian)
    TextView tv_credit_improve_apply_xuqian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_improve_apply_detail_activity);
        ButterKnife.bind(this);
        // getLongExtra returns a primitive that is autoboxed here, so applyId is never null and
        // the unboxing comparison in loadImproveApplyDetail cannot throw.
        applyId = getIntent().getLongExtra("applyId",-999);
        // Pulling to refresh reloads the detail through loadImproveApplyDetail().
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadImproveApplyDetail();
            }
        });
        // autoRefresh is posted 150 ms after onCreate instead of being called directly; it fires
        // onRefreshBegin, which performs the initial load.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        },150);

    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showDetail(final GetImproveApplyDetail.ImproveApplyDetail detail){
        // Numeric fields go through a null check and string concatenation, so a missing id shows
        // an empty string instead of "null".
        tvCreditImproveApplyId.setText(detail.id!=null?detail.id+"":"");
        tvCreditImproveApplyStatus.setText(detail.status);
        tvCreditImproveApplyCustomerName.setText(detail.customerName);
        tvCreditImproveApplyRegisterName.setText(detail.contactsName);
        tvCreditImproveApplyRegisterPhone.setText(detail.contactsPhone);
        tvCreditImproveApplyOcreditAmount.setText(detail.ocreditAmount!=null?detail.ocreditAmount+"":"");
        // Available amounts are shown with two decimals, for example 1234.5 becomes "1234.50".
        // When the value is null, the view keeps whatever text it had, including text from an
        // earlier refresh.
        if(detail.oavailableAmount != null){
            tvCreditImproveApplyOavailableAmount.setText(String.format("%.2f", detail.oavailableAmount));
        }
        tvCreditImproveApplyCreditAmount.setText(detail.creditAmount!=null?detail.creditAmount+"":"");
        if(detail.availableAmount != null){
            tvCreditImproveApplyAvailableAmount.setText(String.format("%.2f", detail.availableAmount));
        }
        tvCreditImproveApplyRejectedReason.setText(detail.rejectedReason);
        tvCreditImproveApplyContent.setText(detail.content);
        tvCreditImproveApplyDescription.setText(detail.description);
        tvCreditImproveApplyAppliedTime.setText(detail.appliedTime);
        tvCreditImproveApplyFinishedTime.setText(detail.finishedTime);

        // applyAmount follows the same rule: two decimals when present, otherwise the previous
        // text is left in place.
        if(detail.applyAmount!=null)
            tv_credit_improve_apply_edu.setText(String.format("%.2f", detail.applyAmount));
        tv_credit_improve_apply_xinqian.setText(detail.userName);
        tv_credit_improve_apply_xuqian.setText(detail.renewName);

        // Each showDetail call replaces the listener, and the new listener captures that call's
        // detail, so a click opens the customer from the most recent load.
        tvCreditImproveApplyCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                openCustomerDetail(detail.customerId,context);
            }
        });
    }

    private void loadImproveApplyDetail(){
        // Catches the -999 default and any other non-positive id before a request is built.
        // refreshComplete must still run here, or the pull-to-refresh indicator would stay
        // visible.
        if(applyId <=0){
            Logger2.toast(context,"数据初始化错误,请退出重试!");
            ptrFrameLayout.refreshComplete();
            return;
        }
        try {
            // The request goes to the activity's base URL. Success and failure are delivered
            // through the ApiCallback below, and a ParamMissingException from building the
            // parameters is handled in the catch block.
            sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getImproveApplyDetail", ApiParams.buildIdRequiredParamsO(applyId), GetImproveApplyDetail.class, new ApiCallback() {
                @Override
                public void onFailure(String errorMessage) {
                    // ptrFrameLayout.refreshComplete() is reached on every outcome: failure, success, and
                    // the missing-parameter branch below.
                    ptrFrameLayout.refreshComplete();
                    Logger2.toast(context,errorMessage);
                }

                @Override
                public void onSuccess(Object res) {
                    ptrFrameLayout.refreshComplete();
                    // The indicator is stopped before the type check, so a response of some other
                    // type still ends the refresh but leaves the views unchanged.
                    if(res instanceof GetImproveApplyDetail){
                        showDetail(((GetImproveApplyDetail)res).data);
                    }
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            Logger2.toast(context,"参数错误,请重试!");
            ptrFrameLayout.refreshComplete();
        }
    }
}
