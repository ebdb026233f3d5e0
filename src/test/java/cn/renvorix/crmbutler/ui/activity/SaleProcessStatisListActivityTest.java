package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.ApplicationFragment;
import cn.renvorix.crmbutler.ui.view.doubledatepicker.DoubleDatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SaleProcessStatisListActivityTest extends SalesHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/reports-seed.json");
        // Today's figures (the seed holds a past week's).
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.records("performanceStats").add(today(101, "陈经理", 1, "华东销售中心", 9, 6, today));
        server.records("performanceStats").add(today(102, "李销售", 2, "上海一部", 14, 2, today));
    }

    private static Map<String, Object> today(int user, String name, int department, String departmentName, int calls,
                                             int records, String day) {
        Map<String, Object> stat = new HashMap<>();
        stat.put("userId", user);
        stat.put("userName", name);
        stat.put("departmentId", department);
        stat.put("departmentName", departmentName);
        stat.put("beginTime", day);
        stat.put("endTime", day);
        stat.put("numberTimesAllCount", calls);
        stat.put("addRecordCount", records);
        return stat;
    }

    private MainActivity openReports() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tap(main.findViewById(R.id.rd_activity_main_application));
        waitFor("my figures of today", () -> visibleTexts(main).contains("9\n总电话"));
        return main;
    }

    @Test
    public void theReportsTabShowsMyFiguresOfToday() throws Exception {
        MainActivity main = openReports();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.contains("6\n新增销售记录"));
        assertTrue(texts.contains("0\n首次上门"));
        assertFalse(texts.contains("14\n总电话"));
        // The sale statistics entry needs right 110301, which the manager has; two reports are not built yet.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ApplicationFragment) {
                assertEquals(app.getString(R.string.sale_stat_title), rows(page.getView().findViewById(R.id.listView)).get(0));
            }
        }
        tap(main.findViewById(R.id.report_remittance_tx));
        assertEquals("此功能正在开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProcessStatisticsFilterByPeriodAndOrganisation() throws Exception {
        tap(openReports().findViewById(R.id.more_saleprocess_tx));
        SaleProcessStatisListActivity list = follow(SaleProcessStatisListActivity.class);
        waitFor("today's figures", () -> rows(list.listView).contains("14"));
        assertTrue(rows(list.listView).contains("华东销售中心-陈经理"));
        // The period: the 1st of December to today, holding the first week's rows and today's.
        tap(list.findViewById(R.id.time_search));
        AlertDialog dates = (DoubleDatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        ((DatePicker) dates.findViewById(R.id.datePickerStart)).updateDate(2026, 11, 1);
        ((DatePicker) dates.findViewById(R.id.datePickerEnd)).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the period's figures", () -> rows(list.listView).contains("55"));
        assertTrue(rows(list.listView).containsAll(Arrays.asList("40", "14")));
        // The organisation: 上海一部 only, as the structure picker answers.
        tap(list.findViewById(R.id.tv_title));
        chooseInShanghai(list, "上海一部");
        waitFor("the department's figures", () -> rows(list.listView).contains("上海一部-李销售")
                && !rows(list.listView).contains("华东销售中心-陈经理"));
        assertEquals("销售过程统计(上海一部)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }
}
