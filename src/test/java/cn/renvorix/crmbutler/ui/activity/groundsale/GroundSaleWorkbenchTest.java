package cn.renvorix.crmbutler.ui.activity.groundsale;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerNetFaceListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.FieldCollectionHost;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GroundSaleWorkbenchTest extends FieldCollectionHost {

    @Test
    public void thePoolIsNarrowedByBuildingAndByGrid() throws Exception {
        crmEntry(R.string.crm_fragment_facepin);
        GroundSaleWorkbenchActivity bench = follow(GroundSaleWorkbenchActivity.class);
        ListView pool = bench.findViewById(R.id.listView);
        waitFor("the customer pool", () -> rows(pool).containsAll(Arrays.asList("世纪汇餐饮", "世纪汇健身", "金桥制造")));
        // by building
        withText(bench.findViewById(R.id.drop_down_menu), "楼宇").performClick();
        RecyclerView buildings = bench.findViewById(R.id.drop_down_menu).findViewById(R.id.recycler_view);
        tapRow(buildings, "世纪汇", R.id.tvFilter);
        waitFor("the building's customers", () -> !rows(pool).contains("金桥制造")
                && rows(pool).containsAll(Arrays.asList("世纪汇餐饮", "世纪汇健身")));
        // by grid
        click(bench, R.id.title);
        CustomerNetFaceListActivity grids = follow(CustomerNetFaceListActivity.class);
        ListView list = grids.findViewById(R.id.listView);
        waitFor("the grids", () -> rows(list).size() == 3);
        assertEquals(Arrays.asList("全部", "陆家嘴网格", "张江网格"), rows(list));
        list.performItemClick(null, 2, 0);
        assertEquals("张江网格", text(bench, R.id.title));
        waitFor("the grid's customers", () -> !rows(pool).contains("世纪汇餐饮") && rows(pool).contains("金桥制造"));
        // the grid's buildings only
        waitFor("the grid's buildings", () -> buildings.getAdapter().getItemCount() == 2);
        assertFalse(rows(buildings).toString().contains("世纪汇"));
    }

    @Test
    public void aCustomerFoundByCompanyScaleIsClaimed() throws Exception {
        MainActivity main = crmEntry(R.string.crm_fragment_facepin);
        GroundSaleWorkbenchActivity bench = follow(GroundSaleWorkbenchActivity.class);
        ListView pool = bench.findViewById(R.id.listView);
        waitFor("the customer pool", () -> rows(pool).contains("世纪汇餐饮"));
        withText(bench.findViewById(R.id.drop_down_menu), "筛选").performClick();
        waitFor("the scales", () -> withText(bench.findViewById(R.id.flow_layout_company_scale), "20-99人")).performClick();
        click(bench, R.id.tv_confirm);
        waitFor("the scale's customers", () -> rows(pool).contains("金桥制造") && !rows(pool).contains("世纪汇餐饮"));
        tap(pool, "金桥制造", R.id.tv_customer_list_item_stresscustomer);
        DialogFragment level = waitFor("the claim level", () ->
                (DialogFragment) bench.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_selectlevel"));
        level.getView().findViewById(R.id.positive_btn).performClick();
        toast("领取成功!");
        // the claimed customer leaves the pool and shows in my list at the stage it was claimed at
        waitFor("the pool without it", () -> !rows(pool).contains("金桥制造"));
        click(bench, R.id.ibt_back);
        main.findViewById(R.id.crm_costomer_list_tx).performClick();
        ListView mine = follow(CustomerListActivity.class).findViewById(R.id.listView);
        waitFor("my customer", () -> rows(mine).containsAll(Arrays.asList("金桥制造", "陈经理", "销售线索")));
    }
}
