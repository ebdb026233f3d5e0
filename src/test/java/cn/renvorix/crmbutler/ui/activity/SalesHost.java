package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.renvorix.crmbutler.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the P04 and P13 tests: tapping an entry of one of Main's tabs, and handing a picker's answer back to
 * the screen that asked (the pickers start the asking screen again, which the phone delivers to the open one).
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
     * Waits for the app to start the open screen's class again and delivers that intent to it.
     */
    protected Intent answer(Activity asker) throws InterruptedException {
        Intent intent = started();
        assertEquals(asker.getClass().getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(asker, intent);
        return intent;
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
