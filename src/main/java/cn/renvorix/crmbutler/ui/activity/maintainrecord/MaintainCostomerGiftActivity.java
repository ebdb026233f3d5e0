/*
 * Edits the gift-giving part of a maintenance record that arrives in the Intent, then hands the
 * record back to the caller through EventBus. The problem-type and gift-type fields open
 * MaintainChooseListActivity. The chosen options return as OptionListHolder events, which are
 * merged into the record's children and shown as comma-joined text. A photo grid shares photoPaths
 * with AddMainPhotoAdapter, whose last entry is the "emptypath" add tile. Saving validates the
 * inputs and either posts the record and finishes, or first uploads local photos through
 * OssUploader with an UploadCallback. Cancelling posts the same record with its delete flag set.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Activity;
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
import cn.renvorix.crmbutler.entity.event.MediaPathPosition;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.AddMainPhotoAdapter;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;
import cn.renvorix.library.ui.view.UnScrollGridView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainCostomerGiftActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.et_add_maintain_problem_type)
    EditText etAddMaintainProblemType;
    @BindView(R.id.et_add_maintain_gift_type)
    EditText etAddMaintainGiftType;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    /**
     * Holds remote URLs (containing "http") and local file paths, always followed by one
     * "emptypath" entry. Because of that entry, size() - 1 is the real photo count used in every
     * limit check.
     */
    private ArrayList<String> photoPaths;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    private AddMainPhotoAdapter photoAdapter;
    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.et_add_maintain_consumption)
    EditText etAddMaintainConsumption;

    /**
     * 选项列表
     */
    private MaintainOptionEntity.DataBean optionData;

    /**
     * 拜访记录的选项值
     */
    MaintainOptionDetail maintainRecord;

    /**
     * 启动该activity
     */
    public static void launch(Context context, MaintainOptionEntity.DataBean optionData, MaintainOptionEntity.OptionsEntity optionEntity, MaintainOptionDetail maintainRecord) {
        // The three extra keys must match the ones onCreate reads back with getSerializableExtra,
        // so each object passed here has to be Serializable.
        Intent intent = new Intent(context, MaintainCostomerGiftActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_enty", optionEntity);
        intent.putExtra("intent_option_main_enty", maintainRecord);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_givegift_activity);
        ButterKnife.bind(this);
        // Registered before anything else can post, so OptionListHolder and MediaPathPosition
        // events are received while this screen is alive.
        EventBus.getDefault().register(this);
        this.optionData = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity optionEntity = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        maintainRecord = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        photoPaths = new ArrayList<>();
        // Existing image URLs from the record are seeded first, so they count toward the
        // five-photo limit and are treated as already uploaded.
        if (maintainRecord.getImageList() != null && maintainRecord.getImageList().size() > 0) {
            photoPaths.addAll(maintainRecord.getImageList());
        }
        // The placeholder must stay the last element, because addSelectedPhotos removes it and
        // appends it again after new photos.
        photoPaths.add("emptypath");
        photoAdapter = new AddMainPhotoAdapter(this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);
        loadRecord();

    }

    /**
     * 回显已填写的内容
     */
    private void loadRecord() {
        // Restores the amount, the description and both option fields from the record passed in,
        // so re-editing shows the earlier input.
        if (maintainRecord == null) {
            return;
        }
        etAddMaintainConsumption.setText(maintainRecord.getConsumptionMoney());
        etAddMaintainCostomerProblemOther.setText(maintainRecord.getOtherDetaiContent());
        if (maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
            for (MaintainOptionEntity.OptionsEntity parent : maintainRecord.getChildren()) {
                // The record's children are grouped by dicKey, and the enum value is narrowed with
                // shortValue before it is compared with the key.
                if (parent.getDicKey() == CustomerEnums.DicKey.SERVICEFOUR.getValue().shortValue()) {//问题类型
                    fillSelectedText(parent.getChildren(), etAddMaintainProblemType);
                } else if (parent.getDicKey() == CustomerEnums.DicKey.SERVICEFIVE.getValue().shortValue()) {//礼品类型
                    fillSelectedText(parent.getChildren(), etAddMaintainGiftType);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder holder) {
        if (holder != null) {
            // The selection is stored in the record before the text is refreshed, so reopening the
            // list and saving both use the latest choice.
            updateOptionChildren(holder.getType(), holder.getList());
            if (holder.getType() == CustomerEnums.DicKey.SERVICEFOUR.getValue().shortValue()) {//问题类型
                fillSelectedText(holder.getList(), etAddMaintainProblemType);
            } else if (holder.getType() == CustomerEnums.DicKey.SERVICEFIVE.getValue().shortValue()) {//礼品类型

                fillSelectedText(holder.getList(), etAddMaintainGiftType);
            }
        }
    }

    /**
     * 填充转换好的选中项
     */
    private void fillSelectedText(List<MaintainOptionEntity.OptionsEntity> list, EditText tx) {
        // A null or empty list leaves the field unchanged, while a non-empty list with nothing
        // checked clears the field to an empty string.
        if (list == null || list.size() == 0) {
            return;
        }
        StringBuffer value = new StringBuffer();
        for (MaintainOptionEntity.OptionsEntity entity : list) {
            if (entity.isChecked()) {
                // A checked "other" option with extra text is written as "value-text", and every
                // other checked option is written as its value alone.
                if (getString(R.string.maintain_record_add_other).equals(entity.getDicValue()) && !TextUtils.isEmpty(entity.getOtherContent())) {
                    value.append(entity.getDicValue());
                    value.append("-");
                    value.append(entity.getOtherContent());
                } else {
                    value.append(entity.getDicValue());
                }
                // A comma is appended after each checked item and only the trailing one is removed
                // later, so "A,B," becomes "A,B".
                value.append(",");
            }
        }

        tx.setText(trimTrailingComma(value.toString()));
    }

    /**
     * 打开列表选择页
     */
    private void openChooseList(int dickey) {
        // Passes the children already stored under this dicKey to the choose list, or null when
        // the record has none for that key.
        boolean flag = false;
        if (maintainRecord != null && maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
            for (MaintainOptionEntity.OptionsEntity parent : maintainRecord.getChildren()) {
                if (parent.getDicKey() == dickey) {
                    flag = true;
                    //选项列表
                    MaintainChooseListActivity.start(context, optionData, dickey, parent.getChildren());
                    break;
                }
            }
            if (flag) {
                return;
            }
        }

        //选项列表
        MaintainChooseListActivity.start(context, optionData, dickey, null);
    }


    /**
     * 更新对应类型的选项
     */
    private void updateOptionChildren(int dicKey, List<MaintainOptionEntity.OptionsEntity> children) {
        // Replaces the children of the parent with the matching dicKey. If no parent matches, a
        // new one is added, and if the record has no children at all, a new single-element list is
        // created.
        if (maintainRecord != null && maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
            boolean flag = false;
            for (MaintainOptionEntity.OptionsEntity parent : maintainRecord.getChildren()) {
                if (parent.getDicKey() == dicKey) {
                    parent.setChildren(children);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                MaintainOptionEntity.OptionsEntity addParent = new MaintainOptionEntity.OptionsEntity();
                addParent.setDicKey(dicKey);
                addParent.setChildren(children);
                maintainRecord.getChildren().add(addParent);
            }

        } else {
            MaintainOptionEntity.OptionsEntity addParent = new MaintainOptionEntity.OptionsEntity();
            addParent.setDicKey(dicKey);
            addParent.setChildren(children);
            List<MaintainOptionEntity.OptionsEntity> childrens = new ArrayList<>();
            childrens.add(addParent);
            maintainRecord.setChildren(childrens);
        }
    }

    @OnClick(R.id.cacle_tx)
    public void cancle() {
        // Does not close directly; the confirm button in showConfirmDialog posts the record with
        // the delete flag and finishes.
        confirmDelete();
    }


    private void confirmDelete() {
        showConfirmDialog();
    }

    @Override
    @OnClick(R.id.backbtn)
    public void onBackPressed() {
        // Any exception from dismissing the loading dialog is swallowed, so the back action always
        // reaches super.onBackPressed.
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    /**
     * 点击照片：添加或删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathPosition photoPath) {
        // Tapping the placeholder opens the picker, and tapping any other path removes that photo.
        if (photoPath == null || TextUtils.isEmpty(photoPath.path)) {
            return;
        }
        if ("emptypath".equals(photoPath.path)) {
            showPhotoPickerDialog();
        } else {
            // List.remove(Object) removes only the first entry equal to the path.
            photoPaths.remove(photoPath.path);
            removeUploadedPhoto(photoPath.path);
            // Restores the add tile when removal drops the list below five entries and the
            // placeholder is missing.
            if (photoPaths.size() < 5 && !photoPaths.contains("emptypath")) {
                photoPaths.add("emptypath");
            }
        }
    }

    /**
     * 删除图片
     */
    private void removeUploadedPhoto(String photoPath) {
        // Only remote URLs can be in the record's image list, so local paths need no cleanup
        // there.
        if (!photoPath.contains("http")) {
            return;
        }
        if (maintainRecord.getImageList() == null || maintainRecord.getImageList().size() <= 0) {
            return;
        }
        Iterator<String> iterator = maintainRecord.getImageList().iterator();
        while (iterator.hasNext()) {
            if (photoPath.equals(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public void showPhotoPickerDialog() {
        // Example: five photos plus the placeholder gives size 6, and 6 - 1 >= 5 blocks the
        // dialog.
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.addphoto_dailog_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The dialog content is stretched to the full screen width and anchored at the bottom.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        // The view with id cancle only dismisses the dialog.
        View camare = contentView.findViewById(R.id.cancle);
        camare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View local = contentView.findViewById(R.id.camera_photo_tx);
        // The view with id camera_photo_tx opens the camera for a single compressed image.
        local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The limit is checked again because photos can change while the dialog is open.
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                } else {
                    PictureSelector.create(MaintainCostomerGiftActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .withAspectRatio(1, 1)// 裁剪比例
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩格 圆形裁剪时建议设为false
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .rotateEnabled(false)// 裁剪是否可旋转图片
                            .isDragFrame(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            }
        });

        View camare_photo = contentView.findViewById(R.id.local_photo_tx);
        // The view with id local_photo_tx opens the gallery in multiple-selection mode.
        camare_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (photoPaths.size() - 1 >= 5) {
                    ToastUtil.showToast("最多选择5张图片");
                } else {
                    PictureSelector.create(MaintainCostomerGiftActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(5 - photoPaths.size() + 1)
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 开启图片选择预览转场动画(默认打开)
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .withAspectRatio(1, 1)// 裁剪比例
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩格 圆形裁剪时建议设为false
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .rotateEnabled(false)// 裁剪是否可旋转图片
                            .isDragFrame(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code used by both the camera and the gallery calls above.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A successful result with no media only shows a failure toast.
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            if (resultList != null && resultList.size() > 0) {
                addSelectedPhotos(resultList);
            } else {
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    private void addSelectedPhotos(List<LocalMedia> resultList) {
        // The placeholder is taken out first so the new paths go before it. It is then appended
        // again to stay last.
        photoPaths.remove("emptypath");

        for (int i = 0; i < resultList.size(); i++) {
            // Uses the compressed file path, which matches the compress(true) setting on both
            // picker calls.
            photoPaths.add(resultList.get(i).getCompressPath());
        }
        photoPaths.add("emptypath");
        // The shared list is passed again so the grid redraws with the new photos.
        photoAdapter.setData(photoPaths);
    }

    /**
     * 保存
     */
    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }

    /**
     * 选择礼品类型
     */
    @OnClick(R.id.et_add_maintain_gift_type)
    public void toGiftType() {
        openChooseList(CustomerEnums.DicKey.SERVICEFIVE.getValue().shortValue());
    }

    /**
     * 选择赠送原因
     */
    @OnClick(R.id.et_add_maintain_problem_type)
    public void toProblemType() {
        openChooseList(CustomerEnums.DicKey.SERVICEFOUR.getValue().shortValue());
    }

    private void submit() {
        // Checks run in order: reason, gift type, description, then amount. The first empty or
        // invalid field shows a toast and stops the save.
        String otherContent = etAddMaintainCostomerProblemOther.getText().toString().trim();//详细说明
        String etAddMaintainConsumptionstr = etAddMaintainConsumption.getText().toString().trim();//金额
        String problem = etAddMaintainProblemType.getText().toString().trim();//赠送原因
        String gift = etAddMaintainGiftType.getText().toString().trim();//礼物类型

        if (TextUtils.isEmpty(problem)) {
            ToastUtil.showToast("赠送原因不能为空");
            return;
        }

        if (TextUtils.isEmpty(gift)) {
            ToastUtil.showToast("礼物类型不能为空");
            return;
        }

        if (TextUtils.isEmpty(otherContent)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }

        // The amount may be left empty, because isInvalidAmount returns false for empty input.
        if (isInvalidAmount(etAddMaintainConsumptionstr)) {
            ToastUtil.showToast("金额最多保留两位小数");
            return;
        }

        maintainRecord.setConsumptionMoney(etAddMaintainConsumptionstr);

        // Clears any delete flag, so a receiver can tell a save apart from the delete posted by
        // showConfirmDialog.
        maintainRecord.setDelete(false);
        maintainRecord.setOtherDetaiContent(otherContent);

        // Posts and finishes only when no local paths remain. Otherwise the upload runs, and
        // UploadCallback takes over after it completes.
        if (allPhotosUploaded()) {
            EventBus.getDefault().post(maintainRecord);
            finish();
        } else {
            //先上传本地图片
            uploadPhotos();
        }
    }


    /**
     * 最多保留两位小数
     */
    private boolean isInvalidAmount(String input) {
        // Rejects input that has a point followed by zero digits or by more than two digits after
        // the last point.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        boolean invalid = false;
        if (input.contains(".")) {
            int pointIndex = input.lastIndexOf(".");
            // Example: for "12.345" the length is 6 and the point is at index 2, so 6 - 1 - 2 = 3
            // digits, which is invalid. "12." gives 0 digits, which is also invalid, and "12.5"
            // gives 1, which is valid.
            if ((input.length() - 1 - pointIndex) < 1 || (input.length() - 1 - pointIndex) > 2) {
                invalid = true;
            }
        }
        return invalid;
    }


    /**
     * 去掉最后一位逗号
     */
    private String trimTrailingComma(String input) {
        // Removes only one trailing comma, and input without a comma is returned unchanged.
        if (input.contains(",") && input.endsWith(",")) {
            return input.substring(0, (input.length() - 1));
        }
        return input;
    }

    /**
     * 是否所有图片都上传
     */
    private boolean allPhotosUploaded() {
        int waitSize = 0;
        for (String uPath : photoPaths) {
            // Any entry without "http" that is not the placeholder counts as a local photo still
            // waiting for upload.
            if (!uPath.contains("http") && !"emptypath".equals(uPath)) {
                waitSize++;
            }
        }
        return waitSize > 0 ? false : true;
    }

    /**
     * 显示确认框
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);

        TextView txtView = (TextView) contentView.findViewById(R.id.customer_tx);
        txtView.setText("确定删除该信息？");

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The dialog is two thirds of the display width. Example: a 1080-pixel screen gives 720.
        layoutParams.width = wm.getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        View confim = contentView.findViewById(R.id.bt_ok);
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The record is sent back with its delete flag set, and the activity closes.
                maintainRecord.setDelete(true);
                EventBus.getDefault().post(maintainRecord);
                finish();
            }
        });
        View cle = contentView.findViewById(R.id.bt_cancel);
        cle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 上传图片
     */
    private void uploadPhotos() {
        // The loading dialog is shown before the guard below, and UploadCallback.onError is the
        // path that dismisses it.
        showLoadingDialog("正在上传图片", false);
        if (photoPaths == null || (photoPaths.size() - 1) <= 0)
            return;
        // Collects only local paths, skipping the placeholder and remote URLs. The same list goes
        // to UploadCallback so the results can be matched to it.
        List<String> wPaths = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if ("emptypath".equals(photoPaths.get(i)) || photoPaths.get(i).contains("http")) {
                continue;
            }
            wPaths.add(photoPaths.get(i));
        }
        OssUploader.getInstance().uploadFiles(wPaths, "crm/saleRecordFile/", new UploadCallback(this, wPaths));
    }
}
