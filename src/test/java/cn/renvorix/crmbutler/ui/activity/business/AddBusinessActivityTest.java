package cn.renvorix.crmbutler.ui.activity.business;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivityTest;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintainChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintenanceHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddBusinessActivityTest extends MaintenanceHost {

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void aBusinessOpportunityIsStored() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.customer_home_add_business));
        assertEquals(false, form.findViewById(R.id.tv_modify_contact).isShown());
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.tv_customer, "上海云帆科技");
        pick(form, R.id.tv_contact, "张伟");
        tap(form.findViewById(R.id.tv_maintenance_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        ((EditText) form.findViewById(R.id.et_business_amount)).setText("12");
        tap(form.findViewById(R.id.tv_device_use));
        Activity chooser = follow(MaintainChooseListActivity.class);
        ListView uses = chooser.findViewById(R.id.listview);
        tap(uses.getAdapter().getView(0, null, uses).findViewById(R.id.checkbox));
        tap(uses.getAdapter().getView(1, null, uses).findViewById(R.id.checkbox));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the chosen uses", () -> "办公,设计".equals(((TextView) form.findViewById(R.id.tv_device_use)).getText().toString()));
        ((EditText) form.findViewById(R.id.et_remark)).setText("新办公室");
        String dates = ((TextView) form.findViewById(R.id.tv_order_date)).getText().toString();
        tap(form.findViewById(R.id.tv_submit));

        Map<String, Object> stored = waitFor("the stored opportunity", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("21", stored.get("recordBo.customerId"));
        assertEquals("31", stored.get("recordBo.contactId"));
        assertEquals("2", stored.get("recordBo.maintenanceWay"));
        assertEquals("3", stored.get("recordBo.maintenanceType"));
        assertEquals("12", stored.get("businessBo.needCount"));
        assertEquals("41,42", stored.get("businessBo.devicePurpose"));
        assertEquals("新办公室", stored.get("businessBo.detailedDesc"));

        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 21L));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        waitFor("the hub's tabs", () -> tabs.getTabCount() == 10);
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        waitFor("the record in the hub's maintenance tab", () -> CustomerHomeActivityTest.pageRow(pages, "陈经理", "张伟", "微信-客户业务-"));
        tabs.getTabAt(2).select();
        View row = waitFor("the opportunity in the hub's business tab",
                () -> CustomerHomeActivityTest.pageRow(pages, "商机台数：12台", "添加人：陈经理", "预计下单时间：" + dates));
        tap(row.findViewById(R.id.present_layout));
        Activity detail = follow(BusinessDetailActivity.class);
        List<String> texts = waitFor("the opportunity's detail", () -> visibleTexts(detail).contains("上海云帆科技") ? visibleTexts(detail) : null);
        assertTrue(texts.containsAll(Arrays.asList("张伟", "微信", dates, "12", "办公,设计", "新办公室")));
    }

    @Test
    public void theDetailShowsTheOpportunity() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        Activity detail = open(new Intent(app, BusinessDetailActivity.class).putExtra("extra_business_id", 8L));
        List<String> texts = waitFor("the opportunity", () -> visibleTexts(detail).contains("上海云帆科技") ? visibleTexts(detail) : null);
        assertTrue(texts.contains("微信"));
        assertTrue(texts.contains("2026-12-10至2027-01-10"));
        assertTrue(texts.contains("12"));
        assertTrue(texts.contains("办公"));
        assertTrue(texts.contains("新办公室"));
    }

    @Test
    public void anotherCustomerNeedsItsOwnContact() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.customer_home_add_business));
        pick(form, R.id.tv_customer, "上海云帆科技");
        pick(form, R.id.tv_contact, "张伟");
        pick(form, R.id.tv_customer, "杭州明远贸易");
        tap(form.findViewById(R.id.tv_maintenance_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        ((EditText) form.findViewById(R.id.et_business_amount)).setText("3");
        tap(form.findViewById(R.id.tv_device_use));
        Activity chooser = follow(MaintainChooseListActivity.class);
        ListView uses = chooser.findViewById(R.id.listview);
        tap(uses.getAdapter().getView(0, null, uses).findViewById(R.id.checkbox));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the chosen use", () -> "办公".equals(((TextView) form.findViewById(R.id.tv_device_use)).getText().toString()));
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_contact, "李娜");
        tap(form.findViewById(R.id.tv_submit));
        Map<String, Object> stored = waitFor("the stored opportunity", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("22", stored.get("recordBo.customerId"));
        assertEquals("32", stored.get("recordBo.contactId"));
    }
}
