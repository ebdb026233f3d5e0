/*
 * Shows the read-only detail of one maintenance record item on a second-level screen and picks
 * which labelled rows to show from the option passed in by the previous screen. start() puts the
 * record data and the chosen option into the Intent. onCreate() reads them back and calls
 * showDetail() once. showDetail() runs one else-if chain that compares the option's dictionary key
 * with MaintainSubType values, or its type with MaintainType values. The matching branch hides
 * unused rows, sets row titles and fills content from the service, feedback, leaseback or business
 * part of the record. Gift entries are joined into one line by showPresentList(), which only one
 * branch calls.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.maintain.MaintainDetailEnty;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.trace.PresentInfo;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.CustomerEnums.MaintainSubType;
import cn.renvorix.crmbutler.utils.CustomerEnums.MaintainType;
import cn.renvorix.library.util.ActivityUtils;

import java.util.List;

/***
 * 维护二级页面
 *
 */
public class MaintainSecondDetailActivity extends BaseActivity {

    /**
     * Numbered row containers. showDetail() sets each row's visibility per record kind, and in the
     * same branch it fills the matching numbered title and content views. Rows a branch does not
     * touch keep the visibility they were inflated with.
     */
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.layout_five)
    LinearLayout layoutFive;
    @BindView(R.id.layout_six)
    LinearLayout layoutSix;
    @BindView(R.id.layout_seven)
    LinearLayout layoutSeven;
    @BindView(R.id.layout_eight)
    LinearLayout layoutEight;
    /**
     * Title/content pairs for the numbered rows. Titles are set as literal label strings inside
     * showDetail(), so a row shown without a title set keeps whatever text the layout gives it.
     */
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.content_one)
    TextView contentOne;
    @BindView(R.id.title_second)
    TextView titleSecond;
    @BindView(R.id.content_second)
    TextView contentSecond;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.content_three)
    TextView contentThree;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.content_four)
    TextView contentFour;
    @BindView(R.id.title_five)
    TextView titleFive;
    @BindView(R.id.content_five)
    TextView contentFive;
    @BindView(R.id.title_six)
    TextView titleSix;
    @BindView(R.id.content_six)
    TextView contentSix;
    @BindView(R.id.title_seven)
    TextView titleSeven;
    @BindView(R.id.content_seven)
    TextView contentSeven;
    /**
     * titleEight is never assigned in this class. contentEight is the free-text description slot
     * that nearly every branch fills.
     */
    @BindView(R.id.title_eight)
    TextView titleEight;
    @BindView(R.id.content_eight)
    TextView contentEight;
    /**
     * Screen heading, set from the option's dictionary value before any branch is chosen.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Ninth row, used for device purpose in the business-demand branch and for the introduction
     * reason in the last branch.
     */
    @BindView(R.id.layout_nine)
    LinearLayout layout_nine;
    @BindView(R.id.title_nine)
    TextView title_nine;
    @BindView(R.id.content_nine)
    TextView content_nine;

    //主界面的选项
    private MaintainOptionDetail option;
    /**
     * Record payload whose sub-objects (service, feedback, leaseback list, business list, record
     * with gifts) are read according to the option's key or type.
     */
    private MaintainDetailEnty.DataBean detail;

    /**
     * Entry point for opening this screen. The two objects travel as Intent extras and are read
     * back in onCreate() with getSerializableExtra, so both must be serializable.
     */
    public static void start(Context context, MaintainDetailEnty.DataBean detail,MaintainOptionDetail option) {
        Intent intent = new Intent(context, MaintainSecondDetailActivity.class);
        // These extra keys must match the ones read in onCreate(). A mismatch gives null there,
        // and the screen stays unfilled.
        intent.putExtra("intent_enty", detail);
        intent.putExtra("intent_mainenty", option);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * The back button in the layout is bound by ButterKnife to this override, so tapping it
     * behaves exactly like the system back key.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind(), because binding looks up each
        // @BindView id in the view hierarchy that setContentView creates.
        setContentView(R.layout.maintain_second_detail_activity);
        // Binding must happen before showDetail(), because the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // A missing extra gives null here, and showDetail() then leaves the screen unfilled.
        option = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_mainenty");
        detail = (MaintainDetailEnty.DataBean) getIntent().getSerializableExtra("intent_enty");
        showDetail();
    }

    /**
     * 根据具体的情况填充数据
     */
    private void showDetail() {
        // If either object is missing, nothing is written, including the heading.
        if (option != null && detail != null) {
            tv_title.setText(option.getDicValue());
            // The chain is order-sensitive. Dictionary-key tests run first, then two type tests,
            // then three more key tests. A key that matches an earlier branch never reaches the
            // type tests. The last three key branches run only when the option's type is neither
            // MaintainType.SERVICEFOUR nor SERVICETHREE. Both sides are compared as short values,
            // so getValue() is narrowed before comparing. If nothing matches, only the heading is
            // set.
            if (option.getDicKey() == MaintainSubType.SERVICETWO.getValue().shortValue()) {
                // Single-row layout: only row one is shown with a type label, and every other
                // numbered row except eight is hidden.
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("问题类型:");
                contentOne.setText(detail.getServiceRecordVo().getCustomerProblemTypeName());
                // The problem description goes into row eight's content, which this branch does
                // not hide.
                contentEight.setText(detail.getServiceRecordVo().getCustomerProblemDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICETHREE.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("问题类型:");
                // When an "other" free-text description exists, it is appended to the type name in
                // parentheses. An empty or null description shows the type name alone.
                if (TextUtils.isEmpty(detail.getServiceRecordVo().getNoRenvorixProblemOtherDesc())) {
                    contentOne.setText(detail.getServiceRecordVo().getNoRenvorixProblemTypeName());
                } else {
                    contentOne.setText(detail.getServiceRecordVo().getNoRenvorixProblemTypeName() + "（" +
                            detail.getServiceRecordVo().getNoRenvorixProblemOtherDesc() + ")");
                }
                contentEight.setText(detail.getServiceRecordVo().getNoRenvorixProblemDesc());

            } else if (option.getDicKey() == MaintainSubType.SERVICEFOUR.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("类型:");
                contentOne.setText(detail.getServiceRecordVo().getRoutineVisitTypeName());
                contentEight.setText(detail.getServiceRecordVo().getRoutineVisitDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICESEVEN.getValue().shortValue()) {
                // Description-only layout: all labelled rows are hidden, and only row eight's
                // content carries the overdue-collection text.
                layoutOne.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                contentEight.setText(detail.getServiceRecordVo().getOverdueCollectionDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICEEIGHT.getValue().shortValue()) {
                // Same description-only layout as the previous branch, showing the other-service
                // description.
                layoutOne.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                contentEight.setText(detail.getServiceRecordVo().getServiceOtherTypeDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICENINE.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("类型:");
                // Same name-plus-optional-description rule as the earlier branches, applied to the
                // M1 visit type.
                if (TextUtils.isEmpty(detail.getServiceRecordVo().getM1VisitOtherDesc())) {
                    contentOne.setText(detail.getServiceRecordVo().getM1VisitTypeName());
                } else {
                    contentOne.setText(detail.getServiceRecordVo().getM1VisitTypeName() + "（" +
                            detail.getServiceRecordVo().getM1VisitOtherDesc() + ")");
                }
                contentEight.setText(detail.getServiceRecordVo().getM1VisitDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICETEN.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("类型:");
                // Same rule again for the M2 visit type.
                if (TextUtils.isEmpty(detail.getServiceRecordVo().getM2VisitOtherDesc())) {
                    contentOne.setText(detail.getServiceRecordVo().getM2VisitTypeName());
                } else {
                    contentOne.setText(detail.getServiceRecordVo().getM2VisitTypeName() + "（" +
                            detail.getServiceRecordVo().getM2VisitOtherDesc() + ")");
                }
                contentEight.setText(detail.getServiceRecordVo().getM2VisitDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICEELEVEN.getValue().shortValue()) {
                // Rows one and two are both shown here, one for the rival information type and one
                // for the rival name.
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("信息类型:");
                titleSecond.setText("竞对名称:");
                if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getRivalInfoTypeOtherDesc())) {
                    contentOne.setText(detail.getFeedbackRecordVo().getRivalInfoTypeName());
                } else {
                    contentOne.setText(detail.getFeedbackRecordVo().getRivalInfoTypeName() + "（" +
                            detail.getFeedbackRecordVo().getRivalInfoTypeOtherDesc() + ")");
                }
                // Each of the two rows gets its own optional suffix. The information-type suffix
                // and the rival-name suffix are checked independently, so either, both or neither
                // may appear.
                if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getRivalNameTypeOtherDesc())) {
                    contentSecond.setText(detail.getFeedbackRecordVo().getRivalName());
                } else {
                    contentSecond.setText(detail.getFeedbackRecordVo().getRivalName() + "（" +
                            detail.getFeedbackRecordVo().getRivalNameTypeOtherDesc() + ")");
                }
                contentEight.setText(detail.getFeedbackRecordVo().getRivalDesc());

            } else if (option.getDicKey() == MaintainSubType.SERVICEDOURTEEN.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("工单号:");
                // Row one, labelled as a work order number, shows the referral customer
                // description. Row eight shows the referral reason's other description.
                contentOne.setText(detail.getFeedbackRecordVo().getReferralsCustomerDesc());
                contentEight.setText(detail.getFeedbackRecordVo().getReferralsReasonTypeOtherDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICEFIVETEEN.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("招聘人数:");
                titleSecond.setText("招聘岗位:");
                // Appending "" turns the count into text. Passing a number straight to
                // TextView.setText would select setText(int), which treats it as a string resource
                // id.
                contentOne.setText(detail.getFeedbackRecordVo().getRecruitNum()+"");
                contentSecond.setText(detail.getFeedbackRecordVo().getRecruitPost());
                contentEight.setText(detail.getFeedbackRecordVo().getRecruitDesc());
            } else if (option.getType() == MaintainType.SERVICEFOUR.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                titleOne.setText("退租预测台数:");
                titleSecond.setText(" 退租预测时间:");
                titleThree.setText("退租原因:");
                // option.getPosition() picks one entry from the leaseback list, so it must be a
                // valid index into that list or List.get throws.
                contentOne.setText(detail.getLeasebackRecordVos().get(option.getPosition()).getLeasebackNum()+"");
                contentSecond.setText(detail.getLeasebackRecordVos().get(option.getPosition()).getLeasebackTime());
                contentThree.setText(detail.getLeasebackRecordVos().get(option.getPosition()).getLeasebackResonTypeName());
                contentEight.setText(detail.getLeasebackRecordVos().get(option.getPosition()).getLeasebackDesc());
            } else if (option.getType() == MaintainType.SERVICETHREE.getValue().shortValue()) {
                layoutOne.setVisibility(View.VISIBLE);
                layoutSecond.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
                layoutFive.setVisibility(View.VISIBLE);
                layoutSix.setVisibility(View.VISIBLE);
                layoutSeven.setVisibility(View.VISIBLE);
                // Business-demand layout: every numbered row is made visible, including row nine
                // for device purpose. Row eight holds the detailed description.
                layout_nine.setVisibility(View.VISIBLE);
                titleOne.setText("需求数量:");
                titleSecond.setText("预计下单时间:");
                titleThree.setText("租金范围:");
                titleFour.setText("租赁时长:");
                titleFive.setText("品牌要求:");
                titleSix.setText("使用岗位:");
                titleSeven.setText("配置要求:");
                title_nine.setText("设备用途:");
                // The same position indexes the business list here, so it must be within that
                // list's bounds. The count is turned into text with +"" for the same setText(int)
                // reason as above.
                contentOne.setText(detail.getRecordBusinessVos().get(option.getPosition()).getNeedCount()+"");
                contentSecond.setText(detail.getRecordBusinessVos().get(option.getPosition()).getEstimateTime());
                contentThree.setText(detail.getRecordBusinessVos().get(option.getPosition()).getRentRangeName());
                contentFour.setText(detail.getRecordBusinessVos().get(option.getPosition()).getLeseLengthName());
                // Brand, post and device purpose each use the name-plus-optional-description rule,
                // each with its own "other" field.
                if (TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getBrandOtherDesc())) {
                    contentFive.setText(detail.getRecordBusinessVos().get(option.getPosition()).getBrandTypeName());
                } else {
                    contentFive.setText(detail.getRecordBusinessVos().get(option.getPosition()).getBrandTypeName() + "（" +
                            detail.getRecordBusinessVos().get(option.getPosition()).getBrandOtherDesc() + ")");
                }
                if (TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getPostOtherDesc())) {
                    contentSix.setText(detail.getRecordBusinessVos().get(option.getPosition()).getPostTypeName());
                } else {
                    contentSix.setText(detail.getRecordBusinessVos().get(option.getPosition()).getPostTypeName() + "（" +
                            detail.getRecordBusinessVos().get(option.getPosition()).getPostOtherDesc() + ")");
                }
                if (TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getDeviceOtherDesc())) {
                    content_nine.setText(detail.getRecordBusinessVos().get(option.getPosition()).getDevicePurposeName());
                } else {
                    content_nine.setText(detail.getRecordBusinessVos().get(option.getPosition()).getDevicePurposeName() + "（" +
                            detail.getRecordBusinessVos().get(option.getPosition()).getDeviceOtherDesc() + ")");
                }
                // Builds the configuration text from up to four parts, skipping any empty or null
                // name. For example, CPU "i5" and memory "8G" with empty disk and GPU give
                // "CPU：i5,\n内存：8G,\n", so each part ends with a comma and a line break, the last
                // one included.
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getCpuConfigTypeName())) {
                    sb.append("CPU：");
                    sb.append(detail.getRecordBusinessVos().get(option.getPosition()).getCpuConfigTypeName());
                    sb.append(",\n");
                }
                if (!TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getDiskConfigTypeName())) {
                    sb.append("硬盘容量：");
                    sb.append(detail.getRecordBusinessVos().get(option.getPosition()).getDiskConfigTypeName());
                    sb.append(",\n");
                }
                if (!TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getMemoryConfigTypeName())) {
                    sb.append("内存：");
                    sb.append(detail.getRecordBusinessVos().get(option.getPosition()).getMemoryConfigTypeName());
                    sb.append(",\n");
                }
                if (!TextUtils.isEmpty(detail.getRecordBusinessVos().get(option.getPosition()).getGpuTypeName())) {
                    sb.append("显卡类型：");
                    sb.append(detail.getRecordBusinessVos().get(option.getPosition()).getGpuTypeName());
                    sb.append(",\n");
                }
                // If all four configuration names are empty, row seven stays visible with an empty
                // content.
                contentSeven.setText(sb.toString());
                contentEight.setText(detail.getRecordBusinessVos().get(option.getPosition()).getDetailedDesc());


            } else if (option.getDicKey() == MaintainSubType.SERVICETEENTYONE.getValue().shortValue()) {
                layoutOne.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                contentEight.setText(detail.getServiceRecordVo().getIntroductActivityDesc());
            } else if (option.getDicKey() == MaintainSubType.SERVICETEENTYSECOND.getValue().shortValue()) {
                // layoutOne is deliberately left at its current visibility. Its title and content
                // are filled only by showPresentList(), and only when the gift list is
                // non-empty. This is the only branch that hides layoutEight.
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                layoutEight.setVisibility(View.GONE);
                // Row one's label and content come from the gift list, not from the service
                // record.
                showPresentList();
            } else if (option.getDicKey() == MaintainSubType.SERVICETEENTYFOUR.getValue().shortValue()) {
                // Rows one to seven are hidden. Row nine is not touched here, so its visibility
                // stays as inflated while its title and content are still set.
                layoutOne.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                layoutSix.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
                // Row nine gets the introduction reason, and row eight gets the introduction
                // description.
                title_nine.setText("引荐原因");
                content_nine.setText(detail.getFeedbackRecordVo().getIntroductionReason());
                contentEight.setText(detail.getFeedbackRecordVo().getIntroductionDesc());
            }
        }

    }

    //绑定数据
    private void showPresentList() {
        // Guards against a missing record part. In that case row one's title and content are left
        // unchanged.
        if (detail != null && detail.getRecordVo() != null) {
            List<PresentInfo> list = detail.getRecordVo().getPresentList();
            // An empty or null gift list also leaves row one unchanged, so the label is set only
            // when there is at least one gift.
            if (list != null && list.size() > 0) {
                StringBuffer sb = new StringBuffer();
                // The single-item path and the loop give the same text for one gift: the title, a
                // hyphen and the amount.
                if (list.size() == 1) {
                    sb.append(list.get(0).getTitle());
                    sb.append("-");
                    sb.append(list.get(0).getAmount());
                } else {
                    // Joins every gift as title-amount and puts a comma between entries, not after
                    // the last one. For example, gifts ("tea", 2) and ("pen", 1) give
                    // "tea-2,pen-1".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            sb.append(list.get(i).getTitle());
                            sb.append("-");
                            sb.append(list.get(i).getAmount());
                        } else {
                            sb.append(list.get(i).getTitle());
                            sb.append("-");
                            sb.append(list.get(i).getAmount());
                            sb.append(",");
                        }
                    }
                }
                // Only here is row one labelled as gifts. The caller leaves row one's visibility
                // unchanged, so this text appears only if the row is already visible.
                titleOne.setText("伴手礼:");
                contentOne.setText(sb.toString());


            }


        }

    }
}
