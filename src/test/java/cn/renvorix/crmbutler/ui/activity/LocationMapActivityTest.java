package cn.renvorix.crmbutler.ui.activity;

import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocationMapActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
    }

    @Test
    public void anAddressShownWithTheMapIsLookedUpForItsPoint() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        LocationMapActivity.start(main, "上海市浦东新区(31.2291,121.5155)", 0, 0, true, "楼宇位置");
        LocationMapActivity map = follow(LocationMapActivity.class);
        assertTrue(visibleTexts(map).contains("楼宇位置"));
        assertEquals("上海市浦东新区(31.2291,121.5155)", ((TextView) map.findViewById(R.id.floor_address)).getText().toString());
        Marker marker = waitFor("the marker", () -> {
            MapView view = map.findViewById(R.id.bmapView);
            return view.getMap().getMapScreenMarkers().isEmpty() ? null : view.getMap().getMapScreenMarkers().get(0);
        });
        assertEquals(31.2291, marker.getPosition().latitude, 1e-6);
        assertEquals(121.5155, marker.getPosition().longitude, 1e-6);

        System.clearProperty("amap.latitude");
        LocationMapActivity.start(main, "没有这个地方", 0, 0, true, "楼宇位置");
        LocationMapActivity none = follow(LocationMapActivity.class);
        toast("未查找到位置结果");
        assertTrue(((MapView) none.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers().isEmpty());
    }
}
