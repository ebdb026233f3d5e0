package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CustomerRankActivityTest extends CustomerTestBase {

    /** The row of the company's judgement, or null while it isn't listed. */
    private static View judgementRow(ListView rows, String company) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (rowTexts(row).contains(company)) {
                return row;
            }
        }
        return null;
    }

    private CustomerRankActivity openRank() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        return (CustomerRankActivity) open(new android.content.Intent(app, CustomerRankActivity.class));
    }

    @Test
    public void aJudgementAskedOnTheCrmTabIsListed() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        GridView tools = waitFor("the CRM tools", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    GridView grid = page.getView().findViewById(R.id.tool_gidview);
                    return rows(grid).contains(app.getString(R.string.crm_fragment_bank)) ? grid : null;
                }
            }
            return null;
        });
        int bank = rows(tools).indexOf(app.getString(R.string.crm_fragment_bank));
        tools.performItemClick(tools.getAdapter().getView(bank, null, tools), bank, bank);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.customer_tx)).setText("温州东海鞋业 有限公司");
        ask.findViewById(R.id.bt_ok).performClick();
        CustomerRankActivity rank = follow(CustomerRankActivity.class);
        ListView rows = rank.findViewById(R.id.listView);
        waitFor("the judgements", () -> rows(rows).containsAll(Arrays.asList("温州东海鞋业有限公司", "南京启明软件有限公司", "宁波海纳电器有限公司")));
        assertTrue(rows(rows).contains("KA"));
        assertTrue(rows(rows).contains("判定中"));
        assertEquals(101L, server.records("judgements").get(2).get("userId"));
        tap(rank, R.id.submit_tx);
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.customer_tx)).setText("杭州云帆物流有限公司");
        ask.findViewById(R.id.bt_ok).performClick();
        assertSame("the screen started again is the one shown, not a second copy", rank, follow(CustomerRankActivity.class));
        waitFor("the new judgement", () -> rows(rows).contains("杭州云帆物流有限公司"));
    }

    @Test
    public void aJudgementNeedsAName() throws Exception {
        CustomerRankActivity rank = openRank();
        rank.findViewById(R.id.submit_tx).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt_ok).performClick();
        toast("请输入客户名称");
        assertEquals(2, server.records("judgements").size());
    }

    @Test
    public void aJudgementWithNoResultYetOffersANewBuild() throws Exception {
        Map<String, Object> judgement = new HashMap<>();
        judgement.put("id", 3L);
        judgement.put("companyName", "苏州星河科技有限公司");
        judgement.put("userId", 101L);
        judgement.put("createdTime", "2026-12-05 09:00:00");
        server.records("judgements").add(judgement);
        CustomerRankActivity rank = openRank();
        ListView rows = rank.findViewById(R.id.listView);
        View row = waitFor("the judgement", () -> judgementRow(rows, "苏州星河科技有限公司"));
        TextView action = row.findViewById(R.id.lingqu_btn);
        assertEquals(app.getString(R.string.customer_home_newbuild), action.getText().toString());
        assertTrue(action.isClickable());
    }

    @Test
    public void theDetailShowsTheLogAndClaimsTheHighSeaCompany() throws Exception {
        CustomerRankActivity rank = openRank();
        ListView rows = rank.findViewById(R.id.listView);
        waitFor("the judgements", () -> rows(rows).contains("南京启明软件有限公司"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_check_item).performClick();
        CustomerRankDetailActivity detail = follow(CustomerRankDetailActivity.class);
        ListView log = detail.findViewById(R.id.listview);
        waitFor("the log", () -> rows(log).contains("判定为KA客户"));
        assertEquals(1, log.getAdapter().getCount());
        assertTrue(visibleTexts(detail).contains("50-100人"));
        detail.findViewById(R.id.lingqu_submit).performClick();
        DialogFragment claim = dialog(detail, "tag_dialog_fragment_selectlevel");
        claim.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the claim", () -> "101".equals(String.valueOf(customer(204).get("userId"))));
    }

    @Test
    public void aJudgementWithoutAResultOpensItsDetail() throws Exception {
        server.records("judgements").get(1).remove("result");
        CustomerRankActivity rank = openRank();
        ListView rows = rank.findViewById(R.id.listView);
        waitFor("the judgement", () -> judgementRow(rows, "宁波海纳电器有限公司")).findViewById(R.id.ll_customer_check_item).performClick();
        CustomerRankDetailActivity detail = follow(CustomerRankDetailActivity.class);
        waitFor("the detail", () -> visibleTexts(detail).contains("宁波海纳电器有限公司") && visibleTexts(detail).contains("新建"));
        tap(detail, R.id.lingqu_submit);
        settle();
        assertTrue(!detail.isFinishing());
    }
}
