package cn.renvorix.crmbutler.ui.activity;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/orders-seed.json");
    }

    @Test
    public void anOrderShowsItsDetailTheDecryptedPhoneAndItsParcel() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OrderListActivity list = (OrderListActivity) openEntry(main, false, R.string.order_list_title);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("已发货"));
        assertTrue(rows(rows).contains("杭州远景贸易有限公司"));
        tapInRow(rows, 0, R.id.rl_order_list_item);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitText(detail, R.id.tv_order_detail_no, "DD20261201001");
        waitText(detail, R.id.tv_order_detail_leaseType, "长租");
        waitText(detail, R.id.tv_order_detail_getphone, app.getString(R.string.click_look_tx));
        tap(detail, R.id.tv_order_detail_getphone);
        waitText(detail, R.id.tv_order_detail_getphone, "13800000001");

        ViewGroup parcels = detail.findViewById(R.id.express_layout);
        assertEquals(1, parcels.getChildCount());
        parcels.getChildAt(0).findViewById(R.id.look_express).performClick();
        ExpressListActivity express = follow(ExpressListActivity.class);
        assertTrue(visibleTexts(express).contains("顺丰:SF1001"));
        ListView log = waitRows(express.findViewById(R.id.listView), 2);
        assertTrue(rows(log).contains("已签收"));
    }

    @Test
    public void aParcelWithoutATrackingNumberOpensWithNoLog() throws Exception {
        server.records("orders").get(0).put("deliveryTypeList", new java.util.ArrayList<>(java.util.Arrays.asList("顺丰:")));
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OrderListActivity list = (OrderListActivity) openEntry(main, false, R.string.order_list_title);
        ListView rows = waitRows(list.listView, 2);
        tapInRow(rows, 0, R.id.rl_order_list_item);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitText(detail, R.id.tv_order_detail_no, "DD20261201001");
        ((ViewGroup) detail.findViewById(R.id.express_layout)).getChildAt(0).findViewById(R.id.look_express).performClick();
        ExpressListActivity express = follow(ExpressListActivity.class);
        settle();
        assertTrue(visibleTexts(express).contains("顺丰:"));
        assertEquals(0, ((ListView) express.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void theFilterIsBuiltWhenTheServerHasNoOrderTypes() throws Exception {
        server.records("orderOptions").get(0).put("orderTypeList", new java.util.ArrayList<>());
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OrderListActivity list = (OrderListActivity) openEntry(main, false, R.string.order_list_title);
        waitRows(list.listView, 2);
        CheckListFilterTabView filter = ReflectionHelpers.getField(list, "filterTabView");
        ListView groups = filter.findViewById(R.id.lv_customer_list_filter_left);
        waitFor("the filter groups", () -> groups.getAdapter().getCount() == 4);
    }

    @Test
    public void aReturnOrderShowsItsDetail() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        ReturnOrderListActivity list = (ReturnOrderListActivity) openEntry(main, false, R.string.return_order_list_title);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("提前退租"));
        tap(list, R.id.ibt_search);
        list.etSearch.setText("上海启明");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the one found", () -> rows.getAdapter().getCount() == 1 && rows(rows).contains("上海启明科技有限公司"));
        tapInRow(rows, 0, R.id.rl_return_order_list_item);
        ReturnOrderDetailActivity detail = follow(ReturnOrderDetailActivity.class);
        waitFor("the detail", () -> visibleTexts(detail).contains("ERP9001"));
        assertTrue(visibleTexts(detail).contains("ThinkPad X1"));
    }
}
