/*
 * Lets the user fill in and submit a surrender (rent-cancellation) forecast for a customer. A
 * single SurrenderPredictionInfo instance, formData, gathers the customer, contact, date range,
 * maintenance mode, amount, reasons and remark as each widget changes. The customer and contact
 * pickers hand their picks back through onNewIntent, keyed by the view id sent as "requestCode".
 * The reason picker hands its picks back as an EventBus OptionListHolder event, so the activity
 * registers with EventBus in onCreate and unregisters in onDestroy. submit validates the fields in
 * a fixed order before submitRecord posts them, sends a BaseRecord event and finishes.
 */
package cn.renvorix.crmbutler.ui.activity.surrender;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import widget.picker.view.DateTimePicker;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.BaseRecord;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintainChooseRecycleViewActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加退租预测
 */
public class SurrenderPredictionActivity extends BaseActivity {
    /**
     * Names that always count as an invalid contact name, even when they match the name pattern.
     */
    @BindArray(R.array.concats_names)
    String[] contactNames;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 本次退租信息
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_modify_contact)
    TextView tvModifyContact;
    @BindView(R.id.tv_surrender_date)
    TextView tvSurrenderDate;
    @BindView(R.id.et_surrender_amount)
    EditText etSurrenderAmount;
    // 维护方式
    @BindView(R.id.tv_maintenance_mode)
    TextView tvMaintenanceMode;
    // 退租原因
    @BindView(R.id.tv_surrender_reason)
    TextView tvSurrenderReason;
    // 反馈备注
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Set when the picked contact's name fails the check in onNewIntent; it blocks submit until
     * the name is fixed or a ConcatNameHolder event clears it.
     */
    private boolean contactNameInvalid = false;
    /**
     * Form state that is built in onCreate and updated by every setter and picker result;
     * ApiParams.buildSurrenderParams reads it on submit.
     */
    private SurrenderPredictionInfo formData;
    /**
     * Reason options returned by the chooser, with their checked flags; it stays null until the
     * first OptionListHolder event arrives.
     */
    private List<MaintainOptionEntity.OptionsEntity> optionList;
    /**
     * Option catalog fetched from queryRecordOption; it is null until a fetch succeeds with a
     * non-null data payload.
     */
    private MaintainOptionEntity.DataBean optionData;

    public static void start(@NonNull Context context) {
        // An id of -1 means no customer is preset, so the customer field stays editable.
        start(context, null, -1);
    }

    public static void start(@NonNull Context context, String customerName, long customerId) {
        Intent intent = new Intent(context, SurrenderPredictionActivity.class);
        intent.putExtra("extra_customer_name", customerName);
        intent.putExtra("extra_customer_id", customerId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * The label shows the enum's description while formData keeps its numeric value narrowed to a
     * short, which submit checks against -1.
     */
    private void setMaintenanceMode(CustomerEnums.CommunicationKey key) {
        tvMaintenanceMode.setText(key.getDesc());
        formData.setStatus(key.getValue().shortValue());
    }

    private void setSurrenderDate(Date date) {
        // The stored value is the formatted date string, and the label is rebuilt from it as
        // "surrender date 至 follow-up date".
        formData.setSurrenderDate(DateUtils.getDateFormat().format(date));
        tvSurrenderDate.setText(String.format("%s至%s", formData.getSurrenderDate(), formData.getFollowUpDate()));
    }

    private void setSelectedOptionsText(List<MaintainOptionEntity.OptionsEntity> optionList, TextView v) {
        // With a null or empty list the label is left unchanged rather than cleared.
        if (optionList == null || optionList.size() == 0) return;
        StringBuilder builder = new StringBuilder();
        for (MaintainOptionEntity.OptionsEntity entity : optionList) {
            // Every selected option adds its value followed by a comma, e.g. "A,B,", and the final
            // comma is trimmed to give "A,B".
            if (isOptionSelected(entity)) {
                builder.append(entity.getDicValue());
                builder.append(",");
            }
        }
        v.setText(trimTrailingComma(builder.toString()));
    }

    private boolean isOptionSelected(MaintainOptionEntity.OptionsEntity entity) {
        // An option counts only if it is checked and either is a top-level entry (pid 0) with no
        // children, or has pid 280, 281 or 282.
        return entity.isChecked() && ((entity.getPid() == 0 && (entity.getChildren() == null || entity.getChildren().size() == 0))
                || entity.getPid() == 280 || entity.getPid() == 281 || entity.getPid() == 282);
    }

    private String trimTrailingComma(String s) {
        // Only one trailing comma is removed, e.g. "a,b," becomes "a,b", and a string without a
        // comma is returned as is.
        if (s.contains(",") && s.endsWith(",")) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * With showLoading false the catalog is fetched silently in the background; with true a
     * loading dialog wraps the call and the chooser opens once it succeeds.
     */
    private void loadOptions(final boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("正在加载数据请稍后", true);
        }
        sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/maintenance/queryRecordOption",
                ApiParams.buildSignedParams(),
                MaintainOptionEntity.class,
                new ApiCallback<MaintainOptionEntity>() {
                    @Override
                    public void onSuccess(MaintainOptionEntity data) {
                        if (showLoading) {
                            dismissLoadingDialog();
                        }
                        if (data != null && data.getData() != null) {
                            // A null response or payload leaves any previously fetched catalog in
                            // place.
                            optionData = data.getData();
                        }
                        if (showLoading) {
                            // The chooser opens even if this fetch gave no data, in which case
                            // optionData may still be null.
                            openOptionChooser();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (showLoading) {
                            dismissLoadingDialog();
                        }
                        // The error is shown as a toast in both modes, including the silent
                        // prefetch.
                        ToastUtil.showToast(error);
                    }
                });
    }

    // 拼接已选退租原因的 key
    private void collectReasonKeys() {
        StringBuilder builder = new StringBuilder();
        // A comma is added after each selected key unless it sits at the last index. If the last
        // option is unselected, e.g. indices 0 and 1 of 3 are selected, this gives "k0,k1,", and
        // trimTrailingComma then yields "k0,k1".
        for (int i = 0; i < optionList.size(); i++) {
            MaintainOptionEntity.OptionsEntity entity = optionList.get(i);
            if (isOptionSelected(entity)) {
                builder.append(entity.getDicKey());
                if (i != optionList.size() - 1) {
                    builder.append(",");
                }
            }
        }
        formData.setSurrenderReason(trimTrailingComma(builder.toString()));
    }

    private void initContactView() {
        String name = formData.getContactName();
        tvContact.setText(name);
        SpannableString s = new SpannableString("联系人名称格式不正确，点击前往选改");
        // Indices 13 to 17 colour the last four characters of the 17-character message, which are
        // the link-like "前往选改".
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvModifyContact.setText(s);
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        tvTitle.setText("添加退租预测");
        // A customer passed in through start is shown and locked, so selectCustomer can no longer
        // be triggered.
        if (formData.getId() != -1) {
            tvCustomer.setText(formData.getCustomerName());
            tvCustomer.setEnabled(false);
        }

        initContactView();
        // default surrender date
        String date = DateUtils.formatDate(System.currentTimeMillis());
        formData.setSurrenderDate(date);
        setSurrenderDate(DateUtils.parseDate(date));
        // 加载数据
        loadOptions(false);
    }

    private void submitRecord() {
        showLoadingDialog("提交中...", true);
        // Runs only after submit has filled formData; it always dismisses the loading dialog,
        // whether the call succeeds or fails.
        sendRequestWithBaseUrl(Method.POST, "/mobile/maintenance/addCustomerMaintenanceRecord", ApiParams.buildSurrenderParams(formData), ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse data) {
                        dismissLoadingDialog();
                        Logger2.showToast("添加成功");
                        // 发送添加成功事件
                        EventBus.getDefault().post(new BaseRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                        Logger2.toast(context, error);
                    }
                });
    }

    private void openOptionChooser() {
        // Passes the current selection so it can be shown in the chooser; the result comes back
        // through onEvent with the same SERVICETWEL type.
        MaintainChooseRecycleViewActivity.start(
                context,
                optionData,
                CustomerEnums.DicKey.SERVICETWEL.getValue().shortValue(),
                optionList
        );
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Routes through onBackPressed, so cancelling also asks for confirmation.
        onBackPressed();
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customer_tx = (TextView) contentView.findViewById(R.id.customer_tx);
        customer_tx.setText("确定退出添加退租预测？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The confirm dialog is two thirds of the display width and centred.
        layoutParams.width = windowManager.getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        // Only the OK button finishes the activity; cancel or an outside touch just closes the
        // dialog.
        contentView.findViewById(R.id.bt_ok).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Every back action, including the toolbar arrow and the cancel button, shows the exit
        // confirmation instead of closing at once.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surrender_prediction);
        ButterKnife.bind(this);
        // Registration must come before any reason chooser result is posted, or the
        // OptionListHolder event would be missed.
        EventBus.getDefault().register(this);

        formData = new SurrenderPredictionInfo();
        Intent intent = getIntent();
        // -1 is used when no customer extra is present, which matches the "no customer" value that
        // submit checks.
        long customerId = intent.getLongExtra("extra_customer_id", -1);
        String customerName = intent.getStringExtra("extra_customer_name");
        formData.setCustomerName(customerName);
        formData.setId(customerId);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder holder) {
        // Events for other dictionary types are ignored, so only reason selections update this
        // form.
        if (holder.getType() == CustomerEnums.DicKey.SERVICETWEL.getValue().shortValue()) {
            optionList = holder.getList();
            setSelectedOptionsText(optionList, tvSurrenderReason);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picker activities return here with the id of the view that started them; -999 makes an
        // intent without this extra match neither branch.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.tv_customer) {
            Serializable tempData = intent.getSerializableExtra("customerProfile");
            if (tempData instanceof QueryCustomerBrief.CustomerProfile) {
                QueryCustomerBrief.CustomerProfile customerProfile = (QueryCustomerBrief.CustomerProfile) tempData;
                tvCustomer.setText(customerProfile.name);
                // Picking a different customer resets the contact, its id and the name-format
                // warning, because the earlier contact belongs to the previous customer; picking
                // the same customer keeps them.
                if (formData.getId() != customerProfile.id.longValue()) {
                    formData.setBusinessId(-1);
                    formData.setContactName(null);
                    tvContact.setText(null);
                    contactNameInvalid = false;
                    tvModifyContact.setVisibility(View.GONE);
                }
                formData.setCustomerName(customerProfile.name);
                formData.setId(customerProfile.id.longValue());
            }
        } else if (requestCode == R.id.tv_contact) {
            Serializable tempData = intent.getSerializableExtra("contactsProfile");
            if (tempData instanceof QueryContactsProfile.ContactsProfile) {
                QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) tempData;
                String contactsName = contactsProfile.name;
                Long contactsId = contactsProfile.id;
                // 联系人姓名校验：2-4个汉字，后面可带数字或字母
                Matcher matcher = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*").matcher(contactsName);
                // A name that fits the pattern is still invalid if it appears in contactNames.
                contactNameInvalid = !matcher.matches() || Arrays.asList(contactNames).contains(contactsName);
                tvModifyContact.setVisibility(contactNameInvalid ? View.VISIBLE : View.GONE);
                tvContact.setText(contactsName);
                formData.setContactName(contactsName);
                // The contact id is stored as businessId, which submit checks against -1 to know a
                // contact was chosen.
                formData.setBusinessId(contactsId.longValue());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushConcatNameEvent(ConcatNameHolder holder) {
        // A non-empty name replaces the shown contact and clears the format warning, which lets
        // submit go ahead.
        if (holder != null && !TextUtils.isEmpty(holder.getConcatName())) {
            tvContact.setText(holder.getConcatName());
            tvModifyContact.setVisibility(View.GONE);
            contactNameInvalid = false;
        }
    }

    @OnClick(R.id.tv_contact)
    public void selectContact() {
        // Contacts are listed per customer, so a customer id is required before the picker opens.
        if (formData.hasId()) {
            Intent intent = new Intent(this, ChooseContactsActivity.class);
            intent.putExtra("requestCode", R.id.tv_contact);
            intent.putExtra("requestClass", SurrenderPredictionActivity.class);
            intent.putExtra("customerId", formData.getId());
            startActivity(intent);
        } else {
            ToastUtil.showToast("请先选择联系人!");
        }
    }

    @OnClick(R.id.tv_customer)
    public void selectCustomer() {
        ChooseOrderFormCustomerActivity.start(
                context,
                SurrenderPredictionActivity.class,
                Integer.valueOf(R.id.tv_customer),
                1
        );
    }

    @OnClick(R.id.tv_surrender_date)
    public void selectDate() {
        String defaultDate = formData.getSurrenderDate();
        // With no stored date it falls back to today and stores it, so the picker and formData
        // agree.
        if (TextUtils.isEmpty(defaultDate)) {
            defaultDate = DateUtils.formatDate(System.currentTimeMillis());
            formData.setSurrenderDate(defaultDate);
        }
        Date date = DateUtils.parseDate(defaultDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DateTimePicker.Builder builder = new DateTimePicker.Builder(this, (selectedDate, v) ->
                setSurrenderDate(selectedDate));
        // Only year, month and day are shown; the time columns are turned off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setDate(calendar);
        builder.setCyclic(false);
        DateTimePicker picker = builder.build();
        picker.show();
    }

    @OnClick(R.id.tv_maintenance_mode)
    public void selectMaintenanceMode() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_maintenance_mode, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The mode dialog spans the full screen width and sits at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        // Each of the three choices maps to one CommunicationKey value, and the dialog closes
        // before the value is stored.
        contentView.findViewById(R.id.tv_phone).setOnClickListener(view -> {
            dialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICEONE);
        });
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(view -> {
            dialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICETWO);
        });
        contentView.findViewById(R.id.tv_visit).setOnClickListener(view -> {
            dialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICETHREE);
        });
        contentView.findViewById(R.id.cancle).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @OnClick(R.id.tv_surrender_reason)
    public void selectUse() {
        // If the catalog is not loaded yet, the fetch runs with a loading dialog and opens the
        // chooser itself.
        if (optionData == null) {
            loadOptions(true);
            return;
        }
        openOptionChooser();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // The checks run in this order, and each one stops at the first missing field with a
        // toast.
        if (formData.getId() == -1) {
            ToastUtil.showToast("请先选择客户");
            return;
        }
        if (formData.getBusinessId() == -1) {
            ToastUtil.showToast("请先选择联系人");
            return;
        }
        if (contactNameInvalid) {
            ToastUtil.showToast("请先修改联系人格式");
            return;
        }
        if (formData.getStatus() == -1) {
            ToastUtil.showToast("请选择维护方式");
            return;
        }
        String amount = etSurrenderAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showToast("请输入预计退租台数");
            return;
        }
        // Only all-digit input is checked for zero, so "0" or "000" is rejected, while any other
        // text skips this check.
        if (StringUtils.isDigitsOnly(amount) && Long.parseLong(amount) == 0) {
            ToastUtil.showToast("商机台数至少为1台");
            return;
        }
        formData.setAmount(amount);
        // The amount is already stored when this check fails, but nothing is sent until the
        // reasons are chosen.
        if (optionList == null || optionList.size() == 0) {
            ToastUtil.showToast("请选择退租原因");
            return;
        }
        // Converts the selected options to comma-separated keys in formData just before sending.
        collectReasonKeys();
        String remark = etRemark.getText().toString().trim();
        formData.setRemark(remark);
        submitRecord();
    }
}
