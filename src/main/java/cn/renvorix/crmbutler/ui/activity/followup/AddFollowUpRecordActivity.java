/*
 * Screen that collects a customer and a contact, then opens one of seven follow-up record editors
 * chosen from a bottom dialog. A customer passed to start is locked in place. Otherwise chooser
 * activities are launched and come back through onNewIntent with a "requestCode" extra equal to
 * the view id that started them. customerId and contactId stay -1 until a valid choice is made,
 * and checkCustomerAndContact gates every editor on both. A contact whose name fails isNameInvalid
 * keeps its id only in the contact view's tag until a ConcatNameHolder event supplies a corrected
 * name; any GroupRecord event closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.followup.feedback.FeedbackActivity;
import cn.renvorix.crmbutler.ui.activity.followup.friendship.PersonalFriendshipActivity;
import cn.renvorix.crmbutler.ui.activity.followup.introduce.IntroduceServiceActivity;
import cn.renvorix.crmbutler.ui.activity.followup.it.SolveItFaultActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;
import cn.renvorix.crmbutler.ui.activity.followup.recommend.RecommendActivity;
import cn.renvorix.crmbutler.ui.activity.followup.wechat.AddWechatActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFollowUpRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_associated_customer)
    TextView tvAssociatedCustomer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_customer)
    LinearLayout llAddCustomer;
    @BindView(R.id.rl_modify_contact)
    RelativeLayout rlModifyContact;
    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    /**
     * A contact named exactly one of these entries counts as invalid.
     */
    @BindArray(R.array.concats_names)
    String[] contactNames;

    private String customerName;
    private String customerAddress;
    /**
     * -1 means no customer is chosen; contactId uses the same marker.
     */
    private long customerId = -1;
    private long contactId = -1;
    /**
     * Taken from the chosen contact and passed only to the WeChat record editor.
     */
    private String wechatList;


    public static void start(
            @NonNull Context context) {
        // Opens with no preset customer, so the user must pick one.
        start(context, null, null, -1);
    }

    public static void start(
            @NonNull Context context,   //启动源Context
            String customerName,        //客户名称
            String customerAddress,
            long customerId                  //客户id
    ) {
        Intent intent = new Intent(context, AddFollowUpRecordActivity.class);
        intent.putExtra("extra_customer_name", customerName);
        intent.putExtra("extra_customer_address", customerAddress);
        intent.putExtra("extra_customer_id", customerId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Returns true for an empty name, for a name that is not 2 to 4 Chinese characters followed by
     * optional letters or digits, and for a name listed in contactNames; "Tom" is invalid because
     * it starts with Latin letters.
     */
    private boolean isNameInvalid(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]{2,4}[a-zA-Z0-9]*");
        Matcher matcher = pattern.matcher(name);
        return !(matcher.matches() && (!Arrays.asList(contactNames).contains(name)));
    }


    private void initViews() {
        Intent intent = getIntent();
        customerName = intent.getStringExtra("extra_customer_name");
        customerAddress = intent.getStringExtra("extra_customer_address");
        customerId = intent.getLongExtra("extra_customer_id", -1);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText(R.string.follow_up_record);

        // A preset customer is shown read-only with its arrow removed; a disabled view delivers no
        // clicks, so selectCustomer cannot run from it.
        if (customerId != -1) {
            tvAssociatedCustomer.setText(customerName);
            tvAssociatedCustomer.setEnabled(false);
            tvAssociatedCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvAssociatedCustomer.setEnabled(true);
            tvAssociatedCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
        }

    }

    private boolean checkCustomerAndContact() {
        if (customerId == -1) {
            ToastUtil.showToast("请先关联客户");
            return false;
        }

        if (contactId == -1) {
            // A non-null tag means a contact was picked but its name was invalid, so the user is
            // told to fix the name instead of picking a contact.
            ToastUtil.showToast(tvAddContact.getTag() == null ? "请先关联人员" : "请先修改联系人名称格式");
            return false;
        }

        return true;
    }

    /**
     * Each add*Record method opens its editor only when checkCustomerAndContact passes; otherwise
     * the user sees just its toast.
     */
    private void addWechatRecord() {
        if (checkCustomerAndContact()) {
            AddWechatActivity.startWithContact(this, customerId, contactId, wechatList);
        }
    }

    private void addFeedbackRecord() {
        if (checkCustomerAndContact()) {
            FeedbackActivity.startByCustomer(this, customerId, contactId);
        }
    }


    private void addIntroduceRecord() {
        if (checkCustomerAndContact()) {
            IntroduceServiceActivity.start(this, customerId, contactId);
        }
    }

    private void addMeetRecord() {
        if (checkCustomerAndContact()) {
            // Only the meet editor also receives the customer address, which is null when start
            // was called without one.
            MeetActivity.startWithAddress(this, customerAddress, customerId, contactId);
        }
    }

    private void addFriendshipRecord() {
        if (checkCustomerAndContact()) {
            PersonalFriendshipActivity.startForCustomerAndContact(this, customerId, contactId);
        }
    }

    private void addRecommendRecord() {
        if (checkCustomerAndContact()) {
            RecommendActivity.launch(this, customerId, contactId);
        }
    }

    private void addSolveItRecord() {
        if (checkCustomerAndContact()) {
            SolveItFaultActivity.start(this, customerId, contactId);
        }
    }


    @OnClick(R.id.tv_modify_contacts_name)
    public void modifyContactName() {
        // The tag holds the contact id as a Long, set in onNewIntent. With no tag nothing opens.
        Object tag = tvAddContact.getTag();
        if (tag != null) {
            long id = (long) tag;
            AddNewContactActivity.startWithContactId(context, id);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_follow_up_record);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initViews touches bound views.
        initViews();
        // Registered after the views are ready and unregistered in onDestroy, so bus events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpEvent(GroupRecord e) {
        // Any GroupRecord posted on the bus closes this screen, whatever record it carries.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Choosers send back the view id that launched them. Without the extra, -999 matches no
        // case and the default branch leaves all state unchanged.
        int requestId = intent.getIntExtra("requestCode", -999);
        switch (requestId) {
            case R.id.tv_add_associated_customer:
                Serializable serializable = intent.getSerializableExtra("customerProfile");
                if (serializable == null || !(serializable instanceof QueryCustomerBrief.CustomerProfile)) {
                    return;
                }
                QueryCustomerBrief.CustomerProfile profile = (QueryCustomerBrief.CustomerProfile) serializable;
                tvAssociatedCustomer.setText(profile.name);
                this.customerId = profile.id;
                this.customerAddress = profile.address;
                // A new customer invalidates any chosen contact, so its text, tag and modify row
                // are cleared here. After the switch, contactId and wechatList are reset too.
                tvAddContact.setText("");
                tvAddContact.setTag(null);
                rlModifyContact.setVisibility(View.GONE);
                break;
            case R.id.tv_add_contact:
                serializable = intent.getSerializableExtra("contactsProfile");
                // instanceof is false for null, so a missing extra also returns here.
                if (!(serializable instanceof QueryContactsProfile.ContactsProfile)) {
                    return;
                }
                QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) serializable;
                String name = contactsProfile.name;
                Long id = contactsProfile.id;

                // An invalid name keeps the id only in the tag and breaks to the reset below,
                // which leaves contactId at -1 but keeps wechatList.
                if (isNameInvalid(name)) {
                    rlModifyContact.setVisibility(View.VISIBLE);
                    tvAddContact.setText(name);
                    tvAddContact.setTag(id);
                    this.wechatList = contactsProfile.wechatList;
                } else {
                    rlModifyContact.setVisibility(View.GONE);
                    tvAddContact.setText(name);
                    tvAddContact.setTag(id);
                    // A valid name makes the contact usable at once, and the early return skips
                    // the reset after the switch.
                    this.contactId = id;
                    this.wechatList = contactsProfile.wechatList;
                    return;
                }
                break;
            default:
                return;
        }
        this.contactId = -1;
        // After an invalid contact, the list read just above is kept; after a customer change it
        // is dropped.
        if (requestId != R.id.tv_add_contact) {
            this.wechatList = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushConcatNameEvent(ConcatNameHolder holder) {
        // Events without a name are ignored, so an empty rename cannot release a held contact.
        if (holder == null || TextUtils.isEmpty(holder.getConcatName())) {
            return;
        }
        tvAddContact.setText(holder.getConcatName());
        // The corrected name makes the id held in the tag the active contact; with no tag,
        // contactId stays -1.
        contactId = tvAddContact.getTag() == null ? -1 : (long) tvAddContact.getTag();
        rlModifyContact.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_add_contact)
    public void selectContact() {
        if (customerId != -1) {
            Intent intent = new Intent(this, ChooseContactsActivity.class);
            // This request id is the value onNewIntent switches on when a contact comes back.
            intent.putExtra("requestCode", R.id.tv_add_contact);
            intent.putExtra("requestClass", AddFollowUpRecordActivity.class);
            intent.putExtra("customerId", Long.valueOf(customerId));
            startActivity(intent);
        } else {
            Logger2.toast(context, "请先选择人员!");
        }
    }

    @OnClick(R.id.tv_add_associated_customer)
    public void selectCustomer() {
        // The request id passed here is the case onNewIntent matches for a returned customer.
        ChooseOrderFormCustomerActivity.start(context,
                AddFollowUpRecordActivity.class,
                R.id.tv_add_associated_customer,
                1,
                true);
    }

    @OnClick(R.id.tv_add_visit_record)
    public void selectRecordType() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_record_type, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width; the gravity set below pins it to
        // the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        Window window = bottomDialog.getWindow();
        // Without a window the dialog is never shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);

        // Each option dismisses the dialog first and then runs its gated add method, so a failed
        // check leaves only the toast.
        contentView.findViewById(R.id.tv_introduce_service).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addIntroduceRecord();
        });

        contentView.findViewById(R.id.tv_add_wechat).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addWechatRecord();
        });

        contentView.findViewById(R.id.tv_meet).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addMeetRecord();
        });

        contentView.findViewById(R.id.tv_resolve_it_problem).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addSolveItRecord();
        });

        contentView.findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addFeedbackRecord();
        });

        contentView.findViewById(R.id.tv_recommend).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addRecommendRecord();
        });

        contentView.findViewById(R.id.tv_personal_relationship).setOnClickListener(v -> {
            bottomDialog.dismiss();
            addFriendshipRecord();
        });

        bottomDialog.show();
    }
}
