package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeAuditListActivityTest extends SalesHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/sale-records-seed.json");
    }

    private UpgradeAuditListActivity openAudits(String email) throws Exception {
        MainActivity main = loginAs(email, "Demo@2024pass");
        View link = waitFor("the upgrade audits link", () -> main.findViewById(R.id.crm_upgrade_list_tx));
        tap(link);
        UpgradeAuditListActivity list = follow(UpgradeAuditListActivity.class);
        waitFor("the audits", () -> list.listView.getAdapter().getCount() == 2);
        return list;
    }

    private UpgradeAuditDetailActivity openFirst(UpgradeAuditListActivity list) throws Exception {
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.rl_list_item).performClick();
        return follow(UpgradeAuditDetailActivity.class);
    }

    private DialogFragment dialog(UpgradeAuditDetailActivity detail) throws InterruptedException {
        return waitFor("the audit dialog", () ->
                (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_tip"));
    }

    @Test
    public void listsTheAuditsAndFiltersThemByStatus() throws Exception {
        UpgradeAuditListActivity list = openAudits("manager@crm.example");
        List<String> rows = rows(list.listView);
        assertTrue(rows.contains("上海星辰科技"));
        assertTrue(rows.contains("待审核"));
        assertTrue(rows.contains("申请时阶段：找到关键人"));
        assertTrue(rows.contains("杭州远航贸易"));
        // The status tab: "已通过" keeps only the passed audit.
        ExpandTabView tabs = list.findViewById(R.id.expand_tab_view);
        tabs.getChildAt(0).performClick();
        // A tap outside closes the list; one tap on the tab opens it again.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(popup.isShowing());
        tabs.getChildAt(0).performClick();
        assertTrue(popup.isShowing());
        ListView statuses = popup.getContentView().findViewById(R.id.listView);
        statuses.getAdapter().getView(2, null, statuses).performClick();
        waitFor("the passed audits", () -> list.listView.getAdapter().getCount() == 1);
        assertEquals("杭州远航贸易", rows(list.listView).get(1));
    }

    @Test
    public void anAuditorPassesAnUpgradeWithANote() throws Exception {
        UpgradeAuditListActivity list = openAudits("manager@crm.example");
        UpgradeAuditDetailActivity detail = openFirst(list);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("上海星辰科技"));
        assertTrue(texts.contains("确认意向"));
        assertTrue(texts.contains("客户已确认采购预算"));
        assertFalse(detail.findViewById(R.id.call_record_layout).isShown());
        assertFalse(detail.findViewById(R.id.cacle_upgrade).isShown());
        assertTrue(detail.findViewById(R.id.reject_upgrade).isShown());
        // The last follow-up opens its sale record.
        tap(detail.findViewById(R.id.sale_record_layout));
        Intent record = started();
        assertEquals(SaleRecordDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1L, record.getLongExtra("recordId", 0));
        Activity sale = open(record);
        waitFor("the sale record", () -> visibleTexts(sale).contains("王晓明"));
        tap(sale, R.id.ibt_back);
        waitFor("the audit shown again", sale::isFinishing);
        tap(detail.findViewById(R.id.adopt_upgrade));
        DialogFragment pass = dialog(detail);
        View box = pass.getDialog().getWindow().getDecorView();
        assertEquals("通过说明", ((TextView) box.findViewById(R.id.update_title)).getText().toString());
        ((EditText) box.findViewById(R.id.update_content)).setText("预算已核实");
        tap(box.findViewById(R.id.positive_btn));
        waitFor("the audit to be sent", () -> detail.isFinishing());
        Map<String, Object> audit = server.records("upgradeAudits").get(0);
        assertEquals("1", audit.get("checkType"));
        assertEquals("预算已核实", audit.get("checkRemark"));
        assertEquals("客户已确认采购预算", audit.get("remark"));
        assertEquals("101", audit.get("operateId"));
        assertEquals("通过成功", ShadowToast.getTextOfLatestToast());
        // The list reloads: both audits still there, neither waiting any more.
        waitFor("the passed audit", () -> list.listView.getAdapter().getCount() == 2 && !rows(list.listView).contains("待审核"));
    }

    @Test
    public void theApplicantMayOnlyCancelHisOwnApplication() throws Exception {
        UpgradeAuditDetailActivity detail = openFirst(openAudits("sales@crm.example"));
        assertTrue(detail.findViewById(R.id.cacle_upgrade).isShown());
        assertFalse(detail.findViewById(R.id.adopt_upgrade).isShown());
        assertFalse(detail.findViewById(R.id.reject_upgrade).isShown());
        tap(detail.findViewById(R.id.cacle_upgrade));
        View box = dialog(detail).getDialog().getWindow().getDecorView();
        assertEquals("你即将取消客户【上海星辰科技】的升级申请，取消后无法恢复。确认取消升级，请点击确定按钮。",
                ((TextView) box.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(box.findViewById(R.id.update_content).isShown());
        tap(box.findViewById(R.id.positive_btn));
        waitFor("the cancellation to be sent", () -> detail.isFinishing());
        assertEquals("3", server.records("upgradeAudits").get(0).get("checkType"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }
}
