package cn.renvorix.crmbutler.ui.activity.topsign;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.NewChooseCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.CreditOrdersHost;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpotSignDataActivityTest extends CreditOrdersHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/credit-signing-seed.json");
    }

    @Test
    public void theEvidenceFormTakesThePlaceTheCustomerAPhotoAndAVideo() throws Exception {
        // A phone keeps one storage for the app's life: the video folder (CustomerEnums.VIDEO_DIR, fixed when an
        // earlier test first loaded the class) lies on it.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(CustomerEnums.BASE_DIR).getParent());
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        SpotSignDataActivity data = (SpotSignDataActivity) openEntry(main, false, R.string.crm_fragment_spotsign_data);
        waitText(data, R.id.floor_address, "上海市浦东新区世纪大道100号");
        tap(data, R.id.submit);
        toast("请关联客户");
        tap(data, R.id.connectinon_customer_tx);
        ListView customers = waitRows(follow(NewChooseCustomerActivity.class).listView, 1);
        customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
        waitText(data, R.id.connectinon_customer_tx, "上海启明科技有限公司");
        tap(data, R.id.submit);
        toast("请拍摄照片或者视频");

        photoOnPhone("spot.png");
        GridView photos = data.findViewById(R.id.photo_gidview);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_photo).performClick();
        giveResult(data);
        toast("上传成功");

        tap(data, R.id.logo_iv_photo);
        Intent recorder = waitFor("the video recorder", () -> shadowOf(data).getNextStartedActivityForResult()).intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.getAction());
        // The camera records into the address the screen gave it.
        try (OutputStream video = app.getContentResolver().openOutputStream(recorder.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            video.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(data).receiveResult(recorder, Activity.RESULT_OK, null);
        // The upload's progress circle goes once the video is uploaded (the delete mark shows from the start).
        waitFor("the uploaded video", () -> !data.findViewById(R.id.circle_progress_one).isShown());
        stored(2);
        tap(data, R.id.submit);
        toast("提交资料成功");
        Map<String, Object> stored = server.records("indeedFiles").get(2);
        assertEquals("501", stored.get("customerId"));
        assertEquals("上海市浦东新区世纪大道100号", stored.get("customerAddress"));
        List<?> files = (List<?>) stored.get("indeedFiles");
        assertEquals(bucket.get(0), ((Map<?, ?>) files.get(0)).get("filePath"));
        assertEquals("1", ((Map<?, ?>) files.get(0)).get("fileType"));
        assertEquals(bucket.get(1), ((Map<?, ?>) files.get(1)).get("filePath"));
        assertEquals("2", ((Map<?, ?>) files.get(1)).get("fileType"));
        // The records list shows it with its customer and time.
        tap(openEntry(main, false, R.string.crm_fragment_spotsign_data), R.id.floor_record_tx);
        ListView list = waitRows(follow(SignLegalListActivity.class).listView, 3);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("上海启明科技有限公司", ((TextView) row.findViewById(R.id.tv_list_item_name)).getText().toString());
        assertEquals(stored.get("submitTime"), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void theSignedFilesListAndShowTheirPhotos() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        SpotSignDataActivity data = (SpotSignDataActivity) openEntry(main, false, R.string.crm_fragment_spotsign_data);
        tap(data, R.id.floor_record_tx);
        SignLegalListActivity list = follow(SignLegalListActivity.class);
        ListView rows = waitRows(list.listView, 2);
        assertTrue(rows(rows).contains("杭州市西湖区文三路2号"));
        tapInRow(rows, 0, R.id.tx_todetail);
        SignLegalDetailActivity detail = follow(SignLegalDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("上海市浦东新区张江路1号"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photo_gidview).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.viedio_gidview).getVisibility());
    }
}
