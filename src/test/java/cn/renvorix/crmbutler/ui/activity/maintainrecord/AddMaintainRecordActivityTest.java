package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class AddMaintainRecordActivityTest extends P06Host {

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void aPhoneRecordWithADailyVisitIsStored() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        tap(form.findViewById(R.id.tvb_submit));
        waitFor("the way check", () -> "请选择维护方式!".equals(ShadowToast.getTextOfLatestToast()));

        pick(form, R.id.et_add_edit_sale_record_customer, "customerProfile", 21L, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "contactsProfile", 31L, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone));

        tap(form.findViewById(R.id.costomer_server_add));
        DialogFragment sheet = waitFor("the service sheet", () -> (DialogFragment)
                ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_common"));
        ListView options = waitFor("the options", () -> sheet.getView() == null ? null : sheet.getView().findViewById(R.id.listview));
        click(options, "日常拜访");
        Activity editor = follow(MaintainCostomerProblemActivity.class);
        tap(editor.findViewById(R.id.et_add_maintain_problem_type));
        Activity chooser = follow(MaintainChooseListActivity.class);
        ListView kinds = chooser.findViewById(R.id.listview);
        assertEquals(2, kinds.getAdapter().getCount());
        tap(kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.checkbox));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the chosen kind", () -> "例行回访".equals(((EditText) editor.findViewById(R.id.et_add_maintain_problem_type)).getText().toString()));
        ((EditText) editor.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("季度例行回访");
        tap(editor.findViewById(R.id.save_tx));
        waitFor("the service row", () -> rows(form.findViewById(R.id.server_listview)).contains("日常拜访"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("21", stored.get("recordBo.customerId"));
        assertEquals("31", stored.get("recordBo.contactId"));
        assertEquals("1", stored.get("recordBo.maintenanceWay"));
        assertEquals("4,", stored.get("recordBo.maintenanceTypeSub"));
        assertEquals("31,", stored.get("serviceRecordBo.routineVisitType"));
        assertEquals("季度例行回访", stored.get("serviceRecordBo.routineVisitDesc"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    private void click(ListView list, String label) {
        int row = rows(list).indexOf(label);
        View item = list.getAdapter().getView(row, null, list);
        list.performItemClick(item, row, row);
    }
}
