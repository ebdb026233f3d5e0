/*
 * Collects one customer maintenance record on a form and posts it to the server. The customer,
 * contact and sign-in pickers come back through onNewIntent, keyed by a "requestCode" extra equal
 * to a view id. Service and feedback options come from a dictionary that loadOptions keeps in
 * optionData. Each option is chosen in a bottom dialog, edited on the page dispatchOption opens,
 * and returned as an EventBus event that mergeOption stores in an adapter list. On submit,
 * toSubmit validates, submitRecord fills the base record, buildAndSubmit folds every stored option
 * into a MaintainSubmitEnty, and sendSubmit posts it.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.LocationInfo;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.entity.event.NamedTimeItem;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.maintain.MaintainSubmitEnty;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.GiftGivingActivity;
import cn.renvorix.crmbutler.ui.activity.RelationSignActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.MaintainChooseAdapter;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.adapter.AddRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DatePickerUtils;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.ui.view.UnScrollListView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加维护记录页面
 */
public class AddMaintainRecordActivity extends BaseActivity {

    /**
     * Holds the chosen customer's id as a Long tag. Submit, the contact picker, the sign-in picker
     * and the option dialog all read the id from this tag rather than from a field.
     */
    @BindView(R.id.et_add_edit_sale_record_customer)
    EditText etAddEditSaleRecordCustomer;
    /**
     * Its tag holds the chosen contact's id, and its text is the name that toSubmit checks against
     * the name pattern and the refused-name list.
     */
    @BindView(R.id.et_add_edit_sale_record_contact)
    EditText etAddEditSaleRecordContact;
    /**
     * Banner shown when a picked contact's name fails the name check; tapping it opens that
     * contact for editing.
     */
    @BindView(R.id.concats_name_patternlayout)
    RelativeLayout concats_name_patternlayout;
    /**
     * Contact names that are refused even when they match the name pattern, both when a contact is
     * picked and on submit.
     */
    @BindArray(R.array.concats_names)
    String[] concats_names;
    /**
     * Shows the chosen way's label; its tag holds the way code (1 to 4) that toSubmit reads and
     * submitRecord sends as the maintenance way.
     */
    @BindView(R.id.et_add_edit_sale_record_communicationType)
    EditText etAddEditSaleRecordCommunicationType;
    /**
     * Address text sent only for the two visit ways; for those ways toSubmit requires it to be
     * non-empty.
     */
    @BindView(R.id.et_sign_activity_address)
    EditText etDailySignedAddress;
    /**
     * Caption beside the address, switched between a linked-sign-in caption and a plain location
     * caption when a sign-in record comes back.
     */
    @BindView(R.id.et_sign_activity_address_tx)
    TextView et_sign_activity_address_tx;
    /**
     * Hidden at start and for phone and WeChat; only the two visit ways show it.
     */
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    //--------  costomer server  --------
    @BindView(R.id.costomer_server_layout)
    LinearLayout costomer_server_layout;
    /**
     * Lists the service options kept in serviceAdapter; tapping a row reopens that option's detail
     * page with the stored input.
     */
    @BindView(R.id.server_listview)
    UnScrollListView server_listview;
    //--------  costomer business  --------
    @BindView(R.id.costomer_business_layout)
    LinearLayout costomer_business_layout;
    @BindView(R.id.business_listview)
    UnScrollListView business_listview;
    //--------  costomer backrent  --------
    @BindView(R.id.costomer_backrent_layout)
    LinearLayout costomer_backrent_layout;
    @BindView(R.id.backrent_listview)
    UnScrollListView backrent_listview;
    //--------  costomer feedback  --------
    @BindView(R.id.costomer_feedback_layout)
    LinearLayout costomer_feedback_layout;
    /**
     * Lists the feedback options kept in feedbackAdapter; hidden for accompanied visits.
     */
    @BindView(R.id.feedback_listview)
    UnScrollListView feedback_listview;
    //--------  photo  --------
    @BindView(R.id.photo_layout)
    LinearLayout photo_layout;
    /**
     * Photo grid fed by photoPaths; only the WeChat way makes it visible.
     */
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    /**
     * Picked photo paths plus one "emptypath" marker kept last, which the grid shows as the
     * add-photo cell. addPhotos removes and re-adds the marker and deleting a photo never removes
     * it, so the list holds it exactly once and size() - 1 is the real photo count used by the
     * five-photo limit and the WeChat check.
     */
    private ArrayList<String> photoPaths;
    /**
     * Works on the photoPaths list itself, set in initData and set again in addPhotos after each
     * pick.
     */
    private AddRecordPhotoGridViewAdapter photoAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 联系人数据来源客户详情
     */
    private GetCustomerDetail.CustomerDetail customerDetail;

    /**
     * Null until loadOptions succeeds. The service and feedback buttons load it on demand while it
     * is null, dispatchOption hands it to every detail page, and fillBusinessRecord and
     * fillBackRentRecord read default keys from it.
     */
    private MaintainOptionEntity.DataBean optionData;//服务选项数据
    /**
     * Its data list is the live store of chosen service options: mergeOption edits it,
     * refreshOptionsByType filters and retags it, showOptionDialog passes it as the preselection
     * and buildAndSubmit reads it.
     */
    private MaintainChooseAdapter serviceAdapter;//客户服务类型适配器
    /**
     * Plays the same role for feedback options; refreshOptionsByType empties its list when the way
     * becomes an accompanied visit.
     */
    private MaintainChooseAdapter feedbackAdapter;//客户反馈类型适配器


    /**
     * Set by a location event or a sign-in record and reset to 0 on a customer change; toSubmit
     * treats 0 or below as missing for the visit ways.
     */
    private double longitude;// 经度
    private double latitude; // 纬度
    /**
     * Null when no sign-in record is linked; submitRecord marks the record as linked only when
     * this id is above 0.
     */
    private Long signRecordId;// 签到记录id
    /**
     * 沟通类型
     */
    private int communicationType;

    /**
     * Opens the page with an optional customer under "intent_enty"; initData reads that key and,
     * when a customer is present, locks the customer field to it. With null the page opens with
     * the customer still to be picked.
     */
    public static void start(Context context, GetCustomerDetail.CustomerDetail customerDetail) {
        Intent intent = new Intent(context, AddMaintainRecordActivity.class);
        if (customerDetail != null){
            intent.putExtra("intent_enty",customerDetail);
        }

        ActivityUtils.startActivity(context, intent);
    }


    /**
     * Time of the last accepted submit tap in milliseconds; toSubmit ignores taps that come less
     * than one second after it.
     */
    private long lastSubmitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_maintain_record_activity);
        // Views must be bound before initPageData, which writes to them straight away.
        ButterKnife.bind(this);
        // Registered here so events from the detail, location and contact-edit pages reach this
        // page; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initPageData();
        // Prefetches the option dictionary without a loader; action 0 matches no case in the
        // callback's switch, so no dialog opens.
        loadOptions(false, 0);
    }

    /**
     * 选择位置后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfo event) {
        // Events without an address are ignored and leave the previous coordinates and text in
        // place.
        if (event == null || TextUtils.isEmpty(event.getAddress())) {
            return;
        }
        this.longitude = event.getLongitude();
        this.latitude = event.getLatitude();
        etDailySignedAddress.setText(event.getAddress());
    }

    /**
     * 服务或反馈选项填写完成后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintainOptionDetail detail) {
        if (detail == null) {
            return;
        }
        // Service details go to the service list and feedback details to the feedback list; a
        // detail of any other type is ignored here.
        if (detail.getType() == CustomerEnums.MaintainType.SERVICEONE.getValue().shortValue()) {
            mergeOption(serviceAdapter.getData(), detail);
            // notifyDataSetChanged is needed because mergeOption edits the adapter's own list in
            // place.
            serviceAdapter.notifyDataSetChanged();
        } else if (detail.getType() == CustomerEnums.MaintainType.SERVICETWO.getValue().shortValue()) {
            mergeOption(feedbackAdapter.getData(), detail);
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按字典key替换、删除或新增选项
     */
    private void mergeOption(List<MaintainOptionDetail> options, MaintainOptionDetail detail) {
        // Looks up the first entry with the same dictionary key. Example: keys [A, B] plus a
        // detail for B gives [A, B'], a removed B gives [A], a new C gives [A, B, C], and a
        // removed C leaves [A, B] unchanged.
        boolean replaced = false;
        int i = 0;
        while (i < options.size()) {
            if (options.get(i).getDicKey() != detail.getDicKey()) {
                i++;
                continue;
            }
            if (detail.isRemoved()) {
                options.remove(i);
            } else {
                options.set(i, detail);
                replaced = true;
            }
            // Stops at the first match, so only one entry per key is touched.
            break;
        }
        // replaced stays false after a deletion too, but the removed flag keeps the detail from
        // being appended.
        if (!detail.isRemoved() && !replaced) {
            options.add(detail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushConcatNameEvent(ConcatNameHolder nameHolder) {
        // Events with an empty name change nothing.
        if (nameHolder == null || TextUtils.isEmpty(nameHolder.getConcatName())) {
            return;
        }
        String addConcatName = nameHolder.getConcatName();
        etAddEditSaleRecordContact.setText(addConcatName);
        // The edited name is not rechecked here; toSubmit applies the name rule again before
        // anything is sent.
        concats_name_patternlayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no event reaches the page after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // Clears the picture library's cache folders; any exception is dropped so the cleanup
        // cannot break teardown.
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathItem event) {
        // The add cell posts the "emptypath" marker and opens the picker; any other path deletes
        // that photo from the list.
        if (event == null || TextUtils.isEmpty(event.path))
            return;
        if ("emptypath".equals(event.path)) {
            showPhotoPickerDialog();
        } else {
            photoPaths.remove(event.path);
            if (photoPaths.size() < 5) {
                if (!photoPaths.contains("emptypath")) {
                    photoPaths.add("emptypath");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 退出确认弹窗
     */
    private void showExitDialog() {
        // Centered confirm dialog that reuses another layout and replaces its text; only the OK
        // button finishes the page, while Cancel or a touch outside keeps the form.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customer_tx = (TextView) view.findViewById(R.id.customer_tx);
        customer_tx.setText("确定退出新增维护记录页？");
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Dialog width is two thirds of the screen width; a 1080 px wide screen gives 720 px.
        layoutParams.width = d.getWidth() * 2 / 3;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish discards the form; nothing entered is kept.
                finish();

            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 初始化页面数据并读取传入的客户、联系人
     */
    private void initPageData() {
        // initData runs first because it builds the adapters and photo list and reads the
        // "intent_enty" customer; the extras read below can then overwrite that customer.
        initData();
        Intent intent = getIntent();
        // A customer under "customerDetail" is locked the same way as one under "intent_enty": not
        // clickable, no key listener, disabled and without its drawables, so the customer picker
        // cannot open for it.
        GetCustomerDetail.CustomerDetail customerDetail = (GetCustomerDetail.CustomerDetail) intent.getSerializableExtra("customerDetail");
        if (customerDetail != null) {
            etAddEditSaleRecordCustomer.setText(customerDetail.name);
            etAddEditSaleRecordCustomer.setTag(customerDetail.id);
            etAddEditSaleRecordCustomer.setClickable(false);// 不可点击
            etAddEditSaleRecordCustomer.setKeyListener(null);// 不可编辑
            etAddEditSaleRecordCustomer.setEnabled(false);// 不可按下（变灰并失去焦点）
            etAddEditSaleRecordCustomer.setCompoundDrawables(null, null, null, null);
            etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
        }


        // An optional preset contact fills the contact text and tag; the name check is not run on
        // it here but still runs in toSubmit.
        QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) intent.getSerializableExtra("contactsProfile");
        if (contactsProfile != null) {
            etAddEditSaleRecordContact.setText(contactsProfile.name);
            etAddEditSaleRecordContact.setTag(contactsProfile.id);
        }
        // The address row stays hidden until a visit way is chosen in the communication dialog.
        address_layout.setVisibility(View.GONE);
    }

    private void initData() {
        tvTitle.setText("新增维护记录");
        customerDetail = (GetCustomerDetail.CustomerDetail) getIntent().getSerializableExtra("intent_enty");
        if(customerDetail!=null){
            etAddEditSaleRecordCustomer.setText(customerDetail.name);
            etAddEditSaleRecordCustomer.setTag(customerDetail.id);
            etAddEditSaleRecordCustomer.setClickable(false);// 不可点击
            etAddEditSaleRecordCustomer.setKeyListener(null);// 不可编辑
            etAddEditSaleRecordCustomer.setEnabled(false);// 不可按下（变灰并失去焦点）
            etAddEditSaleRecordCustomer.setCompoundDrawables(null, null, null, null);
            etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
        }

        photoPaths = new ArrayList<>();
        // The list starts with only the marker, so the grid shows a single add cell.
        photoPaths.add("emptypath");
        photoAdapter = new AddRecordPhotoGridViewAdapter(this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);

        // Adapters are created once here and never replaced, so their data lists can be handed to
        // the option dialog and edited in place by events.
        serviceAdapter = new MaintainChooseAdapter(context);
        feedbackAdapter = new MaintainChooseAdapter(context);
        server_listview.setAdapter(serviceAdapter);
        feedback_listview.setAdapter(feedbackAdapter);

        server_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击打开列表选择界面
                MaintainOptionEntity.OptionsEntity selectOption = new MaintainOptionEntity.OptionsEntity();
                // Only key and label are copied into a fresh entry, while the stored detail is
                // passed along so the detail page opens with the user's earlier input.
                selectOption.setDicKey(serviceAdapter.getItem(position).getDicKey());
                selectOption.setDicValue(serviceAdapter.getItem(position).getDicValue());
                dispatchOption(selectOption, serviceAdapter.getItem(position));
            }
        });

        feedback_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击打开列表选择界面
                MaintainOptionEntity.OptionsEntity selectOption = new MaintainOptionEntity.OptionsEntity();
                selectOption.setDicKey(feedbackAdapter.getItem(position).getDicKey());
                selectOption.setDicValue(feedbackAdapter.getItem(position).getDicValue());
                dispatchOption(selectOption, feedbackAdapter.getItem(position));
            }
        });


        business_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        backrent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pickers reopen this page with "requestCode" set to the id of the field they fill; the
        // default -999 matches no branch, so an intent without it changes nothing.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.et_add_edit_sale_record_customer) {
            final Serializable customerProfileSerializable = intent.getSerializableExtra("customerProfile");
            // The type check skips an extra of any other class, leaving the form unchanged.
            if (customerProfileSerializable != null && customerProfileSerializable instanceof QueryCustomerBrief.CustomerProfile) {
                QueryCustomerBrief.CustomerProfile customerProfile = (QueryCustomerBrief.CustomerProfile) customerProfileSerializable;
                etAddEditSaleRecordCustomer.setText(customerProfile.name);
                etAddEditSaleRecordCustomer.setTag(customerProfile.id);

                //选择客户后清空联系人信息
                etAddEditSaleRecordContact.setText("");
                // A new customer voids the chosen contact, since contacts are listed per customer.
                etAddEditSaleRecordContact.setTag(null);
                concats_name_patternlayout.setVisibility(View.GONE);

                //清空位置
                etDailySignedAddress.setText("");
                // Location and sign-in belong to the old customer too, so both are cleared and
                // toSubmit asks for them again on visit ways.
                latitude = 0;
                longitude = 0;
                signRecordId = null;
            }

        } else if (requestCode == R.id.et_add_edit_sale_record_contact) {
            final Serializable contactsProfileSerializable = intent.getSerializableExtra("contactsProfile");
            if (contactsProfileSerializable != null && contactsProfileSerializable instanceof QueryContactsProfile.ContactsProfile) {
                QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) contactsProfileSerializable;
                String concactName = contactsProfile.name;
                // Accepts a whole name of two to four characters in the U+4E00 to U+9FA5 range
                // followed by any number of ASCII letters or digits. Three such characters plus
                // "A1" match; "Tom" or a single such character does not.
                Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
                Boolean rs = pattern.matcher(concactName).matches();
                List<String> arrayList = Arrays.asList(concats_names);
                // A failed pattern or a name found in concats_names shows the edit banner; the
                // name is still filled in, and toSubmit later refuses it until it is edited.
                if (!rs || arrayList.contains(concactName)) {
                    concats_name_patternlayout.setVisibility(View.VISIBLE);
                } else {
                    concats_name_patternlayout.setVisibility(View.GONE);
                }
                etAddEditSaleRecordContact.setText(contactsProfile.name);
                etAddEditSaleRecordContact.setTag(contactsProfile.id);
            }
        } else if (requestCode == R.id.et_sign_activity_address) {
            final Serializable signProfile = intent.getSerializableExtra("signRecordProfile");
            if (signProfile != null) {
                QuerySignRecordProfile.SignRecordProfile signRecordProfile = (QuerySignRecordProfile.SignRecordProfile) signProfile;
                // Coordinates are narrowed to float before being stored in the double fields.
                latitude = signRecordProfile.latitude.floatValue();
                longitude = signRecordProfile.longitude.floatValue();
                signRecordId = signRecordProfile.id;
                List<QuerySignRecordProfile.AttachmentsInfo> pictures = signRecordProfile.attachments;
                etDailySignedAddress.setText(signRecordProfile.address);
                // A record without an id gets the plain location caption instead of the
                // linked-sign-in caption.
                if (signRecordId != null) {
                    et_sign_activity_address_tx.setText("关联签到:");
                } else {
                    et_sign_activity_address_tx.setText("位置:");
                }
            }

        }
    }

    /**
     * 选择关联联系人
     */
    @OnClick(R.id.toChooseContacts_textView)
    public void toChooseContacts() {
        Object customerIdTag = etAddEditSaleRecordCustomer.getTag();
        Long customerId = null;
        // A missing or non-Long tag means no customer is chosen, and contacts can only be listed
        // for a customer.
        if (customerIdTag == null || !(customerIdTag instanceof Long)) {
            Logger2.toast(context, "请先选择客户!");
            return;
        }
        customerId = (Long) customerIdTag;
        // 选择关联联系人
        Intent intent = new Intent(this, ChooseContactsActivity.class);
        // The contact field's id comes back as "requestCode", so onNewIntent knows which field to
        // fill.
        intent.putExtra("requestCode", R.id.et_add_edit_sale_record_contact);
        intent.putExtra("requestClass", AddMaintainRecordActivity.class);
        intent.putExtra("customerId", customerId);
        startActivity(intent);
    }

    @OnClick(R.id.et_add_edit_sale_record_communicationType)
    public void toChooseCommunicationType() {
        showCommunicationDialog();
    }


    /**
     * 选择客户
     */
    @OnClick(R.id.et_add_edit_sale_record_customer)
    public void toChooseCustomer() {
        // Passes this class and the customer field's id so the picker can reopen this page and
        // deliver the choice through onNewIntent.
        ChooseOrderFormCustomerActivity.start(context, AddMaintainRecordActivity.class,
                Integer.valueOf(R.id.et_add_edit_sale_record_customer), 1);
    }


    /**
     * 选择关联签到记录
     */
    @OnClick(R.id.bottom_layout_d3_address_layout)
    public void toChooseAddress() {
        // The sign-in records offered belong to the chosen customer, so a customer must be picked
        // first.
        final Long customerId = (etAddEditSaleRecordCustomer.getTag() != null) ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        if (customerId == null) {
            ToastUtil.showToast("请先选择关联客户");
            return;
        }
        Intent intent = new Intent(this, RelationSignActivity.class);
        intent.putExtra("requestClass", AddMaintainRecordActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("requestCode", R.id.et_sign_activity_address);
        startActivity(intent);
    }


    /**
     * 选择维护方式弹窗
     */
    private void showCommunicationDialog() {
        // Bottom dialog with four ways. Each button sets communicationType, refilters the stored
        // options, writes the label and the way-code tag, and switches which sections are visible.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.scaltype_layout, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Full screen width, unlike the two-thirds exit dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.baifang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // communicationType must be set before refreshOptionsByType, which reads it to
                // filter and retag the stored options.
                communicationType = CustomerEnums.CommunicationKey.SERVICETHREE.getValue().shortValue();
                refreshOptionsByType();
                etAddEditSaleRecordCommunicationType.setText("上门拜访");
                // The tag is the way code submitRecord sends; communicationType drives filtering
                // and validation. Each button sets both, so they stay in step.
                etAddEditSaleRecordCommunicationType.setTag(3);
                // 上门拜访
                address_layout.setVisibility(View.VISIBLE);
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));

                // Home visit: address shown, photos hidden, service and feedback shown.
                photo_layout.setVisibility(View.GONE);
                costomer_feedback_layout.setVisibility(View.VISIBLE);
                costomer_server_layout.setVisibility(View.VISIBLE);
                if (getIntent() != null && getIntent().hasExtra("customerDetail")) {
                    etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                }
            }
        });

        view.findViewById(R.id.accomvisit_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                communicationType = CustomerEnums.CommunicationKey.SERVICEFOUR.getValue().shortValue();
                refreshOptionsByType();
                etAddEditSaleRecordCommunicationType.setText("陪访");
                etAddEditSaleRecordCommunicationType.setTag(4);
                address_layout.setVisibility(View.VISIBLE);
                photo_layout.setVisibility(View.GONE);
                // Accompanied visit hides feedback, matching refreshOptionsByType, which empties
                // the feedback list for this way.
                costomer_feedback_layout.setVisibility(View.GONE);
                costomer_server_layout.setVisibility(View.VISIBLE);
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));

                if (getIntent() != null && getIntent().hasExtra("customerDetail")) {
                    etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                }
            }
        });

        view.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                communicationType = CustomerEnums.CommunicationKey.SERVICEONE.getValue().shortValue();
                refreshOptionsByType();
                etAddEditSaleRecordCommunicationType.setText("电话");
                etAddEditSaleRecordCommunicationType.setTag(1);
                // Phone: no address and no photos.
                address_layout.setVisibility(View.GONE);
                photo_layout.setVisibility(View.GONE);
                costomer_feedback_layout.setVisibility(View.VISIBLE);
                costomer_server_layout.setVisibility(View.VISIBLE);
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));

            }
        });
        view.findViewById(R.id.weixin_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                communicationType = CustomerEnums.CommunicationKey.SERVICETWO.getValue().shortValue();
                refreshOptionsByType();
                etAddEditSaleRecordCommunicationType.setText("微信");
                etAddEditSaleRecordCommunicationType.setTag(2);
                address_layout.setVisibility(View.GONE);
                // WeChat is the only way that shows the photo grid; toSubmit then needs at least
                // one photo, and submitRecord uploads them.
                photo_layout.setVisibility(View.VISIBLE);
                costomer_feedback_layout.setVisibility(View.VISIBLE);
                costomer_server_layout.setVisibility(View.VISIBLE);
                etAddEditSaleRecordCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
                etAddEditSaleRecordContact.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));

            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 根据类型刷新数据
     */
    private void refreshOptionsByType() {

        // Three cases: an accompanied visit keeps only the SERVICENINE and SERVICETEN sub-types
        // and empties feedback; ways other than phone and WeChat drop those two; phone and WeChat
        // also drop SERVICEFIVE and SERVICESIX.
        if (communicationType == CustomerEnums.CommunicationKey.SERVICEFOUR.getValue()) {
            //陪访时服务只保留老客户访问和新客户访问，并清空反馈
            if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
                Iterator<MaintainOptionDetail> iterator = serviceAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    MaintainOptionDetail next = iterator.next();
                    // Each entry is retagged with the new way before filtering, because
                    // buildAndSubmit skips any detail whose oneType differs from
                    // communicationType.
                    next.setOneType(communicationType);
                    if (next.getSecondType() == CustomerEnums.MaintainSubType.SERVICENINE.getValue() || next.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()) {
                        continue;
                    }
                    // Removal goes through the iterator, so the adapter's list is edited in place
                    // without a ConcurrentModificationException.
                    iterator.remove();
                }
                serviceAdapter.notifyDataSetChanged();
            }
            //清空反馈
            if (feedbackAdapter == null || feedbackAdapter.getData() == null || feedbackAdapter.getData().size() <= 0) {
                // An empty feedback list returns at once, skipping the feedback refresh at the
                // end.
                return;
            }
            // Clearing falls through to the feedback refresh at the end of the method.
            feedbackAdapter.getData().clear();
        } else if (communicationType != CustomerEnums.CommunicationKey.SERVICEONE.getValue() && communicationType != CustomerEnums.CommunicationKey.SERVICETWO.getValue()) {
            //其他方式去除老客户访问和新客户访问
            if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
                Iterator<MaintainOptionDetail> iterator = serviceAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    MaintainOptionDetail next = iterator.next();
                    next.setOneType(communicationType);
                    // Example for a home visit: services with sub-types SERVICENINE, SERVICETWO
                    // and SERVICEFIVE leave SERVICETWO and SERVICEFIVE.
                    if (next.getSecondType() == CustomerEnums.MaintainSubType.SERVICENINE.getValue() || next.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()) {
                        iterator.remove();
                    }
                }
                serviceAdapter.notifyDataSetChanged();
            }

            if (feedbackAdapter == null || feedbackAdapter.getData() == null || feedbackAdapter.getData().size() <= 0) {
                return;
            }
            for (MaintainOptionDetail feedback : feedbackAdapter.getData()) {
                feedback.setOneType(communicationType);
            }
        } else {
            // 电话、微信时去除送礼、请客及拜访信息
            if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
                Iterator<MaintainOptionDetail> iterator = serviceAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    MaintainOptionDetail next = iterator.next();
                    next.setOneType(communicationType);
                    // Example for phone: the same three services leave only SERVICETWO.
                    if (next.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFIVE.getValue() || next.getSecondType() == CustomerEnums.MaintainSubType.SERVICESIX.getValue()
                            || next.getSecondType() == CustomerEnums.MaintainSubType.SERVICENINE.getValue() || next.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()) {
                        iterator.remove();
                    }
                }
                serviceAdapter.notifyDataSetChanged();
            }

            if (feedbackAdapter == null || feedbackAdapter.getData() == null || feedbackAdapter.getData().size() <= 0) {
                return;
            }
            for (MaintainOptionDetail feedback : feedbackAdapter.getData()) {
                feedback.setOneType(communicationType);
            }
        }

        // Reached only with a non-empty or just-cleared feedback list.
        feedbackAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code passed to forResult in showPhotoPickerDialog. Both the camera and the
        // gallery results land here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Camera and gallery both return a list; an empty or missing list is reported as a
            // failed photo fetch.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                addPhotos(selectList);
            } else {
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    private void addPhotos(List<LocalMedia> selectList) {
        // The marker is removed first and appended last so the add cell stays at the end: two
        // photos plus one new gives [p1, p2, p3, "emptypath"].
        photoPaths.remove("emptypath");
        for (int i = 0; i < selectList.size(); i++) {
            // The compressed file path is stored, matching compress(true) in both picker setups.
            photoPaths.add(selectList.get(i).getCompressPath());
        }
        photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }


    /**
     * 客户回租
     */
    @OnClick(R.id.add_costomer_backRent)
    public void addCostomerBackRent() {
        if (optionData == null) {
            loadOptions(true, 4);
        } else {
            final Long costomerId = (etAddEditSaleRecordCustomer.getTag() != null) ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
            if (costomerId == null) {
                ToastUtil.showToast("请先关联客户");
            }
        }
    }

    /**
     * 客户业务
     */
    @OnClick(R.id.add_costomer_business)
    public void addCostomerBusinness() {
        if (optionData == null) {
            loadOptions(true, 3);
        } else {
            final Long costomerId = (etAddEditSaleRecordCustomer.getTag() != null) ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
            if (costomerId == null) {
                ToastUtil.showToast("请先关联客户");
            }
        }
    }

    /**
     * 客户反馈
     */
    @OnClick(R.id.add_costomer_feedback)
    public void addCostomerFeedback() {
        // Without the dictionary the dialog opens from the load callback (action 2); with it, the
        // dialog opens at once, preselecting the current feedback list.
        if (optionData == null) {
            loadOptions(true, 2);
        } else {
            showOptionDialog("选择反馈类型", optionData.getFeedback_type(), communicationType, CustomerEnums.MaintainType.SERVICETWO.getValue().shortValue(), feedbackAdapter.getData());
        }
    }

    /**
     * 客户服务
     */
    @OnClick(R.id.add_costomer_server)
    public void addCostomerServer() {
        // Same pattern for services, using action 1 in loadOptions.
        if (optionData == null) {
            loadOptions(true, 1);
        } else {
            showOptionDialog("选择服务类型", optionData.getService_type(), communicationType, CustomerEnums.MaintainType.SERVICEONE.getValue().shortValue(), serviceAdapter.getData());
        }
    }

    /**
     * 提交前校验
     */
    @OnClick(R.id.textView_commit2)
    public void toSubmit() {
        // The time is recorded before validation, so even a refused tap blocks another for a
        // second: a tap at 0 ms that fails a check makes a tap at 500 ms do nothing.
        if (System.currentTimeMillis() - lastSubmitTime < 1000) {
            return;
        }
        lastSubmitTime = System.currentTimeMillis();
        // Ids come from the field tags and stay null when nothing has been picked.
        Long customerId = etAddEditSaleRecordCustomer.getTag() != null ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        Long contactId = etAddEditSaleRecordContact.getTag() != null ? (Long) etAddEditSaleRecordContact.getTag() : null;
        String contactName = etAddEditSaleRecordContact.getText().toString().trim();
        // The dialog stores an Integer tag, so it is read as a Number and narrowed to short.
        Short way = etAddEditSaleRecordCommunicationType.getTag() != null ? ((Number) etAddEditSaleRecordCommunicationType.getTag()).shortValue() : null;

        //坐标类型默认高德
        int coordinateType = CustomerEnums.CoordinateType.AUTONAVI.getValue();
        String address = etDailySignedAddress.getText().toString().trim();
        // The label check comes first; the dialog sets label and tag together, so way is non-null
        // past this point.
        if (TextUtils.isEmpty(etAddEditSaleRecordCommunicationType.getText().toString())) {
            Logger2.toast(context, "请选择维护方式!");
            return;
        }
        // With a customer set, a contact is required and its name must pass the same rule as in
        // onNewIntent.
        if (customerId != null && contactId == null) {
            Logger2.toast(context, "请选择关联联系人!");
            return;
        }
        if (customerId != null) {
            Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
            Boolean rs = pattern.matcher(contactName).matches();
            List<String> arrayList = Arrays.asList(concats_names);
            if (!rs || arrayList.contains(contactName)) {
                Logger2.toast(context, "联系人名称格式不正确，无法新增维护记录");
                return;
            }
        }

        // Only a missing customer reaches this check, since the two checks above need one.
        if (customerId == null) {
            Logger2.toast(context, "请选择关联客户!");
            return;
        }

        if (communicationType == CustomerEnums.CommunicationKey.SERVICETWO.getValue()) {
            // size() - 1 leaves out the add-cell marker, so the list must hold at least one real
            // photo.
            if (photoPaths == null || photoPaths.size() - 1 <= 0) {
                Logger2.toast(context, "请上传图片!");
                return;
            }
        }
        if (communicationType == CustomerEnums.CommunicationKey.SERVICETHREE.getValue() || communicationType == CustomerEnums.CommunicationKey.SERVICEFOUR.getValue()) {
            // Both coordinates must be above 0 and the address non-empty, whether they came from a
            // location event or a sign-in record.
            if (latitude <= 0 || longitude <= 0 || TextUtils.isEmpty(address)) {
                ToastUtil.showToast("请关联地址信息");
                return;
            }
        }


        // An accompanied visit needs at least one service option; phone, WeChat and home visit
        // need at least one service or feedback option. A phone record with no services but one
        // feedback passes.
        if (communicationType == CustomerEnums.CommunicationKey.SERVICEFOUR.getValue()) {
            if (serviceAdapter.getData() == null || serviceAdapter.getData().size() == 0) {
                Logger2.toast(context, "客户服务不能为空");
                return;
            }
        } else if (communicationType == CustomerEnums.CommunicationKey.SERVICEONE.getValue() || communicationType == CustomerEnums.CommunicationKey.SERVICETWO.getValue() || communicationType == CustomerEnums.CommunicationKey.SERVICETHREE.getValue()) {
            if (serviceAdapter.getData() == null || serviceAdapter.getData().size() == 0) {
                if (feedbackAdapter.getData() == null || feedbackAdapter.getData().size() == 0) {
                    Logger2.toast(context, "请添加数据");
                    return;
                }
            }
        }


        // The loader opened here is closed by the callbacks in sendSubmit.
        showLoadingDialog("正在创建维护记录", true);
        submitRecord(customerId, contactId, way);
    }


    @OnClick(R.id.concats_name_patternlayout)
    public void modifyConcactsName() {
        // Relies on the contact tag being set; the banner is made visible only in onNewIntent,
        // right after a contact and its tag are filled in.
        final Long contactsId = (Long) etAddEditSaleRecordContact.getTag();
        AddNewContactActivity.startWithContactId(context, contactsId.longValue());

    }

    /**
     * 提交
     */
    private void submitRecord(Long customerId, Long contactId, Short way) {
        // The creator is the id stored under the "user_id" preference.
        Long userId = PrefsCache.getLongDefault(context, "user_id");
        MaintainSubmitEnty submitEnty = new MaintainSubmitEnty();

        //维护基本信息
        ensureRecordBo(submitEnty);
        // ensureRecordBo must run first, because the setters below call getRecordBo directly.
        submitEnty.getRecordBo().setContactId(contactId);
        submitEnty.getRecordBo().setCustomerId(customerId);
        // way is non-null here because toSubmit returns before this call when no way is chosen.
        submitEnty.getRecordBo().setMaintenanceWay(way.shortValue());
        submitEnty.getRecordBo().setCreatedUser(userId);
        submitEnty.getRecordBo().setCreatedTime(DatePickerUtils.getCurrentTime());


        //微信支持多图片上传
        if (communicationType == CustomerEnums.CommunicationKey.SERVICETWO.getValue()) {
            // For WeChat this method does not call buildAndSubmit itself; the entity goes to
            // PhotoUploadCallback with the real photo paths, so the post depends on that callback.
            if (photoPaths != null && photoPaths.size() - 1 > 0) {
                List<String> pics = new ArrayList<String>();
                // Skips the marker so only real files are uploaded.
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (!"emptypath".equals(photoPaths.get(i))) {
                        pics.add(photoPaths.get(i));
                    }
                }

                // Uploads go under the "crm/saleRecordFile/" prefix.
                OssUploader.getInstance().uploadFiles(pics, "crm/saleRecordFile/", new PhotoUploadCallback(this, submitEnty));
            }

            //上门 和陪访才会有签到 地址信息
        } else if (communicationType == CustomerEnums.CommunicationKey.SERVICETHREE.getValue() || communicationType == CustomerEnums.CommunicationKey.SERVICEFOUR.getValue()) {
            // Only the two visit ways carry address, coordinates and sign-in data; phone and
            // WeChat send none of them.
            String address = etDailySignedAddress.getText().toString().trim();
            // A positive id marks the record as linked; otherwise 0 and an id of 0 are sent.
            if (signRecordId != null && signRecordId > 0) {
                submitEnty.getRecordBo().setIsRelSignRecord(1);
                submitEnty.getRecordBo().setSignRecordId(signRecordId);
            } else {
                submitEnty.getRecordBo().setIsRelSignRecord(0);
                submitEnty.getRecordBo().setSignRecordId(0l);
            }
            submitEnty.getRecordBo().setAddress(address);
            // Coordinates are sent as float.
            submitEnty.getRecordBo().setLatitude((float) latitude);
            submitEnty.getRecordBo().setLongitude((float) longitude);
            buildAndSubmit(submitEnty);

        } else {
            buildAndSubmit(submitEnty);
        }

    }

    /**
     * 生成维护记录
     */
    final void buildAndSubmit(MaintainSubmitEnty submitEnty) {
        // Service entries come before feedback entries, so service sub-types lead in
        // maintainTypeSubs.
        List<MaintainOptionDetail> finalApiData = new ArrayList<>();
        if (serviceAdapter != null && serviceAdapter.getData() != null) {
            finalApiData.addAll(serviceAdapter.getData());
        }
        if (feedbackAdapter != null && feedbackAdapter.getData() != null) {
            finalApiData.addAll(feedbackAdapter.getData());
        }
        // Each buffer collects comma-terminated codes: two service details with secondType 2 and 4
        // give serviceTypes "2,4,", and maintainTypeSubs takes the same values followed by the
        // feedback ones in list order.
        StringBuffer maintainTypeSubs = new StringBuffer();
        StringBuffer maintainTypes = new StringBuffer();
        StringBuffer serviceTypes = new StringBuffer();
        StringBuffer backRentTypes = new StringBuffer();
        StringBuffer businessTypes = new StringBuffer();
        StringBuffer feedbackTypes = new StringBuffer();


        //将逐条数据填入MaintainSubmitEnty
        for (MaintainOptionDetail detail : finalApiData) {
            //仅处理同一大类型的选项
            if (detail.getOneType() != communicationType) {
                // Details tagged with another way are dropped, which is why refreshOptionsByType
                // sets oneType on each entry it keeps.
                continue;
            }
            //服务相关--服务子类型
            if (detail.getType() == CustomerEnums.MaintainType.SERVICEONE.getValue()) {
                // Service sub-types go to both the service list and the combined sub-type list.
                serviceTypes.append(detail.getSecondType());
                serviceTypes.append(",");

                maintainTypeSubs.append(detail.getSecondType());
                maintainTypeSubs.append(",");

            } else if (detail.getType() == CustomerEnums.MaintainType.SERVICETWO.getValue()) {
                //反馈相关--反馈子类型
                feedbackTypes.append(detail.getSecondType());
                feedbackTypes.append(",");

                maintainTypeSubs.append(detail.getSecondType());
                maintainTypeSubs.append(",");

            } else if (detail.getType() == CustomerEnums.MaintainType.SERVICETHREE.getValue()) {
                //业务
                businessTypes.append(detail.getSecondType());
                businessTypes.append(",");

                // The list must exist first, because fillBusinessRecord appends to it without a
                // check.
                ensureBusinessList(submitEnty);
                fillBusinessRecord(detail, submitEnty);


            } else if (detail.getType() == CustomerEnums.MaintainType.SERVICEFOUR.getValue()) {
                //回租
                backRentTypes.append(detail.getSecondType());
                backRentTypes.append(",");

                ensureBackRentList(submitEnty);
                fillBackRentRecord(detail, submitEnty);
            }

            // This second chain picks a fill helper by sub-type and runs for every detail after
            // the first chain, so one detail can feed both the type strings and a sub-record.
            if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETWO.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETHREE.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFOUR.getValue()) {
                fillServiceRecord(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFIVE.getValue()) {
                //送礼
                ensureServiceRecordBo(submitEnty);
                // fillGiftInfo writes to getServiceRecordBo without creating it, so it is ensured
                // here; the feedback record is ensured the same way before fillRivalInfo and
                // fillHighOpinion.
                fillGiftInfo(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICESIX.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICESEVEN.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICENINE.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()) {
                fillServiceRecord(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEELEVEN.getValue()) {
                //竞品信息
                ensureFeedbackRecord(submitEnty);
                fillRivalInfo(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEDOURTEEN.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFIVETEEN.getValue()) {
                fillServiceRecord(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
                //客户评价
                ensureFeedbackRecord(submitEnty);
                fillHighOpinion(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYONE.getValue()) {
                fillServiceRecord(detail, submitEnty);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYSECOND.getValue()) {
                //营销推广活动
                List<String> promotionOption = new ArrayList<>();
                // Each child becomes "key,num"; key 7 with num 3 gives "7,3". A later promotion
                // detail replaces the whole list.
                for (MaintainOptionEntity.OptionsEntity childType : detail.getChildren()) {
                    promotionOption.add(childType.getDicKey() + "," + childType.getNum());
                }
                submitEnty.setPresentRecordRelResultList(promotionOption);
            } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYFOUR.getValue()
                    || detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getValue()) {
                fillServiceRecord(detail, submitEnty);
            }
        }

        // A category code is appended to maintainTypes only when its buffer is non-empty, in the
        // fixed order service, feedback, business, back-rent.
        if (!TextUtils.isEmpty(serviceTypes.toString())) {
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setServiceType(serviceTypes.toString());
            maintainTypes.append(CustomerEnums.MaintainType.SERVICEONE.getValue());
            maintainTypes.append(",");
        }
        if (!TextUtils.isEmpty(feedbackTypes.toString())) {
            ensureFeedbackRecord(submitEnty);
            submitEnty.getFeedbackRecordBo().setFeedbackType(feedbackTypes.toString());
            maintainTypes.append(CustomerEnums.MaintainType.SERVICETWO.getValue());
            maintainTypes.append(",");
        }
        if (!TextUtils.isEmpty(businessTypes.toString())) {
            ensureBusinessList(submitEnty);
            // Business and back-rent add fixed codes to maintainTypeSubs instead of their own
            // sub-types.
            maintainTypeSubs.append("4");
            maintainTypeSubs.append(",");
            maintainTypes.append(CustomerEnums.MaintainType.SERVICETHREE.getValue());
            maintainTypes.append(",");
        }
        if (!TextUtils.isEmpty(backRentTypes.toString())) {
            ensureServiceRecordBo(submitEnty);
            maintainTypeSubs.append("1");
            maintainTypeSubs.append(",");
            maintainTypes.append(CustomerEnums.MaintainType.SERVICEFOUR.getValue());
            maintainTypes.append(",");
        }
        // Both strings keep their trailing comma and are empty when no detail matched the current
        // way.
        submitEnty.getRecordBo().setMaintenanceType(maintainTypes.toString());
        submitEnty.getRecordBo().setMaintenanceTypeSub(maintainTypeSubs.toString());
        // 提交
        sendSubmit(submitEnty);
    }

    /**
     * 送礼信息
     */
    private void fillGiftInfo(MaintainOptionDetail detail, MaintainSubmitEnty submitEnty) {
        // Without children the method returns before setting description, amount or images.
        if(detail.getChildren()==null || detail.getChildren().size()<=0){
            return;
        }
        for(MaintainOptionEntity.OptionsEntity childOption: detail.getChildren()){
            if(childOption.getDicKey()==CustomerEnums.DicKey.SERVICEFOUR.getValue()){
                if(childOption.getChildren()==null || childOption.getChildren().size()<=0){
                    continue;
                }
                StringBuffer options=new StringBuffer();
                String otherOptionDesc=null;
                for(MaintainOptionEntity.OptionsEntity child3:childOption.getChildren()){
                    if(child3.isChecked()){
                        options.append(child3.getDicKey());
                        // The checked entry whose label equals the maintain_record_add_other
                        // string supplies the free text; if several match, the last one wins.
                        if(getString(R.string.maintain_record_add_other).equals(child3.getDicValue())){
                            otherOptionDesc=child3.getOtherContent();
                        }
                    }
                }
                submitEnty.getServiceRecordBo().setGiftReasonType(options.toString());
                submitEnty.getServiceRecordBo().setGiftOtherResonDesc(otherOptionDesc);

            }else if(childOption.getDicKey()==CustomerEnums.DicKey.SERVICEFIVE.getValue()){
                if(childOption.getChildren()==null || childOption.getChildren().size()<=0){
                    continue;
                }
                StringBuffer options=new StringBuffer();
                String otherOptionDesc=null;
                for(MaintainOptionEntity.OptionsEntity entity:childOption.getChildren()){
                    if(entity.isChecked()){
                        options.append(entity.getDicKey());
                        options.append(",");
                        if(getString(R.string.maintain_record_add_other).equals(entity.getDicValue())){
                            otherOptionDesc=entity.getOtherContent();
                        }
                    }
                }
                // Gift types are comma-terminated, like most type strings sent by this page.
                submitEnty.getServiceRecordBo().setGiftType(options.toString());
                submitEnty.getServiceRecordBo().setGiftOtherTypeDesc(otherOptionDesc);
            }
        }
        // Description and amount come from the detail itself, not from its children.
        submitEnty.getServiceRecordBo().setGiftDesc(detail.getOtherDetaiContent());
        submitEnty.getServiceRecordBo().setGiftAmount(detail.getConsumptionMoney());
        if (detail.getImageList() != null && detail.getImageList().size() > 0) {
            // Images replace any earlier gift file list on the entity.
            submitEnty.setServiceGiftFiles(detail.getImageList());
        }
    }

    /**
     * 客户评价
     */
    private void fillHighOpinion(MaintainOptionDetail detail, MaintainSubmitEnty submitEnty) {
        // Without children nothing is written, not even the description or images.
        if (detail.getChildren() == null || detail.getChildren().size() <= 0) {
            return;
        }
        for (MaintainOptionEntity.OptionsEntity childOption : detail.getChildren()) {
            // Opinion types come from the SERVICETWENTY child and appraisal types from
            // SERVICETWENTYTWO; other children are ignored.
            if (childOption.getDicKey() == CustomerEnums.DicKey.SERVICETWENTY.getValue()) {
                if (childOption.getChildren() == null || childOption.getChildren().size() <= 0) {
                    continue;
                }
                StringBuffer options = new StringBuffer();
                String otherOptionDesc = null;
                for (MaintainOptionEntity.OptionsEntity child3 : childOption.getChildren()) {
                    if (child3.isChecked()) {
                        options.append(child3.getDicKey());
                        options.append(",");
                        if (getString(R.string.maintain_record_add_other).equals(child3.getDicValue())) {
                            otherOptionDesc = child3.getOtherContent();
                        }
                    }
                }

                submitEnty.getFeedbackRecordBo().setHighOpinionType(options.toString());
                submitEnty.getFeedbackRecordBo().setHighOpinionTypeOtherDesc(otherOptionDesc);
            } else if (childOption.getDicKey() == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue()) {
                if (childOption.getChildren() == null || childOption.getChildren().size() <= 0) {
                    continue;
                }

                StringBuffer options = new StringBuffer();
                for (MaintainOptionEntity.OptionsEntity child3 : childOption.getChildren()) {
                    if (child3.isChecked()) {
                        options.append(child3.getDicKey());
                        options.append(",");
                    }
                }
                submitEnty.getFeedbackRecordBo().setAppraiseType(options.toString());
            }
        }
        // The description and images are set once per detail, after both child groups.
        submitEnty.getFeedbackRecordBo().setHighOpinionDesc(detail.getOtherDetaiContent());
        if (detail.getImageList() != null && detail.getImageList().size() > 0)
            submitEnty.setHighOpinionFiles(detail.getImageList());

    }

    /**
     * Collects the checked child keys, comma-terminated, and the free text of a checked "other"
     * child, then writes them to the fields that match the sub-type; checked keys 3 and 8 give
     * "3,8,".
     */
    private void fillServiceRecord(MaintainOptionDetail detail, MaintainSubmitEnty submitEnty) {
        StringBuffer dataBuilder = new StringBuffer();
        List<MaintainOptionEntity.OptionsEntity> actvieTypes = detail.getChildren();
        String others = null;
        if (actvieTypes != null && detail.getChildren().size() > 0) {
            for (MaintainOptionEntity.OptionsEntity childType : detail.getChildren()) {
                if (childType.isChecked()) {
                    if (getString(R.string.maintain_record_add_other).equals(childType.getDicValue())) {
                        others = childType.getOtherContent();
                    }
                    dataBuilder.append(childType.getDicKey());
                    dataBuilder.append(",");
                }
            }
        }
        // Each branch ensures its own record first, so this helper works even before any other
        // fill has run.
        if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETWO.getValue()) {
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setCustomerProblemType(dataBuilder.toString());
            submitEnty.getServiceRecordBo().setCustomerProblemDesc(detail.getOtherDetaiContent());
            submitEnty.getServiceRecordBo().setCustomerProblemTypeOtherDesc(others);
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETHREE.getValue()) {
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setNoRenvorixProblemType(dataBuilder.toString());
            submitEnty.getServiceRecordBo().setNoRenvorixProblemDesc(detail.getOtherDetaiContent());
            submitEnty.getServiceRecordBo().setNoRenvorixProblemOtherDesc(others);
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFOUR.getValue()) {
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setRoutineVisitType(dataBuilder.toString());
            submitEnty.getServiceRecordBo().setRoutineVisitDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICESIX.getValue()) {
            //请客吃饭
            ensureServiceRecordBo(submitEnty);
            // The meal reason is sent with its commas removed, so one checked key 5 gives "5".
            submitEnty.getServiceRecordBo().setMealReasonType(dataBuilder.toString().replace(",",""));
            submitEnty.getServiceRecordBo().setMealAmount(detail.getConsumptionMoney());
            submitEnty.getServiceRecordBo().setMealOtherResonDesc(others);
            submitEnty.getServiceRecordBo().setMealParticipant(detail.getParticipatePerson());
            submitEnty.getServiceRecordBo().setMealDesc(detail.getOtherDetaiContent());

            if (detail.getImageList() != null && detail.getImageList().size() > 0)
                submitEnty.setServiceMealFiles(detail.getImageList());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICESEVEN.getValue()) {
            //客户账户逾期催收
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setOverdueCollectionDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue()) {
            //其他维护
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setServiceOtherTypeDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICENINE.getValue()) {
            //老客户访问
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setM1VisitType(dataBuilder.toString());
            submitEnty.getServiceRecordBo().setM1VisitOtherDesc(others);
            submitEnty.getServiceRecordBo().setM1VisitDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()) {
            //新客户访问
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setM2VisitType(dataBuilder.toString());
            submitEnty.getServiceRecordBo().setM2VisitOtherDesc(others);
            submitEnty.getServiceRecordBo().setM2VisitDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue()) {
            //客户专属活动
            ensureFeedbackRecord(submitEnty);
            submitEnty.getFeedbackRecordBo().setCustomerPrivateActivityType(dataBuilder.toString());
            submitEnty.getFeedbackRecordBo().setCustomerPrivateActivityOtherDesc(others);
            submitEnty.getFeedbackRecordBo().setCustomerPrivateActivityDesc(detail.getOtherDetaiContent());

            if (detail.getImageList() != null && detail.getImageList().size() > 0)
                submitEnty.setPrivateActivityFiles(detail.getImageList());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue()) {
            //活动配合
            ensureFeedbackRecord(submitEnty);
            submitEnty.getFeedbackRecordBo().setCustomerActivityType(dataBuilder.toString());
            submitEnty.getFeedbackRecordBo().setCustomerActivityOtherDesc(others);
            submitEnty.getFeedbackRecordBo().setCustomerActivityDesc(detail.getOtherDetaiContent());
            if (detail.getImageList() != null && detail.getImageList().size() > 0)
                submitEnty.setCompanyActivityFiles(detail.getImageList());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEDOURTEEN.getValue()) {
            //相关转介绍
            ensureFeedbackRecord(submitEnty);
            // The detail's text goes to the other-reason field, and the referred-customer text is
            // set separately.
            submitEnty.getFeedbackRecordBo().setReferralsReasonTypeOtherDesc(detail.getOtherDetaiContent());
            submitEnty.getFeedbackRecordBo().setReferralsCustomerDesc(detail.getReferralsCustomerDesc());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICEFIVETEEN.getValue()) {
            //相关招聘
            ensureFeedbackRecord(submitEnty);
            // Recruit count and post come from their own detail fields rather than from children.
            submitEnty.getFeedbackRecordBo().setRecruitNum(detail.getRecruitNum());
            submitEnty.getFeedbackRecordBo().setRecruitPost(detail.getRecruitPosition());
            submitEnty.getFeedbackRecordBo().setRecruitDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYONE.getValue()) {
            //参加公司活动
            ensureServiceRecordBo(submitEnty);
            submitEnty.getServiceRecordBo().setIntroductActivityDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYFOUR.getValue()) {
            //推荐
            ensureFeedbackRecord(submitEnty);
            submitEnty.getFeedbackRecordBo().setIntroductionReason(detail.getReduceReasonContent());
            submitEnty.getFeedbackRecordBo().setIntroductionDesc(detail.getOtherDetaiContent());
        } else if (detail.getSecondType() == CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getValue()) {
            //微信互动
            ensureFeedbackRecord(submitEnty);
            submitEnty.getFeedbackRecordBo().setWechatInteractionDesc(detail.getOtherDetaiContent());
            if (detail.getImageList() != null && detail.getImageList().size() > 0) {
                submitEnty.setWechatFiles(detail.getImageList());
            }
        }

    }

    /**
     * Nature keys come from the SERVICESEVEN child and rival-name keys from SERVICEEIGHT, each
     * comma-terminated and paired with the free text of a checked "other" entry.
     */
    private void fillRivalInfo(MaintainOptionDetail detail, MaintainSubmitEnty submitEnty) {
        if (detail.getChildren() == null || detail.getChildren().size() <= 0) {
            return;
        }
        for (MaintainOptionEntity.OptionsEntity childOne : detail.getChildren()) {
            if (childOne.getDicKey() == CustomerEnums.DicKey.SERVICESEVEN.getValue()) {
                if (childOne.getChildren() == null || childOne.getChildren().size() <= 0) {
                    continue;
                }
                StringBuffer rivalNatures = new StringBuffer();
                String otherRivalNature = null;
                for (MaintainOptionEntity.OptionsEntity natureOption : childOne.getChildren()) {
                    if (natureOption.isChecked()) {
                        rivalNatures.append(natureOption.getDicKey());
                        rivalNatures.append(",");
                        if (getString(R.string.maintain_record_add_other).equals(natureOption.getDicValue())) {
                            otherRivalNature = natureOption.getOtherContent();
                        }
                    }
                }
                submitEnty.getFeedbackRecordBo().setRivalInfoType(rivalNatures.toString());
                submitEnty.getFeedbackRecordBo().setRivalInfoTypeOtherDesc(otherRivalNature);
            } else if (childOne.getDicKey() == CustomerEnums.DicKey.SERVICEEIGHT.getValue()) {
                if (childOne.getChildren() == null || childOne.getChildren().size() <= 0) {
                    continue;
                }
                StringBuffer rivalNames = new StringBuffer();
                String otherRivalName = null;
                for (MaintainOptionEntity.OptionsEntity nameOption : childOne.getChildren()) {
                    if (nameOption.isChecked()) {
                        rivalNames.append(nameOption.getDicKey());
                        rivalNames.append(",");
                        if (getString(R.string.maintain_record_add_other).equals(nameOption.getDicValue())) {
                            otherRivalName = nameOption.getOtherContent();
                        }
                    }
                }
                submitEnty.getFeedbackRecordBo().setRivalNameType(rivalNames.toString());
                submitEnty.getFeedbackRecordBo().setRivalNameTypeOtherDesc(otherRivalName);
            }
        }
        // The description is set only when children exist, because of the early return at the top.
        submitEnty.getFeedbackRecordBo().setRivalDesc(detail.getOtherDetaiContent());
    }

    /**
     * These ensure helpers create a sub-object only when it is missing, so several details share
     * one instance instead of overwriting each other.
     */
    private void ensureRecordBo(MaintainSubmitEnty submitEnty) {
        if (submitEnty.getRecordBo() == null)
            submitEnty.setRecordBo(new MaintainSubmitEnty.RecordBo());
    }

    private void ensureServiceRecordBo(MaintainSubmitEnty searchParams) {
        if (searchParams.getServiceRecordBo() == null) {
            searchParams.setServiceRecordBo(new MaintainSubmitEnty.ServiceRecordBo());
        }
    }

    private void ensureFeedbackRecord(MaintainSubmitEnty submitEnty) {
        if (submitEnty.getFeedbackRecordBo() == null)
            submitEnty.setFeedbackRecordBo(new MaintainSubmitEnty.FeedbackRecordBo());
    }

    /**
     * 构造业务信息并添加到提交对象中
     */
    private void fillBusinessRecord(MaintainOptionDetail testDetail, MaintainSubmitEnty testSubmitEnty) {
        // One business entry is built and appended per detail, so two business details give two
        // list entries.
        MaintainSubmitEnty.BusinessBo businessBo = new MaintainSubmitEnty.BusinessBo();

        if (testDetail.getChildren() != null && testDetail.getChildren().size() > 0) {
            // First-level children are told apart by dictionary key: rent range, lease length,
            // brand, post and purpose. Each reads its checked children, whose list must be
            // non-null.
            for (MaintainOptionEntity.OptionsEntity firstLevel : testDetail.getChildren()) {
                //租用范围
                if (firstLevel.getDicKey() == CustomerEnums.DicKey.SERVICETHRETEN.getValue()) {
                    StringBuffer rentRangTypes = new StringBuffer();
                    for (MaintainOptionEntity.OptionsEntity child : firstLevel.getChildren()) {
                        if (child.isChecked()) {
                            rentRangTypes.append(child.getDicKey());
                            rentRangTypes.append(",");
                        }
                    }
                    businessBo.setRentRange(rentRangTypes.toString());
                } else {
                    //租期
                    if (firstLevel.getDicKey() == CustomerEnums.DicKey.SERVICEDOURTEEN.getValue()) {
                        StringBuffer leaseLengthTypes = new StringBuffer();
                        for (MaintainOptionEntity.OptionsEntity child : firstLevel.getChildren()) {
                            if (child.isChecked()) {
                                leaseLengthTypes.append(child.getDicKey());
                            }
                        }
                        businessBo.setLeseLength(leaseLengthTypes.toString());
                    } else {
                        //品牌
                        if (firstLevel.getDicKey() == CustomerEnums.DicKey.SERVICEFIVETEEN.getValue()) {
                            StringBuffer brandTypes = new StringBuffer();
                            String brandOtherDesc = null;
                            for (MaintainOptionEntity.OptionsEntity child : firstLevel.getChildren()) {
                                if (child.isChecked()) {
                                    brandTypes.append(child.getDicKey());
                                    brandTypes.append(",");
                                    if (getString(R.string.maintain_record_add_other).equals(child.getDicValue())) {
                                        brandOtherDesc = child.getOtherContent();
                                    }
                                }
                            }
                            businessBo.setBrandType(brandTypes.toString());
                            businessBo.setBrandOtherDesc(brandOtherDesc);
                        } else {
                            //对应职位
                            if (firstLevel.getDicKey() == CustomerEnums.DicKey.SERVICESIXTEEN.getValue()) {
                                StringBuffer postTypes = new StringBuffer();
                                String postTypeOtherDesc = null;
                                for (MaintainOptionEntity.OptionsEntity child : firstLevel.getChildren()) {
                                    if (child.isChecked()) {
                                        postTypes.append(child.getDicKey());
                                        postTypes.append(",");
                                        if (getString(R.string.maintain_record_add_other).equals(child.getDicValue())) {
                                            postTypeOtherDesc = child.getOtherContent();
                                        }
                                    }
                                }
                                businessBo.setPostType(postTypes.toString());
                                businessBo.setPostOtherDesc(postTypeOtherDesc);
                            } else {
                                //租用目的
                                if (firstLevel.getDicKey() == CustomerEnums.DicKey.SERVICETWENTYONE.getValue()) {

                                    StringBuffer purposeTypes = new StringBuffer();
                                    String purposeOtherDesc = null;
                                    for (MaintainOptionEntity.OptionsEntity child : firstLevel.getChildren()) {
                                        if (child.isChecked()) {
                                            purposeTypes.append(child.getDicKey());
                                            purposeTypes.append(",");
                                            if (getString(R.string.maintain_record_add_other).equals(child.getDicValue())) {
                                                purposeOtherDesc = child.getOtherContent();
                                            }
                                        }
                                    }
                                    businessBo.setDevicePurpose(purposeTypes.toString());
                                    businessBo.setDeviceOtherDesc(purposeOtherDesc);
                                }
                            }
                        }
                    }
                }
            }
        }

        //配置选项：CPU、内存、硬盘、显卡
        if (testDetail.getMutlChildren() != null && testDetail.getMutlChildren().size() > 0) {
            StringBuffer cpuConfigs = new StringBuffer();
            StringBuffer memoryConfigs = new StringBuffer();
            StringBuffer diskConfigs = new StringBuffer();
            StringBuffer gpuConfigs = new StringBuffer();
            // Config options sit in one flat list and are grouped by parent id into CPU, memory,
            // disk and GPU strings; a group with nothing checked leaves its field unset.
            for (MaintainOptionEntity.OptionsEntity subChild : testDetail.getMutlChildren()) {
                if (subChild.isChecked() && subChild.getPid() == CustomerEnums.ConfigOptionKey.SERVICEONE.getValue()) {
                    cpuConfigs.append(subChild.getDicKey());
                    cpuConfigs.append(",");
                } else if (subChild.isChecked() && subChild.getPid() == CustomerEnums.ConfigOptionKey.SERVICETWO.getValue()) {
                    memoryConfigs.append(subChild.getDicKey());
                    memoryConfigs.append(",");
                } else if (subChild.isChecked() && subChild.getPid() == CustomerEnums.ConfigOptionKey.SERVICETHREE.getValue()) {
                    diskConfigs.append(subChild.getDicKey());
                    diskConfigs.append(",");
                } else if (subChild.isChecked() && subChild.getPid() == CustomerEnums.ConfigOptionKey.SERVICEFOUR.getValue()) {
                    gpuConfigs.append(subChild.getDicKey());
                    gpuConfigs.append(",");
                }
            }
            if (!TextUtils.isEmpty(cpuConfigs.toString())) {
                businessBo.setCpuConfigType(cpuConfigs.toString());
            }
            if (!TextUtils.isEmpty(memoryConfigs.toString())) {
                businessBo.setMemoryConfigType(memoryConfigs.toString());
            }
            if (!TextUtils.isEmpty(diskConfigs.toString())) {
                businessBo.setDiskConfigType(diskConfigs.toString());
            }
            if (!TextUtils.isEmpty(gpuConfigs.toString())) {
                businessBo.setGpuType(gpuConfigs.toString());
            }
        }

        businessBo.setDetailedDesc(testDetail.getOtherDetaiContent());
        businessBo.setNeedCount(testDetail.getDemandNum());
        businessBo.setEstimateTime(testDetail.getDemandTime());
        businessBo.setType(testDetail.getDicKey());
        businessBo.setCreatedTime(DatePickerUtils.getCurrentTime());
        businessBo.setCreatedUser(Long.valueOf(PrefsCache.getLongDefault(context, "user_id")));
        // The month is derived from the demand date, parsed as yyyy-MM-dd.
        businessBo.setBusinessMonth(DateUtils.formatMonth(DateUtils.parseToMillis(testDetail.getDemandTime(), "yyyy-MM-dd")));
        // Uses the first business condition key from the dictionary, or "4" when the dictionary
        // has none; optionData must be non-null here.
        if (optionData.getBusiness_condition_type() != null && optionData.getBusiness_condition_type().size() > 0) {
            businessBo.setBusinessConditionType(optionData.getBusiness_condition_type().get(0).getDicKey() + "");
        } else {
            businessBo.setBusinessConditionType("4");
        }

        testSubmitEnty.getBusinessBoList().add(businessBo);
    }


    private void fillBackRentRecord(MaintainOptionDetail testDetail, MaintainSubmitEnty testSubmitEnty) {
        MaintainSubmitEnty.BackRentBo backRentBo = new MaintainSubmitEnty.BackRentBo();

        backRentBo.setLeasebackDesc(testDetail.getOtherDetaiContent());
        backRentBo.setLeasebackNum(testDetail.getBackRentNum());
        backRentBo.setLeasebackTime(testDetail.getBackTime());
        StringBuffer resonTypes = new StringBuffer();
        // getMutlChildren must be non-null. A checked reason counts when it is a top-level leaf
        // (parent id 0, no children) or its parent id is one of the three listed ids; each counted
        // key is comma-terminated.
        for (MaintainOptionEntity.OptionsEntity reson : testDetail.getMutlChildren()) {
            if (reson.isChecked()) {
                if ((reson.getPid() == 0 && (reson.getChildren() == null || reson.getChildren().size() == 0)) || reson.getPid() == 280 || reson.getPid() == 281 || reson.getPid() == 282) {
                    resonTypes.append(reson.getDicKey());
                    resonTypes.append(",");
                }
            }
        }
        backRentBo.setLeasebackResonType(resonTypes.toString());
        backRentBo.setType(testDetail.getDicKey());
        backRentBo.setCreatedTime(DatePickerUtils.getCurrentTime());
        backRentBo.setCreatedUser(Long.valueOf(PrefsCache.getLongDefault(context, "user_id")));
        backRentBo.setLeasebackMonth(DateUtils.formatMonth(DateUtils.parseToMillis(testDetail.getBackTime(), "yyyy-MM-dd")));
        // Same default rule as business: the first leaseback key from the dictionary, otherwise
        // "22".
        if (optionData.getLeaseback_type() != null && optionData.getLeaseback_type().size() > 0) {
            backRentBo.setLeasebackType(optionData.getLeaseback_type().get(0).getDicKey() + "");
        } else {
            backRentBo.setLeasebackType("22");
        }
        testSubmitEnty.getBackRentList().add(backRentBo);
    }

    private void sendSubmit(MaintainSubmitEnty submitEnty) {
        String url = "/mobile/maintenance/addCustomerMaintenanceRecord";
        // On success it closes the loader, shows a toast, posts a NamedTimeItem event and
        // finishes; on failure it shows the server message and keeps the form so the user can
        // retry.
        sendRequestWithBaseUrl(Method.POST, url, ApiParams.buildMaintainSubmitParams(submitEnty), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse response) {
                dismissLoadingDialog();
                Logger2.showToast("添加成功");
                EventBus.getDefault().post(new NamedTimeItem());
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                Logger2.toast(context, message);
            }
        });
    }

    private void ensureBackRentList(MaintainSubmitEnty submitEnty) {
        if (submitEnty.getBackRentList() == null)
            submitEnty.setBackRentList(new ArrayList<>());
    }

    private void ensureBusinessList(MaintainSubmitEnty submitEnty) {
        if (submitEnty.getBusinessBoList() == null)
            submitEnty.setBusinessBoList(new ArrayList<>());
    }


    /**
     * Routes the chosen sub-type to its detail page, passing the dictionary, the chosen entry and
     * the user's current detail. Branches are tried in order, so the sub-type keys win over the
     * back-rent and business checks; a key matching no branch opens nothing.
     */
    private void dispatchOption(MaintainOptionEntity.OptionsEntity backSelectEntity, MaintainOptionDetail userData) {
        if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWO.getValue() ||
                backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHREE.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFOUR.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICESEVEN.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICENINE.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEN.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYONE.getValue()
                ) {
            MaintainCostomerProblemActivity.start(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFIVE.getValue()) {
            MaintainCostomerGiftActivity.launch(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICESIX.getValue()) {
            MaintainCostomerTreatActivity.start(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEELEVEN.getValue()) {
            MaintainCompetingActivity.start(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue() ||
                backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue()
                || backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
            MaintainCostomerInvitationActivity.start(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEDOURTEEN.getValue()
                ) {
            MaintainCostomerIntroduceActivity.start(context, optionData, backSelectEntity, userData);
        } else if (backSelectEntity.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFIVETEEN.getValue()) {
            MaintainRecruitActivity.start(context, optionData, backSelectEntity, userData);
        } else if (userData.getType() == CustomerEnums.MaintainType.SERVICEFOUR.getValue()
                && (backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICEONE.getValue() || backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICETWO.getValue() || backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICETHREE.getValue())) {
            // Back-rent and business details are recognised by the detail's type plus one of the
            // three service-level keys.
            MaintainBackRentActivity.launch(context, optionData, backSelectEntity, userData);
        } else if (userData.getType() == CustomerEnums.MaintainType.SERVICETHREE.getValue()
                && (backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICEONE.getValue() || backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICETWO.getValue() || backSelectEntity.getDicKey() == CustomerEnums.ServiceLevel.SERVICETHREE.getValue())) {
            MaintainNewAddActivity.launchPage(context, optionData, backSelectEntity, userData);
        }else if(backSelectEntity.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEENTYSECOND.getValue()){
            //营销推广活动
            GiftGivingActivity.start(context,userData);
        }else if(backSelectEntity.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEENTYFOUR.getValue()){
            MaintainIntroduceSuperiorActivity.start(context,optionData,backSelectEntity,userData);
        }else if(backSelectEntity.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getValue()){
            MaintainWXInteractionActivity.start(context,optionData,backSelectEntity,userData);
        }
    }

    /**
     * 显示弹窗进行选择服务或者反馈
     */
    private void showOptionDialog(String title, List<MaintainOptionEntity.OptionsEntity> options, int type, int businessType, List<MaintainOptionDetail> selectOptions) {
        // An empty option list means the dictionary lacks that section, so the user is asked to
        // reload and no dialog opens.
        if (options == null || options.size() == 0) {
            ToastUtil.showToast("获取数据有误请重新加载");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // While a dialog with the shared tag is still attached, no second one is shown, so quick
        // repeated taps cannot stack dialogs.
        MaintainBottomDialogFragment oldFragment = (MaintainBottomDialogFragment) fragmentManager.findFragmentByTag("tag_dialog_fragment_common");
        if (oldFragment != null) {
            return;
        }
        transaction.addToBackStack(null);

        // 创建并显示fragment
        MaintainBottomDialogFragment newFragment = MaintainBottomDialogFragment.newInstance(title, options, type, businessType, selectOptions);
        newFragment.setOnOptionSelectedListener(new MaintainBottomDialogFragment.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(MaintainOptionEntity.OptionsEntity selectEntity, MaintainOptionDetail testUserOption) {
                //此处首先会跳转其他页面
                final Long costomerId = (etAddEditSaleRecordCustomer.getTag() != null) ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
                // The current customer id is stamped on the detail before dispatch; it is null
                // when no customer has been chosen.
                testUserOption.setCostomerId(costomerId);
                dispatchOption(selectEntity, testUserOption);
            }
        });
        newFragment.show(transaction, "tag_dialog_fragment_common");
    }


    private void loadOptions(final boolean showLoading, final int actionType) {
        if (showLoading)
            showLoadingDialog("正在加载数据请稍后", true);
        String url = "/mobile/maintenance/queryRecordOption";
        // Fetches the dictionary with signed parameters; the loader is shown and closed only when
        // showLoading is true.
        sendRequestWithBaseUrl(Method.GET, url, ApiParams.buildSignedParams(), MaintainOptionEntity.class, new ApiCallback() {
            @Override
            public void onSuccess(Object datas) {
                if (showLoading)
                    dismissLoadingDialog();

                if (datas != null) {
                    MaintainOptionEntity maintainOption=(MaintainOptionEntity)datas;
                    if (maintainOption.getData()!= null) {
                        // optionData is replaced on each success; a failed load leaves it
                        // unchanged, so a null dictionary is fetched again on the next option tap.
                        optionData = maintainOption.getData();
                        // Only actions 1 and 2 open a dialog; any other action just stores the
                        // data.
                        switch (actionType) {
                            case 1:
                                showOptionDialog("选择服务类型", optionData.getService_type(), communicationType, CustomerEnums.MaintainType.SERVICEONE.getValue().shortValue(), serviceAdapter.getData());
                                break;
                            case 2:
                                showOptionDialog("选择反馈类型", optionData.getFeedback_type(), communicationType, CustomerEnums.MaintainType.SERVICETWO.getValue().shortValue(), feedbackAdapter.getData());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (showLoading)
                    dismissLoadingDialog();
                ToastUtil.showToast(message);
            }
        });

    }

    /**
     * The system Back key and the title bar back button both go to the exit dialog instead of
     * closing the page directly.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Shared by the add cell: offers camera or gallery, and both results come back through
     * onActivityResult with the same request code.
     */
    public void showPhotoPickerDialog() {
        // size() - 1 is the real photo count, so five photos plus the marker block the picker.
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.addphoto_dailog_layout, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.camera_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Checked again on tap, because the photo list can change while the dialog is
                // open.
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                    return;
                }
                // The camera takes a single image; compress(true) is why addPhotos reads
                // getCompressPath.
                PictureSelector.create(AddMaintainRecordActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .circleDimmedLayer(false)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .minimumCompressSize(100)
                        .scaleEnabled(true)
                        .rotateEnabled(false)
                        .isDragFrame(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        });
        view.findViewById(R.id.local_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                    return;
                }
                // The gallery allows only the free slots, 5 - (size() - 1): with two photos the
                // list has three entries, so up to three more may be picked.
                PictureSelector.create(AddMaintainRecordActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5 - photoPaths.size() + 1).minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .circleDimmedLayer(false)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .minimumCompressSize(100)
                        .scaleEnabled(true)
                        .rotateEnabled(false)
                        .isDragFrame(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.show();
    }

}
