package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterItem;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbyCustomerListActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
    }

    private NearbyCustomerListActivity openNearby() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        GridView tools = waitFor("the tools", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    return (GridView) page.getView().findViewById(R.id.tool_gidview);
                }
            }
            return null;
        });
        tapRow(tools, app.getString(R.string.crm_fragment_near_costomer));
        return follow(NearbyCustomerListActivity.class);
    }

    @Test
    public void listsTheCustomersWithinTheChosenDistanceAndRange() throws Exception {
        NearbyCustomerListActivity nearby = openNearby();
        ListView list = nearby.findViewById(R.id.listView);
        waitFor("the nearest customer", () -> rows(list).contains("世纪大道便利店"));
        assertFalse(rows(list).contains("陆家嘴咖啡馆"));
        assertEquals("共有1个客户", ((TextView) nearby.findViewById(R.id.total_count)).getText().toString());

        SingleTabView distance = ReflectionHelpers.getField(nearby, "distanceTab");
        ListView choices = distance.findViewById(R.id.listView);
        choices.getAdapter().getView(1, null, choices).performClick();
        waitFor("the customers within 1 km", () -> rows(list).contains("陆家嘴咖啡馆"));
        assertFalse(rows(list).contains("远处的工厂"));
        assertTrue(rows(list).contains("808米以内"));

        choices.getAdapter().getView(3, null, choices).performClick();
        waitFor("the customers within 5 km", () -> rows(list).contains("远处的工厂"));
        CheckListFilterTabView filter = ReflectionHelpers.getField(nearby, "filterTab");
        ListView ranges = filter.findViewById(R.id.lv_customer_list_filter_right);
        ranges.getAdapter().getView(1, null, ranges).findViewById(R.id.ll_customer_list_filter_tab_view_right).performClick();
        filter.findViewById(R.id.bt_customer_list_filter_submit).performClick();
        waitFor("the high-sea customers", () -> rows(list).contains("远处的工厂") && !rows(list).contains("陆家嘴咖啡馆"));
        assertTrue(rows(list).contains("公"));
    }

    @Test
    public void theMapClustersTheCustomersSearchesThemAndAClusterListsItsOwn() throws Exception {
        NearbyCustomerListActivity nearby = openNearby();
        waitFor("the list", () -> rows(nearby.findViewById(R.id.listView)).contains("世纪大道便利店"));
        SingleTabView distance = ReflectionHelpers.getField(nearby, "distanceTab");
        ListView choices = distance.findViewById(R.id.listView);
        choices.getAdapter().getView(1, null, choices).performClick();
        waitFor("the customers within 1 km", () -> rows(nearby.findViewById(R.id.listView)).contains("陆家嘴咖啡馆"));
        tap(nearby, R.id.ibt_add);
        NearCustomerLocationActivity map = follow(NearCustomerLocationActivity.class);
        AMap amap = ((MapView) map.findViewById(R.id.mapview)).getMap();
        waitFor("both customers on the map", () -> clustered(amap).size() == 2);

        EditText search = map.findViewById(R.id.et_search);
        search.setText("陆家");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("输入内容必须大于等于三个字符");
        search.setText("咖啡馆");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the one found", () -> clustered(amap).equals(Collections.singletonList("602")));

        Marker cluster = amap.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof List).findFirst().get();
        amap.performMarkerClick(cluster);
        Intent started = waitFor("the cluster's list", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(new ArrayList<>(Collections.singletonList("602")), started.getStringArrayListExtra("customerIds"));
        NearbyCustomerListActivity own = (NearbyCustomerListActivity) open(started);
        waitFor("the cluster's customer", () -> rows(own.findViewById(R.id.listView)).contains("陆家嘴咖啡馆"));
        assertFalse(rows(own.findViewById(R.id.listView)).contains("世纪大道便利店"));
    }

    /**
     * The customer ids in the map's clusters.
     */
    private static List<String> clustered(AMap amap) {
        List<String> ids = new ArrayList<>();
        for (Marker marker : amap.getMapScreenMarkers()) {
            if (marker.getObject() instanceof List) {
                for (Object item : (List<?>) marker.getObject()) {
                    ids.add(((ClusterItem) item).getCustomerId());
                }
            }
        }
        return ids;
    }
}
