package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.ui.view.newaddPicView.NewSelectPhotoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SignActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/visits-seed.json");
    }

    private SignActivity openSign() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_work).performClick();
        waitFor("the work tab", () -> main.findViewById(R.id.sign_layout) != null && main.findViewById(R.id.sign_layout).isShown());
        main.findViewById(R.id.sign_layout).performClick();
        SignActivity sign = follow(SignActivity.class);
        EditText address = sign.findViewById(R.id.et_sign_activity_address);
        waitFor("the place", () -> address.getText().toString().equals("上海市浦东新区世纪大道100号"));
        return sign;
    }

    @Test
    public void signsInAtACustomerWithAPhoto() throws Exception {
        photoOnPhone("shop.png");
        SignActivity sign = openSign();
        sign.findViewById(R.id.et_sign_activity_customer).performClick();
        NewChooseCustomerActivity chooser = follow(NewChooseCustomerActivity.class);
        tapRow(chooser.findViewById(R.id.listView), "东方电子科技");
        assertSame(sign, follow());
        assertEquals("东方电子科技", ((EditText) sign.findViewById(R.id.et_sign_activity_customer)).getText().toString());
        sign.findViewById(R.id.et_sign_activity_contact).performClick();
        ListView contacts = follow(ChooseContactsActivity.class).findViewById(R.id.lv_choose_contacts_activity);
        waitFor("the customer's contact", () -> rows(contacts).contains("王芳"));
        contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.rl_contact_list_item).performClick();
        assertSame(sign, follow());
        ((EditText) sign.findViewById(R.id.et_sign_activity_content)).setText("送样品");
        NewSelectPhotoView photos = sign.findViewById(R.id.selectPhotoView);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_photo_grid_view_item_image).performClick();
        giveResult(sign);
        waitFor("the picture", () -> photos.getPictures().size() == 2);
        sign.findViewById(R.id.tvb_submit).performClick();

        SignRecordOrbitActivity orbit = follow(SignRecordOrbitActivity.class);
        Map<String, Object> stored = server.records("signRecords").get(2);
        assertEquals("502", stored.get("customerId"));
        assertEquals("送样品", stored.get("content"));
        assertEquals("[31]", String.valueOf(stored.get("userIdList")));
        assertEquals(101, ((Number) stored.get("userId")).intValue());
        assertEquals(1, bucket.size());
        assertTrue(bucket.get(0).startsWith("crm/sign/image/big/"));
        ListView list = orbit.findViewById(R.id.listView);
        waitFor("the new sign-in", () -> rows(list).contains("送样品"));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("陈经理", ((TextView) row.findViewById(R.id.tv_common_item_user_head_name)).getText().toString());
        assertEquals("东方电子科技", ((TextView) row.findViewById(R.id.tv_sign_record_item_customer)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_common_item_user_head_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(new Date())));
        assertEquals(new GregorianCalendar().get(Calendar.AM_PM) == 0 ? "上班" : "下班",
                ((TextView) row.findViewById(R.id.tv_sign_record_item_signType)).getText().toString());
        tapRow(list, "送样品");
        SignDetailsInfoActivity detail = follow(SignDetailsInfoActivity.class);
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("陈经理", "东方电子科技", "送样品")));
        // its photo is the 8x8 picture, read back from the object store
        NineImageView shown = detail.findViewById(R.id.nineImageView_sign_record_item_photos);
        assertEquals(1, shown.getChildCount());
        waitFor("the photo", () -> ((ImageView) shown.getChildAt(0)).getDrawable().getIntrinsicWidth() == 8);
    }

    @Test
    public void aSignInNeedsAPhoto() throws Exception {
        SignActivity sign = openSign();
        sign.findViewById(R.id.tvb_submit).performClick();
        toast("请先选择图片");
        assertEquals(2, server.records("signRecords").size());
    }

    @Test
    public void aPhotoGoneFromThePhoneIsReportedAndFreesTheForm() throws Exception {
        photoOnPhone("gone.png");
        SignActivity sign = openSign();
        NewSelectPhotoView photos = sign.findViewById(R.id.selectPhotoView);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_photo_grid_view_item_image).performClick();
        giveResult(sign);
        waitFor("the picture", () -> photos.getPictures().size() == 2);
        // the copy kept for the upload is cleared from the phone's cache
        assertTrue(new File(photos.getPictures().get(0)).delete());
        sign.findViewById(R.id.tvb_submit).performClick();
        toast("图片上传失败请重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, server.records("signRecords").size());
    }

    @Test
    public void aSignInNeedsAPlaceAndAContactNeedsTheCustomerFirst() throws Exception {
        System.clearProperty("amap.latitude");
        loginAs("manager@crm.example", "Demo@2024pass");
        SignActivity sign = (SignActivity) open(new Intent(app, SignActivity.class));
        settle();
        assertEquals("", ((EditText) sign.findViewById(R.id.et_sign_activity_address)).getText().toString());
        tap(sign, R.id.tvb_submit);
        toast("位置获取失败,请重试!");
        tap(sign, R.id.et_sign_activity_contact);
        toast("请先选择客户!");
        tap(sign, R.id.et_sign_activity_iskp);
        toast("请先选择客户联系人!");
    }
}
