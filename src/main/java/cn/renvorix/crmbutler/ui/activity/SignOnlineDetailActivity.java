/*
 * Shows one online signing application, passed in as a serialized intent extra, and lets the user
 * confirm an online or offline signing for it. When the customer has signed a paper agreement
 * (customerSign 1), onCreate first asks the server whether legal-person info must be added, then
 * calls refreshViews with mode 1 or 0; otherwise it renders mode 0 directly. Confirming in the
 * popup posts the chosen sign way, broadcasts the response on EventBus and closes. The activity is
 * registered on EventBus from onCreate to onDestroy, and re-renders or updates the held profile
 * when ExtraRecord or PhoneHolder events arrive.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.communication.StringResponse;
import cn.renvorix.crmbutler.entity.event.ExtraRecord;
import cn.renvorix.crmbutler.entity.event.PhoneHolder;
import cn.renvorix.crmbutler.entity.sign.SignStringResponse;
import cn.renvorix.crmbutler.entity.trace.QuerySignOnlineApplyProfile;
import cn.renvorix.crmbutler.ui.activity.topsign.AddLegalPersonInfoActivity;
import cn.renvorix.crmbutler.ui.activity.topsign.AddSignPhoneActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线上签约申请详情
 */
public class SignOnlineDetailActivity extends BaseActivity {
    /**
     * Holds the most recently built confirm popup, so showConfirmPopup can refuse to open a second
     * one while this one is still showing.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.spotsign_detail_customerName)
    TextView spotsign_detail_customerName;
    @BindView(R.id.spotsign_detail_person_value)
    TextView spotsign_detail_person_value;
    @BindView(R.id.spotsign_detail_status_value)
    TextView spotsign_detail_status_value;
    @BindView(R.id.spotsign_detail_content)
    TextView spotsign_detail_content;
    @BindView(R.id.spotsign_detail_newname_value)
    TextView spotsign_detail_newname_value;
    @BindView(R.id.spotsign_detail_rename_value)
    TextView spotsign_detail_rename_value;
    @BindView(R.id.spotsign_detail_createtime_value)
    TextView spotsign_detail_createtime_value;
    @BindView(R.id.spotsign_detail_apply_btn)
    TextView spotsign_detail_apply_btn;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bottom bar whose visibility refreshViews sets separately from the visibility of the two sign
     * buttons.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    /**
     * 填写法人信息
     */
    @BindView(R.id.tv_add_personalinfo)
    TextView tv_add_personalinfo;
    /**
     * 修改手机号码
     */
    @BindView(R.id.tv_modify_phone)
    TextView tv_modify_phone;
    @BindView(R.id.spotsign_detail_offline_btn)
    TextView spotsign_detail_offline_btn;

    /**
     * 数据
     */
    private QuerySignOnlineApplyProfile.SignOnlineApplyProfile signOnlineApplyProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_online_detail_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // When the extra is missing, the profile stays null and none of the views below are
        // filled.
        signOnlineApplyProfile=(QuerySignOnlineApplyProfile.SignOnlineApplyProfile) getIntent().getSerializableExtra("GetSpotSignDetail");
        if(signOnlineApplyProfile!=null){
            // customerSign is a boxed value, so it is null-checked before comparing; unboxing a
            // null would throw NullPointerException.
            if (signOnlineApplyProfile.customerSign != null && signOnlineApplyProfile.customerSign == 1) {
                checkLegalPersonInfoNeeded();
            } else {
                tv_modify_phone.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_modify_phone, View.GONE);
                tv_add_personalinfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_add_personalinfo, View.GONE);
                // Without a paper agreement there is no server check, so mode 0 is used at once.
                refreshViews(0);
            }
        }
    }

    /**
     * i ==0 说明不需要上传法人照片和身份证； i==1 说明 需要上传法人照片和身份证
     */
    private void refreshViews(int i) {
        // Stays "待邀约" when status is null. The checks run in order, so status 19 beats a timeout,
        // which beats an offline choice; for example status 2 with valid 1 shows "已超时", not
        // "待用户签约".
        String valid_name = "待邀约";
        if (signOnlineApplyProfile.status != null) {
            //销客已签约
            if (signOnlineApplyProfile.status == 19) {
                valid_name = "已完成";
            }
             //超时
            else if (signOnlineApplyProfile.valid != null && signOnlineApplyProfile.valid == 1) {
                valid_name = "已超时";
            }

           else if (signOnlineApplyProfile.choice != null && signOnlineApplyProfile.choice == 1) {
                valid_name = "已线下签约";
            }
            else if (signOnlineApplyProfile.status == 0) {
                valid_name = "待邀约";
            }
            else if (signOnlineApplyProfile.status == 2) {
                valid_name = "待用户签约";
            }
            else {
                // Any other status clears the status text.
                valid_name = null;
            }
        }
        spotsign_detail_status_value.setText(valid_name);  //状态
        spotsign_detail_customerName.setText(signOnlineApplyProfile.customerName);  //客户名称
        spotsign_detail_person_value.setText(signOnlineApplyProfile.name);  //申请人
        String content = signOnlineApplyProfile.protocolName;  //协议
        if (content != null) {
            // protocolName is rendered as HTML; when it is null, the view keeps its layout text.
            spotsign_detail_content.setText(Html.fromHtml(content));
        }
        spotsign_detail_createtime_value.setText(signOnlineApplyProfile.createdTime);  //邀约时间
        spotsign_detail_newname_value.setText(signOnlineApplyProfile.userName);  //新签约人
        spotsign_detail_rename_value.setText(signOnlineApplyProfile.renewName);  //续约人
        //客户是否签过纸面协议
        if (signOnlineApplyProfile.customerSign != null && signOnlineApplyProfile.customerSign == 1) {

            // Mode 0 picks the bottom bar from effectiveSignWay: 2 shows the bar and leaves both
            // buttons as they are, 1 shows only the online button, and 0 shows only the offline
            // button. Any other non-null value leaves the bar unchanged, and null hides it.
            if (i == 0) {
                tv_add_personalinfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_add_personalinfo, View.GONE);
                if (signOnlineApplyProfile.effectiveSignWay != null) {
                    if (signOnlineApplyProfile.effectiveSignWay == 2) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(bottom_layout, View.VISIBLE);
                    } else if (signOnlineApplyProfile.effectiveSignWay == 1) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(bottom_layout, View.VISIBLE);
                        spotsign_detail_offline_btn.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(spotsign_detail_offline_btn, View.GONE);
                        spotsign_detail_apply_btn.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(spotsign_detail_apply_btn, View.VISIBLE);
                    } else if (signOnlineApplyProfile.effectiveSignWay == 0) {
                        bottom_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(bottom_layout, View.VISIBLE);
                        spotsign_detail_offline_btn.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(spotsign_detail_offline_btn, View.VISIBLE);
                        spotsign_detail_apply_btn.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(spotsign_detail_apply_btn, View.GONE);
                    }
                }else{
                    bottom_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(bottom_layout, View.GONE);
                }
            } else {
                // Mode 1 means legal-person info is still needed, so that entry is shown and the
                // sign buttons are hidden until it is supplied.
                tv_add_personalinfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_add_personalinfo, View.VISIBLE);
                bottom_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottom_layout, View.GONE);
            }

            // Phone editing is offered only while waiting for the user to sign (status 2) with
            // choice and valid both present and not 1. Unlike the status label, a null choice or
            // valid hides it here.
            if (signOnlineApplyProfile.status != null && signOnlineApplyProfile.status == 2 && signOnlineApplyProfile.choice != null && signOnlineApplyProfile.choice != 1 && signOnlineApplyProfile.valid != null && signOnlineApplyProfile.valid != 1) {
                tv_modify_phone.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_modify_phone, View.VISIBLE);
            } else {
                tv_modify_phone.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_modify_phone, View.GONE);
            }
            // Runs last, so a completed signing overrides every visibility chosen above in this
            // branch.
            if (signOnlineApplyProfile.status != null && signOnlineApplyProfile.status == 19) {//销客已签约时不能修改手机号，不能填写法人信息
                bottom_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottom_layout, View.GONE);
                tv_modify_phone.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_modify_phone, View.GONE);
                tv_add_personalinfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_add_personalinfo, View.GONE);
            }
        } else {
            //未超时 销的没有完成时才展示“签约”、“线下签约”按钮
            if ((signOnlineApplyProfile.valid == null || signOnlineApplyProfile.valid != 1) && (signOnlineApplyProfile.status == null || signOnlineApplyProfile.status != 19) && (signOnlineApplyProfile.choice == null || signOnlineApplyProfile.choice != 1)) {
                // Null valid, status or choice all count as "not timed out, not completed, not
                // offline", so a profile with all three null shows the bar.
                bottom_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottom_layout, View.VISIBLE);
            } else {
                bottom_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottom_layout, View.GONE);
            }
        }

    }

    /**
     * 线上签约
     */
    @OnClick(R.id.spotsign_detail_apply_btn)
    public void onLineApply() {
        // Submit type 1 is the sign way for online signing.
        showConfirmPopup("线上签约说明", "与客户沟通选在线上签约后，会给客户发送线上签约短信，客户可登陆商城账号在线完成签约。", 1);
    }

    /**
     * 线下签约
     */
    @OnClick(R.id.spotsign_detail_offline_btn)
    public void offLineApply() {
        // Submit type 2 is the sign way for offline signing.
        showConfirmPopup("线下签约说明", "与客户沟通选择线下签约后，运营会给客户沟通签约时间，派上门工程师完成签约，签约动态可在实地签约-线下页面查看。", 2);
    }


    /**
     * 显示选择的 pop
     */
    private void showConfirmPopup(String title, String content, final int submitType) {
        // Stops a second tap from stacking another popup over one that is still open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated with a null parent because the view becomes the popup's root.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.surecancle_common_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissing first fires the dismiss listener, which restores the window alpha
                // before the loading dialog appears.
                popupWindow.dismiss();
                submitSign(submitType);//签约
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Two-thirds of the screen width, for example 720 px on a 1080 px display. The final true
        // makes the popup focusable, so it takes back presses and touches.
        popupWindow = new PopupWindow(view, width * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions, touching outside dismisses the popup only when a background
        // drawable is set, so this is paired with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming however the popup closes: OK, cancel, outside touch or
                // back.
                setWindowAlpha(1f);
            }
        });

        if (!popupWindow.isShowing()) {
            // tv_title only supplies a window token; Gravity.CENTER centres the popup on the
            // screen.
            popupWindow.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
            VdsAgent.showAtLocation(popupWindow, tv_title, Gravity.CENTER, 0, 0);
            // Dims the activity window behind the popup until dismissal.
            setWindowAlpha(0.5f);
        }
    }

    /**
     * 提交线上签约
     */
    private void submitSign(int signWay) {
        // Posts saleName, id and the chosen sign way (1 online, 2 offline). On success the
        // response object is posted to EventBus for any subscribers and the screen finishes. On
        // failure the screen stays open and shows the server message.
        showLoadingDialog("正在申请", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/indeed/swapIndeed",
                ApiParams.buildSaleSignParams(signOnlineApplyProfile.saleName, signOnlineApplyProfile.id, Integer.valueOf(signWay)),
                SignStringResponse.class, new ApiCallback<SignStringResponse>() {
                    @Override
                    public void onSuccess(SignStringResponse response) {
                        dismissLoadingDialog();
                        Logger2.toast(context, "签约成功！");
                        EventBus.getDefault().post(response);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        Logger2.toast(context, errorMsg);
                    }
                });
    }

    /**
     * 显示弹出窗口的时候背景变暗
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout attributes; 1f
        // restores it fully.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 是否需要补充法人信息
     */
    private void checkLegalPersonInfoNeeded() {
        showLoadingDialog("正在查询数据请稍等", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/indeed/needSupplementLegalPersonInfo",
                ApiParams.buildSignIdParams(signOnlineApplyProfile.id),
                StringResponse.class, new ApiCallback<StringResponse>() {
                    @Override
                    public void onSuccess(StringResponse s) {
                        dismissLoadingDialog();
                        // Any non-empty data other than "0" means info must be supplemented, so
                        // "1" gives mode 1. A null response, empty data or "0" gives mode 0.
                        if (s != null && !TextUtils.isEmpty(s.data) && !"0".equals(s.data)) {//需要补充法人信息
                            refreshViews(1);
                        } else {
                            refreshViews(0);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errorMsg);
                        // Falls back to mode 0 so the details still render after a failed check,
                        // with the legal-person entry hidden.
                        refreshViews(0);

                    }
                });
    }

    /**
     * 填写法人代表身份证信息
     */
    @OnClick(R.id.tv_add_personalinfo)
    public void addPersonalInfo() {
        // Passes the whole profile to the next screen.
        AddLegalPersonInfoActivity.start(context, signOnlineApplyProfile);
    }

    /**
     * 修改手机号码
     */
    @OnClick(R.id.tv_modify_phone)
    public void modifyPhone() {
        // Passes the profile on. Its phone field is updated here only when a PhoneHolder event
        // arrives.
        AddSignPhoneActivity.start(context, signOnlineApplyProfile);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        // Binds the toolbar back button to the same behaviour as the system back key.
        super.onBackPressed();
    }

    @OnClick(R.id.spotsign_detail_customerName)
    public void onClickCustomerName() {
        // Opens the customer's detail by customerId when the customer name is tapped.
        openCustomerDetail(signOnlineApplyProfile.customerId, context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtraRecord message) {
        if (message != null) {
            // Always re-renders in mode 0, so the legal-person entry is hidden even if the earlier
            // check returned 1. The event's content is not read.
            refreshViews(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneHolder message) {
        if (message != null) {
            if(signOnlineApplyProfile!=null){
                // Only the held profile changes; no view is refreshed, since the phone is not
                // displayed on this screen.
                signOnlineApplyProfile.phone=message.phone;
            }
        }
    }
}
