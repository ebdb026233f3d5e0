/*
 * Shows a form for one feedback follow-up record with a time, a feedback type, a feedback way and
 * up to three photos, used both to create a record and to view or edit a saved one. A record id
 * other than -1 loads the saved record from the server and shows it read-only until its creator
 * taps the subtitle; otherwise the form opens editable, with the current time and, once loaded,
 * the first server-provided options as defaults. Type and way options come from one server request
 * and are shown in bottom sheets that are built on first use. Photos start uploading to OSS as
 * soon as they are picked, and submission waits until every photo has a URL. All handlers read and
 * write the shared feedbackParams object, which is turned into request parameters on submit.
 */
package cn.renvorix.crmbutler.ui.activity.followup.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cn.renvorix.crmbutler.ui.activity.followup.CustomerLineTypesEntity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpDetailEntity;
import cn.renvorix.crmbutler.ui.activity.followup.UserIdChecker;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.LineType;
import cn.renvorix.crmbutler.ui.activity.followup.adapter.TypeItemViewBinder;
import cn.renvorix.crmbutler.ui.adapter.LoadProgressGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.ui.view.ItemDividerDecoration;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;
import cn.renvorix.library.ui.view.UnScrollGridView;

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
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.tv_feedback_way)
    TextView tvFeedbackWay;
    @BindView(R.id.grid_photo)
    UnScrollGridView gridPhoto;
    /**
     * Option list shared with typeAdapter; it stays null until ensureTypeDialog builds the sheet,
     * which is why selectFeedbackType checks for null before checking its size.
     */
    private List<LineType> typeItems;
    private me.drakeet.multitype.MultiTypeAdapter typeAdapter;
    private BottomSheetDialog typeDialog;
    private List<LineType> wayItems;
    private me.drakeet.multitype.MultiTypeAdapter wayAdapter;
    private BottomSheetDialog wayDialog;
    /**
     * Form state shared by every handler: the time string goes in content, the type code and name
     * in type and feedbackTime, the way code and name in way and contact, and the photo URLs,
     * comma-joined, in remark; a feedbackId of -1 means a new record.
     */
    private FeedbackInfo feedbackParams;
    /**
     * Its data list holds the photo tasks, optionally followed by one add-photo placeholder as the
     * last entry; the delete branch and onActivityResult rely on that position.
     */
    private LoadProgressGridViewAdapter mAdapterPhoto;
    /**
     * Uploads still in flight, keyed by their task, so that deleting a photo can cancel its
     * upload; the success and error callbacks remove their entries.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;

    public static void startByFollowUp(@NonNull Context context, long recordId) {
        startWithIds(context, -1L, -1L, recordId);
    }

    public static void startByCustomer(@NonNull Context context, long customerId, long contactId) {
        startWithIds(context, customerId, contactId, -1L);
    }

    /**
     * An id passed as -1 counts as absent; onCreate reads the same extras with -1 defaults, and
     * any record id other than -1 opens the screen in read-only edit mode.
     */
    public static void startWithIds(@NonNull Context context, long customerId, long contactId, long recordId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_follow_up_id", recordId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Called by the time picker; the string written to content is later parsed back by selectTime,
     * so this format must stay readable by parseDateTimeInDefaultLocale.
     */
    private void onTimeChanged(Date date) {
        String strFormat = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvFeedbackTime.setText(strFormat);
        feedbackParams.setContent(strFormat);
    }

    /**
     * The type's name is kept in feedbackTime so restoreFeedbackType can show it again; the code
     * is the value that submit checks against -1.
     */
    private void onTypeSelected(LineType item) {
        typeDialog.dismiss();
        feedbackParams.setType(item.getCode());
        feedbackParams.setFeedbackTime(item.getName());
        tvFeedbackType.setText(item.getName());
    }

    /**
     * Same pattern as onTypeSelected: the way code is kept for submission, and the name is kept in
     * contact for display.
     */
    private void onWaySelected(LineType item) {
        wayDialog.dismiss();
        feedbackParams.setWay(item.getCode());
        feedbackParams.setContact(item.getName());
        tvFeedbackWay.setText(item.getName());
    }

    // action: 1 retry upload, 2 delete, 3 add photo, 4 preview
    private void onPhotoAction(final UploadTask task, int action, int pos) {
        if (null == mAdapterPhoto) {
            return;
        }
        // This is the adapter's own list, edited in place, so every change must be followed by a
        // notify, either directly or through addPhotoPlaceholder.
        List<UploadTask> data = mAdapterPhoto.getData();
        if (action == 1) {
            uploadPhoto(task);
        } else if (action == 2) {
            data.remove(task);
            // Cancel and drop the in-flight upload of the removed photo, if it has one.
            if (uploadTasks.containsKey(task)) {
                OSSAsyncTask asyncTask = uploadTasks.get(task);
                if (null != asyncTask) {
                    asyncTask.cancel();
                    uploadTasks.remove(task);
                }
            }
            // If the last remaining entry is a real photo, the list was full (three photos and no
            // placeholder), so removing one frees a slot and the add tile comes back; otherwise
            // the tile is already there and only a redraw is needed.
            UploadTask uploadTask = data.get(data.size() - 1);
            if (!uploadTask.isAddPhotoObject) {
                addPhotoPlaceholder();
            } else {
                mAdapterPhoto.notifyDataSetChanged();
            }
        } else if (action == 3) {
            // The placeholder is the last entry, so size - 1 counts photos: with two photos and
            // the tile, size is 3 and curNum is 3 - 2 = 1 free slot.
            int maxNum = 3;
            int curNum = maxNum - (data.size() - 1);
            if (curNum <= 0) {
                ToastUtil.showToast("最多可以添加" + maxNum + "张照片");
                return;
            }
            openPhotoPicker();
        } else if (action == 4) {
            // Only photos that already have a network URL are previewed; position is the tapped
            // photo's index within that filtered list, so if the first photo is still uploading,
            // tapping the second opens the preview at index 0.
            ArrayList<String> images = new ArrayList<>();
            int position = 0;
            for (UploadTask item : data) {
                if (TextUtils.isEmpty(item.netPath)) {
                    continue;
                }
                images.add(item.netPath);
                if (task.netPath.equals(item.netPath)) {
                    position = images.size() - 1;
                }
            }
            if (images.size() > 0) {
                PreViewActivity.start(context, images, position);
            }
        }
    }

    /**
     * Starts an OSS upload and returns at once; each callback event goes through runOnUiThread
     * before it changes the task's fields and redraws the adapter.
     */
    private void uploadPhoto(UploadTask task) {
        OSSAsyncTask ossAsyncTask = OssUploader.getInstance().uploadCrmAttachment(task, new FileTransferCallback() {

            @Override
            public void onProgress(final long current, final long count, final UploadTask task) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The percentage is computed from byte counts: 512 of 2048 gives 512 * 100
                        // / 2048 = 25; multiplying first keeps the integer division from dropping
                        // to 0.
                        int progress = (int) (current * 100 / count);
                        task.isLoading = true;
                        task.progress = progress;
                        mAdapterPhoto.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Exception e, final UploadTask task) {
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传失败");
                    task.isLoading = false;
                    task.isFaile = true;
                    mAdapterPhoto.notifyDataSetChanged();
                    uploadTasks.remove(task);
                });
            }

            @Override
            public void onSuccess(final String picUrl, final UploadTask task) {
                runOnUiThread(() -> {
                    ToastUtil.showToast("上传成功");
                    // netPath is the field that validatePhotos and preview treat as a finished
                    // upload, so setting it makes the photo count for submission.
                    task.netPath = picUrl;
                    task.remotePath = picUrl;
                    task.progress = 100;
                    task.isLoading = false;
                    task.isFaile = false;
                    mAdapterPhoto.notifyDataSetChanged();
                    uploadTasks.remove(task);
                });

            }
        });
        // The task is recorded so a later delete can cancel it.
        uploadTasks.put(task, ossAsyncTask);
    }

    /**
     * initAdd says whether the form is editable and decides both the trailing add tile and the
     * delete buttons; each call creates a fresh adapter and a fresh upload map.
     */
    private void initPhotos(boolean initAdd) {
        uploadTasks = new HashMap<>();
        mAdapterPhoto = new LoadProgressGridViewAdapter(context,
                (task, action, i) -> onPhotoAction(task, action, i));

        gridPhoto.setAdapter(mAdapterPhoto);

        String remark = feedbackParams.getRemark();
        // With no stored photos, only the add tile is shown, and the method returns before
        // setShowDelete is called.
        if (StringUtils.isBlankOrNull(remark)) {
            addPhotoPlaceholder();
            return;
        }
        List<UploadTask> data = mAdapterPhoto.getData();
        // Stored photos come back as the comma-joined URL list that validatePhotos writes; each
        // URL becomes a finished task with netPath set, so it previews and submits without being
        // uploaded again.
        for (String remarkItem : remark.split(",")) {
            UploadTask task = new UploadTask();
            task.netPath = remarkItem;
            task.remotePath = remarkItem;
            data.add(task);
        }
        // At most three photos are kept, so the add tile is appended only below that count and
        // only when the form is editable.
        if (data.size() < 3 && initAdd) {
            addPhotoPlaceholder();
        }
        mAdapterPhoto.setShowDelete(initAdd);
        mAdapterPhoto.notifyDataSetChanged();
    }

    /**
     * A new record defaults to the current time; a loaded record keeps its own time string.
     */
    private void restoreTime() {
        String dateTime = feedbackParams.getContent();
        if (StringUtils.isBlankOrNull(dateTime)) {
            dateTime = DateUtils.formatDateTime(System.currentTimeMillis());
            feedbackParams.setContent(dateTime);
        }
        tvFeedbackTime.setText(dateTime);
    }

    private void restoreFeedbackType() {
        String showText = feedbackParams.getFeedbackTime();
        if (!TextUtils.isEmpty(showText)) {
            tvFeedbackType.setText(showText);
        }
    }

    private void restoreFeedbackWay() {
        String showText = feedbackParams.getContact();
        if (!TextUtils.isEmpty(showText)) {
            tvFeedbackWay.setText(showText);
        }
    }

    /**
     * Builds the type sheet once; the items list handed to the adapter is the same list that
     * bindFeedbackTypes later refills, so the sheet shows new options after a notify.
     */
    private void ensureTypeDialog() {
        if (null == typeDialog) {
            View view = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);
            typeAdapter = new me.drakeet.multitype.MultiTypeAdapter();
            typeItems = new ArrayList<>();
            typeAdapter.setItems(typeItems);
            typeAdapter.register(LineType.class, new TypeItemViewBinder(item -> {
                onTypeSelected(item);
            }));
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(this, LinearLayoutManager.VERTICAL);
            Drawable divider = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
            if (null != divider) {
                itemDividerDecoration.setDrawable(divider);
            }
            recyclerView.addItemDecoration(itemDividerDecoration);
            recyclerView.setAdapter(typeAdapter);
            typeDialog = new BottomSheetDialog(this);
            typeDialog.setContentView(view);
        }
    }

    /**
     * Mirror of ensureTypeDialog for the way sheet, with its own list, adapter and dialog.
     */
    private void ensureWayDialog() {
        if (null == wayDialog) {
            View view = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);
            wayAdapter = new me.drakeet.multitype.MultiTypeAdapter();
            wayItems = new ArrayList<>();
            wayAdapter.setItems(wayItems);
            wayAdapter.register(LineType.class, new TypeItemViewBinder(item -> {
                onWaySelected(item);
            }));
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(this, LinearLayoutManager.VERTICAL);
            Drawable divider = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
            if (null != divider) {
                itemDividerDecoration.setDrawable(divider);
            }
            recyclerView.addItemDecoration(itemDividerDecoration);
            recyclerView.setAdapter(wayAdapter);
            wayDialog = new BottomSheetDialog(this);
            wayDialog.setContentView(view);
        }
    }

    private boolean isEditMode() {
        return feedbackParams.getFeedbackId() != -1L;
    }

    /**
     * Returns true when submission must stop: a real photo without a netPath is still uploading or
     * has failed, and an empty result means there is no photo at all. Otherwise the URLs are
     * joined with commas into remark, so two photos give u1,u2.
     */
    private boolean validatePhotos() {
        List<UploadTask> data = mAdapterPhoto.getData();
        List<String> success = new ArrayList<>();
        for (UploadTask task : data) {
            // The add-photo placeholder is skipped, since it never carries a path.
            if (!task.isAddPhotoObject) {
                if (TextUtils.isEmpty(task.netPath)) {
                    ToastUtil.showToast("请等待图片上传完成");
                    return true;
                } else {
                    success.add(task.netPath);
                }
            }
        }
        if (success.size() != 0) {
            String remark = StringUtils.join(",", success.toArray(new String[success.size()]));
            feedbackParams.setRemark(remark);
            return false;
        }

        ToastUtil.showToast("请上传至少一张图片");
        return true;
    }

    /**
     * restoreTime runs first so a new record gets a default time; selectTime does nothing when the
     * time is empty.
     */
    private void loadViews(boolean editable) {
        restoreTime();
        restoreFeedbackType();
        restoreFeedbackWay();
        initPhotos(editable);
        setEditable(editable);
    }

    /**
     * show is true when the user tapped the row before the options were loaded, and the sheet then
     * opens after binding. When show is false on a new record, the first option becomes the
     * default choice, so submit's -1 check passes without user input; in edit mode the loaded
     * record's choice is kept.
     */
    private void bindFeedbackTypes(CustomerLineTypesEntity entity, boolean show) {
        List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackTypeBean> feedbackTypes = findFeedbackTypes(entity);
        // A missing or empty option list leaves any earlier options untouched.
        if (null == feedbackTypes) {
            return;
        }
        ensureTypeDialog();
        if (typeItems.size() > 0) {
            typeItems.clear();
        }
        for (CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackTypeBean feedbackType : feedbackTypes) {
            LineType lineType = new LineType();
            lineType.setCode(feedbackType.getKey().intValue());
            lineType.setName(feedbackType.getValue());
            typeItems.add(lineType);
        }
        typeAdapter.setItems(typeItems);
        typeAdapter.notifyDataSetChanged();

        if (!show && !isEditMode() && null != typeItems && typeItems.size() > 0) {
            LineType lineType = typeItems.get(0);
            String showText = lineType.getName();
            feedbackParams.setFeedbackTime(showText);
            feedbackParams.setType(lineType.getCode());
            tvFeedbackType.setText(showText);
        }

        if (show) {
            typeDialog.show();
        }
    }

    /**
     * Same flow as bindFeedbackTypes, applied to the way options and to the way and contact
     * fields.
     */
    private void bindFeedbackWays(CustomerLineTypesEntity entity, boolean show) {
        List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackMethodTypeBean> feedbackMethodTypes = findFeedbackWays(entity);
        if (null == feedbackMethodTypes) {
            return;
        }
        ensureWayDialog();
        if (wayItems.size() > 0) {
            wayItems.clear();
        }
        for (CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackMethodTypeBean feedbackMethodType : feedbackMethodTypes) {
            LineType lineType = new LineType();
            lineType.setCode(feedbackMethodType.getKey().intValue());
            lineType.setName(feedbackMethodType.getValue());
            wayItems.add(lineType);
        }
        wayAdapter.setItems(wayItems);
        wayAdapter.notifyDataSetChanged();

        if (!show && !isEditMode() && null != wayItems && wayItems.size() > 0) {
            LineType lineType = wayItems.get(0);
            String showText = lineType.getName();
            feedbackParams.setContact(showText);
            feedbackParams.setWay(lineType.getCode());
            tvFeedbackWay.setText(showText);
        }

        if (show) {
            wayDialog.show();
        }
    }

    /**
     * On success, a GroupRecord event is posted on the default EventBus and the screen closes; on
     * failure, the server error is shown and the form stays open for another try.
     */
    private void submitRecord(Map<String, String> params) {
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/followRecord/saveOrUpdateCustomerLineRecord", params, CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                ToastUtil.showToast(error);
            }

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                dismissLoadingDialog();
                ToastUtil.showToast("提交成功");
                EventBus.getDefault().post(new GroupRecord());
                finish();
            }
        });
    }

    /**
     * Fetches the saved record, copies it into feedbackParams with the same field mapping as
     * onCreate (customer id into createTime, contact id into followUpId), then shows it read-only.
     * If the response has no data, the views are never loaded.
     */
    private void loadRecord(long recordId) {
        showLoadingDialog("加载中...", false);
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordDetail",
                ApiParams.buildIdTypeParams(recordId, 3), FollowUpDetailEntity.class,
                new ApiCallback<FollowUpDetailEntity>() {
                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess(FollowUpDetailEntity followUpDetailEntity) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean data = followUpDetailEntity.getData();
                        if (null != data) {
                            feedbackParams.setCreateTime(data.getCustomerId().intValue());
                            feedbackParams.setFollowUpId((long) data.getContactId().intValue());
                            feedbackParams.setContent(data.getFeedbackTime());
                            feedbackParams.setType(data.getFeedbackType().intValue());
                            feedbackParams.setFeedbackTime(data.getFeedbackTypeName());
                            feedbackParams.setWay(data.getFeedbackMethodType().intValue());
                            feedbackParams.setContact(data.getFeedbackMethodTypeName());
                            feedbackParams.setRemark(data.getFeedbackImgUrl());

                            // Only the creator sees the subtitle, which edit() uses as the button
                            // that switches into editing.
                            int userId = data.getCreateUser();
                            boolean isCurrentUser = UserIdChecker.isCurrentUser(FeedbackActivity.this, userId);
                            tvSubtitle.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
                            loadViews(false);
                        }
                    }
                });
    }

    /**
     * Runs at startup with both flags false to prefetch silently; a tap on a row whose options are
     * not loaded calls it again with that row's flag set, so the sheet opens when data arrives and
     * errors are shown as a toast.
     */
    private void loadLineTypes(boolean showTypes, boolean showWays) {
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineTypes",
                ApiParams.createBaseParams(), CustomerLineTypesEntity.class, new ApiCallback<CustomerLineTypesEntity>() {
                    @Override
                    public void onFailure(String error) {
                        if (showTypes || showWays) {
                            ToastUtil.showToast(error);
                        }
                    }

                    @Override
                    public void onSuccess(CustomerLineTypesEntity customerLineTypesEntity) {
                        bindFeedbackTypes(customerLineTypesEntity, showTypes);
                        bindFeedbackWays(customerLineTypesEntity, showWays);
                    }
                });
    }

    /**
     * Returns null, never an empty list, at every missing level, so callers need only one null
     * check.
     */
    @Nullable
    private List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackTypeBean> findFeedbackTypes(CustomerLineTypesEntity entity) {
        CustomerLineTypesEntity.DataBean data = entity.getData();
        if (null == data) {
            return null;
        }

        CustomerLineTypesEntity.DataBean.ResultMapBean resultMap = data.getResultMap();
        if (null == resultMap) {
            return null;
        }

        List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackTypeBean> feedbackType = resultMap.getFeedbackType();
        if (null == feedbackType || feedbackType.size() == 0) {
            return null;
        }

        return feedbackType;
    }

    @Nullable
    private List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackMethodTypeBean> findFeedbackWays(CustomerLineTypesEntity entity) {
        CustomerLineTypesEntity.DataBean data = entity.getData();
        if (null == data) {
            return null;
        }

        CustomerLineTypesEntity.DataBean.ResultMapBean resultMap = data.getResultMap();
        if (null == resultMap) {
            return null;
        }

        List<CustomerLineTypesEntity.DataBean.ResultMapBean.FeedbackMethodTypeBean> feedbackMethodType = resultMap.getFeedbackMethodType();
        if (null == feedbackMethodType || feedbackMethodType.size() == 0) {
            return null;
        }

        return feedbackMethodType;
    }

    /**
     * Read-only mode disables the three picker rows and hides llAction; the photo grid is handled
     * separately through setShowDelete and the placeholder.
     */
    private void setEditable(boolean editable) {
        tvFeedbackTime.setEnabled(editable);
        tvFeedbackType.setEnabled(editable);
        tvFeedbackWay.setEnabled(editable);
        llAction.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    /**
     * The tile is added only when the adapter exists and is always appended last, which the rest
     * of the photo code assumes.
     */
    private void addPhotoPlaceholder() {
        UploadTask task = new UploadTask();
        task.isAddPhotoObject = true;
        if (null != mAdapterPhoto) {
            mAdapterPhoto.getData().add(task);
            mAdapterPhoto.notifyDataSetChanged();
        }
    }

    /**
     * data.size() here includes the placeholder tile, so curNum + 1 equals the free slots: one
     * photo plus the tile gives 3 - 2 + 1 = 2.
     */
    private void openPhotoPicker() {
        int maxNum = 3;
        List<UploadTask> data = mAdapterPhoto.getData();
        int curNum = maxNum - data.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(curNum + 1)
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
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (null == medias || medias.size() <= 0) {
                Logger2.toast(context, "获取照片失败!");
            } else {
                List<UploadTask> dataPhotos = mAdapterPhoto.getData();
                // The trailing add tile is dropped before the new photos are appended; it is added
                // back below if room remains.
                dataPhotos.remove(dataPhotos.size() - 1);
                // remotePath starts as a date-stamped prefix ending in a slash; onSuccess replaces
                // it with the uploaded URL.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String formatDate = format.format(new Date(System.currentTimeMillis()));
                for (LocalMedia media : medias) {
                    UploadTask task = new UploadTask();
                    task.localPath = media.getCompressPath();
                    task.remotePath = formatDate + "/";
                    dataPhotos.add(task);
                    // Each picked photo starts uploading at once.
                    uploadPhoto(task);
                }
                // One existing photo plus two picked gives a size of 3, so no tile is added; with
                // only one picked, the size is 2 and the tile returns.
                if (dataPhotos.size() < 3) {
                    addPhotoPlaceholder();
                } else {
                    mAdapterPhoto.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Create mode and edit mode share this screen; the record id decides which one opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        feedbackParams = new FeedbackInfo();
        Intent intent = getIntent();
        // These extras are written by startWithIds; absent ids stay -1.
        long record = intent.getLongExtra("extra_follow_up_id", -1L);
        long customer = intent.getLongExtra("extra_customer_id", -1L);
        long contact = intent.getLongExtra("extra_contact_id", -1L);
        feedbackParams.setFeedbackId(record);
        feedbackParams.setCreateTime(customer);
        feedbackParams.setFollowUpId(contact);

        initToolbar();
        // Options are prefetched without showing a sheet; in create mode their first entries
        // become the defaults.
        loadLineTypes(false, false);

        if (isEditMode()) {
            //加载记录
            loadRecord(record);
        } else {
            loadViews(true);
        }
    }

    @OnClick(R.id.tv_feedback_time)
    public void selectTime() {
        // The picker starts from the stored time, and a tap does nothing when no time is stored.
        // All six field flags are set to true, and a tap outside the picker does not dismiss it.
        Calendar calendar = Calendar.getInstance();
        String dateTime = feedbackParams.getContent();
        if (TextUtils.isEmpty(dateTime)) {
            return;
        }
        calendar.setTime(DateUtils.parseDateTimeInDefaultLocale(dateTime));

        com.bigkoo.pickerview.TimePickerView.Builder pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(FeedbackActivity.this, (data, view) -> {
            onTimeChanged(data);
        });
        pvTime.setType(new boolean[]{true, true, true, true, true, true});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setDate(calendar);
        pvTime.setOutSideCancelable(false);
        pvTime.build().show();
    }

    @OnClick(R.id.tv_feedback_type)
    public void selectFeedbackType() {
        // If the options were never loaded, because the first fetch failed or is still pending,
        // they are fetched again and bindFeedbackTypes opens the sheet.
        if (null == typeItems || typeItems.size() == 0) {
            loadLineTypes(true, false);
            return;
        }
        ensureTypeDialog();
        typeDialog.show();
    }

    @OnClick(R.id.tv_feedback_way)
    public void selectFeedbackWay() {
        // Same retry as selectFeedbackType, for the way options.
        if (null == wayItems || wayItems.size() == 0) {
            loadLineTypes(false, true);
            return;
        }
        ensureWayDialog();
        wayDialog.show();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.tv_subtitle)
    public void edit() {
        // Switches a read-only record into editing: the subtitle hides so the tap cannot repeat,
        // the delete buttons appear, and the add tile returns when there is room.
        tvSubtitle.setVisibility(View.GONE);
        mAdapterPhoto.setShowDelete(true);
        List<UploadTask> data = mAdapterPhoto.getData();
        if (data.size() < 3) {
            addPhotoPlaceholder();
        }
        mAdapterPhoto.notifyDataSetChanged();
        setEditable(true);
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // The checks run in order and stop at the first problem; validatePhotos also writes
        // remark, so it must run before the params are built.
        if (feedbackParams.getType() == -1) {
            ToastUtil.showToast("请选择反馈类型");
            return;
        }
        if (feedbackParams.getWay() == -1) {
            ToastUtil.showToast("请选择反馈方式");
            return;
        }
        if (validatePhotos()) {
            return;
        }
        submitRecord(ApiParams.buildFeedbackParams(3, feedbackParams));
    }
}
