/*
 * Lets the user apply for a larger consumption credit quota for a bound customer, sending the
 * application in two server calls. start passes phone, name, current quota and bind id as extras,
 * and initViews shows them and stores the bind id in a CreditApplyForm that also collects quota,
 * reason code and remark. Reasons arrive from the server as a code-to-name map, loaded quietly on
 * create and again on demand, and are listed in a bottom sheet built on first use. submit
 * validates the inputs, then checkCredit asks whether the application is allowed, and only on
 * success does submitCredit send it, post a NullRecord event and close the screen.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.StringMapResponse;
import cn.renvorix.crmbutler.entity.event.NullRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.LineType;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.TypeItemViewBinder;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请消费额度
 */
public class ApplyCreditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;

    @BindView(R.id.tv_register_name)
    TextView tvRegisterName;

    @BindView(R.id.tv_current_quota)
    TextView tvCurrentQuota;

    @BindView(R.id.et_apply_quota)
    EditText etApplyQuota;

    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;

    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Single form reused across submit attempts; values set by an earlier attempt stay until
     * overwritten.
     */
    private CreditApplyForm applyParams = new CreditApplyForm();

    private MultiTypeAdapter reasonAdapter;

    /**
     * Backing list of reasonAdapter; it stays null until initReasonDialog first runs, and
     * selectApplyReason uses that to decide whether to reload.
     */
    private List<LineType> reasons;

    /**
     * Built once by initReasonDialog, so it is null until a reason load has succeeded with a
     * non-empty map.
     */
    private BottomSheetDialog reasonDialog;


    public static void start(@NonNull Context context, String phone, String name, Double currentQuota, Long bindId) {
        Intent intent = new Intent(context, ApplyCreditActivity.class);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_name", name);
        intent.putExtra("extra_quota", currentQuota);
        intent.putExtra("extra_bind_id", bindId);
        ActivityUtils.startActivity(context, intent);
    }


    /**
     * Second step, reached only after checkCredit succeeds; it closes the loading dialog opened
     * there on both outcomes.
     */
    private void submitCredit(final CreditApplyForm qParams) {
        sendRequestWithBaseUrl(Method.POST, "/mobile/equgou/customer/applyCredit",
                ApiParams.buildCreditApplyParams(qParams), CommonResponse.class,
                new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                dismissLoadingDialog();

                ToastUtil.showToast("提交成功");

                // EventBus 发送事件
                EventBus.getDefault().post(new NullRecord());

                finish();
                hideKeyboard();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();

                // Unlike the failure path in checkCredit, the message is shown here without an
                // emptiness check.
                ToastUtil.showToast(message);
            }
        });
    }

    // ========== select reason ============

    private void onReasonSelected(LineType reason) {
        // This is the only place the form's reason is set; the numeric code is stored as text,
        // e.g. code 2 becomes "2", while the name goes to the view.
        this.reasonDialog.dismiss();
        this.tvApplyReason.setText(reason.getName());

        this.applyParams.setReason(String.valueOf(reason.getCode()));
    }

    /**
     * Refills the list in place instead of assigning a new one, because the adapter holds this
     * same list through setItems; each key must be an integer string, since Integer.parseInt
     * throws NumberFormatException otherwise.
     */
    private void showReasons(Map<String, String> reasonsMap, boolean shouldShowDialog) {
        if (!reasons.isEmpty()) {
            reasons.clear();
        }

        for (Map.Entry<String, String> entry : reasonsMap.entrySet()) {
            LineType lineType = new LineType();
            lineType.setCode(Integer.parseInt(entry.getKey()));
            lineType.setName(entry.getValue());
            reasons.add(lineType);
        }

        this.reasonAdapter.notifyDataSetChanged();

        // Only user-triggered loads open the sheet; the preload from onCreate just fills the list.
        if (shouldShowDialog) {
            this.reasonDialog.show();
            VdsAgent.showDialog(this.reasonDialog);
        }
    }

    /**
     * 第一步：验证是否满足申请额度的条件
     */
    private void checkCredit(final CreditApplyForm qParams) {


        // Opened here and left open on success so the spinner covers both requests.
        showLoadingDialog("提交中...", true);

        sendRequestWithBaseUrl(Method.POST, "/mobile/equgou/customer/checkCredit",
                ApiParams.buildCreditQuotaParams(qParams), CommonResponse.class,
                new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                // next step
                submitCredit(qParams);
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();

                // An empty failure message closes the spinner without a toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * 获取申请原因列表
     *
     * @param shouldShowDialog 请求成功结果是否显示对话框
     */
    private void loadReasons(final boolean shouldShowDialog) {
        // The shouldShowDialog flag also silences the failure and empty-result toasts, so the
        // preload from onCreate shows no errors.
        sendRequestWithBaseUrl(Method.GET, "/mobile/equgou/customer/getAbleApplyReasonList",
                ApiParams.createBaseParams(), StringMapResponse.class,
                new ApiCallback<StringMapResponse>() {
            @Override
            public void onSuccess(StringMapResponse stringMapResponse) {

                Map<String, String> reasonsMap = stringMapResponse.getData();

                if (reasonsMap != null && reasonsMap.size() != 0) {

                    // Must run before showReasons so the dialog, adapter and list exist; repeated
                    // calls keep the first instance.
                    initReasonDialog();

                    showReasons(reasonsMap, shouldShowDialog);

                } else {
                    if (shouldShowDialog) {
                        ToastUtil.showToast("未获取到申请原因");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (shouldShowDialog) {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });

        tvTitle.setText("申请消费额度(易趣购)");

        Intent intent = getIntent();

        String phone = intent.getStringExtra("extra_phone");
        String name = intent.getStringExtra("extra_name");
        // Missing extras give 0.0 and -1. The -1 matches CreditApplyForm's default bind id.
        Double currentQuota = intent.getDoubleExtra("extra_quota", .0);
        long bindId = intent.getLongExtra("extra_bind_id", -1L);

        this.applyParams.setBindId(bindId);

        // show register info

        tvRegisterPhone.setText(phone);
        tvRegisterName.setText(name);
        // With the 0.0 default, an absent quota is shown as "0.0".
        tvCurrentQuota.setText(String.valueOf(currentQuota));

        // set input filters
        etApplyQuota.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }


    /**
     * Builds the sheet, its RecyclerView and the shared reasons list once; the custom divider
     * drawable is applied only if the resource resolves.
     */
    private void initReasonDialog() {

        if (reasonDialog == null) {
            View reasonDialogView = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);

            reasonAdapter = new MultiTypeAdapter();
            reasons = new ArrayList<>();
            reasonAdapter.setItems(reasons);
            reasonAdapter.register(LineType.class, new TypeItemViewBinder(this::onReasonSelected));

            RecyclerView reasonRecyclerView = reasonDialogView.findViewById(R.id.recycler_view);
            reasonRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            ItemDividerDecoration divider = new ItemDividerDecoration(this, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
            if (drawable != null) {
                divider.setDrawable(drawable);
            }
            reasonRecyclerView.addItemDecoration(divider);
            reasonRecyclerView.setAdapter(reasonAdapter);

            reasonDialog = new BottomSheetDialog(this);
            reasonDialog.setContentView(reasonDialogView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_credit);

        ButterKnife.bind(this);

        // Preloads reasons quietly so a later tap on the reason field can open the sheet without
        // another request.
        loadReasons(false);

        initViews();
    }

    @OnClick(R.id.tv_apply_reason)
    public void selectApplyReason() {
        // A null list means no load has returned reasons yet; after a successful load the list
        // cannot be empty, so both cases fall back to fetching with the sheet shown.
        if (reasons != null && reasons.size() != 0) {
            this.reasonDialog.show();
            VdsAgent.showDialog(this.reasonDialog);
        } else {
            loadReasons(true);
        }
    }

    @OnClick(R.id.tv_submit)
    public void submit() {

        // Checks run in order and stop at the first failure: quota, then reason, then remark.
        String quota = this.etApplyQuota.getText().toString().trim();
        if (TextUtils.isEmpty(quota)) {
            ToastUtil.showToast("请输入申请额度");
            return;
        }

        // Rejects a trailing point such as "12." even though Double.parseDouble would accept it,
        // so only complete decimals pass.
        if (quota.endsWith(".")) {
            ToastUtil.showToast("请输入正确的申请额度");
            return;
        }

        double qua = Double.parseDouble(quota);

        // Catches zero in any written form; "0" and "0.00" both parse to 0.0.
        if (qua == 0) {
            ToastUtil.showToast("申请额度必须大于0");
            return;
        }

        // The trimmed text, not the parsed double, is stored in the form.
        this.applyParams.setQuota(quota);

        // The quota is already stored even if this check fails; a later attempt overwrites it.
        if (TextUtils.isEmpty(this.applyParams.getApplyReason())) {
            ToastUtil.showToast("请输入申请理由");
            return;
        }

        String remark = this.etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast("请输入备注");
            return;
        }

        this.applyParams.setRemark(remark);

        checkCredit(this.applyParams);
    }

    /**
     * Plain holder for the values handed to the ApiParams builders; the getters use apply-prefixed
     * names while the setters do not, e.g. setQuota pairs with getApplyQuota.
     */
    public static final class CreditApplyForm {
        private long bindId = -1L;
        private String quota;
        private String reason;
        private String remark;

        public void setBindId(long bindId) {
            this.bindId = bindId;
        }

        public long getBindId() {
            return bindId;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getApplyQuota() {
            return quota;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApplyReason() {
            return reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApplyRemark() {
            return remark;
        }
    }

}
