/*
 * Lets a user create, view or edit a record of solving an IT fault: a solve time, a solve type
 * picked from a server list, a solved count, a description and up to three photos. onCreate reads
 * customer, contact and follow-up ids from the intent. A follow-up id other than -1 loads an
 * existing record and shows it read-only until the subtitle is tapped; otherwise an empty,
 * editable form is shown. Every field is kept in one FaultParams object, whose fields hold
 * different values from what their names suggest. Photos upload as soon as they are picked, and
 * submit validates the form before posting it.
 */
package cn.renvorix.crmbutler.ui.activity.followup.it;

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
import android.widget.EditText;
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
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.StringUtils;
import cn.renvorix.library.util.ToastUtil;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import me.drakeet.multitype.MultiTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SolveItFaultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_solve_time)
    TextView tvSolveTime;
    @BindView(R.id.tv_solve_type)
    TextView tvSolveType;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.grid_photo)
    UnScrollGridView gridPhoto;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    /**
     * Shared form state for this screen. remark holds the solve time text, solveTime the solved
     * count, describe the type name, status the type code, amount the comma-joined photo URLs and
     * solveTypeName the description.
     */
    private FaultParams formData;
    private MultiTypeAdapter typeAdapter;
    private List<LineType> solveTypes;
    private BottomSheetDialog typeDialog;
    private LoadProgressGridViewAdapter photoAdapter;
    /**
     * In-flight uploads keyed by their grid item. An entry is added when an upload starts and
     * removed when it succeeds, fails or its photo is deleted, where the upload is also cancelled.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;

    /**
     * Returns null when the response has no data, no result map or an empty type list, so the
     * caller can stop with a single null check.
     */
    @Nullable
    private List<CustomerLineTypesEntity.DataBean.ResultMapBean.SolveTypeBean>
    extractSolveTypes(CustomerLineTypesEntity result) {
        if (result.getData() == null) return null;
        if (result.getData().getResultMap() == null)
            return null;
        List<CustomerLineTypesEntity.DataBean.ResultMapBean.SolveTypeBean> types =
                result.getData().getResultMap().getSolveType();
        if (types == null || types.size() == 0) return null;
        return types;
    }

    /**
     * 加载跟进详情
     */
    private void loadFollowUpDetail(long followRecordId) {
        // The dialog is non-cancelable, so the user waits for the detail before touching the form.
        showLoadingDialog("加载中...", false);
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineRecordDetail",
                ApiParams.buildIdTypeParams(followRecordId, 2),
                FollowUpDetailEntity.class, new ApiCallback<FollowUpDetailEntity>() {
                    @Override
                    public void onSuccess(FollowUpDetailEntity result) {
                        dismissLoadingDialog();
                        FollowUpDetailEntity.DataBean data = result.getData();
                        // If data is null the form is never filled and the photo grid is never
                        // created, so photoAdapter stays null.
                        if (data != null) {
                            // Copies the server fields into formData using the field mapping
                            // described on formData; the intValue calls throw if the server omits
                            // these boxed ids or the type.
                            formData.setCustomerId(data.getCustomerId().intValue());
                            formData.setContactId((long) data.getContactId().intValue());
                            formData.setRemark(data.getSolveTime());
                            formData.setSolveTime(data.getSolveNum());
                            formData.setDescribe(data.getSolveTypeName());
                            formData.setStatus(data.getSolveType().intValue());
                            formData.setAmount(data.getSolveImgUrl());
                            formData.setSolveTypeName(data.getSolveDesc());
                            int createUser = data.getCreateUser();
                            // Only the creator of the record gets the edit subtitle; everyone else
                            // sees the record read-only.
                            boolean isCurrentUser = UserIdChecker.isCurrentUser(SolveItFaultActivity.this, createUser);
                            int visibility = isCurrentUser ? View.VISIBLE : View.GONE;
                            tvSubtitle.setVisibility(visibility);
                            VdsAgent.onSetViewVisibility(tvSubtitle, visibility);
                            // Read-only fill. In edit mode this is where the photo grid and its
                            // adapter are first built.
                            fillForm(false);
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(reason);
                    }
                });
    }

    /**
     * Opens an existing record; -1 for customer and contact marks them as not supplied.
     */
    public static void start(@NonNull Context context, long followId) {
        start(context, -1, -1, followId);
    }

    /**
     * Opens a new record; followId -1 makes onCreate build an empty, editable form.
     */
    public static void start(@NonNull Context context, long customerId, long contactId) {
        start(context, customerId, contactId, -1);
    }

    public static void start(@NonNull Context context, long customerId, long contactId, long followId) {
        Intent intent = new Intent(context, SolveItFaultActivity.class);
        intent.putExtra("extra_customer_id", customerId);
        intent.putExtra("extra_contact_id", contactId);
        intent.putExtra("extra_follow_up_id", followId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Starts an OSS upload for one grid item and records it in uploadTasks so it can be cancelled
     * on delete. The callbacks hop to the main thread with runOnUiThread before touching the task
     * or the adapter.
     */
    private void uploadPhoto(final UploadTask uploadTask) {
        OSSAsyncTask asyncTask = OssUploader.getInstance().uploadCrmAttachment(uploadTask,
                new FileTransferCallback() {
                    @Override
                    public void onProgress(long uploaded, final long total, final UploadTask uploading) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Percent done. For example, 512 of 2048 bytes gives 512*100/2048
                                // = 25. The product is taken in long before the cast, so large
                                // files do not overflow int.
                                int progress = (int) (uploaded * 100L / total);
                                uploading.isLoading = true;
                                uploading.progress = progress;
                                photoAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e, final UploadTask failedTask) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("上传失败");
                                // The item stays in the grid with its failed flag set. Adapter
                                // action 1 calls uploadPhoto again with the same task.
                                failedTask.isLoading = false;
                                failedTask.isFaile = true;
                                photoAdapter.notifyDataSetChanged();
                                uploadTasks.remove(failedTask);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String url, final UploadTask uploaded) {
                        runOnUiThread(() -> {// 必须在主线程中执行
                            ToastUtil.showToast("上传成功");
                            // A non-empty netPath is what marks a photo as uploaded;
                            // hasPendingUploads and the preview both test it.
                            uploaded.netPath = url;
                            uploaded.remotePath = url;
                            uploaded.progress = 100;
                            uploaded.isLoading = false;
                            uploaded.isFaile = false;
                            photoAdapter.notifyDataSetChanged();
                            uploadTasks.remove(uploaded);
                        });
                    }
                });
        uploadTasks.put(uploadTask, asyncTask);
    }

    /**
     * Stores the picked code in status and the name in describe. The dialog is closed first so the
     * choice takes effect at once.
     */
    private void applySolveType(LineType lineType) {
        typeDialog.dismiss();
        formData.setStatus(lineType.getCode());
        formData.setDescribe(lineType.getName());
        tvSolveType.setText(lineType.getName());
    }

    /**
     * The formatted text goes into remark, and selectTime parses it back later, so both must use
     * the same date-time format.
     */
    private void applySolveTime(Date date) {
        String timeString = DateUtils.format(date, DateUtils.getDateTimeFormat());
        tvSolveTime.setText(timeString);
        formData.setRemark(timeString);
    }

    private void saveRecord(Map<String, String> params) {
        // Unlike the detail load, this dialog can be cancelled.
        showLoadingDialog("提交中...", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/followRecord/saveOrUpdateCustomerLineRecord", params,
                CommonResponse.class, new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("提交成功");
                        // Posts a GroupRecord event on the default EventBus so subscribers learn
                        // that a record was saved, then closes the screen.
                        EventBus.getDefault().post(new GroupRecord());
                        finish();
                    }

                    @Override
                    public void onFailure(String reason) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(reason);
                    }
                });
    }

    /**
     * Rebuilds the upload map and the adapter on each call. The adapter's data list keeps photos
     * first and, while there is room, an add-photo placeholder as its last item. The adapter
     * callback acts on its action code: 1 starts an upload, 2 deletes a photo, 3 adds photos, 4
     * opens a preview.
     */
    private void initPhotoGrid(boolean isEdit) {
        uploadTasks = new HashMap<>();
        photoAdapter = new LoadProgressGridViewAdapter(context, (uploadTask, action, position) -> {
            if (photoAdapter != null) {
                List<UploadTask> list = photoAdapter.getData();
                if (action == 1) {
                    uploadPhoto(uploadTask);
                } else if (action == 2) {
                    // A delete also cancels the photo's upload, if one is still running.
                    list.remove(uploadTask);
                    if (uploadTasks.containsKey(uploadTask)) {
                        OSSAsyncTask task = uploadTasks.get(uploadTask);
                        if (task != null) {
                            task.cancel();
                            uploadTasks.remove(uploadTask);
                        }
                    }
                    // Re-adds a placeholder if the list was full. For example, three photos and no
                    // placeholder become two photos plus a placeholder. The list.get call assumes
                    // at least one item is left.
                    if (!list.get(list.size() - 1).isAddPhotoObject)
                        addPhotoPlaceholder();
                    else
                        photoAdapter.notifyDataSetChanged();
                } else if (action == 3) {
                    // The list includes the placeholder, so it holds size-1 photos. For example,
                    // size 3 (two photos plus the placeholder) leaves 3-2 = 1 free slot.
                    int available = 3 - (list.size() - 1);
                    if (available <= 0) {
                        ToastUtil.showToast("最多可以添加3张照片");
                        return;
                    }
                    openPictureSelector();
                } else if (action == 4) {
                    // Collects only uploaded URLs and finds the tapped photo's position among
                    // them. For example, with [A, B still uploading, C, placeholder], tapping C
                    // gives urls [A, C] and index 1.
                    int selectedIndex = 0;
                    ArrayList<String> urls = new ArrayList<>();
                    for (UploadTask task : list) {
                        if (TextUtils.isEmpty(task.netPath)) continue;
                        urls.add(task.netPath);
                        if (uploadTask.netPath.equals(task.netPath))
                            selectedIndex = urls.size() - 1;
                    }
                    if (urls.size() > 0)
                        PreViewActivity.start(context, urls, selectedIndex);
                }
            }
        });
        gridPhoto.setAdapter(photoAdapter);
        // amount holds the saved photo URLs, comma-joined. Each one becomes an item whose netPath
        // is already set, so it counts as uploaded.
        String amount = formData.getAmount();
        if (StringUtils.isBlankOrNull(amount)) {
            addPhotoPlaceholder();
        } else {
            List<UploadTask> list = photoAdapter.getData();
            String[] urls = amount.split(",");
            for (String str : urls) {
                UploadTask uploadTask = new UploadTask();
                uploadTask.netPath = str;
                uploadTask.remotePath = str;
                list.add(uploadTask);
            }
            // A placeholder is added only when editing and fewer than three items exist. In
            // read-only mode the grid shows only the saved photos, with no delete marks.
            if (list.size() < 3 && isEdit)
                addPhotoPlaceholder();
            photoAdapter.setShowDelete(isEdit);
            photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The photo grid must be built before setEditable, and the other fields are filled first so
     * their defaults are in formData.
     */
    private void fillForm(boolean isEdit) {
        fillSolveTime();
        fillSolveCount();
        fillSolveType();
        fillDescribe();
        initPhotoGrid(isEdit);
        setEditable(isEdit);
    }

    /**
     * Disables the input views and hides the action bar in read-only mode, then shows them again
     * when editing.
     */
    private void setEditable(boolean editable) {
        tvSolveTime.setEnabled(editable);
        tvSolveType.setEnabled(editable);
        etDescribe.setEnabled(editable);
        etAmount.setEnabled(editable);
        int visibility = editable ? View.VISIBLE : View.GONE;
        llAction.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llAction, visibility);
    }

    /**
     * 加载解决方式
     */
    private void loadSolveTypes(boolean showDialog) {
        // onCreate calls this silently to preload the list. selectSolveType calls it with
        // showDialog true when no list is loaded yet; only then are failures shown and the dialog
        // opened.
        Map<String, String> params = ApiParams.createBaseParams();
        sendRequestWithBaseUrl(Method.GET, "/mobile/followRecord/getCustomerLineTypes", params,
                CustomerLineTypesEntity.class, new ApiCallback<CustomerLineTypesEntity>() {
                    @Override
                    public void onSuccess(CustomerLineTypesEntity result) {
                        List<CustomerLineTypesEntity.DataBean.ResultMapBean.SolveTypeBean> types = extractSolveTypes(result);
                        if (types == null) return;
                        // The dialog is created here lazily, which also creates solveTypes and
                        // typeAdapter, so they exist before the list below fills them.
                        if (typeDialog == null) {
                            createTypeDialog();
                        }
                        // Clears the old items so a second load does not add duplicate types.
                        if (solveTypes.size() > 0)
                            solveTypes.clear();
                        for (CustomerLineTypesEntity.DataBean.ResultMapBean.SolveTypeBean type : types) {
                            LineType lineType = new LineType();
                            lineType.setCode(type.getKey().intValue());
                            lineType.setName(type.getValue());
                            solveTypes.add(lineType);
                        }
                        typeAdapter.setItems(solveTypes);
                        typeAdapter.notifyDataSetChanged();
                        if (showDialog) {
                            typeDialog.show();
                            VdsAgent.showDialog(typeDialog);
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        if (showDialog) {
                            ToastUtil.showToast(reason);
                        }
                    }
                });
    }

    /**
     * Does nothing before the adapter exists, for example while the record detail is still
     * loading.
     */
    private void addPhotoPlaceholder() {
        UploadTask uploadTask = new UploadTask();
        uploadTask.isAddPhotoObject = true;
        if (photoAdapter != null) {
            photoAdapter.getData().add(uploadTask);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The solved count is stored in formData's solveTime field.
     */
    private void fillSolveCount() {
        String solve = formData.getSolveTime();
        etAmount.setText(solve);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText(R.string.follow_up_record);
        tvSubtitle.setText(R.string.follow_up_record_edit);
    }

    private void fillDescribe() {
        String describe = formData.getSolveTypeName();
        etDescribe.setText(describe);
    }

    /**
     * With no saved time, the current time is shown and also stored, so selectTime has a value to
     * parse.
     */
    private void fillSolveTime() {
        String time = formData.getRemark();
        if (StringUtils.isBlankOrNull(time)) {
            time = DateUtils.formatDateTime(System.currentTimeMillis());
            formData.setRemark(time);
        }
        tvSolveTime.setText(time);
    }

    /**
     * Leaves the view's default text when no type name is set.
     */
    private void fillSolveType() {
        String type = formData.getDescribe();
        if (!TextUtils.isEmpty(type))
            tvSolveType.setText(type);
    }

    /**
     * Builds the bottom sheet and sets up solveTypes and typeAdapter. Until this runs, solveTypes
     * is null, which selectSolveType checks for. Tapping a row calls applySolveType.
     */
    private void createTypeDialog() {
        View view = View.inflate(this, R.layout.bottom_sheet_customer_line_types, null);
        typeAdapter = new MultiTypeAdapter();
        solveTypes = new ArrayList<>();
        typeAdapter.setItems(solveTypes);
        typeAdapter.register(LineType.class, new TypeItemViewBinder(type -> applySolveType(type)));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemDividerDecoration decoration = new ItemDividerDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_filter_bottom_sheet_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(typeAdapter);
        typeDialog = new BottomSheetDialog(this);
        typeDialog.setContentView(view);
    }

    /**
     * Returns true to block submit when any photo is still without a URL or no photo is present,
     * and shows why. Otherwise it joins the URLs into amount as a side effect; for example,
     * netPaths a and b give "a,b".
     */
    private boolean hasPendingUploads() {
        List<UploadTask> list = photoAdapter.getData();
        List<String> paths = new ArrayList<>();
        String message;
        for (UploadTask uploadTask : list) {
            if (uploadTask.isAddPhotoObject) continue;
            if (TextUtils.isEmpty(uploadTask.netPath)) {
                message = "请等待图片上传完成";
                ToastUtil.showToast(message);
                return true;
            }
            paths.add(uploadTask.netPath);
        }
        if (paths.size() == 0) {
            message = "请上传至少一张图片";
            ToastUtil.showToast(message);
            return true;
        }
        String join = StringUtils.join(",", paths.toArray(new String[paths.size()]));
        formData.setAmount(join);
        return false;
    }

    private void openPictureSelector() {
        // Equals 3 - (size - 1), because the list includes the placeholder. For example, one photo
        // plus the placeholder gives 2.
        int available = 3 - photoAdapter.getData().size() + 1;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(available)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .circleDimmedLayer(false)// 是否圆形裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)
                .rotateEnabled(false)//裁剪是否可旋转图片
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reached from the toolbar_left view and handled the same way as the toolbar's navigation
     * icon.
     */
    @OnClick(R.id.toolbar_left)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Switches a loaded record into edit mode. The size check counts the saved photos, since no
     * placeholder is present yet.
     */
    @OnClick(R.id.tv_subtitle)
    public void edit() {
        tvSubtitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSubtitle, View.GONE);
        photoAdapter.setShowDelete(true);
        if (photoAdapter.getData().size() < 3)
            addPhotoPlaceholder();
        photoAdapter.notifyDataSetChanged();
        setEditable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result of the photo picker request.
        if (resultCode != RESULT_OK) return;
        // CHOOSE_REQUEST is the request code passed to forResult in openPictureSelector.
        if (requestCode != PictureConfig.CHOOSE_REQUEST) return;
        List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
        if (resultList == null || resultList.size() <= 0) {
            Logger2.toast(context, "获取照片失败!");
        } else {
            List<UploadTask> list = photoAdapter.getData();
            // Drops the trailing placeholder, which is re-added below if room remains. This relies
            // on the picker being opened only from the placeholder.
            list.remove(list.size() - 1);// 移除添加按钮
            // Each remote path starts with a folder named by today's date in yyyyMMdd form,
            // followed by a slash.
            String dateString = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
            for (LocalMedia localMedia : resultList) {
                UploadTask uploadTask = new UploadTask();
                // Uses the compressed file, since compress(true) is set on the picker.
                uploadTask.localPath = localMedia.getCompressPath();
                uploadTask.remotePath = dateString + "/";
                list.add(uploadTask);
                uploadPhoto(uploadTask);
            }
            // Three items fill the grid, so no placeholder is added back.
            if (list.size() < 3)
                addPhotoPlaceholder();
            else
                photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids missing from the intent default to -1, the same marker that start uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_it_fault);
        ButterKnife.bind(this);
        formData = new FaultParams();
        Intent intent = getIntent();
        long followId = intent.getLongExtra("extra_follow_up_id", -1);
        long customerId = intent.getLongExtra("extra_customer_id", -1);
        long contactId = intent.getLongExtra("extra_contact_id", -1);

        formData.setFaultId(followId);
        formData.setCustomerId(customerId);
        formData.setContactId(contactId);

        initToolbar();
        // Preloads the solve types silently, so the first tap on the type field can usually open
        // the dialog at once.
        loadSolveTypes(false);
        // A follow-up id means an existing record: the form is filled only after its detail
        // arrives.
        boolean isEdit = followId != -1;
        if (isEdit)
            loadFollowUpDetail(followId);
        else
            fillForm(true);
    }

    /**
     * Reloads the types when none are loaded yet, for example after the silent preload failed;
     * otherwise it reuses the existing dialog.
     */
    @OnClick(R.id.tv_solve_type)
    public void selectSolveType() {
        if (solveTypes == null || solveTypes.size() == 0) {
            loadSolveTypes(true);
        } else {
            if (typeDialog == null) {
                createTypeDialog();
            }
            typeDialog.show();
            VdsAgent.showDialog(typeDialog);
        }
    }

    /**
     * Returns early when no time is set. fillSolveTime normally sets one, so the picker opens on
     * the stored time.
     */
    @OnClick(R.id.tv_solve_time)
    public void selectTime() {
        Calendar calendar = Calendar.getInstance();
        String time = formData.getRemark();
        if (TextUtils.isEmpty(time)) return;
        Date date = DateUtils.parseDateTimeInDefaultLocale(time);
        calendar.setTime(date);
        com.bigkoo.pickerview.TimePickerView.Builder pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, (date1, v) -> applySolveTime(date1));
        // The six flags switch on the year, month, day, hour, minute and second columns.
        pvTime.setType(new boolean[]{true, true, true, true, true, true});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setDate(calendar);
        pvTime.setOutSideCancelable(false);
        pvTime.build().show();
    }

    /**
     * Checks run in this order: count, type, photos, description. Each failure shows a message and
     * stops, so the record is only saved when every check passes.
     */
    @OnClick(R.id.btn_ok)
    public void submit() {
        // 校验
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showToast("请输入解决台数");
            return;
        } else if (StringUtils.isDigitsOnly(amount) && Long.parseLong(amount) == 0) {
            ToastUtil.showToast("解决台数至少为1台");
            return;
        }
        formData.setSolveTime(amount);

        // A status of -1 is treated as no type chosen; applySolveType replaces it with the picked
        // code.
        if (formData.getStatus() == -1) {
            ToastUtil.showToast("请选择解决类型");
            return;
        }
        // Apart from its checks, this call also writes the joined photo URLs into amount, so it
        // must run before the params are built.
        boolean hasPendingUploads = hasPendingUploads();
        if (hasPendingUploads) return;

        String des = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            ToastUtil.showToast("请输入具体描述");
            return;
        }
        formData.setSolveTypeName(des);

        // Builds the request params from formData with the type value 2 and posts them.
        saveRecord(ApiParams.buildFaultParams(2, formData));
    }
}
