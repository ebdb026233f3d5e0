package cn.renvorix.crmbutler.ui.activity;

import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.view.RecordPlayerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaleRecordListActivityTest extends SalesHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/sale-records-seed.json");
    }

    private SaleRecordListActivity openList(String email) throws Exception {
        MainActivity main = loginAs(email, "Demo@2024pass");
        tapEntry(main, R.id.rd_activity_main_crm, CrmFragment.class, R.id.listView, R.string.sale_record_list_title);
        SaleRecordListActivity list = follow(SaleRecordListActivity.class);
        waitFor("the records", () -> rows(list.listView).contains("杭州远航贸易"));
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheRecordsAndOpensOne() throws Exception {
        // The recording lies on the phone (as a downloaded one would); the player knows it as a 65 s clip that takes 2 s
        // to load.
        File clip = new File(app.getFilesDir(), "a1.mp3");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getPath()),
                Collections.singletonMap("referer", "http://crm.example")), new ShadowMediaPlayer.MediaInfo(65000, 2000));
        ((Map<String, Object>) ((List<?>) server.records("saleRecords").get(0).get("saleRecordAttachmentList")).get(0))
                .put("filePath", clip.getPath());
        SaleRecordListActivity list = openList("manager@crm.example");
        List<String> rows = rows(list.listView);
        assertTrue(rows.contains("上海星辰科技"));
        assertTrue(rows.contains("介绍租赁方案，客户有意向"));
        assertTrue(rows.contains("电话回访，暂无需求"));
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.scale_record_toplayout).performClick();
        SaleRecordDetailActivity detail = follow(SaleRecordDetailActivity.class);
        List<String> texts = waitFor("the record", () -> visibleTexts(detail).contains("王晓明") ? visibleTexts(detail) : null);
        assertTrue(texts.contains("上海星辰科技"));
        assertTrue(texts.contains("2026-12-01 10:30:00"));
        assertEquals("李销售", shown(detail, R.id.sacledetail_activity_visiters));
        assertEquals("已关联", shown(detail, R.id.sacledetail_activity_issign));
        assertEquals("某租赁公司", shown(detail, R.id.sacledetail_activity_compete_name));
        assertEquals("未成单", shown(detail, R.id.sacledetail_activity_compete_isorder));
        assertEquals("台历-2,茶叶-1", shown(detail, R.id.sacledetail_activity_present));
        assertEquals("介绍租赁方案，客户有意向", shown(detail, R.id.sacledetail_activity_remarks));
        ListView voices = detail.findViewById(R.id.voice_list);
        assertEquals("通话录音1.mp3", rows(voices).get(0));
        voices.getAdapter().getView(0, null, voices).findViewById(R.id.ibt_play_record_toast_play).performClick();
        RecordPlayerDialog player = (RecordPlayerDialog) ShadowDialog.getLatestDialog();
        // Play tapped while it loads waits for it (a phone's player, which a start while preparing puts in error).
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        waitFor("the recording to load", () -> shadowOf(player.mediaPlayer).getState() == ShadowMediaPlayer.State.PREPARING);
        tap(player.findViewById(R.id.ibt_play_record_toast_play));
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player.mediaPlayer).getState());
        waitFor("the recording to play", () -> player.mediaPlayer.isPlaying());
        assertTrue(visibleTexts(detail).contains("01:05"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecordingNotOnThePhoneIsToldSo() throws Exception {
        ((Map<String, Object>) ((List<?>) server.records("saleRecords").get(0).get("saleRecordAttachmentList")).get(0))
                .put("filePath", new File(app.getFilesDir(), "gone.mp3").getPath());
        SaleRecordListActivity list = openList("manager@crm.example");
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.scale_record_toplayout).performClick();
        ListView voices = follow(SaleRecordDetailActivity.class).findViewById(R.id.voice_list);
        waitFor("the recording", () -> voices.getAdapter() != null && !voices.getAdapter().isEmpty());
        voices.getAdapter().getView(0, null, voices).findViewById(R.id.ibt_play_record_toast_play).performClick();
        toast("文件不存在!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCustomerSuccessManagerAddsACustomerSuccessRecord() throws Exception {
        SaleRecordListActivity list = openList("sales@crm.example");
        tap(list.findViewById(R.id.ibt_add));
        AddEditCustomerSuccessSaleActivity editor = follow(AddEditCustomerSuccessSaleActivity.class);
        waitFor("the place", () -> visibleTexts(editor).contains("上海市浦东新区世纪大道100号"));
        tap(editor.findViewById(R.id.tvb_submit));
        assertEquals("请选择记录类型!", ShadowToast.getTextOfLatestToast());
        tap(editor.findViewById(R.id.et_add_edit_sale_record_communicationType));
        ShadowDialog.getLatestDialog().findViewById(R.id.baifang).performClick();
        pick(editor, R.id.et_sign_activity_customer, "杭州远航贸易");
        pick(editor, R.id.et_sign_activity_contact, "赵敏");
        ((EditText) editor.findViewById(R.id.et_sign_activity_content)).setText("上门处理打印机卡纸");
        settle();
        tap(editor.findViewById(R.id.tvb_submit));
        waitFor("the record to be stored", () -> editor.isFinishing());
        Map<String, Object> stored = server.records("saleRecords").get(2);
        assertEquals("502", stored.get("customerId"));
        assertEquals("602", stored.get("contactsId"));
        assertEquals("4", stored.get("communicationType"));
        assertEquals("2", stored.get("roleType"));
        assertEquals("上海市浦东新区世纪大道100号", stored.get("address"));
        assertEquals("102", String.valueOf(stored.get("userId")));
        assertEquals(100, shadowOf(editor).getResultCode());
    }

    @Test
    public void theAddButtonRefusesAUserWithoutAnAddRight() throws Exception {
        SaleRecordListActivity list = openList("clerk@crm.example");
        tap(list.findViewById(R.id.ibt_add));
        assertEquals("您没有权限添加销售记录,请检查您的权限", ShadowToast.getTextOfLatestToast());
    }
}
