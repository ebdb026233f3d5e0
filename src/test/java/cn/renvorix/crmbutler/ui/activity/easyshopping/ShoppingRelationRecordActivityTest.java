package cn.renvorix.crmbutler.ui.activity.easyshopping;

import android.content.Intent;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CreditOrdersHost;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingRelationRecordActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void listsTheBoundCustomersAndUnbindsOne() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        // As CrmFragment's EquGo entry starts it.
        ShoppingRelationRecordActivity list = (ShoppingRelationRecordActivity) open(new Intent(app, ShoppingRelationRecordActivity.class));
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("注册手机号:13900000002"));
        tapInRow(rows, 1, R.id.tv_list_item_status);
        inDialog(R.id.bt_ok).performClick();
        waitFor("the list without it", () -> rows.getAdapter().getCount() == 1);
        assertEquals(1, server.records("equgoCustomers").size());
        assertTrue(rows(rows).contains("上海启明科技有限公司"));
    }
}
