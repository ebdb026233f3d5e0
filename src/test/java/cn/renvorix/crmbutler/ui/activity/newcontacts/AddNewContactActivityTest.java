package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.ContactsHost;
import cn.renvorix.crmbutler.ui.activity.ContactsListActivity;
import cn.renvorix.crmbutler.ui.activity.NewChooseCustomerActivity;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddNewContactActivityTest extends ContactsHost {

    /**
     * The list's add button opens the form; the form is shown once the options have come.
     */
    private AddNewContactActivity openForm() throws Exception {
        ContactsListActivity list = openList();
        tap(list, R.id.ibt_add);
        AddNewContactActivity add = follow(AddNewContactActivity.class);
        waitFor("the form", () -> add.findViewById(R.id.et_add_edit_contact_name));
        return add;
    }

    /**
     * Taps the customer field and the customer's row on the customer picker it opens.
     */
    private void chooseCustomer(AddNewContactActivity add, String name) throws Exception {
        tap(add, R.id.et_add_edit_contact_customer);
        ListView rows = follow(NewChooseCustomerActivity.class).listView;
        int at = waitFor("the customer " + name, () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (name.equals(((QueryCustomerBrief.CustomerProfile) rows.getAdapter().getItem(i)).name)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        waitFor("the customer on the form", () -> name.equals(text(add, R.id.et_add_edit_contact_customer)));
    }

    /**
     * Opens the contact's detail from its row in the list, as the user does.
     */
    private ContactNewDetailActivity openDetail(ListView rows, String name) throws Exception {
        int at = waitFor("the row of " + name, () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (name.equals(((QueryContactsProfile.ContactsProfile) rows.getAdapter().getItem(i)).name)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        rows.getAdapter().getView(at, null, rows).findViewById(R.id.rl_contact_list_item).performClick();
        return follow(ContactNewDetailActivity.class);
    }

    /**
     * Picks a row of the open bottom list (BottomDialogFragment).
     */
    private void choose(int row) throws InterruptedException {
        waitFor("the bottom list", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? (ListView) dialog.findViewById(R.id.listview) : null;
        }).performItemClick(null, row, 0);
    }

    private void addPhone(AddNewContactActivity add, String phone) {
        tap(add, R.id.et_add_edit_contact_phone);
        type(add, R.id.et_add_edit_contact_type_item_value, phone);
    }

    private String saveAndToast(AddNewContactActivity add) throws InterruptedException {
        ShadowToast.reset();
        tap(add, R.id.save_crmsystem);
        return waitFor("a toast", ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void createsAContactAndReturnsToTheList() throws Exception {
        AddNewContactActivity add = openForm();
        assertTrue(visibleTexts(add).contains("新增联系人"));
        type(add, R.id.et_add_edit_contact_name, "赵磊");
        chooseCustomer(add, "上海恒通贸易有限公司");
        addPhone(add, "13800138000");
        tap(add, R.id.et_add_edit_contact_phone);
        ViewGroup phones = add.findViewById(R.id.ll_add_edit_contact_type_group);
        ((TextView) phones.getChildAt(phones.getChildCount() - 1).findViewById(R.id.et_add_edit_contact_type_item_value)).setText("13900139000");
        tap(add, R.id.et_add_edit_contact_gender);
        choose(0);
        assertEquals("男", ((TextView) add.findViewById(R.id.et_add_edit_contact_gender)).getText().toString());

        assertEquals("创建成功!", saveAndToast(add));
        Map<String, Object> created = server.records("contacts").get(3);
        assertEquals("赵磊", created.get("name"));
        assertEquals("501", created.get("customerId"));
        assertEquals("13800138000,13900139000,", created.get("phoneListStr"));
        assertEquals("1", created.get("gender"));
        ContactsListActivity list = follow(ContactsListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the new contact in the list", () -> rows(rows).stream().anyMatch(row -> row.startsWith("赵磊")));
        ListView times = ((SingleTabView) ReflectionHelpers.getField(list, "timeTab")).findViewById(R.id.listView);
        assertEquals("今天", rows(times).get(1));
        times.getAdapter().getView(1, null, times).performClick();
        waitFor("today's contacts", () -> visibleTexts(list).contains("共1条"));
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) row.findViewById(R.id.tv_contact_list_item_name)).getText().toString().startsWith("赵磊"));
        assertEquals("上海恒通贸易有限公司", ((TextView) row.findViewById(R.id.tv_contact_list_item_customer)).getText().toString());
        assertTrue(rowTexts(row).containsAll(Arrays.asList("13800138000", "13900139000")));
        tap(row.findViewById(R.id.ibt_contact_list_item_call));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone_tx));
        assertEquals(Arrays.asList("13800138000", "13900139000"), rows(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()));
        ShadowDialog.getLatestDialog().dismiss();
        ContactNewDetailActivity detail = openDetail(rows, "赵磊");
        waitFor("the detail", () -> visibleTexts(detail).containsAll(Arrays.asList("赵磊", "上海恒通贸易有限公司", "男", "13800138000,13900139000")));
    }

    @Test
    public void theFormChecksPhoneAndNameAsTheCustomerRequires() throws Exception {
        AddNewContactActivity add = openForm();
        assertEquals("关联客户不能为空", saveAndToast(add));
        type(add, R.id.et_add_edit_contact_name, "经理");
        chooseCustomer(add, "上海恒通贸易有限公司");
        assertEquals("联系电话不能为空", saveAndToast(add));
        addPhone(add, "1380013800a");
        assertEquals("联系电话格式不正确", saveAndToast(add));
        type(add, R.id.et_add_edit_contact_type_item_value, "13800138000");
        assertEquals("联系人名称格式不正确，无法新建", saveAndToast(add));
        assertEquals(3, server.records("contacts").size());

        // A scene-sale customer's contact needs no phone.
        tap(add, R.id.ibt_add_edit_contact_type_item_button);
        type(add, R.id.et_add_edit_contact_name, "孙丽");
        chooseCustomer(add, "杭州云帆科技有限公司");
        assertEquals("创建成功!", saveAndToast(add));
        assertEquals("孙丽", server.records("contacts").get(3).get("name"));
    }

    @Test
    public void theTypePickerReturnsTheTypeWithItsInvalidReason() throws Exception {
        AddNewContactActivity add = openForm();
        tap(add, R.id.et_add_edit_contact_saletype);
        ConcatsTypeChooseActivity types = follow(ConcatsTypeChooseActivity.class);
        ListView rows = types.findViewById(R.id.lv_common_choose_listview);
        assertEquals(Arrays.asList("销售对接人", "无效对接人"), rows(rows));
        rows.performItemClick(null, 1, 0);
        choose(0);
        assertTrue(types.isFinishing());
        waitFor("the chosen type", () -> "无效对接人-已离职".equals(
                ((TextView) add.findViewById(R.id.et_add_edit_contact_saletype)).getText().toString()));
        assertEquals("创建成功!", fillAndSave(add));
        assertEquals("3", server.records("contacts").get(3).get("saleType"));
        assertEquals("31", server.records("contacts").get(3).get("saleInvalidType"));
    }

    private String fillAndSave(AddNewContactActivity add) throws Exception {
        type(add, R.id.et_add_edit_contact_name, "赵磊");
        chooseCustomer(add, "上海恒通贸易有限公司");
        addPhone(add, "13800138000");
        return saveAndToast(add);
    }

    @Test
    public void thePersonalWorkAndFamilyTabsFillTheContactThroughTheirPickers() throws Exception {
        AddNewContactActivity add = openForm();
        tap(add, R.id.et_add_edit_contact_hobby);
        CommonMultipleChooseActivity hobbies = follow(CommonMultipleChooseActivity.class);
        android.widget.GridView grid = hobbies.findViewById(R.id.lv_common_multiple_choose_gridview);
        assertEquals(Arrays.asList("高尔夫", "摄影", "登山"), rows(grid));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_common_choose_item_cb).performClick();
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_common_choose_item_cb).performClick();
        tap(hobbies, R.id.submit);
        assertEquals("高尔夫,登山,", ((TextView) add.findViewById(R.id.et_add_edit_contact_hobby)).getText().toString());

        tap(add, R.id.et_add_edit_contact_worktime);
        ListView times = follow(WorkTimeChooseActivity.class).findViewById(R.id.lv_common_choose_listview);
        times.performItemClick(null, 0, 0);
        assertEquals("1-3年", ((TextView) add.findViewById(R.id.et_add_edit_contact_worktime)).getText().toString());

        tap(add, R.id.et_add_edit_contact_family);
        FamilyInfoActivity family = follow(FamilyInfoActivity.class);
        tap(family, R.id.tvb_submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(family, R.id.et_add_edit_familyname, "赵小磊");
        tap(family, R.id.et_add_edit_contact_familyrelation);
        choose(1);
        tap(family, R.id.tvb_submit);
        assertTrue(family.isFinishing());
        ListView members = add.findViewById(R.id.listview);
        assertTrue(rows(members).containsAll(Arrays.asList("赵小磊", "子女")));

        assertEquals("创建成功!", fillAndSave(add));
        Map<String, Object> created = server.records("contacts").get(3);
        assertEquals("3,8,", created.get("hobby"));
        assertEquals("1", created.get("workTime"));
        Map<?, ?> member = (Map<?, ?>) ((List<?>) created.get("familyInformationListStr")).get(0);
        assertEquals("赵小磊", member.get("name"));
        assertEquals(2L, ((Number) member.get("relation")).longValue());
        ContactNewDetailActivity detail = openDetail(follow(ContactsListActivity.class).findViewById(R.id.listView), "赵磊");
        waitFor("the detail", () -> visibleTexts(detail).contains("上海恒通贸易有限公司"));
        ViewPager pages = detail.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        waitFor("the hobbies", () -> visibleTexts(detail).contains("高尔夫,登山"));
        pages.setCurrentItem(2);
        waitFor("the work time", () -> visibleTexts(detail).contains("1-3年"));
        pages.setCurrentItem(3);
        waitFor("the family member", () -> visibleTexts(detail).containsAll(Arrays.asList("赵小磊", "子女")));
    }

    @Test
    public void savesTheContactIntoThePhoneBook() throws Exception {
        AddNewContactActivity add = openForm();
        type(add, R.id.et_add_edit_contact_name, "赵磊");
        chooseCustomer(add, "上海恒通贸易有限公司");
        addPhone(add, "13800138000");
        tap(add, R.id.save_maillist);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> data = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert
                : shadowOf(app.getContentResolver()).getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            data.add(values.getAsString("mimetype") + "=" + values.getAsString("data1") + "/" + values.getAsString("data2"));
        }
        assertTrue(data.contains("vnd.android.cursor.item/name=null/赵磊"));
        assertTrue(data.contains("vnd.android.cursor.item/phone_v2=13800138000/2"));
        assertTrue(data.contains("vnd.android.cursor.item/organization=上海恒通贸易有限公司/null"));
        assertEquals(3, server.records("contacts").size());
    }

    @Test
    public void editsTheContactFromItsDetail() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        ContactNewDetailActivity detail = (ContactNewDetailActivity) open(new Intent(app, ContactNewDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("intent_contactid", 1L));
        waitFor("the detail", () -> visibleTexts(detail).contains("采购部"));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor("the family tab", () -> visibleTexts(detail).contains("张小伟"));
        tap(detail, R.id.tvb_submit);
        AddNewContactActivity edit = follow(AddNewContactActivity.class);
        waitFor("the form", () -> edit.findViewById(R.id.et_add_edit_contact_department));
        assertTrue(visibleTexts(edit).contains("编辑联系人"));
        ((ViewPager) edit.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor("the family members", () -> visibleTexts(edit).contains("张小伟"));
        type(edit, R.id.et_add_edit_contact_department, "市场部");
        assertEquals("修改成功!", saveAndToast(edit));
        assertEquals("市场部", server.records("contacts").get(0).get("department"));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(0);
        waitFor("the detail's new department", () -> visibleTexts(detail).contains("市场部"));
    }

    @Test
    public void aSceneSaleContactKeepsTheNumberAddedAfterAnEmptyRow() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        ContactNewDetailActivity detail = (ContactNewDetailActivity) open(new Intent(app, ContactNewDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("intent_contactid", 2L));
        waitFor("the detail", () -> visibleTexts(detail).contains("王芳"));
        tap(detail, R.id.tvb_submit);
        AddNewContactActivity edit = follow(AddNewContactActivity.class);
        waitFor("the form", () -> edit.findViewById(R.id.et_add_edit_contact_department));
        tap(edit, R.id.et_add_edit_contact_phone);
        tap(edit, R.id.et_add_edit_contact_phone);
        ViewGroup phones = edit.findViewById(R.id.ll_add_edit_contact_type_group);
        ((TextView) phones.getChildAt(phones.getChildCount() - 1).findViewById(R.id.et_add_edit_contact_type_item_value)).setText("13900139000");
        assertEquals("修改成功!", saveAndToast(edit));
        assertTrue(String.valueOf(server.records("contacts").get(1).get("phoneListStr")).contains("13900139000"));
    }
}
