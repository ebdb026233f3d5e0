package cn.renvorix.crmbutler.ui.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomerCheckDuplicationActivityTest extends CustomerTestBase {

    /** Opens the duplicate check from the CRM tab and searches the name. */
    private CustomerCheckDuplicationActivity search(String name) throws Exception {
        main = loginAs("manager@crm.example", "Demo@2024pass");
        return checkDuplicates(main, name);
    }

    @Test
    public void findsTheCustomerAndFavouritesIt() throws Exception {
        CustomerCheckDuplicationActivity check = search("青石贸易");
        assertTrue(rows((ListView) check.findViewById(R.id.listView)).contains("陈经理"));
        row(check).findViewById(R.id.collect_icon).performClick();
        waitFor("the favourite", () -> server.records("saleCollects").size() == 4);
        Map<String, Object> collect = server.records("saleCollects").get(3);
        assertEquals("202", collect.get("customerId"));
        assertEquals(101L, collect.get("userId"));
    }

    @Test
    public void aShortNameIsNotSearched() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass").findViewById(R.id.crm_costomer_find_tx).performClick();
        CustomerCheckDuplicationActivity check = follow(CustomerCheckDuplicationActivity.class);
        check.etSearch.setText("杭州");
        check.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("客户名称不能少于3个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takesOverAnotherSalesmansLead() throws Exception {
        CustomerCheckDuplicationActivity check = search("苏州远景制造有限公司");
        View row = row(check);
        assertEquals(app.getString(R.string.customer_home_receive), rows((ListView) check.findViewById(R.id.listView)).stream()
                .filter(t -> t.equals(app.getString(R.string.customer_home_receive))).findFirst().orElse(""));
        row.findViewById(R.id.lingqu_btn).performClick();
        waitFor("the takeover", () -> "101".equals(String.valueOf(customer(203).get("userId"))));
        assertEquals("102", customer(203).get("followerId"));
        waitFor("the taker on the row", () -> rowTexts(row(check)).contains("陈经理"));
        // Found again, the row names the taker.
        tap(check, R.id.ibt_back);
        assertTrue(rowTexts(row(checkDuplicates(main, "苏州远景制造有限公司"))).contains("陈经理"));
    }

    @Test
    public void claimsAHighSeaCustomer() throws Exception {
        CustomerCheckDuplicationActivity check = search("南京启明软件有限公司");
        row(check).findViewById(R.id.lingqu_btn).performClick();
        dialog(check, "tag_dialog_fragment_selectlevel").getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the claim", () -> "101".equals(String.valueOf(customer(204).get("userId"))));
        assertEquals("1", String.valueOf(customer(204).get("departmentId")));
        waitFor("the holder on the row", () -> rowTexts(row(check)).contains("陈经理"));
        // Found again, the row names the holder.
        tap(check, R.id.ibt_back);
        assertTrue(rowTexts(row(checkDuplicates(main, "南京启明软件有限公司"))).contains("陈经理"));
    }

    @Test
    public void appliesForASceneCustomerWithTheAddressDialog() throws Exception {
        CustomerCheckDuplicationActivity check = search("常州恒远机械有限公司");
        row(check).findViewById(R.id.lingqu_btn).performClick();
        DialogFragment apply = dialog(check, "tag_dialog_fragment_addaddresslevel");
        apply.getView().findViewById(R.id.positive_btn).performClick();
        assertEquals("请填写客户联系地址", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) apply.getView().findViewById(R.id.et_concats_tx)).setText("常州市新北区太湖路5号");
        apply.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the application", () -> server.records("sceneApplies").size() == 1);
        Map<String, Object> sent = server.records("sceneApplies").get(0);
        assertEquals("207", sent.get("customerId"));
        assertEquals("常州市新北区太湖路5号", sent.get("address"));
    }

    @Test
    public void bindsTheCustomerToABuildingWithTheFloorDialog() throws Exception {
        CustomerCheckDuplicationActivity check = search("上海云帆科技有限公司");
        row(check).findViewById(R.id.lingqu_btn).performClick();
        DialogFragment floor = dialog(check, "tag_dialog_fragment_selectfloor");
        EditText building = (EditText) ((ViewGroup) floor.getView().findViewById(R.id.editSpinner1)).getChildAt(0);
        building.setText("张江科技园");
        ((EditText) floor.getView().findViewById(R.id.companyscale_edit)).setText("80");
        floor.getView().findViewById(R.id.positive_btn).performClick();
        waitFor("the binding", () -> "502".equals(customer(201).get("buildingId")));
        assertEquals("80", customer(201).get("customerScale"));
    }
}
