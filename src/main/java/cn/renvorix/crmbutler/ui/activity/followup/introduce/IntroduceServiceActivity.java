/*
 * Screen for creating, viewing or editing a follow-up record that holds a time, free text and
 * exactly two photos: a company logo and a front-desk shot. The start helpers pass ids as extras;
 * onCreate copies them into params and either loads an existing record (read-only until the
 * creator taps edit) or shows an empty editable form. Picking a photo goes through the gallery,
 * onActivityResult, uploadPhotos and showUploadResult, which writes the uploaded URL into
 * imageUrls. The params object and the imageUrls array are the state shared by every step. submit
 * checks both, joins the URLs and posts the form, then notifies listeners through EventBus and
 * closes.
 */
package cn.renvorix.crmbutler.ui.activity.followup.introduce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.ui.adapter.listener.ProgressStringCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extras default to -1 when absent, and -1 is the sentinel for "no id" throughout, so a record
 * exists only when the follow-up id is not -1.
 */
public class IntroduceServiceActivity extends BaseActivity {
    private static final String EXTRA_FOLLOW_UP_ID = "extra_follow_up_id";
    private static final String EXTRA_CUSTOMER_ID = "extra_customer_id";
    private static final String EXTRA_CONTACT_ID = "extra_contact_id";

    /**
     * These values serve both as gallery request codes and as upload types, and each one minus one
     * is its slot in imageUrls: LOGO maps to index 0 and FRONT_DESK to index 1.
     */
    private static final int LOGO = 1;
    private static final int FRONT_DESK = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_introduce_time)
    TextView tvIntroduceTime;

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.circle_progress_logo)
    CircleProgressView circleProgressLogo;
    @BindView(R.id.iv_company_front_desk)
    ImageView ivCompanyFrontDesk;
    @BindView(R.id.circle_progress_front_desk)
    CircleProgressView circleProgressFrontDesk;
    @BindView(R.id.et_introduce_service)
    EditText etIntroduceService;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    @BindView(R.id.iv_delete_logo)
    ImageView ivDeleteLogo;

    @BindView(R.id.iv_company_front_desk_del)
    ImageView ivCompanyFrontDeskDel;

    /**
     * Form state that is filled from the intent, from a loaded record and from user edits, then
     * handed to ApiParams on submit.
     */
    private IntroduceParams params;
    /**
     * Slot 0 holds the logo URL and slot 1 the front-desk URL. An empty or null slot means no
     * photo, and the click handlers use this to decide between picking and previewing. loadImages
     * may replace the whole array with the result of a split.
     */
    private String[] imageUrls = new String[2];

    /**
     * Opens an existing record; customer and contact ids are sent as -1 and come later from the
     * loaded detail.
     */
    public static void start(@NonNull Context context, long followUpId) {
        startWithAllIds(context, -1, -1, followUpId);
    }

    /**
     * Opens a blank form for a new record; the follow-up id is -1, so onCreate skips loading.
     */
    public static void start(@NonNull Context context, long customerId, long contactId) {
        startWithAllIds(context, customerId, contactId, -1);
    }

    public static void startWithAllIds(@NonNull Context context,
                                       long customerId,
                                       long contactId,
                                       long followUpId) {
        Intent intent = new Intent(context, IntroduceServiceActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_CONTACT_ID, contactId);
        intent.putExtra(EXTRA_FOLLOW_UP_ID, followUpId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_service);
        ButterKnife.bind(this);

        params = new IntroduceParams();
        final Intent intent = getIntent();
        final long followUpId = intent.getLongExtra(EXTRA_FOLLOW_UP_ID, -1);
        final long customerId = intent.getLongExtra(EXTRA_CUSTOMER_ID, -1);
        final long contactId = intent.getLongExtra(EXTRA_CONTACT_ID, -1);
        params.setFollowUpId(followUpId);
        params.setCustomerId(customerId);
        params.setContactId(contactId);

        initToolbar();
        // Only a real follow-up id triggers the network load. That path calls refreshView(false)
        // itself after the data arrives, so the form starts read-only.
        final boolean needLoadDetail = followUpId != -1;
        if (needLoadDetail) {
            loadDetail(followUpId);
        } else {
            refreshView(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored silently. requestCode is forwarded unchanged as the upload
        // type, which is why the request codes equal LOGO and FRONT_DESK.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if(null != result && result.size() > 0) {
                uploadPhotos(result, requestCode);
            } else {
                ToastUtil.showToast(context, "获取照片失败!");
            }
        }
    }

    @OnClick(R.id.iv_delete_logo)
    public void deleteCompanyLogo() {
        // Does nothing when the logo slot is already empty. Otherwise the Glide request with an
        // empty model and the add icon as placeholder and error image resets the view. Nulling the
        // slot makes the next tap open the gallery again instead of the preview.
        if(!TextUtils.isEmpty(imageUrls[0])) {
            RequestBuilder<Drawable> requestBuilder =
                    com.bumptech.glide.Glide.with(context).load("");
            RequestOptions requestOptions =
                    new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            requestBuilder.apply(requestOptions);
            requestBuilder.into(ivCompanyLogo);
            ivDeleteLogo.setVisibility(View.GONE);
            circleProgressLogo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(circleProgressLogo, View.GONE);
            imageUrls[0] = null;
        }
    }

    /**
     * Previews the uploaded logo if slot 0 is set; otherwise opens the gallery with request code
     * LOGO.
     */
    @OnClick(R.id.iv_company_logo)
    public void chooseCompanyLogo() {
        previewOrChoosePhoto(0, LOGO);
    }

    @OnClick(R.id.iv_company_front_desk)
    public void chooseCompanyFrontDesk() {
        previewOrChoosePhoto(1, FRONT_DESK);
    }

    @OnClick(R.id.iv_company_front_desk_del)
    public void deleteCompanyFrontDesk() {
        // Same reset as the logo delete, applied to slot 1 and the front-desk views.
        if(!TextUtils.isEmpty(imageUrls[1])) {
            RequestBuilder<Drawable> requestBuilder =
                    com.bumptech.glide.Glide.with(context).load("");
            RequestOptions requestOptions =
                    new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            requestBuilder.apply(requestOptions);
            requestBuilder.into(ivCompanyFrontDesk);
            ivCompanyFrontDeskDel.setVisibility(View.GONE);
            circleProgressFrontDesk.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(circleProgressFrontDesk, View.GONE);
            imageUrls[1] = null;
        }
    }

    @OnClick(R.id.tv_introduce_time)
    public void selectTime() {
        // The picker starts on the time already in params rather than on now. fillTime normally
        // puts a value there before the user can tap.
        final Calendar calendar = Calendar.getInstance();
        final String date = params.getTime();
        if (TextUtils.isEmpty(date)) {
            return;
        }
        final Date parseObj = DateUtils.parseDateTimeInDefaultLocale(date);
        calendar.setTime(parseObj);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, (date1, v) -> updateTime(date1));
        // Six true flags show year, month, day, hour, minute and second columns. The chosen date
        // is sent to updateTime.
        builder.setType(new boolean[]{true, true, true, true, true, true});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setDate(calendar);
        // Tapping outside the picker does not dismiss it; only cancel or confirm closes it.
        builder.setOutSideCancelable(false);
        builder.build().show();
    }

    /**
     * The edit link is visible only to the record's creator (see loadDetail). It hides itself and
     * unlocks the fields, delete icons and action bar.
     */
    @OnClick(R.id.tv_subtitle)
    public void edit() {
        tvSubtitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSubtitle, View.GONE);
        setEditable(true);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Checks run in the order content, logo, front desk, and the first failure shows a toast
        // and stops. Content is stored in params even when a later photo check fails.
        String content = etIntroduceService.getText().toString();
        if(TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入介绍服务和自身内容");
            return;
        } else {
            params.setContent(content);
        }

        String imgUrl = imageUrls[0];
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtil.showToast("请上传公司logo照片");
            return;
        }
        String imgUrl2 = imageUrls[1];
        if (TextUtils.isEmpty(imgUrl2)) {
            ToastUtil.showToast("请上传公司前台照片");
            return;
        }
        // For example, slot URLs "x.jpg" and "y.jpg" are sent as "x.jpg,y.jpg"; loadImages splits
        // this same comma format back into two slots.
        String imgUrls = imgUrl + "," + imgUrl2;
        params.setImgUrls(imgUrls);
        submitForm(ApiParams.buildIntroduceParams(0, params));
    }

    /**
     * which is the imageUrls index and requestCode the gallery code. A filled slot opens a
     * one-image preview starting at position 0.
     */
    private void previewOrChoosePhoto(int which, int requestCode) {
        String url = imageUrls[which];
        if (TextUtils.isEmpty(url)) {
            openGallery(requestCode);
        } else {
            // 能预览一张图片
            ArrayList<String> urls = new ArrayList<>();
            urls.add(url);
            PreViewActivity.start(context, urls, 0);
        }
    }

    /**
     * On success the loading dialog closes, a GroupRecord event goes to EventBus subscribers and
     * the screen finishes. On failure the server message is shown and the form stays open with its
     * data.
     */
    private void submitForm(Map<String, String> params) {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST,
                "/mobile/followRecord/saveOrUpdateCustomerLineRecord",
                params,
                CommonResponse.class,
                new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        EventBus.getDefault().post(new GroupRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorStr) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errorStr);
                    }
                });
    }

    /**
     * Only the first picked item is uploaded, and the picker allows just one. getCompressPath()
     * relies on compress(true) in openGallery(). type picks which progress ring and slot are
     * updated.
     */
    private void uploadPhotos(List<LocalMedia> result, int type) {
        // The object path "crm/followup/" is where OssUploader stores the compressed file. All
        // three callbacks hop to the UI thread before touching views.
        OssUploader.getInstance().uploadOssFile(result.get(0).getCompressPath(),
                "crm/followup/", new ProgressStringCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        //更新进度条
                        runOnUiThread(() -> {
                            // Integer percentage, for example 512 bytes sent of 2048 gives 512 *
                            // 100 / 2048 = 25. The multiply happens on longs, so large files do
                            // not overflow before the division.
                            int progress = (int) (currentSize * 100 / totalSize);
                            // The ring for the matching slot is made visible on the first progress
                            // tick and stays until showUploadResult hides it.
                            if (type == LOGO) {
                                circleProgressLogo.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(circleProgressLogo, View.VISIBLE);
                                circleProgressLogo.setProgress(progress);
                            } else if (type == FRONT_DESK) {
                                circleProgressFrontDesk.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(circleProgressFrontDesk, View.VISIBLE);
                                circleProgressFrontDesk.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed upload leaves the slot's earlier URL untouched and only hides
                        // the ring and delete icon.
                        runOnUiThread(() -> {
                            ToastUtil.showToast("图片上传失败请重试");
                            showUploadResult(false, null, type);
                        });
                    }

                    @Override
                    public void onSuccess(String url) {
                        runOnUiThread(() -> {
                            showUploadResult(true, url, type);
                        });
                    }
                });
    }

    /**
     * Fetches the record and copies time, content, image URLs and ids into params, then renders
     * read-only. If the response has no data, the dialog closes and the form is left unfilled.
     */
    private void loadDetail(long followUpId) {
        showLoadingDialog("加载中...", false);
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/followRecord/getCustomerLineRecordDetail",
                ApiParams.buildIdTypeParams(followUpId, 0),
                FollowUpDetailEntity.class,
                new ApiCallback<FollowUpDetailEntity>() {
                    @Override
                    public void onSuccess(FollowUpDetailEntity detailEntity) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean entity = detailEntity.getData();
                        if (entity == null) {
                            return;
                        }

                        params.setTime(entity.getIntroductiveTime());
                        params.setContent(entity.getIntroductiveServiceContent());
                        params.setImgUrls(entity.getIntroductiveImgUrl());
                        params.setCustomerId(entity.getCustomerId().intValue());
                        params.setContactId(entity.getContactId().intValue());

                        // Compares the record's creator with the logged-in user to decide whether
                        // the edit link is shown.
                        final int createUser = entity.getCreateUser();
                        boolean isCurrentUser = UserIdChecker.isCurrentUser(IntroduceServiceActivity.this, createUser);
                        int visibility = isCurrentUser ? View.VISIBLE : View.GONE;
                        tvSubtitle.setVisibility(visibility);
                        VdsAgent.onSetViewVisibility(tvSubtitle, visibility);
                        // Runs after params is filled, because refreshView reads time, content and
                        // image URLs from params.
                        refreshView(false);
                    }

                    @Override
                    public void onFailure(String errorStr) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errorStr);
                    }
                });
    }

    /**
     * Keeps the label and params in step so submit sends exactly the shown time. It uses the same
     * date-time format that fillTime produces and selectTime parses.
     */
    private void updateTime(Date date) {
        String time = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvIntroduceTime.setText(time);
        params.setTime(time);
    }

    /**
     * On success, stores url at slot type - 1, shows that slot's delete icon, hides its ring and
     * loads the image with the add icon as fallback. On failure, it only hides that slot's ring
     * and delete icon.
     */
    private void showUploadResult(boolean success, String url, int type) {
        if (success) {
            if (type == LOGO) {
                ivDeleteLogo.setVisibility(View.VISIBLE);
                circleProgressLogo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circleProgressLogo, View.GONE);
                RequestBuilder<Drawable> requestBuilder =
                        com.bumptech.glide.Glide.with(context).load(url);
                //这里为了避免图片加载时出错所以加了一张默认图
                RequestOptions requestOptions =
                        new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                requestBuilder.apply(requestOptions);
                requestBuilder.into(ivCompanyLogo);
                imageUrls[LOGO - 1] = url;
            } else if (type == FRONT_DESK) {
                ivCompanyFrontDeskDel.setVisibility(View.VISIBLE);
                circleProgressFrontDesk.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circleProgressFrontDesk, View.GONE);
                RequestBuilder<Drawable> requestBuilder =
                        com.bumptech.glide.Glide.with(context).load(url);
                //这里为了避免图片加载时出错所以加了一张默认图
                RequestOptions requestOptions =
                        new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                requestBuilder.apply(requestOptions);
                requestBuilder.into(ivCompanyFrontDesk);
                imageUrls[FRONT_DESK - 1] = url;
            }
        } else {
            if(type == LOGO) {
                ivDeleteLogo.setVisibility(View.GONE);
                circleProgressLogo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circleProgressLogo, View.GONE);
            } else if(type == FRONT_DESK) {
                ivCompanyFrontDeskDel.setVisibility(View.GONE);
                circleProgressFrontDesk.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(circleProgressFrontDesk, View.GONE);
            }
        }
    }

    /**
     * Single-image pick with the camera option and compression on, so uploadPhotos can read
     * getCompressPath(). The result returns to onActivityResult carrying requestCode.
     */
    private void openGallery(int requestCode) {
        PictureSelector.create(IntroduceServiceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定) true or false
                .forResult(requestCode);

    }

    /**
     * Order matters: fillTime sets a default time first, and loadImages must fill imageUrls before
     * setEditable reads it to choose which delete icons to show.
     */
    private void refreshView(boolean editable) {
        fillTime();
        fillContent();
        loadImages();
        setEditable(editable);
    }

    /**
     * A delete icon appears only when its slot holds a URL and the form is editable. The
     * cancel/submit bar follows editable directly.
     */
    private void setEditable(boolean editable) {
        tvIntroduceTime.setEnabled(editable);
        etIntroduceService.setEnabled(editable);

        if(!TextUtils.isEmpty(imageUrls[0])) {
            ivDeleteLogo.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            ivDeleteLogo.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(imageUrls[1])) {
            ivCompanyFrontDeskDel.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            ivCompanyFrontDeskDel.setVisibility(View.GONE);
        }

        int actionVisibility = editable ? View.VISIBLE : View.GONE;
        llAction.setVisibility(actionVisibility);
        VdsAgent.onSetViewVisibility(llAction, actionVisibility);
    }

    /**
     * Back navigation from the toolbar behaves the same as the cancel button.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    private void fillContent() {
        final String content = params.getContent();
        etIntroduceService.setText(content);
    }

    /**
     * A stored value like "a,b" is split into two slots, replacing the fixed-size array. An empty
     * value resets both slots to null, so both photos count as missing.
     */
    private void loadImages() {
        final String imgUrls = params.getImgUrls();
        if (!TextUtils.isEmpty(imgUrls)) {
            imageUrls = imgUrls.split(",");
            com.bumptech.glide.Glide.with(this)
                    .load(imageUrls[0])
                    .into(ivCompanyLogo);
            com.bumptech.glide.Glide.with(this)
                    .load(imageUrls[1])
                    .into(ivCompanyFrontDesk);
        } else {
            imageUrls = new String[2];
        }
    }

    /**
     * A blank time defaults to now and is written back to params, so submit always sends a time
     * and selectTime has a date to parse.
     */
    private void fillTime() {
        String time = params.getTime();
        if (StringUtils.isBlankOrNull(time)) {
            time = DateUtils.formatDateTime(System.currentTimeMillis());
            params.setTime(time);
        }
        tvIntroduceTime.setText(time);
    }
}
