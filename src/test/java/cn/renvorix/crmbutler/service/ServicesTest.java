package cn.renvorix.crmbutler.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.IProtectService;
import cn.renvorix.crmbutler.db.CacheContactsDao;
import cn.renvorix.crmbutler.db.CallAudioDao;
import cn.renvorix.crmbutler.db.CallLogDao;
import cn.renvorix.crmbutler.db.DCallAudio;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.ui.activity.CallLogsActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.library.util.PrefsCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/p14-seed.json");
    }

    @Test
    public void anIncomingCallShowsItsContactAndKeepsItsRecording() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        assertTrue(started().contains(AudioRecordService.class.getName()));
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800001111");
        OnCallToast window = OnCallToast.getInstance(app);
        waitFor("the matched contact", () -> "张伟".equals(window.contactsNameView.getText().toString()));
        assertEquals("上海云帆科技", window.customerNameView.getText().toString());
        assertTrue(window.recentCallView.getText().toString().startsWith("上次通话:2026-12-01 09:30:00"));
        assertEquals("张伟", CacheContactsDao.findByPhone("13800001111").getContactsName());
        window.contactsNameView.performClick();
        Intent contact = waitFor("the contact's screen", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(ContactNewDetailActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(31L, contact.getLongExtra("intent_contactid", 0));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        List<DCallAudio> audios = CallAudioDao.findAudios("13800001111", (short) 1, "2000-01-01 00:00:00", "2100-01-01 00:00:00");
        assertEquals(1, audios.size());
        assertTrue(audios.get(0).getPath().endsWith("_cache_13800001111_1"));
    }

    @Test
    public void theRecordingsOfLoggedCallsAreUploadedAndMarked() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        DCallLog log = new DCallLog();
        log.setLogId(11L);
        log.setUserId(101L);
        log.setTypeId((short) 2);
        log.setIsAccepted(true);
        log.setDate(1796200000000L);
        log.setTargetPhone("13900002222");
        log.setBeginTime("2026-12-02 14:00:00");
        log.setDuration(130);
        log.setContactId(32L);
        log.setIsRecorded(true);
        log.setUploadState((short) 0);
        assertTrue(log.save());
        File recording = CallRecordUtils.buildCacheFile("13900002222", "2026-12-02 14:00:00");
        Files.write(recording.toPath(), new byte[1024]);

        // The phone reports the record service as running, which the upload service waits for.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AudioRecordService.class);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        services.add(running);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        open(new Intent(app, CallLogsActivity.class));
        assertTrue(started().contains(AutoUploadService.class.getName()));
        Robolectric.buildService(AutoUploadService.class).create().startCommand(0, 1);

        DCallLog uploaded = waitFor("the upload", () -> {
            DCallLog stored = CallLogDao.findByLogId(11L);
            return stored.getUploadState() == 1 ? stored : null;
        });
        assertEquals(1, bucket.size());
        assertEquals("https://sample-oss-crm.oss.example/" + bucket.get(0), uploaded.getOssPath());
    }

    @Test
    public void theUserAndMessageServicesRefreshWhatTheScreensShow() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        server.records("users").get(0).put("name", "陈总监");
        Robolectric.buildService(AutoCheckUserInfoService.class).create();
        waitFor("the new name", () -> "陈总监".equals(PrefsCache.getStringDefault(app, "user_name")));

        Counts counts = new Counts();
        EventBus.getDefault().register(counts);
        try {
            Robolectric.buildService(AutoCheckMessageService.class).create();
            waitFor("the counts", () -> counts.stat != null && counts.total != null);
            assertEquals(2, counts.stat.orderCount);
            assertEquals(2, (int) counts.total.data);
        } finally {
            EventBus.getDefault().unregister(counts);
        }
    }

    @Test
    public void theProtectServiceStaysInTheForegroundWhileNoScreenIsShown() throws Exception {
        ProtectService service = Robolectric.buildService(ProtectService.class).create().get();
        IProtectService binder = IProtectService.ProtectServiceStub.asInterface(service.onBind(new Intent(app, ProtectService.class)));
        binder.update("CRM管家", "正在后台运行");
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在后台运行", shadowOf(shown).getContentText().toString());
        binder.reset();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    public static class Counts {
        volatile GetMessageStat.MessageStat stat;
        volatile MessageCountResponse total;

        @Subscribe
        public void onStat(GetMessageStat.MessageStat event) {
            stat = event;
        }

        @Subscribe
        public void onTotal(MessageCountResponse event) {
            total = event;
        }
    }
}
