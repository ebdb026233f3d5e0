package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenScreenDetailActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/p12-seed.json");
    }

    @Test
    public void theStartUpNoticesPageAndOpenTheChosenOne() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        DialogFragment notices = waitFor("the notices", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_notification_dialog_fragment"));
        waitFor("the first notice", () -> visibleTexts(main).contains("1/2"));
        assertTrue(visibleTexts(main).contains("系统升级通知"));
        tap(notices, R.id.iv_previous);
        assertEquals("已是第一条", ShadowToast.getTextOfLatestToast());
        tap(notices, R.id.iv_next);
        assertTrue(visibleTexts(main).contains("年终冲刺动员"));
        assertEquals("2/2", ((TextView) notices.getView().findViewById(R.id.tv_indicator)).getText().toString());
        tap(notices, R.id.iv_next);
        assertEquals("已是最后一条", ShadowToast.getTextOfLatestToast());
        tap(notices, R.id.tv_check_detail);
        Intent detail = waitFor("the notice", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(OpenScreenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12L, detail.getLongExtra("extra_record_id", 0));
        assertEquals(2L, detail.getLongExtra("extra_id", 0));
    }

    @Test
    public void aNoticeIsAcknowledged() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OpenScreenDetailActivity notice = (OpenScreenDetailActivity) open(new Intent(app, OpenScreenDetailActivity.class)
                .putExtra("extra_record_id", 11L).putExtra("extra_id", 1L));
        TextView status = notice.findViewById(R.id.status_tip);
        waitFor("the notice", () -> "收到通知".equals(status.getText().toString()));
        assertEquals("系统升级通知", ((TextView) notice.findViewById(R.id.content_one)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        notice.findViewById(R.id.status_tip).performClick();
        waitFor("the acknowledgement", () -> "已签收".equals(status.getText().toString()));
        assertEquals("2", server.records("notices").get(0).get("noticeStatus").toString());
        // Main fetches the start-up notices again: only the other one is left.
        waitFor("the notices left", () -> visibleTexts(main).contains("1/1"));
        assertFalse(visibleTexts(main).contains("系统升级通知"));
    }

    @Test
    public void aNoticeWithAReadingTimeCanBeAcknowledgedOnlyWhenItIsOver() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        OpenScreenDetailActivity notice = (OpenScreenDetailActivity) open(new Intent(app, OpenScreenDetailActivity.class)
                .putExtra("extra_record_id", 12L).putExtra("extra_id", 2L));
        TextView status = notice.findViewById(R.id.status_tip);
        waitFor("the countdown", () -> status.getText().toString().startsWith("收到通知（阅读倒计时"));
        assertFalse(status.isEnabled());
        waitFor("the end of the countdown", () -> "收到通知".equals(status.getText().toString()));
        assertTrue(status.isEnabled());
    }

    private static void tap(DialogFragment dialog, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(id).performClick();
    }
}
