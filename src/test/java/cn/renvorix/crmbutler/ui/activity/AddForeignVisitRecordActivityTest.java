package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;
import cn.renvorix.crmbutler.ui.fragment.WorkFragment;
import cn.renvorix.library.util.PrefsCache;

import com.amap.api.maps2d.MapView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddForeignVisitRecordActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
    }

    @Test
    public void recordsACollectionVisitWithAPhoto() throws Exception {
        photoOnPhone("office.png");
        File audio = new File(Environment.getExternalStorageDirectory(), "visit.mp3");
        Files.write(audio.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0});
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        GridView tools = waitFor("the tools", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CrmFragment && page.getView() != null) {
                    return (GridView) page.getView().findViewById(R.id.tool_gidview);
                }
            }
            return null;
        });
        tapRow(tools, app.getString(R.string.crm_fragment_foreign_visit));
        AddForeignVisitRecordActivity add = follow(AddForeignVisitRecordActivity.class);
        waitFor("the place", () -> text(add, R.id.et_sign_activity_address).equals("上海市浦东新区世纪大道100号"));

        tap(add, R.id.et_add_edit_sale_record_customer);
        VisitChooseCustomerActivity chooser = follow(VisitChooseCustomerActivity.class);
        tapRow(chooser.findViewById(R.id.listView), "东方电子科技");
        assertSame(add, follow());
        assertEquals("35000.0", text(add, R.id.add_foreign_value_equipment));
        tap(add, R.id.et_add_edit_visit_record_isowe_property);
        latestDialog().findViewById(R.id.no).performClick();
        tap(add, R.id.et_add_edit_visit_record_isowe_wages);
        latestDialog().findViewById(R.id.yes).performClick();
        ((EditText) add.findViewById(R.id.et_add_edit_office_content)).setText("前台有人值班");
        ((EditText) add.findViewById(R.id.et_add_edit_visit_content)).setText("约定下周付款");
        tap(add, R.id.tvb_submit);
        toast("请上传照片");

        tap(add, R.id.add_photo_btn);
        latestDialog().findViewById(R.id.local_photo_tx).performClick();
        giveResult(add);
        GridView photos = add.findViewById(R.id.photo_gidview);
        waitFor("the uploaded photo", () -> photos.getAdapter().getCount() == 1);
        tap(add, R.id.add_file_btn);
        giveResult(add, picker -> {
            ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            ListView files = (ListView) root.getChildAt(0);
            files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
            root.getChildAt(1).performClick();
        });
        toast("上传成功");
        stored(2);
        tap(add, R.id.tvb_submit);

        ForeignVisitRecordListActivity list = follow(ForeignVisitRecordListActivity.class);
        Map<String, Object> stored = server.records("urgeRecords").get(2);
        assertEquals("502", stored.get("customerId"));
        assertEquals("0", stored.get("isOwnRent"));
        assertEquals("1", stored.get("isOwnSalary"));
        assertEquals("前台有人值班", stored.get("officeSituation"));
        List<?> attachments = (List<?>) stored.get("attachments");
        Map<?, ?> recording = (Map<?, ?>) attachments.get(0);
        assertEquals("2", recording.get("type"));
        assertEquals("visit.mp3", recording.get("name"));
        assertEquals("https://sample-bucket.oss.example/" + bucket.get(1), recording.get("path"));
        assertTrue(bucket.get(1).endsWith(".mp3"));
        Map<?, ?> photo = (Map<?, ?>) attachments.get(1);
        assertEquals("1", photo.get("type"));
        assertTrue(bucket.get(0).startsWith("crm/saleRecordFile/image/"));
        assertTrue(photo.get("path").toString().endsWith(bucket.get(0).substring(3)));
        ListView rows = list.findViewById(R.id.listView);
        View row = waitFor("the new record", () -> rows.getAdapter().getCount() == 3 ? rows.getAdapter().getView(2, null, rows) : null);
        assertEquals("陈经理-华东销售中心", ((TextView) row.findViewById(R.id.tv_common_item_user_head_name)).getText().toString());
        assertEquals("东方电子科技", ((TextView) row.findViewById(R.id.tv_sign_record_item_customer)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_common_item_user_head_time)).getText().toString()
                .matches(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " \\d\\d:\\d\\d:\\d\\d"));
        // The detail shows the answers, the photo and the recording.
        row.findViewById(R.id.scale_record_toplayout).performClick();
        ForeignVisitRecordDetailActivity detail = follow(ForeignVisitRecordDetailActivity.class);
        assertEquals("东方电子科技", ((TextView) detail.findViewById(R.id.sacledetail_activity_contacts)).getText().toString());
        assertEquals("35000.0", ((TextView) detail.findViewById(R.id.detail_value_tx)).getText().toString());
        assertEquals("否", ((TextView) detail.findViewById(R.id.detail_is_property_arrears)).getText().toString());
        assertEquals("是", ((TextView) detail.findViewById(R.id.detail_staff_wages)).getText().toString());
        assertEquals("前台有人值班", ((TextView) detail.findViewById(R.id.detail_office_content)).getText().toString());
        assertEquals(1, ((GridView) detail.findViewById(R.id.photo_gidview)).getAdapter().getCount());
        assertTrue(rows(detail.findViewById(R.id.voice_list)).contains("visit.mp3"));
    }

    @Test
    public void theListShowsSearchesAndOpensTheRecords() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_work).performClick();
        GridView entries = waitFor("the work tab", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof WorkFragment && page.getView() != null) {
                    return (GridView) page.getView().findViewById(R.id.work_gridview);
                }
            }
            return null;
        });
        tapRow(entries, app.getString(R.string.work_fragment_clection));
        ForeignVisitRecordListActivity list = follow(ForeignVisitRecordListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the records", () -> rows(rows).contains("财务不在"));
        assertTrue(rows(rows).contains("浦江贸易有限公司"));
        assertTrue(rows(rows).contains("2026-12-13 10:30:00"));
        assertTrue(list.findViewById(R.id.ibt_add).isShown());
        tap(list, R.id.ibt_search);
        EditText search = list.findViewById(R.id.et_search);
        search.setText("李销售的客户");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the customer's records", () -> rows(rows).contains("财务不在") && !rows(rows).contains("浦江贸易有限公司"));
        list.onBackPressed();
        waitFor("all records again", () -> rows(rows).contains("浦江贸易有限公司"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.scale_record_toplayout).performClick();
        ForeignVisitRecordDetailActivity detail = follow(ForeignVisitRecordDetailActivity.class);
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("办公室已搬空一半"));
        assertTrue(texts.contains("12000.0"));
        assertTrue(texts.contains("是"));
        assertTrue(rows(detail.findViewById(R.id.voice_list)).contains("催收录音.mp3"));
        tap(detail, R.id.sacledetail_activity_position_layout);
        LocationMapActivity map = follow(LocationMapActivity.class);
        assertEquals("上海市浦东新区张杨路500号", ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers().get(0).getTitle());
    }

    @Test
    public void anUnfinishedVisitIsKeptAsADraftAndComesBack() throws Exception {
        loginAs("manager@crm.example", "Demo@2024pass");
        AddForeignVisitRecordActivity add = (AddForeignVisitRecordActivity) open(new Intent(app, AddForeignVisitRecordActivity.class));
        tap(add, R.id.et_add_edit_visit_record_isowe_wages);
        latestDialog().findViewById(R.id.yes).performClick();
        ((EditText) add.findViewById(R.id.et_add_edit_office_content)).setText("人去楼空");
        tap(add, R.id.cache_tx);
        assertEquals("传输中的文件不能被暂存是否继续？", ((TextView) latestDialog().findViewById(R.id.customer_tx)).getText().toString());
        latestDialog().findViewById(R.id.bt_ok).performClick();
        toast("数据保存成功");
        assertTrue(add.isFinishing());

        AddForeignVisitRecordActivity again = (AddForeignVisitRecordActivity) open(new Intent(app, AddForeignVisitRecordActivity.class));
        assertEquals("人去楼空", text(again, R.id.et_add_edit_office_content));
        assertEquals("是", text(again, R.id.et_add_edit_visit_record_isowe_wages));
        assertEquals("上海市浦东新区世纪大道100号", text(again, R.id.et_sign_activity_address));
        again.onBackPressed();
        assertEquals("退出将不能保存外访记录是否继续？", ((TextView) latestDialog().findViewById(R.id.customer_tx)).getText().toString());
        latestDialog().findViewById(R.id.bt_ok).performClick();
        assertTrue(again.isFinishing());
        assertNull(PrefsCache.getStringDefault(app, "whiteFroeignRecord"));
    }

    @Test
    public void aUserWithoutTheVisitRightCannotAddFromTheList() throws Exception {
        loginAs("sales@crm.example", "Demo@2024pass");
        ForeignVisitRecordListActivity list = (ForeignVisitRecordListActivity) open(new Intent(app, ForeignVisitRecordListActivity.class));
        waitFor("the records", () -> rows(list.findViewById(R.id.listView)).contains("财务不在"));
        assertFalse(list.findViewById(R.id.ibt_add).isShown());
    }

    private static String text(AddForeignVisitRecordActivity add, int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
