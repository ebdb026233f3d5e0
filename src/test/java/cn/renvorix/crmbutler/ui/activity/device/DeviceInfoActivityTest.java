package cn.renvorix.crmbutler.ui.activity.device;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerTestBase;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class DeviceInfoActivityTest extends CustomerTestBase {

    @Test
    public void theCrmGridsDeviceInfoFindsTheOrdersDeviceAndNoneForAnUnknownOrder() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        GridView tools = waitFor("the CRM tools", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    return (GridView) page.getView().findViewById(R.id.tool_gidview);
                }
            }
            return null;
        });
        int entry = rows(tools).indexOf(app.getString(R.string.crm_fragment_device_info));
        tools.performItemClick(tools.getAdapter().getView(entry, null, tools), entry, entry);
        DeviceInfoActivity device = follow(DeviceInfoActivity.class);
        ((EditText) device.findViewById(R.id.et_search)).setText("111-553971");
        device.findViewById(R.id.ibt_search).performClick();
        TextView info = device.findViewById(R.id.tv_device_info);
        waitFor("the device", () -> info.getText().toString().contains("产品名称：笔记本电脑"));
        assertTrue(info.getText().toString().contains("销售：陈经理"));
        ((EditText) device.findViewById(R.id.et_search)).setText("999-000000");
        device.findViewById(R.id.ibt_search).performClick();
        waitFor("the empty answer", () -> info.getText().toString().equals("查询记录为空!"));
    }
}
