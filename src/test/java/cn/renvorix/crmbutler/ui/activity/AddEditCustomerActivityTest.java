package cn.renvorix.crmbutler.ui.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddEditCustomerActivityTest extends CustomerTestBase {

    /**
     * The CRM tab's "+" and its row 新增客户.
     */
    private AddEditCustomerActivity openForm() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(waitFor("the + icon", () -> main.findViewById(R.id.saclerecord_cion)));
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        tap(menu, rows(menu).indexOf(app.getString(R.string.crm_fragment_addcustomer)));
        AddEditCustomerActivity form = follow(AddEditCustomerActivity.class);
        waitFor("the options", () -> "拜访".equals(text(form, R.id.et_add_edit_customer_channel)));
        return form;
    }

    @Test
    public void createsACustomerFromANameSuggestion() throws Exception {
        AddEditCustomerActivity form = openForm();
        ((EditText) form.findViewById(R.id.et_add_edit_customer_name)).setText("南通华宇");
        ListView suggestions = form.findViewById(R.id.customer_listview);
        waitFor("the suggestion", () -> rows(suggestions).contains("南通华宇包装有限公司"));
        tap(suggestions, 0);
        assertEquals("江苏省-南通市", text(form, R.id.et_add_edit_customer_city));
        assertEquals("制造业", text(form, R.id.et_add_edit_customer_industry));
        form.findViewById(R.id.tvb_submit).performClick();
        waitFor("the new customer", () -> server.records("customers").size() == 8);
        Map<String, Object> created = server.records("customers").get(7);
        assertEquals("南通华宇包装有限公司", created.get("name"));
        assertEquals("320600", created.get("cityId"));
        assertEquals("2", created.get("industrySecond"));
        assertEquals("2", created.get("channelId"));
        assertEquals("101", created.get("userId"));
        assertEquals("孙经理", created.get("contactsName"));
        dialog(form, "tag_dialog_fragment_success");
    }

    @Test
    public void aCustomerNeedsAName() throws Exception {
        AddEditCustomerActivity form = openForm();
        form.findViewById(R.id.tvb_submit).performClick();
        assertEquals("客户名称不能为空!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(7, server.records("customers").size());
    }

    @Test
    public void theMarketingChannelIsChosenLevelByLevel() throws Exception {
        AddEditCustomerActivity form = openForm();
        form.findViewById(R.id.et_add_edit_customer_mark_channel).performClick();
        ChooseMarketingActivity channels = follow(ChooseMarketingActivity.class);
        ListView one = channels.findViewById(R.id.lv_choose_one);
        waitFor("the first level", () -> rows(one).equals(Arrays.asList("线上推广", "线下活动")));
        tap(one, 0);
        ListView two = channels.findViewById(R.id.lv_choose_two);
        waitFor("the second level", () -> rows(two).equals(Arrays.asList("搜索引擎", "社交媒体")));
        // A channel without sub-channels keeps none of another channel's.
        tap(channels, R.id.ibt_back);
        tap(one, 1);
        toast("数据列表为空!");
        assertTrue(rows(two).isEmpty());
        tap(one, 0);
        waitFor("the second level again", () -> rows(two).equals(Arrays.asList("搜索引擎", "社交媒体")));
        tap(two, 0);
        ListView three = channels.findViewById(R.id.lv_choose_three);
        waitFor("the third level", () -> rows(three).equals(Arrays.asList("关键词投放")));
        tap(three, 0);
        assertSame(form, follow());
        assertTrue(channels.isFinishing());
        assertEquals("线上推广-搜索引擎-关键词投放", text(form, R.id.et_add_edit_customer_mark_channel));
    }

    @Test
    public void theCityIsChosenByProvince() throws Exception {
        AddEditCustomerActivity form = openForm();
        form.findViewById(R.id.et_add_edit_customer_city).performClick();
        ChooseCityActivity cities = follow(ChooseCityActivity.class);
        ListView provinces = cities.findViewById(R.id.lv_choose_city_province);
        waitFor("the provinces", () -> rows(provinces).contains("江苏省"));
        tap(provinces, rows(provinces).indexOf("江苏省"));
        ListView jiangsu = cities.findViewById(R.id.lv_choose_city_city);
        waitFor("Jiangsu's cities", () -> rows(jiangsu).contains("苏州市"));
        tap(jiangsu, rows(jiangsu).indexOf("苏州市"));
        assertSame(form, follow());
        assertEquals("江苏省-苏州市", text(form, R.id.et_add_edit_customer_city));
    }

    private static String text(AddEditCustomerActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
