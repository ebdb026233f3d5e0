package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CreditApplyListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void listsTheApplicationsAndUsesTheInstantAmount() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        CreditApplyListActivity list = (CreditApplyListActivity) openEntry(main, true, R.string.work_fragment_shouxin);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("上海启明科技有限公司"));
        assertTrue(rows(rows).contains("杭州远景贸易有限公司"));
        tapInRow(rows, 0, R.id.ll_credit_apply_list_item);
        CreditApplyDetailActivity detail = follow(CreditApplyDetailActivity.class);
        waitText(detail, R.id.tv_credit_second_creditAmount, "30000.0(还未使用)");
        assertTrue(visibleTexts(detail).contains("王启明"));
        detail.findViewById(R.id.second_batch_tx).performClick();
        inDialog(R.id.bt_ok).performClick();
        waitText(detail, R.id.tv_credit_second_creditAmount, "30000.0(已选择使用)");
        // Reopened, the application keeps the amount as used and no longer offers it.
        click(detail, R.id.ibt_back);
        tapInRow(rows, 0, R.id.ll_credit_apply_list_item);
        CreditApplyDetailActivity again = follow(CreditApplyDetailActivity.class);
        waitText(again, R.id.tv_credit_second_creditAmount, "30000.0(已选择使用)");
        assertEquals(View.GONE, again.findViewById(R.id.second_batch_tx).getVisibility());
        // An amount of 0 explains itself in a dialog that only informs.
        click(again, R.id.ibt_back);
        tapInRow(rows, 1, R.id.ll_credit_apply_list_item);
        CreditApplyDetailActivity none = follow(CreditApplyDetailActivity.class);
        waitText(none, R.id.tv_credit_second_creditAmount, "0.0");
        none.findViewById(R.id.tv_credit_second_creditAmount).performClick();
        assertEquals("成立不满一年", ((TextView) inDialog(R.id.content_tx)).getText().toString());
        assertTrue(inDialog(R.id.bt_ok).isShown());
        assertFalse(inDialog(R.id.bt_cancel).isShown());
    }

    @Test
    public void theInstantAmountNeedsItsRights() throws Exception {
        loginAs("sales@crm.example", "Demo@2024pass");
        CreditApplyDetailActivity detail = (CreditApplyDetailActivity) open(new Intent(app, CreditApplyDetailActivity.class)
                .putExtra("applyId", 11L));
        waitText(detail, R.id.tv_credit_second_creditAmount, "30000.0(还未使用)");
        assertEquals(View.GONE, detail.findViewById(R.id.batch_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.second_batch_tx).getVisibility());
    }
}
