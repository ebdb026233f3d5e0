/*
 * Collects a customer's staff-size value, a remark and one photo, uploads the photo to OSS, then
 * either POSTs the data to the server or hands it back to the caller through EventBus. The mode
 * depends on how the screen was started: a positive customer id means server submit, otherwise an
 * ImageMarkInfo is filled and posted. The grid adapter's UploadTask list is the shared state: a
 * placeholder item opens the picker, onActivityResult swaps it for a real task and starts its
 * upload, and the upload callbacks write progress and the remote path back into that task.
 * submitForm later reads the remote path from the list, while the uploadTasks map keeps each
 * running OSS call so that a delete or onDestroy can cancel it.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.entity.event.PlainRecord;
import cn.renvorix.crmbutler.entity.trace.ImageMarkInfo;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.adapter.LoadProgressGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter calls onPhotoAction on this class for retry, delete, add and preview taps on grid
 * items.
 */
public class ModifyCustomerScaleActivity extends BaseActivity implements LoadProgressGridViewAdapter.OnPhotoActionListener {
    @BindView(R.id.et_add_edit_customer_customerScale)
    EditText etAddEditCustomerCustomerScale;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photoGidview;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Stays 0 when started through startWithTrace, because of the getLongExtra default; only a
     * value above 0 selects the server-submit path in submitForm.
     */
    private long customerId;
    /**
     * May be null. In local mode it pre-fills the form and is then updated and posted back.
     */
    private ImageMarkInfo customerTrace;
    // 图片适配器
    private LoadProgressGridViewAdapter adapter;
    /**
     * Maps each UploadTask to its running OSS call. Entries are removed by the success and error
     * callbacks or on delete, and any left are cancelled in onDestroy. The map is created in
     * initPhotoGrid, so it must run before any upload starts.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;

    /**
     * Opens the screen in server-submit mode for an existing customer.
     */
    public static void startWithCustomerId(Context context, long customerId) {
        Intent intent = new Intent(context, ModifyCustomerScaleActivity.class);
        intent.putExtra("customer_id", customerId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Opens the screen in local mode. The trace is read back with getSerializableExtra in
     * onCreate.
     */
    public static void startWithTrace(Context context, ImageMarkInfo customerTrace) {
        Intent intent = new Intent(context, ModifyCustomerScaleActivity.class);
        intent.putExtra("customer_enty", customerTrace);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_customerscale_activity);
        ButterKnife.bind(this);
        customerId = getIntent().getLongExtra("customer_id", 0);
        customerTrace = (ImageMarkInfo) getIntent().getSerializableExtra("customer_enty");
        // Runs after bind and after both extras are read, because it fills the bound views and
        // branches on customerId and customerTrace.
        initPhotoGrid();
    }

    /**
     * Starts an OSS upload for one task and keeps the returned handle. Each callback moves its
     * work onto the UI thread with runOnUiThread before it changes the task fields and refreshes
     * the adapter.
     */
    private void uploadPhoto(final UploadTask uploadTask) {

        OSSAsyncTask task = OssUploader.getInstance().uploadCrmAttachment(uploadTask, new FileTransferCallback() {
            @Override
            public void onProgress(final long transferred, final long total, final UploadTask item) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whole-number percentage, for example transferred 512 of total 2048 gives
                        // 51200 / 2048 = 25.
                        int value = (int) (transferred * 100 / total);
                        item.isLoading = true;
                        item.progress = value;
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(Exception e, final UploadTask task) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传失败");
                        task.isLoading = false;
                        task.isFaile = true;
                        adapter.notifyDataSetChanged();
                        // The finished call no longer needs cancelling. A retry through
                        // onPhotoAction type 1 starts a new upload and stores a new handle.
                        uploadTasks.remove(task);
                    }
                });
            }

            @Override
            public void onSuccess(final String remotePath, final UploadTask task) {
                ModifyCustomerScaleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传成功");
                        // netPath is the field submitForm checks to count a photo as uploaded.
                        // remotePath, which held the folder prefix, is replaced by the returned
                        // path.
                        task.remotePath = task.netPath = remotePath;
                        task.progress = 100;
                        task.isLoading = false;
                        task.isFaile = false;
                        adapter.notifyDataSetChanged();
                        uploadTasks.remove(task);
                    }
                });
            }
        });
        uploadTasks.put(uploadTask, task);
    }

    /**
     * Sends the staff-size text in the customerName parameter and customerId as dealId. On success
     * it posts a PlainRecord event for any subscribers and closes the screen. On failure the
     * screen stays open with the entered data, so the user can submit again.
     */
    private void submitModification(String urls, Long dealId, String customerName, String markText) {

        showLoadingDialog("正在提交数据请稍等", true);
        sendRequestWithBaseUrl(Method.POST,
                "/mobile/customer/base/modifyCustomerEmployeesNumber",
                ApiParams.buildAttachmentRemarkParams(urls, dealId, customerName, markText), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        EventBus.getDefault().post(new PlainRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(error);
                    }
                });
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds the "add photo" tile, an UploadTask flagged isAddPhotoObject, as the last item.
     * onActivityResult later removes the last item on this assumption.
     */
    private void addPhotoPlaceholder() {
        UploadTask uploadTask = new UploadTask();
        uploadTask.isAddPhotoObject = true;
        if (adapter != null) {
            adapter.getData().add(uploadTask);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * In local mode with a trace, it pre-fills both fields and shows the existing image as an
     * already-uploaded task (netPath set, no local file), with no add tile. That fills the
     * one-photo slot. In every other case the grid starts with just the add tile.
     */
    private void initPhotoGrid() {
        uploadTasks = new HashMap<>();
        adapter = new LoadProgressGridViewAdapter(context, this);
        photoGidview.setAdapter(adapter);

        if (customerId <= 0 && customerTrace != null) {
            if (customerTrace != null) {
                etAddEditCustomerCustomerScale.setText(customerTrace.getNum());
                etOther.setText(customerTrace.getMarkContent());
                UploadTask uploadTask = new UploadTask();
                uploadTask.netPath =customerTrace.getImagePath();
                adapter.getData().add(uploadTask);
                adapter.notifyDataSetChanged();
                return;
            }
        } else {
            addPhotoPlaceholder();
        }
    }

    /**
     * Validates in this order: staff size, then remark, then photo. Each failure shows a toast and
     * stops the submit.
     */
    private void submitForm() {
        List<UploadTask> photos = adapter.getData();
        String customerScale = etAddEditCustomerCustomerScale.getText().toString().trim();
        if (TextUtils.isEmpty(customerScale)) {
            ToastUtil.showToast("人员规模不能为空");
            return;
        }
        String mark = etOther.getText().toString().trim();
        if (TextUtils.isEmpty(mark)) {
            ToastUtil.showToast("附件备注不能为空");
            return;
        }
        String imageNet = null;
        if (photos != null && photos.size() > 0) {
            // Keeps the last item that has a netPath. Uploads still running or failed have none,
            // and neither does the add tile, so only finished uploads count.
            for (UploadTask photo : photos) {
                //判断有没上传成功
                if (!TextUtils.isEmpty(photo.netPath)) {
                    imageNet = photo.netPath;
                }
            }
        }
        if (TextUtils.isEmpty(imageNet)) {
            ToastUtil.showToast("请添加照片");
        } else {
            // With customerId above 0 the data goes to the server. Otherwise no request is made:
            // the trace is created if needed, filled, posted through EventBus for the calling
            // screen, and the screen closes.
            if (customerId > 0) {
                submitModification(imageNet, customerId, customerScale, mark);
            } else {
                if (customerTrace == null) {
                    customerTrace = new ImageMarkInfo();
                }
                customerTrace.setImagePath(imageNet);
                customerTrace.setMarkContent(mark);
                customerTrace.setNum(customerScale);
                EventBus.getDefault().post(customerTrace);
                finish();
            }
        }

    }


    /**
     * Request code CHOOSE_REQUEST must match the check in onActivityResult. At most one image can be picked.
     */
    private void openPictureSelector() {
        // Compression is on because onActivityResult uploads the file from getCompressPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(
                        PictureConfig.SINGLE)
                // 是否可预览图片
                .previewImage(true)
                // 是否可以拍照
                .isCamera(true)
                // 动画效果
                .isZoomAnim(true)
                // 是否裁剪
                .enableCrop(false)
                // 是否压缩
                .compress(true)
                // 裁剪比例
                .withAspectRatio(1, 1)
                // 是否圆形裁剪
                .circleDimmedLayer(false)
                // 是否拖动裁剪框(固定)
                .freeStyleCropEnabled(true)
                // 是否显示单独矩形框
                .showCropFrame(true)
                // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .isDragFrame(false)
                // 结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPhotoAction(UploadTask uploadTask, int type, int position) {
        // The grid positions are not used; items are found by object, because the list is changed
        // in place.
        if (adapter != null) {
            List<UploadTask> data = adapter.getData();
            if (type == 1) {//重试
                uploadPhoto(uploadTask);
            } else if (type == 2) {//删除
                data.remove(uploadTask);
                // Cancels an upload still in progress for the deleted item. The map entry is only
                // removed when a handle is present.
                if (uploadTasks.containsKey(uploadTask)) {
                    OSSAsyncTask ossAsyncTask = uploadTasks.get(uploadTask);
                    if (ossAsyncTask != null) {
                        ossAsyncTask.cancel();
                        uploadTasks.remove(uploadTask);
                    }
                }
                // Restores the add tile when the list is empty or no longer ends with it. For
                // example, deleting the only photo leaves an empty list, so the tile comes back.
                // If the tile is still last, a refresh is enough.
                if (data.size() == 0 || !data.get(data.size() - 1).isAddPhotoObject) {
                    addPhotoPlaceholder();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (type == 3) {//添加
                // The add tile counts in data.size(), hence the minus one. With only the tile,
                // size 1 gives 1 - 0 = 1 free slot; with a photo and the tile, size 2 gives 0 and
                // a toast.
                int canSelect = 1 - (data.size() - 1);
                if (canSelect <= 0) {
                    ToastUtil.showToast("最多可以添加1张照片");
                    return;
                }
                openPictureSelector();
            } else if (type == 4) {//预览
                //预览
                int targetPosition = 0;
                // Collects every uploaded path and finds the tapped photo's index among them by
                // comparing netPath strings, so the preview opens on that image.
                ArrayList<String> images = new ArrayList<>();
                for (UploadTask i : data) {
                    if (!TextUtils.isEmpty(i.netPath)) {
                        images.add(i.netPath);
                        if (uploadTask.netPath.equals(i.netPath)) {
                            targetPosition = images.size() - 1;
                        }
                    }
                }
                if (images.size() > 0) {
                    PreViewActivity.start(context, images, targetPosition);
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled; cancelled picks leave the
        // grid unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    List<UploadTask> tasks = adapter.getData();
                    // Drops the add tile, which was the last item when the picker was opened from
                    // it.
                    tasks.remove(tasks.size() - 1);
                    for (LocalMedia media : selectList) {
                        UploadTask task = new UploadTask();
                        task.localPath = media.getCompressPath();
                        // Folder prefix for the upload; onSuccess overwrites it with the full
                        // remote path.
                        task.remotePath = "crm/customer/";
                        tasks.add(task);
                        uploadPhoto(task);
                    }
                    // After a pick the list holds at least the new photo, so the grid ends with
                    // that photo and no add tile, which keeps the one-photo limit. Deleting the
                    // photo brings the tile back through onPhotoAction.
                    if (tasks.size() < 1) {
                        addPhotoPlaceholder();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Logger2.toast(context, "获取照片失败!");
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //暴力清除图片缓存
        try {
            // Removes the picker's cached and compressed files. Any exception is ignored, so
            // cleanup still goes on to the uploads.
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }
        if (uploadTasks != null) {
            // Cancels any upload that has not completed when the screen is destroyed.
            for (OSSAsyncTask task : uploadTasks.values()) {
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
            uploadTasks.clear();
        }
    }

    /**
     * The submit button only forwards to submitForm, which does the validation.
     */
    @OnClick(R.id.submit)
    public void toSubmit() {
        submitForm();
    }
}
