package cn.renvorix.crmbutler.ui.activity.followup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.FieldHost;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in as the manager on the follow-ups seed; helpers for the follow-up forms.
 */
public abstract class FollowUpTestBase extends FieldHost {
    protected static final String SEED = "src/test/resources/follow-ups-seed.json";

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    /**
     * Logs in as the manager (user 101) and opens the screen the intent names, as its caller starts it.
     */
    protected <T extends Activity> T openAsManager(Intent intent, Class<T> type) throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        return type.cast(open(intent.setClass(app, type)));
    }

    protected Intent started() throws InterruptedException {
        return waitFor("a started activity", () -> shadowOf(app).getNextStartedActivity());
    }

    /**
     * Taps the photo grid's add cell, picks the phone's newest picture and waits for its upload to end.
     */
    protected void addPhoto(Activity form) throws Exception {
        AbsListView grid = form.findViewById(R.id.grid_photo);
        int last = grid.getAdapter().getCount() - 1;
        int objects = bucket.size();
        grid.getAdapter().getView(last, null, grid).findViewById(R.id.iv_photo).performClick();
        giveResult(form);
        toast("上传成功");
        stored(objects + 1);
    }

    /**
     * Taps the choice with the name in the bottom sheet the form shows.
     */
    protected void choose(String name) throws InterruptedException {
        waitFor("the choice " + name, () -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView list = sheet == null ? null : sheet.findViewById(R.id.recycler_view);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView item = list.getChildAt(i).findViewById(R.id.tv_type);
                if (name.equals(item.getText().toString())) {
                    return item;
                }
            }
            return null;
        }).performClick();
    }

    /**
     * The public address of the bucket's n-th stored object.
     */
    protected String uploaded(int n) {
        return "https://sample-oss-crm.oss.example/" + bucket.get(n);
    }

    protected Map<String, Object> newest(String collection) {
        List<Map<String, Object>> records = server.records(collection);
        return records.get(records.size() - 1);
    }

    protected Map<String, Object> record(String collection, Object id) {
        for (Map<String, Object> r : server.records(collection)) {
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        return null;
    }
}
