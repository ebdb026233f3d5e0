package cn.renvorix.crmbutler.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.followup.AddFollowUpRecordActivity;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerHomeActivityTest extends CustomerTestBase {

    @Test
    public void showsTheCustomerAndItsTabs() throws Exception {
        CustomerHomeActivity home = openHome(201);
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        assertTrue(visibleTexts(home).contains("销售线索"));
        assertTrue(visibleTexts(home).contains("上海市浦东新区世纪大道100号"));
        waitFor("the badges", () -> "2\n维护记录".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "2\n变更记录".equals(String.valueOf(tabs.getTabAt(9).getText()))
                && "2\n通话记录".equals(String.valueOf(tabs.getTabAt(5).getText())));
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        waitFor("the maintenance records", () -> pageRows(pages).contains("上门拜访-设备巡检-")
                && pageRows(pages).contains("电话-续租沟通-"));
        assertTrue(!pageRows(pages).contains("杭州青石贸易有限公司"));
        // 李销售's record of the customer is not the manager's.
        assertTrue(!pageRows(pages).contains("微信-竞品信息-"));
        tabs.getTabAt(9).select();
        waitFor("the change log", () -> pageRows(pages).contains("修改了客户地址"));
    }

    @Test
    public void theRecordTabsListTheCustomersRecords() throws Exception {
        CustomerHomeActivity home = openHome(201);
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        tabs.getTabAt(1).select();
        waitFor("the follow-ups", () -> pageRows(pages).contains("约见") && pageRows(pages).contains("王总"));
        tabs.getTabAt(2).select();
        waitFor("the business chances", () -> pageRows(pages).contains("商机台数：5台"));
        tabs.getTabAt(3).select();
        waitFor("the lease-return forecasts", () -> pageRows(pages).contains("预测退租：2台"));
        assertEquals("1\n退租预测", String.valueOf(tabs.getTabAt(3).getText()));
        tabs.getTabAt(4).select();
        waitFor("the sale records", () -> pageRows(pages).contains("介绍租赁方案") && pageRows(pages).contains("回访设备使用情况"));
        assertTrue(!pageRows(pages).contains("报价沟通"));
        tabs.getTabAt(5).select();
        waitFor("the calls", () -> pageRows(pages).contains("刘工") && pageRows(pages).contains("孙会计"));
        assertTrue(!pageRows(pages).contains("钱主管"));
        tabs.getTabAt(6).select();
        waitFor("the contacts", () -> pageRows(pages).stream().anyMatch(row -> row.startsWith("王总(")));
        tabs.getTabAt(7).select();
        waitFor("the orders", () -> pageRows(pages).contains("401") && pageRows(pages).contains("ThinkPad T14 × 10"));
        assertTrue(!pageRows(pages).contains("402"));
        tabs.getTabAt(8).select();
        waitFor("the credit applications", () -> pageRows(pages).contains("新签客户授信"));
    }

    @Test
    public void aFollowUpOfNoKnownKindIsTappedWithoutACrash() throws Exception {
        Map<String, Object> untyped = new java.util.HashMap<>(server.records("followRecords").get(0));
        untyped.put("id", 2L);
        untyped.remove("type");
        untyped.put("contactName", "赵总");
        server.records("followRecords").add(untyped);
        CustomerHomeActivity home = openHome(201);
        ((TabLayout) home.findViewById(R.id.tabLayout_customer_home_tabBar)).getTabAt(1).select();
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        android.view.View row = waitFor("the follow-up without a kind", () -> pageRow(pages, "赵总"));
        tap(row.findViewById(R.id.scale_record_toplayout));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void theAddMenuOpensTheRecordForms() throws Exception {
        CustomerHomeActivity home = openHome(201);
        chooseFromAddMenu(home, R.string.customer_home_add_followrecord);
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFollowUpRecordActivity.class.getName(), form.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        chooseFromAddMenu(home, R.string.customer_home_add_scale);
        Intent sale = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEditSaleRecordActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(201L, sale.getLongExtra("customerId", 0));
    }

    @Test
    public void upgradesTheStageThroughTheLevelDialogs() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(main, R.id.crm_costomer_list_tx);
        CustomerListActivity list = follow(CustomerListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows(rows).contains("上海云帆科技有限公司"));
        tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_list_item));
        CustomerHomeActivity home = follow(CustomerHomeActivity.class);
        waitFor("the customer's stage", () -> visibleTexts(home).contains("销售线索"));
        chooseFromAddMenu(home, R.string.customer_home_add_level);
        DialogFragment select = dialog(home, "tag_dialog_fragment_selectlevel");
        assertEquals("发现商机", ((TextView) select.getView().findViewById(R.id.business_spinner)).getText().toString());
        select.getView().findViewById(R.id.positive_btn).performClick();
        DialogFragment update = dialog(home, "tag_dialog_fragment_addlevel");
        NiceSpinner condition = update.getView().findViewById(R.id.business_spinner);
        condition.setSelectedIndex(3);
        update.getView().findViewById(R.id.positive_btn).performClick();
        assertEquals("请填写商机情况", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        condition.setSelectedIndex(1);
        update.getView().findViewById(R.id.positive_btn).performClick();
        Map<String, Object> customer = customer(201);
        waitFor("the new stage", () -> "2".equals(String.valueOf(customer.get("phase"))));
        assertEquals("2", customer.get("condition"));
        waitFor("the stage label", () -> visibleTexts(home).contains("发现商机"));
        // The list opened again shows the new stage in the customer's row.
        tap(home, R.id.ibt_back);
        tap(list, R.id.ibt_back);
        tap(main, R.id.crm_costomer_list_tx);
        CustomerListActivity listAgain = follow(CustomerListActivity.class);
        ListView again = listAgain.findViewById(R.id.listView);
        waitFor("the row's new stage", () -> rows(again).contains("上海云帆科技有限公司")
                && rowTexts(again.getAdapter().getView(0, null, again)).containsAll(Arrays.asList("上海云帆科技有限公司", "发现商机")));
        // So does the duplicate check's row.
        tap(listAgain, R.id.ibt_back);
        assertTrue(rowTexts(row(checkDuplicates(main, "上海云帆科技有限公司"))).contains("私海-发现商机"));
    }

    @Test
    public void marksAKeyCustomer() throws Exception {
        Map<String, Object> customer = customer(202);
        customer.put("keyPoint", 0);
        CustomerHomeActivity home = openHome(202);
        chooseFromAddMenu(home, R.string.customer_home_add_stresscustomer);
        DialogFragment confirm = dialog(home, "tag_dialog_fragment_update");
        confirm.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the mark", () -> "1".equals(String.valueOf(customer.get("keyPoint"))));
        waitFor("the key-customer sign", () -> home.findViewById(R.id.tv_customer_stresscustomer).isShown());
    }

    @Test
    public void aHighSeaCustomerIsClaimedFromItsHub() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class)
                .putExtra("customerId", 205L).putExtra("isHighSea", true).putExtra("collect", true));
        waitFor("the high-sea customer", () -> visibleTexts(home).contains("无锡恒通物流有限公司") && visibleTexts(home).contains("公海详情"));
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabLayout_customer_home_tabBar)).getTabCount());
        assertEquals("已收藏", ((TextView) home.findViewById(R.id.shoucang_submit)).getText().toString());
        home.findViewById(R.id.lingqu_submit).performClick();
        dialog(home, "tag_dialog_fragment_selectlevel").getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the claim", () -> "101".equals(String.valueOf(customer(205).get("userId"))));
        assertEquals("-6", customer(205).get("sourceType"));
        Intent again = waitFor("the hub reopened", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(205L, again.getLongExtra("customerId", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCustomerBackInTheHighSeaShowsItsSaleRecordsAndChangeLog() throws Exception {
        customer(201).put("phase", 0);
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 201L));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        waitFor("the two tabs' records", () -> tabs.getTabCount() == 2 && pageRows(pages).contains("介绍租赁方案")
                && "2\n销售记录".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "2\n变更记录".equals(String.valueOf(tabs.getTabAt(1).getText())));
    }

    /** The rows of the tab lists the pager holds. */
    public static java.util.List<String> pageRows(ViewPager pages) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            texts.addAll(rows((ListView) pages.getChildAt(i)));
        }
        return texts;
    }

    /** The last row of the tab lists the pager holds that shows all the texts, or null. */
    public static android.view.View pageRow(ViewPager pages, String... texts) {
        android.view.View found = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = (ListView) pages.getChildAt(i);
            for (int r = 0; list.getAdapter() != null && r < list.getAdapter().getCount(); r++) {
                android.view.View row = list.getAdapter().getView(r, null, list);
                found = rowTexts(row).containsAll(java.util.Arrays.asList(texts)) ? row : found;
            }
        }
        return found;
    }
}
