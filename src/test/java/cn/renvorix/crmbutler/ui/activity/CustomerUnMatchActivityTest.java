/*
 * Drives the unmatched-customer screen from start to finish. After logging in, it opens the screen
 * directly by intent and waits for the seeded customers to load. It then runs a search through the
 * IME search action and taps the one match. Last, it checks that the customer home screen was
 * started with that customer's id. Login, opening and row-text helpers come from CustomerTestBase.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerUnMatchActivityTest extends CustomerTestBase {

    @Test
    public void listsAndSearchesTheUnmatchedCustomers() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        CustomerUnMatchActivity unmatched = (CustomerUnMatchActivity) open(new Intent(app, CustomerUnMatchActivity.class));
        ListView rows = unmatched.findViewById(R.id.listView);
        waitFor("the unmatched customers", () -> rows(rows).containsAll(Arrays.asList("嘉兴和悦家居有限公司", "绍兴万丰纺织有限公司")));
        assertTrue(rows(rows).contains("吴女士"));
        unmatched.findViewById(R.id.ibt_search).performClick();
        unmatched.etSearch.setText("绍兴万丰纺织有限公司");
        unmatched.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> rows.getAdapter().getCount() == 1 && rows(rows).contains("绍兴万丰纺织有限公司"));
        // Clicks the item layout inside a freshly built view of row 0, rather than calling
        // performItemClick on the list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_unmatch_item).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerHomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of 0 means a missing extra fails the comparison with 602 instead of passing
        // silently.
        assertEquals(602L, home.getLongExtra("customerId", 0));
    }
}
