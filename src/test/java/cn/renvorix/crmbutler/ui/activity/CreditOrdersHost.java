package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.fragment.WorkFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The credit, signing and order tests' helpers: the Main tabs' entries, list rows and toasts.
 */
public abstract class CreditOrdersHost extends AppHost {

    /**
     * Taps the entry with the label on Main's CRM (false) or Work (true) tab and opens the screen it starts.
     */
    protected Activity openEntry(MainActivity main, boolean work, int label) throws Exception {
        main.findViewById(work ? R.id.rd_activity_main_work : R.id.rd_activity_main_crm).performClick();
        Class<? extends Fragment> tab = work ? WorkFragment.class : CrmFragment.class;
        int[] ids = work ? new int[]{R.id.work_gridview} : new int[]{R.id.listView, R.id.tool_gidview};
        AbsListView grid = waitFor("the entry", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                for (int id : ids) {
                    AbsListView g = tab.isInstance(page) && page.getView() != null ? page.getView().findViewById(id) : null;
                    if (g != null && position(g, label) >= 0) {
                        return g;
                    }
                }
            }
            return null;
        });
        int at = position(grid, label);
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        return follow();
    }

    private static int position(AbsListView grid, int label) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (Integer.valueOf(label).equals(grid.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits until the list shows at least the given number of rows and returns the list.
     */
    protected <T extends AbsListView> T waitRows(T list, int count) throws InterruptedException {
        return waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() >= count ? list : null);
    }

    /**
     * Taps the view with the id inside the list's row, as the user does.
     */
    protected static void tapInRow(AdapterView<?> list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        (id == 0 ? view : view.findViewById(id)).performClick();
    }

    /**
     * The view with the id in the dialog shown last.
     */
    protected static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for a view of the screen (visible, maybe scrolled out of sight) to show the text.
     */
    protected void waitText(Activity screen, int id, String text) throws InterruptedException {
        waitFor("the text " + text, () -> {
            View view = screen.findViewById(id);
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        });
    }

    protected void waitText(Activity screen, String text) throws InterruptedException {
        waitFor("the text " + text, () -> visibleTexts(screen).contains(text));
    }
}
