/*
 * Tests the contact chooser when it is opened as the sale record form opens it, with a customer
 * id, the class to answer and a request code. Choosing a row answers by starting that class with
 * the same request code and the chosen contact as a serializable extra. Without a customer id the
 * chooser shows a toast asking to refresh.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChooseContactsActivityTest extends ContactsHost {

    /**
     * The intent the sale record form builds for its contact field.
     */
    private Intent fromSaleRecord(long customerId) {
        return new Intent(app, ChooseContactsActivity.class)
                .putExtra("requestCode", R.id.et_add_edit_sale_record_contact)
                .putExtra("requestClass", AddEditSaleRecordActivity.class)
                .putExtra("customerId", customerId);
    }

    @Test
    public void listsTheCustomersContactsAndHandsTheChosenOneBack() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        ChooseContactsActivity choose = (ChooseContactsActivity) open(fromSaleRecord(501));
        ListView rows = choose.findViewById(R.id.lv_choose_contacts_activity);
        // Each contact shows its name and company as two texts, so four texts are two contacts and
        // adapter row 1 is the second.
        waitFor("the customer's contacts", () -> rows(rows).size() == 4);
        assertEquals(Arrays.asList("张伟", "上海恒通贸易有限公司", "刘洋", "上海恒通贸易有限公司"), rows(rows));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_contact_list_item).performClick();
        // The answer is a new activity start, so it is read from the next started intent.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEditSaleRecordActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(R.id.et_add_edit_sale_record_contact, back.getIntExtra("requestCode", 0));
        assertEquals("刘洋", ((QueryContactsProfile.ContactsProfile) back.getSerializableExtra("contactsProfile")).name);
    }

    @Test
    public void withoutACustomerItAsksToRefresh() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        open(new Intent(app, ChooseContactsActivity.class).putExtra("requestClass", AddEditSaleRecordActivity.class));
        toast("客户ID为空请刷新重试!");
    }
}
