package cn.renvorix.crmbutler.ui.activity.followup;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.MainActivity;
import cn.renvorix.crmbutler.ui.activity.followup.feedback.FeedbackActivity;
import cn.renvorix.crmbutler.ui.activity.followup.friendship.PersonalFriendshipActivity;
import cn.renvorix.crmbutler.ui.activity.followup.introduce.IntroduceServiceActivity;
import cn.renvorix.crmbutler.ui.activity.followup.it.SolveItFaultActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;
import cn.renvorix.crmbutler.ui.activity.followup.recommend.RecommendActivity;
import cn.renvorix.crmbutler.ui.activity.followup.wechat.AddWechatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The type forms, opened as AddFollowUpRecord (new record) or the phase audit's rows (saved record) start them.
 */
public class FollowUpFormsTest extends FollowUpTestBase {

    @Test
    public void aMeetingOpensReadOnlyAndItsCreatorEditsIt() throws Exception {
        MeetActivity meet = start(m -> MeetActivity.start(m, 1), MeetActivity.class);
        waitFor("the meeting", () -> visibleTexts(meet).contains("商谈续租方案"));
        assertEquals(View.GONE, meet.findViewById(R.id.ll_action).getVisibility());
        click(meet, R.id.tv_subtitle);
        type(meet, R.id.et_content, "商谈续租与加购方案");
        click(meet, R.id.tv_submit);
        toast("提交成功");
        assertEquals("商谈续租与加购方案", record("followRecords", 1).get("meetMatters"));
        assertEquals(6, server.records("followRecords").size());
    }

    @Test
    public void anotherUsersFeedbackCannotBeEditedAndANewOneNeedsAPhoto() throws Exception {
        FeedbackActivity saved = start(m -> FeedbackActivity.startByFollowUp(m, 2), FeedbackActivity.class);
        List<String> texts = waitFor("the feedback", () -> visibleTexts(saved).contains("服务投诉") ? visibleTexts(saved) : null);
        assertTrue(texts.contains("电话"));
        assertTrue(texts.contains("2026-12-02 15:30:00"));
        assertEquals(View.GONE, saved.findViewById(R.id.tv_subtitle).getVisibility());

        FeedbackActivity fresh = start(m -> FeedbackActivity.startByCustomer(m, 501, 601), FeedbackActivity.class);
        waitFor("the first type", () -> text(fresh, R.id.tv_feedback_type).equals("产品建议"));
        click(fresh, R.id.tv_submit);
        toast("请上传至少一张图片");
    }

    @Test
    public void aWechatRecordIsEditedWithItsPhoto() throws Exception {
        AddWechatActivity wechat = start(m -> AddWechatActivity.start(m, 3), AddWechatActivity.class);
        waitFor("the WeChat number", () -> text(wechat, R.id.et_wechat).equals("zhangwei_88"));
        click(wechat, R.id.tv_subtitle);
        type(wechat, R.id.et_wechat, "");
        click(wechat, R.id.tv_submit);
        toast("请输入微信号");
        type(wechat, R.id.et_wechat, "zw_2026");
        click(wechat, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = record("followRecords", 3);
        assertEquals("zw_2026", saved.get("wechatNo"));
        assertEquals("9", saved.get("type"));
        assertEquals("https://sample-oss-crm.oss.example/20261203/w.jpg", saved.get("wechatImgUrl"));
    }

    @Test
    public void anIntroductionIsEditedWithItsTwoPhotos() throws Exception {
        IntroduceServiceActivity introduce = start(m -> IntroduceServiceActivity.start(m, 4), IntroduceServiceActivity.class);
        waitFor("the introduction", () -> text(introduce, R.id.et_introduce_service).equals("介绍设备租赁与IT运维服务"));
        click(introduce, R.id.tv_subtitle);
        type(introduce, R.id.et_introduce_service, "介绍设备租赁、IT运维与回收服务");
        click(introduce, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = record("followRecords", 4);
        assertEquals("介绍设备租赁、IT运维与回收服务", saved.get("introductiveServiceContent"));
        assertEquals("https://sample-oss-crm.oss.example/20261204/logo.jpg,https://sample-oss-crm.oss.example/20261204/desk.jpg",
                saved.get("introductiveImgUrl"));
    }

    @Test
    public void aFriendshipRecordIsEdited() throws Exception {
        PersonalFriendshipActivity friendship = start(m -> PersonalFriendshipActivity.startForCustomer(m, 5),
                PersonalFriendshipActivity.class);
        waitFor("the friendship", () -> visibleTexts(friendship).contains("一起吃饭"));
        click(friendship, R.id.tv_subtitle);
        type(friendship, R.id.et_describe, "");
        click(friendship, R.id.tv_submit);
        toast("请输入详细说明");
        type(friendship, R.id.et_describe, "周末一起打球");
        click(friendship, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = record("followRecords", 5);
        assertEquals("周末一起打球", saved.get("personalFriendshipDesc"));
        assertEquals("1", saved.get("personalFriendshipType"));
        assertEquals("501", saved.get("customerId"));
        assertEquals("601", saved.get("contactId"));
    }

    @Test
    public void anItFaultNeedsAtLeastOneMachine() throws Exception {
        SolveItFaultActivity fault = start(m -> SolveItFaultActivity.start(m, 6), SolveItFaultActivity.class);
        waitFor("the fault", () -> text(fault, R.id.et_amount).equals("3"));
        assertTrue(visibleTexts(fault).contains("远程解决"));
        click(fault, R.id.tv_subtitle);
        type(fault, R.id.et_amount, "0");
        click(fault, R.id.tv_submit);
        toast("解决台数至少为1台");
        type(fault, R.id.et_amount, "2");
        click(fault, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = record("followRecords", 6);
        assertEquals("2", saved.get("solveNum"));
        assertEquals("2026-12-06 09:30:00", saved.get("solveTime"));
        assertEquals("重装打印机驱动", saved.get("solveDesc"));
    }

    @Test
    public void aRecommendationNeedsARelationChosenFromTheList() throws Exception {
        RecommendActivity recommend = start(m -> RecommendActivity.launch(m, 501, 601), RecommendActivity.class);
        type(recommend, R.id.et_name, "王磊");
        type(recommend, R.id.et_phone, "13800000001");
        click(recommend, R.id.tv_submit);
        toast("请选择推荐人关系");
        click(recommend, R.id.tv_relationship);
        RecyclerView types = waitFor("the relations", () -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView list = sheet == null ? null : sheet.findViewById(R.id.recycler_view);
            return list != null && list.getChildCount() == 2 ? list : null;
        });
        TextView friend = types.getChildAt(1).findViewById(R.id.tv_type);
        assertEquals("朋友", friend.getText().toString());
        friend.performClick();
        assertEquals("朋友", waitFor("the chosen relation", () -> text(recommend, R.id.tv_relationship).equals("朋友") ? "朋友" : null));
        click(recommend, R.id.tv_submit);
        toast("提交成功");
        List<Map<String, Object>> records = server.records("followRecords");
        Map<String, Object> saved = records.get(records.size() - 1);
        assertEquals("4", saved.get("type"));
        assertEquals("2", saved.get("recommendPeopleRelationType"));
        assertEquals("王磊", saved.get("recommendPeopleName"));
        assertEquals("13800000001", saved.get("recommendPeopleTel"));
    }

    @Test
    public void aNewFeedbackIsSavedWithItsUploadedPhoto() throws Exception {
        photoOnPhone("visit.png");
        FeedbackActivity feedback = start(m -> FeedbackActivity.startByCustomer(m, 501, 601), FeedbackActivity.class);
        waitFor("the first way", () -> text(feedback, R.id.tv_feedback_way).equals("电话"));
        addPhoto(feedback);
        click(feedback, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = newest("followRecords");
        assertEquals("3", saved.get("type"));
        assertEquals("501", saved.get("customerId"));
        assertEquals("601", saved.get("contactId"));
        assertEquals("1", saved.get("feedbackType"));
        assertEquals("1", saved.get("feedbackMethodType"));
        assertTrue(bucket.get(0).matches("\\d{8}/\\w+\\.png"));
        assertEquals(uploaded(0), saved.get("feedbackImgUrl"));
    }

    @Test
    public void aNewWechatRecordIsSavedWithItsUploadedPhoto() throws Exception {
        photoOnPhone("wechat.png");
        AddWechatActivity wechat = start(m -> AddWechatActivity.startWithContact(m, 501, 601, "zw_2026"), AddWechatActivity.class);
        assertEquals("zw_2026", text(wechat, R.id.et_wechat));
        click(wechat, R.id.tv_submit);
        toast("请上传至少一张图片");
        addPhoto(wechat);
        click(wechat, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = newest("followRecords");
        assertEquals("9", saved.get("type"));
        assertEquals("zw_2026", saved.get("wechatNo"));
        assertEquals(uploaded(0), saved.get("wechatImgUrl"));
    }

    @Test
    public void aNewIntroductionIsSavedWithItsLogoAndFrontDeskPhotos() throws Exception {
        photoOnPhone("logo.png");
        IntroduceServiceActivity introduce = start(m -> IntroduceServiceActivity.start(m, 501, 601), IntroduceServiceActivity.class);
        type(introduce, R.id.et_introduce_service, "介绍设备租赁服务");
        click(introduce, R.id.iv_company_logo);
        giveResult(introduce);
        waitFor("the logo", () -> introduce.findViewById(R.id.iv_delete_logo).getVisibility() == View.VISIBLE);
        click(introduce, R.id.tv_submit);
        toast("请上传公司前台照片");
        click(introduce, R.id.iv_company_front_desk);
        giveResult(introduce);
        waitFor("the front desk", () -> introduce.findViewById(R.id.iv_company_front_desk_del).getVisibility() == View.VISIBLE);
        click(introduce, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = newest("followRecords");
        assertEquals("0", saved.get("type"));
        assertEquals("介绍设备租赁服务", saved.get("introductiveServiceContent"));
        assertTrue(bucket.get(0).matches("crm/followup/\\w+\\.png"));
        assertEquals(uploaded(0) + "," + uploaded(1), saved.get("introductiveImgUrl"));
    }

    @Test
    public void aNewFriendshipRecordIsSavedWithItsUploadedPhoto() throws Exception {
        photoOnPhone("dinner.png");
        PersonalFriendshipActivity friendship = start(m -> PersonalFriendshipActivity.startForCustomerAndContact(m, 501, 601),
                PersonalFriendshipActivity.class);
        click(friendship, R.id.tv_friendship_way);
        choose("节日问候");
        addPhoto(friendship);
        type(friendship, R.id.et_describe, "中秋送月饼");
        click(friendship, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = newest("followRecords");
        assertEquals("2", saved.get("personalFriendshipType"));
        assertEquals("中秋送月饼", saved.get("personalFriendshipDesc"));
        assertEquals("501", saved.get("customerId"));
        assertEquals(uploaded(0), saved.get("personalFriendshipImgUrl"));
    }

    @Test
    public void aNewItFaultIsSavedWithItsUploadedPhoto() throws Exception {
        photoOnPhone("printer.png");
        SolveItFaultActivity fault = start(m -> SolveItFaultActivity.start(m, 501, 601), SolveItFaultActivity.class);
        type(fault, R.id.et_amount, "1");
        click(fault, R.id.tv_solve_type);
        choose("上门解决");
        addPhoto(fault);
        type(fault, R.id.et_describe, "更换硒鼓");
        click(fault, R.id.tv_submit);
        toast("提交成功");
        Map<String, Object> saved = newest("followRecords");
        assertEquals("2", saved.get("solveType"));
        assertEquals("1", saved.get("solveNum"));
        assertEquals("601", saved.get("contactId"));
        assertEquals(uploaded(0), saved.get("solveImgUrl"));

        SolveItFaultActivity shown = start(m -> SolveItFaultActivity.start(m, ((Number) saved.get("id")).longValue()), SolveItFaultActivity.class);
        waitFor("the saved fault", () -> visibleTexts(shown).contains("上门解决") && visibleTexts(shown).contains("更换硒鼓"));
    }

    private MainActivity main;

    interface Starter {
        void start(MainActivity main);
    }

    /**
     * Logs in as the manager and opens the form through its own start helper.
     */
    private <T extends Activity> T start(Starter starter, Class<T> type) throws Exception {
        if (main == null) {
            main = loginAs("manager@crm.example", "Demo@2024pass");
        }
        starter.start(main);
        return follow(type);
    }
}
