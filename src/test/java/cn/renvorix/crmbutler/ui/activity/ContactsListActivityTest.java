package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsListActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/p03-seed.json");
    }

    /**
     * Main's CRM tab entry "联系人" opens the list.
     */
    private ContactsListActivity openList() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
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

    @Test
    public void listsTheContactsAndOpensOne() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        List<String> texts = waitFor("the contacts", () -> rows(rows).contains("上海恒通贸易有限公司") ? rows(rows) : null);
        assertTrue(texts.contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).contains("共2条"));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_contact_list_item).performClick();
        ContactNewDetailActivity detail = follow(ContactNewDetailActivity.class);
        waitFor("the contact's detail", () -> visibleTexts(detail).contains("王芳"));
        assertTrue(visibleTexts(detail).contains("行政主管"));
    }

    @Test
    public void theOwnerChosenInTheStructureFiltersTheList() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the contacts", () -> rows(rows).contains("杭州云帆科技有限公司"));
        QueryStructure.Structure owner = new QueryStructure.Structure();
        owner.id = 102L;
        owner.name = "李销售";
        owner.type = 2;
        list.onNewIntent(new Intent(app, ContactsListActivity.class).putExtra("structure", owner));
        waitFor("the owner's contacts", () -> !rows(rows).contains("上海恒通贸易有限公司") && rows(rows).contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).contains("共1条"));
    }
}
