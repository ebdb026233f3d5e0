package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;


import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the sale-record and report tests: tapping an entry of one of Main's tabs, and choosing on a picker, which answers
 * by starting the asking screen's class again (the system hands that to the open one).
 */
public abstract class SalesHost extends AppHost {

    /**
     * Taps the entry with the given label in a tab's list or grid, once the tab shows it.
     */
    protected void tapEntry(MainActivity main, int tab, Class<? extends Fragment> page, int listId, int label)
            throws InterruptedException {
        main.findViewById(tab).performClick();
        String text = app.getString(label);
        AbsListView list = waitFor("the entry " + text, () -> {
            AbsListView found = entries(main, page, listId);
            return found != null && rows(found).contains(text) ? found : null;
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Integer.valueOf(label).equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /**
     * The shown row of a list (ButterKnife's click guard is re-armed only from a view on the screen).
     */
    protected View shownRow(AbsListView list, int position) throws InterruptedException {
        return waitFor("row " + position, () -> list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /**
     * The next activity the app starts, without opening it.
     */
    protected Intent started() throws InterruptedException {
        return waitFor("a started activity", () -> shadowOf(app).getNextStartedActivity());
    }

    /**
     * On the structure picker the screen opened: opens 上海一部 and taps the row with the name there (the department
     * itself or one of its people), which answers the screen that asked.
     */
    protected void chooseInShanghai(Activity asker, String name) throws Exception {
        ListView top = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the departments", () -> rows(top).contains("上海一部"));
        top.performItemClick(null, rows(top).indexOf("上海一部"), 0);
        ListView sub = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the row " + name, () -> rows(sub).contains(name));
        sub.performItemClick(null, rows(sub).indexOf(name), 0);
        assertSame(asker, follow());
    }

    /**
     * The text of a view the screen shows (scrolled to, where it lies below the fold); null while it is hidden.
     */
    protected static String shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    private static AbsListView entries(MainActivity main, Class<? extends Fragment> tab, int id) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(id);
            }
        }
        return null;
    }
}
