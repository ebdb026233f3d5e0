/*
 * Lets the user replace the signing phone number of an online confirmation profile. start passes
 * the profile through the intent. onCreate reads it and shows its current phone, and toSubmit
 * sends the new number with the profile id. On success it posts a PhoneHolder event carrying the
 * new number on the default EventBus and leaves the screen open. On failure it shows the server
 * message.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.PhoneHolder;
import cn.renvorix.crmbutler.entity.trace.QuerySignOnlineApplyProfile;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线确认单 更改签约手机号
 */
public class AddSignPhoneActivity extends BaseActivity {

    /**
     * Shows the profile's current phone. It is a TextView, so the user cannot type into it.
     */
    @BindView(R.id.current_phone_et)
    TextView current_phone_et;


    @BindView(R.id.new_phone_et)
    EditText new_phone_et;

    /**
     * Profile from the launching intent. When it is null, onCreate leaves the current-phone view
     * unfilled and toSubmit refuses to send.
     */
    private QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile;

    /**
     * A null profile is left out of the intent, which leads onCreate to its error toast.
     */
    public static void start(Context context, QuerySignOnlineApplyProfile.SignOnlineApplyProfile profile){
        Intent it = new Intent(context, AddSignPhoneActivity.class);
        if(profile != null)
            it.putExtra("intent_enty", profile);
        ActivityUtils.startActivity(context, it);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_signphone);
        ButterKnife.bind(this);
        // The key must match the one start uses.
        profile = (QuerySignOnlineApplyProfile.SignOnlineApplyProfile) getIntent().getSerializableExtra("intent_enty");
        if(profile ==  null){
            ToastUtil.showToast("数据有误无法更改，请关闭页面重试");
        }else{
            // Fills in the current number so the emptiness check in toSubmit can pass.
            current_phone_et.setText(profile.phone);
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
        if(profile == null){
            ToastUtil.showToast("数据有误无法更改，请关闭页面重试");
            return;
        }
        // The current phone is read only for the emptiness check below. It is not sent with the
        // request.
        final String current_phone  = current_phone_et.getText().toString().trim();
        final String new_phone  = new_phone_et.getText().toString().trim();
        if(TextUtils.isEmpty(current_phone)){
            Logger2.toast(context,"目前手机号为空");
            return;
        }
        // The new number is checked only for being empty, and it is not compared with the current
        // one.
        if(TextUtils.isEmpty(new_phone)){
            Logger2.toast(context,"请填写手机号");
            return;
        }
        showLoadingDialog("正在提交",false);
        // Only the new number and the profile id go into the request, built by
        // ApiParams.buildPhoneSignParams.
        postRequest("/mobile/indeed/changeOnlineSignPhone", ApiParams.buildPhoneSignParams(new_phone,profile.id), ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("修改成功");
                        // Wraps the new number in a PhoneHolder, so EventBus subscribers receive
                        // the changed value.
                        PhoneHolder entity = new PhoneHolder();
                        entity.phone = new_phone;
                        EventBus.getDefault().post(entity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
