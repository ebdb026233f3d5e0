/*
 * Lets the user link a customer company to an account by entering a registered phone number and
 * name and picking the company, then submits the link and offers to go on to a credit application.
 * The company comes back from ChooseOrderFormCustomerActivity through onNewIntent, which fills the
 * shared bindForm. submit checks the fields and copies them into that same form before
 * bindCustomer sends the request. On success a dialog uses the returned bind id to open
 * ApplyCreditActivity. Leaving the screen by back press or the toolbar always goes through a
 * confirmation dialog.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.LongDataResponse;
import cn.renvorix.crmbutler.entity.event.ScopeRecord;
import cn.renvorix.crmbutler.entity.event.SimpleRecord;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户关联到易趣购
 */
public class AssociatedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;

    @BindView(R.id.et_register_name)
    EditText etRegisterName;

    @BindView(R.id.tv_associated_company)
    TextView tvAssociatedCompany;

    /**
     * Single form instance written by submit (phone, name) and onNewIntent (company, id), and read
     * by bindCustomer and openApplyCredit; values from an earlier attempt stay set until
     * overwritten.
     */
    private AssociateForm bindForm = new AssociateForm();

    /**
     * Plain holder handed to ApiParams.buildAssociatedParams; a null customerId means no company
     * has been chosen yet, which submit checks before sending. getContactName returns the name
     * field and getCustomerName returns the company field.
     */
    public static class AssociateForm {
        /**
         * 注册手机号
         */
        private String phone;

        /**
         * 注册姓名
         */
        private String name;

        /**
         * 关联公司名称
         */
        private String company;

        /**
         * 关联公司Id
         */
        private Long customerId;

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContactName() {
            return this.name;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCustomerName() {
            return this.company;
        }

        public Long getCustomerId() {
            return customerId;
        }
    }

    /**
     * Uses the phone and name kept in bindForm and the id returned by the bind request; the quota
     * argument is always 0 here.
     */
    private void openApplyCredit(long bindId) {
        ApplyCreditActivity.start(this, bindForm.getPhone(), bindForm.getContactName(), 0d, bindId);
    }

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, AssociatedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated);
        ButterKnife.bind(this);
        initToolbar();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Checks run in order phone, phone length, name, company, and stop at the first failure
        // with a toast; the phone is stored in bindForm before the name is checked. Only the
        // trimmed length is tested, so "13800000000" (11 chars) passes, while a 10-char entry gets
        // the format toast.
        String phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入注册手机号");
            return;
        }

        if (phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号格式");
            return;
        }

        bindForm.setPhone(phone);

        String name = etRegisterName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入注册姓名");
            return;
        }

        bindForm.setName(name);

        // customerId is set only in onNewIntent, so this fails until a company has been picked.
        if (bindForm.getCustomerId() == null) {
            ToastUtil.showToast("请选择关联公司");
            return;
        }

        bindCustomer(bindForm);
    }

    // 提交绑定请求
    private void bindCustomer(AssociateForm bindForm) {
        // Both callbacks dismiss this loading dialog before doing anything else.
        showLoadingDialog("提交中...", true);
        String url = "/mobile/equgou/customer/bind";
        // Sends a GET built from the form; the response's data value is used as the bind id for
        // the credit application.
        sendRequestWithBaseUrl(Method.GET, url, ApiParams.buildAssociatedParams(bindForm), LongDataResponse.class, new ApiCallback<LongDataResponse>() {
            @Override
            public void onSuccess(LongDataResponse data) {
                dismissLoadingDialog();
                showAssociatedDialog(data.getData());
                // Posted after the success dialog is shown, so EventBus subscribers for
                // ScopeRecord hear about the new link even if the user only cancels the dialog.
                EventBus.getDefault().post(new ScopeRecord());
            }

            @Override
            public void onFailure(String exception) {
                dismissLoadingDialog();
                ToastUtil.showToast(exception);
            }
        });
    }

    private void showAssociatedDialog(long bindId) {
        // Reuses unbundling_layout, overriding its message and OK button text for the success
        // case.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.unbundling_layout, null);
        TextView msgView = contentView.findViewById(R.id.customer_tx);
        msgView.setText("关联成功，立即前往申请消费额度～");
        TextView okView = contentView.findViewById(R.id.bt_ok);
        okView.setText("申请额度");
        // OK dismisses the dialog, finishes this screen, posts SimpleRecord and then starts the
        // credit application with the bind id.
        okView.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            EventBus.getDefault().post(new SimpleRecord());
            // 进入申请额度
            openApplyCredit(bindId);
        });
        // Cancel only closes the dialog; the user stays on the filled form.
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Integer math multiplies before dividing, e.g. 1080 px wide gives 1080*2/3 = 720, and
        // 1081 also gives 720.
        layoutParams.width = display.getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initToolbar() {
        // Routes toolbar navigation through onBackPressed so it shows the same confirmation as the
        // back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText("关联易趣购");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only when the OK button in this
        // dialog calls finish.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView msgView = contentView.findViewById(R.id.customer_tx);
        msgView.setText("确定关联易趣购？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        layoutParams.width = display.getWidth() * 2 / 3;

        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -999 is the value when no request code is present, so only results tagged with the view
        // id passed in selectCustomer are handled.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.tv_add_associated_customer) {
            Serializable cp = intent.getSerializableExtra("customerProfile");
            // instanceof also rejects a missing extra, leaving the form and label unchanged.
            if (cp instanceof QueryCustomerBrief.CustomerProfile) {
                QueryCustomerBrief.CustomerProfile profile = (QueryCustomerBrief.CustomerProfile) cp;
                String company = profile.name;
                tvAssociatedCompany.setText(company);
                bindForm.setCompany(company);
                bindForm.setCustomerId(profile.id);
            }
        }
    }

    @OnClick(R.id.tv_associated_company)
    public void selectCustomer() {
        // Passes this class as the screen to return to and tv_add_associated_customer as the
        // request code that onNewIntent matches.
        ChooseOrderFormCustomerActivity
                .start(context,
                        AssociatedActivity.class,
                        R.id.tv_add_associated_customer,
                        4,
                        true);
    }

}
