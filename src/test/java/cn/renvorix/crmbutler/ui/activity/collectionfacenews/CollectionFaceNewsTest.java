package cn.renvorix.crmbutler.ui.activity.collectionfacenews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerFaceFloorListActivity;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.FieldCollectionHost;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.records.CollectionFaceRecordsActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.records.SearchFaceRecordsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectionFaceNewsTest extends FieldCollectionHost {

    @Test
    public void addsAFaceClueInABuildingChosenFromTheList() throws Exception {
        MainActivity main = workEntry(R.string.work_fragment_colection_facenews);
        CollectionInteligeAmapActivity add = follow(CollectionInteligeAmapActivity.class);
        // the nearest of the user's buildings is offered first
        waitFor("the nearest building", () -> text(add, R.id.floor_select_situation).equals("世纪汇"));
        click(add, R.id.floor_select_situation);
        CustomerFaceFloorListActivity floors = follow(CustomerFaceFloorListActivity.class);
        ListView list = floors.findViewById(R.id.listView);
        waitFor("the buildings", () -> rows(list).size() == 2);
        list.performItemClick(null, rows(list).indexOf("金桥大厦"), 0);
        assertEquals("金桥大厦", text(add, R.id.floor_select_situation));
        type(add, R.id.floor_name, "金桥书店");
        type(add, R.id.floor_num, "3");
        type(add, R.id.floor_compony_num, "302");
        type(add, R.id.customer_pernum_et, "8");
        click(add, R.id.floor_security_situation);
        choose("装修中");
        click(add, R.id.submit);
        assertEquals("logo图片不能为空", toast());
        click(add, R.id.logo_iv_photo);
        fromCamera(add);
        stored(1);
        // The upload's answer, which comes after the stored object, puts the photo in the slot being filled.
        waitFor("the logo", () -> add.findViewById(R.id.logo_iv_photo).getTag(R.id.logo_iv_photo) != null);
        click(add, R.id.housenum_iv_photo);
        fromCamera(add);
        stored(2);
        waitFor("the house number", () -> add.findViewById(R.id.housenum_iv_photo).getTag(R.id.housenum_iv_photo) != null);
        click(add, R.id.submit);
        Map<String, Object> clue = record("faceClues", 2);
        waitFor("the page to close", add::isFinishing);
        assertEquals("添加客户收集成功", toast());
        assertEquals("金桥书店", clue.get("customerName"));
        assertEquals("31", clue.get("buildingId"));
        assertEquals("1", clue.get("businessStatus"));
        assertEquals("上海市浦东新区世纪大道100号", clue.get("customerAddress"));
        // the history lists it with today's time, and its detail shows who submitted it and when, the chosen status and
        // the two photos
        entry(main, R.id.work_gridview, R.string.work_fragment_colection_facenews);
        click(follow(CollectionInteligeAmapActivity.class), R.id.floor_record_tx);
        CollectionFaceRecordsActivity history = follow(CollectionFaceRecordsActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        RecyclerView all = waitFor("the new clue", () -> {
            RecyclerView clues = history.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
            List<String> rows = rows(clues);
            return rows.size() == 3 && rows.get(2).matches("金桥书店 .*" + today + " \\d\\d:\\d\\d:\\d\\d.*") ? clues : null;
        });
        tapRow(all, "金桥书店");
        CollectionFaceNewsDetailActivity detail = follow(CollectionFaceNewsDetailActivity.class);
        waitFor("the clue", () -> text(detail, R.id.content_five).equals("金桥书店"));
        assertTrue(text(detail, R.id.content_three).matches("陈经理" + today + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("金桥大厦", text(detail, R.id.content_six));
        assertEquals("装修中", text(detail, R.id.content_ten));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(detail.findViewById(R.id.layout_image).getVisibility(),
                detail.findViewById(R.id.house_layout).getVisibility(), detail.findViewById(R.id.work_layout).getVisibility()));
    }

    @Test
    public void theHistoryOpensASubmittedClueWhichIsEditedAgainAndSearchFindsOne() throws Exception {
        workEntry(R.string.work_fragment_colection_facenews);
        CollectionInteligeAmapActivity add = follow(CollectionInteligeAmapActivity.class);
        click(add, R.id.floor_record_tx);
        CollectionFaceRecordsActivity history = follow(CollectionFaceRecordsActivity.class);
        RecyclerView all = waitFor("the clues", () -> {
            RecyclerView list = history.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
            return rows(list).size() == 2 ? list : null;
        });
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1765245600000L));
        assertTrue(rows(all).get(0).matches("浦东咖啡馆 已提交 .*" + created));
        assertTrue(rows(all).get(1).startsWith("金桥花店 已废弃"));
        tapRow(all, "浦东咖啡馆");
        CollectionFaceNewsDetailActivity detail = follow(CollectionFaceNewsDetailActivity.class);
        waitFor("the clue", () -> text(detail, R.id.content_five).equals("浦东咖啡馆"));
        assertEquals(Arrays.asList("已提交", "陈经理2025-12-09 10:00:00", "世纪汇", "正常营业"), Arrays.asList(text(detail, R.id.content_one),
                text(detail, R.id.content_three), text(detail, R.id.content_six), text(detail, R.id.content_ten)));
        assertFalse(detail.findViewById(R.id.content_second).isShown());
        click(detail, R.id.submit);
        CollectionInteligeAmapActivity edit = follow(CollectionInteligeAmapActivity.class);
        assertEquals("101", text(edit, R.id.floor_compony_num));
        type(edit, R.id.customer_pernum_et, "15");
        click(edit, R.id.submit);
        waitFor("the edit", () -> "15".equals(stored("faceClues", 0, "employeeNumber")));
        waitFor("the reloaded clue", () -> text(detail, R.id.content_nine).equals("15"));
        assertEquals("编辑客户收集成功", toast());
        assertEquals("32", stored("faceClues", 0, "buildingId"));
        RecyclerView found = search(history, SearchFaceRecordsActivity.class, "花店");
        waitFor("the found clue", () -> rows(found).size() == 1 && rows(found).get(0).startsWith("金桥花店"));
    }
}
