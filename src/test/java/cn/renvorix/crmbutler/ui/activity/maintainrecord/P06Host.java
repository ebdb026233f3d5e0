package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * P06's test host: the CRM tab's "+" popup that opens the part's forms, and the answers of the customer and
 * contact pickers (other parts' screens) as they come back to the form that asked.
 */
public abstract class P06Host extends AppHost {
    protected static final String SEED = "src/test/resources/p06-seed.json";

    /**
     * Logs in, taps the CRM tab's "+" and the popup row with the given label, and opens the screen it starts.
     */
    protected Activity fromAddPopup(String label) throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        View icon = waitFor("the + icon", () -> main.findViewById(R.id.saclerecord_cion));
        tap(icon);
        CrmFragment crm = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CrmFragment) {
                crm = (CrmFragment) page;
            }
        }
        Field popup = CrmFragment.class.getDeclaredField("popupView");
        popup.setAccessible(true);
        ListView list = ((View) popup.get(crm)).findViewById(R.id.pop_list);
        int row = rows(list).indexOf(label);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow();
    }

    /**
     * What ChooseOrderFormCustomerActivity (customerProfile) or ChooseContactsActivity (contactsProfile) send
     * back to the form: its own intent with the choice, delivered as a new intent.
     */
    protected void pick(Activity form, int requestCode, String key, long id, String name) throws Exception {
        Serializable choice;
        if ("customerProfile".equals(key)) {
            QueryCustomerBrief.CustomerProfile customer = new QueryCustomerBrief.CustomerProfile();
            customer.id = id;
            customer.name = name;
            choice = customer;
        } else {
            QueryContactsProfile.ContactsProfile contact = new QueryContactsProfile.ContactsProfile();
            contact.id = id;
            contact.name = name;
            choice = contact;
        }
        deliver(form, new Intent(form, form.getClass()).putExtra("requestCode", requestCode).putExtra(key, choice));
    }

    /**
     * A picker's answer, which reaches the (single-task) form as a new intent.
     */
    protected static void deliver(Activity form, Intent answer) throws Exception {
        Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(form, answer);
    }
}
