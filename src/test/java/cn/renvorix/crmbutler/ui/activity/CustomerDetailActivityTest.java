package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CustomerDetailActivityTest extends CustomerTestBase {

    private CustomerDetailActivity openDetail(long customerId) throws Exception {
        CustomerHomeActivity home = openHome(customerId);
        home.findViewById(R.id.rl_customer_home_head).performClick();
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the detail", () -> visibleTexts(detail).contains(String.valueOf(customer(customerId).get("address"))));
        return detail;
    }

    @Test
    public void showsTheBasicInfoWithTheOwnersCallRules() throws Exception {
        CustomerDetailActivity detail = openDetail(201);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("上海市 - 上海市"));
        assertTrue(texts.contains("潜在客户"));
        assertTrue(texts.contains("电话开发"));
        TextView phone = detail.findViewById(R.id.tv_company_detail_main_phone);
        waitFor("the masked number", () -> phone.getText().toString().startsWith("138****5678"));
        assertTrue(detail.findViewById(R.id.tvb_customer_detail_edit).isShown());
    }

    @Test
    public void anotherOwnersPhoneIsDecryptedOnTap() throws Exception {
        CustomerDetailActivity detail = openDetail(203);
        TextView phone = detail.findViewById(R.id.tv_company_detail_main_phone);
        assertEquals("点击查看", phone.getText().toString());
        phone.performClick();
        waitFor("the number", () -> "13912345678".equals(phone.getText().toString()));
    }

    @Test
    public void aCustomerReturnedToTheHighSeaOpensWithItsDetail() throws Exception {
        // A return to the high sea (unbindFollower) leaves the customer with owner id 0 and no owner name.
        Map<String, Object> returned = customer(205);
        returned.put("userId", 0);
        returned.put("userName", "");
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 205L));
        waitFor("the customer", () -> visibleTexts(home).contains("无锡恒通物流有限公司"));
        settle();
        assertFalse(home.isFinishing());
        home.findViewById(R.id.rl_customer_home_head).performClick();
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the detail", () -> visibleTexts(detail).contains("无锡恒通物流有限公司"));
        settle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aHighSeaCustomerClaimedMeanwhileOpensItsHome() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 204L));
        waitFor("the customer", () -> visibleTexts(home).contains("南京启明软件有限公司"));
        // another user claims the high-sea customer
        customer(204).put("userId", 102L);
        home.findViewById(R.id.rl_customer_home_head).performClick();
        follow(CustomerDetailActivity.class);
        assertEquals(204L, follow(CustomerHomeActivity.class).getIntent().getLongExtra("customerId", -1));
    }
}
