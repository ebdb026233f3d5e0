package cn.renvorix.crmbutler.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in as the manager on the P05 seed; helpers for the follow-up forms.
 */
public abstract class FollowUpTestBase extends AppHost {
    protected static final String SEED = "src/test/resources/p05-seed.json";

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

    protected String toast(String expected) throws InterruptedException {
        return waitFor("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null);
    }

    /**
     * Taps a view and lets the posted steps run (ButterKnife re-arms its one-click guard with a posted task).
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

    protected Map<String, Object> record(String collection, Object id) {
        for (Map<String, Object> r : server.records(collection)) {
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        return null;
    }
}
