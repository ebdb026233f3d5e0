package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerListActivityTest extends CustomerTestBase {
    private CustomerListActivity openList() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.crm_costomer_list_tx).performClick();
        CustomerListActivity list = follow(CustomerListActivity.class);
        // The filter groups come in their own answer, beside the customers'.
        CheckListFilterTabView filter = ReflectionHelpers.getField(list, "filterTab");
        ListView groups = filter.findViewById(R.id.lv_customer_list_filter_left);
        waitFor("the filter groups", () -> groups.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void listsTheCustomersAndOpensOne() throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows(rows).containsAll(Arrays.asList("上海云帆科技有限公司", "杭州青石贸易有限公司", "苏州远景制造有限公司")));
        assertTrue(rows(rows).contains("3次"));
        assertEquals("共4条", ((TextView) list.findViewById(R.id.list_counter_tx)).getText().toString());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ll_customer_list_item).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(202L, home.getLongExtra("customerId", 0));
    }

    @Test
    public void searchesByName() throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows.getAdapter().getCount() == 4);
        list.findViewById(R.id.ibt_search).performClick();
        list.etSearch.setText("青石");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> rows.getAdapter().getCount() == 1);
        assertTrue(rows(rows).contains("杭州青石贸易有限公司"));
    }

    @Test
    public void filtersByTheCheckedStatusAndKeyCustomer() throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows.getAdapter().getCount() == 4);
        CheckListFilterTabView filter = ReflectionHelpers.getField(list, "filterTab");
        ListView statuses = filter.findViewById(R.id.lv_customer_list_filter_right);
        statuses.getAdapter().getView(1, null, statuses).findViewById(R.id.ll_customer_list_filter_tab_view_right).performClick();
        filter.findViewById(R.id.bt_customer_list_filter_submit).performClick();
        waitFor("the customers of the status", () -> rows.getAdapter().getCount() == 2);
        assertTrue(rows(rows).containsAll(Arrays.asList("杭州青石贸易有限公司", "常州恒远机械有限公司")));
        ListView groups = filter.findViewById(R.id.lv_customer_list_filter_left);
        tap(groups, 7);
        assertEquals(Arrays.asList("全部", "是", "否"), rows(statuses));
        statuses.getAdapter().getView(1, null, statuses).findViewById(R.id.ll_customer_list_filter_tab_view_right).performClick();
        filter.findViewById(R.id.bt_customer_list_filter_submit).performClick();
        waitFor("the key customer", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("杭州青石贸易有限公司", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_customer_list_item_stresscustomer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void filtersByTheStage() throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows.getAdapter().getCount() == 4);
        ViewGroup tabs = list.findViewById(R.id.expand_tab_view);
        tabs.getChildAt(0).performClick();
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(filter.findViewById(R.id.lv_customer_list_filter_left), 5);
        ListView stages = filter.findViewById(R.id.lv_customer_list_filter_right);
        assertEquals("销售线索", rows(stages).get(1));
        stages.getAdapter().getView(1, null, stages).findViewById(R.id.ll_customer_list_filter_tab_view_right).performClick();
        filter.findViewById(R.id.bt_customer_list_filter_submit).performClick();
        waitFor("the customers of the stage", () -> rows.getAdapter().getCount() == 2);
        assertTrue(rows(rows).containsAll(Arrays.asList("上海云帆科技有限公司", "苏州远景制造有限公司")));
    }

    @Test
    public void filtersByTheChosenOwner() throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the customers", () -> rows.getAdapter().getCount() == 4);
        list.findViewById(R.id.tv_title).performClick();
        ListView top = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the departments", () -> rows(top).contains("上海一部"));
        tap(top, rows(top).indexOf("上海一部"));
        ListView owners = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the owners", () -> rows(owners).contains("李销售"));
        tap(owners, rows(owners).indexOf("李销售"));
        assertSame(list, follow());
        waitFor("the owner's customers", () -> rows.getAdapter().getCount() == 2);
        assertTrue(rows(rows).containsAll(Arrays.asList("苏州远景制造有限公司", "常州恒远机械有限公司")));
        assertEquals("我的客户(李销售)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The centre covers the customers of 上海一部 under it as well as its own.
        tap(list, R.id.tv_title);
        ListView centre = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the centre", () -> rows(centre).contains("华东销售中心"));
        tap(centre, 0);
        assertSame(list, follow());
        waitFor("the centre's customers", () -> rows(rows).containsAll(Arrays.asList("上海云帆科技有限公司", "杭州青石贸易有限公司", "苏州远景制造有限公司", "常州恒远机械有限公司")));
        assertEquals("我的客户(华东销售中心)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }
}
