/*
 * Shows a form that either creates a contact under a customer or edits an existing one, then posts
 * it to the trace API. onCreate picks the mode from the launch Intent. In edit mode the form is
 * filled from a passed ContactsDetail or from one fetched by id, and in create mode the customer
 * can be fixed by a passed CustomerDetail. Choices from popups, the customer chooser and the added
 * contact-type rows are kept in view tags, and toSubmit reads those tags back. toSubmit validates
 * the fields, builds the create or update parameters, and handles the reply in a mode-specific
 * callback.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.db.SystemContactsDao;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.trace.GetContactsDetail;
import cn.renvorix.crmbutler.entity.trace.GetContactsOption;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.LongIdResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.ui.adapter.SingleChooseAdapter;
import cn.renvorix.crmbutler.ui.view.FixedWidthPopupWindow;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums.GenderType;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增/编辑联系人Activity
 * 传入customerDetail表示客户,
 * 传入contactsDetail或contactsId表示编辑状态
 */
public class AddEditContactActivity extends BaseActivity {
    /**
     * Log tag used by the Logger2 warnings and errors in this activity.
     */
    private String TAG = AddEditContactActivity.class.getSimpleName();

    @BindView(R.id.et_add_edit_contact_name)
    EditText etAddEditContactName;
    @BindView(R.id.et_add_edit_contact_customer)
    EditText etAddEditContactCustomer;
    @BindView(R.id.et_add_edit_contact_department)
    EditText etAddEditContactDepartment;
    @BindView(R.id.et_add_edit_contact_gender)
    EditText etAddEditContactGender;
    @BindView(R.id.et_add_edit_contact_position)
    EditText etAddEditContactPosition;
    @BindView(R.id.et_add_edit_contact_relation)
    EditText etAddEditContactRelation;
    @BindView(R.id.ll_add_edit_contact_type_group)
    LinearLayout llAddEditContactTypeGroup;
    @BindView(R.id.et_add_edit_contact_birthday)
    EditText etAddEditContactBirthday;
    @BindView(R.id.et_add_edit_contact_hobby)
    EditText etAddEditContactHobby;
    @BindView(R.id.et_add_edit_contact_college)
    EditText etAddEditContactCollege;
    @BindView(R.id.et_add_edit_contact_description)
    EditText etAddEditContactDescription;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_add_edit_contact_saveToPhone)
    AppCompatCheckBox cbAddEditContactSaveToPhone;
    @BindView(R.id.tip_tx)
    TextView tip_tx;
    @BindView(R.id.et_add_edit_contact_mobilephone)
    EditText et_add_edit_contact_mobilephone;
    @BindView(R.id.et_add_edit_contact_phone)
    EditText et_add_edit_contact_phone;
    @BindView(R.id.et_add_edit_contact_email)
    EditText et_add_edit_contact_email;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.email_layout)
    LinearLayout email_layout;
    @BindView(R.id.description_layout)
    LinearLayout description_layout;
    /**
     * Names listed here are rejected by toSubmit even when they match the name pattern.
     */
    @BindArray(R.array.concats_names)
    String[] concats_names;

    //编辑状态下为true
    private boolean isEditMode;
    /**
     * Set from the "contactsDetail" extra or from the getContactsDetail reply, and stays null in
     * create mode. revealPhone reads its customerId and phoneListStr, and toSubmit takes its id as
     * the contactsId for an update.
     */
    private GetContactsDetail.ContactsDetail contactDetail;
    /**
     * Filled synchronously in loadContactOptions. Index 0 is the "请选择" placeholder with id
     * -1.
     */
    private List<FilterOption> genderOptions = new ArrayList<>();//性别option
    /**
     * Filled only when getContactsOption returns a relation list. Until then, or if that call
     * fails, the relation popup is shown with an empty list.
     */
    private List<FilterOption> relationOptions = new ArrayList<>();//角色关系option
    /**
     * Value fields of the extra contact-type rows, in the order they were added. Each field's tag
     * is its index into typeNames, and toSubmit walks this list to route each value to the
     * matching list.
     */
    private List<EditText> typeFieldViews = new ArrayList<>();
    /**
     * Tag indices of the added rows refer to this array: 0 and 1 join the mobile and phone lists,
     * 2 joins the email list, and 3 to 6 each get their own list in toSubmit.
     */
    String[] typeNames = new String[]{"手 机", "电 话", "电子邮件", "QQ", "传 真", "微 信", "微 博"};

    /**
     * 填充表单信息
     */
    private void fillDetail(GetContactsDetail.ContactsDetail detail) {
        // In edit mode the phone, email and description blocks are hidden, while their EditTexts
        // are still filled below.
        email_layout.setVisibility(View.GONE);
        description_layout.setVisibility(View.GONE);
        phone_layout.setVisibility(View.GONE);
        // The ownership test reads the contactDetail field rather than the parameter. Both callers
        // assign that field before calling, so the two are the same object. The number is masked
        // when neither userId nor renewId is set, or when the cached user matches neither of them.
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        //非本人负责的联系人，电话需点击查看
        if ((contactDetail.userId == null && contactDetail.renewId == null) ||
                (!userId.equals(contactDetail.userId) && !userId.equals(contactDetail.renewId))) {
            // The placeholder text doubles as a state marker: the click listener below reveals the
            // number only while this exact text is shown.
            et_add_edit_contact_phone.setText(context.getResources().getString(R.string.click_look_tx));
            et_add_edit_contact_phone.setTextColor(Color.BLUE);
        } else {
            et_add_edit_contact_phone.setText(TextUtils.isEmpty(detail.phoneListStr) ? "" : detail.phoneListStr);
        }
        // The phone field is made non-editable with no drawables, so the only way to change its
        // content is the reveal click.
        et_add_edit_contact_phone.setFocusable(false);
        et_add_edit_contact_phone.setFocusableInTouchMode(false);
        et_add_edit_contact_phone.setKeyListener(null);
        et_add_edit_contact_phone.setCompoundDrawables(null, null, null, null);
        et_add_edit_contact_phone.setHint("请输入电话");
        et_add_edit_contact_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once revealPhone has replaced the placeholder, the text no longer matches, so
                // further clicks send no more requests.
                if (context.getResources().getString(R.string.click_look_tx).equals(et_add_edit_contact_phone.getText().toString().trim())) {
                    revealPhone(et_add_edit_contact_phone);
                }
            }
        });
        etAddEditContactName.setText(detail.name);
        //客户不可编辑
        etAddEditContactCustomer.setText(detail.customerName);
        etAddEditContactCustomer.setFocusable(false);
        etAddEditContactCustomer.setFocusableInTouchMode(false);
        etAddEditContactCustomer.setClickable(false);
        etAddEditContactCustomer.setKeyListener(null);
        etAddEditContactCustomer.setCompoundDrawables(null, null, null, null);
        // The tag holds the customer id, and toSubmit casts it to Long. A null customerId here
        // makes toSubmit stop with "请选择关联客户!".
        etAddEditContactCustomer.setTag(detail.customerId);

        etAddEditContactPosition.setText(detail.position);
        etAddEditContactDepartment.setText(detail.department);
        etAddEditContactRelation.setText(detail.relationName);
        // The relation id in the tag is what toSubmit sends. The text is only for display.
        etAddEditContactRelation.setTag(detail.relationId);

        etAddEditContactHobby.setText(detail.hobby);
        etAddEditContactBirthday.setText(detail.birthday);
        // The label shown comes from getGenderString, while the raw gender value goes into the tag
        // and is read by toSubmit as a Number.
        etAddEditContactGender.setText(detail.getGenderString());
        //设置性别
        etAddEditContactGender.setTag(detail.gender);
        etAddEditContactCollege.setText(detail.college);
        etAddEditContactDescription.setText(detail.description);

        //emailList邮箱
        List<String> emailList = detail.emailList;
        // Only the first address is shown. On submit, emailList is rebuilt from this field and the
        // added email rows.
        if (emailList != null && emailList.size() > 0) {
            et_add_edit_contact_email.setText(detail.emailList.get(0));
        }

    }

    /**
     * 弹出一个单选框
     *
     * @param title      单选框抬头
     * @param options    数据源
     * @param targetView 点击之后的信息填充到该targetView
     */
    private void showChoicePopup(final String title, final List<FilterOption> options,
                                 final EditText targetView) {

        // Inflates the shared single-choice layout into a FixedWidthPopupWindow, hides its back
        // button and footer text, and lists the options through SingleChooseAdapter.
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(
                R.layout.common_single_choose_activity, null);
        final FixedWidthPopupWindow popupWindow = new FixedWidthPopupWindow(this,
                contentView);
        // Undoes the 0.5 dimming set after the popup is shown, whether it closes through a pick or
        // by being dismissed from outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        //标题回退去除
        View titleBackButton = contentView.findViewById(R.id.ibt_back);
        titleBackButton.setVisibility(View.GONE);

        //抬头
        TextView title2 = (TextView) contentView.findViewById(R.id.tv_title);
        title2.setText(title);
        //底部信息
        contentView.findViewById(R.id.tv_common_single_choose_info).setVisibility(View.GONE);
        //填值
        ListView listView = (ListView) contentView.findViewById(R.id.lv_commony_single_choose_list);
        BaseListAdapter<FilterOption> listAdapter = new SingleChooseAdapter(this);
        listView.setAdapter(listAdapter);
        //填充数据
        listAdapter.setData(options);
        //监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //结果传递
                targetView.setText(options.get(position).name);
                // The option id is stored as the tag. Picking the "请选择" entry stores -1, which
                // toSubmit maps to relation 0 or to a null gender.
                targetView.setTag(options.get(position).id);
                popupWindow.dismiss();
            }
        });
        // The window is dimmed only after the popup has been asked to show. The dismiss listener
        // above restores it.
        popupWindow.toggleDropDown(targetView, 200, 0);
        setWindowAlpha(0.5f);
    }

    private void loadContactDetail() {
        //通过contactsId请求contactsDetail
        long contactsId = getIntent().getLongExtra("contactsId", -999);
        // A default of -999 marks a missing extra. Any negative id shows a toast and closes the
        // activity before a request is made.
        if (contactsId < 0) {
            Logger2.toast(context, "获取联系人信息失败!");
            finish();
            return;
        }
        //发送请求查询contactDetail
        showLoadingDialog("正在加载数据请稍后", true);
        // If buildContactsParams throws, params stays null and the request is still sent with null
        // params.
        Map<String, String> params = null;
        try {
            params = ApiParams.buildContactsParams(contactsId);
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/trace/getContactsDetail",
                params,
                GetContactsDetail.class,
                new ApiCallback() {
                    @Override
                    public void onFailure(String msg) {
                        //展示提示信息
                        dismissLoadingDialog();
                        Logger2.toast(context, "获取联系人信息失败!");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        GetContactsDetail getContactsDetail = (GetContactsDetail) response;
                        // A null reply or a reply without data goes through onFailure, so the user
                        // sees the same toast as for a network failure.
                        if (response != null && getContactsDetail.data != null) {
                            contactDetail = getContactsDetail.data;
                            //填充信息
                            fillDetail(contactDetail);
                        } else {
                            onFailure("获取联系人信息失败");
                        }
                    }
                }
        );
    }

    /**
     * 获取角色关系与性别的选项数据
     */
    private void loadContactOptions() {
        //角色关系
        sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/trace/getContactsOption",
                ApiParams.buildBasicParams(),
                GetContactsOption.class,
                new ApiCallback<GetContactsOption>() {
                    @Override
                    public void onFailure(String errorMessage) {

                    }

                    @Override
                    public void onSuccess(GetContactsOption response) {
                        //角色关系
                        GetContactsOption.ContactsOption data = response.data;
                        // A failed call or an empty relation list leaves relationOptions as it
                        // was.
                        if (data == null || data.relationList == null) {
                            return;
                        }
                        //接口内容
                        relationOptions.clear();
                        //添加默认请选择
                        FilterOption defaultFilterOption = new FilterOption();
                        // Every list is rebuilt with the id -1 "请选择" entry first, so popup
                        // positions line up with the options list indices.
                        defaultFilterOption.id = -1;
                        defaultFilterOption.name = "请选择";
                        relationOptions.add(defaultFilterOption);
                        for (FilterOption relationOption : data.relationList) {
                            relationOptions.add(relationOption);
                        }
                    }
                }
        );
        /**
         * 性别
         */
        //ID为-1表示未选择状态
        FilterOption defaultFilterOption = new FilterOption();
        // Unlike the relations, the gender options are built locally and right away, so the gender
        // popup always has the placeholder plus one entry per GenderType.
        defaultFilterOption.id = -1;
        defaultFilterOption.name = "请选择";
        genderOptions.add(defaultFilterOption);
        for (GenderType genderType : GenderType.values()) {
            FilterOption filterOption = new FilterOption();
            filterOption.name = genderType.getLabel();
            // The id stored is the enum's getValue. After a pick it becomes the gender tag that
            // toSubmit narrows to a Short.
            filterOption.id = genderType.getValue();
            genderOptions.add(filterOption);
        }
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of this activity's whole window. showChoicePopup uses it to dim the
        // form behind a popup and to restore it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * 请求解密后的电话号码并填充到phoneView
     */
    public void revealPhone(final EditText phoneView) {
        showLoadingDialog("正在加载数据", false);
        try {
            // Sends the masked phoneListStr with the contact's customer id, using 0 when that id
            // is null, and shows the decrypted text on success. The loading dialog is not
            // cancelable while the request runs.
            sendRequestWithBaseUrl(
                    Method.POST,
                    "/mobile/trace/dencryptPhone",
                    ApiParams.buildCodeParams(
                            contactDetail.customerId == null ? 0L : contactDetail.customerId.longValue(),
                            contactDetail.phoneListStr,
                            12),
                    StringDataResponse.class,
                    new ApiCallback<StringDataResponse>() {
                        @Override
                        public void onSuccess(StringDataResponse response) {
                            dismissLoadingDialog();
                            // An empty data string leaves the placeholder in place, so the user
                            // can tap again to retry.
                            if (!TextUtils.isEmpty(response.data)) {
                                phoneView.setText(response.data);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoadingDialog();
                            Logger2.showToast(msg);
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            // When parameters are missing the request is never sent, so the dialog opened above is
            // closed here.
            dismissLoadingDialog();
            e.printStackTrace();
            Logger2.error(TAG, "必填参数不能为空!");
        }
    }

    @Override
    @OnClick(R.id.backBtn)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife is bound before super.onCreate, so the annotated views
        // are available by the time the base class setup runs.
        setContentView(R.layout.add_edit_contact_activity);
        //绑定
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        //获取选项数据
        loadContactOptions();

        //判断是新增还是编辑状态
        Intent intent = getIntent();
        // Mode precedence: "contactsDetail", then "contactsId", then create. Either edit extra
        // sets isEditMode, which turns off the phone fields' validation and submission in toSubmit.
        if (intent.hasExtra("contactsDetail")) {
            /**
             * 编辑联系人
             */
            isEditMode = true;
            // Saving to the phone book happens only after a create, so the checkbox is hidden
            // while editing.
            cbAddEditContactSaveToPhone.setVisibility(View.GONE);
            tvTitle.setText("编辑联系人");
            contactDetail = (GetContactsDetail.ContactsDetail) intent.getSerializableExtra("contactsDetail");
            if (contactDetail == null) {
                Logger2.toast(context, "数据错误,不能编辑!");
                // When the extra exists but cannot be read as a ContactsDetail, the activity
                // closes without filling the form.
                finish();
            } else {
                fillDetail(contactDetail);
            }
        } else if (intent.hasExtra("contactsId")) {
            /**
             * 传入contactsId是编辑状态
             */
            isEditMode = true;
            tvTitle.setText("编辑联系人");

            // The form stays empty until the fetch returns. If the user submits before that,
            // contactDetail is null and the update has no contactsId.
            loadContactDetail();
        } else {
            /**
             * 新建联系人
             */
            isEditMode = false;
            // Whether to save into the system contacts is decided by this checkbox in the create
            // callback of toSubmit.
            cbAddEditContactSaveToPhone.setVisibility(View.VISIBLE);
            tvTitle.setText("新增联系人");
            Serializable serializableExtra = intent.getSerializableExtra("customerDetail");
            if (serializableExtra != null) {
                if (serializableExtra instanceof GetCustomerDetail.CustomerDetail) {
                    GetCustomerDetail.CustomerDetail customerDetail = (GetCustomerDetail.CustomerDetail) serializableExtra;
                    etAddEditContactCustomer.setText(customerDetail.name);
                    etAddEditContactCustomer.setTag(customerDetail.id);
                    etAddEditContactCustomer.setFocusable(false);
                    etAddEditContactCustomer.setFocusableInTouchMode(false);
                    etAddEditContactCustomer.setClickable(false);
                    etAddEditContactCustomer.setKeyListener(null);
                    etAddEditContactCustomer.setCompoundDrawables(null, null, null, null);
                    // With a customer passed in, the customer field is filled and locked, and
                    // toSelectCustomer also refuses to open the chooser.
                    return;
                }
            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Choosers return their result by starting this activity again. requestCode is the view id
        // that asked for the result, and -999 means it was missing.
        int requestCode = intent.getIntExtra("requestCode", -999);
        FilterOption result = (FilterOption) intent.getSerializableExtra("result");
        switch (requestCode) {
            case R.id.et_add_edit_contact_relation: {
                etAddEditContactRelation.setText(result.name);
                etAddEditContactRelation.setTag(result.id);
                break;
            }
            case R.id.et_add_edit_contact_gender: {
                etAddEditContactGender.setText(result.name);
                etAddEditContactGender.setTag(result.id);
                break;
            }
            case R.id.et_add_edit_contact_customer: {
                Serializable sc = intent.getSerializableExtra("customerProfile");
                // For the customer case the pick comes in the "customerProfile" extra instead of
                // "result". Its id becomes the customer tag read in toSubmit.
                if (sc != null && sc instanceof QueryCustomerBrief.CustomerProfile) {
                    QueryCustomerBrief.CustomerProfile profile = (QueryCustomerBrief.CustomerProfile) sc;
                    etAddEditContactCustomer.setText(profile.name);
                    etAddEditContactCustomer.setTag(profile.id);
                } else {
                    Logger2.toast(context, "选择客户失败!");
                }
                break;
            }
            default: {
                // Any other requestCode leaves the form unchanged and only logs the code received.
                Logger2.warn(TAG, "信息传递错误!");
                Logger2.warn(TAG, "requestCode:" + requestCode);
                break;
            }
        }
    }

    @OnClick(R.id.ibt_add_edit_contact_type_add)
    public void toAddField() {
        // A negative index makes addTypeField ask for the type in a dialog instead of presetting
        // it.
        addTypeField(-999, "");
    }

    private void addTypeField(int index, String value) {

        // Each call inflates a new row that has its own type label, value field and delete button.
        final View typeGroupItemView = View.inflate(context, R.layout.add_edit_contact_type_item, null);
        final TextView tvAddEditContactTypeItemName = (TextView)
                typeGroupItemView.findViewById(R.id.tv_add_edit_contact_type_item_name);
        final EditText etAddEditContactTypeItemValue = (EditText)
                typeGroupItemView.findViewById(R.id.et_add_edit_contact_type_item_value);
        final ImageButton ibtAddEditContactTypeItemButton = (ImageButton) typeGroupItemView
                .findViewById(R.id.ibt_add_edit_contact_type_item_button);
        //进入之后是清空
        etAddEditContactTypeItemValue.setText("");
        //监听
        tvAddEditContactTypeItemName.setOnClickListener(
                new TypeChooserClickListener(AddEditContactActivity.this, tvAddEditContactTypeItemName, etAddEditContactTypeItemValue));

        //设置删除按钮样式
        ibtAddEditContactTypeItemButton.setBackgroundResource(R.drawable.btn_clear_text);
        //点击删除
        ibtAddEditContactTypeItemButton.setOnClickListener(new View.OnClickListener() {
            // Removing the field from typeFieldViews as well as from the layout keeps a deleted
            // row's value out of toSubmit.
            @Override
            public void onClick(View v) {
                //删除表单对视图的引用
                typeFieldViews.remove(etAddEditContactTypeItemValue);
                //视图移除
                llAddEditContactTypeGroup.removeView(typeGroupItemView);
            }
        });
        //初始化一个字段
        if (index >= 0) {
            // With a known index the row gets that type's label, tag and hint, plus the given
            // value, and is added at once.
            tvAddEditContactTypeItemName.setText(typeNames[index]);
            etAddEditContactTypeItemValue.setTag(index);
            etAddEditContactTypeItemValue.setHint(typeNames[index]);
            //值填充
            etAddEditContactTypeItemValue.setText(TextUtils.isEmpty(value) ? "" : value);
            //引用持有
            typeFieldViews.add(etAddEditContactTypeItemValue);
            llAddEditContactTypeGroup.addView(typeGroupItemView);
        } else {
            // In this branch the row is attached and registered only when a type is tapped.
            // Closing the dialog without a choice adds nothing. Item 0 is preselected but is not
            // applied until it is tapped.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setSingleChoiceItems(typeNames, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //填值
                            tvAddEditContactTypeItemName.setText(typeNames[which]);
                            etAddEditContactTypeItemValue.setTag(which);
                            etAddEditContactTypeItemValue.setHint(typeNames[which]);
                            //引用持有
                            typeFieldViews.add(etAddEditContactTypeItemValue);
                            llAddEditContactTypeGroup.addView(typeGroupItemView);
                            //隐藏
                            dialog.dismiss();
                        }
                    });
            // builder.show() creates and shows the dialog, and the shown dialog is passed to
            // VdsAgent together with the builder.
            VdsAgent.showAlertDialogBuilder(builder,builder.show());
        }
    }

    @OnClick(R.id.ll_add_edit_contact_birthday)
    public void toSelectBirthday() {
        //日期选择器
        final DatePicker datePicker = new DatePicker(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months start at 0, hence the +1. No zero padding is added: 2
                        // March 1990 gives "1990-3-2", and toSubmit later sends it as "1990-3-2
                        // 00:00:00".
                        String date = String.format("%d-%d-%d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth());
                        etAddEditContactBirthday.setText(date);
                    }
                })
                .setNegativeButton("取消", null);
        VdsAgent.showAlertDialogBuilder(builder,builder.show());
    }

    @OnClick(R.id.et_add_edit_contact_customer)
    public void toSelectCustomer() {
        // The customer cannot be changed when editing from a passed detail or when a customer was
        // passed in. In both cases the field is already filled and locked.
        if (getIntent() != null && getIntent().hasExtra("contactsDetail")) {
            //如果是编辑状态
            return;
        }
        if (getIntent() != null && getIntent().hasExtra("customerDetail")) {
            //如果是客户进入
            return;
        }
        // The chooser gets the view id as requestCode and this class as requestClass. Its pick
        // comes back through onNewIntent.
        Intent intent = new Intent(AddEditContactActivity.this, NewChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_contact_customer);
        intent.putExtra("requestClass", AddEditContactActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_add_edit_contact_gender)
    public void toSelectGender() {
        try {
            // Any exception from hideKeyboard is ignored so that the popup still opens.
            hideKeyboard();
        } catch (Exception e) {
        }
        showChoicePopup("选择性别", genderOptions, etAddEditContactGender);
    }

    @OnClick(R.id.ll_add_edit_contact_relation)
    public void toSelectRelation() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        showChoicePopup("选择角色关系", relationOptions, etAddEditContactRelation);
    }

    @OnClick(R.id.tv_add_edit_contact_submit)
    public void toSubmit() {

        // In create mode contactDetail is null, so contactsId is null and only the create branch
        // uses the other values.
        Long contactsId = contactDetail == null ? null : contactDetail.id;
        String name = etAddEditContactName.getText().toString().trim();
        // The tag holds a Long set by fillDetail, by the customerDetail extra or by onNewIntent.
        Long customerId = (Long) etAddEditContactCustomer.getTag();
        String position = etAddEditContactPosition.getText().toString().trim();
        String department = etAddEditContactDepartment.getText().toString().trim();


        // An untouched field (null tag) or the "请选择" entry (-1) is sent as relation 0, and any
        // other id is narrowed to a short. For example, tag 3 gives 3 and tag -1 gives 0.
        Short relationId = (etAddEditContactRelation.getTag() == null || ((Number) etAddEditContactRelation.getTag()).shortValue() == -1)
                ? 0
                : ((Number) etAddEditContactRelation.getTag()).shortValue();
        String mobile = et_add_edit_contact_mobilephone.getText().toString().trim();
        String phone = et_add_edit_contact_phone.getText().toString().trim();

        /**
         * 邮箱
         */
        String email = et_add_edit_contact_email.getText().toString().trim();

        //客户不能为空
        if (customerId == null) {
            ToastUtil.showToast(context, "请选择关联客户!");
            return;
        }
        //昵称不能为空
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请填写联系人!");
            return;
        }
        //联系人名称需符合格式且不在concats_names内
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
        // The whole name must start with two to four CJK ideographs, optionally followed by
        // letters or digits. Two ideographs followed by "A1" pass, while "Tom" or five ideographs
        // fail. It must also not be one of concats_names.
        if (!pattern.matcher(name).matches() || Arrays.asList(concats_names).contains(name)) {
            ToastUtil.showToast(context, isEditMode ? "联系人名称格式不正确，无法修改" : "联系人名称格式不正确，无法新建");
            return;
        }
        // In edit mode the phone fields are neither checked nor read, so these lists start empty
        // and are later filled only by added type rows with index 0 or 1.
        List<String> mobileList = new ArrayList<>();
        List<String> phoneList = new ArrayList<>();
        /**
         * 非编辑状态验证
         */
        if (!isEditMode) {
            //手机号码 电话不能同时为空
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(context, "请输入电话或者手机号一种");
                return;
            }
            //电话位数不能小于5
            if ((phone != null && !"".equals(phone)) && phone.length() < 5) {
                ToastUtil.showToast(context, "电话长度过短!");
                return;
            }
            // A mobile number must be at least 11 characters and must then pass
            // matchesWithMinLength. For example, "1380013" has 7 characters and is rejected as too
            // short before the format check runs.
            if (mobile != null && !"".equals(mobile)) {
                //手机位数不能小于11
                if (mobile.length() < 11) {
                    ToastUtil.showToast(context, "手机号长度过短!");
                    return;
                }
                //手机号码格式不对
                if (!CommonUtils.matchesWithMinLength(mobile)) {
                    ToastUtil.showToast(context, "手机号码格式不对");
                    return;
                }
            }
            // Values reach the lists only after every check above has passed, so an invalid entry
            // never gets sent.
            if (!TextUtils.isEmpty(mobile)) {
                mobileList.add(mobile);
            }
            if (!TextUtils.isEmpty(phone)) {
                phoneList.add(phone);
            }

        }
        List<String> emailList = new ArrayList<>();
        //电子邮件
        if (!TextUtils.isEmpty(email)) {
            // The main email field is validated, while email values from added rows are appended
            // below without any check.
            if (!CommonUtils.isMatchingPattern(email)) {
                ToastUtil.showToast(context, "Email格式不正确");
                return;
            }
            emailList.add(email);
        }
        // Each added type row goes to the list of its typeNames index. A type without a filled row
        // stays null and is not sent, so an edit leaves it as it was.
        List<String>[] typeLists = new List[]{mobileList, phoneList, emailList, null, null, null, null};
        for (EditText typeField : typeFieldViews) {
            String value = typeField.getText().toString().trim();
            // The tag is the typeNames index chosen when the row was added, from 0 to 6, and it
            // picks the list the value goes into.
            int type = (Integer) typeField.getTag();
            if (!TextUtils.isEmpty(value)) {
                // Slots 3 to 6 start as null and become lists only when a row of that type has a
                // non-empty value. Empty rows are skipped.
                if (typeLists[type] == null) {
                    typeLists[type] = new ArrayList<>();
                }
                typeLists[type].add(value);
            }
        }
        // Unlike the relation, an unset or -1 gender becomes null instead of 0.
        Short gender = (etAddEditContactGender.getTag() == null || ((Number) etAddEditContactGender.getTag()).shortValue() == -1)
                ? null
                : ((Number) etAddEditContactGender.getTag()).shortValue();

        //爱好
        String hobby = etAddEditContactHobby.getText().toString().trim();
        //生日
        String birthday = etAddEditContactBirthday.getText().toString().trim();
        // The time suffix is added only to a non-empty date, so a cleared birthday is sent as an
        // empty string.
        if (!TextUtils.isEmpty(birthday)) {
            birthday += " 00:00:00";
        }
        //毕业学校
        String college = etAddEditContactCollege.getText().toString().trim();
        //描述
        String description = etAddEditContactDescription.getText().toString().trim();
        String url;
        Map<String, String> params = null;
        Class responseClass;
        ApiCallback callback;

        // Update path: no loading dialog is shown. It requires a contactsId, and on success it
        // broadcasts the new name and closes.
        if (isEditMode) {
            //修改联系人
            url = "/mobile/trace/modifyContacts";
            try {
                // Empty mobile and phone lists are passed as null in an update. An edit with no
                // type rows of index 0 or 1 therefore sends neither list. The email list is passed
                // even when it is empty.
                params = ApiParams.buildContactUpdateParams(
                        contactsId,
                        name,
                        customerId,
                        position,
                        department,
                        relationId,
                        mobileList.isEmpty() ? null : mobileList,
                        phoneList.isEmpty() ? null : phoneList,
                        typeLists[4],
                        emailList,//email
                        typeLists[3],
                        typeLists[5],
                        typeLists[6],
                        gender,
                        hobby,
                        birthday,
                        college,
                        description
                );
            } catch (ApiParams.ParamMissingException e) {
                e.printStackTrace();
                Logger2.toast(context, "修改失败,联系人信息不完整!");
                return;
            }
            responseClass = CommonResponse.class;
            // The ConcatNameHolder posted on EventBus carries the submitted name so that
            // subscribers can refresh what they show.
            callback = new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    Logger2.toast(context, "修改成功!");
                    //更新事件发送
                    ConcatNameHolder holder = new ConcatNameHolder();
                    holder.setConcatName(name);
                    EventBus.getDefault().post(holder);
                    AddEditContactActivity.this.finish();
                }

                @Override
                public void onFailure(String msg) {
                    Logger2.toast(context, "修改失败!");
                }
            };

        } else {
            //添加联系人
            url = "/mobile/trace/createContacts";
            try {
                // As in the edit branch, a missing parameter here aborts before the request is
                // sent.
                params = ApiParams.buildContactCreateParams(
                        name,
                        customerId,
                        position,
                        department,
                        relationId,
                        mobileList,
                        phoneList,
                        typeLists[4],
                        emailList,
                        typeLists[3],
                        typeLists[5],
                        typeLists[6],
                        gender,
                        hobby,
                        birthday,
                        college,
                        description
                );
            } catch (ApiParams.ParamMissingException e) {
                e.printStackTrace();
                Logger2.toast(context, "创建失败,联系人信息不完整!");
                return;
            }
            // The dialog is shown only after the parameters have been built, so an early return
            // above leaves no dialog open. Both callbacks close it.
            showLoadingDialog("正在提交", false);
            responseClass = LongIdResponse.class;
            callback = new ApiCallback() {
                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    Logger2.toast(context, msg);
                }

                @Override
                public void onSuccess(Object response) {
                    dismissLoadingDialog();
                    Logger2.toast(context, "创建成功!");
                    // The phone-book entry uses the typed name and customer name, and lists the
                    // phone numbers before the mobile numbers. It gets the same email list that
                    // was sent.
                    if (cbAddEditContactSaveToPhone.isChecked()) {
                        String name = etAddEditContactName.getText().toString().trim();
                        String customerName = etAddEditContactCustomer.getText().toString().trim();
                        List<String> phoneNumberList1 = new ArrayList<>();
                        if (phoneList != null && phoneList.size() > 0) {
                            phoneNumberList1.addAll(phoneList);
                        }
                        if (mobileList != null && mobileList.size() > 0) {
                            phoneNumberList1.addAll(mobileList);
                        }
                        SystemContactsDao.insertSystemContact(
                                context,
                                name,
                                customerName,
                                null,
                                phoneNumberList1,
                                emailList
                        );
                    }
                    // When the launcher passed a Class in "requestClass", the same Intent is
                    // retargeted to that class. The activity then closes through onBackPressed in
                    // every case.
                    Intent intent = getIntent();
                    Serializable serializableExtra = intent.getSerializableExtra("requestClass");
                    if (serializableExtra != null && serializableExtra instanceof Class) {
                        intent.setClass(AddEditContactActivity.this, (Class) serializableExtra);

                        if (intent.hasExtra("customerDetail")) {
                            // When the activity was opened from a customer, the Intent is returned
                            // as a result with code 20. Otherwise it is used to start the
                            // requesting activity.
                            setResult(20, intent);
                        } else {
                            startActivity(intent);
                        }
                    }
                    onBackPressed();
                }
            };
        }

        // Both modes send a POST, and the url, params, response class and callback chosen above
        // decide what happens next.
        sendRequestWithBaseUrl(
                Method.POST,
                url,
                params,
                responseClass,
                callback
        );

    }
}
