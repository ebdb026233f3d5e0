/*
 * Shows the notification settings screen: onCreate reads five boolean preferences from PrefsCache
 * and sets each SwitchImageView to match, and onClick flips the switch of the row that was tapped
 * and writes its new state back under the same key. The preference keys are the state the two
 * methods share, so a key renamed in one place must be renamed in the other. The general, ring and
 * vibrate rows also call registerPushSafely on the application after saving. The general row
 * additionally calls ServiceController.updateAutoCheckMessageService.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.SwitchImageView;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.PrefsCache;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SettingNotifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.siv_setting_notify_activity_isNotify) SwitchImageView sivSettingNotifyActivityIsNotify;
    @BindView(R.id.ali_setting_isNotify) SwitchImageView ali_setting_isNotify;
    @BindView(R.id.xiaomi_setting_isNotify) SwitchImageView xiaomi_setting_isNotify;
    @BindView(R.id.ll_setting_notify_activity_isNotify) LinearLayout llSettingNotifyActivityIsNotify;
    @BindView(R.id.siv_setting_notify_activity_ring) SwitchImageView sivSettingNotifyActivityRing;
    @BindView(R.id.ll_setting_notify_activity_ring) LinearLayout llSettingNotifyActivityRing;
    @BindView(R.id.siv_setting_notify_activity_vibrate) SwitchImageView sivSettingNotifyActivityVibrate;
    @BindView(R.id.ll_setting_notify_activity_vibrate) LinearLayout llSettingNotifyActivityVibrate;
    @BindView(R.id.ali_setting_notify_activity_isNotify) LinearLayout ali_setting_notify_activity_isNotify;
    @BindView(R.id.xiaomi_setting_notify_activity_isNotify) LinearLayout xiaomi_setting_notify_activity_isNotify;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_notify_activity);
        // ButterKnife.bind must run after setContentView, because it looks up the @BindView ids in
        // the inflated layout; calling setSwitchStatus before it would dereference null fields.
        ButterKnife.bind(this);
        // Each switch starts from its stored flag; getBooleanDefault supplies the value for a key
        // that has never been written.
        sivSettingNotifyActivityIsNotify
            .setSwitchStatus(PrefsCache.getBooleanDefault(this, "notify_isNotify"));
        ali_setting_isNotify
            .setSwitchStatus(PrefsCache.getBooleanDefault(this, "ali_notify_isNotify"));
        xiaomi_setting_isNotify
            .setSwitchStatus(PrefsCache.getBooleanDefault(this, "xiaomi_notify_isNotify"));
        sivSettingNotifyActivityRing.setSwitchStatus(PrefsCache.getBooleanDefault(this, "notify_ring"));
        sivSettingNotifyActivityVibrate
            .setSwitchStatus(PrefsCache.getBooleanDefault(this, "notify_virbate"));
    }

    @OnClick({ R.id.ali_setting_notify_activity_isNotify, R.id.ll_setting_notify_activity_isNotify,
        R.id.ll_setting_notify_activity_ring, R.id.ll_setting_notify_activity_vibrate, R.id.ibt_back,
        R.id.xiaomi_setting_notify_activity_isNotify }) @Override @Instrumented
    public void onClick(View v) {
        // The result of this call is not used; which case runs below depends only on v.getId().
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // 返回
            case R.id.ibt_back:
                onBackPressed();
                break;
            // 是否接收通知
            case R.id.ll_setting_notify_activity_isNotify:
                // toggle's return value is both saved and used to set whether the ring and vibrate
                // rows are clickable, so those rows respond to taps only while notifications are
                // on; for example, switching off stores false and both rows stop reacting.
                boolean isNotify = sivSettingNotifyActivityIsNotify.toggle();
                PrefsCache.putBoolean(this, "notify_isNotify", isNotify);
                llSettingNotifyActivityRing.setClickable(isNotify);
                llSettingNotifyActivityVibrate.setClickable(isNotify);
                ((BaseApplication) getApplicationContext()).registerPushSafely();

                ServiceController.updateAutoCheckMessageService(SettingNotifyActivity.this);
                break;
            // 响铃
            case R.id.ll_setting_notify_activity_ring:
                // The stored value is read with getSwitchStatus after toggle, so it matches what
                // the switch now shows.
                sivSettingNotifyActivityRing.toggle();
                PrefsCache.putBoolean(this, "notify_ring",
                    sivSettingNotifyActivityRing.getSwitchStatus());
                ((BaseApplication) getApplicationContext()).registerPushSafely();
                break;
            // 震动
            case R.id.ll_setting_notify_activity_vibrate:
                sivSettingNotifyActivityVibrate.toggle();
                PrefsCache.putBoolean(this, "notify_virbate",
                    sivSettingNotifyActivityVibrate.getSwitchStatus());
                ((BaseApplication) getApplicationContext()).registerPushSafely();
                break;
            // The ali and xiaomi rows only store their flag; unlike the rows above, they make no
            // push or service call.
            case R.id.ali_setting_notify_activity_isNotify:
                boolean aliNotify = ali_setting_isNotify.toggle();
                PrefsCache.putBoolean(this, "ali_notify_isNotify", aliNotify);
                break;
            case R.id.xiaomi_setting_notify_activity_isNotify:
                boolean xiaomiNotify = xiaomi_setting_isNotify.toggle();
                PrefsCache.putBoolean(this, "xiaomi_notify_isNotify", xiaomiNotify);
                break;
        }
    }

}
