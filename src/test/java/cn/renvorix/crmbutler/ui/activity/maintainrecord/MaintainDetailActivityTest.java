package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MaintainDetailActivityTest extends MaintenanceHost {

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void theRecordAndItsItemsAreShown() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        Activity detail = open(new Intent(app, MaintainDetailActivity.class).putExtra("intent_id", 7L));
        List<String> texts = waitFor("the record", () -> visibleTexts(detail).contains("上海云帆科技") ? visibleTexts(detail) : null);
        assertTrue(texts.containsAll(asList("张伟", "电话", "陈经理", "2026-12-01 10:00")));
        ListView services = detail.findViewById(R.id.server_listview);
        ListView feedback = detail.findViewById(R.id.feedback_listview);
        assertEquals(asList("日常拜访"), rows(services));
        assertEquals(asList("相关招聘", "客户评价"), rows(feedback));

        services.performItemClick(null, 0, 0);
        Activity visit = follow(MaintainSecondDetailActivity.class);
        List<String> visitTexts = waitFor("the visit", () -> visibleTexts(visit).contains("例行回访") ? visibleTexts(visit) : null);
        assertTrue(visitTexts.contains("季度回访"));
        feedback.performItemClick(null, 1, 1);
        Activity opinion = follow(MaintainSecondImageDetailActivity.class);
        List<String> opinionTexts = waitFor("the opinion", () -> visibleTexts(opinion).contains("服务好评") ? visibleTexts(opinion) : null);
        assertTrue(opinionTexts.contains("送货及时"));
    }
}
