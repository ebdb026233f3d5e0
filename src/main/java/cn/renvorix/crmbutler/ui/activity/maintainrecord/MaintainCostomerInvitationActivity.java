/*
 * Lets the user edit one customer-maintenance entry of a chosen sub-type. The user picks option
 * values, writes a required detail note and attaches up to five photos, then saves or deletes the
 * entry. The entry, the option tree and the chosen sub-type arrive as Serializable extras through
 * start. onCreate sets the titles and visible rows from the sub-type, seeds the photo grid and
 * refills the fields. Option choices and photo taps arrive as EventBus events on the main thread,
 * so the activity stays registered from onCreate until onDestroy. Saving validates per sub-type,
 * uploads local photos through OssUploader and posts the updated record on EventBus before
 * finishing; deleting posts the same record flagged as deleted.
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
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.event.MediaPathPosition;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.AddMainPhotoAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 创建客户维护页面
 */

public class MaintainCostomerInvitationActivity extends BaseActivity {

    /**
     * Holds the activity type for the first two sub-types and the good-review type for
     * SERVICETEENTY, matching the labels and toasts in submit; submit requires its text in the
     * cases it checks.
     */
    @BindView(R.id.et_add_maintain_problem_type)
    EditText etAddMaintainProblemType;

    /**
     * Evaluation-type text, used only by the SERVICETEENTY sub-type; onEvent writes here when the
     * event type is SERVICETWENTYTWO.
     */
    @BindView(R.id.et_add_maintain_evaluate_type)
    EditText et_add_maintain_evaluate_type;

    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;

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

    /**
     * Evaluation-type row, shown only for the SERVICETEENTY sub-type and hidden for the other two.
     */
    @BindView(R.id.one_layout)
    LinearLayout one_layout;

    /**
     * Row toggled by the good-review choice: for SERVICETEENTY it starts hidden and becomes
     * visible only while the first evaluation option has dicKey 1.
     */
    @BindView(R.id.second_layout)
    LinearLayout second_layout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.select_title)
    TextView select_title;

    private AddMainPhotoAdapter photoAdapter;
    /**
     * Grid contents: image paths followed by the placeholder "emptypath". Entries containing
     * "http" are already uploaded, and the others are local compressed files. The size checks
     * below subtract one so the placeholder is not counted as an image.
     */
    private ArrayList<String> photoPaths = null;
    /**
     * Full option tree, passed on unchanged to MaintainChooseListActivity; this screen reads
     * nothing else from it.
     */
    private MaintainOptionEntity.DataBean optionData;
    /**
     * Sub-type chosen before this screen opened. Its dicKey decides the titles, the visible rows,
     * which list each field opens and which checks submit runs. It must be non-null because
     * onCreate reads it directly.
     */
    private MaintainOptionEntity.OptionsEntity selectedOption;

    /**
     * Record being edited and later posted on EventBus. Its children hold the chosen options and
     * its image list holds remote URLs. onCreate dereferences it, so start must receive a non-null
     * record.
     */
    MaintainOptionDetail maintainRecord;

    /**
     * Packs the three objects as Serializable extras under the same keys onCreate reads back, so
     * the key strings in both places must stay identical.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean optionData, MaintainOptionEntity.OptionsEntity selectedOption, MaintainOptionDetail maintainRecord) {
        Intent intent = new Intent(context, MaintainCostomerInvitationActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_enty", selectedOption);
        intent.putExtra("intent_option_main_enty", maintainRecord);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Also bound to the title-bar back button; any exception from hideKeyboard is swallowed so
     * that back navigation still happens.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        try {
            hideKeyboard();
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_invitation_activity);
        ButterKnife.bind(this);
        // Registration must come before any chooser or photo-adapter event can arrive; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        optionData = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        selectedOption = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        maintainRecord = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");

        // Each known sub-type sets the page title and the selection label. SERVICETEENTY shows the
        // evaluation row and hides the second row until a good review is chosen; the other two
        // hide the evaluation row. An unknown sub-type keeps the layout defaults.
        if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue()) {
            tv_title.setText(CustomerEnums.MaintainSubType.SERVICETWEL.getTitle());
            select_title.setText("活动类型");
            one_layout.setVisibility(View.GONE);
        } else if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue()) {
            tv_title.setText(CustomerEnums.MaintainSubType.SERVICETHRETEN.getTitle());
            select_title.setText("活动类型");
            one_layout.setVisibility(View.GONE);
        } else if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
            tv_title.setText(CustomerEnums.MaintainSubType.SERVICETEENTY.getTitle());
            select_title.setText("好评类型");
            one_layout.setVisibility(View.VISIBLE);
            second_layout.setVisibility(View.GONE);
        }

        // Saved remote images are copied in first and the placeholder is appended last. For
        // example, two saved URLs give [url1, url2, "emptypath"], which has size 3 and counts as
        // two images.
        photoPaths = new ArrayList<>();
        if (maintainRecord.getImageList() != null && maintainRecord.getImageList().size() > 0) {
            photoPaths.addAll(maintainRecord.getImageList());
        }
        photoPaths.add("emptypath");
        photoAdapter = new AddMainPhotoAdapter(this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);

        // Runs after the layout setup above because it can show or hide second_layout again, based
        // on the saved evaluation choice.
        fillFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cancel button does not simply close the screen; it asks to delete the entry.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle() {
        confirmDelete();
    }

    /**
     * Refuses once five real images are held, i.e. size minus the placeholder is five or more.
     * Otherwise it opens the camera/gallery dialog. Both choices check the limit again and return
     * through onActivityResult with CHOOSE_REQUEST.
     */
    public void showPhotoPickerDialog() {
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
        } else {
            // The dialog spans the full screen width and sits at the bottom; touching outside it
            // dismisses it.
            final Dialog dialog = new Dialog(context, R.style.BottomDialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.addphoto_dailog_layout, null);
            dialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.setCanceledOnTouchOutside(true);
            contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The camera path yields a single compressed image per result, which addPhotos
            // appends.
            contentView.findViewById(R.id.camera_photo_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (photoPaths.size() - 1 >= 5) {
                        ToastUtil.showToast("最多选择5张图片");
                    } else {
                        // 进入相机 包含自己拍照权限获取
                        PictureSelector.create(MaintainCostomerInvitationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .enableCrop(false)// 是否裁剪

                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例  精度丢失就 1/1   1:1就不行
                                .circleDimmedLayer(false)// 圆形裁剪
                                .freeStyleCropEnabled(true)// 自由裁剪
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为
                                .minimumCompressSize(100)// 小于100kb的图片不压缩

                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .rotateEnabled(false)// 裁剪是否可旋转图片
                                .isDragFrame(false)// 裁剪框是否可拖拽

                                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                    }

                }
            });
            contentView.findViewById(R.id.local_photo_tx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (photoPaths.size() - 1 >= 5) {
                        ToastUtil.showToast("最多选择5张图片");
                    } else {
                        // Remaining slots. With two images plus the placeholder, size is 3, and 5
                        // - 3 + 1 gives 3 more picks.
                        int size = 5 - photoPaths.size() + 1;// 还能选择几张
                        // 进入相册 以下是例子：不需要的api可以不写
                        PictureSelector.create(MaintainCostomerInvitationActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(size)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数

                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(false)// 是否显示拍照按钮

                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例  精度丢失就 1/1   1:1就不行

                                .circleDimmedLayer(false)// 圆形裁剪
                                .freeStyleCropEnabled(true)// 自由裁剪
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为
                                .minimumCompressSize(100)// 小于100kb的图片不压缩

                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .rotateEnabled(false)// 裁剪是否可旋转图片
                                .isDragFrame(false)// 裁剪框是否可拖拽

                                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK && PictureConfig.CHOOSE_REQUEST == requestCode) {
            // 图片选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && localMedias.size() > 0) {
                addPhotos(localMedias);
            } else {
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    /**
     * 添加照片
     *
     * @param localMedias
     */
    private void addPhotos(List<LocalMedia> localMedias) {
        // The placeholder is removed first and added again after the new paths, so it stays last.
        // Compressed paths are stored because both picker calls set compress(true); uploadPhotos
        // later sends these local paths.
        photoPaths.remove("emptypath"); // 去掉空路径
        for (int i = 0; i < localMedias.size(); i++) {
            // 选择的是压缩图片
            photoPaths.add(localMedias.get(i).getCompressPath()); // 添加图片上传的路径
        }
        // 将空路径添加至
        photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }

    /**
     * 应用下级选项
     *
     * @param serviceType    类型
     * @param optionsEntitys 选项值
     */
    private void applyChildOptions(int serviceType, List<MaintainOptionEntity.OptionsEntity> optionsEntitys) {

        // 以下逻辑为对应的选项加载不同的选项选择子项
        if ((serviceType == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue()) && (optionsEntitys != null && optionsEntitys.size() > 0)) {
            // For the evaluation list (SERVICETWENTYTWO), a first option with dicKey 1 shows the
            // good-review row. Any other first option hides that row, clears its text and drops
            // the saved SERVICETWENTY wrapper so no stale good-review type remains. The loop
            // breaks right after the removal, before the iterator advances again.
            if (optionsEntitys.get(0).getDicKey() == 1) {
                second_layout.setVisibility(View.VISIBLE);// 好评
            } else {
                // 非好评
                second_layout.setVisibility(View.GONE);// 好评
                etAddMaintainProblemType.setText("");
                // 检查是否存在好评选择过的类型
                if (maintainRecord != null && maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
                    for (MaintainOptionEntity.OptionsEntity children : maintainRecord.getChildren()) {
                        if (children.getDicKey() == CustomerEnums.DicKey.SERVICETWENTY.getValue()) {
                            // 好评,则移除以前选择过的好评类型
                            maintainRecord.getChildren().remove(children);
                            break;
                        }
                    }
                }
            }
        }

        // The two evaluation-related types are stored as wrapper options keyed by dicKey inside
        // the record's children, so both can coexist. An existing wrapper gets its children
        // replaced; otherwise a new wrapper is appended, or a new children list is created holding
        // it. Any other type replaces the whole children list with the chosen options.
        if ((serviceType == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue() || serviceType == CustomerEnums.DicKey.SERVICETWENTY.getValue())) {
            // 好评
            if (maintainRecord != null && maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
                boolean has = false;
                for (MaintainOptionEntity.OptionsEntity children : maintainRecord.getChildren()) {
                    if (children.getDicKey() == serviceType) {
                        children.setChildren(optionsEntitys);
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                    optionsEntity.setDicKey(serviceType);
                    optionsEntity.setChildren(optionsEntitys);
                    maintainRecord.getChildren().add(optionsEntity);
                }
            } else {
                MaintainOptionEntity.OptionsEntity optionsEntity = new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(serviceType);
                optionsEntity.setChildren(optionsEntitys);

                List<MaintainOptionEntity.OptionsEntity> list = new ArrayList<>();
                list.add(optionsEntity);
                maintainRecord.setChildren(list);
            }
        } else {
            maintainRecord.setChildren(optionsEntitys);
        }

    }

    /**
     * Handles a chooser result by storing it in the record first. Then it shows the checked labels
     * in the evaluation field for type SERVICETWENTYTWO, or in etAddMaintainProblemType for any
     * other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder optionListHolder) {
        if (optionListHolder != null) {
            applyChildOptions(optionListHolder.getType(), optionListHolder.getList());
            fillOptionText(optionListHolder.getList(),
                    optionListHolder.getType() == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue() ? et_add_maintain_evaluate_type : etAddMaintainProblemType);
        }
    }

    /**
     * 填充选项结果
     *
     * @param optionsEntitys
     */
    private void fillOptionText(List<MaintainOptionEntity.OptionsEntity> optionsEntitys, EditText dest) {
        // Joins the labels of checked entries with commas; a checked "other" entry with text is
        // written as label, dash, text. A null or empty list leaves the field untouched, but a
        // list with nothing checked clears it. For example, checked A and B give "A,B," before
        // trimming.
        if (optionsEntitys != null && optionsEntitys.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (MaintainOptionEntity.OptionsEntity optionsEntity : optionsEntitys) {
                if (optionsEntity.isChecked()) {
                    if (getString(R.string.maintain_record_add_other).equals(optionsEntity.getDicValue()) && !TextUtils.isEmpty(optionsEntity.getOtherContent())) {
                        sb.append(optionsEntity.getDicValue()).append("-").append(optionsEntity.getOtherContent());
                    } else {
                        sb.append(optionsEntity.getDicValue());
                    }
                    sb.append(",");
                }
            }
            dest.setText(trimTrailingComma(sb.toString()));
        }
    }

    /**
     * 字符串追加的","号去掉
     *
     * @param text
     * @return
     */
    private String trimTrailingComma(String text) {
        // Drops one trailing comma, so "A,B," becomes "A,B"; an empty string, or text without a
        // trailing comma, is returned unchanged.
        if (text.contains(",") && text.endsWith(",")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathPosition mediaPathPosition) {
        // Photo-grid events: a placeholder path opens the picker, and any other non-empty path
        // removes that image from the grid and, if it is a remote URL, from the record.
        if (mediaPathPosition != null) {
            if (!TextUtils.isEmpty(mediaPathPosition.path)) {
                if ("emptypath".equals(mediaPathPosition.path)) {
                    showPhotoPickerDialog();
                } else {
                    photoPaths.remove(mediaPathPosition.path);
                    removePhotoUrl(mediaPathPosition.path);
                    // After a removal brings the count below the limit, the placeholder is
                    // restored if it was absent so that images can be added again.
                    if (photoPaths.size() < 5 && !photoPaths.contains("emptypath")) {
                        photoPaths.add("emptypath"); // 触发添加事件
                    }
                }
            }
        }
    }

    /**
     * 移除对应的图片URL
     *
     * @param deleteUrl
     */
    private void removePhotoUrl(String deleteUrl) {
        // Only remote URLs live in the record's image list, while local paths exist only in
        // photoPaths. The first equal URL is removed and the loop ends immediately.
        if (deleteUrl.contains("http")) {
            if (maintainRecord.getImageList() != null && maintainRecord.getImageList().size() > 0) {
                for (String url : maintainRecord.getImageList()) {
                    if (deleteUrl.equals(url)) {
                        maintainRecord.getImageList().remove(url);
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }


    private void confirmDelete() {
        showDeleteConfirm();
    }

    /**
     * 填充部分字段数据
     */
    private void fillFields() {

        // Restores a saved record: first the detail note, then the option labels. For
        // SERVICETEENTY the children are wrappers keyed by dicKey, so each wrapper fills its own
        // field and the SERVICETWENTYTWO wrapper also decides the good-review row. Other sub-types
        // keep a plain option list.
        if (maintainRecord != null) {
            etAddMaintainCostomerProblemOther.setText(maintainRecord.getOtherDetaiContent());
            // 回填下拉选中的项
            if (maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {

                if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
                    for (MaintainOptionEntity.OptionsEntity children : maintainRecord.getChildren()) {
                        if (children.getDicKey() == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue()) {
                            // 好评
                            if (children.getChildren() != null && children.getChildren().size() > 0) {
                                if (children.getChildren().get(0).getDicKey() == 1) {
                                    second_layout.setVisibility(View.VISIBLE);// 好评类型
                                } else {

                                    second_layout.setVisibility(View.GONE);// 好评类型
                                }
                            }
                            fillOptionText(children.getChildren(), et_add_maintain_evaluate_type);
                        } else {
                            fillOptionText(children.getChildren(), etAddMaintainProblemType);
                        }
                    }
                } else {
                    fillOptionText(maintainRecord.getChildren(), etAddMaintainProblemType);
                }

            }
        }

    }

    private boolean allPhotosUploaded() {
        // Counts local files, skipping remote URLs and the placeholder. [http-url, /local/b.jpg,
        // emptypath] counts 1, so an upload is needed; a grid holding only the placeholder counts
        // 0 and returns true.
        int notUploadedIndex = 0; // 未上传的图片数量
        for (String path : photoPaths) {
            if (!path.contains("http") && (!"emptypath".equals(path))) {
                notUploadedIndex++;
            }
        }
        return notUploadedIndex <= 0;
    }

    private void showDeleteConfirm() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView textView = (TextView) contentView.findViewById(R.id.customer_tx);
        textView.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // The confirmation width is two thirds of the screen width; a 720 px display gives 480 px.
        layoutParams.width = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;

        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The record is posted with its delete flag set, so a receiver can tell a deletion
                // apart from a save; the screen closes after posting.
                maintainRecord.setDelete(true);
                EventBus.getDefault().post(maintainRecord);
                finish();
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.et_add_maintain_problem_type)
    public void toProblemType() {
        // Opens the chooser on the list key that matches the sub-type and passes the record's
        // current children. applyChildOptions stores a SERVICETWENTY result as a wrapper, while
        // SERVICENINE and SERVICETEN results replace the whole children list.
        if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWEL.getValue()) {
            MaintainChooseListActivity.start(context, optionData, CustomerEnums.DicKey.SERVICENINE.getValue(), maintainRecord.getChildren());
        } else if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETHRETEN.getValue()) {
            MaintainChooseListActivity.start(context, optionData, CustomerEnums.DicKey.SERVICETEN.getValue(), maintainRecord.getChildren());
        } else {
            if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
                MaintainChooseListActivity.start(context, optionData, CustomerEnums.DicKey.SERVICETWENTY.getValue(), maintainRecord.getChildren());
            }
        }
    }

    @OnClick(R.id.et_add_maintain_evaluate_type)
    public void toEvaluateType() {
        // Only SERVICETEENTY uses the evaluation field; for the other sub-types a tap does
        // nothing.
        if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
            MaintainChooseListActivity.start(context, optionData, CustomerEnums.DicKey.SERVICETWENTYTWO.getValue(), maintainRecord.getChildren());
        }
    }

    private void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast: required option
        // text first, then photos for SERVICETEENTY, then the detail note.
        String desStr = etAddMaintainCostomerProblemOther.getText().toString().trim();
        String problemType = etAddMaintainProblemType.getText().toString().trim();
        String evaluateTypeStr = et_add_maintain_evaluate_type.getText().toString().trim();
        // For SERVICETEENTY the evaluation text is always required. The good-review text is
        // required only when the SERVICETWENTYTWO wrapper's first option has dicKey 1, the same
        // test applyChildOptions uses to show that row.
        if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
            if (TextUtils.isEmpty(evaluateTypeStr)) {
                ToastUtil.showToast("评价类型不能为空");
                return;
            } else {
                // 如果是好评 存在二级选项必填的情况
                MaintainOptionEntity.OptionsEntity selectEvaluateEntity = null;
                if (maintainRecord != null && maintainRecord.getChildren() != null && maintainRecord.getChildren().size() > 0) {
                    for (MaintainOptionEntity.OptionsEntity children : maintainRecord.getChildren()) {
                        if (children.getDicKey() == CustomerEnums.DicKey.SERVICETWENTYTWO.getValue()) {
                            selectEvaluateEntity = children;
                            break;
                        }
                    }
                }

                if (selectEvaluateEntity != null && selectEvaluateEntity.getChildren() != null
                        && selectEvaluateEntity.getChildren().size() > 0 && selectEvaluateEntity.getChildren().get(0).getDicKey() == 1) {
                    // 好评选中
                    if (TextUtils.isEmpty(problemType)) {
                        ToastUtil.showToast("好评类型不能为空");
                        return;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(problemType)) {
                ToastUtil.showToast("活动类型不能为空");
                return;
            }
        }

        // 校验图片
        if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETEENTY.getValue()) {
            // Size minus one excludes the placeholder, so a grid holding only the placeholder
            // fails this check.
            if (photoPaths == null || photoPaths.size() - 1 <= 0) {
                ToastUtil.showToast("请上传图片!");
                return;
            }
        }

        // The note and the cleared delete flag are written to the record before any upload, so a
        // record posted after a successful upload already carries them.
        if (!TextUtils.isEmpty(desStr)) {
            maintainRecord.setDelete(false);
            maintainRecord.setOtherDetaiContent(desStr);
            if (allPhotosUploaded()) {
                EventBus.getDefault().post(maintainRecord);
                finish();
            } else {
                uploadPhotos();
            }
        } else {
            ToastUtil.showToast("详细说明不能为空");
        }
    }

    /**
     * 上传图片列表
     */
    private void uploadPhotos() {
        // Only local paths are sent; remote URLs are already in the record's image list and are
        // merged back after the upload.
        showLoadingDialog("正在上传图片", false);
        if (photoPaths != null && photoPaths.size() - 1 > 0) {
            final List neededUpload = new ArrayList();

            for (int i = 0; i < photoPaths.size(); i++) {
                if ((!"emptypath".equals(photoPaths.get(i))) && (!photoPaths.get(i).contains("http"))) {
                    neededUpload.add(photoPaths.get(i));
                }
            }
            // Both callbacks switch to the UI thread before they touch views, the loading dialog
            // or the record.
            OssUploader.getInstance().uploadFiles(neededUpload, "crm/saleRecordFile/", new ListCallback() {
                @Override
                public void onSuccess(final List<String> list) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same list is reused for the result: returned URLs first, then
                            // the record's existing remote URLs, and it replaces the record's
                            // image list. For example, two uploads plus one saved URL give [new1,
                            // new2, old1]. An empty result counts as a failure and the screen
                            // stays open.
                            neededUpload.clear();
                            if (list != null && list.size() > 0) {
                                neededUpload.addAll(list);
                                if (maintainRecord.getImageList() != null) {
                                    neededUpload.addAll(maintainRecord.getImageList());
                                }
                                maintainRecord.setImageList(neededUpload);
                                // 上传时，看一下是否保存了原始的URL列表在，如果有要把原始的URL列表加入图片列表中
                                EventBus.getDefault().post(maintainRecord);
                                finish();
                            } else {
                                ToastUtil.showToast("图片上传失败请重试");
                            }
                            dismissLoadingDialog();
                        }
                    });

                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error the loading dialog closes and the screen stays open, so the
                            // user can press save again to retry.
                            dismissLoadingDialog();
                            ToastUtil.showToast("图片上传失败请重试");
                        }
                    });
                }
            });
        }
    }
}
