package cn.renvorix.crmbutler.ui.activity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StockQueryActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/orders-seed.json");
    }

    @Test
    public void aGoodsPageShowsItsStockAndSomeIsLockedForACustomer() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        StockQueryActivity query = (StockQueryActivity) openEntry(main, false, R.string.crm_fragment_querystock);
        WebView mall = webView(query.findViewById(R.id.present_layout));
        assertEquals("https://m.shop.example/wap", mall.getUrl());
        tap(query, R.id.query_tx);
        toast("不是商品页面");

        mall.loadUrl("https://m.shop.example/goods/8801.html");
        tap(query, R.id.query_tx);
        StockResultActivity result = follow(StockResultActivity.class);
        assertTrue(visibleTexts(result).contains("ThinkPad T14 i5/16G/512G"));
        assertTrue(visibleTexts(result).contains("上海仓"));
        assertTrue(visibleTexts(result).contains("15"));
        assertFalse(visibleTexts(result).contains("北京仓"));

        tap(result, R.id.submit_workorder);
        StockLockApplyActivity lock = follow(StockLockApplyActivity.class);
        tap(lock, R.id.tvb_submit);
        toast("请先选择客户!");
        tap(lock, R.id.stock_lock_customer_et);
        ChooseOwnerCustomerActivity choose = follow(ChooseOwnerCustomerActivity.class);
        ListView customers = waitRows(choose.listView, 2);
        customers.performItemClick(customers.getAdapter().getView(1, null, customers), 1, 1);
        assertSame(lock, follow());
        waitText(lock, R.id.stock_lock_customer_phone_et, "13800000001");
        assertEquals("上海启明科技有限公司", ((EditText) lock.findViewById(R.id.stock_lock_customer_et)).getText().toString());
        ((EditText) lock.findViewById(R.id.goods_type_slect_et)).setText("笔记本");
        ((EditText) lock.findViewById(R.id.stock_lock_num_et)).setText("6");
        tap(lock, R.id.tvb_submit);
        toast("输入的数量不可以大于可锁定库存数量");
        ((EditText) lock.findViewById(R.id.stock_lock_num_et)).setText("3");
        tap(lock, R.id.tvb_submit);
        waitFor("the work order number", () -> visibleTexts(lock).contains("提交成功工单号：1"));
        Map<String, Object> stored = server.records("stockLocks").get(0);
        assertEquals("3", stored.get("lockStockNum"));
        assertEquals("8801", stored.get("producId"));
        assertEquals("E501", stored.get("ecmId"));
    }

    private static WebView webView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof WebView) {
                return (WebView) parent.getChildAt(i);
            }
            if (parent.getChildAt(i) instanceof ViewGroup) {
                WebView inner = webView((ViewGroup) parent.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
