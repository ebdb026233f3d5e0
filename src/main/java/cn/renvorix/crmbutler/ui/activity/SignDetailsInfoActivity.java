/*
 * Shows the details of one sign record, which arrives as a serialized extra under
 * "signRecordProfile" in the launching Intent. onCreate binds the views with ButterKnife, copies
 * the record's fields into text views, and shows or hides the contact, remarks and photo sections
 * depending on whether that data is present. It also installs click handlers that open a map for
 * the position, the customer detail for the contact, and a full-screen preview for a tapped photo.
 * If the Intent or the extra is missing, the views keep whatever the inflated layout gives them.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class SignDetailsInfoActivity extends BaseActivity {

    @BindView(R.id.sign_activity_per)
    TextView sign_activity_per;//业务员
    @BindView(R.id.sign_activity_time)
    TextView sign_activity_time;//时间
    @BindView(R.id.sign_activity_position)
    TextView sign_activity_position;//位置
    @BindView(R.id.sign_activity_contacts)
    TextView sign_activity_contacts;//联系人
    @BindView(R.id.sign_activity_cantactsper)
    TextView sign_activity_cantactsper;//联系人
    @BindView(R.id.sign_activity_kp)
    TextView sign_activity_kp;
    @BindView(R.id.sign_activity_remarks)
    TextView sign_activity_remarks;//备注
    @BindView(R.id.nineImageView_sign_record_item_photos)
    NineImageView nineImageView;//照片容器

    Intent intent;
    /**
     * Read once in onCreate and read again later by the click listeners, so they see any changes
     * made to it here, such as rewritten attachment paths.
     */
    QuerySignRecordProfile.SignRecordProfile signRecordProfile;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout_kp)
    LinearLayout layout_kp;
    @BindView(R.id.layout_cantacts)
    LinearLayout layout_cantacts;
    @BindView(R.id.layout_cantacts_per)
    LinearLayout layout_cantacts_per;


    /**
     * Bound to the on-screen back button, so that button and the system back key both take the
     * same path.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details_info);
        // Must come after setContentView; binding before the layout is inflated would leave the
        // annotated fields unset.
        ButterKnife.bind(this);

        intent = getIntent();
        if (intent != null) {
            signRecordProfile = (QuerySignRecordProfile.SignRecordProfile) intent.getSerializableExtra("signRecordProfile");
            if (signRecordProfile != null) {

                sign_activity_per.setText(signRecordProfile.userName);
                sign_activity_time.setText(signRecordProfile.createTime);
                sign_activity_position.setText(signRecordProfile.address);
                sign_activity_contacts.setText(signRecordProfile.customerName);

                // A null or empty customer name hides the whole contact row; for example,
                // customerName "" sets it to GONE.
                if (signRecordProfile.customerName != null && !"".equals(signRecordProfile.customerName)) {
                    layout_cantacts.setVisibility(View.VISIBLE);
                    // Each visibility change is also reported to the GrowingIO VdsAgent so its
                    // view tracking matches what is on screen.
                    VdsAgent.onSetViewVisibility(layout_cantacts, View.VISIBLE);
                } else {
                    layout_cantacts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts, View.GONE);
                }

                // Here the remarks text view itself is hidden, not a surrounding row, and its text
                // is set only when there is content.
                if (signRecordProfile.content != null && !"".equals(signRecordProfile.content)) {
                    sign_activity_remarks.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(sign_activity_remarks, View.VISIBLE);
                    sign_activity_remarks.setText(signRecordProfile.content);
                } else {
                    sign_activity_remarks.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sign_activity_remarks, View.GONE);
                }

                //位置点击
                sign_activity_position.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Both coordinates must be non-zero; a record with latitude 31.2 and
                        // longitude 0 shows the toast instead of opening the map.
                        if (signRecordProfile != null && signRecordProfile.latitude.floatValue() != 0
                                && signRecordProfile.longitude.floatValue() != 0) {
                            LocationMapActivity.start(context, signRecordProfile.address, signRecordProfile.latitude.floatValue(), signRecordProfile.longitude.floatValue(), false, "位置");
                        } else {
                            Logger2.showToast("无法获取地理位置");
                        }
                    }
                });

                // Same test as above, but the else branch also hides the contact-person row, which
                // the first check leaves as it is.
                if (signRecordProfile.customerName != null && !"".equals(signRecordProfile.customerName)) {
                    //联系人点击
                    sign_activity_contacts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Uses the record's customerId, not the displayed name, to pick which
                            // customer to open.
                            openCustomerDetail(signRecordProfile.customerId, context);
                        }
                    });
                } else {
                    layout_cantacts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts, View.GONE);
                    layout_cantacts_per.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_cantacts_per, View.GONE);
                }

                //图片点击
                if (signRecordProfile.attachments != null && signRecordProfile.attachments.size() > 0) {
                    final List<String> imagePaths = new ArrayList<>();
                    for (QuerySignRecordProfile.AttachmentsInfo attachmentsInfo : signRecordProfile.attachments) {
                        // The rewrite is stored back into the attachment object, and
                        // String.replace changes every occurrence; for example, "a.downloading"
                        // becomes "a.jpg".
                        if (attachmentsInfo.attachmentPath.contains("downloading")) {
                            attachmentsInfo.attachmentPath = attachmentsInfo.attachmentPath.replace("downloading", "jpg");
                        }
                        //如果是照片类型则添加进去用于显示图片
                        if (attachmentsInfo.attachmentMold == 1) {
                            imagePaths.add(attachmentsInfo.attachmentPath);
                        }
                    }
                    if (imagePaths.size() > 0) {
                        nineImageView.setImages(imagePaths, R.drawable.ic_picture_loading, R.drawable.ic_picture_loadfailed);
                        nineImageView.setOnItemClickListener(new NineImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(List<String> data, String now) {
                                // indexOf returns the first match, so if two attachments share a
                                // path, tapping either one opens the preview at the first.
                                int current = data.indexOf(now);
                                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                                // The cast holds because imagePaths is built as an ArrayList, and
                                // the preview receives the same list and order that the grid
                                // shows.
                                intent.putExtras(PhotoPreviewActivity.createBundle((ArrayList<String>) imagePaths, current));
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // Reached when there are attachments but none of them is of the photo
                        // kind.
                        layout1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout1, View.GONE);
                    }
                } else {
                    layout1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout1, View.GONE);
                }

            }
        }


    }
}
