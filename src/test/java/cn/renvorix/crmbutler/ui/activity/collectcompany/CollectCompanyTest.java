package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerCollectionFloorListActivity;
import cn.renvorix.crmbutler.ui.activity.FieldCollectionHost;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.collect.CollectBuildingActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class CollectCompanyTest extends FieldCollectionHost {

    private CustomerCollectionListActivity openFromWorkTab() throws Exception {
        workEntry(R.string.work_fragment_colection_costomer);
        CustomerCollectionListActivity nearby = follow(CustomerCollectionListActivity.class);
        RecyclerView list = nearby.findViewById(R.id.recycler_view);
        waitFor("the nearby buildings", () -> rows(list).size() == 2);
        assertEquals("天安大厦(已核验) 写字楼 上海市浦东新区商城路8号 核验公司 公司总数：3 待核验数：2", rows(list).get(0));
        return nearby;
    }

    private CheckCompanyActivity openCompanies(CustomerCollectionListActivity nearby) throws Exception {
        tapRow(nearby.findViewById(R.id.recycler_view), "天安大厦(已核验)", R.id.tv_add_company);
        CheckCompanyActivity companies = follow(CheckCompanyActivity.class);
        waitFor("the companies to check", () -> rows(toCheck(companies)).size() == 2);
        return companies;
    }

    /**
     * The list of the first tab (still to check).
     */
    private static RecyclerView toCheck(CheckCompanyActivity companies) {
        return pageList(companies, "extra_clue_status", 0);
    }

    @Test
    public void aCompanyOfANearbyBuildingIsChecked() throws Exception {
        CustomerCollectionListActivity nearby = openFromWorkTab();
        CheckCompanyActivity companies = openCompanies(nearby);
        assertEquals("天安大厦", text(companies, R.id.tv_subtitle));
        assertEquals("待核查(2)", ((TabLayout) companies.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        assertEquals("天安贸易 12-1201 天安大厦1201", rows(toCheck(companies)).get(0).replace(" 核验", "").replace(" 无效", ""));
        tapRow(toCheck(companies), "天安贸易", R.id.tv_check);
        CollectionCustomerAmapActivity check = follow(CollectionCustomerAmapActivity.class);
        assertEquals("天安贸易", text(check, R.id.floor_name));
        assertEquals("天安大厦", text(check, R.id.floor_select_situation));
        type(check, R.id.customer_pernum_et, "35");
        click(check, R.id.submit);
        waitFor("the check", () -> "1".equals(stored("companyClues", 0, "status")));
        assertEquals("35", stored("companyClues", 0, "employeeNumber"));
        waitFor("the page to close", check::isFinishing);
        assertEquals("添加客户收集成功", toast());
        waitFor("the list without it", () -> rows(toCheck(companies)).size() == 1);
        assertEquals("待核查(1)", ((TabLayout) companies.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        waitFor("the building's totals", () -> rows((RecyclerView) nearby.findViewById(R.id.recycler_view)).get(0).endsWith("公司总数：3 待核验数：1"));
    }

    @Test
    public void aCompanyIsCancelledWithAReason() throws Exception {
        CheckCompanyActivity companies = openCompanies(openFromWorkTab());
        tapRow(toCheck(companies), "天安律所", R.id.tv_invalid);
        InvalidCompanyActivity invalid = follow(InvalidCompanyActivity.class);
        tap(invalid.findViewById(R.id.listview), "公司已搬离");
        click(invalid, R.id.tvb_submit);
        waitFor("the cancel", () -> "2".equals(stored("companyClues", 1, "status")));
        assertEquals("1", stored("companyClues", 1, "cancelReasonType"));
        waitFor("the list without it", () -> rows(toCheck(companies)).size() == 1);
        assertEquals("待核查(1)", ((TabLayout) companies.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }

    @Test
    public void aNewCompanyIsCollectedInABuildingChosenFromTheList() throws Exception {
        CustomerCollectionListActivity nearby = openFromWorkTab();
        // a building not yet checked opens the building check in its area
        tapRow(nearby.findViewById(R.id.recycler_view), "海洋大厦(待核验)", R.id.tv_add_company);
        CollectBuildingActivity building = follow(CollectBuildingActivity.class);
        assertEquals("海洋大厦", text(building, R.id.floor_name));
        assertEquals(1, building.getIntent().getIntExtra("extra_area_id", -1));
        // the page's own button (each row has one of that id too)
        ViewGroup page = (ViewGroup) nearby.findViewById(R.id.refresh_layout).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_add_company) {
                page.getChildAt(i).performClick();
            }
        }
        CollectionCustomerAmapActivity add = follow(CollectionCustomerAmapActivity.class);
        waitFor("the nearest approved building", () -> text(add, R.id.floor_select_situation).equals("世纪汇"));
        click(add, R.id.floor_select_situation);
        CustomerCollectionFloorListActivity floors = follow(CustomerCollectionFloorListActivity.class);
        ListView list = floors.findViewById(R.id.listView);
        waitFor("the approved buildings", () -> rows(list).size() == 2);
        list.performItemClick(null, rows(list).indexOf("金桥大厦"), 0);
        type(add, R.id.floor_name, "金桥物流");
        type(add, R.id.floor_num, "5");
        type(add, R.id.floor_compony_num, "501");
        type(add, R.id.customer_pernum_et, "40");
        click(add, R.id.submit);
        assertEquals("logo图片不能为空", toast());
        click(add, R.id.logo_iv_photo);
        fromCamera(add);
        stored(1);
        // The upload's answer fills the slot last tapped, so the next slot waits for it.
        waitFor("the logo", () -> add.findViewById(R.id.logo_iv_photo).getTag(R.id.logo_iv_photo) != null);
        click(add, R.id.housenum_iv_photo);
        fromCamera(add);
        stored(2);
        waitFor("the door photo", () -> add.findViewById(R.id.housenum_iv_photo).getTag(R.id.housenum_iv_photo) != null);
        click(add, R.id.submit);
        Map<String, Object> company = record("companyClues", 3);
        assertEquals("金桥物流", company.get("customerName"));
        assertEquals("31", company.get("buildingId"));
        assertEquals("121.4737,31.2304", company.get("areaInfo"));
    }
}
