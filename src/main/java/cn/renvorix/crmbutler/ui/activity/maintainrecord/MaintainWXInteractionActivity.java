/*
 * Screen for editing one maintenance-record entry, which needs at least one and at most five
 * photos plus a required description, and which publishes the edited MaintainOptionDetail on
 * EventBus. Photos live in photoPaths, a mix of remote URLs and local file paths that ends with
 * the "emptypath" placeholder standing for the add tile in the grid. MediaPathPosition events
 * either open the picker dialog (placeholder) or remove a photo, and picker results come back
 * through onActivityResult. Saving validates input, then posts the entity at once when no local
 * photo is pending, or uploads local files through OssUploader and posts from
 * PhotoUploadFinishTask when URLs return. Cancelling asks for confirmation and posts the entity
 * flagged as deleted.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.event.MediaPathPosition;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.AddMainPhotoAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainWXInteractionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;

    /**
     * Grid adapter fed from photoPaths; setData is called again after the list changes so the grid
     * reflects new entries.
     */
    private AddMainPhotoAdapter photoAdapter;
    /**
     * Entity read from the intent and edited in place; its image list holds only remote URLs that
     * are still kept, and the same object is posted on save or delete.
     */
    MaintainOptionDetail maintainEntity;
    /**
     * Photo count is always size() - 1 because the trailing "emptypath" placeholder is counted
     * too, e.g. two photos give size 3.
     */
    private ArrayList<String> photoPaths;

    /**
     * Packs the three entities as serializable extras under the keys read back in onCreate; only
     * the detail entity is used after that.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean serviceEntity
            , MaintainOptionEntity.OptionsEntity optionEntity, MaintainOptionDetail maintainEntity) {
        Intent intent = new Intent(context, MaintainWXInteractionActivity.class);
        intent.putExtra("intent_option_enty", serviceEntity);
        intent.putExtra("intent_option_select_enty", optionEntity);
        intent.putExtra("intent_option_main_enty", maintainEntity);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_wx_interaction_activity);
        ButterKnife.bind(this);

        // Registered before any photo event can arrive; onDestroy unregisters it so a finished
        // activity stops receiving MediaPathPosition events.
        EventBus.getDefault().register(this);

        MaintainOptionEntity.DataBean serviceEntity = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity optionEntity = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");

        // Assumed non-null: the next line dereferences it without a check.
        maintainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        photoPaths = new ArrayList<>();
        // addAll copies the URLs into a separate list, so removing from photoPaths leaves the
        // entity's image list untouched until removeRemoteUrl edits it.
        if (maintainEntity.getImageList() != null && maintainEntity.getImageList().size() > 0) {
            photoPaths.addAll(maintainEntity.getImageList());
        }
        // Placeholder goes last so the add tile sits after all photos.
        photoPaths.add("emptypath");
        photoAdapter = new AddMainPhotoAdapter(MaintainWXInteractionActivity.this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);

        fillDescription();
    }

    /**
     * Also bound to the title bar back button. Any exception from hideKeyboard is swallowed
     * so leaving the screen is never blocked.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code that both picker buttons in showPhotoPickerDialog pass to forResult.
        if (resultCode == RESULT_OK
                && requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
            // With compress(true) the selected items carry a compressed copy, and getCompressPath
            // is what gets stored.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                addSelectedPhotos(selectList);
            } else {
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    /**
     * 增加已经选择的图片
     */
    private void addSelectedPhotos(List<LocalMedia> selectList) {
        // The placeholder is taken out first and re-added after the loop so that it stays the last
        // entry, e.g. [a, emptypath] plus b gives [a, b, emptypath].
        photoPaths.remove("emptypath");
        for (int i = 0; i < selectList.size(); i++) {
            photoPaths.add(selectList.get(i).getCompressPath());
        }
        photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }

    /**
     * 删除图片，点击占位项时弹出添加图片对话框
     *
     * @param mediaPathPosition 图片路径事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathPosition mediaPathPosition) {
        // Events with no path are ignored; the placeholder path means the add tile was tapped.
        if (mediaPathPosition == null || TextUtils.isEmpty(mediaPathPosition.path)) {
            return;
        }
        if ("emptypath".equals(mediaPathPosition.path)) {
            showPhotoPickerDialog();
        } else {
            // Removes the first equal entry only, so a duplicate path would leave one copy behind.
            photoPaths.remove(mediaPathPosition.path);
            //删除网络url
            removeRemoteUrl(mediaPathPosition.path);
            // Restores the add tile only when it is missing and fewer than five entries remain.
            if (photoPaths.size() < 5 && !photoPaths.contains("emptypath")) {
                photoPaths.add("emptypath");
            }
        }
    }

    /**
     * 除掉已经删除的远程图片
     */
    private void removeRemoteUrl(String path) {
        // Local paths never appear in the entity's image list, so only strings containing "http"
        // are looked up there.
        if (!path.contains("http")) {
            return;
        }
        if (maintainEntity.getImageList() != null && maintainEntity.getImageList().size() > 0) {
            for (String url : maintainEntity.getImageList()) {
                if (path.equals(url)) {
                    maintainEntity.getImageList().remove(url);
                    // Leaving the for-each loop right after the remove avoids continuing iteration
                    // over a list just modified, which ArrayList rejects with
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * Cancel does not just close the screen; it goes through the delete confirmation, which posts
     * the entity marked deleted.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle() {
        confirmDelete();
    }


    /**
     * 弹出删除确认框
     */
    private void confirmDelete() {
        showDeleteDialog();
    }

    /**
     * 回填详细说明
     */
    private void fillDescription() {
        if (maintainEntity != null) {
            etAddMaintainCostomerProblemOther.setText(maintainEntity.getOtherDetaiContent());
        }
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }

    /**
     * 提交数据，如果有照片上传先上传照片
     */
    private void submit() {
        // Trimmed so a description made only of spaces counts as empty.
        String otherContent = etAddMaintainCostomerProblemOther.getText().toString().trim();
        // A size of 1 means only the placeholder is present, i.e. no photo has been added.
        if (photoPaths == null || photoPaths.size() - 1 <= 0) {
            ToastUtil.showToast("请上传图片!");
            return;
        }
        if (TextUtils.isEmpty(otherContent)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        // Clears any earlier delete flag so a saved entry is not treated as removed by the
        // receiver.
        maintainEntity.setDelete(false);
        maintainEntity.setOtherDetaiContent(otherContent);

        //没有待上传的本地照片直接回传
        if (noPendingUploads()) {
            // Every photo is already a remote URL here, and the entity's image list already lacks
            // the ones removed in this screen, so it can be posted unchanged.
            EventBus.getDefault().post(maintainEntity);
            finish();
            return;
        }

        uploadPendingPhotos();
    }

    /**
     * 是否没有需要上传的本地图片
     */
    private boolean noPendingUploads() {
        // Counts local photos, i.e. entries that are neither a remote URL nor the placeholder;
        // zero means nothing needs uploading.
        int remoteCount = 0;
        for (String path : photoPaths) {
            if (!path.contains("http") && !"emptypath".equals(path)) {
                remoteCount++;
            }
        }
        return remoteCount <= 0;
    }

    /**
     * 图片上传
     */
    private void uploadPendingPhotos() {
        // The loading dialog is dismissed by PhotoUploadCallback on error or by
        // PhotoUploadFinishTask on success.
        showLoadingDialog("正在上传图片", false);
        if (photoPaths != null && photoPaths.size() - 1 > 0) {
            List<String> files = new ArrayList<>();//只上传本地图片，过滤掉占位项和远程图片
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i)) && !photoPaths.get(i).contains("http")) {
                    files.add(photoPaths.get(i));
                }
            }
            // The same files list is handed to the callback, which later clears and refills it
            // with the final URL list.
            OssUploader.getInstance().uploadFiles(files, "crm/saleRecordFile/", new PhotoUploadCallback(this, files));
        }
    }

    /**
     * 删除界面显示
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(MaintainWXInteractionActivity.this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(MaintainWXInteractionActivity.this);

        View contentView = inflater.inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customer_tx = (TextView) contentView.findViewById(R.id.customer_tx);
        customer_tx.setText("确定删除该信息？");
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Dialog width is two thirds of the display width, e.g. 1080 px gives 720 px.
        layoutParams.width = manager.getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // Posts the same entity with the delete flag set, then closes the screen without
                // saving text or photos.
                maintainEntity.setDelete(true);
                EventBus.getDefault().post(maintainEntity);
                finish();
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }


    public void showPhotoPickerDialog() {
        // Blocks the dialog once five photos exist (size 6 with the placeholder).
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.addphoto_dailog_layout, null);
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.camera_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // Checked again after the dialog closes, before launching the camera for a single
                // shot.
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                    return;
                }
                PictureSelector.create(MaintainWXInteractionActivity.this)
                        .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)// 裁剪比例 注意 aspect_ratio_x / aspect_ratio_y
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .scaleEnabled(true)// 裁剪时是否可以缩放图片
                        .rotateEnabled(false)// 裁剪时是否可以旋转图片
                        .isDragFrame(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        contentView.findViewById(R.id.local_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                    return;
                }
                // The gallery allows only the remaining slots, 5 - size + 1, e.g. two photos (size
                // 3) allow three more.
                PictureSelector.create(MaintainWXInteractionActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(5 - photoPaths.size() + 1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)// 裁剪比例 注意 aspect_ratio_x / aspect_ratio_y
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .scaleEnabled(true)// 裁剪时是否可以缩放图片
                        .rotateEnabled(false)// 裁剪时是否可以旋转图片
                        .isDragFrame(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 实际更新图片
     */
    static class PhotoUploadFinishTask implements Runnable {

        /**
         * Holds the callback to reach both its activity and its photos list, which is reused for
         * the result.
         */
        private PhotoUploadCallback callback;
        /**
         * URLs returned by the upload, in the order the uploader supplies them.
         */
        private List photos;

        public PhotoUploadFinishTask(PhotoUploadCallback callback, List photos) {
            this.callback = callback;
            this.photos = photos;
        }

        @Override
        public void run() {
            // Clears the list that held the local paths sent for upload and reuses it for the
            // final URLs.
            callback.photos.clear();
            if (photos != null && photos.size() > 0) {
                callback.photos.addAll(photos);
                // New upload URLs come first, followed by the remote URLs the entry already had
                // and that were not removed.
                if (callback.activity.maintainEntity.getImageList() != null) {
                    callback.photos.addAll(callback.activity.maintainEntity.getImageList());
                }
                // The entity's image list is replaced by the combined list and then published
                // before the screen closes.
                callback.activity.maintainEntity.setImageList(callback.photos);
                EventBus.getDefault().post(callback.activity.maintainEntity);
                callback.activity.finish();
            } else {
                ToastUtil.showToast("图片上传失败请重试");
            }

            // Runs on both branches, so the loading dialog never stays open after a result.
            callback.activity.dismissLoadingDialog();
        }
    }


    /**
     * 图片上传回调
     */
    static class PhotoUploadCallback implements ListCallback {

        /**
         * Strong reference to the activity for the duration of the upload, used to reach its
         * entity and UI.
         */
        private MaintainWXInteractionActivity activity;
        private List photos;

        PhotoUploadCallback(MaintainWXInteractionActivity activity, List photos) {
            this.activity = activity;
            this.photos = photos;
        }

        @Override
        public void onError(Exception oe) {
            // The dialog and toast are UI work, so they are posted through runOnUiThread, which
            // runs at once if already on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissLoadingDialog();
                    ToastUtil.showToast("图片上传失败请重试");
                }
            });
        }

        @Override
        public void onSuccess(List<String> lst) {
            // An empty or null list is treated by PhotoUploadFinishTask as a failed upload.
            activity.runOnUiThread(new PhotoUploadFinishTask(this, lst));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
