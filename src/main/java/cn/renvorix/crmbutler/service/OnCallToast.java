/*
 * Shows a draggable floating window over the call screen that names the caller's contact and
 * customer and sums up past calls with that number. showWindow inflates a fresh view tree and adds
 * it to the WindowManager. show then either displays a contact it was given or asks the server
 * about the number. Replies flow through showContactList, showContact and showRecentCall, which
 * write into the views and into the shared fields phone, contactsList, phoneRecord and limit.
 * Calls must run in the order getInstance, showWindow, the optional setPhoneRecord or
 * setContactsList, then show. dismiss removes the window and clears all per-call state.
 */
package cn.renvorix.crmbutler.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.db.CacheContactsDao;
import cn.renvorix.crmbutler.db.DCacheContacts;
import cn.renvorix.crmbutler.entity.communication.SearchPhoneRecord;
import cn.renvorix.crmbutler.entity.communication.PhoneCallSummary;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile.ContactsProfile;
import cn.renvorix.crmbutler.model.CallEvent2;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.LoginActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;
import cn.renvorix.library.ui.BaseListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OnCallToast implements AdapterView.OnItemClickListener, View.OnTouchListener, View.OnClickListener {

    /**
     * One shared instance serves every call; appContext is overwritten by each getInstance call.
     */
    private static OnCallToast instance = null;
    private static Context appContext;
    public TextView recentCallView;
    public TextView messageView;
    public TextView phoneView;
    public TextView contactsNameView;
    public TextView customerNameView;
    public ListView contactsListView;
    private String TAG = "OnCallToast";
    private View rootView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private int touchStartX;
    private int touchStartY;
    private String phone;
    private List<ContactsProfile> contactsList;
    private BaseListAdapter adapter;
    private Boolean limit;
    private PhoneCallSummary phoneRecord;

    /**
     * Reads the static appContext, so it only works when reached through getInstance after that
     * field has been set.
     */
    private OnCallToast() {
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Returns null for a null context. Otherwise it replaces the stored context on every call, but
     * the WindowManager is fetched only when the instance is first created.
     */
    public static OnCallToast getInstance(Context context) {
        if (context == null) return null;
        appContext = context;
        if (instance == null) {
            instance = new OnCallToast();
        }
        return instance;
    }


    /**
     * Caches the mapping from the current phone field to this contact and customer. It is called
     * both for a directly shown contact and for the first of several matches, so a number with any
     * match always gets cached.
     */
    private void saveContactsCache(ContactsProfile contactsProfile) {
        DCacheContacts contacts = new DCacheContacts();
        contacts.setPhone(phone);
        contacts.setCustomerId(contactsProfile.customerId);
        contacts.setCustomerName(contactsProfile.customerName);
        contacts.setContactsId(contactsProfile.id);
        contacts.setContactsName(contactsProfile.name);
        CacheContactsDao.saveContacts(contacts);
    }

    /**
     * Skips the network when setPhoneRecord supplied a summary for this same number, and reuses
     * that summary plus the contactsList field.
     */
    private void queryPhoneRecord(String phone) {
        if (phoneRecord != null && phone.equals(phoneRecord.phone)) {
            showRecentCall(phoneRecord);
            showContactList(contactsList);
        } else {
            // Captures the root view at request time. The callbacks compare it with the current
            // rootView, so a reply that arrives after dismiss or after a newer showWindow is
            // dropped instead of writing into detached views.
            final View requestView = rootView;
            try {
                NetController.postWithEvent("/mobile/communication/searchPhoneRecord",
                        ApiParams.buildPhoneRequiredParamsM(phone),
                        SearchPhoneRecord.class,
                        new ApiCallback<SearchPhoneRecord>() {
                            @Override
                            public void onSuccess(SearchPhoneRecord response) {
                                if (requestView != rootView) return;
                                // A reply without data shows nothing at all, neither the
                                // recent-call line nor a message.
                                SearchPhoneRecord.PhoneRecordInfo data = response.data;
                                if (data != null) {
                                    // Copies the server record into the local summary type so
                                    // showRecentCall can format both this and a summary passed in
                                    // from outside.
                                    PhoneCallSummary phoneCallSummary = new PhoneCallSummary();
                                    phoneCallSummary.lastCallTime = data.lastCallTime;
                                    phoneCallSummary.lastCallDuration = data.lastCallDuration;
                                    phoneCallSummary.lastCallUser = data.lastCallUserId;
                                    phoneCallSummary.lastCallUserName = data.lastCallUserName;
                                    phoneCallSummary.weekCount = data.weekCount;
                                    phoneCallSummary.totalCount = data.totalCount;
                                    showRecentCall(phoneCallSummary);
                                    showContactList(response.data.contactsList);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // The failure text reaches the window only if it is still the same
                                // window and the text is non-empty; the failure is logged either
                                // way.
                                if (requestView == rootView && !TextUtils.isEmpty(message)) {
                                    showMessage(message);
                                }
                                Logger2.info(TAG, "Cloud search contacts failed！" + message);
                            }
                        });
            } catch (ApiParams.ParamMissingException e) {
                // Missing request parameters end here with a fixed message and no request sent.
                e.printStackTrace();
                showMessage("查询通话记录失败!");
            }
        }
    }

    @NonNull
    private void showRecentCall(PhoneCallSummary phoneCallSummary) {
        StringBuilder builder = new StringBuilder();
        builder.append("上次通话:");
        // With no summary or a blank last-call time, only the no-record text is shown and the
        // count line is left out.
        if (phoneCallSummary == null || TextUtils.isEmpty(phoneCallSummary.lastCallTime)) {
            builder.append("无记录");
        } else {
            builder.append(phoneCallSummary.lastCallTime);
            if (!TextUtils.isEmpty(phoneCallSummary.lastCallUserName)) {
                builder.append("\t\t");
                builder.append(phoneCallSummary.lastCallUserName);
            }
            String durationCn;
            // A null, zero or negative duration is shown as unanswered rather than formatted.
            if (phoneCallSummary.lastCallDuration != null && phoneCallSummary.lastCallDuration > 0) {
                builder.append("\t\t");
                durationCn = StringUtils.formatDurationCn(phoneCallSummary.lastCallDuration);
            } else {
                builder.append("\t\t");//未接通
                durationCn = "未接通";
            }
            builder.append(durationCn);

            builder.append("\n");

            builder.append("近一周通话:");
            builder.append(phoneCallSummary.weekCount == null ? 0 : phoneCallSummary.weekCount);
            builder.append("次");
            builder.append("\t\t");
            builder.append("总通话次数:");
            builder.append(phoneCallSummary.totalCount == null ? 0 : phoneCallSummary.totalCount);
            builder.append("次");
        }
        recentCallView.setText(builder.toString());
        recentCallView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the contact and customer views and stores their ids as view tags; onClick later reads
     * those tags back as longs. It also keeps the profile's limit flag, which gates those clicks.
     */
    private void showContact(ContactsProfile contactsProfile) {
        contactsNameView.setVisibility(View.VISIBLE);
        customerNameView.setVisibility(View.VISIBLE);
        contactsNameView.setText(contactsProfile.name);
        contactsNameView.setTag(contactsProfile.id);
        customerNameView.setText(contactsProfile.customerName);
        customerNameView.setTag(contactsProfile.customerId);
        limit = contactsProfile.limit;
        saveContactsCache(contactsProfile);

        // When the recent-call line is already filled, it is not replaced. Otherwise the profile's
        // per-number states are searched for one whose normalized number equals phone, so phone
        // must already be in normalized form to match.
        if (recentCallView.getVisibility() == View.VISIBLE) return;
        List<PhoneCallSummary> phoneStateList = contactsProfile.phoneStateList;
        if (phoneStateList != null && phoneStateList.size() > 0) {
            for (PhoneCallSummary phoneCallSummary : phoneStateList) {
                if (phone.equals(StringUtils.normalizePhone(phoneCallSummary.phone))) {
                    showRecentCall(phoneCallSummary);
                    return;
                }
            }
        }
        Logger2.info(TAG, "传递通话号码状态出错,重新检索!");
        // The server query here only adds the recent-call line: its reply reaches showContactList,
        // which returns early because the contact views are now visible, so the lookup does not
        // repeat.
        queryPhoneRecord(phone);
    }

    /**
     * Messages containing either of the two login-related markers keep the click listener set in
     * initViews, so tapping them opens login. Any other message clears the listener and the text
     * becomes inert.
     */
    private void showMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        if (message.contains("令牌无效")) {
            messageView.setText("登录信息已失效,点击重新登录!");
        } else if (message.contains("自动登录失败")) {
            messageView.setText("自动登录失败,点击手动重试!");
        } else {
            messageView.setText(message);
            messageView.setOnClickListener(null);
        }
    }

    /**
     * Keeps only profiles that have at least one normalized number equal to phone. For example, if
     * 3 profiles come back and 2 match, the first match is posted and cached, and both are offered
     * in the list. Exactly one match is shown directly.
     */
    private void showContactList(List<ContactsProfile> contactsList) {
        if (contactsList != null && contactsList.size() > 0) {
            // Once a single contact is on screen, later lists, such as one from the fallback query
            // in showContact, are ignored.
            if (contactsNameView.getVisibility() == View.VISIBLE
                    && customerNameView.getVisibility() == View.VISIBLE)
                return;
            List<ContactsProfile> resultList = new ArrayList<>();
            for (ContactsProfile contactsProfile : contactsList) {
                List<String> numberList = contactsProfile.getNumberList();
                for (String phoneNumber : numberList) {
                    String number = StringUtils.normalizePhone(phoneNumber);
                    if (!TextUtils.isEmpty(number) && number.equals(phone)) {
                        resultList.add(contactsProfile);
                        break;
                    }
                }
            }
            Logger2.info(TAG, "Cloud search get " + contactsList.size() + " item;\n" + resultList.size() + " item match!");
            if (resultList.isEmpty()) {
                showMessage("未匹配到联系人");
            } else {
                EventBus.getDefault().post(new CallEvent2(phone, resultList.get(0)));
                saveContactsCache(resultList.get(0));
                // The field is replaced with the filtered list so that onItemClick positions index
                // exactly the entries the adapter shows.
                this.contactsList = resultList;
                if (resultList.size() == 1) {
                    showContact(resultList.get(0));
                } else {
                    contactsListView.setVisibility(View.VISIBLE);
                    adapter.setData(resultList);
                }
            }
        } else {
            Logger2.info(TAG, "Query Contacts is empty！");
            showMessage("未匹配到联系人");
        }
    }

    private void initViews() {
        // Each showWindow inflates new views, so no view state carries over from a previous call.
        rootView = View.inflate(appContext, R.layout.oncall_record_toast, null);
        recentCallView = (TextView) rootView.findViewById(R.id.tv_oncall_record_toast_recentCallInfo);
        recentCallView.setVisibility(View.GONE);
        messageView = (TextView) rootView.findViewById(R.id.tv_oncall_record_toast_message);
        messageView.setVisibility(View.GONE);
        messageView.setOnClickListener(this);
        phoneView = (TextView) rootView.findViewById(R.id.tv_oncall_record_toast_phone);
        contactsNameView = (TextView) rootView.findViewById(R.id.tv_oncall_record_toast_contactsName);
        contactsNameView.setOnClickListener(this);
        customerNameView = (TextView) rootView.findViewById(R.id.tv_oncall_record_toast_customerName);
        customerNameView.setOnClickListener(this);
        contactsListView = (ListView) rootView.findViewById(R.id.lv_oncall_record_toast_contactsList);
        contactsListView.setOnItemClickListener(this);
        adapter = new MyAdapter(appContext);
        contactsListView.setAdapter(adapter);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Restores the position that onTouch saved on the last drag release under the same keys;
        // without a saved value the window starts at the top-left corner.
        layoutParams.x = PrefsCache.getInt(appContext.getApplicationContext(), "record_toast_x", 0);
        layoutParams.y = PrefsCache.getInt(appContext.getApplicationContext(), "record_toast_y", 0);

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // Not focusable, so keys and back presses still go to the app underneath, and the screen
        // stays on while the window is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Uses a phone-priority window type so the window can sit above the call screen.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        rootView.setOnTouchListener(this);
    }

    /**
     * Does nothing when no window is showing. Clearing phoneRecord and contactsList keeps the next
     * call from reusing this call's cached summary or matches.
     */
    public void dismiss() {
        if (rootView == null) return;
        windowManager.removeView(rootView);
        contactsNameView.setVisibility(View.GONE);
        customerNameView.setVisibility(View.GONE);
        contactsListView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        rootView = null;
        limit = null;
        phone = null;
        contactsList = null;
        phoneRecord = null;
    }

    /**
     * Only used by queryPhoneRecord, and only when its phone equals the number passed to show. Set
     * it after showWindow, because showWindow may call dismiss, which clears it.
     */
    public void setPhoneRecord(PhoneCallSummary phoneRecord) {
        this.phoneRecord = phoneRecord;
    }

    /**
     * Requires showWindow first, since phoneView is created there. A given profile is shown
     * without filtering. Otherwise numbers of six characters or fewer skip the lookup, so "10086"
     * (length 5) shows the too-short message while a seven-character number is queried.
     */
    public void show(String phone, ContactsProfile contactsProfile) {
        this.phone = phone;
        phoneView.setText(phone);
        if (contactsProfile != null) {
            showContact(contactsProfile);
        } else {
            if (phone.length() <= 6) {
                Logger2.info("号码位数过短,禁用检索联系人!");
                showMessage("号码位数过短,禁用检索联系人!");
            } else {
                queryPhoneRecord(phone);
            }
        }
    }

    public void setContactsList(List<ContactsProfile> contactsList) {
        this.contactsList = contactsList;
    }

    /**
     * Replaces any window that is still showing, then returns this so show can be chained.
     */
    public OnCallToast showWindow() {
        if (rootView != null) {
            dismiss();
        }
        initViews();
        windowManager.addView(rootView, layoutParams);
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_oncall_record_toast_contactsName:
                // A true limit blocks opening the detail screen; a null or false limit allows it.
                if (limit != null && limit) {
                    ToastUtil.showToast(appContext, "无权查看此联系人!");
                } else {
                    long tag = ((long) contactsNameView.getTag());
                    ContactNewDetailActivity.openDetail(appContext, tag);
                }
                break;
            case R.id.tv_oncall_record_toast_customerName:
                if (limit != null && limit) {
                    ToastUtil.showToast(appContext, "无权查看此客户!");
                } else {
                    Bundle bundle = new Bundle();
                    Long customerId = ((long) customerNameView.getTag());
                    bundle.putLong("customerId", customerId);
                    ActivityUtils.startActivity(CustomerHomeActivity.class, bundle);
                }
                break;
            case R.id.tv_oncall_record_toast_message:
                // Tapping the message opens login, then hides the message and detaches its
                // listener so it cannot fire twice.
                ActivityUtils.startActivity(LoginActivity.class);
                messageView.setVisibility(View.GONE);
                messageView.setOnClickListener(null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos indexes contactsList, which showContactList set to the same filtered list the
        // adapter displays.
        if (contactsList == null || contactsList.size() == 0) return;
        ContactsProfile contactsProfile = contactsList.get(pos);
        // Picking a row shows and caches that contact, hides the list and posts it again,
        // replacing the first match announced by showContactList.
        showContact(contactsProfile);
        contactsListView.setVisibility(View.GONE);
        EventBus.getDefault().post(new CallEvent2(phone, contactsProfile));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (rootView == null || view == null) {
            return false;
        }
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) motionEvent.getRawX();
                touchStartY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int motionEventX = (int) motionEvent.getRawX();
                int motionEventY = (int) motionEvent.getRawY();
                int movedX = motionEventX - touchStartX;
                int movedY = motionEventY - touchStartY;
                layoutParams.x += movedX;
                layoutParams.y += movedY;
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                }
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                }
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                }
                if (layoutParams.x > windowManager.getDefaultDisplay().getWidth() - rootView.getWidth()) {
                    layoutParams.x = windowManager.getDefaultDisplay().getWidth() - rootView.getWidth();
                }
                if (layoutParams.y > windowManager.getDefaultDisplay().getHeight() - rootView.getHeight()) {
                    layoutParams.y = windowManager.getDefaultDisplay().getHeight() - rootView.getHeight();
                }
                windowManager.updateViewLayout(rootView, layoutParams);
                // Moving the start point to the current position makes each move event apply only
                // its own step rather than the total since touch down.
                touchStartX = motionEventX;
                touchStartY = motionEventY;
                break;
            case MotionEvent.ACTION_UP://记录X、Y轴坐标
                // Saves the final position so the next initViews opens the window where the user
                // left it.
                PrefsCache.putInt(appContext.getApplicationContext(), "record_toast_x", layoutParams.x);
                PrefsCache.putInt(appContext.getApplicationContext(), "record_toast_y", layoutParams.y);
                break;
        }
        // Returning false leaves the event unconsumed, so the child views inside the window can
        // still receive taps.
        return false;
    }


    /**
     * Renders one row per matched profile, showing the contact name and customer name, and reuses
     * recycled rows through a ViewHolder stored in the row's tag.
     */
    public class MyAdapter extends BaseListAdapter<ContactsProfile> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context, R.layout.oncall_record_toast_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ContactsProfile contactsProfile = data.get(position);
            viewHolder.tvOncallToastListItemContactsName.setText(contactsProfile.name);
            viewHolder.tvOncallToastListItemCustomerName.setText(contactsProfile.customerName);
            return view;
        }

        /**
         * ButterKnife fills these fields from the row layout when the holder is created. Only the
         * two name fields are written in getView.
         */
        class ViewHolder {
            @BindView(R.id.rl_oncall_toast_list_item)
            RelativeLayout rlOncallToastListItem;
            @BindView(R.id.iv_oncall_toast_list_item_more)
            ImageView ivOncallToastListItemMore;
            @BindView(R.id.tv_oncall_toast_list_item_customerName)
            TextView tvOncallToastListItemCustomerName;
            @BindView(R.id.tv_oncall_toast_list_item_contactsName)
            TextView tvOncallToastListItemContactsName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
