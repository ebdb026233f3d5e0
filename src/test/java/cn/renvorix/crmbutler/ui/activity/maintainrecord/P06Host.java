package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.ChooseContactsActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertSame;

/**
 * P06's test host: the CRM tab's "+" popup that opens the part's forms, and the customer and contact pickers
 * (other parts' screens) answering the form that asked.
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
     * Taps the form's field, taps the row showing the choice on the picker it opens (ChooseOrderFormCustomerActivity,
     * ChooseContactsActivity, RelationSignActivity) and follows the picker's start of the form's class, which
     * reaches the form that asked.
     */
    protected void pick(Activity form, int field, String choice) throws Exception {
        tap(form.findViewById(field));
        Activity picker = follow();
        boolean contacts = picker instanceof ChooseContactsActivity;
        ListView list = picker.findViewById(contacts ? R.id.lv_choose_contacts_activity : R.id.listView);
        int row = waitFor("the row " + choice, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(choice)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        View item = list.getAdapter().getView(row, null, list);
        if (contacts) {
            tap(item.findViewById(R.id.rl_contact_list_item));
        } else {
            list.performItemClick(item, row, row);
        }
        assertSame(form, follow());
    }

    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        if (row instanceof TextView) {
            texts.add(((TextView) row).getText().toString());
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }
}
