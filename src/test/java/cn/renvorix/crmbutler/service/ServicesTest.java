package cn.renvorix.crmbutler.service;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.IProtectService;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.db.CacheContactsDao;
import cn.renvorix.crmbutler.db.CallLogDao;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.db.LocalDbTest;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.message.MessageCountResponse;
import cn.renvorix.crmbutler.ui.activity.CallLogsActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivityTest;
import cn.renvorix.crmbutler.ui.activity.CustomerListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.library.util.PrefsCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/calls-seed.json");
    }

    @Test
    public void anIncomingCallShowsItsContact() throws Exception {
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
    }

    @Test
    public void aSecondCallsWindowGetsNoneOfTheFirstNumbersLookup() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        // A second call rings before the first number's lookup has answered.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800001111");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900002222");
        OnCallToast window = OnCallToast.getInstance(app);
        waitFor("the lookup's answer", () -> window.messageView.getVisibility() == View.VISIBLE);
        settle();
        assertEquals("13900002222", window.phoneView.getText().toString());
        assertEquals(View.GONE, window.recentCallView.getVisibility());
    }

    @Test
    public void anEndedCallIsKeptWithItsRecordingThenUploadedAndPlayedInTheCallList() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        long begin = System.currentTimeMillis();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13600005555");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // The call's recording lies where CallRecordUtils looks; at the end the phone writes the call into its call log.
        Files.write(CallRecordUtils.getRecordFileByTime("13600005555", begin).toPath(), new byte[1024]);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.DATE, begin);
        call.put(CallLog.Calls.DURATION, 75);
        call.put(CallLog.Calls.NUMBER, "13600005555");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(waitFor("the kept call", () -> CallLogDao.findByDate(begin)).getIsRecorded());

        Robolectric.buildService(AutoUploadService.class).create().startCommand(0, 1);
        DCallLog uploaded = waitFor("the upload", () -> {
            DCallLog stored = CallLogDao.findByDate(begin);
            return stored.getUploadState() == 1 ? stored : null;
        });
        assertEquals("https://sample-oss-crm.oss.example/" + bucket.get(0), uploaded.getOssPath());
        Map<String, Object> logged = server.records("callLogs").get(4);
        assertEquals(String.valueOf(uploaded.getLogId()), String.valueOf(logged.get("id")));
        // The log names the number's customer: the call is in the customer's 通话记录 tab, and a call back from it names the customer.
        tap(main, R.id.crm_costomer_list_tx);
        ListView customers = follow(CustomerListActivity.class).findViewById(R.id.listView);
        waitFor("the customer", () -> rows(customers).contains("合肥联创"));
        tap(customers.getAdapter().getView(0, null, customers).findViewById(R.id.ll_customer_list_item));
        CustomerHomeActivity home = follow(CustomerHomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        waitFor("the hub's tabs", () -> tabs.getTabCount() == 10);
        tabs.getTabAt(5).select();
        View inTab = waitFor("the call in the customer's tab", () -> CustomerHomeActivityTest.pageRow(home.findViewById(R.id.vp_customer_home_content), "吴刚"));
        tap(inTab.findViewById(R.id.ibt_call_logs_item_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx));
        assertEquals("26", waitFor("the call back", () -> server.records("calls").isEmpty() ? null : server.records("calls").get(0).get("customerId")));

        Map<String, String> headers = new HashMap<>();
        headers.put("referer", "http://crm.example");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(CallRecordUtils.getRecordFileByTime(
                "13600005555", begin).getAbsolutePath()), headers), new ShadowMediaPlayer.MediaInfo(75_000, 0));
        ListView list = open(new Intent(app, CallLogsActivity.class)).findViewById(R.id.listView);
        View row = waitFor("the call in the list", () -> list.getAdapter() == null || list.getAdapter().getCount() < 5 ? null
                : list.getAdapter().getView(4, null, list));
        assertEquals("已上传", ((TextView) row.findViewById(R.id.tv_call_logs_item_uploadState)).getText().toString());
        // The log names the caller, and the contact and customer that its number belongs to.
        assertTrue(rowTexts(row).containsAll(Arrays.asList("陈经理", "吴刚", "合肥联创")));
        row.findViewById(R.id.ibt_call_logs_item_play).performClick();
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.tv_paly_record_toast_totalTime);
        waitFor("the recording's length", () -> "01:15".equals(total.getText().toString()));

        // The server's log knows the upload, so once the phone has dropped the file the list plays the uploaded one.
        assertEquals(uploaded.getOssPath(), waitFor("the log's recording", () -> logged.get("fileName")));
        assertTrue(CallRecordUtils.getRecordFileByTime("13600005555", begin).delete());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uploaded.getOssPath()), headers),
                new ShadowMediaPlayer.MediaInfo(75_000, 0));
        ListView again = open(new Intent(app, CallLogsActivity.class)).findViewById(R.id.listView);
        View remote = waitFor("the call in the list", () -> again.getAdapter() == null || again.getAdapter().getCount() < 5 ? null
                : again.getAdapter().getView(4, null, again));
        remote.findViewById(R.id.ibt_call_logs_item_play).performClick();
        TextView remoteTotal = ShadowDialog.getLatestDialog().findViewById(R.id.tv_paly_record_toast_totalTime);
        waitFor("the uploaded recording's length", () -> "01:15".equals(remoteTotal.getText().toString()));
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

    /**
     * The phone's call log: keeps the calls the phone writes and answers the loader's "date > ?".
     */
    public static class PhoneCallLog extends LocalDbTest.PhoneCallLog {
        private final List<ContentValues> calls = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            calls.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (ContentValues call : calls) {
                if (call.getAsLong(CallLog.Calls.DATE) > Long.parseLong(args[0])) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = call.get(projection[i]);
                    }
                    rows.addRow(row);
                }
            }
            return rows;
        }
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
