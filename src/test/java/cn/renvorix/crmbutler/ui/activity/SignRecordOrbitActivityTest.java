package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignRecordOrbitActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
    }

    @Test
    public void theTrackListsTheSignInsAndOneOpensOnTheMap() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_work).performClick();
        waitFor("the work tab", () -> main.findViewById(R.id.sign_recoord_layout).isShown());
        main.findViewById(R.id.sign_recoord_layout).performClick();
        SignRecordOrbitActivity orbit = follow(SignRecordOrbitActivity.class);
        ListView list = orbit.findViewById(R.id.listView);
        List<String> rows = waitFor("the sign-ins", () -> rows(list).contains("上海市徐汇区漕溪北路88号") ? rows(list) : null);
        assertTrue(rows.contains("浦江贸易有限公司"));
        assertTrue(rows.contains("2026-12-14 09:05"));

        tapRow(list, "浦江贸易有限公司");
        SignDetailsInfoActivity detail = follow(SignDetailsInfoActivity.class);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("陈经理"));
        assertTrue(texts.contains("拜访采购部"));
        detail.findViewById(R.id.sign_activity_position).performClick();
        LocationMapActivity map = follow(LocationMapActivity.class);
        assertTrue(visibleTexts(map).contains("位置"));
        Marker marker = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers().get(0);
        assertEquals("上海市浦东新区张杨路500号", marker.getTitle());
        assertEquals(31.2291, marker.getPosition().latitude, 1e-4);
    }

    @Test
    public void aSignInWithoutCustomerHidesTheCustomerRows() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        SignRecordOrbitActivity orbit = (SignRecordOrbitActivity) open(new Intent(app, SignRecordOrbitActivity.class));
        ListView list = orbit.findViewById(R.id.listView);
        tapRow(list, "上海市徐汇区漕溪北路88号");
        SignDetailsInfoActivity detail = follow(SignDetailsInfoActivity.class);
        assertFalse(detail.findViewById(R.id.layout_cantacts).isShown());
        assertFalse(detail.findViewById(R.id.sign_activity_remarks).isShown());
        assertTrue(visibleTexts(detail).contains("李销售"));
    }

    @Test
    public void theTitlePicksAColleagueInTheOrganisationAndTheTrackShowsTheirs() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        SignRecordOrbitActivity orbit = (SignRecordOrbitActivity) open(new Intent(app, SignRecordOrbitActivity.class));
        ListView list = orbit.findViewById(R.id.listView);
        waitFor("all sign-ins", () -> rows(list).contains("浦江贸易有限公司") && rows(list).contains("上海市徐汇区漕溪北路88号"));
        tap(orbit, R.id.tv_title);
        SalesmanStructureChooseActivity top = follow(SalesmanStructureChooseActivity.class);
        ListView nodes = top.findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the manager's department", () -> rows(nodes).equals(Arrays.asList("华东销售中心", "上海一部", "陈经理")));
        tapRow(nodes, "上海一部");
        SalesmanStructureChooseActivity sub = follow(SalesmanStructureChooseActivity.class);
        ListView subNodes = sub.findViewById(R.id.lv_salesman_structure_choose_list);
        tapRow(subNodes, "李销售");
        assertSame(orbit, follow());
        waitFor("the colleague's sign-ins", () -> rows(list).contains("上海市徐汇区漕溪北路88号") && !rows(list).contains("浦江贸易有限公司"));
        assertEquals("签到轨迹(李销售)", ((TextView) orbit.findViewById(R.id.tv_title)).getText().toString());
        // 华东销售中心 covers its own and 上海一部's sign-ins; 上海一部 only its own.
        tap(orbit, R.id.tv_title);
        tapRow(follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list), "华东销售中心");
        assertSame(orbit, follow());
        waitFor("the centre's sign-ins", () -> rows(list).contains("浦江贸易有限公司") && rows(list).contains("上海市徐汇区漕溪北路88号"));
        tap(orbit, R.id.tv_title);
        tapRow(follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list), "上海一部");
        tapRow(follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list), "上海一部");
        assertSame(orbit, follow());
        waitFor("the department's sign-ins", () -> rows(list).contains("上海市徐汇区漕溪北路88号") && !rows(list).contains("浦江贸易有限公司"));
    }

    @Test
    public void theDateRangeIsAppliedThenCleared() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        SignRecordOrbitActivity orbit = (SignRecordOrbitActivity) open(new Intent(app, SignRecordOrbitActivity.class));
        ListView list = orbit.findViewById(R.id.listView);
        waitFor("the sign-ins", () -> rows(list).contains("浦江贸易有限公司"));
        tap(orbit, R.id.time_search);
        DoubleDatePickerDialog dates = (DoubleDatePickerDialog) ShadowDialog.getLatestDialog();
        dates.setSelectedDates("2026-12-14", "2026-12-14");
        dates.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orbit.getResources().getDimension(R.dimen.base16dp), orbit.findViewById(R.id.time_search).getLayoutParams().width, 0.5);
        assertEquals("清除", dates.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(orbit.filterValue, orbit.sortValue);
        waitFor("the day's sign-ins", () -> rows(list).contains("浦江贸易有限公司") && !rows(list).contains("上海市徐汇区漕溪北路88号"));
        tap(orbit, R.id.time_search);
        dates.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, orbit.filterValue);
        waitFor("all sign-ins again", () -> rows(list).contains("上海市徐汇区漕溪北路88号"));
        assertEquals("确定", dates.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
