package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.P08Host;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionFloorTest extends P08Host {

    @Test
    public void addsABuildingClueFromTheWorkTab() throws Exception {
        workEntry(R.string.work_fragment_colection_floor);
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
        ossAcceptsUploads();
        takePhoto(add, R.id.photo_gidview);
        click(add, R.id.submit);
        Map<String, Object> clue = waitFor("the clue", () -> server.records("buildingClues").isEmpty() ? null
                : server.records("buildingClues").get(0));
        assertEquals("添加楼宇成功", toast());
        assertTrue(add.isFinishing());
        assertEquals("世纪大厦", clue.get("buildingName"));
        assertEquals("2", clue.get("buildingType"));
        assertEquals("1", clue.get("securityType"));
        assertEquals("上海市", clue.get("cityName"));
        assertTrue(clue.get("buildingPhotoFiles").toString().startsWith("https://sample-oss-crm.oss.example/crm/floorRecordFile/"));
    }
}
