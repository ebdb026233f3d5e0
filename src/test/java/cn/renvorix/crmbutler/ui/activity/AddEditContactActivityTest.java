package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;

import cn.renvorix.crmbutler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class AddEditContactActivityTest extends ContactsHost {

    @Test
    public void aQqRowAddedByTheTypeButtonIsSent() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        AddEditContactActivity form = (AddEditContactActivity) open(new Intent(app, AddEditContactActivity.class));
        type(form, R.id.et_add_edit_contact_name, "赵磊");
        type(form, R.id.et_add_edit_contact_phone, "02188886666");
        pick(form, R.id.et_add_edit_contact_customer, "上海恒通贸易有限公司");
        tap(form, R.id.tv_add_edit_contact_add_type);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        type(form, R.id.et_add_edit_contact_type_item_value, "10001");
        tap(form, R.id.tvb_submit);
        waitFor("the new contact", () -> server.records("contacts").size() == 4);
        assertEquals(Collections.singletonList("10001"), server.records("contacts").get(3).get("qqList"));
    }
}
