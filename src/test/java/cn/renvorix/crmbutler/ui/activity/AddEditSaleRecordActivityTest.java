package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.fragment.CrmFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddEditSaleRecordActivityTest extends SalesHost {
    /**
     * The list the editor is opened from.
     */
    private SaleRecordListActivity list;

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/sale-records-seed.json");
    }

    /**
     * The sale record list's add button, as the manager (who may add sale records) reaches it.
     */
    private AddEditSaleRecordActivity openEditor() throws Exception {
        MainActivity main = loginAs("manager@crm.example", "Demo@2024pass");
        tapEntry(main, R.id.rd_activity_main_crm, CrmFragment.class, R.id.listView, R.string.sale_record_list_title);
        list = follow(SaleRecordListActivity.class);
        waitFor("the records", () -> list.listView.getAdapter().getCount() == 2);
        tap(list.findViewById(R.id.ibt_add));
        return follow(AddEditSaleRecordActivity.class);
    }

    /**
     * Picks the customer and the contact on their pickers (shared screens).
     */
    private void chooseCustomerAndContact(AddEditSaleRecordActivity editor, String contact) throws Exception {
        pick(editor, R.id.et_add_edit_sale_record_customer, "上海星辰科技");
        pick(editor, R.id.et_add_edit_sale_record_contact, contact);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDoorVisitIsStoredWithItsSignInVisitorRivalAndGift() throws Exception {
        photoOnPhone("shop.png");
        AddEditSaleRecordActivity editor = openEditor();
        // The form asks for the rival list as it opens, and leaving it cancels what has not come.
        waitFor("the rival list to come", () -> ReflectionHelpers.getField(editor, "rivalProfiles") != null);
        chooseCustomerAndContact(editor, "王晓明");
        // The linked sign-in: the manager's own sign-ins at this customer.
        tap(editor.findViewById(R.id.et_sign_activity_address));
        RelationSignActivity signs = follow(RelationSignActivity.class);
        waitFor("my sign-ins", () -> signs.listView.getAdapter().getCount() == 1);
        assertTrue(rows(signs.listView).contains("上海市浦东新区世纪大道100号"));
        signs.listView.performItemClick(null, 0, 0);
        assertSame(editor, follow());
        assertEquals("关联签到:", ((TextView) editor.findViewById(R.id.et_sign_activity_address_tx)).getText().toString());
        tap(editor.findViewById(R.id.radio_effective));
        ((EditText) editor.findViewById(R.id.et_add_edit_sale_record_content)).setText("演示新机型，约定下周报价");
        tap(editor.findViewById(R.id.more_content_tx));
        // A visitor found by name.
        tap(editor.findViewById(R.id.et_add_edit_sale_record_accompanying_visiter));
        SaleRecordVisiterListActivity visitors = follow(SaleRecordVisiterListActivity.class);
        EditText search = visitors.findViewById(R.id.visiter_search_edit);
        search.setText("李销售");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the found visitor", () -> rows(visitors.listView).contains("李销售"));
        tap(shownRow(visitors.listView, 0).findViewById(R.id.visiter_layout));
        waitFor("the visitor", () -> visitors.isFinishing());
        assertEquals("李销售", ((TextView) editor.findViewById(R.id.et_add_edit_sale_record_accompanying_visiter)).getText().toString());
        // The rival: involved, its name from the server's list, and it has no order.
        tap(editor.findViewById(R.id.et_add_edit_sale_record_compete));
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        // The rival list comes from the server; until it has come the tap only asks to try again.
        ListView rivals = waitFor("the rival list", () -> {
            tap(editor.findViewById(R.id.et_add_edit_sale_record_compete_name));
            return shadowOf(app).getLatestPopupWindow();
        }).getContentView().findViewById(R.id.lv_commony_single_choose_list);
        assertEquals(Arrays.asList("某租赁公司", "本地电脑城"), rows(rivals));
        rivals.performItemClick(null, 1, 1);
        tap(editor.findViewById(R.id.et_add_edit_sale_record_compete_orderform));
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // A gift.
        tap(editor.findViewById(R.id.et_add_edit_sale_record_gift));
        GiftGivingActivity gifts = follow(GiftGivingActivity.class);
        waitFor("the gifts", () -> "台历".equals(((TextView) gifts.findViewById(R.id.editSpinner1)).getText().toString()));
        ((EditText) gifts.findViewById(R.id.et_num)).setText("2");
        tap(gifts.findViewById(R.id.tv_submit));
        assertEquals("台历-2,", ((TextView) editor.findViewById(R.id.et_add_edit_sale_record_gift)).getText().toString());
        // A photo from the gallery.
        tap(editor.findViewById(R.id.file_iv));
        giveResult(editor);

        tap(editor.findViewById(R.id.tvb_submit));
        waitFor("the record to be stored", () -> editor.isFinishing());
        Map<String, Object> stored = server.records("saleRecords").get(2);
        assertEquals("演示新机型，约定下周报价", stored.get("content"));
        assertEquals("501", stored.get("customerId"));
        assertEquals("601", stored.get("contactsId"));
        assertEquals("2", stored.get("communicationType"));
        assertEquals("1", stored.get("effectStatus"));
        assertEquals("9", stored.get("signId"));
        assertEquals("101", String.valueOf(stored.get("userId")));
        assertEquals("[102]", String.valueOf(stored.get("saleRecordDoorPerson")));
        assertEquals("1", stored.get("hasRival"));
        assertEquals("2", stored.get("rivalNum"));
        assertEquals("0", stored.get("rivalHasOrder"));
        Map<String, Object> gift = ((List<Map<String, Object>>) stored.get("presentRecordRelResultList")).get(0);
        assertEquals("1", gift.get("presentId"));
        assertEquals("2", gift.get("amount"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(editor).getResultCode());
        // The list that opened the editor shows the new record with its seller, customer and date.
        View row = waitFor("the new record", () -> list.listView.getAdapter().getCount() == 3
                ? list.listView.getAdapter().getView(2, null, list.listView) : null);
        assertEquals("陈经理", ((TextView) row.findViewById(R.id.tv_common_item_user_head_name)).getText().toString());
        assertEquals("上海星辰科技", ((TextView) row.findViewById(R.id.tv_sign_record_item_customer)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_common_item_user_head_time)).getText().toString()
                .matches(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " \\d\\d:\\d\\d:\\d\\d"));
        // Its detail shows the type, contact, validity, visitor, photo, gift and rival entered.
        tap(row.findViewById(R.id.scale_record_toplayout));
        SaleRecordDetailActivity detail = follow(SaleRecordDetailActivity.class);
        waitFor("the detail", () -> "上门拜访".equals(((TextView) detail.findViewById(R.id.sacledetail_activity_type)).getText().toString()));
        assertEquals("王晓明", ((TextView) detail.findViewById(R.id.sacledetail_activity_cantactsper)).getText().toString());
        assertEquals("有效", ((TextView) detail.findViewById(R.id.sacledetail_activity_kp)).getText().toString());
        assertEquals("李销售", ((TextView) detail.findViewById(R.id.sacledetail_activity_visiters)).getText().toString());
        assertEquals(1, ((GridView) detail.findViewById(R.id.photo_gidview)).getAdapter().getCount());
        assertEquals("台历-2", ((TextView) detail.findViewById(R.id.sacledetail_activity_present)).getText().toString());
        assertEquals("本地电脑城", ((TextView) detail.findViewById(R.id.sacledetail_activity_compete_name)).getText().toString());
    }

    @Test
    public void aPhoneRecordNeedsContentAndAProperContactName() throws Exception {
        AddEditSaleRecordActivity editor = openEditor();
        tap(editor.findViewById(R.id.radio_phone));
        assertFalse(editor.findViewById(R.id.address_layout).isShown());
        chooseCustomerAndContact(editor, "先生");
        assertTrue(editor.findViewById(R.id.concats_name_patternlayout).isShown());
        tap(editor.findViewById(R.id.tvb_submit));
        assertEquals("销售记录和语音输入必须填写一项", ShadowToast.getTextOfLatestToast());
        // A gift of none is refused by the gift screen.
        tap(editor.findViewById(R.id.more_content_tx));
        tap(editor.findViewById(R.id.et_add_edit_sale_record_gift));
        GiftGivingActivity gifts = follow(GiftGivingActivity.class);
        waitFor("the gifts", () -> "台历".equals(((TextView) gifts.findViewById(R.id.editSpinner1)).getText().toString()));
        ((EditText) gifts.findViewById(R.id.et_num)).setText("0");
        tap(gifts.findViewById(R.id.tv_submit));
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(gifts.isFinishing());
        ((EditText) editor.findViewById(R.id.et_add_edit_sale_record_content)).setText("电话确认报价");
        settle();
        tap(editor.findViewById(R.id.tvb_submit));
        assertEquals("联系人名称格式不正确，无法新增销售记录", ShadowToast.getTextOfLatestToast());
        chooseCustomerAndContact(editor, "王晓明");
        settle();
        tap(editor.findViewById(R.id.tvb_submit));
        waitFor("the record to be stored", () -> editor.isFinishing());
        Map<String, Object> stored = server.records("saleRecords").get(2);
        assertEquals("1", stored.get("communicationType"));
        assertEquals("2", stored.get("effectStatus"));
        assertFalse(stored.containsKey("address"));
    }

    @Test
    public void holdingTheVoiceKeyShowsTheOverlayAndATooShortNoteIsDropped() throws Exception {
        AddEditSaleRecordActivity editor = openEditor();
        View voice = editor.findViewById(R.id.sound_tx);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor("the voice overlay", () -> editor.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment"));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment"));
        assertEquals("录音时间太短，长按开始录音", ShadowToast.getTextOfLatestToast());

        // A note held for seconds (the microphone's sound lies where the recorder writes) is uploaded and stored with
        // the record, whose detail names it by its key, without the read address's query. The recorder's file is named
        // by the second the key is pressed, which a file made before the press may miss.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
        Files.write(((File) ReflectionHelpers.getField(editor, "audioFile")).toPath(), new byte[1024]);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView notes = editor.findViewById(R.id.sound_listview);
        waitFor("the uploaded note", () -> notes.getAdapter().getCount() == 1 && bucket.size() == 1);
        tap(editor.findViewById(R.id.radio_phone));
        chooseCustomerAndContact(editor, "王晓明");
        settle();
        tap(editor.findViewById(R.id.tvb_submit));
        waitFor("the record to be stored", () -> editor.isFinishing());
        View row = waitFor("the new record", () -> list.listView.getAdapter().getCount() == 3
                ? list.listView.getAdapter().getView(2, null, list.listView) : null);
        tap(row.findViewById(R.id.scale_record_toplayout));
        ListView stored = follow(SaleRecordDetailActivity.class).findViewById(R.id.soundvoice_list);
        String key = bucket.get(0);
        waitFor("the voice note", () -> Collections.singletonList(key.substring(key.lastIndexOf('/') + 1)).equals(rows(stored)));
    }

    @Test
    public void theVoiceOverlayBackAfterATurnClosesAtTwoMinutesOnScreenOrAway() throws Exception {
        openEditor();
        List<ActivityController<AddEditSaleRecordActivity>> screens = ReflectionHelpers.getField(this, "screens");
        ActivityController<AddEditSaleRecordActivity> screen = screens.get(screens.size() - 1);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            for (boolean away : new boolean[]{false, true}) {
                screen.get().findViewById(R.id.sound_tx).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                waitFor("the voice overlay", () -> screen.get().getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment"));
                // The phone is turned: the overlay comes back, without the screen's callback. Then the two minutes
                // pass, on the screen or with the app left and opened again.
                FragmentManager turned = screen.recreate().get().getSupportFragmentManager();
                assertTrue(turned.findFragmentByTag("tag_dialog_fragment") != null);
                if (away) {
                    screen.pause().stop();
                }
                clock.advanceTimeBy(120, TimeUnit.SECONDS);
                settle();
                if (away) {
                    screen.restart().resume();
                }
                settle();
                assertEquals(null, turned.findFragmentByTag("tag_dialog_fragment"));
            }
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
