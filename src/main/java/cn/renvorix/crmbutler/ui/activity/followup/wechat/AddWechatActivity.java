/*
 * Lets the user create, view or edit a WeChat follow-up record made of a WeChat number, an add
 * time and at most one photo. onCreate fills the shared form from intent extras. When a follow-up
 * id is present, the record is fetched first and then shown read-only; otherwise an editable form
 * is shown at once. Photos come back from the picker in onActivityResult and each is uploaded to
 * OSS. The adapter's list holds the photos, with an optional add-photo placeholder at the end, and
 * uploadTasks tracks uploads still running. submit joins the uploaded paths into the form and
 * posts it.
 */
package cn.renvorix.crmbutler.ui.activity.followup.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.picker.view.DateTimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.entity.event.GroupRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.ui.adapter.LoadProgressGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加微信
 */
public class AddWechatActivity extends BaseActivity {
    /**
     * Follow type code sent with both the detail request and the save parameters, so both calls
     * refer to the WeChat record type.
     */
    private static final int wechatType = CustomerEnums.FollowType.WECHAT.getValue().shortValue();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.et_wechat)
    EditText etWechat;

    @BindView(R.id.grid_photo)
    UnScrollGridView gridPhoto;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    private LoadProgressGridViewAdapter photoAdapter;
    /**
     * Maps each photo to its running OSS upload. An entry is added when an upload starts and
     * removed on success, on error or on delete; deleting a photo uses it to cancel that upload.
     * It is created in initPhotoGrid, so it is null until populateForm has run.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;

    /**
     * Holds the record fields. It is filled from the intent extras first, and server detail
     * overwrites them when an existing record is loaded.
     */
    private WechatRecordForm form;

    /**
     * Opens an existing record; customer and contact are passed as -1 because they are read from
     * the fetched detail.
     */
    public static void start(Context context, long followUpId) {
        launchIntent(context, -1, -1, null, followUpId);
    }

    /**
     * Opens a new record for a contact; followUpId -1 makes onCreate skip loading and show an
     * editable form with the WeChat number prefilled.
     */
    public static void startWithContact(Context context, long customerId, long contactId, @Nullable String contactWeChat) {
        launchIntent(context, customerId, contactId, contactWeChat, -1);
    }

    /**
     * -1 marks an absent id and matches the defaults that onCreate passes to getLongExtra.
     */
    private static void launchIntent(Context context, long customerId, long contactId, @Nullable String contactWeChat,
                                     long followUpId) {
        Intent intent = new Intent(context, AddWechatActivity.class);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_contact_wechat", contactWeChat);
        intent.putExtra("extra_follow_up_id", followUpId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wechat);
        ButterKnife.bind(this);
        initToolbar();

        form = new WechatRecordForm();
        Intent intent = getIntent();
        long followUpId = intent.getLongExtra("extra_follow_up_id", -1);
        long customerId = intent.getLongExtra("extra_customer_id", -1);
        long contactId = intent.getLongExtra("extra_contact_id", -1);
        String contactWeChat = intent.getStringExtra("extra_contact_wechat");

        form.setFollowUpId(followUpId);
        form.setCustomerId(customerId);
        form.setContactId(contactId);
        form.setWechatNo(contactWeChat);

        // The -1 sentinel selects the path: a real id loads the record read-only, and anything
        // else starts a new editable form.
        if (followUpId != -1) {
            loadFollowUpDetail(followUpId);
        } else {
            populateForm(true);
        }
    }

    /**
     * Fetches the record by id and WeChat type. Form fields are overwritten only when data is
     * non-null; when it is null, the dialog closes and populateForm is not called, so the grid
     * adapter is never created.
     */
    private void loadFollowUpDetail(long followUpId) {
        showLoadingDialog("加载中...", false);
        Map<String, String> params = ApiParams.buildIdTypeParams(followUpId, wechatType);
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordDetail", params, FollowUpDetailEntity.class,
                new ApiCallback<FollowUpDetailEntity>() {
                    @Override
                    public void onSuccess(FollowUpDetailEntity response) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean data = response.getData();
                        if (data != null) {
                            form.setCustomerId(data.getCustomerId());
                            form.setContactId(data.getContactId());
                            form.setAddTime(data.getAddTime());
                            form.setWechatImgUrl(data.getWechatImgUrl());
                            form.setWechatNo(data.getWechatNo());

                            // Only the record's creator sees the subtitle, which acts as the edit
                            // link; edit() hides it again once tapped.
                            int userId = data.getCreateUser();
                            boolean isCreateUser = UserIdChecker.isCurrentUser(AddWechatActivity.this, userId);
                            tvSubtitle.setVisibility(isCreateUser ? View.VISIBLE : View.GONE);

                            // false keeps the loaded record read-only until edit() is used.
                            populateForm(false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from the picker started in openPhotoPicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                List<UploadTask> photos = photoAdapter.getData();
                // Drops the last item, which is taken to be the add-photo placeholder, because the
                // picker is only opened from that cell.
                photos.remove(photos.size() - 1);

                // Each new photo's remotePath starts as a yyyyMMdd day string plus a slash; on
                // success it is replaced with the returned object key.
                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
                String day = sf.format(new Date(System.currentTimeMillis()));

                // The compressed path exists because the picker is opened with compress(true).
                for (LocalMedia media : selectList) {
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.localPath = media.getCompressPath();
                    uploadTask.remotePath = day + "/";
                    photos.add(uploadTask);
                    uploadPhoto(uploadTask);
                }
                // At least one photo was just added, so size is at least 1 and only a refresh
                // happens. The placeholder stays removed, so no add cell shows once the one
                // allowed photo is chosen.
                int size = photos.size();
                if (size < 1) {
                    addPhotoPlaceholder();
                } else {
                    photoAdapter.notifyDataSetChanged();
                }

            } else {
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    /**
     * Starts an OSS upload for the task and records it in uploadTasks. Each callback switches to
     * the UI thread before changing the task's flags and refreshing the adapter.
     */
    private void uploadPhoto(UploadTask task) {
        OSSAsyncTask uploadTask = OssUploader.getInstance().uploadCrmAttachment(task, new FileTransferCallback() {
            @Override
            public void onProgress(final long currentSize, final long totalSize, final UploadTask uploadTask) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplying before dividing keeps integer precision; for example, 512 of
                        // 2048 bytes gives 51200 / 2048 = 25.
                        int progress = (int) (currentSize * 100 / totalSize);
                        uploadTask.isLoading = true;
                        uploadTask.progress = progress;
                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Exception e, final UploadTask uploadTask) {
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传失败");
                    uploadTask.isLoading = false;
                    // The failure flag marks the cell for retry; action 1 in handlePhotoAction
                    // calls uploadPhoto again with the same task.
                    uploadTask.isFaile = true;
                    photoAdapter.notifyDataSetChanged();
                    uploadTasks.remove(uploadTask);
                });
            }

            @Override
            public void onSuccess(String objectKey, final UploadTask uploadTask) {
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传成功");
                    // A non-empty netPath is what saveImageUrls treats as a finished upload.
                    uploadTask.netPath = objectKey;
                    uploadTask.remotePath = objectKey;
                    uploadTask.progress = 100;
                    uploadTask.isLoading = false;
                    uploadTask.isFaile = false;
                    photoAdapter.notifyDataSetChanged();
                    uploadTasks.remove(uploadTask);
                });
            }
        });
        uploadTasks.put(task, uploadTask);
    }

    /**
     * Opens the date-time picker at the current add time. It returns without a picker when the
     * form has no add time, but showAddTime sets one to the current time whenever it is blank.
     */
    @OnClick(R.id.tv_add_time)
    public void selectTime() {
        Calendar calendar = Calendar.getInstance();
        String addTime = form.getAddTime();
        if (TextUtils.isEmpty(addTime)) {
            return;
        }

        calendar.setTime(DateUtils.parseDateTimeInDefaultLocale(addTime));
        DateTimePicker.Builder pvTime = new DateTimePicker.Builder(this, (date, v) -> updateAddTime(date));
        pvTime.setType(new boolean[]{true, true, true, true, true, true});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setDate(calendar);
        pvTime.setCyclic(false);
        pvTime.build().show();
    }

    /**
     * Formats with the same DateUtils date-time format that selectTime parses, so a chosen time
     * can be reopened.
     */
    private void updateAddTime(Date date) {
        String time = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvAddTime.setText(time);
        form.setAddTime(time);
    }

    /**
     * Validates in order: WeChat number first, then photos; saveImageUrls returns true when it has
     * already shown an error and the submit must stop.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        String wechatNo = etWechat.getText().toString().trim();
        if (TextUtils.isEmpty(wechatNo)) {
            ToastUtil.showToast("请输入微信号");
            return;
        }

        form.setWechatNo(wechatNo);
        boolean errorMsg = saveImageUrls();
        if (errorMsg) {
            return;
        }

        Map<String, String> params = ApiParams.buildWechatParams(wechatType, form);
        submitRecord(params);
    }

    /**
     * The same endpoint is used for new and existing records, with the parameters built from the
     * form. On success it posts a GroupRecord event on the default EventBus before closing the
     * screen.
     */
    private void submitRecord(Map<String, String> form) {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/followRecord/saveOrUpdateCustomerLineRecord", form, CommonResponse.class,
                new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        EventBus.getDefault().post(new GroupRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Returns true when submission must stop. The placeholder is skipped; any photo without
     * netPath, whether still uploading or failed, aborts; and an empty result aborts. Otherwise
     * the paths are joined with commas, for example "a.jpg" and "b.jpg" give "a.jpg,b.jpg", the
     * same format initPhotoGrid splits.
     */
    private boolean saveImageUrls() {
        boolean error = false;
        List<UploadTask> photos = photoAdapter.getData();
        List<String> imageUrls = new ArrayList<>();
        for (UploadTask e : photos) {
            if (e.isAddPhotoObject) {
                continue;
            }

            if (TextUtils.isEmpty(e.netPath)) {
                error = true;
                ToastUtil.showToast("请等待图片上传完成");
                return error;
            }

            imageUrls.add(e.netPath);
        }

        if (imageUrls.size() == 0) {
            error = true;
            ToastUtil.showToast("请上传至少一张图片");
            return error;
        }

        String imgUrls = StringUtils.join(",", imageUrls.toArray(new String[imageUrls.size()]));
        form.setWechatImgUrl(imgUrls);

        return error;
    }

    /**
     * Switches a loaded record to editable and shows delete buttons.
     */
    @OnClick(R.id.tv_subtitle)
    public void edit() {
        tvSubtitle.setVisibility(View.GONE);
        photoAdapter.setShowDelete(true);

        int size = photoAdapter.getData().size();
        // A placeholder is added only when there are no photos; with the one allowed photo
        // present, the user must delete it first, and that delete adds the placeholder back.
        if (size < 1) {
            addPhotoPlaceholder();
        }
        photoAdapter.notifyDataSetChanged();

        setEditable(true);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Order matters: the grid must exist before setEditable, and showAddTime supplies a default
     * time that selectTime relies on.
     */
    private void populateForm(boolean edit) {
        showAddTime();
        showWechatNo();
        initPhotoGrid(edit);
        setEditable(edit);
    }

    /**
     * Creates a new adapter and upload map on every call. Stored photos are rebuilt from the comma
     * list with netPath set, so they count as uploaded at submit.
     */
    private void initPhotoGrid(boolean edit) {
        uploadTasks = new HashMap<>();
        photoAdapter = new LoadProgressGridViewAdapter(context, (uploadTask, action, position) -> {
            handlePhotoAction(uploadTask, position, action);
        });
        gridPhoto.setAdapter(photoAdapter);

        String wechatImgUrl = form.getWechatImgUrl();
        if (StringUtils.isBlankOrNull(wechatImgUrl)) {
            addPhotoPlaceholder();
            return;
        }

        List<UploadTask> taskList = photoAdapter.getData();
        String[] imageUrl = wechatImgUrl.split(",");

        for (String img : imageUrl) {
            UploadTask e = new UploadTask();
            e.netPath = img;
            e.remotePath = img;
            taskList.add(e);
        }

        // Splitting a non-blank string yields at least one entry, so this branch does not fire
        // after the loop; the placeholder is only added earlier, when there are no stored URLs.
        int size = taskList.size();
        if (size < 1 && edit) {
            addPhotoPlaceholder();
        }
        photoAdapter.setShowDelete(edit);
        photoAdapter.notifyDataSetChanged();
    }

    // type: 1 重新上传, 2 删除, 3 选择图片, 4 预览
    private void handlePhotoAction(UploadTask uploadTask, int postiton, int type) {
        // Ignores actions until initPhotoGrid has created the adapter.
        if (photoAdapter == null) {
            return;
        }

        List<UploadTask> photos = photoAdapter.getData();
        if (type == 1) {
            uploadPhoto(uploadTask);
        } else if (type == 2) {
            photos.remove(uploadTask);
            // Deleting a photo whose upload is still running cancels it so no callback updates a
            // removed task.
            if (uploadTasks.containsKey(uploadTask)) {
                OSSAsyncTask ossAsyncTask = uploadTasks.get(uploadTask);
                if (ossAsyncTask != null) {
                    ossAsyncTask.cancel();
                    uploadTasks.remove(uploadTask);
                }
            }

            // Keeps exactly one trailing placeholder: refresh if it is already last, otherwise
            // append one, including when the list is now empty.
            if (!photos.isEmpty() && photos.get(photos.size() - 1).isAddPhotoObject) {
                photoAdapter.notifyDataSetChanged();
            } else {
                addPhotoPlaceholder();
            }

        } else if (type == 3) {
            int size = photos.size();
            // Computes the free slots as 2 minus the list size, with the placeholder counted. With
            // only the placeholder, 2 - 1 = 1 slot; with one photo plus the placeholder, 0, so the
            // limit message shows.
            size = 1 - (size - 1);
            if (size <= 0) {
                ToastUtil.showToast("最多可以添加1张照片");
                return;
            }
            openPhotoPicker();
        } else if (type == 4) {
            // Previews only uploaded photos. For [A uploaded, B pending, C uploaded], tapping C
            // gives the list [A, C] and position 1.
            ArrayList<String> imgList = new ArrayList<>();
            int position = 0;
            for (UploadTask task : photos) {
                if (!TextUtils.isEmpty(task.netPath)) {
                    imgList.add(task.netPath);
                    if (uploadTask.netPath.equals(task.netPath)) {
                        position = imgList.size() - 1;
                    }
                }
            }
            if (imgList.size() > 0) {
                PreViewActivity.start(context, imgList, position);
            }
        }
    }

    private void openPhotoPicker() {
        int size = photoAdapter.getData().size();
        // Same slot count as above: with only the placeholder in the list, 1 - 1 + 1 = 1 image may
        // be picked.
        size = 1 - size + 1;
        PictureSelector.create(AddWechatActivity.this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(size)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true).showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initToolbar() {
        // The subtitle text is set here, but its visibility is decided by loadFollowUpDetail and
        // edit().
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    /**
     * Appends the add-photo cell at the end of the list, which onActivityResult and the delete
     * action expect; it does nothing before the adapter exists.
     */
    private void addPhotoPlaceholder() {
        UploadTask uploadTask = new UploadTask();
        uploadTask.isAddPhotoObject = true;
        if (photoAdapter != null) {
            photoAdapter.getData().add(uploadTask);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void showAddTime() {
        String addTime = form.getAddTime();
        // A new record with no add time defaults to the current time.
        if (StringUtils.isBlankOrNull(addTime)) {
            addTime = DateUtils.formatDateTime(System.currentTimeMillis());
            form.setAddTime(addTime);
        }
        tvAddTime.setText(addTime);
    }

    private void showWechatNo() {
        etWechat.setText(form.getWechatNo());
    }

    /**
     * Read-only mode disables the time and number fields and hides the submit and cancel row.
     */
    private void setEditable(boolean editable) {
        tvAddTime.setEnabled(editable);
        etWechat.setEnabled(editable);
        llAction.setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
