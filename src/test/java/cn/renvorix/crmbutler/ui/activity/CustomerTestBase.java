package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;

import org.junit.Before;

import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer tests: the stand-in with the customers seed, and the steps the customer screens share.
 */
public abstract class CustomerTestBase extends AppHost {
    protected static final String SEED = "src/test/resources/customers-seed.json";

    @Before
    public void startWithSeed() throws Exception {
        startServer(SEED);
    }

    /** A customer record of the stand-in. */
    protected Map<String, Object> customer(long id) {
        return server.records("customers").stream().filter(c -> c.get("id").equals(id)).findFirst().get();
    }

    /** The Main screen that openHome logged in to. */
    protected MainActivity main;

    /** Logs in and opens the customer as the customer list's row does. */
    protected CustomerHomeActivity openHome(long customerId) throws Exception {
        main = loginAs("manager@crm.example", "Demo@2024pass");
        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", customerId));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        String name = String.valueOf(customer(customerId).get("name"));
        waitFor("the tabs", () -> tabs.getTabCount() == 10 && visibleTexts(home).contains(name));
        return home;
    }

    /** Opens the duplicate check (查重) from Main's CRM tab and searches the name; the screen once a row shows it. */
    protected CustomerCheckDuplicationActivity checkDuplicates(MainActivity main, String name) throws Exception {
        tap(main, R.id.crm_costomer_find_tx);
        CustomerCheckDuplicationActivity check = follow(CustomerCheckDuplicationActivity.class);
        check.etSearch.setText(name);
        check.findViewById(R.id.ibt_search).performClick();
        ListView rows = check.findViewById(R.id.listView);
        waitFor("the match", () -> rows(rows).stream().anyMatch(row -> row.contains(name)));
        return check;
    }

    /** The duplicate check's first row. */
    protected static android.view.View row(CustomerCheckDuplicationActivity check) {
        ListView rows = check.findViewById(R.id.listView);
        return rows.getAdapter().getView(0, null, rows);
    }

    /** Opens the customer hub's "+" menu and taps the entry. */
    protected static void chooseFromAddMenu(CustomerHomeActivity home, int entry) {
        home.findViewById(R.id.ibt_add).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.pop_list);
        int position = rows(items).indexOf(home.getString(entry));
        assertTrue(home.getString(entry) + " in " + rows(items), position >= 0);
        tap(items, position);
    }

    protected static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A dialog fragment the screen shows under the tag, once its views are made. */
    protected DialogFragment dialog(FragmentActivity screen, String tag) throws InterruptedException {
        return waitFor(tag, () -> {
            DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null ? shown : null;
        });
    }
}
