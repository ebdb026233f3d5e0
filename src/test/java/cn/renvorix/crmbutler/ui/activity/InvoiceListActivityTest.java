/*
 * Checks the invoice-application list using a server started from the p10 seed. A manager opens
 * the list through the work tab's invoice entry and sees two rows with their status and customer
 * text. Tapping the first row opens the detail screen. The test checks that the detail screen's
 * express number and amount come from the server and that its invoice info section has child
 * views.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class InvoiceListActivityTest extends PartHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/p10-seed.json");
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
    }
}
