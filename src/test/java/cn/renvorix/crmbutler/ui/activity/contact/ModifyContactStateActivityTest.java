package cn.renvorix.crmbutler.ui.activity.contact;

import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.ContactsHost;
import cn.renvorix.crmbutler.ui.activity.ContactsListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyContactStateActivityTest extends ContactsHost {

    @Test
    public void changesTheContactsJobStatusFromTheList() throws Exception {
        ContactsListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the contacts", () -> rows(rows).size() > 2);
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_bulid).performClick();
        ModifyContactStateActivity modify = follow(ModifyContactStateActivity.class);
        assertTrue(visibleTexts(modify).containsAll(Arrays.asList("联系人状态变更", "上海恒通贸易有限公司", "刘洋", "财务部", "财务主管")));

        tap(modify, R.id.tv_submit);
        assertEquals("请选择变更状态", ShadowToast.getTextOfLatestToast());

        tap(modify, R.id.tv_modify_state);
        BottomSheetDialog states = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = states.findViewById(R.id.recycler_view);
        waitFor("the states", () -> items.getChildCount() == 6);
        items.getChildAt(4).findViewById(R.id.tv_type).performClick();
        assertEquals("离职", visibleTexts(modify).get(visibleTexts(modify).indexOf("财务主管") + 1));
        ((EditText) modify.findViewById(R.id.et_remark)).setText("已离职交接给同事");
        tap(modify, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> contact = server.records("contacts").get(2);
        assertEquals("4", contact.get("jobStatus"));
        assertEquals("已离职交接给同事", contact.get("jobRemark"));
        assertTrue(modify.isFinishing());
        waitFor("the row's new state", () -> rows(rows).contains("刘洋(离职)"));
    }

    private static void tap(ModifyContactStateActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }
}
