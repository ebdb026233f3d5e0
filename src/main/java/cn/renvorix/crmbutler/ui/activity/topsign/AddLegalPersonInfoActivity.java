/*
 * Collects a legal person's name, ID number and phone for an online confirmation profile, checks
 * them and sends them to the server. start puts the profile into the intent, onCreate reads it
 * back, and toSubmit refuses to send while it is missing. On success it posts an ExtraRecord event
 * on the default EventBus and closes the screen. On failure it shows the server message and keeps
 * the screen open so the user can try again.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ExtraRecord;
import cn.renvorix.crmbutler.entity.trace.QuerySignOnlineApplyProfile;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线确认单 补录法人信息
 */
public class AddLegalPersonInfoActivity extends BaseActivity {


    @BindView(R.id.legal_name_et)
    EditText legal_name_et;

    @BindView(R.id.legal_id_et)
    EditText legal_id_et;

    @BindView(R.id.legal_phone_et)
    EditText legal_phone_et;



    /**
     * Profile read from the launching intent in onCreate. It is null when start got null or the
     * extra is absent, so toSubmit checks it before it reads profile.id.
     */
    private QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile;

    /**
     * A null profile is not put into the intent, which makes onCreate show its error toast.
     */
    public static void start(Context context, QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile){
        Intent it = new Intent(context, AddLegalPersonInfoActivity.class);
        if(profile != null)
            it.putExtra("intent_enty", profile);
        ActivityUtils.startActivity(context, it);
    }

    /**
     * Bound to the on-screen back button, so that button acts like the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legalperson_info);
        ButterKnife.bind(this);
        // The key must match the one start uses with putExtra.
        profile = (QuerySignOnlineApplyProfile.SignOnlineApplyProfile) getIntent().getSerializableExtra("intent_enty");
        if(profile == null){
            // Only warns here and leaves the page open; toSubmit is what blocks sending.
            ToastUtil.showToast("数据有误无法添加，请关闭页面重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        if(profile == null) {
            ToastUtil.showToast("数据有误无法添加，请关闭页面重试");
            return;
        }
        // Each field is trimmed, so input made only of spaces counts as empty.
        final String legal_name  = legal_name_et.getText().toString().trim();
        final String legal_id = legal_id_et.getText().toString().trim();
        final String legal_phone = legal_phone_et.getText().toString().trim();
        // Checks run in this order: name present, ID present, ID format, phone present. The first
        // one that fails shows a toast and stops. The phone gets only the emptiness check.
        if(TextUtils.isEmpty(legal_name)){
            Logger2.toast(context,"请填写法人姓名");
            return;
        }
        if(TextUtils.isEmpty(legal_id)){
            Logger2.toast(context,"请填写法人身份证号");
            return;
        }
        // CommonUtils.isUpperCaseMatch decides whether the ID format is accepted.
        if(!CommonUtils.isUpperCaseMatch(legal_id)){
            Logger2.toast(context,"法人身份证号格式有误请重新填写");
            return;
        }
        if(TextUtils.isEmpty(legal_phone)){
            Logger2.toast(context,"请填写法人手机号");
            return;
        }
        // The dialog opens before the request, and both callbacks dismiss it.
        showLoadingDialog("正在提交",false);
        // Sends the trimmed ID, name and phone together with the profile's id, in the argument
        // order ApiParams.buildIdentityParams expects.
        postRequest("/mobile/indeed/supplementLegalPersonInfo", ApiParams.buildIdentityParams(legal_id, legal_name, legal_phone, profile.id), ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("补充成功");
                        // Tells EventBus subscribers that a record changed before this screen
                        // finishes.
                        EventBus.getDefault().post(new ExtraRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(msg);
                    }
                });

    }

}
