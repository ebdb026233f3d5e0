package cn.renvorix.crmbutler.ui.activity;

import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class InvoiceListActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/orders-seed.json");
    }

    @Test
    public void listsTheInvoiceApplicationsAndShowsOne() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        InvoiceListActivity list = (InvoiceListActivity) openEntry(main, true, R.string.work_fragment_invoice_management);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("待审核"));
        assertTrue(rows(rows).contains("杭州远景贸易有限公司"));
        tapInRow(rows, 0, R.id.ll_customer_list_item);
        InvoiceListDetailActivity detail = follow(InvoiceListDetailActivity.class);
        waitText(detail, R.id.invoice_express_num_tx, "SF2002");
        waitText(detail, R.id.invoice_apply_money_tx, "3000.0");
        assertTrue(((android.view.ViewGroup) detail.findViewById(R.id.invoice_info_layout)).getChildCount() > 0);
        // 上海一部 narrows the list to its own and 上海一部一组's applications.
        tap(detail, R.id.ibt_back);
        tap(list, R.id.tv_title);
        ListView top = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the departments", () -> rows(top).contains("上海一部"));
        top.performItemClick(null, rows(top).indexOf("上海一部"), 0);
        ListView sub = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the sub-department", () -> rows(sub).contains("上海一部一组"));
        sub.performItemClick(null, 0, 0);
        assertSame(list, follow());
        waitFor("the department's applications", () -> rows(rows).contains("杭州远景贸易有限公司") && !rows(rows).contains("上海启明科技有限公司"));
    }
}
