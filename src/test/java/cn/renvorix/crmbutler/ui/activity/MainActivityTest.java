/*
 * Covers the main screen after login, using a server started from the shared test seed. It checks
 * switching between the four tabs and which entries each tab shows for accounts with different
 * rights. It also checks the start-up notice dialog and the sales-service shortcut, which opens a
 * web page carrying the session id. The last two tests cover logout on a rejected stored token and
 * the new-version prompt. Tabs are driven by clicking their radio buttons and verified through the
 * ViewPager's current page plus the visible texts.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.fragment.WorkFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHost {

    @Before
    public void setUp() throws Exception {
        startServer(TEST_SEED);
    }

    @Test
    public void theFourTabsShowTheirPages() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        // Each tab click must land on its page index, 0 to 3, and show a text that belongs to that
        // page.
        showsTab(main, R.id.rd_activity_main_crm, 0, app.getString(R.string.customer_direct_high_sea_title));
        showsTab(main, R.id.rd_activity_main_work, 1, app.getString(R.string.work_fragment_rank));
        // The application tab's expected text is the report view's text when set, otherwise its
        // hint, so a blank report still yields something to look for.
        TextView reports = main.findViewById(R.id.report_achievement_tx);
        showsTab(main, R.id.rd_activity_main_application, 2,
                (reports.getText().length() > 0 ? reports.getText() : reports.getHint()).toString());
        showsTab(main, R.id.rd_activity_main_my, 3, "陈经理");
    }

    @Test
    public void theTabsShowTheEntriesTheUsersRightsAllow() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        String contacts = app.getString(R.string.contact_list_title);
        waitFor("the contacts entry", () -> rows(entries(main, CrmFragment.class, R.id.listView)).contains(contacts));
        main.findViewById(R.id.rd_activity_main_work).performClick();
        String coupon = app.getString(R.string.work_fragment_coupon);
        waitFor("the coupon entry", () -> rows(entries(main, WorkFragment.class, R.id.work_gridview)).contains(coupon));
    }

    @Test
    public void theTabsLeaveOutTheEntriesTheUserHasNoRightFor() throws Exception {
        // The sales account sees the direct-sale high-sea entry and the rank entry, but not the
        // contacts or coupon entries that the manager sees.
        MainActivity main = loginAs("sales@crm.example", "Demo@2024pass");
        String highSea = app.getString(R.string.customer_direct_high_sea_title);
        // Waiting first for an entry that must be present ensures the list is filled, so the
        // absence check that follows is meaningful.
        waitFor("the direct-sale high sea entry", () -> rows(entries(main, CrmFragment.class, R.id.listView)).contains(highSea));
        assertFalse(rows(entries(main, CrmFragment.class, R.id.listView)).contains(app.getString(R.string.contact_list_title)));
        main.findViewById(R.id.rd_activity_main_work).performClick();
        String rank = app.getString(R.string.work_fragment_rank);
        waitFor("the work entries", () -> rows(entries(main, WorkFragment.class, R.id.work_gridview)).contains(rank));
        assertFalse(rows(entries(main, WorkFragment.class, R.id.work_gridview)).contains(app.getString(R.string.work_fragment_coupon)));
    }

    @Test
    public void showsTheStartUpNotices() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        // The notice dialog fragment is found by its tag in the support fragment manager, and it
        // may be added only after login finishes.
        DialogFragment notices = waitFor("the notices", () -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_notification_dialog_fragment"));
        // Hands back the whole visible-text list only once the notice title is on screen, so the
        // later checks use a snapshot that includes the dialog.
        List<String> texts = waitFor("the notice's text", () -> visibleTexts(main).contains("系统升级通知") ? visibleTexts(main) : null);
        assertTrue(notices.getDialog().isShowing());
        assertTrue(texts.contains("开屏通知"));
        assertTrue(texts.contains("1/1"));
    }

    @Test
    public void theSalesServiceEntryOpensTheWorkflowPage() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_saleserver).performClick();
        Intent web = waitFor("the workflow page", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(AgentCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("销售服务台", web.getStringExtra("title"));
        // The page must carry the ssid of the first work session the server has recorded.
        assertEquals(server.records("workSessions").get(0).get("ssid"), web.getStringExtra("ssid"));
    }

    @Test
    public void anInvalidTokenLogsTheUserOutToLogin() throws Exception {
        // Stores a login whose token the server rejects, so the launch first reaches Main and is
        // then sent back to Login with the failure toast.
        storeLogin("manager@crm.example", md5("Demo@2024pass"), "expired-token");
        launch();
        follow(MainActivity.class);
        follow(LoginActivity.class);
        assertEquals("身份验证失败，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        AlertDialog prompt = waitFor("the update prompt", () -> {
            // Only dialogs still showing count, and among them only an AlertDialog whose title
            // starts with the new-version prefix.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog instanceof AlertDialog
                        && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith("发现新版本")) {
                    return (AlertDialog) dialog;
                }
            }
            return null;
        });
        assertEquals("发现新版本 2.0.0", shadowOf(prompt).getTitle().toString());
        assertEquals("客户列表支持按距离排序", shadowOf(prompt).getMessage().toString());
    }

    /**
     * Clicks the tab's radio button, then waits until the ViewPager shows the expected page and
     * the given text is visible.
     */
    private void showsTab(MainActivity main, int tab, int page, String text) throws InterruptedException {
        ViewPager pages = main.findViewById(R.id.vp_activity_fragment);
        main.findViewById(tab).performClick();
        waitFor("page " + page, () -> pages.getCurrentItem() == page && visibleTexts(main).contains(text));
    }

    /**
     * A tab's list or grid of entries.
     */
    private static AbsListView entries(MainActivity main, Class<? extends Fragment> tab, int id) {
        // Uses the first fragment of the tab's class that has a view and returns null if none has
        // one yet, so callers inside waitFor may get null early on.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(id);
            }
        }
        return null;
    }
}
