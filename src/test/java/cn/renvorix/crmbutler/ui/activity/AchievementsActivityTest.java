package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.adapter.StaffAchievementAdapter;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AchievementsActivityTest extends SalesHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/reports-seed.json");
        // The seed's undated KPI rows are of this month's 1st: within the screen's default period (the 1st to today).
        for (String kpis : new String[]{"staffKpis", "departmentKpis"}) {
            for (Map<String, Object> row : server.records(kpis)) {
                row.putIfAbsent("beginTime", new SimpleDateFormat("yyyy-MM-01").format(new Date()));
                row.putIfAbsent("endTime", new SimpleDateFormat("yyyy-MM-01").format(new Date()));
            }
        }
    }

    /**
     * The list of a page of the pager: 0 staff, 1 departments (null while the pager holds no such page).
     */
    private static ListView page(AchievementsActivity kpi, int index) {
        ViewPager pager = kpi.findViewById(R.id.vp_achievement_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i);
            if ((index == 0) == (list.getAdapter() instanceof StaffAchievementAdapter)) {
                return list;
            }
        }
        return null;
    }

    private AchievementsActivity openKpi() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(main.findViewById(R.id.rd_activity_main_application));
        tap(waitFor("the KPI entry", () -> main.findViewById(R.id.report_achievement_tx)));
        return follow(AchievementsActivity.class);
    }

    /**
     * Picks the days 1 to lastDay of a 2026 month (0-based) in the screen's period dialog.
     */
    private static void choosePeriod(AchievementsActivity kpi, int month, int lastDay) {
        tap(kpi.findViewById(R.id.time_search));
        AlertDialog dates = (DoubleDatePickerDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.datePickerStart)).updateDate(2026, month, 1);
        ((DatePicker) dates.findViewById(R.id.datePickerEnd)).updateDate(2026, month, lastDay);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anotherPeriodShowsItsOwnRows() throws Exception {
        AchievementsActivity kpi = openKpi();
        waitFor("this month's KPI", () -> rows(page(kpi, 0)).contains("12000.5"));
        assertFalse(rows(page(kpi, 0)).contains("9800.5"));
        choosePeriod(kpi, 10, 30);
        waitFor("November's KPI", () -> rows(page(kpi, 0)).contains("9800.5") && !rows(page(kpi, 0)).contains("12000.5"));
    }

    @Test
    public void aPeriodWithoutKpiShowsNoRows() throws Exception {
        AchievementsActivity kpi = openKpi();
        waitFor("this month's KPI", () -> rows(page(kpi, 0)).contains("12000.5"));
        choosePeriod(kpi, 8, 30);
        waitFor("September's empty KPI", () -> rows(page(kpi, 0)).isEmpty());
        assertFalse(visibleTexts(kpi).contains("共2条"));
    }

    @Test
    public void showsStaffAndDepartmentKpiAndFiltersTheStaffByOrganisation() throws Exception {
        AchievementsActivity kpi = openKpi();
        waitFor("the staff KPI", () -> rows(page(kpi, 0)).contains("李销售-上海一部"));
        List<String> staff = rows(page(kpi, 0));
        assertTrue(staff.contains("陈经理-华东销售中心"));
        assertTrue(staff.contains("12000.5"));
        assertTrue(visibleTexts(kpi).contains("共2条"));
        TabLayout tabs = kpi.findViewById(R.id.tabLayout_achievement_tabBar);
        assertEquals("部门数据", tabs.getTabAt(1).getText().toString());
        // The department tab: the manager's top department.
        tabs.getTabAt(1).select();
        waitFor("the department KPI", () -> rows(page(kpi, 1)).contains("合计"));
        assertTrue(rows(page(kpi, 1)).containsAll(Arrays.asList("35000.5", "上海一部")));
        // Back on the staff tab, one salesman as the structure picker answers.
        tabs.getTabAt(0).select();
        // The tab's reload must answer before the picker stops the screen, which cancels it and leaves the refresh on.
        PtrFrameLayout refresh = kpi.findViewById(R.id.ptr_frameLayout);
        waitFor("the staff tab's reload", () -> !refresh.isRefreshing());
        tap(kpi.findViewById(R.id.tv_title));
        chooseInShanghai(kpi, "李销售");
        waitFor("one salesman's KPI", () -> !rows(page(kpi, 0)).contains("陈经理-华东销售中心"));
        assertTrue(rows(page(kpi, 0)).contains("李销售-上海一部"));
        assertEquals("业绩统计(李销售)", ((TextView) kpi.findViewById(R.id.tv_title)).getText().toString());
        // The centre covers the staff of the departments under it.
        tap(kpi.findViewById(R.id.tv_title));
        ListView top = follow(SalesmanStructureChooseActivity.class).findViewById(R.id.lv_salesman_structure_choose_list);
        waitFor("the centre", () -> rows(top).contains("华东销售中心"));
        top.performItemClick(null, 0, 0);
        assertSame(kpi, follow());
        waitFor("the centre's KPI", () -> rows(page(kpi, 0)).containsAll(Arrays.asList("陈经理-华东销售中心", "李销售-上海一部")));
        assertEquals("业绩统计(华东销售中心)", ((TextView) kpi.findViewById(R.id.tv_title)).getText().toString());
    }
}
