package cn.renvorix.crmbutler.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.ScreenConfig;
import cn.renvorix.crmbutler.entity.event.CityProvinceInfo;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.event.IdNameItem;
import cn.renvorix.crmbutler.entity.organization.QueryCity;
import cn.renvorix.crmbutler.entity.organization.QueryProvince;
import cn.renvorix.crmbutler.entity.permission.QueryDepartmentUser;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.ui.activity.equgo.AssociatedActivity;
import cn.renvorix.crmbutler.ui.view.DoubleDatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared pickers, each opened with the Intent its caller builds, returning its choice the way the
 * caller reads it: the caller's class started again with the choice, and/or an EventBus event.
 */
public class SharedPickersTest extends FieldHost {
    private final List<Object> events = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/shared-seed.json");
        EventBus.getDefault().register(this);
        main = loginAs("manager@crm.example", "Demo@2024pass");
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPick(CityProvinceInfo event) {
        events.add(event);
    }

    @Subscribe
    public void onPick(EntityListHolder event) {
        events.add(event);
    }

    @Subscribe
    public void onPick(IdNameItem event) {
        events.add(event);
    }

    private Intent returned(Class<?> caller) throws InterruptedException {
        Intent back = waitFor("the choice", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(caller.getName(), back.getComponent().getClassName());
        return back;
    }

    @Test
    public void chooseCityGivesAProvinceAndOneOfItsCities() throws Exception {
        Intent intent = new Intent(app, ChooseCityActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_city);
        ChooseCityActivity chooser = (ChooseCityActivity) open(intent);
        ListView cities = chooser.findViewById(R.id.lv_choose_city_city);
        tapRow(chooser.findViewById(R.id.lv_choose_city_province), "上海市");
        waitFor("Shanghai's cities", () -> rows(cities).contains("上海市"));
        chooser.onBackPressed();
        assertTrue(chooser.findViewById(R.id.lv_choose_city_province).isShown());
        tapRow(chooser.findViewById(R.id.lv_choose_city_province), "江苏省");
        waitFor("Jiangsu's cities", () -> rows(cities).equals(Arrays.asList("南京市", "苏州市")));
        tapRow(cities, "苏州市");

        Intent back = returned(AddEditCustomerActivity.class);
        assertEquals(32L, (long) ((QueryProvince.Province) back.getSerializableExtra("province")).id);
        assertEquals("苏州市", ((QueryCity.City) back.getSerializableExtra("city")).name);
        CityProvinceInfo info = (CityProvinceInfo) events.get(0);
        assertEquals("江苏省", info.getProvinceName());
        assertEquals(3202L, (long) info.getCityId());
    }

    @Test
    public void salesmanChooseListsTheUsersSearchesAndGivesOne() throws Exception {
        Intent intent = new Intent(app, SalesmanChooseActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_member);
        SalesmanChooseActivity chooser = (SalesmanChooseActivity) open(intent);
        ListView users = chooser.findViewById(R.id.lv_salesman_choose_list);
        waitFor("the users", () -> rows(users).contains("赵助理"));
        List<String> rows = rows(users);
        assertTrue(rows.indexOf("陈经理") < rows.indexOf("李销售") && rows.indexOf("李销售") < rows.indexOf("赵助理"));

        tap(chooser, R.id.ibt_search);
        ((EditText) chooser.findViewById(R.id.et_search)).setText("李");
        assertTrue(rows(users).contains("李销售"));
        assertFalse(rows(users).contains("陈经理"));
        tapRow(users, "李销售");
        Intent back = returned(AddEditCustomerActivity.class);
        assertEquals(102L, (long) ((QueryDepartmentUser.DepartmentUser) back.getSerializableExtra("departmentUser")).id);
        assertEquals("李销售", ((FilterOption) back.getSerializableExtra("result")).name);
    }

    @Test
    public void theCustomerPickersListTheUsersCustomers() throws Exception {
        NewChooseCustomerActivity.start(main, SignActivity.class, R.id.et_add_edit_sale_record_customer);
        NewChooseCustomerActivity own = follow(NewChooseCustomerActivity.class);
        ListView list = own.findViewById(R.id.listView);
        waitFor("the user's customers", () -> rows(list).contains("浦江贸易有限公司"));
        assertFalse(rows(list).contains("李销售的客户"));
        tap(own, R.id.ibt_search);
        ((EditText) own.findViewById(R.id.et_search)).setText("江贸易");
        waitFor("the searched customer", () -> rows(list).contains("浦江贸易有限公司") && !rows(list).contains("东方电子科技"));
        tapRow(list, "浦江贸易有限公司");
        Intent back = returned(SignActivity.class);
        assertEquals(501L, (long) ((QueryCustomerBrief.CustomerProfile) back.getSerializableExtra("customerProfile")).id);
        assertEquals("浦江贸易有限公司", ((IdNameItem) events.get(0)).getName());

        ChooseOrderFormCustomerActivity.start(main, AssociatedActivity.class, R.id.tv_add_associated_customer, 4, true);
        ChooseOrderFormCustomerActivity any = follow(ChooseOrderFormCustomerActivity.class);
        ListView all = any.findViewById(R.id.listView);
        waitFor("the customers", () -> rows(all).contains("李销售的客户"));
        tap(any, R.id.ibt_search);
        ((EditText) any.findViewById(R.id.et_search)).setText("东方电子");
        waitFor("the searched customer", () -> rows(all).contains("东方电子科技") && !rows(all).contains("李销售的客户"));
        tapRow(all, "东方电子科技");
        assertEquals(502L, (long) ((QueryCustomerBrief.CustomerProfile) returned(AssociatedActivity.class)
                .getSerializableExtra("customerProfile")).id);
    }

    @Test
    public void theVisitCustomerPickerSearchesByAWholeName() throws Exception {
        Intent intent = new Intent(main, VisitChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_sale_record_customer);
        intent.putExtra("requestClass", AddForeignVisitRecordActivity.class);
        VisitChooseCustomerActivity chooser = (VisitChooseCustomerActivity) open(intent);
        ListView list = chooser.findViewById(R.id.listView);
        waitFor("the user's customers", () -> rows(list).contains("东方电子科技") && !rows(list).contains("李销售的客户"));
        tap(chooser, R.id.ibt_search);
        EditText search = chooser.findViewById(R.id.et_search);
        search.setText("李销");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("客户名称不能少于3个字");
        search.setText("李销售的客户");
        waitFor("the customer by name", () -> rows(list).contains("李销售的客户") && !rows(list).contains("东方电子科技"));
        chooser.onBackPressed();
        waitFor("the user's customers again", () -> rows(list).contains("东方电子科技") && !rows(list).contains("李销售的客户"));
    }

    @Test
    public void theOptionListsGiveTheCheckedOptions() throws Exception {
        ArrayList<FilterOption> options = new ArrayList<>();
        for (String name : new String[]{"写字楼", "商铺", "其他"}) {
            FilterOption option = new FilterOption();
            option.id = options.size();
            option.name = name;
            options.add(option);
        }
        CommonChooseListActivity.launch(main, options, false, 8, "选择楼宇类型", true);
        CommonChooseListActivity list = follow(CommonChooseListActivity.class);
        assertTrue(visibleTexts(list).contains("选择楼宇类型"));
        tap(list, R.id.tvb_submit);
        toast("您还没有选择");
        ListView rows = list.findViewById(R.id.listview);
        check(rows, 0);
        check(rows, 2);
        tap(list, R.id.tvb_submit);
        toast("请输入其他内容");
        ((EditText) rows.getAdapter().getView(2, null, rows).findViewById(R.id.other_et)).setText("仓库");
        tap(list, R.id.tvb_submit);
        EntityListHolder holder = (EntityListHolder) waitFor("the options", () -> events.isEmpty() ? null : events.get(0));
        assertEquals(8, holder.getType());
        assertEquals("写字楼", ((FilterOption) holder.getList().get(0)).name);
        assertEquals("仓库", ((FilterOption) holder.getList().get(1)).otherContent);

        ScreenConfig config = new ScreenConfig();
        config.title = "客户来源";
        config.filterOptionList = options;
        Intent intent = new Intent(app, CommonSingleChooseActivity.class);
        intent.putExtra("requestClass", AddEditCustomerActivity.class);
        intent.putExtra("requestCode", 7);
        intent.putExtra("CommonSingleIntentInfo", config);
        CommonSingleChooseActivity single = (CommonSingleChooseActivity) open(intent);
        tapRow(single.findViewById(R.id.lv_commony_single_choose_list), "商铺");
        Intent back = returned(AddEditCustomerActivity.class);
        assertEquals(1, back.getIntExtra("position", -1));
        assertEquals("商铺", ((FilterOption) back.getSerializableExtra("result")).name);

        // a config with a next step opens that step, and its pick goes back to the caller
        ScreenConfig first = new ScreenConfig();
        first.title = "客户类型";
        first.filterOptionList = options;
        first.intentInfo = config;
        intent.putExtra("CommonSingleIntentInfo", first);
        tapRow(((CommonSingleChooseActivity) open(intent)).findViewById(R.id.lv_commony_single_choose_list), "写字楼");
        single = follow(CommonSingleChooseActivity.class);
        assertEquals("客户来源", ((TextView) single.findViewById(R.id.tv_title)).getText().toString());
        tapRow(single.findViewById(R.id.lv_commony_single_choose_list), "商铺");
        back = returned(AddEditCustomerActivity.class);
        assertEquals(1, back.getIntExtra("position", -1));
        assertEquals("商铺", ((FilterOption) back.getSerializableExtra("result")).name);
    }

    @Test
    public void theDateRangeDialogGivesTheStartAndTheEnd() throws Exception {
        int[] range = new int[6];
        DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(
                main, 0, (start, sy, sm, sd, end, ey, em, ed) -> System.arraycopy(new int[]{sy, sm, sd, ey, em, ed}, 0, range, 0, 6),
                2026, 11, 15, true);
        dialog.show();
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(2026, 10, 1);
        ((DatePicker) dialog.findViewById(R.id.datePickerEnd)).updateDate(2026, 11, 14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{2026, 10, 1, 2026, 11, 14}, range);
        assertFalse(dialog.isShowing());
    }

    private static void check(ListView rows, int at) {
        CheckBox box = rows.getAdapter().getView(at, null, rows).findViewById(R.id.checkbox);
        box.performClick();
    }
}
