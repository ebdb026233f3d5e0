package cn.renvorix.crmbutler.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CallLogsActivityTest extends AppHost {
    static final String SEED = "src/test/resources/p14-seed.json";

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void theCallLogsListAllThenIncomingOnly() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        String entry = app.getString(R.string.call_logs_title);
        AbsListView entries = waitFor("the call logs entry", () -> {
            AbsListView list = crmList(main);
            return list != null && rows(list).contains(entry) ? list : null;
        });
        int row = rows(entries).indexOf(entry);
        entries.performItemClick(null, row, row);
        CallLogsActivity logs = follow(CallLogsActivity.class);
        ListView list = logs.findViewById(R.id.listView);
        List<String> all = waitFor("the logs", () -> rows(list).contains("王强") ? rows(list) : null);
        assertTrue(all.containsAll(asList("张伟", "李娜", "上海云帆科技")));

        logs.findViewById(R.id.tv_calllogs_in).performClick();
        List<String> incoming = waitFor("the incoming logs", () -> !rows(list).contains("王强") ? rows(list) : null);
        assertTrue(incoming.contains("张伟"));
        assertFalse(incoming.contains("李娜"));
    }

    private static AbsListView crmList(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CrmFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }
}
