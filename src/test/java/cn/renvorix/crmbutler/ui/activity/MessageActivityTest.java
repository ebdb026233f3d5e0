package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/messages-seed.json");
    }

    /**
     * The "me" tab's message row opens the message types.
     */
    private MessageActivity openMessages() throws Exception {
        return openMessages(loginAs("manager@crm.example", "Demo@2024pass"));
    }

    private MessageActivity openMessages(MainActivity main) throws Exception {
        main.findViewById(R.id.rd_activity_main_my).performClick();
        waitFor("the me tab", () -> visibleTexts(main).contains("陈经理"));
        myTab(main).findViewById(R.id.message_layout).performClick();
        return follow(MessageActivity.class);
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
    public void showsTheTypesWithTheirUnreadCounts() throws Exception {
        MessageActivity messages = openMessages();
        ListView types = messages.findViewById(R.id.lv_message_fragment_content);
        List<String> rows = waitFor("the counts", () -> rows(types).contains("3") ? rows(types) : null);
        assertEquals(Arrays.asList("订单提醒", "2"), rows.subList(0, 2));
        assertEquals(Arrays.asList("联系人提醒", "3"), rows.subList(rows.indexOf("联系人提醒"), rows.indexOf("联系人提醒") + 2));
        assertFalse(rows.contains("0"));
    }

    @Test
    public void aTypesCountGoesOnceItsMessagesAreRead() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        ListView types = openMessages(main).findViewById(R.id.lv_message_fragment_content);
        waitFor("the counts", () -> rows(types).contains("3"));
        types.performItemClick(null, 0, 0);
        follow(MessageListActivity.class);
        waitFor("the read marks", () -> server.records("messages").subList(3, 5).stream().allMatch(m -> "1".equals(m.get("statusId"))));
        ListView again = openMessages(main).findViewById(R.id.lv_message_fragment_content);
        List<String> rows = waitFor("the counts", () -> rows(again).contains("3") ? rows(again) : null);
        assertEquals(Arrays.asList("订单提醒", "客户提醒"), rows.subList(0, 2));
    }

    @Test
    public void aFollowUpReminderOpensItsSaleRecord() throws Exception {
        ListView types = openMessages().findViewById(R.id.lv_message_fragment_content);
        waitFor("the counts", () -> rows(types).contains("3"));
        // The rows follow MessageActivity.updateStats: 跟进提醒 is the eighth.
        types.performItemClick(null, 7, 0);
        ListView rows = follow(MessageListActivity.class).findViewById(R.id.listView);
        waitFor("the reminder", () -> rows(rows).contains("请跟进王总的拜访"));
        tap(rows.getChildAt(0).findViewById(R.id.cardView_message_list_item));
        SaleRecordDetailActivity record = follow(SaleRecordDetailActivity.class);
        waitFor("the sale record", () -> visibleTexts(record).contains("介绍租赁方案，客户有意向"));
    }

    @Test
    public void aTypesListMarksItsMessagesReadAndOpensTheirTargets() throws Exception {
        MessageActivity messages = openMessages();
        ListView types = messages.findViewById(R.id.lv_message_fragment_content);
        waitFor("the counts", () -> rows(types).contains("3"));
        // The rows follow MessageActivity.updateStats: orders, customers, contacts, ...
        types.performItemClick(null, 2, 0);
        MessageListActivity list = follow(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the contact messages", () -> rows(rows).contains("联系人关联订单已发货"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("联系人提醒", "共3条")));
        assertTrue(rows(rows).contains("新联系人待确认\n客户名称:上海恒通贸易有限公司"));
        assertFalse(rows(rows).contains("订单待审核"));
        waitFor("the read mark", () -> "1".equals(server.records("messages").get(0).get("statusId").toString()));
        assertEquals(0, ((Number) server.records("messages").get(3).get("statusId")).intValue());

        // The rows the list shows (ButterKnife re-arms its click guard through the tapped view's handler).
        rows.getChildAt(0).findViewById(R.id.cardView_message_list_item).performClick();
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactNewDetailActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(7L, contact.getLongExtra("intent_contactid", 0));
        settle();
        rows.getChildAt(1).findViewById(R.id.cardView_message_list_item).performClick();
        toast("客户已被领用");
        assertNull(shadowOf(app).getNextStartedActivity());
        settle();
        rows.setSelection(2);
        waitFor("the third row", () -> rows.getLastVisiblePosition() == 2);
        rows.getChildAt(2 - rows.getFirstVisiblePosition()).findViewById(R.id.cardView_message_list_item).performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(9001L, order.getLongExtra("orderId", 0));
    }
}
