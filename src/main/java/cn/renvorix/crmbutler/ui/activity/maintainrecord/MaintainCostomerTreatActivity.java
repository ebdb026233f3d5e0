/*
 * Lets the user edit, save or delete one maintenance-record item of the "treat" kind: problem
 * types, a money amount, participants, a description and up to five photos. The item is a
 * MaintainOptionDetail passed in through the launching Intent. It is held in the detail field and
 * changed in place. Problem types and photo taps arrive as EventBus events. Saving checks the
 * inputs, uploads any local photos, then posts the updated detail on EventBus and finishes.
 * Deleting posts the same detail with its delete flag set instead. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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

public class MaintainCostomerTreatActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    //问题类型
    @BindView(R.id.et_add_maintain_problem_type)
    EditText etAddMaintainProblemType;
    //吃饭花销
    @BindView(R.id.et_add_maintain_consumption)
    EditText etAddMaintainConsumption;
    //参与人员
    @BindView(R.id.et_add_maintain_participate)
    EditText etAddMaintainParticipate;
    //拜访资料
    @BindView(R.id.photo_title)
    TextView photoTitle;
    //拜访资料
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    //问题描述
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    /**
     * Passed back to MaintainChooseListActivity when the problem-type list is opened.
     */
    private MaintainOptionEntity.DataBean dataBean;
    /**
     * Image paths shown in the grid: remote URLs containing "http", local compressed files, and
     * the "emptypath" placeholder. onCreate and addSelectedPhotos put the placeholder last, so
     * size() - 1 counts the real photos.
     */
    private ArrayList<String> photoPaths;
    private AddMainPhotoAdapter photoAdapter;
    /**
     * The record being edited; every save or delete posts this same object on EventBus.
     */
    MaintainOptionDetail detail;



    /**
     * The three extra keys must match the ones onCreate reads; each value is put as a Serializable
     * extra.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean dataBean, MaintainOptionEntity.OptionsEntity optionsEntity, MaintainOptionDetail detail){
        Intent intent =new Intent(context,MaintainCostomerTreatActivity.class);
        intent.putExtra("intent_option_enty",dataBean);
        intent.putExtra("intent_option_select_enty",optionsEntity);
        intent.putExtra("intent_option_main_enty",detail);
        ActivityUtils.startActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_treat_activity);
        ButterKnife.bind(this);
        // Registered before any event can arrive; onDestroy unregisters, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        dataBean= (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity choiceEntity = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        // Must be non-null, since it is dereferenced on the next line and throughout the class.
        detail= (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        photoPaths = new ArrayList<>();
        if(detail.getImageList()!=null&&detail.getImageList().size()>0){
            photoPaths.addAll(detail.getImageList());
        }
        // Placeholder tile; a MediaPathPosition event carrying this path opens the photo chooser
        // instead of deleting a photo.
        photoPaths.add("emptypath");
        photoAdapter=new AddMainPhotoAdapter(this);
        photoAdapter.setData(photoPaths);
        photo_gidview.setAdapter(photoAdapter);
        fillFields();
    }
    private void fillFields(){
        fillProblemType(detail.getChildren());
        etAddMaintainCostomerProblemOther.setText(detail.getOtherDetaiContent());
        etAddMaintainConsumption.setText(detail.getConsumptionMoney());
        etAddMaintainParticipate.setText(detail.getParticipatePerson());
    }
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        try {
            hideKeyboard();
        } catch (Exception ignored) {
        }
        super.onBackPressed();
    }

    @OnClick(R.id.cacle_tx)
    public void cancle(){
        confirmDelete();
    }

    @OnClick(R.id.save_tx)
    public void save(){
      submit();
    }
   /**
    * Joins the dicValue of each checked option with commas. The "other" option also adds its free
    * text after a dash. For example, checked "A" and a checked other option with text "x" give
    * "A,<other label>-x". A null or empty list returns early and leaves the field's current text.
    */
   private void fillProblemType(List<MaintainOptionEntity.OptionsEntity>  list){
       if(list==null||list.size()==0){
           return;
       }
       StringBuffer stringBuffer =new StringBuffer();
       for (MaintainOptionEntity.OptionsEntity optionsEntity:list){
            if(optionsEntity.isChecked()){
                if(getString(R.string.maintain_record_add_other).equals(optionsEntity.getDicValue())&&!TextUtils.isEmpty(optionsEntity.getOtherContent())){
                    stringBuffer.append(optionsEntity.getDicValue());
                    stringBuffer.append("-");
                    stringBuffer.append(optionsEntity.getOtherContent());
                }else{
                    stringBuffer.append(optionsEntity.getDicValue());
                }
                stringBuffer.append(",");
            }
       }
       etAddMaintainProblemType.setText(trimTrailingComma(stringBuffer.toString()));
   }
    /**
     * 如果以“，”为结尾则去掉结尾的
     */
    private String trimTrailingComma(String str) {
        String split = ",";
        if (str.contains(split) && str.endsWith(split)) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }
    @OnClick(R.id.et_add_maintain_problem_type)
    public void  toProblemType(){
        // Passes the current children so the chooser can show the existing selection; the result
        // comes back through onEvent(OptionListHolder).
        MaintainChooseListActivity.start(context,dataBean, CustomerEnums.DicKey.SERVICESIX.getValue().shortValue(),detail.getChildren());
    }

    private void confirmDelete() {
        showConfirmDialog();
    }
    /**
     * 显示删除确认对话框
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView tx = (TextView) contentView.findViewById(R.id.customer_tx);
        tx.setText("确定删除该信息？");
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog is two thirds of the display width, for example 720 pixels on a 1080-pixel
        // display.
        layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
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
                // Marks the record for deletion and posts it so subscribers get the flagged
                // object; nothing else is changed here.
                detail.setDelete(true);
                EventBus.getDefault().post(detail);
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
    public void showPhotoChooser() {

        // Excludes the placeholder from the count, so with five real photos (size 6) only the
        // toast is shown.
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
        } else {

            final Dialog dialog = new Dialog(context, R.style.BottomDialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.addphoto_dailog_layout, null);
            dialog.setContentView(contentView);

            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.setCanceledOnTouchOutside(true);
            //取消照片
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
                    // Checked again because the list may have changed between opening the dialog
                    // and tapping.
                    if (photoPaths.size() - 1 >= 5) {
                        ToastUtil.showToast("最多选择5张图片");
                    } else {
                        PictureSelector.create(MaintainCostomerTreatActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .scaleEnabled(true)
                                .rotateEnabled(false)
                                .isDragFrame(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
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
                    } else {
                        PictureSelector.create(MaintainCostomerTreatActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(5 - photoPaths.size() + 1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .scaleEnabled(true)
                                .rotateEnabled(false)
                                .isDragFrame(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                }
            });
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHOOSE_REQUEST is the request code passed to forResult by both the camera and gallery pickers.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Both picker modes return their picks through this one call, even when the camera
            // gives a single image.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() <= 0) {
                Logger2.toast(context, "获取照片失败!");
                return;
            }
            addSelectedPhotos(localMedias);
        }
    }

    private void addSelectedPhotos(List<LocalMedia> localMedias) {
        // Takes the placeholder out so new paths go before it, then adds it back at the end. The
        // compressed path is stored, which matches the compress(true) option on both pickers.
        photoPaths.remove("emptypath");
        for (int i = 0; i < localMedias.size(); i++) {
            photoPaths.add(localMedias.get(i).getCompressPath());
        }
       photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder listHolder) {
        if (listHolder != null) {
            // Stores the new selection on the record before redrawing, so a later save or
            // reopening of the chooser uses it.
            detail.setChildren(listHolder.getList());
            fillProblemType(listHolder.getList());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathPosition photoEvent) {
        if (photoEvent == null||TextUtils.isEmpty(photoEvent.path)) {
            return;
        }
        // Tapping the placeholder means "add"; tapping any other path means "remove".
        if("emptypath".equals(photoEvent.path)){
            showPhotoChooser();
        }else{
            photoPaths.remove(photoEvent.path);
            // Remote photos must also leave the record's image list, or the upload step would
            // merge them back in.
            removeRemotePhoto(photoEvent.path);
            // Restores the add tile after a removal when fewer than five entries remain and no
            // placeholder is present.
            if(photoPaths.size() < 5&&!photoPaths.contains("emptypath")){
                photoPaths.add("emptypath");
            }

        }
    }

    /**
     * Only URL paths are looked for in the record's list. Local files are not checked there,
     * because uploadPhotos adds them only after they are uploaded. Every equal entry is removed
     * through the iterator, so duplicates go as well.
     */
    private void removeRemotePhoto(String photo) {
      if(!photo.contains("http")){
          return;
        }
        if (detail.getImageList() != null && detail.getImageList().size() > 0) {
            Iterator<String> iterator = detail.getImageList().iterator();
            while (iterator.hasNext()) {
                if (photo.equals(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }
  /**
   * Checks run in order and stop at the first failure: problem type, at least one real photo,
   * description, money format. An empty money field passes, because isInvalidMoney treats empty as
   * valid.
   */
  private void submit(){
      String problemDetail = etAddMaintainCostomerProblemOther.getText().toString().trim();
      String textProblem = etAddMaintainProblemType.getText().toString().trim();
      String textFeeFund = etAddMaintainConsumption.getText().toString().trim();
      String etAddMaintainParticipate = this.etAddMaintainParticipate.getText().toString().trim();
      if (TextUtils.isEmpty(textProblem)) {
          ToastUtil.showToast("吃饭原因不能为空");
          return;
      }
      if (photoPaths == null||photoPaths.size()-1 <=0) {
          ToastUtil.showToast("请上传图片!");
          return;
      }
      if (TextUtils.isEmpty(problemDetail)) {
          ToastUtil.showToast("详细说明不能为空");
          return;
      }
      if (isInvalidMoney(textFeeFund)) {
          ToastUtil.showToast("金额最多保留两位小数");
          return;
      }
      // Clears any delete flag, then copies the edited text onto the record before it is posted or
      // uploaded.
      detail.setDelete(false);
      detail.setConsumptionMoney(textFeeFund);
      detail.setParticipatePerson(etAddMaintainParticipate);
      detail.setOtherDetaiContent(problemDetail);
      // With only remote photos the record is posted at once; otherwise uploadPhotos posts it
      // after the upload finishes.
      if(hasNoLocalPhotos()){
          EventBus.getDefault().post(detail);
          finish();
      }else{
          uploadPhotos();
      }

  }
    /**
     * 判断金额是否合法
     */
    private boolean isInvalidMoney(String money) {
        if (TextUtils.isEmpty(money)) return false;
        boolean isInvalid = false;
        if (money.contains(".")) {
            int index = money.lastIndexOf(".");
            if (money.length() - 1 - index < 1 || money.length() - 1 - index > 2) {
                isInvalid = true;
            }
        }
        return isInvalid;
    }
    /**
     * Counts entries that are neither URLs nor the placeholder, that is local files. It returns
     * true when that count is zero.
     */
    private boolean hasNoLocalPhotos() {
        int hasWebPic = 0;
        for (String path : photoPaths) {
            if (path.contains("http") || "emptypath".equals(path)) {
            }else{
                hasWebPic++;
            }
        }
        return hasWebPic <= 0;
    }
    private void uploadPhotos(){
        showLoadingDialog("正在上传图片", true);
        // Builds the upload list from local files only; URLs and the placeholder are skipped.
        if (photoPaths != null && photoPaths.size()-1 > 0) {
            final List<String> tempPaths = new ArrayList<>();
            for (int i = 0;i<photoPaths.size();i++) {
                if("emptypath".equals(photoPaths.get(i))||photoPaths.get(i).contains("http")){

                }else{
                    tempPaths.add(photoPaths.get(i));
                }

            }
            OssUploader.getInstance().uploadFiles(tempPaths, "crm/saleRecordFile/", new ListCallback() {
                @Override
                public void onError(Exception e) {
                    // Switches to the UI thread so dismissing the dialog and showing the toast
                    // happen there, whatever thread the callback uses.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            ToastUtil.showToast("图片上传失败请重试");
                        }
                    });
                }

                @Override
                public void onSuccess(final List<String> uploadedPaths) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same list is reused for the result: new URLs come first, then
                            // the record's remaining remote images. The combined list replaces the
                            // record's image list before the record is posted.
                            tempPaths.clear();
                            if (uploadedPaths != null && uploadedPaths.size() > 0) {
                                tempPaths.addAll(uploadedPaths);
                                if (detail.getImageList() != null) {
                                    tempPaths.addAll(detail.getImageList());
                                }
                                detail.setImageList(tempPaths);
                                EventBus.getDefault().post(detail);
                                finish();

                            } else {
                                ToastUtil.showToast("图片上传失败请重试");
                            }
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate so EventBus keeps no reference after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
