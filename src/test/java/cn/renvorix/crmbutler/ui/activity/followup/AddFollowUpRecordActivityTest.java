package cn.renvorix.crmbutler.ui.activity.followup;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.ConcatNameHolder;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivityTest;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddFollowUpRecordActivityTest extends FollowUpTestBase {

    @Test
    public void picksCustomerAndContactThenSavesAMeeting() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.saclerecord_cion).performClick();
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        assertEquals(R.string.crm_fragment_folowup, menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        AddFollowUpRecordActivity add = follow(AddFollowUpRecordActivity.class);

        chooseType(add, R.id.tv_meet);
        toast("请先关联客户");

        add.findViewById(R.id.tv_add_associated_customer).performClick();
        tapRow(follow(ChooseOrderFormCustomerActivity.class).findViewById(R.id.listView), "上海云杉科技有限公司");
        assertSame(add, follow());
        assertTrue(visibleTexts(add).contains("上海云杉科技有限公司"));

        chooseType(add, R.id.tv_meet);
        toast("请先关联人员");

        pick(add, R.id.tv_add_contact, "张伟");

        chooseType(add, R.id.tv_meet);
        MeetActivity meet = follow(MeetActivity.class);
        assertEquals("上海市徐汇区漕溪北路88号", text(meet, R.id.et_address));
        meet.findViewById(R.id.tv_submit).performClick();
        toast("请填写具体事宜");
        type(meet, R.id.et_content, "演示新机型");
        meet.findViewById(R.id.tv_submit).performClick();
        toast("提交成功");

        List<Map<String, Object>> records = server.records("followRecords");
        Map<String, Object> saved = records.get(records.size() - 1);
        assertEquals("1", saved.get("type"));
        assertEquals("501", saved.get("customerId"));
        assertEquals("601", saved.get("contactId"));
        assertEquals("演示新机型", saved.get("meetMatters"));
        assertEquals(101, ((Number) saved.get("createUser")).intValue());
        assertTrue(meet.isFinishing());
        assertTrue(add.isFinishing());

        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 501L));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        waitFor("the hub's tabs", () -> tabs.getTabCount() == 10);
        tabs.getTabAt(1).select();
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        View row = waitFor("the new meeting in the hub's follow-up tab", () -> CustomerHomeActivityTest.pageRow(pages, "约见", "陈经理", "张伟"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(CustomerHomeActivityTest.rowTexts(row).stream().anyMatch(t -> t.matches(today + " \\d\\d:\\d\\d:\\d\\d")));
        tap(row.findViewById(R.id.scale_record_toplayout));
        MeetActivity shown = follow(MeetActivity.class);
        waitFor("the meeting's detail", () -> visibleTexts(shown).contains("演示新机型") && visibleTexts(shown).contains("上海市徐汇区漕溪北路88号"));
    }

    @Test
    public void aContactNameOutOfFormatBlocksTheTypesUntilItIsEdited() throws Exception {
        Intent fromCustomer = new Intent().putExtra("extra_customer_name", "上海云杉科技有限公司")
                .putExtra("extra_customer_address", "上海市徐汇区漕溪北路88号").putExtra("extra_customer_id", 501L);
        AddFollowUpRecordActivity add = openAsManager(fromCustomer, AddFollowUpRecordActivity.class);
        assertFalse(add.findViewById(R.id.tv_add_associated_customer).isEnabled());

        pick(add, R.id.tv_add_contact, "Tom");
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_modify_contact).getVisibility());
        chooseType(add, R.id.tv_recommend);
        toast("请先修改联系人名称格式");

        ConcatNameHolder edited = new ConcatNameHolder();
        edited.setConcatName("汤姆");
        EventBus.getDefault().post(edited);
        assertEquals(View.GONE, add.findViewById(R.id.rl_modify_contact).getVisibility());
        chooseType(add, R.id.tv_recommend);
        Intent recommend = started();
        assertEquals(501L, recommend.getLongExtra("extra_customer_id", 0));
        assertEquals(602L, recommend.getLongExtra("extra_contact_id", 0));
    }

    private void chooseType(AddFollowUpRecordActivity add, int type) {
        add.findViewById(R.id.tv_record_type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(type).performClick();
        assertFalse(sheet.isShowing());
    }
}
