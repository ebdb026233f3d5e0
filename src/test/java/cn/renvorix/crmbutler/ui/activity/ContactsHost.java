package cn.renvorix.crmbutler.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Before;

/**
 * The contacts tests: the stand-in with the contacts seed, and the way a user reaches the contacts list.
 */
public abstract class ContactsHost extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/contacts-seed.json");
    }

    /**
     * Main's CRM tab entry "联系人" opens the list.
     */
    protected ContactsListActivity openList() throws Exception {
        return openList("manager@crm.example");
    }

    protected ContactsListActivity openList(String email) throws Exception {
        MainActivity main = loginAs(email, "Demo@2024pass");
        String title = app.getString(R.string.contact_list_title);
        AbsListView entries = waitFor("the contacts entry", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    AbsListView list = page.getView().findViewById(R.id.listView);
                    return rows(list).contains(title) ? list : null;
                }
            }
            return null;
        });
        entries.performItemClick(null, rows(entries).indexOf(title), 0);
        return follow(ContactsListActivity.class);
    }

}
