package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CollectionCostomerListActivityTest extends CustomerTestBase {

    private CollectionCostomerListActivity openFavourites() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_my).performClick();
        waitFor("the my tab", () -> main.findViewById(R.id.collect_layout) != null && main.findViewById(R.id.collect_layout).isShown());
        main.findViewById(R.id.collect_layout).performClick();
        CollectionCostomerListActivity favourites = follow(CollectionCostomerListActivity.class);
        ListView rows = favourites.findViewById(R.id.listView);
        waitFor("the favourites", () -> rows(rows).containsAll(Arrays.asList("无锡恒通物流有限公司", "合肥新禾电子有限公司")));
        assertFalse(rows(rows).contains("南京启明软件有限公司"));
        return favourites;
    }

    @Test
    public void listsMyFavouritesAndRemovesOne() throws Exception {
        CollectionCostomerListActivity favourites = openFavourites();
        ListView rows = favourites.findViewById(R.id.listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_customer_check_item).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_ok).performClick();
        waitFor("the removal", () -> server.records("saleCollects").size() == 2);
        waitFor("the list without it", () -> rows.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("合肥新禾电子有限公司"), rows(rows).subList(0, 1));
    }

    @Test
    public void claimsAFavouriteFromTheHighSea() throws Exception {
        CollectionCostomerListActivity favourites = openFavourites();
        ListView rows = favourites.findViewById(R.id.listView);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.lingqu_btn).performClick();
        DialogFragment claim = dialog(favourites, "tag_dialog_fragment_selectlevel");
        claim.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the claim", () -> "101".equals(String.valueOf(customer(206).get("userId"))));
        assertEquals("-3", customer(206).get("sourceType"));
    }
}
