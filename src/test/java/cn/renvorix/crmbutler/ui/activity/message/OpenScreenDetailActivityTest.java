package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.notification.NotificationItem;
import cn.renvorix.crmbutler.ui.notification.NotificationQueue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenScreenDetailActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/messages-seed.json");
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
    public void aNoticeIsAcknowledgedAndTheBadgeCountsTheOthersLeft() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        DialogFragment notices = waitFor("the notices", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_notification_dialog_fragment"));
        waitFor("the first notice", () -> visibleTexts(main).contains("1/2"));
        // The badge takes the count of notices left, which comes in its own answer beside the notices'.
        NotificationQueue queue = NotificationQueue.getInstance();
        waitFor("the count of notices", () -> queue.getIndex() == 2);
        tap(notices, R.id.tv_check_detail);
        OpenScreenDetailActivity notice = follow(OpenScreenDetailActivity.class);
        TextView status = notice.findViewById(R.id.status_tip);
        waitFor("the notice", () -> "收到通知".equals(status.getText().toString()));
        assertEquals("系统升级通知", ((TextView) notice.findViewById(R.id.content_one)).getText().toString());
        assertEquals("2", text(notice, R.id.tv_badge));
        tap(notice, R.id.status_tip);
        waitFor("the acknowledgement", () -> "已签收".equals(status.getText().toString()));
        assertEquals("2", server.records("notices").get(0).get("noticeStatus").toString());
        // The badge counts the notice left.
        waitFor("the badge of the notice left", () -> "1".equals(text(notice, R.id.tv_badge)));
        // The notices fetched again come in their own answer beside the count's.
        List<NotificationItem> fetched = waitFor("the notice left", () -> queue.getItems().size() == 1 ? queue.getItems() : null);
        // Back on Main, shown again, the badge counts the notice left, and opens it.
        tap(notice, R.id.ibt_back);
        waitFor("Main's badge", () -> main.findViewById(R.id.tv_badge) != null && "1".equals(text(main, R.id.tv_badge)));
        // Main, shown again, fetches the notices once more: an answer after the touch would open their dialog again.
        waitFor("Main's notices", () -> queue.getItems() != fetched);
        View badge = (View) main.findViewById(R.id.tv_badge).getParent().getParent();
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        DialogFragment left = waitFor("the notice left", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_notification_dialog_fragment"));
        waitFor("the notice left", () -> visibleTexts(main).contains("1/1"));
        assertTrue(visibleTexts(main).contains("年终冲刺动员"));
        tap(left, R.id.tv_check_detail);
        OpenScreenDetailActivity last = follow(OpenScreenDetailActivity.class);
        TextView lastStatus = last.findViewById(R.id.status_tip);
        waitFor("the end of the countdown", () -> "收到通知".equals(lastStatus.getText().toString()));
        tap(last, R.id.status_tip);
        waitFor("the badge gone", () -> "已签收".equals(lastStatus.getText().toString()) && last.findViewById(R.id.tv_badge) == null);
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
