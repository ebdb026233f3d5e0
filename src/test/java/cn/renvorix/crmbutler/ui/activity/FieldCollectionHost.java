package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The field-collection tests: their seed, the tabs' entries, lists, the option picker and the camera.
 */
public abstract class FieldCollectionHost extends AppHost {

    @Before
    public void startWithSeed() throws Exception {
        startServer("src/test/resources/field-collection-seed.json");
    }

    /** Logs in as the manager, opens the Work tab and taps one of its entries; returns the main screen. */
    protected MainActivity workEntry(int label) throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_work).performClick();
        entry(main, R.id.work_gridview, label);
        return main;
    }

    /** Logs in as the manager and taps one of the CRM tab's tools; returns the main screen. */
    protected MainActivity crmEntry(int label) throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        entry(main, R.id.tool_gidview, label);
        return main;
    }

    /** Taps one of the entries of a grid of the main screen (R.id.work_gridview, R.id.tool_gidview). */
    protected void entry(MainActivity main, int gridId, int label) throws Exception {
        String text = app.getString(label);
        GridView grid = waitFor("the tab's entries", () -> {
            GridView g = main.findViewById(gridId);
            return g != null && rows(g).contains(text) ? g : null;
        });
        int i = rows(grid).indexOf(text);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The texts of each row of a recycler list, one string a row (texts joined by " "). */
    @SuppressWarnings("unchecked")
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** The recycler list of the pager page (fragment) whose argument has the value. */
    protected static RecyclerView pageList(FragmentActivity screen, String argument, int value) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt(argument, -9) == value && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Taps the shown row of a recycler list that holds the text (its "root" view where it has one). Rows must be
     * on screen: ButterKnife's click guard re-arms through the tapped view's own queue.
     */
    protected void tapRow(RecyclerView list, String text) throws InterruptedException {
        tapRow(list, text, R.id.root);
    }

    protected void tapRow(RecyclerView list, String text, int id) throws InterruptedException {
        View row = waitFor("the row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        View root = row.findViewById(id);
        (root != null ? root : row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** In the option picker the caller opened: ticks the named options and confirms. */
    protected void choose(String... names) throws Exception {
        Activity picker = follow(CommonChooseListActivity.class);
        ListView list = picker.findViewById(R.id.listview);
        for (String name : names) {
            tap(list, name);
        }
        click(picker, R.id.tvb_submit);
    }

    /** Taps the shown check control (radio or box) of the row holding the text. */
    protected static void tap(AbsListView list, String name) {
        tap(list, name, 0);
    }

    /** Taps the view of the id (else the shown check control, else the row) in the row holding the text. */
    protected static void tap(AbsListView list, String name, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, name) != null) {
                View box = id != 0 ? row.findViewById(id) : shownBox(row);
                (box != null ? box : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The shown view that shows the text. */
    protected static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()));
    }

    private static CompoundButton shownBox(View view) {
        return (CompoundButton) find(view, v -> v instanceof CompoundButton);
    }

    private static View find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE || test.test(view)) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the add tile (the last) of a photo grid and takes a picture. */
    protected void takePhoto(Activity caller, int grid) throws Exception {
        AbsListView photos = caller.findViewById(grid);
        int last = photos.getAdapter().getCount() - 1;
        photos.getAdapter().getView(last, null, photos).findViewById(R.id.iv_photo).performClick();
        fromCamera(caller);
    }

    /** The camera or gallery the caller has opened hands back a picture of the phone's camera roll. */
    protected void fromCamera(Activity caller) throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "site.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        giveResult(caller);
    }

    /** From a history page: opens its search, searches the text and returns the result list. */
    protected RecyclerView search(Activity history, Class<? extends Activity> type, String text) throws Exception {
        click(history, R.id.btn_search);
        Activity search = follow(type);
        type(search, R.id.et_search, text);
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.findViewById(R.id.recycler_view);
    }

    /** Waits for the stand-in to hold a record at the index of the collection. */
    protected Map<String, Object> record(String collection, int index) throws InterruptedException {
        return waitFor(collection + " " + index, () -> server.records(collection).size() > index
                ? server.records(collection).get(index) : null);
    }

    /** A field of a record the stand-in holds, as text. */
    protected String stored(String collection, int index, String field) {
        return String.valueOf(server.records(collection).get(index).get(field));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
