/*
 * Binds call-log records to list rows and handles the actions a row offers: playing a local or
 * network recording, revealing a hidden number through a server request, sending an SMS, uploading
 * a recording and placing a call. A call starts in a row's holder (dialWithType) and may pass
 * through a call-rules check and warning dialog (showCallRulesTip). It ends in dispatchCall, which
 * picks a direct device call, the agent chain (checkAgentAndDial, then login or rebind, then
 * dialWithCenterSetting, then postOutcall) or a per-type provider endpoint. All holders share the
 * adapter's host activity, current user id and snackbar root. A progress indicator is shown before
 * requests and hidden when a chain ends in success or failure.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.db.CallLogDao;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.entity.CallCenterPowerResult;
import cn.renvorix.crmbutler.entity.ContactRequest;
import cn.renvorix.crmbutler.entity.TrrtCommonResponse;
import cn.renvorix.crmbutler.entity.communication.StringResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.entity.trace.TraceItemResponse;
import cn.renvorix.crmbutler.model.CallEvent;
import cn.renvorix.crmbutler.model.CallProfileEvent;
import cn.renvorix.crmbutler.permission.PermissionUtils;
import cn.renvorix.crmbutler.service.AutoUploadService;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.view.CallTipDialogFragment;
import cn.renvorix.crmbutler.ui.view.RecordPlayerDialog;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DeviceUtils;
import cn.renvorix.library.util.LogUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row view keeps a CallLogViewHolder in its tag. The constructor casts the context to
 * BaseActivity, so the context must be one, because requests and fragment dialogs go through it.
 */
public class CallLogListAdapter extends BaseListAdapter<DCallLog> {
    private static String logTag = "CallLogListAdapter";
    /**
     * When false, getView hides the customer-name line on every row; it is changed through
     * setShowCustomerName.
     */
    private boolean showCustomerName = true;
    /**
     * When true, getView hides the last four digits of the number shown for the user's own logs
     * that have no call rules. It also hides each row's more button, so the call and SMS menu
     * cannot be opened.
     */
    private boolean maskPhoneNumbers = false;
    /**
     * Anchor view for every Snackbar error shown by the dialing chains.
     */
    private View rootView;
    /**
     * Same object as context, cast at construction; it provides request sending and the fragment
     * manager.
     */
    private BaseActivity activity;
    /**
     * 当前用户ID
     */
    private Long currentUserId;

    /**
     * Calls dispatchCall at once when the tip is 0, otherwise only after the user confirms the
     * dialog. It needs non-null call rules, and callers reach it only after checkCallRulesAndDial
     * has stored fresh rules on the log.
     */
    private void showCallRulesTip(final int type, final DCallLog log, final String dialPhone) {
        if (log.getCallRules().getCallTip() == 0) {
            dispatchCall(type, log, dialPhone);
        } else {
            String dialogMsg = null;
            String desc = "";
            String btnText2 = "取消";
            String btnText1 = "确定";

            // Tip 1 warns that the number has been called many times and offers both confirm and
            // cancel.
            if (log.getCallRules().getCallTip() == 1) {
                dialogMsg = "此号码已被多次拨打，成单概率低，建议寻找新的电话号码联系客户，提高成单率。";
                desc = "注：继续拨打，请点击确定；放弃拨打，请点击取消。";
            } else if (log.getCallRules().getCallTip() == 2) {
                dialogMsg = "此号码已被多次拨打，禁止拨打，请寻找其他联系方式联系客户。";
                btnText2 = "取消拨打";
                btnText1 = "";
            } else if (log.getCallRules().getCallTip() == 3) {
                // Tip 3 restricts the number. The message embeds getSurplusCallCount(), so a count
                // of 2 reports two calls left, and the note warns that reaching zero bars the
                // number for 90 days.
                dialogMsg = "此号码已被多次拨打，成单率极低，限制拨打中，剩余拨打次数：" + log.getCallRules().getSurplusCallCount() + "次，建议寻找其他联系方式联系客户。";
                desc = "注：1剩余拨打次数为0次时，号码将被禁止拨打90天。\n2继续拨打，请点击确定；放弃拨打，请点击取消。";
            } else {
                // Any other tip value leaves the message null and sets the description and both
                // button texts to null.
                desc = null;
                btnText2 = null;
                btnText1 = null;
            }

            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                // The dialog is looked up by its tag first, so a tap while one is already showing
                // adds no second copy and does nothing.
                CallTipDialogFragment dialogFragment = (CallTipDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_calltip");
                if (null == dialogFragment) {
                    ft.addToBackStack(null);
                    dialogFragment = CallTipDialogFragment.newInstance("拨号提示", dialogMsg, desc, btnText1, btnText2);
                    dialogFragment.setListener(new CallTipDialogFragment.OnTipActionListener() {
                        @Override
                        public void onTipAction(int action) {
                            // Action 1 counts as confirm; any other action drops the call.
                            if (action == 1) {
                                dispatchCall(type, log, dialPhone);
                            }
                        }
                    });
                    dialogFragment.show(ft, "tag_dialog_fragment_calltip");
                }
            }
        }
    }

    /**
     * Per-row holder that is also the click listener for the play button, the more button and the
     * number text. getView replaces currentLog on each bind, so clicks act on the log currently
     * shown in the row.
     */
    private class CallLogViewHolder implements View.OnClickListener{

        public TextView nameView, numberView, durationView, dateView, customerNameView;//名称，号码
        public ImageButton playButton,moreButton;
        /**
         * getView sets this only when the log came from this device and a matching local recording
         * was found; otherwise it is null.
         */
        public File recordFile;
        public DCallLog currentLog;
        public ImageView callTypeIcon;
        private TextView userView;
        private TextView uploadStateView;

        public void setCurrentLog(DCallLog currentLog) {
            this.currentLog = currentLog;
        }

        /**
         * Finds the row's views once; the play, more and number views send their clicks to this
         * holder.
         */
        public CallLogViewHolder(View view) {
            this.uploadStateView = view.findViewById(R.id.tv_call_logs_item_uploadState);
            this.playButton = view.findViewById(R.id.ibt_call_logs_item_play);
            this.playButton.setOnClickListener(this);
            this.moreButton = view.findViewById(R.id.ibt_call_logs_item_more);
            this.moreButton.setOnClickListener(this);
            this.durationView = view.findViewById(R.id.tv_call_logs_item_duration);
            this.dateView = view.findViewById(R.id.tv_call_logs_item_data);
            this.numberView = view.findViewById(R.id.tv_call_logs_item_number);
            this.numberView.setOnClickListener(this);
            this.customerNameView = view.findViewById(R.id.tv_call_logs_item_customerName);
            this.nameView = view.findViewById(R.id.tv_call_logs_item_name);
            this.callTypeIcon = view.findViewById(R.id.iv_call_type);
            this.userView = view.findViewById(R.id.tv_call_logs_item_user);
        }

        @Override
        public void onClick(View view) {

            // A holder exists before getView binds a log, so a click that arrives before binding
            // is ignored.
            if (currentLog == null) {
                LogUtils.warn(logTag, "数据为空，不能点击");
                return;
            }
            switch (view.getId()) {
                case R.id.ibt_call_logs_item_play:
                    playRecording();
                    break;
                case R.id.ibt_call_logs_item_more:
                    showCallTypeDialog();
                    break;
                case R.id.tv_call_logs_item_number:
                    // The number view shows the placeholder string until the number is revealed.
                    // Only a tap on the placeholder starts decryption, and a tap on a shown number
                    // does nothing.
                    if(context.getResources().getString(R.string.click_look_tx).equals(numberView.getText().toString().trim())){
                        decryptPhoneNumber();
                    }
                    break;
            }
        }

        /**
         * Prefers the local file found by getView. Otherwise it passes getFileName() to the player
         * as the network recording path, and shows a toast when that name is empty.
         */
        private void playRecording() {
            String filePath;
            if (recordFile != null && recordFile.exists()) {
                filePath = this.recordFile.getAbsolutePath();
                LogUtils.info(logTag, "播放本地录音:" + filePath);
                // Each tap opens a new player dialog.
                new RecordPlayerDialog(context).play(filePath);
            } else {
                String localFileName = "";
                if (TextUtils.isEmpty(currentLog.getFileName())) {
                    LogUtils.toast(context, "录音文件不存在！");
                    return;
                } else {
                    LogUtils.info(logTag, "播放网络录音:" + localFileName);
                    filePath = currentLog.getFileName();
                    new RecordPlayerDialog(context).play(filePath);
                }
            }

        }

        /**
         * 解密客户显示的电话号码
         */
        public void decryptPhoneNumber() {
            // Progress is shown before the request and hidden in every outcome, including when
            // parameter building throws.
            showProgress("正在加载数据", true);
            try {
                // A log without a customer id sends 0 instead.
                Map<String, String> params = ApiParams.buildCodeParams(currentLog.getCustomerId() == null ? 0 : currentLog.getCustomerId(), currentLog.getTargetPhone(), 14);
                activity.sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", params, StringDataResponse.class, new ApiCallback<StringDataResponse>() {
                    @Override
                    public void onSuccess(StringDataResponse data) {
                        hideProgress();
                        // On success the plain number is kept in tempPhone and the list is
                        // redrawn. getView then shows the call rules' encrypted number if rules
                        // exist, else tempPhone, in place of the placeholder. An empty result
                        // leaves the placeholder.
                        if (!TextUtils.isEmpty(data.data)) {
                            currentLog.setTempPhone(data.data);// 设置解密后的电话
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        hideProgress();
                        LogUtils.showToast(errorMessage);
                    }
                });
            } catch (ApiParams.ParamMissingException e) {
                hideProgress();
                e.printStackTrace();
                LogUtils.debug(logTag, "必填参数不能为空!");
            }
        }

        /**
         * 显示选择拨打方式对话框
         */
        public void showCallTypeDialog() {
            // Builds a bottom sheet stretched to the screen width. Its choices are direct dialing
            // (type 1), seat dialing (type 2), the alternative seat (type 3), SMS, upload and
            // cancel.
            final Dialog dialog = new Dialog(context, R.style.BottomDialog);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.calltype_layout, null);
            dialog.setContentView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            // A tap outside the sheet closes it with no action.
            dialog.setCanceledOnTouchOutside(true);

            TextView zczbTv = view.findViewById(R.id.phone_zc_td_tx);

            // Three prefs decide which seat choices appear: the regular seat number, the
            // alternative seat number and the alternative seat's type code.
            String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");  //普通坐席
            String cnoZczb = PrefsCache.getStringDefault(context, "user_zc_td_cno"); //第三方坐席
            String typeZczb = PrefsCache.getStringDefault(context, "user_zc_td_type");

            // The two seat choices never show together. With a regular seat number only the
            // regular choice appears. Without one, the alternative choice appears only when both
            // its seat number and type code are set. Example: empty cno, a set cnoZczb and type
            // "2" show the alternative choice with the label for "2". A code other than 1, 2, 6 or
            // 7 keeps the layout's own label.
            if (TextUtils.isEmpty(cno)) {
                view.findViewById(R.id.phone_trrit_tx).setVisibility(View.GONE);
                if (TextUtils.isEmpty(cnoZczb) || TextUtils.isEmpty(typeZczb)) {
                    zczbTv.setVisibility(View.GONE);
                } else {
                    zczbTv.setVisibility(View.VISIBLE);
                    if ("1".equals(typeZczb)) {
                        zczbTv.setText("智齿拨打");
                    } else if ("2".equals(typeZczb)) {
                        zczbTv.setText("天地拨打");
                    } else if ("6".equals(typeZczb)) {
                        zczbTv.setText("一号互联拨打");
                    } else if ("7".equals(typeZczb)) {
                        zczbTv.setText("智博拨打");
                    }
                }
            } else {
                view.findViewById(R.id.phone_trrit_tx).setVisibility(View.VISIBLE);
                zczbTv.setVisibility(View.GONE);
            }
            // Each dialing and SMS choice closes the sheet first. It then refuses to act while the
            // number still shows the placeholder, because for other users' logs the number is only
            // known after decryption.
            view.findViewById(R.id.phone_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (context.getResources().getString(R.string.click_look_tx).equals(numberView.getText().toString().trim())) {
                        ToastUtil.showToast("请先点击查看电话");
                        return;
                    }
                    // Type 1 means a direct call from this device in dispatchCall.
                    dialWithType(1);
                }
            });
            view.findViewById(R.id.phone_trrit_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (context.getResources().getString(R.string.click_look_tx).equals(numberView.getText().toString().trim())) {
                        ToastUtil.showToast("请先点击查看电话");
                        return;
                    }
                    // Type 2 routes through the agent chain starting at checkAgentAndDial.
                    dialWithType(2);
                }
            });
            // SMS is always offered, unlike the upload choice.
            view.findViewById(R.id.sms_tx).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sms_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (context.getResources().getString(R.string.click_look_tx).equals(numberView.getText().toString().trim())) {
                        ToastUtil.showToast("请先点击查看电话");
                        return;
                    }
                    String phone = "";
                    // Own logs use the stored target number; other logs use the decrypted
                    // tempPhone.
                    if (isOwnLog(currentLog)) {
                        phone = currentLog.getTargetPhone();
                    } else {
                        phone = currentLog.getTempPhone();
                    }
                    ActivityUtils.sendSms(phone);
                }
            });
            // Upload is offered only when three things hold: the local recording exists, getView
            // left the upload label visible, and the state is not already YES. getView leaves the
            // label visible only for a local file with a stored record or an uploaded state.
            if (recordFile != null && recordFile.exists() && uploadStateView.getVisibility() == View.VISIBLE && currentLog.getCUploadState() != CustomerEnums.UploadState.YES) {
                view.findViewById(R.id.uplodrecord_tx).setVisibility(View.VISIBLE);
                view.findViewById(R.id.uplodrecord_tx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Hands the log to AutoUploadService; the row's label changes only on a
                        // later getView.
                        AutoUploadService.uploadToOss(currentLog);
                    }
                });
            } else {
                view.findViewById(R.id.uplodrecord_tx).setVisibility(View.GONE);
            }
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.phone_zc_td_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (context.getResources().getString(R.string.click_look_tx).equals(numberView.getText().toString().trim())) {
                        ToastUtil.showToast("请先点击查看电话");
                        return;
                    }
                    // Type 3 goes to dialByZcTdType, which picks the endpoint from the stored type
                    // code.
                    dialWithType(3);
                }
            });
            dialog.show();
        }

        /**
         * 根据呼叫方式拨打指定电话
         */
        public void dialWithType(int type) {
            // Chooses the number the same way as the SMS action, then calls the callBefore
            // endpoint first. The call goes ahead only if that request succeeds, and its response
            // body is not read.
            String dialPhone = "";
            if (isOwnLog(currentLog)) {
                dialPhone = currentLog.getTargetPhone();
            } else {
                dialPhone = currentLog.getTempPhone();
            }
            final String phone = dialPhone;
            showProgress("正在加载数据", true);
            Map<String, String> params = ApiParams.buildCustomerPhoneParams(currentLog.getCustomerId() == null ? 0 : currentLog.getCustomerId(), phone);
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callBefore", params, StringDataResponse.class, new ApiCallback<StringDataResponse>() {
                @Override
                public void onSuccess(StringDataResponse data) {
                    hideProgress();

                    // The rules check is skipped when the log has no call rules, a tip of 0, or no
                    // positive contact id; otherwise checkCallRulesAndDial refreshes the rules
                    // before dialing. Example: a contact id of 0 dials at once even when a nonzero
                    // tip is set.
                    if(currentLog.getCallRules() == null || currentLog.getCallRules().getCallTip() == 0 ||
                            currentLog.getContactId() == null || currentLog.getContactId() <= 0){
                        dispatchCall(type,currentLog,phone);
                    }else{
                        checkCallRulesAndDial(type,currentLog,phone);
                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    LogUtils.showToast(errorMessage);
                }
            });
        }

        /**
         * Fetches the current rules for the contact and number. Fresh rules replace the log's
         * rules and redraw the list, updating the number text and colour, before the tip dialog
         * appears. An empty response dials without any tip.
         */
        public void checkCallRulesAndDial(final int type, final DCallLog log, final String phone){
            showProgress("正在加载数据", true);
            Map<String, String> params = ApiParams.buildContactNumberParams(currentLog.getContactId(), phone);
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callRules/queryCallRules", params, TraceItemResponse.class, new ApiCallback<TraceItemResponse>() {
                @Override
                public void onSuccess(TraceItemResponse data) {
                    hideProgress();
                    if(data != null && data.data != null){
                        log.setCallRules(data.data);
                        notifyDataSetChanged();
                        showCallRulesTip(type,log,phone);
                    }else{
                        dispatchCall(type,log,phone);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    LogUtils.showToast(errorMessage);
                }
            });
        }
    }

    /**
     * Gson
     */
    private Gson gson;

    /**
     * Last step of every call path. Any suffix from the first underscore on is cut off before use
     * by all three call types, so "12345_2" becomes "12345".
     */
    private void dispatchCall(int type, final DCallLog log, final String dialPhone) {

        String phone = dialPhone;
        if (!TextUtils.isEmpty(phone) && phone.contains("_")) {
            int numb = phone.indexOf("_");
            phone = phone.substring(0, numb);
        }

        // Type 1 dials from the device itself and is refused with a centered toast unless
        // DeviceUtils.isMiui() returns true.
        if (type == 1) {// 自己调起拨号接口
            if (!DeviceUtils.isMiui()) {
                ToastUtil.showToastCenter(context, "请使用公司配发的小米手机联系客户，其他品牌手机不支持使用CRM外呼");
                return;
            }

            final String phoneNumber = phone;
            // Dialing continues only in the permission callback; a denial shows the permission tip
            // instead.
            PermissionUtils.requestStoragePermissions(context, 1, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The recording reminder is shown while the stored counter is 0, 1 or 2, three
                    // times in all. The counter rises when the dialog is shown, whether or not the
                    // user dials, and later calls skip straight to dialing.
                    int call_tipnum = PrefsCache.getInt(context, "user_call_tipnum", 0);
                    if (call_tipnum <= 2) {

                        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                .setMessage("请确认已开启工作手机自动录音功能，无通话录音的通话记录不会用于核算过程量")
                                .setPositiveButton("拨出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A CallEvent with the number is posted before
                                        // ActivityUtils.call starts the call. A CallProfileEvent
                                        // follows only when the log has a customer id, with the
                                        // profile id set to 0.
                                        CallEvent event = new CallEvent();
                                        event.value = phoneNumber;
                                        EventBus.getDefault().post(event);
                                        ActivityUtils.call(phoneNumber);
                                        if(log != null && log.getCustomerId() != null) {
                                            QueryContactsProfile.ContactsProfile profile = new QueryContactsProfile.ContactsProfile();
                                            profile.customerId = log.getCustomerId();
                                            profile.customerName = log.getCustomerName();
                                            profile.name = log.getTargetName();
                                            profile.id = 0L;
                                            EventBus.getDefault().post(new CallProfileEvent(phoneNumber,profile));
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null).create();
                        alertDialog.show();
                        PrefsCache.putInt(context, "user_call_tipnum", call_tipnum + 1);
                    } else {
                        // Same sequence as the reminder's confirm action, run without asking.
                        CallEvent event = new CallEvent();
                        event.value = phoneNumber;
                        EventBus.getDefault().post(event);

                        ActivityUtils.call(phoneNumber);
                        if(log != null && log.getCustomerId() != null) {
                            QueryContactsProfile.ContactsProfile profile = new QueryContactsProfile.ContactsProfile();
                            profile.customerId = log.getCustomerId();
                            profile.customerName = log.getCustomerName();
                            profile.name = log.getTargetName();
                            profile.id = 0L;
                            EventBus.getDefault().post(new CallProfileEvent(phoneNumber,profile));
                        }
                    }
                }

                @Override
                public void onDenied() {
                    showPermissionTip();
                }
            });


        } else if (type == 2) {
            // Type 2 serialises a ContactRequest with Gson and passes it as userField through the
            // agent chain. The request carries an empty contact id and the user id read from
            // prefs, which becomes "-1" when missing.
            ContactRequest contactRequest = new ContactRequest();
            contactRequest.contactId = "";
            contactRequest.customerId = log.getCustomerId() == null ? "" : log.getCustomerId() + "";
            contactRequest.userId = PrefsCache.getLong(context, "user_id", -1L) + "";
            int serverUrlStatus = CommonUtils.getServerUrlStatus(context);

            // Server status 1 and 3 both map to online and 2 to stage; any other status leaves
            // mode as ContactRequest holds it.
            switch (serverUrlStatus) {
                case 1:
                    contactRequest.mode = "online";
                    break;
                case 2:
                    contactRequest.mode = "stage";
                    break;
                case 3:
                    contactRequest.mode = "online";
                    break;
            }

            checkAgentAndDial(gson.toJson(contactRequest), phone);

        } else if (type == 3) {
            // Type 3 passes a contact id of 0 and the log's target name.
            dialByZcTdType(log.getCustomerId(), 0L, phone, log.getTargetName());
        }
    }

    /**
     * 按第三方坐席类型拨打
     */
    private void dialByZcTdType(Long customerId, Long contactId, String phone, String name) {
        // The stored type code selects one of four provider endpoints. An unknown or empty code
        // does nothing: no progress, no message.
        String zcTdType = PrefsCache.getStringDefault(context, "user_zc_td_type");
        if ("1".equals(zcTdType)) {
            dialZc(customerId, contactId, phone);
        } else if ("2".equals(zcTdType)) {
            dialTd(customerId, contactId, phone, name);
        } else if ("6".equals(zcTdType)) {
            dialOneHl(customerId, contactId, phone);
        } else if ("7".equals(zcTdType)) {
            dialZb(customerId, contactId, phone);
        }
    }

    /**
     * 拨号
     */
    private void dialTd(final Long customerId, final Long contactId, final String phone, final String name) {
        // Unlike the other three provider calls, this one also sends the alternative seat number
        // and the contact name.
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildCallParams(PrefsCache.getLongDefault(context, "user_id"), customerId, contactId, phone, PrefsCache.getStringDefault(context, "user_zc_td_cno"), name);
            // Success only means the server accepted the request; the toast tells the user the
            // call will arrive on their work phone.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callTDNum", params, StringResponse.class, new ApiCallback<StringResponse>() {
                @Override
                public void onSuccess(StringResponse data) {
                    hideProgress();
                    ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    // Errors use an indefinite Snackbar on rootView that stays until its empty
                    // action is tapped.
                    Snackbar.make(rootView, "移动坐席外呼失败" + errorMessage + "请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            hideProgress();
            e.printStackTrace();
            LogUtils.debug(logTag, "必填参数不能为空!");
        }
    }


    /**
     * 智齿拨打
     */
    private void dialZc(final Long customerId, final Long contactId, final String phone) {
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildUserTelAltParams(
                    PrefsCache.getLongDefault(context, "user_id"),
                    customerId, contactId, phone);
            // Same flow as dialTd, with its own parameter builder and endpoint and no seat number
            // or name.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callZCNum", params, StringResponse.class, new ApiCallback<StringResponse>() {
                @Override
                public void onSuccess(StringResponse data) {
                    hideProgress();
                    ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    Snackbar.make(rootView, "移动坐席外呼失败" + errorMessage + "请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();

                }
            });
        } catch (ApiParams.ParamMissingException e) {
            hideProgress();
            e.printStackTrace();
            LogUtils.debug(logTag, "必填参数不能为空!");
        }
    }

    /**
     * 智博拨打
     */
    private void dialZb(Long customerId, Long contactId, String phone) {
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildUserContactTelParams(
                    PrefsCache.getLongDefault(context, "user_id"),
                    customerId, contactId, phone);
            // Same flow again; only the builder and endpoint differ.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callZB", params, StringResponse.class, new ApiCallback<StringResponse>() {
                @Override
                public void onSuccess(StringResponse data) {
                    hideProgress();
                    ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    Snackbar.make(rootView, "移动坐席外呼失败" + errorMessage + "请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();

                }
            });
        } catch (ApiParams.ParamMissingException e) {
            hideProgress();
            e.printStackTrace();
            LogUtils.debug(logTag, "必填参数不能为空!");
        }
    }

    /**
     * 一号互联拨打
     */
    private void dialOneHl(Long customerId, Long contactId, String phone) {
        showProgress("正在呼叫请稍后", true);
        try {
            Map<String, String> params = ApiParams.buildUserTelParams(
                    PrefsCache.getLongDefault(context, "user_id"),
                    customerId, contactId, phone);
            // Same flow again with this type's builder and endpoint; progress is hidden on every
            // outcome.
            activity.sendRequestWithBaseUrl(Method.POST, "/mobile/callCenter/callNumOneHl", params, StringResponse.class, new ApiCallback<StringResponse>() {
                @Override
                public void onSuccess(StringResponse data) {
                    hideProgress();
                    ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgress();
                    Snackbar.make(rootView, "移动坐席外呼失败" + errorMessage + "请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();

                }
            });
        } catch (ApiParams.ParamMissingException e) {
            hideProgress();
            e.printStackTrace();
            LogUtils.debug(logTag, "必填参数不能为空!");
        }
    }

    /**
     * Shown when storage permission is denied in dispatchCall; the tag lookup stops a second copy
     * from being added while one exists.
     */
    private void showPermissionTip() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            SuccessDialogFragment dialogFragment = (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_tip");
            if (null == dialogFragment) {
                ft.addToBackStack(null);
                DialogFragment tipFragment = SuccessDialogFragment.newInstance("权限提示", "请打开您手机的录音和读取联系人权限，未开通相关权限无法使用CRM-APP拨打电话。");
                tipFragment.show(ft, "tag_dialog_fragment_tip");
            }
        }
    }

    /**
     * 是否显示客户名称，默认显示
     */
    public void setShowCustomerName(boolean showCustomerName) {
        // Redrawing at once applies the change to the rows already on screen.
        this.showCustomerName = showCustomerName;
        notifyDataSetChanged();
    }

    /**
     * currentUserId is read once here, so isOwnLog and getView keep using the user id from
     * construction time.
     */
    public CallLogListAdapter(Context context, View root) {
        super(context);
        this.context = context;
        this.activity = (BaseActivity) context;
        this.gson = new Gson();
        this.rootView = root;
        this.currentUserId = PrefsCache.getLongDefault(this.context, "user_id");
    }

    static {
        String[] callOptions = new String[]{
                "拨 打",
                "发短信",
                "上传录音"
        };
        String[] shortCallOptions = new String[]{
                "拨 打",
                "发短信",
        };
    }

    /**
     * The mask is applied in getView, so the redraw updates visible rows.
     */
    public void setMaskPhoneNumbers(boolean maskPhoneNumbers) {
        this.maskPhoneNumbers = maskPhoneNumbers;
        notifyDataSetChanged();
    }


    /**
     * A log belongs to the user when the current user id equals either its user id or its renew
     * id. This decides whether calls and SMS use the stored number or the decrypted tempPhone.
     */
    public boolean isOwnLog(DCallLog log) {
        if (this.currentUserId.equals(log.getUserId()) || this.currentUserId.equals(log.getRenewId())) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallLogViewHolder holder = null;
        // A recycled view is reused only when it is a LinearLayout; otherwise a new row and holder
        // are inflated and the holder is stored in the tag.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            convertView = View.inflate(context, R.layout.call_logs_item, null);
            holder = new CallLogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CallLogViewHolder) convertView.getTag();
        }

        DCallLog item = data.get(position);
        String name = item.getTargetName();
        String phone = item.getTargetPhone();
        // Masking example: "12345678" becomes "1234****", and a number of four digits or fewer
        // becomes "****". Hiding the more button removes dialing and SMS from masked lists.
        if (maskPhoneNumbers) { // 如果配置需要屏蔽电话号
            if (phone.length() > 4) {
                phone = phone.substring(0, phone.length() - 4) + "****";
            } else {
                phone = "****";
            }
            holder.moreButton.setVisibility(View.INVISIBLE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(name)) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(name);
        }
        // The number text has three cases. Logs with neither user id nor renew id, and logs of
        // other users, show the placeholder until tempPhone is set. The user's own logs show the
        // stored number, masked or not. Whenever a number would be shown, attached call rules
        // replace it with their encrypted number.
        if (item.getUserId() == null && item.getRenewId() == null) {
            if (TextUtils.isEmpty(item.getTempPhone())) {
                holder.numberView.setText(context.getResources().getString(R.string.click_look_tx));
            } else {
                if(item.getCallRules() != null) {
                    holder.numberView.setText(item.getCallRules().getEncryptPhone()); // 设置未解密的电话
                }else{
                    holder.numberView.setText(item.getTempPhone());
                }
            }
        } else if (this.currentUserId.equals(item.getUserId()) || this.currentUserId.equals(item.getRenewId())) {
            if(item.getCallRules() != null){
                holder.numberView.setText(item.getCallRules().getEncryptPhone());
            }else{
                holder.numberView.setText(phone);
            }
        } else {
            if (TextUtils.isEmpty(item.getTempPhone())) {
                holder.numberView.setText(context.getResources().getString(R.string.click_look_tx));
            } else {
                if(item.getCallRules() != null) {
                    holder.numberView.setText(item.getCallRules().getEncryptPhone()); // 设置未解密的电话
                }else{
                    holder.numberView.setText(item.getTempPhone());
                }
            }
        }

        // 加载客户拨打状态
        if(item.getCallRules() == null){
            // Blue marks rows without call rules; otherwise the rules supply the colour string
            // parsed by Color.parseColor.
            holder.numberView.setTextColor(Color.BLUE);
        }else{
            holder.numberView.setTextColor(Color.parseColor(item.getCallRules().getColorValue()));
        }


        if (showCustomerName && !TextUtils.isEmpty(item.getCustomerName())) {
            holder.customerNameView.setText(item.getCustomerName());
            holder.customerNameView.setVisibility(View.VISIBLE);
        } else {
            holder.customerNameView.setVisibility(View.GONE);
        }

        holder.userView.setText(item.getUserName());
        holder.dateView.setText(item.getBeginTime());
        long duration = item.getDuration().intValue();
        boolean isAccepted = item.getIsAccepted();
        // Type 1 is incoming: answered calls get the incoming icon and a black name, unanswered
        // ones a red name and the missed icon. Type 2 is outgoing. Other non-null values keep
        // whatever icon and name colour the reused row had, and a null type hides the icon.
        if (item.getTypeId() != null) {
            holder.callTypeIcon.setVisibility(View.VISIBLE);
            switch (item.getTypeId()) {
                case 1://呼入
                    if (isAccepted) {
                        holder.callTypeIcon.setImageResource(R.drawable.icon_phone_in);
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
                    } else {
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.text_red));
                        holder.callTypeIcon.setImageResource(R.drawable.icon_phone_not);
                    }
                    break;
                case 2://呼出
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
                    holder.callTypeIcon.setImageResource(R.drawable.icon_phone_out);
                    break;
            }
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.callTypeIcon.setVisibility(View.GONE);
        }

        // Duration text is built only for accepted calls. 125 seconds gives "2分5秒", 60 gives "1分",
        // 45 gives "45秒" and 0 gives an empty string.
        if (isAccepted) {
            String minute = "";
            long seconds = 0;
            if (duration >= 60) {
                minute = (duration / 60) + "分";
            }
            seconds = duration % 60;
            String second = "";
            if (seconds > 0) {
                second = seconds + "秒";
            }
            holder.durationView.setText(minute + second);
        } else {
            holder.durationView.setText("");
        }

        // The play button, upload label and recordFile are reset first because the row may be
        // reused for a different log.
        holder.playButton.setVisibility(View.GONE);
        holder.uploadStateView.setVisibility(View.GONE);
        holder.recordFile = null;

        // Recording handling applies to logs marked as recorded or with a positive date. A
        // non-empty file name with fileIsUpdate null or below 2 enables network playback and
        // reserves the label's space. In that case a log still at upload state NO is switched to
        // YES in memory.
        if (item.getIsRecorded() || (item.getDate() != null && item.getDate() > 0)) {
            if ((!TextUtils.isEmpty(item.getFileName())) && (item.getFileIsUpdate() == null || (item.getFileIsUpdate() != null && item.getFileIsUpdate() < 2))) {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.uploadStateView.setVisibility(View.INVISIBLE);
                if (item.getCUploadState() == CustomerEnums.UploadState.NO) {
                    item.setUploadState(CustomerEnums.UploadState.YES);
                }
            } else if (TextUtils.isEmpty(item.getFileName()) || (item.getFileIsUpdate() != null && item.getFileIsUpdate() >= 2)) {
                //不存在
                holder.playButton.setVisibility(View.GONE);
                holder.uploadStateView.setVisibility(View.GONE);
            }

            // Local files are searched only for logs whose device id equals this device's. The
            // match uses the target number and the begin time, parsed as yyyy-MM-dd HH:mm:ss into
            // milliseconds.
            if (ApiParams.getDeviceId().equals(item.getDeviceId())) {
                holder.recordFile = CallRecordUtils.getRecordFileByTime(item.getTargetPhone(), cn.renvorix.library.util.DateUtils.parseToMillis(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                if (holder.recordFile != null && holder.recordFile.exists()) {
                    item.setIsRecorded(true);
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.uploadStateView.setVisibility(View.VISIBLE);//item可能复用，所以一定要设置正确的状态
                    // When the in-memory state is not YES, the stored record is looked up by date
                    // if positive, else by log id, and its upload state is copied. With no stored
                    // record the label is hidden but keeps its space.
                    if (item.getUploadState() != CustomerEnums.UploadState.YES.getCode()) {//上传状态
                        DCallLog temp = null;
                        if (item.getDate() != null && item.getDate() > 0) {
                            temp = CallLogDao.findByDate(item.getDate());//根据时间查询对应的记录日志补全状态
                        } else {
                            temp = CallLogDao.findByLogId(item.getLogId());
                        }
                        if (temp != null) {
                            item.setUploadState(temp.getUploadState());
                        } else {
                            holder.uploadStateView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The label is read after the copy, so it reflects the stored state.
                    holder.uploadStateView.setText(item.getCUploadState().getLabel());

                } else {
                    // Without a local file, playback stays off when there is no file name or
                    // fileIsUpdate is 2 or more.
                    if (TextUtils.isEmpty(item.getFileName()) || (item.getFileIsUpdate() != null && item.getFileIsUpdate() >= 2)) {
                        //不存在
                        holder.playButton.setVisibility(View.GONE);
                        holder.uploadStateView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Binding the log last lets the holder's click handlers act on this position's data.
        holder.setCurrentLog(item);
        return convertView;
    }

    /**
     * 登录到坐席
     */
    public void loginAgentAndDial(final String userField, final String phone) {
        // Logs the agent in with the work phone bound, then dials. Each request in this chain
        // carries validateType 2, the department and enterprise ids, a timestamp in seconds and
        // sign = md5Hex(enterpriseId + timestamp + token). Example: 12345678 ms gives timestamp
        // "12345", so the sign covers the enterprise id, then "12345", then the token.
        final String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        // checkAgentAndDial has already shown progress before calling this.
        showProgress("正在呼叫请稍后", true);

        final String bindTel = PrefsCache.getStringDefault(context, "user_workPhone");
        final String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        final String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        final String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        final String trrtUrl = PrefsCache.getStringDefault(context, "user_trrt_url");
        Map<String, String> params = new HashMap<>();
        long ts = System.currentTimeMillis() / 1000;
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", ts + "");
        String sign = StringUtils.md5Hex(enterpriseId + ts + token);
        params.put("sign", sign);
        params.put("cno", cno);
        params.put("bindTel", bindTel);
        params.put("bindType", "1");
        activity.sendTrrtRequest(Method.POST, trrtUrl + "/agent/login", params, TrrtCommonResponse.class, new ApiCallback<TrrtCommonResponse>() {
            @Override
            public void onSuccess(TrrtCommonResponse data) {
                if (data != null) {
                    // The same map is cleared and refilled with a new timestamp and sign, because
                    // the sign covers the timestamp. The dial number goes in as tel, plus
                    // userField, in place of the bind fields.
                    params.clear();
                    long ts = System.currentTimeMillis() / 1000;
                    params.put("validateType", "2");
                    params.put("departmentId", departmentId);
                    params.put("enterpriseId", enterpriseId);
                    params.put("timestamp", ts + "");
                    String sign = StringUtils.md5Hex(enterpriseId + ts + token);
                    params.put("sign", sign);
                    params.put("cno", cno);
                    params.put("tel", phone);
                    params.put("userField", userField);
                    dialWithCenterSetting(params, trrtUrl);
                } else {
                    // A null body counts as failure, and progress is hidden because the chain
                    // stops here.
                    Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                    hideProgress();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                }).show();
                hideProgress();
            }
        });
    }

    /**
     * 修改绑定电话并拨打
     */
    public void changeBindTelAndDial(final String userField, final String phone) {
        // Used instead of loginAgentAndDial when the agent is already logged in: the bound phone
        // is changed through changeBindTel, and the progress from checkAgentAndDial stays up.
        final String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        final String bindTel = PrefsCache.getStringDefault(context, "user_workPhone");
        final String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        final String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        final String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        final String trrtUrl = PrefsCache.getStringDefault(context, "user_trrt_url");

        Map<String, String> params = new HashMap<>();
        long ts = System.currentTimeMillis() / 1000;
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", ts + "");
        String sign = StringUtils.md5Hex(enterpriseId + ts + token);
        params.put("sign", sign);
        params.put("cno", cno);
        params.put("bindTel", bindTel);
        params.put("bindType", "1");
        activity.sendTrrtRequest(Method.POST, trrtUrl + "/agent/changeBindTel", params, TrrtCommonResponse.class, new ApiCallback<TrrtCommonResponse>() {
            @Override
            public void onSuccess(TrrtCommonResponse data) {
                if (data != null) {
                    // Same rebuild as after login: new timestamp and sign, then tel and userField
                    // for the dial step.
                    params.clear();
                    long ts = System.currentTimeMillis() / 1000;
                    params.put("validateType", "2");
                    params.put("departmentId", departmentId);
                    params.put("enterpriseId", enterpriseId);
                    params.put("timestamp", ts + "");
                    String sign = StringUtils.md5Hex(enterpriseId + ts + token);
                    params.put("sign", sign);
                    params.put("cno", cno);
                    params.put("tel", phone);
                    params.put("userField", userField);
                    dialWithCenterSetting(params, trrtUrl);
                } else {
                    Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                    hideProgress();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                }).show();
                hideProgress();
            }
        });
    }


    /**
     * 将数据包装好后上行，请求外呼
     */
    public void postOutcall(Map<String, String> params, String url) {
        // Last link of the agent chain; it hides the progress on success, on a null body and on
        // failure.
        activity.sendTrrtRequest(Method.POST, url, params, TrrtCommonResponse.class, new ApiCallback<TrrtCommonResponse>() {
            @Override
            public void onSuccess(TrrtCommonResponse data) {
                if (data != null) {
                    ToastUtil.showToastCenter(context, "正在通过您的工作手机号拨打号码，请通过工作手机号接听，耐心等待正在转接...");
                } else {
                    Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                }
                hideProgress();
            }

            @Override
            public void onFailure(String errorMessage) {
                Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                }).show();
                hideProgress();
            }
        });
    }

    /**
     * 根据外呼方式请求接口
     * 1.请求global配置接口获取外呼方式
     * 2.按外呼方式请求对应的外呼接口
     */
    public void dialWithCenterSetting(final Map<String, String> params, final String urlStart) {
        // Reads the global call-center setting with base params. A callCenterWway of 0 sends the
        // call to "/axbOutcall" under the stored base URL, and any other value to
        // "/previewOutcall". Progress stays on after success because postOutcall hides it.
        activity.sendRequestWithBaseUrl(Method.POST, "/outside/callCenter/getGlobalSystemSetting", ApiParams.createBaseParams(), CallCenterPowerResult.class, new ApiCallback<CallCenterPowerResult>() {
            @Override
            public void onSuccess(CallCenterPowerResult data) {
                if (data != null && data.data != null) {
                    if (data.data.callCenterWway == 0) {
                        postOutcall(params, urlStart + "/axbOutcall");
                    } else {
                        postOutcall(params, urlStart + "/previewOutcall");
                    }
                } else {
                    Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                    hideProgress();
                }


            }

            @Override
            public void onFailure(String errorMessage) {
                Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                }).show();
                hideProgress();
            }
        });


    }

    /**
     * 登录校验，并拨打
     */
    public void checkAgentAndDial(final String userField, final String phone) {

        // Entry to the agent chain from dispatchCall type 2. Without a seat number it stops with a
        // Snackbar and shows no progress.
        final String cno = PrefsCache.getStringDefault(context, "user_trrt_cno");
        if (TextUtils.isEmpty(cno)) {
            Snackbar.make(rootView, "您没有呼叫中心权限请联系管理员", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
            }).show();
            return;
        }
        showProgress("正在呼叫请稍后", true);
        PrefsCache.getStringDefault(context, "user_workPhone");
        final String departmentId = PrefsCache.getStringDefault(context, "user_trrt_departmentId");
        final String enterpriseId = PrefsCache.getStringDefault(context, "user_trrt_enterpriseId");
        final String token = PrefsCache.getStringDefault(context, "user_trrt_token");
        final String trrtUrl = PrefsCache.getStringDefault(context, "user_trrt_url");
        // 查询坐席状态
        Map<String, String> params = new HashMap<>();
        long ts = System.currentTimeMillis() / 1000;
        // 请求“坐席监控”接口
        params.put("validateType", "2");
        params.put("departmentId", departmentId);
        params.put("enterpriseId", enterpriseId);
        params.put("timestamp", ts + "");
        String sign = StringUtils.md5Hex(enterpriseId + ts + token);
        params.put("sign", sign);
        params.put("cnos", cno);
        // The monitor endpoint takes the seat as cnos. A usable answer needs result 0 and at least
        // one agent status, and only the first status is read. A loginStatus of 0 leads to login;
        // any other value leads to rebinding the phone.
        activity.sendTrrtRequest(Method.POST, trrtUrl + "/monitor/agent", params, TrrtCommonResponse.class, new ApiCallback<TrrtCommonResponse>() {
            @Override
            public void onSuccess(TrrtCommonResponse data) {
                if (data != null && data.result == 0 && data.data != null && data.data.agentStatuses != null && data.data.agentStatuses.size() > 0) {
                    if (data.data.agentStatuses.get(0).loginStatus == 0) {
                        //未登录
                        loginAgentAndDial(userField, phone);
                    } else {
                        //已登录，绑定其他设备
                        changeBindTelAndDial(userField, phone);
                    }
                } else {
                    hideProgress();
                    Snackbar.make(rootView, "移动坐席外呼失败请重试", Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                    }).show();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_INDEFINITE).setAction("确定", v -> {
                }).show();
            }
        });
    }
}
