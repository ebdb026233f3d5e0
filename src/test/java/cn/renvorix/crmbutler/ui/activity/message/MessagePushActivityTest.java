package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.service.AutoCheckMessageService;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagePushActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/messages-seed.json");
    }

    private MessagePushActivity openMessageCentre() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        // The start-up notice is closed first, as it covers the tabs.
        DialogFragment notices = waitFor("the notices", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_notification_dialog_fragment"));
        tap(notices.getView().findViewById(R.id.iv_close));
        main.findViewById(R.id.rd_activity_main_my).performClick();
        waitFor("the me tab", () -> visibleTexts(main).contains("陈经理"));
        myTab(main).findViewById(R.id.new_message_layout).performClick();
        return follow(MessagePushActivity.class);
    }

    /**
     * The texts of the rows a tab's list shows.
     */
    private static List<String> shownRows(MessagePushActivity centre) {
        List<String> texts = new ArrayList<>(visibleTexts(centre));
        texts.removeIf(t -> t.startsWith("消息提醒") || t.startsWith("开屏通知"));
        return texts;
    }

    private static RecyclerView shownList(MessagePushActivity centre, int page) {
        ViewPager pager = centre.findViewById(R.id.view_pager);
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.recycler_view);
    }

    /**
     * The "me" tab's page (the other tabs hold views of the same ids).
     */
    private static android.view.View myTab(MainActivity main) {
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof cn.renvorix.crmbutler.ui.fragment.MyFragment) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void theMessageCentreListsMessagesAndOpensTheirOrder() throws Exception {
        MessagePushActivity centre = openMessageCentre();
        TabLayout tabs = centre.findViewById(R.id.tab_layout);
        waitFor("the messages", () -> visibleTexts(centre).contains("您的订单已发货"));
        assertEquals("消息提醒(2)", tabs.getTabAt(0).getText().toString());
        assertTrue(visibleTexts(centre).contains("今晚系统维护"));
        RecyclerView list = shownList(centre, 0);
        list.getChildAt(0).findViewById(R.id.present_layout).performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(9001L, order.getLongExtra("orderId", 0));
        waitFor("the read mark", () -> "1".equals(server.records("centerMessages").get(0).get("msgReadFlag").toString()));
    }

    @Test
    public void aCustomerNameWithBracketsIsHighlightedInItsMessage() throws Exception {
        String name = "星河(北京)科技有限公司";
        Map<String, Object> customer = new HashMap<>();
        customer.put("id", 501);
        customer.put("customerName", name);
        Map<String, Object> message = server.records("centerMessages").get(1);
        message.put("content", name + "的回款已到期");
        message.put("customerInfo", new ArrayList<>(java.util.Collections.singletonList(customer)));
        MessagePushActivity centre = openMessageCentre();
        waitFor("the message", () -> visibleTexts(centre).contains(name + "的回款已到期"));
        RecyclerView list = shownList(centre, 0);
        Spanned text = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence shown = ((TextView) list.getChildAt(i).findViewById(R.id.message_content)).getText();
            if (shown.toString().startsWith(name)) {
                text = (Spanned) shown;
            }
        }
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(name.length(), text.getSpanEnd(spans[0]));
    }

    @Test
    public void theCentresBadgeCountsOnlyTheUnreadMessages() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        // The message service the app runs while its notices are on.
        ServiceController<AutoCheckMessageService> service = Robolectric.buildService(AutoCheckMessageService.class).create();
        try {
            main.findViewById(R.id.rd_activity_main_my).performClick();
            TextView badge = waitFor("the me tab", () -> myTab(main)).findViewById(R.id.tv_comment_skip);
            waitFor("the unread count", () -> badge.isShown() && "1".equals(badge.getText().toString()));
            myTab(main).findViewById(R.id.new_message_layout).performClick();
            MessagePushActivity centre = follow(MessagePushActivity.class);
            waitFor("the messages", () -> visibleTexts(centre).contains("您的订单已发货"));
            shownList(centre, 0).getChildAt(0).findViewById(R.id.present_layout).performClick();
            waitFor("the read mark", () -> "1".equals(server.records("centerMessages").get(0).get("msgReadFlag").toString()));
            tap(centre, R.id.btn_navigation);
            main.findViewById(R.id.rd_activity_main_crm).performClick();
            main.findViewById(R.id.rd_activity_main_my).performClick();
            waitFor("no badge", () -> !badge.isShown());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theNoticesTabListsTheNoticesAndOpensOne() throws Exception {
        MessagePushActivity centre = openMessageCentre();
        TabLayout tabs = centre.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitFor("the notices", () -> visibleTexts(centre).contains("年终冲刺动员"));
        assertEquals("开屏通知(2)", tabs.getTabAt(1).getText().toString());
        RecyclerView list = shownList(centre, 1);
        assertTrue(rowTexts(list.getChildAt(1)).contains("未签收"));
        tap(list, list.getChildAt(1));
        Intent detail = waitFor("the notice", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(OpenScreenDetailActivity.class.getName(), detail.getComponent().getClassName());
        OpenScreenDetailActivity notice = (OpenScreenDetailActivity) open(detail);
        waitFor("the notice's title", () -> visibleTexts(notice).contains("年终冲刺动员"));
        // Acknowledged, the notice's row reads 已签收 (blue) where it read 未签收.
        TextView status = notice.findViewById(R.id.status_tip);
        waitFor("the end of the countdown", () -> "收到通知".equals(status.getText().toString()));
        tap(notice, R.id.status_tip);
        waitFor("the acknowledgement", () -> "已签收".equals(status.getText().toString()));
        tap(notice, R.id.ibt_back);
        TextView row = waitFor("the acknowledged row", () -> {
            TextView shown = list.getChildAt(1).findViewById(R.id.status_tx);
            return "已签收".equals(shown.getText().toString()) ? shown : null;
        });
        assertEquals(Color.BLUE, row.getCurrentTextColor());
    }

    /**
     * A finger's tap on a row of the list.
     */
    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
