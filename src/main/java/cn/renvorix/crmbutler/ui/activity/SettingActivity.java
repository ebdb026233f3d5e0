package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.SwitchImageView;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.PackageUtils;
import cn.renvorix.library.util.PrefsCache;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 设置: the call recording and upload switches (prefs "auto_record" and "auto_upload", which
 * ServiceController reads), links to the notification settings and the password change, the app
 * version, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.siv_setting_auto_record) SwitchImageView sivSettingAutoRecord;
    @BindView(R.id.siv_setting_auto_upload) SwitchImageView sivSettingAutoUpload;
    @BindView(R.id.tv_setting_version) TextView tvSettingVersion;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        sivSettingAutoRecord.setSwitchStatus(PrefsCache.getBooleanDefault(this, "auto_record"));
        sivSettingAutoUpload.setSwitchStatus(PrefsCache.getBooleanDefault(this, "auto_upload"));
        tvSettingVersion.setText(PackageUtils.getVersionName(this));
    }

    @OnClick({ R.id.ibt_back, R.id.ll_setting_auto_record, R.id.ll_setting_auto_upload, R.id.ll_setting_notify,
        R.id.ll_setting_change_password, R.id.bt_setting_logout }) @Override @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            // The services follow the stored switch at once; uploading also needs recording on.
            case R.id.ll_setting_auto_record:
                PrefsCache.putBoolean(this, "auto_record", sivSettingAutoRecord.toggle());
                ServiceController.updateAudioRecordService(this);
                ServiceController.updateAutoUploadService(this);
                break;
            case R.id.ll_setting_auto_upload:
                PrefsCache.putBoolean(this, "auto_upload", sivSettingAutoUpload.toggle());
                ServiceController.updateAutoUploadService(this);
                break;
            case R.id.ll_setting_notify:
                ActivityUtils.startActivity(this, SettingNotifyActivity.class);
                break;
            case R.id.ll_setting_change_password:
                ActivityUtils.startActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.bt_setting_logout:
                logout();
                break;
        }
    }

    /**
     * Same steps as a token failure in BaseActivity, without its "authentication failed" toast:
     * services stop, the token is dropped and the login screen opens without auto-login.
     */
    private void logout() {
        ServiceController.stopAllServices(context);
        PrefsCache.remove(context, "token");
        ActivityUtils.finishOthers(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isAutoLogin", false);
        startActivity(intent);
        finish();
    }
}
