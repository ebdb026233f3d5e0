package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BulletWorkActivityTest extends FieldHost {
    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/work-orders-seed.json");
    }

    @Test
    public void submitsTheOrderToTheWorkflowAndOpensItsWorkForms() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        openTool(main, R.string.crm_fragment_workbullet);
        BulletWorkActivity bullet = follow(BulletWorkActivity.class);
        assertEquals("13900000101", ((EditText) bullet.findViewById(R.id.et_add_edit_phone)).getText().toString());
        click(bullet, R.id.bullet_submit_btn);
        assertEquals("请输入内容或者语音", ShadowToast.getTextOfLatestToast());
        ((EditText) bullet.findViewById(R.id.tx_problem_content)).setText("打印机卡纸，需上门处理");
        click(bullet, R.id.bullet_submit_btn);
        assertEquals("关联客户为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bullet.findViewById(R.id.et_add_edit_customer_name)).setText("上海云杉科技有限公司");
        click(bullet, R.id.bullet_submit_btn);

        BulletWorkResultActivity result = follow(BulletWorkResultActivity.class);
        Map<String, Object> order = server.records("bulletWorkOrders").get(0);
        assertEquals(order.get("workId"), result.getIntent().getStringExtra("workId"));
        assertEquals("1", order.get("source"));
        assertEquals("manager@crm.example", order.get("email"));
        JSONObject content = new JSONObject(order.get("content").toString());
        assertEquals("打印机卡纸，需上门处理", content.getString("context"));
        assertEquals("上海云杉科技有限公司", content.getString("custname"));
        assertEquals("13900000101", content.getString("phonenum"));

        click(result, R.id.bullet_lookdetail_btn);
        Intent web = waitFor("the work forms", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(AgentCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("所有工单", web.getStringExtra("title"));
        String ssid = server.records("workSessions").get(0).get("ssid").toString();
        assertEquals("https://workflow.example/wapIndex#/workform/0/list?ssid=" + ssid, web.getStringExtra("url"));
    }

    @Test
    public void aVoiceNoteWhoseUploadFailedOffersARetryAndIsNotSent() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        openTool(main, R.string.crm_fragment_workbullet);
        BulletWorkActivity bullet = follow(BulletWorkActivity.class);
        // The outside hosts can't be reached while the note is held (the host's routing points at a closed port).
        System.setProperty("crm.standin.url", "https://127.0.0.1:9");
        try {
            assertEquals(View.VISIBLE, holdVoice(bullet).findViewById(R.id.record_item_uploadState).getVisibility());
        } finally {
            System.setProperty("crm.standin.url", server.url());
        }

        ((EditText) bullet.findViewById(R.id.et_add_edit_customer_name)).setText("上海云杉科技有限公司");
        // A note that never reached the server is no content: the order would go out empty.
        click(bullet, R.id.bullet_submit_btn);
        assertEquals("请输入内容或者语音", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("bulletWorkOrders").isEmpty());
        ((EditText) bullet.findViewById(R.id.tx_problem_content)).setText("打印机卡纸，需上门处理");
        click(bullet, R.id.bullet_submit_btn);
        follow(BulletWorkResultActivity.class);
        JSONObject content = new JSONObject(server.records("bulletWorkOrders").get(0).get("content").toString());
        assertEquals("上海云杉科技有限公司", content.getString("custname"));
        assertEquals(false, content.has("voice"));
    }

    @Test
    public void aRecordedVoiceNoteIsUploadedAndSentWithTheOrder() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        openTool(main, R.string.crm_fragment_workbullet);
        BulletWorkActivity bullet = follow(BulletWorkActivity.class);
        assertEquals(View.GONE, holdVoice(bullet).findViewById(R.id.record_item_uploadState).getVisibility());
        ((EditText) bullet.findViewById(R.id.et_add_edit_customer_name)).setText("上海云杉科技有限公司");
        click(bullet, R.id.bullet_submit_btn);

        follow(BulletWorkResultActivity.class);
        Map<?, ?> content = (Map<?, ?>) server.records("bulletWorkOrders").get(0).get("content");
        assertEquals(1, bucket.size());
        assertTrue(bucket.get(0).matches("crm/audio/\\d{4}-\\d+/\\d+/\\d+/\\w+"));
        assertEquals(Collections.singletonList("http://statics.crm.example/get/" + bucket.get(0) + "?bucket=example-oss-crm"),
                content.get("voice"));
    }

    /**
     * Records a voice note by holding the voice button a little over a second; answers the note's row once its upload
     * has ended.
     */
    private View holdVoice(BulletWorkActivity bullet) throws InterruptedException {
        View voice = bullet.findViewById(R.id.switch_voice_btn);
        long down = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        voice.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ListView notes = bullet.findViewById(R.id.voice_list);
        waitFor("the voice note", () -> notes.getAdapter().getCount() == 1);
        return notes.getAdapter().getView(0, null, notes);
    }

    /**
     * Taps an entry of the CRM tab's tool grid (shown once the user's rights are in).
     */
    static void openTool(MainActivity main, int label) throws InterruptedException {
        GridView grid = main.findViewById(R.id.tool_gidview);
        for (int tries = 0; tries < 200; tries++) {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (Integer.valueOf(label).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(null, i, 0);
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no tool " + main.getString(label));
    }
}
