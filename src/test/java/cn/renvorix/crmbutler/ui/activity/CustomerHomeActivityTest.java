package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomerHomeActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer(CustomerListActivityTest.SEED);
    }

    /** Logs in and opens the customer as the customer list's row does. */
    CustomerHomeActivity openHome(long customerId) throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", customerId));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        waitFor("the tabs", () -> tabs.getTabCount() == 10 && visibleTexts(home).contains("上海云帆科技有限公司"));
        return home;
    }

    @Test
    public void showsTheCustomerAndItsTabs() throws Exception {
        CustomerHomeActivity home = openHome(201);
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        assertTrue(visibleTexts(home).contains("销售线索"));
        assertTrue(visibleTexts(home).contains("上海市浦东新区世纪大道100号"));
        waitFor("the maintenance badge", () -> "2\n维护记录".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("2\n变更记录", String.valueOf(tabs.getTabAt(9).getText()));
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        waitFor("the maintenance records", () -> pageRows(pages).contains("上门拜访-设备巡检-")
                && pageRows(pages).contains("电话-续租沟通-"));
        assertTrue(!pageRows(pages).contains("杭州青石贸易有限公司"));
        tabs.getTabAt(9).select();
        waitFor("the change log", () -> pageRows(pages).contains("修改了客户地址"));
    }

    /** The rows of the tab lists the pager holds. */
    static java.util.List<String> pageRows(ViewPager pages) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            texts.addAll(rows((ListView) pages.getChildAt(i)));
        }
        return texts;
    }
}
