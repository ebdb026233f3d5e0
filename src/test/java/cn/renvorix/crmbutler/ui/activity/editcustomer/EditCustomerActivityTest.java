package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerTestBase;
import cn.renvorix.crmbutler.ui.activity.ModifyCustomerScaleActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.AcquisitionModeListActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.brand.DeviceBrandActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.cycle.DeviceUseCycleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditCustomerActivityTest extends CustomerTestBase {

    private EditCustomerActivity openEditor() throws Exception {
        openHome(201).findViewById(R.id.rl_customer_home_head).performClick();
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the detail", () -> detail.findViewById(R.id.tvb_customer_detail_edit).isShown()
                && visibleTexts(detail).contains("上海市浦东新区世纪大道100号"));
        detail.findViewById(R.id.tvb_customer_detail_edit).performClick();
        EditCustomerActivity edit = follow(EditCustomerActivity.class);
        waitFor("the customer's fields", () -> "上海市浦东新区世纪大道100号".equals(text(edit, R.id.et_add_edit_customer_address))
                && "联想".equals(text(edit, R.id.et_device_brand)));
        // The kp's phone (which the save needs) comes in its own answer; a picker stops the editor and cancels it.
        waitFor("the kp's phone", () -> "138****5678,".equals(text(edit, R.id.et_add_edit_customer_main_phone)));
        return edit;
    }

    @Test
    public void editsTheCustomerWithThePickersAndSubmits() throws Exception {
        EditCustomerActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.et_add_edit_customer_address)).setText("上海市浦东新区张江路200号");

        edit.findViewById(R.id.et_device_brand).performClick();
        DeviceBrandActivity brand = follow(DeviceBrandActivity.class);
        ((CheckBox) brand.findViewById(R.id.cb_hp)).setChecked(true);
        ((CheckBox) brand.findViewById(R.id.cb_other)).setChecked(true);
        brand.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入设备品牌", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) brand.findViewById(R.id.et_other)).setText("华为");
        brand.findViewById(R.id.tv_confirm).performClick();
        answered(brand);
        assertEquals("惠普；其他-华为", text(edit, R.id.et_device_brand));

        edit.findViewById(R.id.et_service_cycle).performClick();
        DeviceUseCycleActivity cycle = follow(DeviceUseCycleActivity.class);
        pick(cycle, 2);
        answered(cycle);
        assertEquals("3年", text(edit, R.id.et_service_cycle));

        edit.findViewById(R.id.et_acquisition_mode).performClick();
        AcquisitionModeListActivity mode = follow(AcquisitionModeListActivity.class);
        pick(mode, 1);
        pick(mode, 0);
        answered(mode);
        assertEquals("租赁-长租", text(edit, R.id.et_acquisition_mode));

        edit.findViewById(R.id.tv_save).performClick();
        Map<String, Object> it = server.records("customerIts").get(0);
        waitFor("the IT info", () -> "3年".equals(it.get("lifeCycle")));
        assertEquals("惠普；其他-华为", it.get("brand"));
        assertEquals("租赁-长租", it.get("accessMethod"));
        assertEquals("上海市浦东新区张江路200号", customer(201).get("address"));
        waitFor("the editor to close", edit::isFinishing);
    }

    @Test
    public void aCustomerWithoutACityIsRefused() throws Exception {
        EditCustomerActivity edit = openEditor();
        ((TextView) edit.findViewById(R.id.et_add_edit_customer_city)).setText("");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("省市地区不能为空!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("上海市浦东新区世纪大道100号", customer(201).get("address"));
    }

    @Test
    public void changesTheHeadcountWithAnUploadedPhoto() throws Exception {
        photoOnPhone("office.png");
        EditCustomerActivity edit = openEditor();
        edit.findViewById(R.id.et_add_edit_customer_scale).performClick();
        ModifyCustomerScaleActivity scale = follow(ModifyCustomerScaleActivity.class);
        ((EditText) scale.findViewById(R.id.et_add_edit_customer_customerScale)).setText("120");
        scale.findViewById(R.id.submit).performClick();
        assertEquals("附件备注不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) scale.findViewById(R.id.et_other)).setText("新增办公区");
        scale.findViewById(R.id.submit).performClick();
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        settle();

        AbsListView grid = scale.findViewById(R.id.photo_gidview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        giveResult(scale);
        toast("上传成功");
        stored(1);
        scale.findViewById(R.id.submit).performClick();

        Map<String, Object> applied = waitFor("the application", () -> server.records("customerScaleApplies").stream().findFirst().orElse(null));
        assertEquals("201", applied.get("customerId"));
        assertEquals("120", applied.get("employeesNumber"));
        assertEquals("新增办公区", applied.get("remark"));
        assertTrue(bucket.get(0).matches("crm/customer/\\w+\\.png"));
        assertEquals("https://sample-oss-crm.oss.example/" + bucket.get(0), applied.get("attachments"));
        waitFor("the form to close", scale::isFinishing);
        assertEquals("审核中", text(edit, R.id.et_add_edit_customer_scale));
    }

    /** Taps a row of a picker's list. */
    private void pick(Activity picker, int position) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor("the choices", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
