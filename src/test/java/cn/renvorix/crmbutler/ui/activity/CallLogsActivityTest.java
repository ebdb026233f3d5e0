package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.library.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CallLogsActivityTest extends AppHost {
    static final String SEED = "src/test/resources/calls-seed.json";

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void theCallLogsListAllThenIncomingOnly() throws Exception {
        ListView list = openCallLogs().findViewById(R.id.listView);
        List<String> all = waitFor("the logs", () -> rows(list).contains("王强") ? rows(list) : null);
        assertTrue(all.toString(), all.containsAll(asList("张伟", "13800001111", "上海云帆科技", "1分15秒", "李娜", "2分10秒")));

        list.getRootView().findViewById(R.id.tv_calllogs_in).performClick();
        List<String> incoming = waitFor("the incoming logs", () -> rows(list).contains("张伟") && !rows(list).contains("王强") ? rows(list) : null);
        assertTrue(incoming.contains("张伟"));
        assertFalse(incoming.contains("李娜"));
    }

    @Test
    public void theSearchNarrowsTheLogs() throws Exception {
        CallLogsActivity logs = openCallLogs();
        ListView list = logs.findViewById(R.id.listView);
        waitFor("the logs", () -> rows(list).contains("王强"));
        tap(logs, R.id.ibt_search);
        logs.etSearch.setText("李");
        logs.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> rows(list).contains("李娜") && !rows(list).contains("王强"));
    }

    @Test
    public void aCallBackGoesThroughTheUsersCallCentreLine() throws Exception {
        ListView list = openCallLogs().findViewById(R.id.listView);
        View row = waitFor("the logs", () -> row(list, "李娜"));
        row.findViewById(R.id.ibt_call_logs_item_more).performClick();
        View line = ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx);
        assertEquals("天地拨打", ((TextView) line).getText().toString());
        line.performClick();
        Map<String, Object> call = waitFor("the call", () -> server.records("calls").isEmpty() ? null : server.records("calls").get(0));
        assertEquals("TD", call.get("line"));
        assertEquals("13900002222", call.get("phone"));
        assertEquals("8001", call.get("agentNum"));
        assertEquals("李娜", call.get("contactName"));
        assertEquals("13900002222", server.records("callChecks").get(0).get("phone"));
        waitFor("the dialling note", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("正在通过您的工作手机号拨打号码"));
    }

    @Test
    public void aCallBackThroughTheTrrtSeatBindsTheWorkPhoneFirst() throws Exception {
        // The user's seat on the call-centre vendor, whose address the CRM hands out (here the stand-in's).
        Map<String, Object> user = server.records("users").get(0);
        user.put("cno", "2001");
        user.put("trrt_url", server.url() + "/trrt");
        user.put("trrt_enterpriseId", "7000001");
        user.put("trrt_departmentId", "9");
        user.put("trrt_token", "seat-token");
        user.put("workPhone", "13600006666");
        ListView list = openCallLogs().findViewById(R.id.listView);
        View row = waitFor("the logs", () -> row(list, "李娜"));
        row.findViewById(R.id.ibt_call_logs_item_more).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_trrit_tx).performClick();
        Map<String, Object> call = waitFor("the vendor call", () -> server.records("trrtOutcalls").isEmpty() ? null : server.records("trrtOutcalls").get(0));
        assertEquals("preview", call.get("way"));
        assertEquals("13900002222", call.get("tel"));
        assertEquals("2001", call.get("cno"));
        assertEquals("13600006666", server.records("trrtBindings").get(0).get("bindTel"));
        assertTrue(server.records("trrtLogins").isEmpty());
    }

    @Test
    public void aPlainPhoneCallNeedsTheCompanysXiaomiPhone() throws Exception {
        ListView list = openCallLogs().findViewById(R.id.listView);
        View row = waitFor("the logs", () -> row(list, "张伟"));
        row.findViewById(R.id.ibt_call_logs_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_tx).performClick();
        toast("请使用公司配发的小米手机联系客户，其他品牌手机不支持使用CRM外呼");
        assertEquals(1, server.records("callChecks").size());
        assertTrue(server.records("calls").isEmpty());
    }

    @Test
    public void aNumberUnderCallRulesAsksBeforeItIsDialled() throws Exception {
        CallLogsActivity logs = openCallLogs();
        ListView list = logs.findViewById(R.id.listView);
        View row = waitFor("the logs", () -> row(list, "周杰"));
        assertEquals("137****4444", ((TextView) row.findViewById(R.id.tv_call_logs_item_number)).getText().toString());
        row.findViewById(R.id.ibt_call_logs_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx).performClick();
        DialogFragment tip = waitFor("the call-rule tip", () -> (DialogFragment) logs.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_calltip"));
        List<String> texts = waitFor("the tip's text", () -> tip.getView() == null ? null : texts(tip.getView()));
        assertTrue(texts.toString(), texts.contains("此号码已被多次拨打，成单率极低，限制拨打中，剩余拨打次数：1次，建议寻找其他联系方式联系客户。"));
        assertTrue(server.records("calls").isEmpty());
        tip.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the call", () -> !server.records("calls").isEmpty());
        assertEquals("13700004444", server.records("calls").get(0).get("phone"));
    }

    @Test
    public void aCallsRecordingOnThisPhoneIsPlayed() throws Exception {
        File recording = CallRecordUtils.getRecordFileByTime("13800001111",
                DateUtils.parseToMillis("2026-12-01 09:30:00", "yyyy-MM-dd HH:mm:ss"));
        Files.write(recording.toPath(), new byte[2048]);
        Map<String, String> headers = new HashMap<>();
        headers.put("referer", "http://crm.example");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(recording.getAbsolutePath()), headers),
                new ShadowMediaPlayer.MediaInfo(75_000, 0));
        ListView list = openCallLogs().findViewById(R.id.listView);
        View row = waitFor("the logs", () -> row(list, "张伟"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ibt_call_logs_item_play).getVisibility());
        row.findViewById(R.id.ibt_call_logs_item_play).performClick();
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.tv_paly_record_toast_totalTime);
        waitFor("the recording's length", () -> "01:15".equals(total.getText().toString()));
    }

    @Test
    public void aContactIsCalledThroughTheLineUnlessWhiteListed() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        String entry = app.getString(R.string.contact_list_title);
        AbsListView entries = waitFor("the contacts entry", () -> {
            AbsListView list = crmList(main);
            return list != null && rows(list).contains(entry) ? list : null;
        });
        entries.performItemClick(null, rows(entries).indexOf(entry), 0);
        ListView contacts = follow(ContactsListActivity.class).findViewById(R.id.listView);
        View white = waitFor("the contacts", () -> contactRow(contacts, "钱峰"));
        white.findViewById(R.id.ibt_contact_list_item_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx).performClick();
        assertEquals("该号码为白名单客户", ShadowToast.getTextOfLatestToast());

        // 张伟 has no call rule: the call goes through.
        contactRow(contacts, "张伟").findViewById(R.id.ibt_contact_list_item_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx).performClick();
        Map<String, Object> call = waitFor("the call", () -> server.records("calls").isEmpty() ? null : server.records("calls").get(0));
        assertEquals("TD", call.get("line"));
        assertEquals("13800001111", call.get("phone"));
        assertEquals("31", call.get("contactId"));
        assertEquals(1, server.records("callChecks").size());

        // 孙丽's second number has no rule (her first has one): the picker's second row calls it.
        contactRow(contacts, "孙丽").findViewById(R.id.ibt_contact_list_item_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_zc_td_tx).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor("the second number's call", () -> server.records("calls").size() == 2);
        assertEquals("13700008888", server.records("calls").get(1).get("phone"));
    }

    private static View contactRow(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView nameView = row.findViewById(R.id.tv_contact_list_item_name);
            if (nameView != null && nameView.getText().toString().startsWith(name)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private CallLogsActivity openCallLogs() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        String entry = app.getString(R.string.call_logs_title);
        AbsListView entries = waitFor("the call logs entry", () -> {
            AbsListView list = crmList(main);
            return list != null && rows(list).contains(entry) ? list : null;
        });
        int row = rows(entries).indexOf(entry);
        entries.performItemClick(null, row, row);
        return follow(CallLogsActivity.class);
    }

    private static View row(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView nameView = row.findViewById(R.id.tv_call_logs_item_name);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static AbsListView crmList(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CrmFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }
}
