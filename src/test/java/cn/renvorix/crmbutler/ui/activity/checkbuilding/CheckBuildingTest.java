package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.FieldCollectionHost;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.collect.CollectBuildingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckBuildingTest extends FieldCollectionHost {

    private CheckBuildingActivity openFromWorkTab() throws Exception {
        workEntry(R.string.work_fragment_check_floor);
        CheckBuildingActivity check = follow(CheckBuildingActivity.class);
        waitFor("the area's buildings", () -> rows(toCheck(check)).size() == 2);
        return check;
    }

    /**
     * The list of the first tab (still to check).
     */
    private static RecyclerView toCheck(CheckBuildingActivity check) {
        return pageList(check, "extra_clue_status", 2);
    }

    @Test
    public void listsTheUsersAreaAndChecksABuilding() throws Exception {
        CheckBuildingActivity check = openFromWorkTab();
        assertEquals("陆家嘴片区", text(check, R.id.tv_subtitle));
        TabLayout tabs = check.findViewById(R.id.tab_layout);
        assertEquals("待核查(2)", tabs.getTabAt(0).getText().toString());
        assertTrue(rows(toCheck(check)).get(0).startsWith("东方大厦 写字楼"));
        tapRow(toCheck(check), "滨江中心", R.id.tv_check);
        CollectBuildingActivity collect = follow(CollectBuildingActivity.class);
        assertEquals("滨江中心", text(collect, R.id.floor_name));
        assertEquals("商住楼", text(collect, R.id.floor_type));
        waitFor("the address", () -> !text(collect, R.id.floor_address).isEmpty());
        type(collect, R.id.floor_num, "18");
        type(collect, R.id.floor_compony_num, "90");
        type(collect, R.id.floor_person_num, "2500");
        type(collect, R.id.floor_building_num, "2号楼");
        click(collect, R.id.floor_security_situation);
        choose("无安保");
        click(collect, R.id.submit);
        assertEquals("现场照片不能为空", toast());
        takePhoto(collect, R.id.photo_gidview);
        click(collect, R.id.submit);
        waitFor("the check", () -> "3".equals(stored("buildingChecks", 1, "clueStatus")));
        Map<String, Object> checked = server.records("buildingChecks").get(1);
        assertEquals("18", checked.get("floorCount"));
        assertEquals("2", checked.get("securityType"));
        assertEquals("121.4737,31.2304", checked.get("buildingLonLat"));
        waitFor("the page to close", collect::isFinishing);
        assertEquals("核验楼宇成功", toast());
        waitFor("the list without it", () -> rows(toCheck(check)).size() == 1);
        assertEquals("待核查(1)", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        waitFor("the checked ones", () -> rows(pageList(check, "extra_clue_status", 3)).size() == 2);
    }

    @Test
    public void aBuildingIsCancelledWithAReason() throws Exception {
        CheckBuildingActivity check = openFromWorkTab();
        tapRow(toCheck(check), "东方大厦", R.id.tv_invalid);
        InvalidBuildingActivity invalid = follow(InvalidBuildingActivity.class);
        click(invalid, R.id.tvb_submit);
        assertEquals("您还没有选择", toast());
        tap(invalid.findViewById(R.id.listview), "重复采集");
        click(invalid, R.id.tvb_submit);
        waitFor("the cancel", () -> "4".equals(stored("buildingChecks", 0, "clueStatus")));
        assertEquals("2", stored("buildingChecks", 0, "cancelReasonType"));
        waitFor("the list without it", () -> rows(toCheck(check)).size() == 1);
    }

    @Test
    public void anotherAreaListsItsBuildingsAndANewOnesNameIsChecked() throws Exception {
        CheckBuildingActivity check = openFromWorkTab();
        click(check, R.id.tv_subtitle);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView areas = sheet.findViewById(R.id.recycler_view);
        tapRow(areas, "张江片区");
        waitFor("the other area", () -> rows(toCheck(check)).size() == 1 && rows(toCheck(check)).get(0).startsWith("张江大厦"));
        assertEquals("张江片区", text(check, R.id.tv_subtitle));
        // a building added there is first checked against the names collected already
        click(check, R.id.tv_add_building);
        CollectBuildingActivity add = follow(CollectBuildingActivity.class);
        assertEquals(2, add.getIntent().getIntExtra("extra_area_id", -1));
        type(add, R.id.floor_name, "天安大厦");
        waitFor("the same name", () -> rows((ListView) add.findViewById(R.id.customer_listview)).contains("天安大厦"));
    }
}
