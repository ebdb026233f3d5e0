package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.FieldCollectionHost;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.ui.activity.CommonChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.records.CollectionRecordsActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.records.SearchRecordsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectionFloorTest extends FieldCollectionHost {

    @Test
    public void addsABuildingClueFromTheWorkTab() throws Exception {
        MainActivity main = workEntry(R.string.work_fragment_colection_floor);
        CollectionFloorAmapActivity add = follow(CollectionFloorAmapActivity.class);
        waitFor("the address", () -> text(add, R.id.floor_address).equals("上海市浦东新区世纪大道100号"));
        click(add, R.id.submit);
        assertEquals("楼宇名称不能为空", toast());
        type(add, R.id.floor_name, "世纪大厦");
        type(add, R.id.floor_num, "30");
        type(add, R.id.floor_compony_num, "120");
        type(add, R.id.floor_person_num, "3000");
        type(add, R.id.floor_building_num, "A座");
        type(add, R.id.floor_empty_rate, "10%");
        click(add, R.id.floor_type);
        choose("商住楼");
        click(add, R.id.floor_security_situation);
        choose("门禁刷卡");
        takePhoto(add, R.id.photo_gidview);
        click(add, R.id.submit);
        Map<String, Object> clue = record("buildingClues", 2);
        waitFor("the page to close", add::isFinishing);
        assertEquals("添加楼宇成功", toast());
        assertEquals("世纪大厦", clue.get("buildingName"));
        assertEquals("2", clue.get("buildingType"));
        assertEquals("1", clue.get("securityType"));
        assertEquals("上海市", clue.get("cityName"));
        assertTrue(((List<?>) clue.get("photoPathList")).get(0).toString().startsWith("https://sample-oss-crm.oss.example/crm/floorRecordFile/"));
        // The history lists it with the time it was added, also under 已提交 (sent for checking), and its detail shows
        // who submitted it and when, the chosen labels and the photo.
        entry(main, R.id.work_gridview, R.string.work_fragment_colection_floor);
        click(follow(CollectionFloorAmapActivity.class), R.id.floor_record_tx);
        CollectionRecordsActivity history = follow(CollectionRecordsActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        waitFor("the new clue", () -> {
            RecyclerView list = history.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
            List<String> rows = rows(list);
            return rows.size() == 3 && rows.get(2).matches("世纪大厦 .*" + today + " \\d\\d:\\d\\d:\\d\\d.*") ? list : null;
        });
        ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView submitted = waitFor("the submitted clues", () -> {
            RecyclerView list = pageList(history, "args_index", 0);
            return rows(list).size() == 2 && rows(list).get(1).startsWith("世纪大厦 已提交") ? list : null;
        });
        tapRow(submitted, "世纪大厦");
        CollectionFloorDetailActivity detail = follow(CollectionFloorDetailActivity.class);
        waitFor("the clue", () -> text(detail, R.id.content_five).equals("世纪大厦"));
        assertEquals("已提交", text(detail, R.id.content_one));
        assertTrue(text(detail, R.id.content_three).matches("陈经理" + today + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("30", text(detail, R.id.content_six));
        assertEquals(Arrays.asList("门禁刷卡", "商住楼"), Arrays.asList(text(detail, R.id.content_nine), text(detail, R.id.content_ten)));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.nineImageView_sign_record_item_photos)).getChildCount());
    }

    @Test
    public void theHistoryListsTheCluesARejectedOneIsEditedAgainAndSearchFindsOne() throws Exception {
        workEntry(R.string.work_fragment_colection_floor);
        CollectionFloorAmapActivity add = follow(CollectionFloorAmapActivity.class);
        click(add, R.id.floor_record_tx);
        CollectionRecordsActivity history = follow(CollectionRecordsActivity.class);
        RecyclerView all = waitFor("the clues", () -> {
            RecyclerView list = history.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
            return rows(list).size() == 2 ? list : null;
        });
        assertTrue(rows(all).get(0).startsWith("陆家嘴中心 已提交 上海市浦东新区银城中路501号"));
        server.records("buildingClues").get(1).put("photoPathList", new ArrayList<>());
        tapRow(all, "张江科技园");
        CollectionFloorDetailActivity detail = follow(CollectionFloorDetailActivity.class);
        waitFor("the clue", () -> text(detail, R.id.content_five).equals("张江科技园"));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_image).getVisibility());
        assertEquals("已驳回", text(detail, R.id.content_one));
        assertEquals("审核员驳回：楼层数不符2025-12-08 09:00", text(detail, R.id.content_second));
        assertEquals("20%", text(detail, R.id.content_twel));
        click(detail, R.id.submit);
        CollectionFloorAmapActivity edit = follow(CollectionFloorAmapActivity.class);
        assertEquals("12", text(edit, R.id.floor_num));
        type(edit, R.id.floor_num, "14");
        takePhoto(edit, R.id.photo_gidview);
        click(edit, R.id.submit);
        waitFor("the edit", () -> "14".equals(stored("buildingClues", 1, "floorCount")));
        waitFor("the reloaded clue", () -> text(detail, R.id.content_six).equals("14"));
        // the photo now taken shows
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_image).getVisibility());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.nineImageView_sign_record_item_photos)).getChildCount());
        assertEquals("编辑楼宇成功", toast());
        // resubmitted, it is sent for checking again and no longer offers 提交
        assertEquals("已提交", text(detail, R.id.content_one));
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
        assertFalse(detail.findViewById(R.id.content_second).isShown());
        assertEquals("张江科技园", stored("buildingClues", 1, "buildingName"));
        // the edit keeps who submitted the clue, when, and the time it was created
        assertEquals("陈经理2025-12-07 15:30:00", text(detail, R.id.content_three));
        assertEquals(2, server.records("buildingClues").size());
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1765092600000L));
        RecyclerView found = search(history, SearchRecordsActivity.class, "张江");
        waitFor("the found clue", () -> rows(found).size() == 1 && rows(found).get(0).matches("张江科技园 .*" + created + ".*"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSecurityNoteStaysWhenTheBuildingTypeIsPickedAfterIt() throws Exception {
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("key", 3L);
        other.put("value", "其他");
        ((List<Object>) server.records("buildingOptions").get(0).get("securityList")).add(other);
        workEntry(R.string.work_fragment_colection_floor);
        CollectionFloorAmapActivity add = follow(CollectionFloorAmapActivity.class);
        waitFor("the address", () -> text(add, R.id.floor_address).equals("上海市浦东新区世纪大道100号"));
        type(add, R.id.floor_name, "世纪大厦");
        type(add, R.id.floor_num, "30");
        type(add, R.id.floor_compony_num, "120");
        type(add, R.id.floor_person_num, "3000");
        type(add, R.id.floor_building_num, "A座");
        click(add, R.id.floor_security_situation);
        Activity picker = follow(CommonChooseListActivity.class);
        ListView list = picker.findViewById(R.id.listview);
        tap(list, "其他");
        ((EditText) list.getAdapter().getView(2, null, list).findViewById(R.id.other_et)).setText("夜间有保安巡逻");
        click(picker, R.id.tvb_submit);
        click(add, R.id.floor_type);
        choose("商住楼");
        takePhoto(add, R.id.photo_gidview);
        click(add, R.id.submit);
        assertEquals("夜间有保安巡逻", record("buildingClues", 2).get("securityNote"));
    }
}
