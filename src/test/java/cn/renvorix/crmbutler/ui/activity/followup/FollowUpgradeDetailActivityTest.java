package cn.renvorix.crmbutler.ui.activity.followup;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryUpdateAuditProfile;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.UpgradeAuditListActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall phone, so that every section of the audit shows at once.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class FollowUpgradeDetailActivityTest extends FollowUpTestBase {
    private UpgradeAuditListActivity list;

    @Test
    public void showsTheFollowUpsAndAdoptsTheUpgrade() throws Exception {
        FollowUpgradeDetailActivity detail = fromTheList();
        List<String> rows = waitFor("the follow-ups", () -> rows(detail).contains("面谈信息（共1次）") ? rows(detail) : null);
        assertTrue(rows.contains("上海云杉科技有限公司"));
        assertTrue(rows.contains("2026-12-01 10:00:00  >"));
        assertTrue(rows.contains("客户反馈内容（共1个）"));
        assertTrue(rows.contains("共2次  >"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottome_layout).getVisibility());

        click(detail, R.id.adopt_upgrade);
        toast("审核成功");
        assertEquals("2", record("upgradeAudits", 71).get("status"));
        assertTrue(detail.isFinishing());
        waitFor("the passed row", () -> rows(list.listView).contains("已通过"));
    }

    @Test
    public void rejectsWithTheRemarkTyped() throws Exception {
        FollowUpgradeDetailActivity detail = fromTheList();
        waitFor("the actions", () -> detail.findViewById(R.id.bottome_layout).getVisibility() == View.VISIBLE);
        click(detail, R.id.reject_upgrade);
        DialogFragment dialog = waitFor("the reject dialog", () -> (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("tag_dialog_fragment_tip"));
        ((EditText) dialog.getDialog().findViewById(R.id.update_content)).setText("跟进次数不足");
        dialog.getDialog().findViewById(R.id.positive_btn).performClick();
        toast("驳回成功");
        Map<String, Object> audit = record("upgradeAudits", 71);
        assertEquals("3", audit.get("status"));
        assertEquals("跟进次数不足", audit.get("remark"));
        waitFor("the rejected row", () -> rows(list.listView).contains("已驳回"));
    }

    @Test
    public void theApplicantWithoutADataScopeGetsNoActions() throws Exception {
        loginAs("sales@crm.example", "Demo@2024pass");
        FollowUpgradeDetailActivity detail = (FollowUpgradeDetailActivity) open(audit().setClass(app, FollowUpgradeDetailActivity.class));
        waitFor("the follow-ups", () -> rows(detail).contains("面谈信息（共1次）"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottome_layout).getVisibility());
    }

    @Test
    public void aMeetingRowOpensTheMeetingAndTheProductsRowTheProductList() throws Exception {
        FollowUpgradeDetailActivity detail = openAsManager(audit(), FollowUpgradeDetailActivity.class);
        waitFor("the follow-ups", () -> rows(detail).contains("面谈信息（共1次）"));
        tap(detail, "2026-12-01 10:00:00  >");
        Intent meet = started();
        assertEquals(MeetActivity.class.getName(), meet.getComponent().getClassName());
        assertEquals(1L, meet.getLongExtra("extra_follow_up_id", 0));

        tap(detail, "共2次  >");
        FollowProductListActivity products = follow(FollowProductListActivity.class);
        List<String> texts = waitFor("the products", () -> visibleTexts(products).contains("Dell U2720Q") ? visibleTexts(products) : null);
        assertTrue(texts.contains("当前共2次服务"));
        assertTrue(texts.contains("ThinkPad T14"));
        assertTrue(texts.contains("订单号：DD20261120"));
        assertTrue(texts.contains("金额：1200元"));
    }

    /**
     * From Main: 升级审核, then a tap on the follow-up audit's row.
     */
    private FollowUpgradeDetailActivity fromTheList() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(waitFor("the upgrade audits link", () -> main.findViewById(R.id.crm_upgrade_list_tx)));
        list = follow(UpgradeAuditListActivity.class);
        waitFor("the audit", () -> list.listView.getAdapter().getCount() == 1);
        tap(list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.rl_list_item));
        return follow(FollowUpgradeDetailActivity.class);
    }

    /**
     * The audit as the audit list hands it over (UpgradeAuditAdapter), read from the stand-in's record.
     */
    private Intent audit() {
        QueryUpdateAuditProfile.QueryUpdateAudit audit = new Gson().fromJson(new Gson().toJson(record("upgradeAudits", 71)),
                QueryUpdateAuditProfile.QueryUpdateAudit.class);
        return new Intent().putExtra("args_enty", audit);
    }

    private static List<String> rows(FollowUpgradeDetailActivity detail) {
        return visibleTexts(detail);
    }

    /**
     * A finger's tap on the list row that shows the text.
     */
    private static void tap(FollowUpgradeDetailActivity detail, String text) {
        // a second after the last tap, so that two taps don't make a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
