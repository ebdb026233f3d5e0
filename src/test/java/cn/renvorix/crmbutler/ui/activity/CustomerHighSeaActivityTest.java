package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerHighSeaActivityTest extends CustomerTestBase {

    @Test
    public void theHighSeaListsItsCustomersAndOneIsClaimed() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.crm_costomer_highsea_tx).performClick();
        CustomerHighSeaActivity sea = follow(CustomerHighSeaActivity.class);
        ListView rows = sea.findViewById(R.id.listView);
        waitFor("the high sea", () -> rows(rows).containsAll(Arrays.asList("南京启明软件有限公司", "无锡恒通物流有限公司")));
        assertFalse(rows(rows).contains("合肥新禾电子有限公司"));
        assertTrue(rows(rows).contains("江苏省 - 南京市"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_high_sea_item).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否领取该客户?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DialogFragment claim = dialog(sea, "tag_dialog_fragment_selectlevel");
        claim.getView().findViewById(R.id.positive_btn).performClick();
        Map<String, Object> claimed = customer(204);
        waitFor("the claim", () -> "101".equals(String.valueOf(claimed.get("userId"))));
        assertEquals("1", claimed.get("phase"));
        waitFor("the success note", () -> visibleTexts(sea).contains("客户已成功认领至【销售线索】阶段"));
        assertFalse(rows(rows).contains("南京启明软件有限公司"));
        main.findViewById(R.id.crm_costomer_list_tx).performClick();
        ListView mine = follow(CustomerListActivity.class).findViewById(R.id.listView);
        waitFor("the claimed customer in my list", () -> rows(mine).contains("南京启明软件有限公司"));
    }

    @Test
    public void aNoteForAnotherConditionIsNotSentOnceTheStageIsPickedAgain() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.crm_costomer_highsea_tx).performClick();
        CustomerHighSeaActivity sea = follow(CustomerHighSeaActivity.class);
        ListView rows = sea.findViewById(R.id.listView);
        waitFor("the high sea", () -> rows(rows).contains("南京启明软件有限公司"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_high_sea_item).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View claim = dialog(sea, "tag_dialog_fragment_selectlevel").getView();
        choose(claim.findViewById(R.id.claim_spinner), "发现商机");
        choose(claim.findViewById(R.id.business_spinner), "其他");
        ((EditText) claim.findViewById(R.id.sure_business_tx)).setText("需要扫描仪");
        choose(claim.findViewById(R.id.claim_spinner), "发现商机");
        claim.findViewById(R.id.positive_btn).performClick();
        Map<String, Object> claimed = customer(204);
        waitFor("the claim", () -> "2".equals(String.valueOf(claimed.get("phase"))));
        assertEquals("1", claimed.get("businessCondition"));
        assertFalse(claimed.containsKey("businessConditionDesc"));
    }

    /** Opens the drop-down of the spinner and taps the item. */
    private void choose(View spinner, String item) {
        tap(spinner);
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        int at = rows(items).indexOf(item);
        items.performItemClick(items.getAdapter().getView(at, null, items), at, at);
    }

    @Test
    public void theDirectSellEntryOpensTheDirectSellSea() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        ListView entries = waitFor("the CRM entries", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    ListView list = page.getView().findViewById(R.id.listView);
                    return rows(list).contains(app.getString(R.string.customer_direct_high_sea_title)) ? list : null;
                }
            }
            return null;
        });
        tap(entries, rows(entries).indexOf(app.getString(R.string.customer_direct_high_sea_title)));
        CustomerHighSeaActivity sea = follow(CustomerHighSeaActivity.class);
        ListView rows = sea.findViewById(R.id.listView);
        waitFor("the direct-sell sea", () -> rows(rows).contains("合肥新禾电子有限公司"));
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(visibleTexts(sea).contains("直销公海"));
    }
}
