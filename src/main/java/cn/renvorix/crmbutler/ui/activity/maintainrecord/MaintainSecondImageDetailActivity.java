/*
 * Shows a read-only detail page for one maintenance record, with its text rows and photos. start
 * puts the record and its option into intent extras, and onCreate reads them into the detail and
 * option fields once the views are bound. showDetail then picks labels, text and a photo list from
 * the option's dictionary key and hands the photos to showImages. showImages fills the nine-image
 * grid, or hides it if there are no photos. Each visibility change is made on the view and then
 * reported to the GrowingIO agent with the same value.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.annotation.SuppressLint;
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
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class MaintainSecondImageDetailActivity extends BaseActivity {
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.content_one)
    TextView contentOne;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.title_second)
    TextView titleSecond;
    @BindView(R.id.content_second)
    TextView contentSecond;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.content_three)
    TextView contentThree;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.content_four)
    TextView contentFour;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.nineImageView_sign_record_item_photos)
    NineImageView nineImageViewSignRecordItemPhotos;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The record being shown. It is set once in onCreate from the "intent_enty" extra and is null
     * if that extra is missing, in which case showDetail draws nothing.
     */
    private MaintainDetailEnty.DataBean detail;

    /**
     * The two extra keys must match the ones onCreate reads. onCreate reads both with
     * getSerializableExtra, so the record and option types are expected to be Serializable.
     */
    public static void start(Context context, MaintainDetailEnty.DataBean detail, MaintainOptionDetail option) {
        Intent intent = new Intent(context, MaintainSecondImageDetailActivity.class);
        intent.putExtra("intent_enty", detail);
        intent.putExtra("intent_mainenty", option);
        ActivityUtils.startActivity(context, intent);
    }

    private void showImages(List<String> allImageList) {
        // A null or empty list hides the whole image block, so no empty grid frame is shown.
        if ((allImageList == null || allImageList.size() == 0)) {
            layoutImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutImage, View.GONE);
        } else {
            // The listener below captures this local list and casts it to ArrayList for the
            // preview bundle. The cast holds only because the list is built as an ArrayList here.
            final List<String> images = new ArrayList<>();
            for (int i = 0; i < allImageList.size(); i++) {
                String string = allImageList.get(i);
                images.add(string);
            }

            nineImageViewSignRecordItemPhotos.setImages(images, R.drawable.ic_picture_loading, R.drawable.ic_picture_loadfailed);
            nineImageViewSignRecordItemPhotos.setOnItemClickListener(new NineImageView.OnItemClickListener() {
                @Override
                public void onItemClick(List<String> imageList, String url) {
                    // indexOf returns the first match, so duplicate URLs always open the preview
                    // at the first copy. A URL not in the list gives -1.
                    int index = imageList.indexOf(url);
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    Bundle bundle = PhotoPreviewActivity.createBundle((ArrayList<String>) images, index);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the rows and images according to the record's sub-type.
     */
    @SuppressLint("SetTextI18n")
    private void showDetail() {
        // Both extras are needed. If either is null, every row keeps its layout default and no
        // images are loaded.
        if (option == null || detail == null) {
            return;
        }
        tv_title.setText(option.getDicValue());
        List<String> fileIds;
        // The key is compared with each sub-type's enum value narrowed to short. The branch taken
        // decides whether fields come from getServiceRecordVo or getFeedbackRecordVo, and which
        // photo list is used.
        if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICEFIVE.getValue().shortValue()) {
            layoutOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutOne, View.VISIBLE);
            layoutSecond.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutSecond, View.VISIBLE);
            layoutThree.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutThree, View.VISIBLE);
            titleOne.setText("赠送原因:");
            titleSecond.setText(" 礼物类型:");
            titleThree.setText("消费金额:");
            // Each "name (other)" field works the same way: the type name alone, or the name
            // followed by the free-text reason. For example, name "A" and reason "B" give "A（B)".
            if (TextUtils.isEmpty(detail.getServiceRecordVo().getGiftOtherResonDesc())) {
                contentOne.setText(detail.getServiceRecordVo().getGiftReasonTypeName());
            } else {
                contentOne.setText(detail.getServiceRecordVo().getGiftReasonTypeName() + "（" + detail.getServiceRecordVo().getGiftOtherResonDesc() + ")");
            }
            if (TextUtils.isEmpty(detail.getServiceRecordVo().getGiftOtherTypeDesc())) {
                contentSecond.setText(detail.getServiceRecordVo().getGiftTypeName());
            } else {
                contentSecond.setText(detail.getServiceRecordVo().getGiftTypeName() + "（" + detail.getServiceRecordVo().getGiftOtherTypeDesc() + ")");
            }

            // Appending an empty string turns the amount into text, so setText gets a CharSequence
            // whatever the amount's type.
            contentThree.setText(detail.getServiceRecordVo().getGiftAmount() + "");
            // No branch changes the visibility of row four. It keeps its layout default, and only
            // its content is set.
            contentFour.setText(detail.getServiceRecordVo().getGiftDesc());
            fileIds = detail.getServiceRecordVo().getGiftFileList();
        } else if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICESIX.getValue().shortValue()) {
            layoutOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutOne, View.VISIBLE);
            layoutSecond.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutSecond, View.VISIBLE);
            layoutThree.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutThree, View.VISIBLE);
            titleOne.setText("吃饭原因:");
            titleSecond.setText(" 消费金额:");
            titleThree.setText(" 参与人:");
            if (TextUtils.isEmpty(detail.getServiceRecordVo().getMealOtherResonDesc())) {
                contentOne.setText(detail.getServiceRecordVo().getMealReasonTypeName());
            } else {
                contentOne.setText(detail.getServiceRecordVo().getMealReasonTypeName() + "（" + detail.getServiceRecordVo().getMealOtherResonDesc() + ")");
            }
            // For this sub-type the second row holds the amount and the third holds the
            // participants.
            contentSecond.setText(detail.getServiceRecordVo().getMealAmount() + "");
            contentThree.setText(detail.getServiceRecordVo().getMealParticipant());
            contentFour.setText(detail.getServiceRecordVo().getMealDesc());
            fileIds = detail.getServiceRecordVo().getMealFileList();
        } else if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue().shortValue()) {
            layoutOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutOne, View.VISIBLE);
            layoutSecond.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSecond, View.GONE);
            layoutThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutThree, View.GONE);
            titleOne.setText("活动类型:");
            if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getCustomerPrivateActivityOtherDesc())) {
                contentOne.setText(detail.getFeedbackRecordVo().getCustomerPrivateActivityTypeName());
            } else {
                contentOne.setText(detail.getFeedbackRecordVo().getCustomerPrivateActivityTypeName() + "（" + detail.getFeedbackRecordVo().getCustomerPrivateActivityOtherDesc() + ")");
            }
            contentFour.setText(detail.getFeedbackRecordVo().getCustomerPrivateActivityDesc());
            fileIds = detail.getFeedbackRecordVo().getPrivateActivityFiles();
        } else if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue().shortValue()) {
            layoutOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutOne, View.VISIBLE);
            layoutSecond.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSecond, View.GONE);
            layoutThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutThree, View.GONE);
            titleOne.setText("活动类型:");
            if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getCustomerActivityOtherDesc())) {
                contentOne.setText(detail.getFeedbackRecordVo().getCustomerActivityTypeName());
            } else {
                contentOne.setText(detail.getFeedbackRecordVo().getCustomerActivityTypeName() + "（" + detail.getFeedbackRecordVo().getCustomerActivityOtherDesc() + ")");
            }
            contentFour.setText(detail.getFeedbackRecordVo().getCustomerActivityDesc());
            fileIds = detail.getFeedbackRecordVo().getCompanyActivityFiles();

        } else if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue().shortValue()) {
            // Row three is never used here. Rows one and two appear only when their type name is
            // non-empty.
            layoutThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutThree, View.GONE);
            if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getAppraiseTypeName())) {
                layoutOne.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutOne, View.GONE);
            } else {
                layoutOne.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutOne, View.VISIBLE);
                titleOne.setText("评价类型:");
                contentOne.setText(detail.getFeedbackRecordVo().getAppraiseTypeName());
            }
            if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getHighOpinionTypeName())) {
                layoutSecond.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutSecond, View.GONE);
            } else {
                layoutSecond.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutSecond, View.VISIBLE);
                titleSecond.setText("好评类型:");
                // The free-text reason is appended only when it is non-empty, in the same way as
                // in the branches above.
                if (TextUtils.isEmpty(detail.getFeedbackRecordVo().getHighOpinionTypeOtherDesc())) {
                    contentSecond.setText(detail.getFeedbackRecordVo().getHighOpinionTypeName());
                } else {
                    contentSecond.setText(detail.getFeedbackRecordVo().getHighOpinionTypeName() + "（" + detail.getFeedbackRecordVo().getHighOpinionTypeOtherDesc() + ")");
                }
            }
            contentFour.setText(detail.getFeedbackRecordVo().getHighOpinionDesc());
            fileIds = detail.getFeedbackRecordVo().getHighOpinionFiles();
        } else if (option.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTYFIVE.getValue().shortValue()) {
            // This sub-type shows only the description row and the photos.
            layoutOne.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutOne, View.GONE);
            layoutSecond.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSecond, View.GONE);
            layoutThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutThree, View.GONE);
            contentFour.setText(detail.getFeedbackRecordVo().getWechatInteractionDesc());
            fileIds = detail.getFeedbackRecordVo().getWechatInteractionFileIds();
        } else {
            // An unknown key leaves the method before showImages, so the title is set but the rows
            // and image block keep their layout defaults.
            return;
        }
        // Each branch that reaches here assigns fileIds, which may still be null or empty;
        // showImages then hides the image block.
        showImages(fileIds);
    }

    /**
     * The sub-type option that picks the labels and fields. It is set in onCreate from the
     * "intent_mainenty" extra before showDetail reads it.
     */
    private MaintainOptionDetail option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before showDetail runs, because it writes to them straight away.
        setContentView(R.layout.maintain_second_image_detail_activity);
        ButterKnife.bind(this);
        // These keys must match the ones used in start. A missing extra gives null, and showDetail
        // then draws nothing.
        option = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_mainenty");
        detail = (MaintainDetailEnty.DataBean) getIntent().getSerializableExtra("intent_enty");
        // Runs once per creation. Rotation or re-creation reads the same extras again and redraws.
        showDetail();
    }

    /**
     * The on-screen back button goes through onBackPressed, so it behaves the same as the system
     * back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
