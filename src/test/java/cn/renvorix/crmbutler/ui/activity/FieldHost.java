package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the P07/P16 tests: a picker's result given back, and rows.
 */
public abstract class FieldHost extends AppHost {
    /**
     * Opens the screen the caller started for a result and hands its result back to the caller.
     */
    protected void giveResult(Activity caller) throws Exception {
        giveResult(caller, picker -> {
        });
    }

    /**
     * As giveResult, with what the user does on that screen before it closes.
     */
    protected void giveResult(Activity caller, Consumer<Activity> pick) throws Exception {
        Intent started = waitFor("a screen started for a result", () -> shadowOf(caller).peekNextStartedActivityForResult()).intent;
        Activity picker = follow();
        pick.accept(picker);
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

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
