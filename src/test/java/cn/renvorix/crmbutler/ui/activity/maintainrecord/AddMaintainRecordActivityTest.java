package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivityTest;
import cn.renvorix.crmbutler.ui.activity.newcontacts.AddNewContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddMaintainRecordActivityTest extends MaintenanceHost {

    @Before
    public void setUp() throws Exception {
        startServer(SEED);
    }

    @Test
    public void aPhoneRecordWithADailyVisitIsStored() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        tap(form.findViewById(R.id.tvb_submit));
        toast("请选择维护方式!");

        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone));

        tap(form.findViewById(R.id.costomer_server_add));
        click(waitFor("the service options", () -> sheet(form)), "日常拜访");
        Activity editor = follow(MaintainCostomerProblemActivity.class);
        tap(editor.findViewById(R.id.et_add_maintain_problem_type));
        Activity chooser = follow(MaintainChooseListActivity.class);
        ListView kinds = chooser.findViewById(R.id.listview);
        assertEquals(2, kinds.getAdapter().getCount());
        tap(kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.checkbox));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the chosen kind", () -> "例行回访".equals(((EditText) editor.findViewById(R.id.et_add_maintain_problem_type)).getText().toString()));
        ((EditText) editor.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("季度例行回访");
        tap(editor.findViewById(R.id.save_tx));
        waitFor("the service row", () -> rows(form.findViewById(R.id.server_listview)).contains("日常拜访"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("21", stored.get("recordBo.customerId"));
        assertEquals("31", stored.get("recordBo.contactId"));
        assertEquals("1", stored.get("recordBo.maintenanceWay"));
        assertEquals("4,", stored.get("recordBo.maintenanceTypeSub"));
        assertEquals("31,", stored.get("serviceRecordBo.routineVisitType"));
        assertEquals("季度例行回访", stored.get("serviceRecordBo.routineVisitDesc"));
        toast("添加成功");

        CustomerHomeActivity home = (CustomerHomeActivity) open(new Intent(app, CustomerHomeActivity.class).putExtra("customerId", 21L));
        TabLayout tabs = home.findViewById(R.id.tabLayout_customer_home_tabBar);
        ViewPager pages = home.findViewById(R.id.vp_customer_home_content);
        View row = waitFor("the record in the hub's maintenance tab", () -> CustomerHomeActivityTest.pageRow(pages, "陈经理", "张伟", "电话-客户服务-日常拜访"));
        assertEquals("1\n维护记录", String.valueOf(tabs.getTabAt(0).getText()));
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " \\d\\d:\\d\\d:\\d\\d";
        assertTrue(CustomerHomeActivityTest.rowTexts(row).stream().anyMatch(t -> t.matches(now)));
        tap(row.findViewById(R.id.scale_record_toplayout));
        Activity detail = follow(MaintainDetailActivity.class);
        List<String> texts = waitFor("the record's detail", () -> visibleTexts(detail).contains("上海云帆科技") ? visibleTexts(detail) : null);
        assertTrue(texts.containsAll(asList("张伟", "电话", "陈经理")));
        assertTrue(texts.stream().anyMatch(t -> t.matches(now)));
        ListView services = detail.findViewById(R.id.server_listview);
        assertEquals(asList("日常拜访"), rows(services));
        services.performItemClick(null, 0, 0);
        Activity visit = follow(MaintainSecondDetailActivity.class);
        waitFor("the visit", () -> visibleTexts(visit).containsAll(asList("例行回访", "季度例行回访")));
    }

    @Test
    public void aRecruitFeedbackIsSentWithItsNumberAndPost() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone));
        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "相关招聘");
        Activity editor = follow(MaintainRecruitActivity.class);
        tap(editor.findViewById(R.id.save_tx));
        assertEquals("招聘岗位不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_add_maintain_recruit_position)).setText("设计师");
        tap(editor.findViewById(R.id.add_tx));
        tap(editor.findViewById(R.id.add_tx));
        ((EditText) editor.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("扩招设计部");
        tap(editor.findViewById(R.id.save_tx));
        waitFor("the feedback row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("相关招聘"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("2,", stored.get("recordBo.maintenanceType"));
        assertEquals("15,", stored.get("feedbackRecordBo.feedbackType"));
        assertEquals("设计师", stored.get("feedbackRecordBo.recruitPost"));
        assertEquals("3", stored.get("feedbackRecordBo.recruitNum"));
        assertEquals("扩招设计部", stored.get("feedbackRecordBo.recruitDesc"));
    }

    @Test
    public void aClearedRecruitCountIsRefusedByPlus() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "相关招聘");
        Activity editor = follow(MaintainRecruitActivity.class);
        ((EditText) editor.findViewById(R.id.num_count)).setText("");
        tap(editor.findViewById(R.id.add_tx));
        assertEquals("招聘人数格式不正确,请修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void competitorReferralAndIntroductionItemsAreSent() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone));

        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "竞品信息");
        Activity rival = follow(MaintainCompetingActivity.class);
        tap(rival.findViewById(R.id.save_tx));
        assertEquals("信息类型不能为空", ShadowToast.getTextOfLatestToast());
        choose(rival, R.id.et_add_maintain_problem_type);
        choose(rival, R.id.et_add_cmpeting_name);
        ((EditText) rival.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("对方报价低一成");
        tap(rival.findViewById(R.id.save_tx));
        waitFor("the rival row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("竞品信息"));

        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "相关转介绍");
        Activity referral = follow(MaintainCostomerIntroduceActivity.class);
        ((EditText) referral.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("介绍了兄弟公司");
        ((EditText) referral.findViewById(R.id.et_add_maintain_workordernum)).setText("WO-2026-88");
        tap(referral.findViewById(R.id.save_tx));
        waitFor("the referral row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("相关转介绍"));

        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "引荐");
        Activity superior = follow(MaintainIntroduceSuperiorActivity.class);
        ((EditText) superior.findViewById(R.id.et_add_maintain_costomer_reduce_reason)).setText("认识采购总监");
        ((EditText) superior.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("下周约见");
        tap(superior.findViewById(R.id.save_tx));
        waitFor("the introduction row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("引荐"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("11,14,24,", stored.get("feedbackRecordBo.feedbackType"));
        assertEquals("71,", stored.get("feedbackRecordBo.rivalInfoType"));
        assertEquals("81,", stored.get("feedbackRecordBo.rivalNameType"));
        assertEquals("对方报价低一成", stored.get("feedbackRecordBo.rivalDesc"));
        assertEquals("WO-2026-88", stored.get("feedbackRecordBo.referralsCustomerDesc"));
        assertEquals("介绍了兄弟公司", stored.get("feedbackRecordBo.referralsReasonTypeOtherDesc"));
        assertEquals("认识采购总监", stored.get("feedbackRecordBo.introductionReason"));
        assertEquals("下周约见", stored.get("feedbackRecordBo.introductionDesc"));
    }

    @Test
    public void wechatAndCustomerActivityItemsAreSent() throws Exception {
        photoOnPhone("chat.png");
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone));
        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "微信互动");
        Activity editor = follow(MaintainWXInteractionActivity.class);
        tap(editor.findViewById(R.id.save_tx));
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());

        addPicture(editor);
        ((EditText) editor.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("朋友圈点赞新品");
        tap(editor.findViewById(R.id.save_tx));
        waitFor("the wechat row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("微信互动"));

        tap(form.findViewById(R.id.costomer_feedback_add));
        click(waitFor("the feedback options", () -> sheet(form)), "客户专属活动");
        Activity activity = follow(MaintainCostomerInvitationActivity.class);
        tap(activity.findViewById(R.id.save_tx));
        assertEquals("活动类型不能为空", ShadowToast.getTextOfLatestToast());
        choose(activity, R.id.et_add_maintain_problem_type);
        ((EditText) activity.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("赞助客户年会");
        tap(activity.findViewById(R.id.save_tx));
        waitFor("the activity row", () -> rows(form.findViewById(R.id.feedback_listview)).contains("客户专属活动"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals(1, bucket.size());
        assertTrue(bucket.get(0).matches("crm/saleRecordFile/\\w+\\.png"));
        assertEquals("https://sample-oss-crm.oss.example/" + bucket.get(0), stored.get("wechatInteractionFileStr"));
        assertEquals("朋友圈点赞新品", stored.get("feedbackRecordBo.wechatInteractionDesc"));
        assertEquals("25,12,", stored.get("feedbackRecordBo.feedbackType"));
        assertEquals("91,", stored.get("feedbackRecordBo.customerPrivateActivityType"));
        assertEquals("赞助客户年会", stored.get("feedbackRecordBo.customerPrivateActivityDesc"));
    }

    @Test
    public void aVisitWithAGiftAndADinnerIsSentWithItsSignIn() throws Exception {
        photoOnPhone("dinner.png");
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.baifang));
        pick(form, R.id.et_sign_activity_address, "上海市浦东新区世纪大道100号");

        tap(form.findViewById(R.id.costomer_server_add));
        click(waitFor("the service options", () -> sheet(form)), "送礼");
        Activity gift = follow(MaintainCostomerGiftActivity.class);
        choose(gift, R.id.et_add_maintain_problem_type, R.id.radio_button);
        choose(gift, R.id.et_add_maintain_gift_type, R.id.checkbox);
        ((EditText) gift.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("中秋送月饼");
        ((EditText) gift.findViewById(R.id.et_add_maintain_consumption)).setText("200.555");
        tap(gift.findViewById(R.id.save_tx));
        assertEquals("金额最多保留两位小数", ShadowToast.getTextOfLatestToast());
        ((EditText) gift.findViewById(R.id.et_add_maintain_consumption)).setText("200.5");
        tap(gift.findViewById(R.id.save_tx));
        waitFor("the gift row", () -> rows(form.findViewById(R.id.server_listview)).contains("送礼"));

        tap(form.findViewById(R.id.costomer_server_add));
        click(waitFor("the service options", () -> sheet(form)), "请客吃饭");
        Activity dinner = follow(MaintainCostomerTreatActivity.class);
        choose(dinner, R.id.et_add_maintain_problem_type, R.id.radio_button);
        ((EditText) dinner.findViewById(R.id.et_add_maintain_consumption)).setText("300");
        ((EditText) dinner.findViewById(R.id.et_add_maintain_participate)).setText("张伟等3人");
        ((EditText) dinner.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("庆祝项目上线");
        tap(dinner.findViewById(R.id.save_tx));
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());
        addPicture(dinner);
        tap(dinner.findViewById(R.id.save_tx));
        waitFor("the dinner row", () -> rows(form.findViewById(R.id.server_listview)).contains("请客吃饭"));
        // A second editor's choice stays its own: the finished ones above no longer hear the chooser.
        tap(form.findViewById(R.id.costomer_server_add));
        click(waitFor("the service options", () -> sheet(form)), "客户问题");
        Activity problem = follow(MaintainCostomerProblemActivity.class);
        choose(problem, R.id.et_add_maintain_problem_type);
        ((EditText) problem.findViewById(R.id.et_add_maintain_costomer_problem_other)).setText("打印机卡纸");
        tap(problem.findViewById(R.id.save_tx));
        waitFor("the problem row", () -> rows(form.findViewById(R.id.server_listview)).contains("客户问题"));

        settle(); // submit ignores a tap within a second of the last one
        tap(form.findViewById(R.id.tvb_submit));
        Map<String, Object> stored = waitFor("the stored record", () -> server.records("maintenanceRecords").size() == 4
                ? server.records("maintenanceRecords").get(3) : null);
        assertEquals("3", stored.get("recordBo.maintenanceWay"));
        assertEquals("1", stored.get("recordBo.isRelSignRecord"));
        assertEquals("45", stored.get("recordBo.signRecordId"));
        assertEquals("上海市浦东新区世纪大道100号", stored.get("recordBo.address"));
        assertEquals("5,6,2,", stored.get("serviceRecordBo.serviceType"));
        assertEquals("33,", stored.get("serviceRecordBo.customerProblemType"));
        assertEquals("61", stored.get("serviceRecordBo.giftReasonType"));
        assertEquals("62,", stored.get("serviceRecordBo.giftType"));
        assertEquals("200.5", stored.get("serviceRecordBo.giftAmount"));
        assertEquals("中秋送月饼", stored.get("serviceRecordBo.giftDesc"));
        assertEquals("64", stored.get("serviceRecordBo.mealReasonType"));
        assertEquals("300", stored.get("serviceRecordBo.mealAmount"));
        assertEquals("张伟等3人", stored.get("serviceRecordBo.mealParticipant"));
        assertEquals("庆祝项目上线", stored.get("serviceRecordBo.mealDesc"));
        assertEquals("https://sample-oss-crm.oss.example/" + bucket.get(0), stored.get("serviceMealFileStr"));
    }

    /**
     * Taps an editor's add-photo cell, takes the gallery and hands the phone's newest picture back.
     */
    private void addPicture(Activity editor) throws Exception {
        GridView photos = editor.findViewById(R.id.photo_gidview);
        tap(photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(R.id.iv_photo));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.local_photo_tx));
        giveResult(editor);
    }

    /**
     * Opens an editor's option list from the given field and takes its first option.
     */
    private void choose(Activity editor, int field) throws Exception {
        choose(editor, field, R.id.checkbox);
    }

    private void choose(Activity editor, int field, int mark) throws Exception {
        tap(editor.findViewById(field));
        Activity chooser = follow(MaintainChooseListActivity.class);
        ListView options = chooser.findViewById(R.id.listview);
        tap(options.getAdapter().getView(0, null, options).findViewById(mark));
        tap(chooser.findViewById(R.id.tvb_submit));
        waitFor("the choice", () -> ((EditText) editor.findViewById(field)).getText().length() > 0);
    }

    @Test
    public void theFormChecksTheContactNameThePhotosAndThePlace() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        assertFalse(visibleTexts(form).contains("联系人名称格式有误，去修改"));
        pick(form, R.id.et_add_edit_sale_record_contact, "Tom");
        waitFor("the name's hint", () -> visibleTexts(form).contains("联系人名称格式有误，去修改"));
        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.weixin_tx));
        settle();
        tap(form.findViewById(R.id.tvb_submit));
        toast("联系人名称格式不正确，无法新增维护记录");

        pick(form, R.id.et_add_edit_sale_record_contact, "张伟");
        assertFalse(visibleTexts(form).contains("联系人名称格式有误，去修改"));
        settle();
        tap(form.findViewById(R.id.tvb_submit));
        toast("请上传图片!");

        tap(form.findViewById(R.id.et_add_edit_sale_record_communicationType));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.baifang));
        settle();
        tap(form.findViewById(R.id.tvb_submit));
        assertEquals("请关联地址信息", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.records("maintenanceRecords").size());
    }

    @Test
    public void theNameHintOpensTheContactToMend() throws Exception {
        Activity form = fromAddPopup(app.getString(R.string.crm_fragment_addmaintain));
        assertTrue(visibleTexts(form).contains("联系人"));
        assertFalse(form.findViewById(R.id.jump_tx).isShown());
        pick(form, R.id.et_add_edit_sale_record_customer, "上海云帆科技");
        pick(form, R.id.et_add_edit_sale_record_contact, "Tom");
        waitFor("the name's hint", () -> visibleTexts(form).contains("联系人名称格式有误，去修改"));
        tap(form.findViewById(R.id.jump_tx));
        // The contact form opens on Tom to mend his name.
        Activity contact = follow(AddNewContactActivity.class);
        assertEquals(33L, contact.getIntent().getLongExtra("contacts_id", 0));
        tap(contact.findViewById(R.id.iv_back));
        // Another customer clears the contact and its hint.
        pick(form, R.id.et_add_edit_sale_record_customer, "杭州明远贸易");
        assertFalse(form.findViewById(R.id.jump_tx).isShown());
    }

    private ListView sheet(Activity form) {
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("tag_dialog_fragment_common");
        return sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.listview);
    }

    private void click(ListView list, String label) {
        int row = rows(list).indexOf(label);
        View item = list.getAdapter().getView(row, null, list);
        list.performItemClick(item, row, row);
    }
}
