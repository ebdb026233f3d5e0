package cn.renvorix.crmbutler.ui.activity.surrender;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivityTest;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintainChooseRecycleViewActivity;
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

public class SurrenderPredictionActivityTest extends MaintenanceHost {

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void aLeaseReturnForecastIsStored() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.customer_home_add_backrent_forecast));
        pick(form, R.id.tv_customer, "杭州明远贸易");
        pick(form, R.id.tv_contact, "李娜");
        tap(form.findViewById(R.id.tv_maintenance_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_visit));
        ((EditText) form.findViewById(R.id.et_surrender_amount)).setText("0");
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("商机台数至少为1台", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_surrender_amount)).setText("5");

        tap(form.findViewById(R.id.tv_surrender_reason));
        Activity chooser = follow(MaintainChooseRecycleViewActivity.class);
        ListView reasons = chooser.findViewById(R.id.listview);
        assertEquals(2, reasons.getAdapter().getCount());
        tap(reasons.getAdapter().getView(1, null, reasons).findViewById(ViewIds.cb));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the reason", () -> "公司搬迁".equals(((TextView) form.findViewById(R.id.tv_surrender_reason)).getText().toString()));
        ((EditText) form.findViewById(R.id.et_remark)).setText("整体迁往苏州");
        String dates = ((TextView) form.findViewById(R.id.tv_surrender_date)).getText().toString();
        tap(form.findViewById(R.id.tv_submit));

        Map<String, Object> stored = waitFor("the stored forecast", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("22", stored.get("recordBo.customerId"));
        assertEquals("32", stored.get("recordBo.contactId"));
        assertEquals("3", stored.get("recordBo.maintenanceWay"));
        assertEquals("4", stored.get("recordBo.maintenanceType"));
        assertEquals("5", stored.get("leasebackRecordBo.leasebackNum"));
        assertEquals("52", stored.get("leasebackRecordBo.leasebackResonType"));
        assertEquals("整体迁往苏州", stored.get("leasebackRecordBo.leasebackDesc"));
        // The form's answer, after the stored record, posts the event that would load a hub opened before it a second time.
        waitFor("the form to close", form::isFinishing);

        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 22L));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        waitFor("the hub's tabs", () -> tabs.getTabCount() == 10);
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        waitFor("the record in the hub's maintenance tab", () -> CustomerHomeActivityTest.pageRow(pages, "陈经理", "李娜", "上门拜访-客户回租-"));
        tabs.getTabAt(3).select();
        View row = waitFor("the forecast in the hub's lease-return tab",
                () -> CustomerHomeActivityTest.pageRow(pages, "预测退租：5台", "添加人：陈经理", "预计退租时间：" + dates));
        tap(row.findViewById(R.id.present_layout));
        Activity detail = follow(SurrenderPredictionDetailActivity.class);
        List<String> texts = waitFor("the forecast's detail", () -> visibleTexts(detail).contains("杭州明远贸易") ? visibleTexts(detail) : null);
        assertTrue(texts.containsAll(Arrays.asList("李娜", "上门拜访", dates, "5", "公司搬迁", "整体迁往苏州")));
    }

    @Test
    public void anotherCustomerDropsTheContactChosenBefore() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.customer_home_add_backrent_forecast));
        pick(form, R.id.tv_customer, "杭州明远贸易");
        pick(form, R.id.tv_contact, "李娜");
        pick(form, R.id.tv_customer, "上海云帆科技");
        tap(form.findViewById(R.id.tv_maintenance_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_visit));
        ((EditText) form.findViewById(R.id.et_surrender_amount)).setText("5");
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.records("maintenanceRecords").size());
    }

    @Test
    public void theDetailShowsTheForecast() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        Activity detail = open(new Intent(app, SurrenderPredictionDetailActivity.class).putExtra("extra_business_id", 9L));
        List<String> texts = waitFor("the forecast", () -> visibleTexts(detail).contains("杭州明远贸易") ? visibleTexts(detail) : null);
        assertTrue(texts.contains("上门拜访"));
        assertTrue(texts.contains("2027-01-01至2027-02-01"));
        assertTrue(texts.contains("5"));
        assertTrue(texts.contains("项目结束"));
        assertTrue(texts.contains("项目收尾"));
    }
}
