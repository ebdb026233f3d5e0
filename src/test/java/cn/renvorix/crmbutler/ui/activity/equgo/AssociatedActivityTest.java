package cn.renvorix.crmbutler.ui.activity.equgo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.ChooseOrderFormCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.CreditOrdersHost;
import cn.renvorix.crmbutler.ui.activity.easyshopping.ShoppingRelationRecordActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AssociatedActivityTest extends CreditOrdersHost {

    private ShoppingRelationRecordActivity list;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
        loginAs("manager@crm.example", "Demo@2024pass");
        list = (ShoppingRelationRecordActivity) open(new Intent(app, ShoppingRelationRecordActivity.class));
        waitRows(list.listView, 2);
    }

    @Test
    public void bindsACustomerAndGoesOnToApplyForCredit() throws Exception {
        tap(list, R.id.time_search);
        AssociatedActivity bind = follow(AssociatedActivity.class);
        ((EditText) bind.findViewById(R.id.et_register_phone)).setText("1370000000");
        tap(bind, R.id.tv_submit);
        toast("请输入正确的手机号格式");
        ((EditText) bind.findViewById(R.id.et_register_phone)).setText("13700000003");
        ((EditText) bind.findViewById(R.id.et_register_name)).setText("周新");
        tap(bind, R.id.tv_associated_company);
        ChooseOrderFormCustomerActivity customers = follow(ChooseOrderFormCustomerActivity.class);
        ListView rows = waitRows(customers.listView, 2);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("苏州新程电子有限公司".equals(((QueryCustomerBrief.CustomerProfile) rows.getAdapter().getItem(i)).name)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        assertSame(bind, follow());
        tap(bind, R.id.tv_submit);
        waitFor("the bound prompt", () -> visibleTexts(bind).contains("关联成功，立即前往申请消费额度～"));
        Map<String, Object> bound = server.records("equgoCustomers").get(2);
        assertEquals("503", bound.get("customerId"));
        assertEquals("周新", bound.get("contactName"));
        inDialog(R.id.bt_ok).performClick();
        ApplyCreditActivity apply = follow(ApplyCreditActivity.class);
        assertEquals(63L, apply.getIntent().getLongExtra("extra_bind_id", 0));
        assertTrue(visibleTexts(apply).contains("13700000003"));
    }

    @Test
    public void appliesForConsumerCredit() throws Exception {
        tapInRow(list.listView, 0, R.id.tv_apply_consumption);
        ApplyCreditActivity apply = follow(ApplyCreditActivity.class);
        assertTrue(visibleTexts(apply).contains("5000.0"));
        ((EditText) apply.findViewById(R.id.et_apply_quota)).setText("8000");
        tap(apply, R.id.tv_submit);
        toast("请输入申请理由");
        tap(apply, R.id.tv_apply_reason);
        RecyclerView reasons = waitFor("the reasons", () -> {
            RecyclerView r = (RecyclerView) inDialog(R.id.recycler_view);
            return r != null && r.getChildCount() == 2 ? r : null;
        });
        reasons.getChildAt(1).findViewById(R.id.tv_type).performClick();
        waitText(apply, R.id.tv_apply_reason, "采购设备");
        ((EditText) apply.findViewById(R.id.et_remark)).setText("采购收银设备");
        tap(apply, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> stored = server.records("equgoCreditApplies").get(0);
        assertEquals("8000", stored.get("applyQuota"));
        assertEquals("2", stored.get("applyReason"));
        assertEquals("61", stored.get("bindId"));
    }

    @Test
    public void theCustomerDetailShowsBehaviourAndQuotaChanges() throws Exception {
        tapInRow(list.listView, 0, R.id.tv_list_item_name);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the records", () -> visibleTexts(detail).contains("登录商城") && visibleTexts(detail).contains("额度申请"));
        assertTrue(visibleTexts(detail).contains("注册手机号：13800000001"));
    }
}
