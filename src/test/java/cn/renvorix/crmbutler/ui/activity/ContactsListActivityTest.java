package cn.renvorix.crmbutler.ui.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ContactsListActivityTest extends ContactsHost {

    @Test
    public void listsTheContactsAndOpensOne() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        List<String> texts = waitFor("the contacts", () -> rows(rows).contains("上海恒通贸易有限公司") ? rows(rows) : null);
        assertTrue(texts.contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).contains("共3条"));
        // 李销售's 王芳: her number shows once asked, in her row and her detail, and again after an edit that adds none.
        TextView number = rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_contact_list_item_callphoneone);
        assertEquals("点击查看", number.getText().toString());
        tap(number);
        waitFor("her number in her row", () -> rowTexts(rows.getAdapter().getView(1, null, rows)).contains("13700137000"));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_contact_list_item).performClick();
        ContactNewDetailActivity detail = follow(ContactNewDetailActivity.class);
        waitFor("the contact's detail", () -> visibleTexts(detail).contains("王芳"));
        assertTrue(visibleTexts(detail).contains("行政主管"));
        reveal(detail);
        tap(detail, R.id.tvb_submit);
        AddNewContactActivity edit = follow(AddNewContactActivity.class);
        waitFor("the form", () -> edit.findViewById(R.id.et_add_edit_contact_department));
        tap(edit, R.id.save_crmsystem);
        toast("修改成功!");
        reveal(detail);
        list.findViewById(R.id.ibt_search).performClick();
        list.etSearch.setText("张");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> visibleTexts(list).contains("共1条"));
        assertTrue(rows(rows).stream().anyMatch(t -> t.startsWith("张伟")));
    }

    /** Taps the detail's hidden number and waits for it to show. */
    private void reveal(ContactNewDetailActivity detail) throws InterruptedException {
        TextView phone = waitFor("the hidden number", () -> {
            TextView shown = detail.findViewById(R.id.et_add_edit_contact_phone);
            return shown != null && "点击查看".equals(shown.getText().toString()) ? shown : null;
        });
        tap(phone);
        waitFor("her number in her detail", () -> "13700137000".equals(phone.getText().toString()));
    }

    @Test
    public void theOwnerOrDepartmentChosenInTheStructureFiltersTheList() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the contacts", () -> rows(rows).contains("杭州云帆科技有限公司"));
        list.findViewById(R.id.tv_title).performClick();
        ListView top = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the departments", () -> rows(top).contains("上海一部"));
        top.performItemClick(null, rows(top).indexOf("上海一部"), 0);
        ListView owners = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the owners", () -> rows(owners).contains("李销售"));
        owners.performItemClick(null, rows(owners).indexOf("李销售"), 0);
        // The chooser answers by starting the list's class again with the chosen node.
        assertSame(list, follow());
        waitFor("the owner's contacts", () -> !rows(rows).contains("上海恒通贸易有限公司") && rows(rows).contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("联系人(李销售)", "共1条")));
        list.findViewById(R.id.tv_title).performClick();
        ListView again = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the departments", () -> rows(again).contains("上海一部"));
        again.performItemClick(null, rows(again).indexOf("上海一部"), 0);
        ListView department = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the department", () -> rows(department).contains("李销售"));
        department.performItemClick(null, 0, 0);
        assertSame(list, follow());
        waitFor("the department's title", () -> visibleTexts(list).contains("联系人(上海一部)"));
        settle();
        // The title changes at once; the reload empties the list until the department's answer comes.
        waitFor("the department's contacts", () -> rows(rows).contains("杭州云帆科技有限公司"));
        assertTrue(visibleTexts(list).contains("共1条"));
        assertEquals(Arrays.asList("杭州云帆科技有限公司"), rows(rows).stream().filter(t -> t.endsWith("有限公司")).collect(Collectors.toList()));
        // The centre covers the contacts of the departments under it.
        list.findViewById(R.id.tv_title).performClick();
        ListView centre = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the centre", () -> rows(centre).contains("华东销售中心"));
        centre.performItemClick(null, 0, 0);
        assertSame(list, follow());
        waitFor("the centre's contacts", () -> visibleTexts(list).containsAll(Arrays.asList("联系人(华东销售中心)", "共3条")));
    }

    @Test
    public void onlyAUserWithTheAddRightMayAddContacts() throws Exception {
        ContactsListActivity list = openList("sales@crm.example");
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ibt_add).getVisibility());
    }
}
