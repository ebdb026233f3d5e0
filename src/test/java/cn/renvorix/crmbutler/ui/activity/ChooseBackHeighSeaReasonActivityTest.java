package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseBackHeighSeaReasonActivityTest extends CustomerTestBase {

    private ChooseBackHeighSeaReasonActivity openReasons() throws Exception {
        CustomerHomeActivity home = openHome(201);
        chooseFromAddMenu(home, R.string.customer_home_add_back);
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        assertEquals("确定要回归公海?", ((TextView) confirm.getContentView().findViewById(R.id.message_tx)).getText().toString());
        confirm.getContentView().findViewById(R.id.bt_ok).performClick();
        return follow(ChooseBackHeighSeaReasonActivity.class);
    }

    @Test
    public void returnsTheCustomerToTheHighSeaWithTheChosenReason() throws Exception {
        ChooseBackHeighSeaReasonActivity reasons = openReasons();
        ListView one = reasons.findViewById(R.id.lv_choose_one);
        waitFor("the first reasons", () -> rows(one).contains("客户无需求") && rows(one).contains("其他"));
        tap(one, 0);
        ListView two = reasons.findViewById(R.id.lv_choose_two);
        waitFor("the second reasons", () -> rows(two).contains("暂无设备需求") && rows(two).size() == 2);
        tap(two, 0);
        ListView three = reasons.findViewById(R.id.lv_choose_three);
        waitFor("the third reasons", () -> rows(three).contains("预算取消"));
        three.getAdapter().getView(0, null, three).findViewById(R.id.radio_button).performClick();
        DialogFragment notes = waitFor("the notes", () -> (DialogFragment) reasons.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment"));
        waitFor("the notes' text", () -> visibleTexts(reasons).contains("注释：半年后再回访"));
        notes.dismiss();
        reasons.findViewById(R.id.tvb_submit).performClick();
        Map<String, Object> customer = customer(201);
        waitFor("the return", () -> "0".equals(String.valueOf(customer.get("phase"))));
        assertEquals("客户无需求-暂无设备需求-半年内无采购计划", customer.get("regressionReason"));
        toast("退回成功!");
        // The hub closes on the return; the duplicate check from Main shows the customer in the high sea, held by no one.
        java.util.List<String> found = rowTexts(row(checkDuplicates(main, "上海云帆科技有限公司")));
        assertTrue(found.contains("公海") && !found.contains("陈经理"));
        ListView sea = open(new Intent(app, CustomerHighSeaActivity.class)).findViewById(R.id.listView);
        waitFor("the returned customer in the high sea", () -> rows(sea).contains("上海云帆科技有限公司"));
    }

    @Test
    public void anOtherReasonNeedsItsText() throws Exception {
        ChooseBackHeighSeaReasonActivity reasons = openReasons();
        ListView one = reasons.findViewById(R.id.lv_choose_one);
        waitFor("the first reasons", () -> rows(one).contains("其他"));
        tap(one, 1);
        reasons.findViewById(R.id.tvb_submit).performClick();
        assertEquals("请填写其他原因", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) reasons.findViewById(R.id.et_other)).setText("公司搬迁");
        reasons.findViewById(R.id.tvb_submit).performClick();
        waitFor("the return", () -> "其他-公司搬迁".equals(customer(201).get("regressionReason")));
    }
}
