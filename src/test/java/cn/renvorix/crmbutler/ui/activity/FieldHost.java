package cn.renvorix.crmbutler.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;

/**
 * Helpers of the visit, follow-up, work-order and shared-screen tests: rows.
 */
public abstract class FieldHost extends AppHost {
    /**
     * Waits for a row holding the text and taps it.
     */
    protected void tapRow(AbsListView list, String text) throws InterruptedException {
        int at = waitFor("the row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
