package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.message.QueryMessageProfile;
import cn.renvorix.crmbutler.ui.fragment.MyFragment;
import cn.renvorix.crmbutler.ui.view.SelectPhotoView;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import com.photoselector.ui.PhotoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SynergyOrderDetailActivityTest extends FieldHost {

    @Before
    public void setUp() throws Exception {
        startServer("src/test/resources/work-orders-seed.json");
    }

    @Test
    public void showsTheOrderWithItsReplies() throws Exception {
        SynergyOrderDetailActivity detail = openOrder("manager@crm.example", 7);
        ListView replies = detail.findViewById(R.id.lv_synergy_order_detail_commentList);
        waitFor("the replies", () -> rows(replies).contains("已安排工程师周三上门@李销售"));
        assertTrue(rows(replies).contains("请协助安排上门检测@陈经理"));
        // The order comes in its own answer, beside the replies'.
        waitFor("the order", () -> visibleTexts(detail).contains("上海云杉科技有限公司"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("处理中"));
        assertEquals(View.GONE, detail.findViewById(R.id.ibt_more).getVisibility());
    }

    @Test
    public void theCreatorClosesTheOrder() throws Exception {
        SynergyOrderDetailActivity detail = openOrder("sales@crm.example", 7);
        waitFor("the close menu", () -> detail.findViewById(R.id.ibt_more).getVisibility() == View.VISIBLE);
        // The close's reload starts only once the first load has ended, with the replies' own answer.
        ListView replies = detail.findViewById(R.id.lv_synergy_order_detail_commentList);
        waitFor("the replies", () -> rows(replies).contains("请协助安排上门检测@陈经理"));
        detail.findViewById(R.id.ibt_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("关闭", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        waitFor("the closed order", () -> visibleTexts(detail).contains("已关闭"));
        assertEquals("已关闭", server.records("synergyOrders").get(0).get("statusName"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvb_synergy_order_detail_commit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ibt_more).getVisibility());
    }

    @Test
    public void aClosedOrderTakesNoReply() throws Exception {
        SynergyOrderDetailActivity detail = openOrder("manager@crm.example", 8);
        waitFor("the order", () -> visibleTexts(detail).contains("北京星河网络有限公司"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvb_synergy_order_detail_commit).getVisibility());
    }

    @Test
    public void anotherOrdersReminderShowsThatOrderOnTheOpenScreen() throws Exception {
        SynergyOrderDetailActivity detail = openOrder("manager@crm.example", 7);
        ListView replies = detail.findViewById(R.id.lv_synergy_order_detail_commentList);
        waitFor("the replies", () -> rows(replies).contains("请协助安排上门检测@陈经理"));
        // The screen is single-task: the reminder's intent comes to it, and it shows that order (closed, no replies).
        assertSame(detail, open(new Intent(app, SynergyOrderDetailActivity.class).putExtra("synergyId", 8L)));
        waitFor("order 8", () -> visibleTexts(detail).contains("北京星河网络有限公司") && rows(replies).isEmpty());
        assertEquals(View.GONE, detail.findViewById(R.id.tvb_synergy_order_detail_commit).getVisibility());
        open(new Intent(app, SynergyOrderDetailActivity.class).putExtra("synergyId", 7L));
        waitFor("order 7", () -> visibleTexts(detail).contains("处理中") && rows(replies).size() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvb_synergy_order_detail_commit).getVisibility());
    }

    @Test
    public void aReplyMentionsTheOrdersCreator() throws Exception {
        SynergyOrderReplyCreateActivity reply = openReply();
        assertTrue(visibleTexts(reply).contains("李销售"));
        click(reply, R.id.tv_synergy_create_submit);
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_synergy_create_content)).setText("检测报告已上传");
        click(reply, R.id.tv_synergy_create_submit);

        waitFor("the reply", () -> server.records("synergyReplies").size() == 3);
        Map<String, Object> saved = server.records("synergyReplies").get(2);
        assertEquals("7", saved.get("synergyId"));
        assertEquals("检测报告已上传", saved.get("content"));
        assertEquals(Collections.singletonList(102L), longs(saved.get("userList")));
        Intent back = waitFor("the order again", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(SynergyOrderDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(7L, back.getLongExtra("synergyId", 0));
        assertTrue(reply.isFinishing());
        ListView replies = open(back).findViewById(R.id.lv_synergy_order_detail_commentList);
        waitFor("the new reply", () -> rows(replies).contains("检测报告已上传@李销售"));
    }

    @Test
    public void theFilePickerAddsTheChosenFileToTheReply() throws Exception {
        SynergyOrderReplyCreateActivity reply = attachPlan();

        // The file is uploaded to the object store: the reply goes out once, with it listed.
        ((EditText) reply.findViewById(R.id.et_synergy_create_content)).setText("检测方案见附件");
        click(reply, R.id.tv_synergy_create_submit);
        waitFor("the reply", () -> reply.isFinishing());
        settle();
        assertEquals(3, server.records("synergyReplies").size());
        assertEquals("检测方案见附件", server.records("synergyReplies").get(2).get("content"));
        Map<?, ?> file = (Map<?, ?>) ((List<?>) server.records("synergyReplies").get(2).get("filesList")).get(0);
        assertEquals("检测方案.docx", file.get("name"));
        assertEquals("docx", file.get("type"));
        assertEquals(6, ((Number) file.get("size")).intValue());
        assertTrue(file.get("path").toString().matches("http://static\\.files\\.example/get/crm/synergyFile/file/big/\\w+\\.docx"));
        assertEquals(Collections.singletonList(file.get("path").toString().substring("http://static.files.example/get/".length())), bucket);

        // The order shows the reply's file at that address: a long press downloads it, and a tap then opens it.
        ListView replies = follow(SynergyOrderDetailActivity.class).findViewById(R.id.lv_synergy_order_detail_commentList);
        View card = waitFor("the reply's file", () -> {
            for (int i = 0; i < replies.getChildCount(); i++) {
                ListView files = replies.getChildAt(i).findViewById(R.id.selectFileView_synergy_order_reply_item);
                if (files != null && files.getChildCount() > 0 && rowTexts(files.getChildAt(0)).contains("检测方案.docx")) {
                    return files.getChildAt(0).findViewById(R.id.cardView_common_icon_item);
                }
            }
            return null;
        });
        card.performClick();
        toast("无法预览文件,长按进行下载!");
        card.performLongClick();
        toast("文件下载至:手机内存/renvorix/Download/检测方案.docx");
        card.performClick();
        Intent opened = waitFor("the opened file", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("方案", new String(Files.readAllBytes(new File(opened.getData().getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void aReplyNamesAPickedSalesmanAndSendsAPicture() throws Exception {
        photoOnPhone("故障照片.png");
        SynergyOrderReplyCreateActivity reply = openReply();
        assertTrue(visibleTexts(reply).contains("提醒谁看"));
        click(reply, R.id.ll_synergy_create_peer_staff);
        tapRow(follow(SalesmanChooseActivity.class).findViewById(R.id.lv_salesman_choose_list), "王工程师");
        assertSame(reply, follow());
        waitFor("the named salesman", () -> visibleTexts(reply).containsAll(Arrays.asList("李销售", "王工程师")));
        click(reply, R.id.ll_selectPhotoView_synergy_create);
        giveResult(reply);
        SelectPhotoView pictures = reply.findViewById(R.id.selectPhotoView_synergy_create);
        waitFor("the picture", () -> pictures.getAdapter().getCount() == 1);

        ((EditText) reply.findViewById(R.id.et_synergy_create_content)).setText("现场照片见附件");
        click(reply, R.id.tv_synergy_create_submit);
        waitFor("the reply", () -> reply.isFinishing());
        Map<String, Object> saved = server.records("synergyReplies").get(2);
        assertEquals(Arrays.asList(102L, 103L), longs(saved.get("userList")));
        Map<?, ?> picture = (Map<?, ?>) ((List<?>) saved.get("filesList")).get(0);
        assertTrue(picture.get("name").toString().endsWith(".png"));
        assertEquals(Collections.singletonList(picture.get("path").toString().substring("http://static.files.example/get/".length())), bucket);
        // The order shows the reply's picture, and a tap on it opens the preview.
        ListView replies = follow(SynergyOrderDetailActivity.class).findViewById(R.id.lv_synergy_order_detail_commentList);
        ViewGroup grid = waitFor("the reply's picture", () -> {
            for (int i = 0; i < replies.getChildCount(); i++) {
                ViewGroup photos = replies.getChildAt(i).findViewById(R.id.synergy_order_reply_item_nineImageView_photos);
                if (photos.getChildCount() > 0) {
                    return photos;
                }
            }
            return null;
        });
        grid.getChildAt(0).performClick();
        assertEquals(PhotoPreviewActivity.class.getName(), waitFor("the preview", () -> shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
    }

    /**
     * Opens the reply form and picks the file 检测方案.docx from the phone's storage with the file picker.
     */
    private SynergyOrderReplyCreateActivity attachPlan() throws Exception {
        File plan = new File(Environment.getExternalStorageDirectory(), "检测方案.docx");
        Files.write(plan.toPath(), "方案".getBytes("UTF-8"));
        SynergyOrderReplyCreateActivity reply = openReply();
        click(reply, R.id.ll_selectFileView_synergy_create);
        giveResult(reply, files -> {
            ListView list = files.findViewById(R.id.lv_common_file_select_list);
            int row = rows(list).indexOf("检测方案.docx") / 2;
            list.getAdapter().getView(row, null, list).findViewById(R.id.cardView_common_icon_item).performClick();
            assertTrue(files.isFinishing());
        });
        waitFor("the file", () -> visibleTexts(reply).contains("检测方案.docx"));
        return reply;
    }

    private SynergyOrderReplyCreateActivity openReply() throws Exception {
        SynergyOrderDetailActivity detail = openOrder("manager@crm.example", 7);
        waitFor("the order", () -> visibleTexts(detail).contains("处理中"));
        // The reply reopens the order, whose reload starts only once this load has ended, with the replies' own answer.
        ListView replies = detail.findViewById(R.id.lv_synergy_order_detail_commentList);
        waitFor("the replies", () -> rows(replies).contains("请协助安排上门检测@陈经理"));
        detail.findViewById(R.id.tvb_synergy_order_detail_commit).performClick();
        return follow(SynergyOrderReplyCreateActivity.class);
    }

    /**
     * Logs in and opens an order from its reminder: the "me" tab's messages, 协同单提醒 and the order's row.
     */
    private SynergyOrderDetailActivity openOrder(String email, long id) throws Exception {
        MainActivity main = loginAs(email, "Demo@2024pass");
        main.findViewById(R.id.rd_activity_main_my).performClick();
        View me = waitFor("the me tab", () -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof MyFragment && page.getView() != null && page.getView().isShown()) {
                    return page.getView();
                }
            }
            return null;
        });
        me.findViewById(R.id.message_layout).performClick();
        ListView types = follow(MessageActivity.class).findViewById(R.id.lv_message_fragment_content);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (((Map.Entry<?, ?>) types.getAdapter().getItem(i)).getKey() == CustomerEnums.MessageType.SYNERGY_ORDER) {
                types.performItemClick(null, i, 0);
            }
        }
        ListView rows = follow(MessageListActivity.class).findViewById(R.id.listView);
        int row = waitFor("the order's reminder", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getChildCount(); i++) {
                if (((QueryMessageProfile.MessageProfile) rows.getAdapter().getItem(i)).targetId == id) {
                    return i + 1;
                }
            }
            return null;
        }) - 1;
        rows.getChildAt(row).findViewById(R.id.cardView_message_list_item).performClick();
        return follow(SynergyOrderDetailActivity.class);
    }

    private static List<Long> longs(Object list) {
        List<Long> values = new java.util.ArrayList<>();
        for (Object o : (List<?>) list) {
            values.add(((Number) o).longValue());
        }
        return values;
    }
}
