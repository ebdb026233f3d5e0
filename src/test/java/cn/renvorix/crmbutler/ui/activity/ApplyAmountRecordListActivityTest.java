package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.QueryMessageProfile;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApplyAmountRecordListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void listsFindsAndShowsTheAmountPlans() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        ApplyAmountRecordListActivity list = (ApplyAmountRecordListActivity) openEntry(main, true, R.string.work_fragment_amout_record);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("上海启明科技有限公司"));
        tap(list, R.id.ibt_search);
        list.etSearch.setText("杭州远景");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the one found", () -> rows.getAdapter().getCount() == 1 && rows(rows).contains("杭州远景贸易有限公司"));
        tapInRow(rows, 0, R.id.ll_customer_list_item);
        ApplyAmountRecordDetailActivity detail = follow(ApplyAmountRecordDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("补充流水"));
        assertTrue(visibleTexts(detail).contains("2026-11-28"));
    }

    @Test
    public void listsAndShowsTheSupplementCredits() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        SupplementCreditRecordListActivity list = (SupplementCreditRecordListActivity) openEntry(main, true,
                R.string.work_fragment_supplement_credit_record);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("已通过"));
        assertTrue(rows(rows).contains("客户上传"));
        tapInRow(rows, 0, R.id.ll_customer_list_item);
        SupplementCreditRecordDetailActivity detail = follow(SupplementCreditRecordDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("王启明"));
        assertTrue(visibleTexts(detail).contains("股东信息"));
    }

    @Test
    public void theLogDetailAsksForTheLogItWasGiven() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        open(new Intent(app, CreditLogDetailActivity.class).putExtra("logId", 99L));
        toast("记录不存在");
    }

    @Test
    public void theDelayMessageShowsAndCloses() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        QueryMessageProfile.MessageProfile message = new QueryMessageProfile.MessageProfile();
        message.content = "上海启明科技有限公司的授信将于12月31日到期";
        CreditDelayActivity delay = (CreditDelayActivity) open(new Intent(app, CreditDelayActivity.class)
                .putExtra("MessageProfile", message));
        assertTrue(visibleTexts(delay).contains(message.content));
        assertFalse(delay.isFinishing());
        tap(delay, R.id.bt_activity_credit_delay_actionDelay);
        assertTrue(delay.isFinishing());
    }
}
