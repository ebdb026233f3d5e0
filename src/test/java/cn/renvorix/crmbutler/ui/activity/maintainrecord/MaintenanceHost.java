package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import java.lang.reflect.Field;

/**
 * The maintenance, business-opportunity and lease-return tests' host: the CRM tab's "+" popup that opens their forms.
 */
public abstract class MaintenanceHost extends AppHost {
    protected static final String SEED = "src/test/resources/maintenance-seed.json";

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
}
