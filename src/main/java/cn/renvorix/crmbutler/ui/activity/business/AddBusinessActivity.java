/*
 * Runs the screen for adding a business lead. The user picks a customer and a contact in other
 * screens, then chooses a maintenance mode, a date, an amount and device-use options here, and the
 * form is posted to the maintenance-record endpoint. Every input is collected in recordForm, whose
 * setters hold other meanings here: customer name in contact, customer id in areaId, contact id in
 * customerId, contact name in address, amount in name, option keys in endDate and remark text in
 * phone. Customer and contact picks return through onNewIntent, while option lists and corrected
 * contact names arrive as EventBus events.
 */
package cn.renvorix.crmbutler.ui.activity.business;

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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.bigkoo.pickerview.TimePickerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.LabelRecord;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintainChooseListActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加招揽商机
 */
public class AddBusinessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_modify_contact)
    TextView tvModifyContact;
    @BindView(R.id.tv_maintenance_mode)
    TextView tvMaintenanceMode;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.et_business_amount)
    EditText etBusinessAmount;
    @BindView(R.id.tv_device_use)
    TextView tvDeviceUse;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindArray(R.array.concats_names)
    String[] contactNames;

    /**
     * Created in onCreate before initView, so every handler below may assume it is non-null.
     */
    private BusinessData recordForm;
    /**
     * Option list returned by the chooser screen; it is passed back into the chooser so earlier
     * ticks are kept. It is null until the first OptionListHolder event arrives.
     */
    private List<MaintainOptionEntity.OptionsEntity> options;
    /**
     * Cached option data from the server; selectUse reloads it while it is still null.
     */
    private MaintainOptionEntity.DataBean maintainData;
    /**
     * Set when a chosen contact name fails the format check; submit refuses while it is true.
     */
    private boolean contactNameInvalid = false;

    public static void start(@NonNull Context context) {
        // -1L stands for "no customer", which leaves the customer field editable in initView.
        startWithCustomer(context, null, -1L);
    }

    public static void startWithCustomer(@NonNull Context context, String customerName, long customerId) {
        Intent intent = new Intent(context, AddBusinessActivity.class);
        intent.putExtra("extra_customer_name", customerName);
        intent.putExtra("extra_customer_id", customerId);
        ActivityUtils.startActivity(context, intent);
    }

    private void setMaintenanceMode(CustomerEnums.CommunicationKey status) {
        // The label is shown and the code is stored, and this is the only place here that moves
        // status off the -1 that submit rejects.
        tvMaintenanceMode.setText(status.getLabel());
        recordForm.setStatus(status.getCode().shortValue());
    }


    private void setOrderDate(Date date) {
        recordForm.setStartDate(DateUtils.getDateFormat().format(date));
        // The picked date becomes the start, and the label reads "start至due" using whatever due
        // date the form already holds.
        tvOrderDate.setText(String.format("%s至%s", recordForm.getStartDate(), recordForm.getDueDate()));
    }

    /**
     * Joins the display values of checked entries with commas, e.g. checked "A" and the other
     * entry with content "B" gives "A,<other label>-B". A null or empty list returns early and
     * leaves the TextView unchanged.
     */
    private void showOptions(List<MaintainOptionEntity.OptionsEntity> options, TextView tv) {
        if (options == null || options.size() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (MaintainOptionEntity.OptionsEntity entity : options) {
            if (entity.isChecked()) {
                String value = entity.getDicValue();
                if (getString(R.string.maintain_record_add_other).equals(value) && !TextUtils.isEmpty(entity.getOtherContent())) {
                    value = entity.getDicValue() + "-" + entity.getOtherContent();
                }
                sb.append(value).append(",");
            }
        }
        String useName = trimTrailingComma(sb.toString());
        tv.setText(useName);
    }

    /**
     * Removes at most one trailing comma, e.g. "1,2," becomes "1,2"; a string without a comma,
     * including an empty one, is returned unchanged.
     */
    private String trimTrailingComma(String text) {
        if (text.contains(",") && text.endsWith(",")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Returns true for an empty list too, although submit checks for emptiness before calling it.
     */
    private boolean noneChecked(List<MaintainOptionEntity.OptionsEntity> list) {
        for (MaintainOptionEntity.OptionsEntity entity : list) {
            if (entity.isChecked()) return false;
        }
        return true;
    }

    /**
     * With show false this only preloads maintainData quietly; with show true it shows a loading
     * dialog and opens the chooser once the response arrives. A failure shows a toast in both
     * modes.
     */
    private void loadOptions(final boolean show) {
        if (show) showLoadingDialog("正在加载数据请稍后", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/queryRecordOption",
                ApiParams.buildSignedParams(), MaintainOptionEntity.class, new ApiCallback<MaintainOptionEntity>() {
                    @Override
                    public void onSuccess(MaintainOptionEntity responseBean) {
                        if (show) dismissLoadingDialog();
                        // A null response or null data leaves any earlier cached value in place.
                        if (responseBean != null && responseBean.getData() != null) {
                            maintainData = responseBean.getData();
                        }
                        if (show) openMaintainChooser();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (show) dismissLoadingDialog();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Builds the comma-separated keys of checked entries. A comma is added after every checked
     * entry except one at the last index, so keys 1,2,3 with 1 and 2 checked give "1,2," and then
     * "1,2" after trimming. When the other entry is checked, its typed content goes into remark.
     */
    private void collectCheckedOptions() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            MaintainOptionEntity.OptionsEntity entity = options.get(i);
            if (entity.isChecked()) {
                sb.append(entity.getDicKey());
                if (i != options.size() - 1) {
                    sb.append(",");
                }
                if (getString(R.string.maintain_record_add_other).equals(entity.getDicValue())) {
                    recordForm.setRemark(entity.getOtherContent());
                }
            }
        }
        String serviceContent = trimTrailingComma(sb.toString());
        recordForm.setEndDate(serviceContent);
    }

    private void initContactViews() {
        String contactName = recordForm.getAddress();
        tvContact.setText(contactName);
        // The colour span over indices 13 to 17 covers the last four characters of this
        // 17-character message.
        SpannableString spannableString = new SpannableString("联系人名称格式不正确，点击前往选改");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)),
                13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvModifyContact.setText(spannableString);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText("添加商机");
        // 如果默认有客户的话，则不可编辑客户名称
        if (recordForm.getAreaId() != -1L) {
            tvCustomer.setText(recordForm.getContact());
            tvCustomer.setEnabled(false);
        }
        initContactViews();
        // 设置招揽日期的默认值
        String dateText = DateUtils.formatDate(System.currentTimeMillis());
        recordForm.setStartDate(dateText);
        Date date = DateUtils.parseDate(dateText);
        setOrderDate(date);
        // Preloads the options without a dialog, so the first tap on device use can usually open
        // the chooser at once.
        loadOptions(false);
    }

    private void submitRecord() {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/maintenance/addCustomerMaintenanceRecord",
                ApiParams.buildBusinessParams(recordForm), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse responseBean) {
                dismissLoadingDialog();
                Logger2.showToast("添加成功");
                // Posts LabelRecord so that other subscribers can react to the new record before
                // this screen closes.
                EventBus.getDefault().post(new LabelRecord());
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                Logger2.toast(context, errorMsg);
            }
        });
    }

    private void openMaintainChooser() {
        // Passes the current options so the chooser can show what is already ticked. Its result
        // comes back as an OptionListHolder tagged with this same type code.
        MaintainChooseListActivity.start(this, maintainData,
                CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue(), options);
    }

    private void showExitDialog() {
        final Dialog progressDialog = new Dialog(this, R.style.BottomDialog);
        View tokenView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView tv = (TextView) tokenView.findViewById(R.id.customer_tx);
        tv.setText("确定退出添加商机？");
        progressDialog.setContentView(tokenView);
        ViewGroup.LayoutParams layoutParams = tokenView.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        // Sizes the dialog to two thirds of the display width, e.g. 1080 px gives 720 px.
        layoutParams.width = defaultDisplay.getWidth() * 2 / 3;
        tokenView.setLayoutParams(layoutParams);
        progressDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        progressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        progressDialog.setCanceledOnTouchOutside(true);
        tokenView.findViewById(R.id.bt_ok).setOnClickListener(v -> {
            progressDialog.dismiss();
            finish();
        });
        tokenView.findViewById(R.id.bt_cancel).setOnClickListener(v -> progressDialog.dismiss());
        progressDialog.show();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Goes through onBackPressed so this button, the toolbar arrow and the system back key all
        // ask for confirmation first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the dialog's OK button calls finish.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        ButterKnife.bind(this);
        // Registration must happen before any OptionListHolder or ConcatNameHolder event is
        // posted, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        recordForm = new BusinessData();
        Intent intent = getIntent();
        long customerId = intent.getLongExtra("extra_customer_id", -1L);
        String customerName = intent.getStringExtra("extra_customer_name");
        recordForm.setContact(customerName);
        recordForm.setAreaId(customerId);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder event) {
        // Only option lists tagged with the device-use type code are taken; lists for other types
        // are ignored.
        if (event.getType() == CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue()) {
            options = event.getList();
            showOptions(options, tvDeviceUse);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The picker screens return here with requestCode set to the id of the view that opened
        // them; -999 matches neither branch.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.tv_customer) {
            Serializable serializable = intent.getSerializableExtra("customerProfile");
            if (serializable instanceof QueryCustomerBrief.CustomerProfile) {
                QueryCustomerBrief.CustomerProfile customerProfile = (QueryCustomerBrief.CustomerProfile) serializable;
                tvCustomer.setText(customerProfile.name);
                recordForm.setContact(customerProfile.name);
                recordForm.setAreaId(customerProfile.id);
                // A new customer makes the old contact stale, so the contact name, contact id,
                // label and format warning are all reset and a contact must be chosen again.
                recordForm.setAddress(null);
                recordForm.setCustomerId(-1L);
                tvContact.setText("");
                tvModifyContact.setVisibility(View.GONE);
                this.contactNameInvalid = false;
            }
        } else if (requestCode == R.id.tv_contact) {
            Serializable serializable = intent.getSerializableExtra("contactsProfile");
            if (serializable instanceof QueryContactsProfile.ContactsProfile) {
                QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) serializable;
                String text = contactsProfile.name;
                Long contactId = contactsProfile.id;
                // Requires two to four characters in the CJK range U+4E00 to U+9FA5, optionally
                // followed by letters or digits. For example "张三" and "张三A1" pass, while "Tom"
                // fails.
                Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
                // A name listed in the concats_names array is flagged as invalid even when it
                // matches the pattern.
                this.contactNameInvalid = !pattern.matcher(text).matches() || Arrays.asList(contactNames).contains(text);
                tvModifyContact.setVisibility(this.contactNameInvalid ? View.VISIBLE : View.GONE);
                tvContact.setText(text);
                recordForm.setAddress(text);
                recordForm.setCustomerId(contactId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushConcatNameEvent(ConcatNameHolder event){
        // A corrected name replaces only the displayed and stored name, and it clears the warning;
        // the contact id stays as it was.
        if(null != event && !TextUtils.isEmpty(event.getConcatName())){
            tvContact.setText(event.getConcatName());
            recordForm.setAddress(event.getConcatName());
            tvModifyContact.setVisibility(View.GONE);
            this.contactNameInvalid = false;
        }
    }

    @OnClick(R.id.tv_customer)
    public void selectCustomer() {
        ChooseOrderFormCustomerActivity.start(context, AddBusinessActivity.class, R.id.tv_customer, 1);
    }

    @OnClick(R.id.tv_contact)
    public void selectContact() {
        // Contacts are looked up per customer, so a customer id must be set before the chooser
        // opens.
        if (recordForm.hasAreaId()) {
            Intent intent = new Intent(this, ChooseContactsActivity.class);
            intent.putExtra("requestCode", R.id.tv_contact);
            intent.putExtra("requestClass", AddBusinessActivity.class);
            intent.putExtra("customerId", recordForm.getAreaId());
            startActivity(intent);
        } else {
            ToastUtil.showToast("请先选择联系人!");
        }
    }

    @OnClick(R.id.tv_maintenance_mode)
    public void selectMaintenanceMode() {
        final Dialog progressDialog = new Dialog(this, R.style.BottomDialog);
        View tokenView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_maintenance_mode, null);
        progressDialog.setContentView(tokenView);
        ViewGroup.LayoutParams layoutParams = tokenView.getLayoutParams();
        // The bottom sheet spans the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        tokenView.setLayoutParams(layoutParams);
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        progressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        progressDialog.setCanceledOnTouchOutside(true);
        tokenView.findViewById(R.id.tv_phone).setOnClickListener(v -> {
            progressDialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICEONE);
        });
        tokenView.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            progressDialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICETWO);
        });
        tokenView.findViewById(R.id.tv_visit).setOnClickListener(v -> {
            progressDialog.dismiss();
            setMaintenanceMode(CustomerEnums.CommunicationKey.SERVICETHREE);
        });
        tokenView.findViewById(R.id.cancle).setOnClickListener(v -> progressDialog.dismiss());
        progressDialog.show();
    }

    @OnClick(R.id.tv_order_date)
    public void selectDate() {
        // 用当前的记录的日期构建，如果没有记录，使用系统当前时间
        String date = recordForm.getStartDate();
        // Falls back to today and stores it, so the parse below always has a date string to work
        // with.
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.formatDate(System.currentTimeMillis());
            recordForm.setStartDate(date);
        }

        Date currentDate = DateUtils.parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, (date1, v) -> setOrderDate(date1));
        // Only year, month and day are selectable, with hour, minute and second hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setDate(calendar);
        builder.setOutSideCancelable(false);
        TimePickerView pickerView = builder.build();
        pickerView.show();
    }

    @OnClick(R.id.tv_device_use)
    public void selectUse() {
        // Loads the options with a dialog first when nothing is cached yet; otherwise the chooser
        // opens straight away.
        if (maintainData == null) {
            loadOptions(true);
        } else {
            openMaintainChooser();
        }
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // The checks run in order (customer, contact, contact-name format, maintenance mode,
        // amount, device use), and only the first failure is reported.
        if (recordForm.getAreaId() == -1L) {
            ToastUtil.showToast("请先选择客户");
            return;
        }
        if (recordForm.getCustomerId() == -1L) {
            ToastUtil.showToast("请先选择联系人");
            return;
        }
        if (contactNameInvalid) {
            ToastUtil.showToast("请先修改联系人格式");
            return;
        }
        if (recordForm.getStatus() == -1) {
            ToastUtil.showToast("请选择维护方式");
            return;
        }
        String businessAmount = etBusinessAmount.getText().toString().trim();
        if (TextUtils.isEmpty(businessAmount)) {
            ToastUtil.showToast("请输入商机台数");
            return;
        }
        // 校验商机台数最低为1台
        if (StringUtils.isDigitsOnly(businessAmount)) {
            long amount = Long.parseLong(businessAmount);
            if (amount == 0) {
                ToastUtil.showToast("商机台数至少为1台");
                return;
            }
        }
        // 把商机台数设置成 name 传递
        recordForm.setName(businessAmount);
        // At least one device-use option must be ticked before the form is filled and sent.
        if (options == null || options.size() == 0 || noneChecked(options)) {
            ToastUtil.showToast("请选择设备用途");
            return;
        }
        // Runs only after validation passes, so the joined keys and the other content are written
        // just before the request is built.
        collectCheckedOptions();
        String remark = etRemark.getText().toString().trim();
        recordForm.setPhone(remark);
        submitRecord();
    }
}
