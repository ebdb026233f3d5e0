package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferBankListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/orders-seed.json");
    }

    @Test
    public void listsTheValidQuotesAndShowsOneForALeaseTerm() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OfferBankListActivity list = (OfferBankListActivity) openEntry(main, false, R.string.crm_fragment_price);
        ListView rows = waitRows(list.listView, 2);
        settle();
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows(rows).contains("iMac-24"));
        assertFalse(rows(rows).contains("旧款台式机"));
        tapInRow(rows, 0, R.id.rl_return_order_list_item);
        View terms = shadowOf(app).getLatestPopupWindow().getContentView();
        terms.findViewById(R.id.sure_tx).performClick();
        toast("请选择数量");
        terms.findViewById(R.id.add_tx).performClick();
        terms.findViewById(R.id.sure_tx).performClick();
        OfferBnakDetailActivity detail = follow(OfferBnakDetailActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("value_num"));
        waitText(detail, R.id.offerbank_id, "BJ0601");
        waitText(detail, R.id.offerbank_buypey, "6200.0");
        // The prices of the asked term (a 1-year fixed lease) alone.
        assertEquals(Arrays.asList("1150", "1年固定租期   利润参数:正常"), rowTexts(detail.findViewById(R.id.content_layout)));
    }

    @Test
    public void aUsedDevicesTermsOfferOnlyTheRentFreePeriod() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        OfferBankListActivity list = (OfferBankListActivity) openEntry(main, false, R.string.crm_fragment_price);
        ListView rows = waitRows(list.listView, 2);
        settle();
        // The second quote is the used iMac-24 (九成新).
        tapInRow(rows, 1, R.id.rl_return_order_list_item);
        View terms = shadowOf(app).getLatestPopupWindow().getContentView();
        assertFalse(terms.findViewById(R.id.add_tx).isShown());
        assertFalse(terms.findViewById(R.id.end_add_tx).isShown());
        assertTrue(terms.findViewById(R.id.free_add_tx).isShown());
    }

    @Test
    public void searchesByModelOrBySheetNumber() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        OfferBankListActivity list = (OfferBankListActivity) open(new Intent(app, OfferBankListActivity.class));
        ListView rows = waitRows(list.listView, 2);
        tap(list, R.id.ibt_search);
        list.etSearch.setText("iMac-24");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the model found", () -> rows.getAdapter().getCount() == 1 && rows(rows).contains("iMac-24"));
        tap(list, R.id.layout3);
        assertEquals("请输入报价单号", list.etSearch.getHint().toString());
        list.etSearch.setText("BJ0601");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the sheet found", () -> rows.getAdapter().getCount() == 1 && rows(rows).contains("ThinkPad T14"));
    }

    @Test
    public void thePurchasePriceNeedsItsRight() throws Exception {
        loginAs("sales@crm.example", "Demo@2024pass");
        OfferBnakDetailActivity detail = (OfferBnakDetailActivity) open(new Intent(app, OfferBnakDetailActivity.class)
                .putExtra("id", Integer.valueOf(601)).putExtra("value_num", "1").putExtra("free_value_num", "-1")
                .putExtra("end_value_num", "-1"));
        waitText(detail, R.id.offerbank_id, "BJ0601");
        assertFalse("6200.0".equals(((TextView) detail.findViewById(R.id.offerbank_buypey)).getText().toString()));
    }
}
