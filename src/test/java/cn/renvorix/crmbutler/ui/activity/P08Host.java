package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * P08's tests: the part's seed, the Work tab's entries, the option picker, the camera and the OSS upload.
 */
public abstract class P08Host extends AppHost {

    @Before
    public void startP08() throws Exception {
        startServer("src/test/resources/p08-seed.json");
    }

    /**
     * Logs in as the manager, opens the Work tab and taps one of its entries.
     */
    protected MainActivity workEntry(int label) throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_work).performClick();
        String text = app.getString(label);
        GridView grid = waitFor("the Work tab's entries", () -> {
            GridView g = main.findViewById(R.id.work_gridview);
            return g != null && rows(g).contains(text) ? g : null;
        });
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (rows(grid).get(i).equals(text)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        return main;
    }

    /**
     * The texts of each row of a recycler list, one string a row (texts joined by " ").
     */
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

    /**
     * Taps the shown row of a recycler list that holds the text (its "root" view where it has one). Rows must be
     * on screen: ButterKnife's click guard re-arms through the tapped view's own queue.
     */
    protected void tapRow(RecyclerView list, String text) throws InterruptedException {
        View row = waitFor("the row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        View root = row.findViewById(R.id.root);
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

    /**
     * In the option picker the caller opened: ticks the named options and confirms.
     */
    protected void choose(String... names) throws Exception {
        Activity picker = follow(CommonChooseListActivity.class);
        ListView list = picker.findViewById(R.id.listview);
        for (String name : names) {
            tap(list, name);
        }
        click(picker, R.id.tvb_submit);
    }

    /**
     * Taps the shown check control (radio or box) of the row holding the text.
     */
    protected static void tap(AbsListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (holds(row, name)) {
                CompoundButton box = shownBox(row);
                (box != null ? box : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static CompoundButton shownBox(View view) {
        if (view instanceof CompoundButton && view.getVisibility() == View.VISIBLE) {
            return (CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton box = shownBox(((ViewGroup) view).getChildAt(i));
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    /**
     * Taps the add tile (the last) of a photo grid and takes a picture.
     */
    protected void takePhoto(Activity caller, int grid) throws Exception {
        AbsListView photos = caller.findViewById(grid);
        int last = photos.getAdapter().getCount() - 1;
        photos.getAdapter().getView(last, null, photos).findViewById(R.id.iv_photo).performClick();
        fromCamera(caller);
    }

    /**
     * The camera or gallery the caller has opened hands back a picture of the phone's camera roll.
     */
    protected void fromCamera(Activity caller) throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "site.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent asked = waitFor("the camera", () -> shadowOf(app).getNextStartedActivity());
        Activity camera = open(asked);
        shadowOf(caller).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * The OSS bucket: every upload succeeds at once (the app then builds the file's URL from its key).
     */
    @SuppressWarnings("unchecked")
    protected static void ossAcceptsUploads() {
        BaseApplication.ossClient = (OSS) Proxy.newProxyInstance(OSS.class.getClassLoader(), new Class<?>[]{OSS.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("asyncPutObject")) {
                        ((OSSCompletedCallback<PutObjectRequest, PutObjectResult>) args[1]).onSuccess((PutObjectRequest) args[0], null);
                    }
                    return null;
                });
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a view and lets the tap's posted steps run (ButterKnife ignores a second tap until they have).
     */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
