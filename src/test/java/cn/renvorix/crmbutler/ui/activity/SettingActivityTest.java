package cn.renvorix.crmbutler.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.service.AudioRecordService;
import cn.renvorix.crmbutler.service.AutoCheckMessageService;
import cn.renvorix.crmbutler.service.AutoUploadService;
import cn.renvorix.crmbutler.ui.view.SwitchImageView;
import cn.renvorix.library.util.PrefsCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends MyTabHost {

    private SettingActivity openSettings() throws Exception {
        MainActivity main = openMyTab();
        main.findViewById(R.id.setting_layout).performClick();
        return follow(SettingActivity.class);
    }

    /**
     * The services the app asked for since the last call.
     */
    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void theRecordingSwitchStartsTheRecorderAndUploadNeedsItRunning() throws Exception {
        SettingActivity settings = openSettings();
        SwitchImageView record = settings.findViewById(R.id.siv_setting_auto_record);
        assertTrue(record.getSwitchStatus());
        tap(settings, R.id.ll_setting_auto_record);
        assertFalse(PrefsCache.getBooleanDefault(app, "auto_record"));
        startedServices();
        tap(settings, R.id.ll_setting_auto_record);
        assertTrue(PrefsCache.getBooleanDefault(app, "auto_record"));
        assertTrue(startedServices().contains(AudioRecordService.class.getName()));

        tap(settings, R.id.ll_setting_auto_upload);
        tap(settings, R.id.ll_setting_auto_upload);
        assertTrue(PrefsCache.getBooleanDefault(app, "auto_upload"));
        assertFalse(startedServices().contains(AutoUploadService.class.getName()));
        // Once the recorder runs, switching upload on starts the uploader.
        ActivityManager.RunningServiceInfo recorder = new ActivityManager.RunningServiceInfo();
        recorder.service = new ComponentName(app, AudioRecordService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(recorder));
        tap(settings, R.id.ll_setting_auto_upload);
        tap(settings, R.id.ll_setting_auto_upload);
        assertTrue(startedServices().contains(AutoUploadService.class.getName()));
    }

    @Test
    public void theNotifySwitchTurnsMessagePollingOn() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.ll_setting_notify);
        SettingNotifyActivity notify = follow(SettingNotifyActivity.class);
        assertFalse(((SwitchImageView) notify.findViewById(R.id.siv_setting_notify_activity_isNotify)).getSwitchStatus());
        startedServices();
        tap(notify, R.id.ll_setting_notify_activity_isNotify);
        assertTrue(PrefsCache.getBooleanDefault(app, "notify_isNotify"));
        assertTrue(startedServices().contains(AutoCheckMessageService.class.getName()));
        tap(notify, R.id.ll_setting_notify_activity_isNotify);
        assertFalse(PrefsCache.getBooleanDefault(app, "notify_isNotify"));
    }

    @Test
    public void changesThePassword() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.ll_setting_change_password);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_change_password_old)).setText("Demo@2024pass");
        ((EditText) change.findViewById(R.id.et_change_password_new)).setText("New#2025word");
        ((EditText) change.findViewById(R.id.et_change_password_repeat)).setText("New#2025word");
        tap(change, R.id.bt_change_password_submit);
        follow(LoginActivity.class);
        assertEquals(md5("New#2025word"), server.records("users").get(0).get("password"));
    }

    @Test
    public void logoutDropsTheTokenAndOpensLogin() throws Exception {
        MainActivity main = openMyTab();
        main.findViewById(R.id.setting_layout).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings, R.id.bt_setting_logout);
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(login.getIntent().getBooleanExtra("isAutoLogin", true));
        assertEquals("", PrefsCache.getString(app, "token", ""));
        // Main, which Settings covered, is closed with it.
        waitFor("Main and Settings destroyed", () -> main.isDestroyed() && settings.isDestroyed());
    }
}
