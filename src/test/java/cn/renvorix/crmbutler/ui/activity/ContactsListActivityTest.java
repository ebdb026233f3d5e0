/*
 * Tests the contacts list: loading it and opening a contact, searching, filtering by an owner from
 * the structure chooser, and hiding the add button from a user without the right. A total-count
 * text follows each query and is used to see when a new load has landed.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsListActivityTest extends ContactsHost {

    @Test
    public void listsTheContactsAndOpensOne() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        List<String> texts = waitFor("the contacts", () -> rows(rows).contains("上海恒通贸易有限公司") ? rows(rows) : null);
        assertTrue(texts.contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).contains("共3条"));
        // Adapter row 1 opens the second contact's detail screen.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_contact_list_item).performClick();
        ContactNewDetailActivity detail = follow(ContactNewDetailActivity.class);
        waitFor("the contact's detail", () -> visibleTexts(detail).contains("王芳"));
        assertTrue(visibleTexts(detail).contains("行政主管"));
        // The search field is shown by its button, typed into through the activity's etSearch
        // field, and searched on the keyboard's search action.
        list.findViewById(R.id.ibt_search).performClick();
        list.etSearch.setText("张");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count falling from three to one marks the search as applied.
        waitFor("the match", () -> visibleTexts(list).contains("共1条"));
        // Names are matched by prefix, as the name text can carry more after the name.
        assertTrue(rows(rows).stream().anyMatch(t -> t.startsWith("张伟")));
    }

    @Test
    public void theOwnerChosenInTheStructureFiltersTheList() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the contacts", () -> rows(rows).contains("杭州云帆科技有限公司"));
        list.findViewById(R.id.tv_title).performClick();
        // Tapping the title starts the structure chooser, read as the next started intent.
        Intent chooser = waitFor("the structure chooser", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(SalesmanStructureChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser answers by starting the list again with the chosen node.
        QueryStructure.Structure owner = new QueryStructure.Structure();
        owner.id = 102L;
        owner.name = "李销售";
        owner.type = 2;
        // The chosen node is passed by hand as a serializable extra; afterwards the title shows
        // the owner's name and the count drops to one.
        list.onNewIntent(new Intent(app, ContactsListActivity.class).putExtra("structure", owner));
        waitFor("the owner's contacts", () -> !rows(rows).contains("上海恒通贸易有限公司") && rows(rows).contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("联系人(李销售)", "共1条")));
    }

    @Test
    public void onlyAUserWithTheAddRightMayAddContacts() throws Exception {
        ContactsListActivity list = openList("sales@crm.example");
        // The sales user's add button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ibt_add).getVisibility());
    }
}
