/*
 * Binds each contact row of a list to the contact's name, status, customer and up to five phone
 * rows with call history. It also drives the outgoing-call flow started from a row. Tapping the
 * call button collects the contact's numbers, builds per-number rules and opens a bottom sheet
 * with up to three options: a plain phone call, a Trrt agent call, or a seat call on the
 * configured line type. Each choice passes through checkBeforeCall, then loadCallRules when the
 * contact has an id, then showCallTip, and finally dispatchCall, which branches by call type. The
 * ContactsProfile items are shared with the server callbacks, which write rules and decrypted
 * numbers into them and redraw the list with notifyDataSetChanged.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CallCenterPowerResult;
import cn.renvorix.crmbutler.entity.ContactRequest;
import cn.renvorix.crmbutler.entity.TrrtCommonResponse;
import cn.renvorix.crmbutler.entity.communication.PhoneCallSummary;
import cn.renvorix.crmbutler.entity.communication.StringResponse;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile.ContactsProfile;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.entity.trace.TraceItemResponse;
import cn.renvorix.crmbutler.model.CallEvent;
import cn.renvorix.crmbutler.model.CallEvent2;
import cn.renvorix.crmbutler.permission.PermissionUtils;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.contact.ModifyContactStateActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.view.CallTipDialogFragment;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DeviceUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人拨号 适配器
 */
public class ContactCallAdapter extends BaseListAdapter<QueryContactsProfile.ContactsProfile> {
    private String tag;//LOG输出标志

    private boolean selectMode = false;//是否是选择模式

    /**
     * Host screen used to send every request and to reach the fragment manager. The constructor
     * casts the context to it, so the adapter must be created with a BaseActivity context.
     */
    BaseActivity activity;
    Gson gson;
    /**
     * View that every Snackbar is anchored to when a call attempt fails.
     */
    private View rootView;
    /**
     * Logged-in user id, read from preferences once at construction. isOwnContact and bindPhoneRow
     * compare contact owners against it, so a later change of user is not seen by this adapter.
     */
    private Long currentUserId;

    /**
     * Decrypt type sent by prefetchPhone. setEncryptType can change it, while decryptPhone always
     * sends 22 instead.
     */
    private int encryptType = 21;

    public ContactCallAdapter(Context context, View rootView) {
        super(context);
        tag = ContactCallAdapter.class.getSimpleName();
        this.activity = (BaseActivity) context;
        gson = new Gson();
        this.rootView = rootView;
        currentUserId = PrefsCache.getLongDefault(context, "user_id");

    }

    // 构造默认的电话规则
    private List<CallLimitInfo> buildCallRules(ContactsProfile data, List<String> pList) {
        // A single number needs no chooser, so no rules are built and showCallTypeDialog dials
        // phoneList's only entry directly.
        if (pList.size() == 1) {
            // 一个直接拨打
            return null;
        } else {
            List<CallLimitInfo> rules = new ArrayList<>();
            // Without server rules, each number gets a default rule: blue text and tip type 0,
            // which showCallTip dials without warning. With server rules, the list is returned as
            // is, so the multi-number chooser lists and dials the numbers held in callRulesList.
            if (data.callRulesList == null || data.callRulesList.size() == 0) {
                for (String s : pList) {
                    CallLimitInfo r = new CallLimitInfo();
                    r.setPhone(s);
                    r.setColorValue("#0000FF");
                    r.setCallTip(0);
                    rules.add(r);
                }
            } else {
                rules = data.callRulesList;
            }
            return rules;
        }
    }

    /**
     * Colors a phone view from the contact's rules. With no rules, the text turns blue and keeps
     * its current content. Otherwise the number, with any '_' suffix dropped, is compared with
     * each rule's phone; e.g. "12345_1" matches a rule for "12345". A match replaces the text with
     * the rule's encrypted form and applies its color when one is set. If nothing matches, the
     * view is left as the caller set it.
     */
    private void setPhoneColor(TextView textView, String phone, ContactsProfile data) {
        if (data != null && (data.callRulesList == null || data.callRulesList.size() == 0)) {
            textView.setTextColor(Color.BLUE);
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.contains("_")) {
            phone = phone.substring(0, phone.indexOf("_"));
        }
        if (data != null && !TextUtils.isEmpty(phone)) {
            for (CallLimitInfo rule : data.callRulesList) {
                if (rule != null && rule.getPhone().equals(phone)) {
                    textView.setText(rule.getEncryptPhone());
                    if (!TextUtils.isEmpty(rule.getColorValue())) {
                        textView.setTextColor(Color.parseColor(rule.getColorValue()));
                    }
                    return;
                }
            }
        }
    }

    /**
     * 更新电话规则
     *
     * @param data
     * @param callRule
     */
    private void mergeCallRule(ContactsProfile data, CallLimitInfo callRule) {

        // Copies the server rule's tip type, color, counts, call flag and relieve date onto the
        // matching entry in place. The ContactsProfile drawn by the list therefore shows the new
        // state after notifyDataSetChanged, and the entry keeps its encrypted phone. Only the
        // first match is updated, and if a list exists but no entry matches, nothing is added.
        if (data != null && data.callRulesList != null) {
            // 查找出来根据电话规则更改
            for (CallLimitInfo item : data.callRulesList) {
                if (item != null && item.getPhone().equals(callRule.getPhone())) {
                    item.setCallTip(callRule.getCallTip());
                    item.setColorValue(callRule.getColorValue());
                    item.setCurrentCallCount(callRule.getCurrentCallCount());
                    item.setForbidCallDayCount(callRule.getForbidCallDayCount());
                    item.setIsCall(callRule.getIsCall());
                    item.setSurplusCallCount(callRule.getSurplusCallCount());
                    item.setRelieveDate(callRule.getRelieveDate());
                    return;
                }
            }
        } else {
            // With no rule list yet, the server rule becomes the contact's only rule.
            List<CallLimitInfo> rules = new ArrayList<>();
            rules.add(callRule);
            data.callRulesList = rules;
        }
    }


    /**
     * 一号互联拨号
     *
     * @param customerId
     * @param contactId
     * @param phone
     */
    private void dialByPrimaryLine(Long customerId, Long contactId, String phone) {
        // Progress is shown before the parameters are built, so the catch block must hide it again
        // when a required value is missing.
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildUserTelParams(PrefsCache.getLongDefault(context,
                    "user_id"), customerId, contactId, phone);
            // Success only means the server accepted the request. The call itself rings on the
            // user's work phone, as the toast tells the user. A failure stays on screen with the
            // returned code until the user taps the button.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callNumOneHl", params, StringResponse.class,
                    new ApiCallback<StringResponse>() {
                        @Override
                        public void onSuccess(StringResponse response) {
                            hideProgress();
                            ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                        }

                        @Override
                        public void onFailure(String code) {
                            hideProgress();
                            Snackbar.make(rootView, "移动坐席外呼失败" + code + "请重试", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("确定", v -> {
                                    }).show();
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // 参数未传递
            hideProgress();
            // A missing parameter ends the attempt with only a stack trace and a debug log; the
            // user sees the progress vanish and no message.
            e.printStackTrace();
            Logger2.debug(tag, "必填参数不能为空!");
        }
    }

    /**
     * 天地坐席外呼
     *
     * @param customerId
     * @param contactId
     * @param phone
     * @param userField
     */
    private void dialByTrrtLine(Long customerId, Long contactId, String phone, String userField) {
        showProgress("正在呼叫请稍后", true);
        try {
            // Unlike the other line methods, this one also sends the seat number stored under
            // user_zc_td_cno and the userField passed down, which dispatchCall fills with the
            // contact's name.
            Map<String, String> params = ApiParams.buildCallParams(PrefsCache.getLongDefault(context,
                    "user_id"), customerId, contactId, phone, PrefsCache.getStringDefault(context,
                    "user_zc_td_cno"), userField);
            // Same success and failure handling as the other seat lines, posted to the callTDNum
            // endpoint.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callTDNum", params, StringResponse.class,
                    new ApiCallback<StringResponse>() {
                        @Override
                        public void onSuccess(StringResponse response) {
                            hideProgress();
                            ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                        }

                        @Override
                        public void onFailure(String code) {
                            hideProgress();
                            Snackbar.make(rootView, "移动坐席外呼失败" + code + "请重试", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("确定", v -> {
                                    }).show();
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // 参数未传递
            hideProgress();
            e.printStackTrace();
            Logger2.debug(tag, "必填参数不能为空!");
        }
    }

    /**
     * 智博拨号
     *
     * @param customerId
     * @param contactId
     * @param phone
     */
    private void dialByZbLine(Long customerId, Long contactId, String phone) {
        showProgress("正在呼叫请稍后", true);
        try {
            // Request parameters come from buildUserContactTelParams and are posted to the callZB
            // endpoint; the handling matches the other seat lines.
            Map<String, String> params = ApiParams.buildUserContactTelParams(PrefsCache.getLongDefault(context,
                    "user_id"), customerId, contactId, phone);
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callZB", params, StringResponse.class,
                    new ApiCallback<StringResponse>() {
                        @Override
                        public void onSuccess(StringResponse response) {
                            hideProgress();
                            ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                        }

                        @Override
                        public void onFailure(String code) {
                            hideProgress();
                            Snackbar.make(rootView, "移动坐席外呼失败" + code + "请重试", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("确定", v -> {
                                    }).show();
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // 参数未传递
            hideProgress();
            e.printStackTrace();
            Logger2.debug(tag, "必填参数不能为空!");
        }
    }

    /**
     * 根据坐席类型拨号
     *
     * @param customerId
     * @param contactId
     * @param tel
     * @param userField
     */
    private void dialByCallType(Long customerId, Long contactId, String tel, String userField) {
        // The line type comes from the user_zc_td_type preference, the same value
        // showCallTypeDialog uses to label the seat panel. Values 1, 2, 6 and 7 each pick a line
        // method. Any other value dials nothing and shows nothing, because progress is only shown
        // inside the line methods.
        String userZcTdType = PrefsCache.getStringDefault(context, "user_zc_td_type");
        if ("1".equals(userZcTdType)) {
            // 智齿拨打
            dialByZcLine(customerId, contactId, tel);
        } else if ("2".equals(userZcTdType)) {
            // 天地拨打
            dialByTrrtLine(customerId, contactId, tel, userField);
        } else if ("6".equals(userZcTdType)) {
            // 一号互联拨打
            dialByPrimaryLine(customerId, contactId, tel);
        } else if ("7".equals(userZcTdType)) {
            // 智博拨打
            dialByZbLine(customerId, contactId, tel);
        }
    }

    /**
     * 拨号提示
     *
     * @param callType
     * @param phone
     * @param data
     * @param userField
     */
    private void showCallTip(final int callType, final String phone, final ContactsProfile data, final String userField) {
        // With no rules there is nothing to warn about, so the call proceeds at once.
        if (data.callRulesList == null || data.callRulesList.size() == 0) {
            dispatchCall(callType, phone, data, userField);
            return;
        } else {
            String msg = null;
            String desc = null;
            String positive = null;
            String nagive = null;

            // A rule matches when the dialed number contains the rule's phone, so a value with a
            // '_' suffix still finds its rule. The first matching rule that reaches a fragment
            // manager decides the outcome. If no rule matches, the loop ends and no call is
            // placed.
            for (CallLimitInfo info : data.callRulesList) {
                if (info != null && info.getPhone() != null && phone.contains(info.getPhone())) {
                    // Tip type 0 means a normal number: it is dialed immediately without any
                    // dialog.
                    if (info.getCallTip() == 0) {
                        // 正常拨打
                        dispatchCall(callType, phone, data, userField);
                        return;
                    }
                    String currentPositive = "确定";
                    String currentNagive = "取消";
                    // Types 1 and 3 warn the user and offer a confirm button. Type 2 blanks the
                    // positive text and relabels cancel, so that dialog gives no way to continue.
                    // Type 3 also shows the remaining allowance from getSurplusCallCount.
                    if (info.getCallTip() == 1) {
                        msg = "此号码已被多次拨打，成单概率低，建议寻找新的电话号码联系客户，提高成单率。";
                        desc = "注：继续拨打，请点击确定；放弃拨打，请点击取消。";
                    } else if (info.getCallTip() == 2) {
                        msg = "此号码已被多次拨打，禁止拨打，请寻找其他联系方式联系客户。";
                        desc = "";
                        currentPositive = "";
                        currentNagive = "取消拨打";
                    } else if (info.getCallTip() == 3) {
                        msg = "此号码已被多次拨打，成单率极低，限制拨打中，剩余拨打次数：" + info.getSurplusCallCount() + "次，建议寻找其他联系方式联系客户。";
                        desc = "注：1剩余拨打次数为0次时，号码将被禁止拨打90天。\n2继续拨打，请点击确定；放弃拨打，请点击取消。";
                    } else {
                        // 其他提示类型沿用之前的按钮文字
                        currentPositive = positive;
                        currentNagive = nagive;
                    }

                    final FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        final FragmentTransaction ft = fm.beginTransaction();
                        // If a tip dialog already exists under this tag, the request is dropped
                        // rather than stacking a second dialog, and the begun transaction is never
                        // committed.
                        CallTipDialogFragment fragment = (CallTipDialogFragment) fm.findFragmentByTag(
                                "tag_dialog_fragment_calltip");
                        if (fragment != null) {
                            return;
                        }
                        ft.addToBackStack(null);

                        final CallTipDialogFragment newFragment = CallTipDialogFragment.newInstance(
                                "拨号提示", msg, desc, currentPositive, currentNagive);
                        // Only a listener value of 1 continues to dispatchCall; any other value
                        // abandons the call.
                        newFragment.setListener(which -> {
                            if (which == 1)
                                ContactCallAdapter.this.dispatchCall(callType, phone, data, userField);
                        });
                        newFragment.show(ft, "tag_dialog_fragment_calltip");
                        return;
                    }
                    // Reached only when there is no fragment manager; the button texts are kept
                    // for the next matching rule.
                    positive = currentPositive;
                    nagive = currentNagive;
                }
            }
        }
    }

    /**
     * 智齿拨号
     *
     * @param customerId
     * @param contactId
     * @param phone
     */
    private void dialByZcLine(Long customerId, Long contactId, String phone) {
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildUserTelAltParams(PrefsCache.getLongDefault(context,
                    "user_id"), customerId, contactId, phone);
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callZCNum", params, StringResponse.class,
                    new ApiCallback<StringResponse>() {
                        @Override
                        public void onSuccess(StringResponse response) {
                            hideProgress();
                            ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                        }

                        @Override
                        public void onFailure(String code) {
                            hideProgress();
                            Snackbar.make(rootView, "移动坐席外呼失败" + code + "请重试", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("确定", v -> {
                                    }).show();
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // 参数未传递
            hideProgress();
            e.printStackTrace();
            Logger2.debug(tag, "必填参数不能为空!");
        }
    }


    /**
     * 显示权限提示信息
     */
    final void showPermissionTip() {
        // Shows at most one permission dialog at a time, found by its fragment tag. The
        // transaction is added to the back stack so the back key removes the dialog.
        final FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        final FragmentTransaction ft = fm.beginTransaction();
        SuccessDialogFragment fragment = (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_tip");
        if (fragment != null) {
            return;
        }
        ft.addToBackStack(null);

        final DialogFragment newFragment = SuccessDialogFragment.newInstance(
                "权限提示", "请打开您手机的录音和读取联系人权限，未开通相关权限无法使用CRM-APP拨打电话。");
        newFragment.show(ft, "tag_dialog_fragment_tip");
    }

    /**
     * 根据类型进行拨号
     *
     * @param callType
     * @param cPhone
     * @param data
     * @param userField
     */
    private void dispatchCall(final int callType, String cPhone, ContactsProfile data, String userField) {
        // Drops any '_' suffix before dialing, e.g. "12345_1" becomes "12345". dPhone is the final
        // copy that the callbacks below capture.
        if (!TextUtils.isEmpty(cPhone) && cPhone.contains("_")) {
            cPhone = cPhone.substring(0, cPhone.indexOf("_"));
        }
        final String dPhone = cPhone;
        // Call types come from the three panels of showCallTypeDialog: 1 uses the device's own
        // dialer, 2 starts the Trrt agent chain at checkAgentStatus, and 3 uses the seat line
        // chosen by dialByCallType with the contact's customer id, id and name.
        if (callType == 1) {
            // 外呼
            if (DeviceUtils.isMiui()) {
                PermissionUtils.requestStoragePermissions(context, 1, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 判断是否弹出提示框
                        int num = PrefsCache.getInt(context, "user_call_tipnum", 0);
                        if (num <= 2) {
                            // 弹出提示框
                            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("请确认已开启工作手机自动录音功能，无通话录音的通话记录不会用于核算过程量").
                                    setPositiveButton("拨出", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // After the system call is started, both events carry
                                            // the dialed number; CallEvent2 also carries the
                                            // contact for any EventBus subscriber.
                                            ActivityUtils.call(dPhone);
                                            CallEvent event = new CallEvent();
                                            event.value = dPhone;
                                            EventBus.getDefault().post(event);
                                            EventBus.getDefault().post(new CallEvent2(dPhone, data));
                                        }
                                    }).setNegativeButton("取消",
                                    null).create();
                            dialog.show();
                            PrefsCache.putInt(context, "user_call_tipnum", num + 1);
                        } else {
                            // 不弹出提示框
                            ActivityUtils.call(dPhone);
                            CallEvent event = new CallEvent();
                            event.value = dPhone;
                            EventBus.getDefault().post(event);
                            EventBus.getDefault().post(new CallEvent2(dPhone, data));
                        }
                    }

                    @Override
                    public void onDenied() {
                        showPermissionTip();
                    }
                });
            } else {
                // On devices that are not MIUI, the direct call is refused with a toast and no
                // permission request is made.
                ToastUtil.showToastCenter(context, "请使用公司配发的小米手机联系客户，其他品牌手机不支持使用CRM外呼");
            }
        } else if (callType == 2) {
            // 天润拨打
            checkAgentStatus(userField, dPhone);
        } else if (callType == 3) {
            // 按坐席类型拨打
            dialByCallType(data.customerId, data.id, dPhone, data.name);
        }
    }

    /**
     * 构建打电话状态
     *
     * @param callStatus
     * @return
     */
    public SpannableString buildCallStatusText(PhoneCallSummary callStatus) {
        // Returns null for a missing summary, which a TextView shows as empty text.
        if (callStatus == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        String callTipLine = "";
        // 白名单或电话受限处理
        if (!TextUtils.isEmpty(buffer.toString())) {
            buffer.append("\n\n");
        }
        // limitRuleId 0 marks a whitelisted number, the same test isWhiteListed uses. Any other or
        // null rule id on a limited number shows as restricted. An unlimited number leaves the
        // first line empty, so the text starts with a newline.
        if (callStatus.limitCall) {
            if (callStatus.limitRuleId != null && callStatus.limitRuleId == 0) {
                callTipLine = "[白名单]";
            } else {
                callTipLine = "[已受限]";
            }
        }
        buffer.append(callTipLine);

        buffer.append("\n");
        buffer.append("上次通话:");
        String callTimeLine = "无记录";
        // With a last call time, the line reads the time, then the caller name if any, then the
        // formatted duration. When the duration is null or 0, the not-connected label takes the
        // duration's place. Without a time, the line reads the no-record label.
        if (!TextUtils.isEmpty(callStatus.lastCallTime)) {
            callTimeLine = callStatus.lastCallTime;
            if (!TextUtils.isEmpty(callStatus.lastCallUserName)) {
                buffer.append(callTimeLine).append("\t\t").append(callStatus.lastCallUserName);
            } else {
                buffer.append(callTimeLine);
            }

            if (callStatus.lastCallDuration != null && callStatus.lastCallDuration > 0) {
                callTimeLine = StringUtils.formatDurationCn(callStatus.lastCallDuration);
                buffer.append("\t\t").append(callTimeLine);
            } else {
                callTimeLine = "未接通";
                buffer.append("\t\t").append(callTimeLine);
            }
        } else {
            buffer.append(callTimeLine);
        }


        buffer.append("\n");
        buffer.append("总通话次数:");
        // Null counts display as 0; e.g. totalCount null and weekCount 3 give "0次" and "3次".
        String callCountLine = (callStatus.totalCount == null ? 0 : callStatus.totalCount) + "次";
        buffer.append(callCountLine);
        buffer.append("\t\t");
        buffer.append("近一周通话:");
        callCountLine = (callStatus.weekCount == null ? 0 : callStatus.weekCount) + "次";
        buffer.append(callCountLine);
        String text = buffer.toString();

        // 设置文字颜色
        SpannableString style = new SpannableString(text);
        int start = 0;
        // Each '[' starts a tag, and both tags are five characters including brackets, so each
        // span covers exactly one tag. For "[白名单]\n上次通话:..." the red span runs from 0 to 5, and
        // the search then continues after it.
        while ((start = text.indexOf("[", start)) != -1) {
            style.setSpan(new ForegroundColorSpan(Color.RED), start, start + 5, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            start += 5;
        }
        return style;
    }

    /**
     * 拨号前服务端处理
     *
     * @param callType
     * @param cPhone
     * @param data
     * @param userField
     */
    public void checkBeforeCall(final int callType, final String cPhone, final ContactsProfile data, final String
            userField) {
        // The pre-call check is a gate: the call continues only when the request succeeds, and the
        // response body is not read. Contacts with a positive id go on to load their call rules,
        // while others skip straight to dispatchCall. A failure shows the server message and ends
        // the attempt.
        showProgress("正在加载数据", true);
        // A null customer id is sent as 0.
        Map<String, String> params = ApiParams.buildCustomerPhoneParams(data.customerId == null ? 0 : data
                .customerId, cPhone);
        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callBefore", params, StringDataResponse.class,
                new ApiCallback<StringDataResponse>() {
                    @Override
                    public void onSuccess(StringDataResponse response) {
                        hideProgress();
                        if (data.id != null && data.id > 0) {
                            loadCallRules(callType, cPhone, data, userField);
                        } else {
                            // 没有ID跳过这里
                            dispatchCall(callType, cPhone, data, userField);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        Logger2.showToast(message);
                    }
                });
    }

    /**
     * 显示电话
     *
     * @param data
     * @param index
     */
    public void decryptPhone(final ContactsProfile data, final int index) {
        // Reveals the number at one position. index addresses both phoneEncryptedList and
        // phoneStateList, so those two lists must be in the same order.
        showProgress("正在加载数据", false);
        try {
            // Always sends type 22, unlike prefetchPhone, which sends encryptType.
            Map<String, String> params = ApiParams.buildCodeParams(
                    data.customerId == null ? 0 : data.customerId, data.phoneEncryptedList.get(index),
                    22
            );
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", params, StringDataResponse.class,
                    new ApiCallback<StringDataResponse>() {
                        @Override
                        public void onSuccess(StringDataResponse response) {
                            hideProgress();
                            // The decrypted text is stored only as the row's temPhone. After the
                            // refresh, bindPhoneRow finds temPhone non-empty and shows
                            // phoneState.phone instead of the tap-to-view label. An empty response
                            // leaves the row unchanged.
                            if (!TextUtils.isEmpty(response.data)) {
                                data.phoneStateList.get(index).temPhone = response.data;
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            hideProgress();
                            Logger2.showToast(message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // A missing parameter shows a fixed toast instead of a server message.
            hideProgress();
            e.printStackTrace();
            ToastUtil.showToast("后台数据返回有误请联系相关开发人员");
        }
    }

    /**
     * 显示拨打电话类型对话框
     *
     * @param data
     * @param phoneList
     * @param callRules
     */
    public void showCallTypeDialog(final ContactsProfile data, final List<String> phoneList, final List<CallLimitInfo>
            callRules) {
        // Bottom sheet forced to the full screen width, with slide animation, dismissed by tapping
        // outside.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.calltype_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //添加动画
        dialog.setCanceledOnTouchOutside(true);
        TextView zcTdText = (TextView) contentView.findViewById(R.id.phone_zc_td_tx);
        String userCno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        String zcCno = PrefsCache.getStringDefault(context, "user_zc_td_cno");
        String zcCnoType = PrefsCache.getStringDefault(context, "user_zc_td_type");
        // A stored Trrt seat number shows only the Trrt panel. Without one, the seat panel appears
        // when both the seat number and the line type are stored, labelled by the same type codes
        // dialByCallType uses. An unmatched type keeps the layout's own label.
        if (TextUtils.isEmpty(userCno)) {
            contentView.findViewById(R.id.phone_trrit_tx).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(zcCno) && !TextUtils.isEmpty(zcCnoType)) {
                zcTdText.setVisibility(View.VISIBLE);
                if ("1".equals(zcCnoType)) {
                    zcTdText.setText("智齿拨打");
                } else if ("2".equals(zcCnoType)) {
                    zcTdText.setText("天地拨打");
                } else if ("6".equals(zcCnoType)) {
                    zcTdText.setText("一号互联拨打");
                } else if ("7".equals(zcCnoType)) {
                    zcTdText.setText("智博拨打");
                }
            } else {
                zcTdText.setVisibility(View.GONE);
            }
        } else {
            contentView.findViewById(R.id.phone_trrit_tx).setVisibility(View.VISIBLE);
            zcTdText.setVisibility(View.GONE);
        }

        // 普通电话号码面板
        contentView.findViewById(R.id.phone_tx).setOnClickListener(v -> {
            dialog.dismiss();
            if (phoneList.size() == 1) {
                if (isWhiteListed(data, phoneList.get(0))) {
                    ToastUtil.showToast("该号码为白名单客户");
                } else {
                    // 预先处理
                    if (!isOwnContact(data)) {
                        prefetchPhone(data, 0);
                    }
                    checkBeforeCall(1, phoneList.get(0), data, "");
                }
            } else if (phoneList.size() > 1) {
                // 预先处理
                if (!isOwnContact(data)) {
                    prefetchPhone(data, 0);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setAdapter(
                        new PhoneListAdapter(context, R.layout.callphone_list_item, callRules),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chooser rows come from callRules, so which indexes that
                                // list. The same index is passed to prefetchPhone as a position in
                                // phoneEncryptedList.
                                String pNum = callRules.get(which).getPhone();
                                if (isWhiteListed(data, pNum)) {
                                    ToastUtil.showToast("该号码为白名单客户,禁止呼叫");
                                } else {
                                    // 预先处理
                                    if (!isOwnContact(data)) {
                                        prefetchPhone(data, which);
                                    }
                                    dialog.dismiss();
                                    checkBeforeCall(1, pNum, data, "");
                                }
                            }
                        }).setNegativeButton("取消", null);
                builder.show();
            }

        });
        // 天润电话号码面板
        contentView.findViewById(R.id.phone_trrit_tx).setOnClickListener(v -> {
            dialog.dismiss();
            // Trrt call, type 2. It first packs the contact id, customer id and user id as strings
            // into a JSON userField. Missing ids become empty strings, and a missing user id
            // becomes -1.
            ContactRequest request = new ContactRequest();
            request.contactId = data.id == null ? "" : "" + data.id;
            request.customerId = data.customerId == null ? "" : "" + data.customerId;
            request.userId = "" + PrefsCache.getLong(context, "user_id", -1L);
            // Server status 1 or 3 sends mode online and 2 sends stage; any other status leaves
            // mode unset in the JSON.
            int urlState = CommonUtils.getServerUrlStatus(context);
            if (urlState == 1) {
                request.mode = "online";
            } else if (urlState == 2) {
                request.mode = "stage";
            } else if (urlState == 3) {
                request.mode = "online";
            }
            // The same userField string is used for both the single-number and the chooser path,
            // and is carried through checkAgentStatus into the outcall parameters.
            final String userField = gson.toJson(request);
            if (phoneList.size() == 1) {
                if (isWhiteListed(data, phoneList.get(0))) {
                    ToastUtil.showToast("该号码为白名单客户,禁止呼叫");
                } else {
                    // 预先处理
                    if (!isOwnContact(data)) {
                        prefetchPhone(data, 0);
                    }
                    checkBeforeCall(2, phoneList.get(0), data, userField);
                }
            } else if (phoneList.size() > 1) {
                // 预先处理
                if (!isOwnContact(data)) {
                    prefetchPhone(data, 0);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setAdapter(
                        new PhoneListAdapter(context, R.layout.callphone_list_item, callRules),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String pNum = callRules.get(which).getPhone();
                                if (isWhiteListed(data, pNum)) {
                                    ToastUtil.showToast("该号码为白名单客户,禁止呼叫");
                                } else {
                                    // 预先处理
                                    if (!isOwnContact(data)) {
                                        prefetchPhone(data, which);
                                    }
                                    checkBeforeCall(2, pNum, data,
                                            userField);
                                }
                            }
                        }).setNegativeButton("取消", null);
                builder.show();
            }

        });
        // 取消面板
        contentView.findViewById(R.id.cancle).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // 坐席拨打面板
        contentView.findViewById(R.id.phone_zc_td_tx).setOnClickListener(v -> {
            dialog.dismiss();
            if (phoneList.size() == 1) {
                if (isWhiteListed(data, phoneList.get(0))) {
                    ToastUtil.showToast("该号码为白名单客户");
                } else {
                    // 预先处理
                    if (!isOwnContact(data)) {
                        prefetchPhone(data, 0);
                    }
                    checkBeforeCall(3, phoneList.get(0), data, "");
                }
            } else if (phoneList.size() > 1) {
                // 预先处理
                if (!isOwnContact(data)) {
                    prefetchPhone(data, 0);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setAdapter(
                        new PhoneListAdapter(context, R.layout.callphone_list_item, callRules),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String pNum = callRules.get(which).getPhone();
                                if (isWhiteListed(data, pNum)) {
                                    ToastUtil.showToast("该号码为白名单客户,禁止呼叫");
                                } else {
                                    // 预先处理
                                    if (!isOwnContact(data)) {
                                        prefetchPhone(data, which);
                                    }
                                    dialog.dismiss();
                                    checkBeforeCall(3, pNum, data, "");
                                }
                            }
                        }).setNegativeButton("取消", null);
                builder.show();
            }
        });
        dialog.show();
    }

    /**
     * 绑定更换绑定号码
     *
     * @param userField
     * @param cPhone
     */
    public void changeTrrtBindTel(String userField, String cPhone) {
        // 更换绑定号码
        final String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        final String bindTel = PrefsCache.getStringDefault(context, "user_workPhone");
        final String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        final String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        final String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        final String baseUrl = PrefsCache.getStringDefault(context, "user_trrt_url");
        final Map<String, String> params = new HashMap<>();
        // Trrt requests are signed with the md5 hex of enterpriseId, the timestamp in whole
        // seconds and the token, concatenated. For example, 1234567 ms gives timestamp 1234 and
        // signs enterpriseId + "1234" + token.
        long currentTime = System.currentTimeMillis() / 1000;
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", "" + currentTime);
        params.put("sign", StringUtils.md5Hex(enterpriseId + currentTime + token));
        params.put("cno", cno);
        params.put("bindTel", bindTel);
        params.put("bindType", "1");
        // Rebinds the seat to the work phone, with bindType 1, when the agent is already logged
        // in. The outcall is attempted only after this request succeeds.
        activity.sendTrrtRequest(Method.POST, baseUrl + "/agent/changeBindTel", params, TrrtCommonResponse
                        .class,
                new ApiCallback<TrrtCommonResponse>() {
                    @Override
                    public void onSuccess(TrrtCommonResponse response) {
                        if (response != null) {
                            // The same map is reused for the outcall. It is cleared so bindTel and
                            // bindType are not sent, re-signed with a fresh timestamp, and given
                            // the target number and userField.
                            params.clear();
                            long time = System.currentTimeMillis() / 1000;
                            params.put("validateType", "2");
                            params.put("departmentId", departmentId);
                            params.put("enterpriseId", enterpriseId);
                            params.put("timestamp", "" + time);
                            String param = StringUtils.md5Hex(enterpriseId + time + token);
                            params.put("sign", param);
                            params.put("cno", cno);
                            params.put("tel", cPhone);
                            params.put("userField", userField);
                            dialWithSetting(params, baseUrl);
                        } else {
                            Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                    v -> {
                                    }).show();
                            // The progress shown by checkAgentStatus is hidden only on failures
                            // like this one or when postCall finishes.
                            hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                v -> {
                                }).show();
                        hideProgress();
                    }
                });
    }

    /**
     * 判断拨打系统设置
     *
     * @param params
     * @param baseUrl
     */
    public void dialWithSetting(Map<String, String> params, String baseUrl) {
        // Reads the global call-center setting from the app server using base parameters only; the
        // signed Trrt params are forwarded untouched.
        activity.sendRequestWithBaseUrl(Method.POST, "/outside/callCenter/getGlobalSystemSetting",
                ApiParams.createBaseParams(), CallCenterPowerResult.class,
                new ApiCallback<CallCenterPowerResult>() {

                    @Override
                    public void onSuccess(CallCenterPowerResult response) {
                        if (response != null && response.data != null) {
                            // callCenterWway 0 selects the axbOutcall path and any other value
                            // selects previewOutcall, both under the Trrt base URL.
                            if (response.data.callCenterWway == 0) {
                                postCall(params, baseUrl + "/axbOutcall");
                            } else {
                                postCall(params, baseUrl + "/previewOutcall");
                            }
                        } else {
                            // A response without data is treated as a failure and ends the chain.
                            Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar
                                    .LENGTH_INDEFINITE).setAction("确定", v -> {
                            }).show();
                            hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction
                                ("确定", v -> {
                        }).show();
                        hideProgress();
                    }
                });
    }

    /**
     * 设置选择模式
     *
     * @param mode
     */
    public void setSelectMode(boolean mode) {
        // Every row is rebound because select mode changes phone masking, the call button's
        // visibility and whether taps do anything.
        selectMode = mode;
        notifyDataSetChanged();
    }

    /**
     * 是否是当前用户的联系人
     *
     * @param data
     * @return
     */
    public boolean isOwnContact(ContactsProfile data) {
        // Ownership means the current user is either the contact's userId or its renewId. A null
        // owner id never equals the stored id, so it counts as not owned.
        return currentUserId.equals(data.userId) || currentUserId.equals(data.renewId);
    }

    /**
     * 某个号码是否在白名单状态下
     *
     * @param data
     * @param phoneNum
     * @return
     */
    public boolean isWhiteListed(ContactsProfile data, String phoneNum) {
        // Only an exact phone match counts, unlike the containment test in showCallTip, and only
        // with limitCall set and limitRuleId 0. A null or empty state list gives false.
        if (data != null && data.phoneStateList != null && data.phoneStateList.size() > 0) {
            for (PhoneCallSummary phoneState : data.phoneStateList) {
                if (phoneNum.equals(phoneState.phone) && phoneState.limitCall && phoneState.limitRuleId != null && phoneState
                        .limitRuleId == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置号码解密类型
     *
     * @param encryptType
     */
    public void setEncryptType(int encryptType) {
        // Affects later prefetchPhone requests only; decryptPhone keeps its own type.
        this.encryptType = encryptType;
    }

    /**
     * 加载规则
     *
     * @param callType
     * @param cPhone
     * @param data
     * @param userField
     */
    public void loadCallRules(final int callType, final String cPhone, final ContactsProfile data, final String
            userField) {
        // Fetches the rule for one number of a contact. checkBeforeCall reaches this only when the
        // contact's id is positive.
        showProgress("正在加载数据", true);
        Map<String, String> params = ApiParams.buildContactNumberParams(data.id, cPhone);
        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callRules/queryCallRules", params, TraceItemResponse.class,
                new ApiCallback<TraceItemResponse>() {
                    @Override
                    public void onSuccess(TraceItemResponse response) {
                        hideProgress();
                        // A returned rule is merged into the contact and the list redrawn before
                        // the tip logic runs, so showCallTip sees the new tip type and remaining
                        // count. No rule means no restriction, and the call proceeds.
                        if (response != null && response.data != null) {
                            // 更新电话规则
                            mergeCallRule(data, response.data);
                            notifyDataSetChanged();
                            showCallTip(callType, cPhone, data, userField);
                        } else {
                            dispatchCall(callType, cPhone, data, userField);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure shows the message and stops the call.
                        hideProgress();
                        Logger2.showToast(message);
                    }
                });
    }

    /**
     * 预处理电话解密逻辑
     *
     * @param data
     * @param index
     */
    public void prefetchPhone(ContactsProfile data, int index) {
        // Sends a decrypt request for one position ahead of dialing, using encryptType. It shows
        // no progress, and neither callback changes the adapter or the contact.
        try {
            Map<String, String> params = ApiParams.buildCodeParams(
                    data.customerId == null ? 0 : data.customerId, data.phoneEncryptedList.get(index), encryptType
            );
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", params, StringDataResponse.class,
                    new ApiCallback<StringDataResponse>() {
                        @Override
                        public void onSuccess(StringDataResponse response) {

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            // A missing parameter is only printed; the pre-call check started next to it runs
            // regardless.
            e.printStackTrace();
        }
    }

    /**
     * 登录操作
     *
     * @param userField
     * @param cPhone
     */
    public void loginTrrt(String userField, String cPhone) {
        // 登录
        final String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        final String bindTel = PrefsCache.getStringDefault(context, "user_workPhone");
        final String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        final String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        final String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        final String baseUrl = PrefsCache.getStringDefault(context, "user_trrt_url");
        final Map<String, String> params = new HashMap<>();
        long currentTime = System.currentTimeMillis() / 1000;
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", "" + currentTime);
        params.put("sign", StringUtils.md5Hex(enterpriseId + currentTime + token));
        params.put("cno", cno);
        params.put("bindTel", bindTel);
        params.put("bindType", "1");
        // Logs the seat in with the work phone binding when the status query reported it logged
        // out. On success, it builds the outcall the same way changeTrrtBindTel does.
        activity.sendTrrtRequest(Method.POST, baseUrl + "/agent/login", params, TrrtCommonResponse.class,
                new ApiCallback<TrrtCommonResponse>() {

                    @Override
                    public void onSuccess(TrrtCommonResponse response) {
                        // A non-null response is enough to go on to the outcall; a null one ends
                        // the chain with a retry message.
                        if (response != null) {
                            params.clear();
                            long time = System.currentTimeMillis() / 1000;
                            params.put("validateType", "2");
                            params.put("departmentId", departmentId);
                            params.put("enterpriseId", enterpriseId);
                            params.put("timestamp", "" + time);
                            String param = StringUtils.md5Hex(enterpriseId + time + token);
                            params.put("sign", param);
                            params.put("cno", cno);
                            params.put("tel", cPhone);
                            params.put("userField", userField);
                            dialWithSetting(params, baseUrl);
                        } else {
                            Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                    v -> {
                                    }).show();
                            hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                v -> {
                                }).show();
                        hideProgress();
                    }
                });
    }

    /**
     * 发送天润呼叫请求
     *
     * @param params
     * @param url
     */
    public void postCall(Map<String, String> params, String url) {
        // Last step of the Trrt chain. It hides the progress on every outcome, and a non-null
        // response shows the work-phone notice.
        activity.sendTrrtRequest(Method.POST, url, params, TrrtCommonResponse.class,
                new ApiCallback<TrrtCommonResponse>() {

                    @Override
                    public void onSuccess(TrrtCommonResponse response) {
                        if (response != null) {
                            ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                        } else {
                            Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                    v -> {
                                    }).show();
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String message) {
                        Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                v -> {
                                }).show();
                        hideProgress();
                    }
                });
    }

    /**
     * 查询坐席状态
     *
     * @param userField
     * @param cPhone
     */
    public void checkAgentStatus(String userField, String cPhone) {

        String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        // Without a Trrt seat number the chain never starts and no progress is shown.
        if (TextUtils.isEmpty(cno)) {
            Snackbar.make(rootView, "您没有呼叫中心权限请联系管理员", Snackbar.LENGTH_INDEFINITE).setAction("确定",
                    v -> {
                    }).show();
            return;
        }
        // Progress stays up across the status query, login or rebind, setting lookup and outcall;
        // each later step hides it on failure or at the end.
        showProgress("正在呼叫请稍后", true);
        PrefsCache.getStringDefault(context, "user_workPhone");
        String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        String baseUrl = PrefsCache.getStringDefault(context, "user_trrt_url");
        Map<String, String> params = new HashMap<>();
        long currentTime = System.currentTimeMillis() / 1000;
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", "" + currentTime);
        params.put("sign", StringUtils.md5Hex(enterpriseId + currentTime + token));
        // The status query sends the seat under the key cnos, while login and rebind send it as
        // cno.
        params.put("cnos", cno);
        activity.sendTrrtRequest(Method.POST, baseUrl + "/monitor/agent", params, TrrtCommonResponse.class,
                new ApiCallback<TrrtCommonResponse>() {

                    @Override
                    public void onSuccess(TrrtCommonResponse response) {
                        // The chain continues only on result 0 with at least one agent status, and
                        // the first status decides the next step. loginStatus 0 logs the seat in,
                        // and any other value rebinds the phone.
                        if (response != null && response.result == 0 && response.data != null && response.data.agentStatuses != null && response.data.agentStatuses.size() > 0) {
                            if (response.data.agentStatuses.get(0).loginStatus == 0) {
                                loginTrrt(userField, cPhone);
                            } else {
                                changeTrrtBindTel(userField, cPhone);
                            }
                        } else {
                            hideProgress();
                            Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction
                                    ("确定", v -> {
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).setAction("确定",
                                v -> {
                                }).show();
                    }
                });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: the holder is stored in the view's tag, and bind runs on every
        // call so a recycled row is reset for its new position.
        ContactViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.contact_list_item, null);
            viewHolder = new ContactViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }
        viewHolder.bind(data.get(position));
        return convertView;
    }

    /**
     * 联系人 ViewHolder
     */
    private class ContactViewHolder implements View.OnClickListener {
        /**
         * Contact of the row last bound; the click handlers read it, so bind must have run before
         * any tap.
         */
        private ContactsProfile data;
        private RelativeLayout rl_contact_item;
        private TextView tv_contact_item_name;
        private TextView tv_contact_item_customer;

        private TextView tv_build;
        private ImageButton ib_contact_item_call;

        private LinearLayout phone_state;
        /**
         * Five fixed phone rows; bind shows as many as the contact has phone states, in list
         * order.
         */
        private LinearLayout layout1, layout2, layout3, layout4, layout5;
        private TextView tv_contact_item_callphoneone, tv_contact_item_callinfoone, tv_contact_item_callphonetwo,
                tv_contact_item_callinfotwo, tv_contact_item_callphonethree, tv_contact_item_callinfothree,
                tv_contact_item_callphonefour, tv_contact_item_callinfofour, tv_contact_item_callphonefive,
                tv_contact_item_callinfofive;

        public ContactViewHolder(View itemView) {
            rl_contact_item = (RelativeLayout) itemView.findViewById(R.id.rl_contact_list_item);
            // The holder is the click listener for the whole row, the call button, the status
            // button and, through bindPhoneRow, the phone views. onClick tells them apart by view
            // id.
            rl_contact_item.setOnClickListener(this);
            tv_contact_item_name = (TextView) itemView.findViewById(R.id.tv_contact_list_item_name);
            tv_contact_item_customer = (TextView) itemView.findViewById(R.id.tv_contact_list_item_customer);
            ib_contact_item_call = (ImageButton) itemView.findViewById(R.id.ibt_contact_list_item_call);
            phone_state = (LinearLayout) itemView.findViewById(R.id.phone_state_layout);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
            layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
            layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);
            layout4 = (LinearLayout) itemView.findViewById(R.id.layout4);
            layout5 = (LinearLayout) itemView.findViewById(R.id.layout5);

            tv_contact_item_callphoneone = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callphoneone);
            tv_contact_item_callinfoone = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callinfoone);
            tv_contact_item_callphonetwo = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callphonetwo);
            tv_contact_item_callinfotwo = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callinfotwo);
            tv_contact_item_callphonethree = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callphonethree);
            tv_contact_item_callinfothree = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callinfothree);
            tv_contact_item_callphonefour = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callphonefour);
            tv_contact_item_callinfofour = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callinfofour);
            tv_contact_item_callphonefive = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callphonefive);
            tv_contact_item_callinfofive = (TextView) itemView.findViewById(R.id.tv_contact_list_item_callinfofive);

            ib_contact_item_call.setOnClickListener(this);

            tv_build = (TextView) itemView.findViewById(R.id.tv_bulid);
            tv_build.setOnClickListener(this);

        }

        /**
         * 空值时显示默认文字
         *
         * @param v
         * @return
         */
        private String textOrDefault(String v) {
            return TextUtils.isEmpty(v) ? "暂无" : v;
        }

        /**
         * 绑定电话备注数据
         *
         * @param phoneState
         * @param textView
         */
        public void bindPhoneRow(PhoneCallSummary phoneState, TextView textView) {
            // In select mode the number is masked. setPhoneColor runs first for its color, then
            // the text is replaced, so a rule's encrypted text never shows. For example, "1234567"
            // becomes "123****", and numbers of four digits or fewer show only "****".
            String phone = phoneState.phone;
            if (selectMode) {
                setPhoneColor(textView, phone, data);
                textView.setText(phone.length() > 4 ? phone.substring(0, phone.length() - 4) + "****" : "****");
            } else {
                // The click listener is attached only outside select mode; a recycled view may
                // keep it, but onClick returns early in select mode.
                textView.setOnClickListener(this);
                // A contact owned by someone else, or by nobody, keeps its number behind the
                // tap-to-view label until decryptPhone stores a temPhone. The owner sees the
                // number at once.
                if (data.userId != null || data.renewId != null) {
                    if (!currentUserId.equals(data.userId) && !currentUserId.equals(data.renewId)) {
                        if (TextUtils.isEmpty(phoneState.temPhone)) {
                            textView.setText(context.getResources().getString(R.string.click_look_tx));
                            textView.setTextColor(Color.BLUE);
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(phoneState.temPhone)) {
                        textView.setText(context.getResources().getString(R.string.click_look_tx));
                        textView.setTextColor(Color.BLUE);
                        return;
                    }
                }
                // The text is set before setPhoneColor because a matching rule replaces it with
                // the rule's encrypted form.
                textView.setText(phone);
                setPhoneColor(textView, phone, data);
            }
        }

        /**
         * 绑定数据
         *
         * @param data
         */
        public void bind(ContactsProfile data) {
            // A null item returns early, leaving the recycled row showing whatever it showed
            // before.
            if (data == null) {
                Logger2.error(tag, "传递数据为空！");
                return;
            }
            this.data = data;
            String name = this.data.name;
            String state = TextUtils.isEmpty(this.data.jobStatusName) ? "暂无状态" : this.data.jobStatusName;
            // Scene-sale customers always show contactPhaseName, with the placeholder when it is
            // empty. Other customers show contactConnectPhaseName, which gets the placeholder only
            // when statusId is 3; otherwise an empty phase is left out of the title.
            boolean visible = data.customerIsSceneSale > 0;
            boolean visible1 = data.statusId != null && data.statusId == 3;
            String phase = "";
            if (visible) {
                phase = data.contactPhaseName;
                phase = textOrDefault(phase);
            } else {
                phase = data.contactConnectPhaseName;
                if (visible1) {
                    phase = textOrDefault(phase);
                }
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            StringBuffer text = new StringBuffer();
            // The title is name(state) -- phase; e.g. name "A", state "B" and phase "C" give "A(B)
            // -- C".
            text.append(name).append("(").append(state).append(")");
            if (!TextUtils.isEmpty(phase)) {
                text.append(" -- ");
                text.append(phase);
            }


            SpannableString style = new SpannableString(text);
            // Everything after the name is colored: red for jobStatus 1, 2 or 4 and blue
            // otherwise. For "A(B) -- C", the span runs from 1 to 9.
            if (data.jobStatus != null && (data.jobStatus == 1 || data.jobStatus == 2 || data.jobStatus == 4)) {
                style.setSpan(new ForegroundColorSpan(Color.RED), name.length(), text.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.BLUE), name.length(), text.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_contact_item_name.setText(style);//设置标题

            String cusName = TextUtils.isEmpty(this.data.customerName) ? "" : this.data.customerName;
            tv_contact_item_customer.setText(cusName);//设置客户
            // 设置联系人电话状态
            if (data.phoneStateList == null || data.phoneStateList.size() == 0) {
                phone_state.setVisibility(View.GONE);
            } else {
                phone_state.setVisibility(View.VISIBLE);
                // Each size from 1 to 5 shows that many rows and binds them in order, each with
                // its own status text. A list longer than five matches no branch and leaves the
                // rows as last bound.
                if (data.phoneStateList.size() == 1) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.GONE);
                    layout5.setVisibility(View.GONE);
                    bindPhoneRow(data.phoneStateList.get(0), tv_contact_item_callphoneone);
                    tv_contact_item_callinfoone.setText(buildCallStatusText(data.phoneStateList.get(0)));
                } else if (data.phoneStateList.size() == 2) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.GONE);
                    layout5.setVisibility(View.GONE);
                    bindPhoneRow(data.phoneStateList.get(0), tv_contact_item_callphoneone);
                    tv_contact_item_callinfoone.setText(buildCallStatusText(data.phoneStateList.get(0)));
                    bindPhoneRow(data.phoneStateList.get(1), tv_contact_item_callphonetwo);
                    tv_contact_item_callinfotwo.setText(buildCallStatusText(data.phoneStateList.get(1)));
                } else if (data.phoneStateList.size() == 3) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.GONE);
                    layout5.setVisibility(View.GONE);
                    bindPhoneRow(data.phoneStateList.get(0), tv_contact_item_callphoneone);
                    tv_contact_item_callinfoone.setText(buildCallStatusText(data.phoneStateList.get(0)));
                    bindPhoneRow(data.phoneStateList.get(1), tv_contact_item_callphonetwo);
                    tv_contact_item_callinfotwo.setText(buildCallStatusText(data.phoneStateList.get(1)));
                    bindPhoneRow(data.phoneStateList.get(2), tv_contact_item_callphonethree);
                    tv_contact_item_callinfothree.setText(buildCallStatusText(data.phoneStateList.get(2)));
                } else if (data.phoneStateList.size() == 4) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.VISIBLE);
                    layout5.setVisibility(View.GONE);
                    bindPhoneRow(data.phoneStateList.get(0), tv_contact_item_callphoneone);
                    tv_contact_item_callinfoone.setText(buildCallStatusText(data.phoneStateList.get(0)));
                    bindPhoneRow(data.phoneStateList.get(1), tv_contact_item_callphonetwo);
                    tv_contact_item_callinfotwo.setText(buildCallStatusText(data.phoneStateList.get(1)));
                    bindPhoneRow(data.phoneStateList.get(2), tv_contact_item_callphonethree);
                    tv_contact_item_callinfothree.setText(buildCallStatusText(data.phoneStateList.get(2)));
                    bindPhoneRow(data.phoneStateList.get(3), tv_contact_item_callphonefour);
                    tv_contact_item_callinfofour.setText(buildCallStatusText(data.phoneStateList.get(3)));
                } else if (data.phoneStateList.size() == 5) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.VISIBLE);
                    layout5.setVisibility(View.VISIBLE);
                    bindPhoneRow(data.phoneStateList.get(0), tv_contact_item_callphoneone);
                    tv_contact_item_callinfoone.setText(buildCallStatusText(data.phoneStateList.get(0)));
                    bindPhoneRow(data.phoneStateList.get(1), tv_contact_item_callphonetwo);
                    tv_contact_item_callinfotwo.setText(buildCallStatusText(data.phoneStateList.get(1)));
                    bindPhoneRow(data.phoneStateList.get(2), tv_contact_item_callphonethree);
                    tv_contact_item_callinfothree.setText(buildCallStatusText(data.phoneStateList.get(2)));
                    bindPhoneRow(data.phoneStateList.get(3), tv_contact_item_callphonefour);
                    tv_contact_item_callinfofour.setText(buildCallStatusText(data.phoneStateList.get(3)));
                    bindPhoneRow(data.phoneStateList.get(4), tv_contact_item_callphonefive);
                    tv_contact_item_callinfofive.setText(buildCallStatusText(data.phoneStateList.get(4)));
                }
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout. The button is
            // hidden when the contact has no numbers, and also in select mode.
            if ((data.mobileList == null || data.mobileList.size() <= 0) && (data.phoneList == null ||
                    data.phoneList.size()
                            <= 0)) {
                ib_contact_item_call.setVisibility(View.INVISIBLE);
            } else {
                if (!selectMode) {
                    ib_contact_item_call.setVisibility(View.VISIBLE);
                } else {
                    ib_contact_item_call.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // In select mode every tap is ignored, including taps on phone rows and the call
            // button.
            if (selectMode) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_contact_list_item:
                    // 进入联系人详情界面
                    ContactNewDetailActivity.openDetail(context, data.id);
                    break;
                case R.id.ibt_contact_list_item_call:
                    // The fixed-line list is added before the mobile list, and an empty result
                    // stops with a toast before any dialog opens.
                    List<String> phoneList = new ArrayList<>();
                    List<CallLimitInfo> callRules;
                    if (data.phoneList != null) {
                        phoneList.addAll(data.phoneList);
                    }
                    if (data.mobileList != null) {
                        phoneList.addAll(data.mobileList);
                    }
                    if (phoneList.size() <= 0) {
                        Logger2.toast(context, "暂无联系电话！");
                        return;
                    }
                    // For a single number callRules is null, and the dialog dials phoneList's only
                    // entry.
                    callRules = buildCallRules(data, phoneList);
                    showCallTypeDialog(data, phoneList, callRules);
                    break;
                case R.id.tv_bulid://进入联系人状态更新页面
                    ModifyContactStateActivity.Params params = new ModifyContactStateActivity.Params();
                    params.setCustomerName(data.customerName);
                    params.setName(data.name);
                    params.setContactId(data.id);
                    params.setDepartmentName(data.department);
                    params.setPosition(data.postNameStr);
                    params.setStateName(data.jobStatusName);
                    // jobStatus is passed only when set, so a contact without one opens the status
                    // page with no state id.
                    if (data.jobStatus != null)
                        params.setStateId(Integer.valueOf(data.jobStatus));
                    params.setRemark(data.jobRemark);
                    ModifyContactStateActivity.start(context, params);
                    break;
                case R.id.tv_contact_list_item_callphoneone:
                    // A phone row decrypts only while it still shows the tap-to-view label; once
                    // revealed, taps do nothing. The row position is the index into phoneStateList
                    // and phoneEncryptedList.
                    String btText = context.getResources().getString(R.string.click_look_tx);
                    if (btText.equals(tv_contact_item_callphoneone.getText().toString().trim())) {
                        decryptPhone(data, 0);
                    }
                    break;
                // The second row maps to index 1; rows three to five apply the same label check
                // with indexes 2 to 4.
                case R.id.tv_contact_list_item_callphonetwo:
                    String btText2 = context.getResources().getString(R.string.click_look_tx);
                    if (btText2.equals(tv_contact_item_callphonetwo.getText().toString().trim())) {
                        decryptPhone(data, 1);
                    }
                    break;
                case R.id.tv_contact_list_item_callphonethree:
                    String btText3 = context.getResources().getString(R.string.click_look_tx);
                    if (btText3.equals(tv_contact_item_callphonethree.getText().toString().trim())) {
                        decryptPhone(data, 2);
                    }
                    break;
                case R.id.tv_contact_list_item_callphonefour:
                    String btText4 = context.getResources().getString(R.string.click_look_tx);
                    if (btText4.equals(tv_contact_item_callphonefour.getText().toString().trim())) {
                        decryptPhone(data, 3);
                    }
                    break;
                case R.id.tv_contact_list_item_callphonefive:
                    String btText5 = context.getResources().getString(R.string.click_look_tx);
                    if (btText5.equals(tv_contact_item_callphonefive.getText().toString().trim())) {
                        decryptPhone(data, 4);
                    }
                    break;
            }
        }

    }
}
