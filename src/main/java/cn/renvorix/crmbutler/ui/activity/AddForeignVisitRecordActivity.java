/*
 * Drives a form that creates a collection visit record for one customer: a customer, a device
 * value, an address with coordinates, two yes/no answers, two text fields, photos and other files,
 * posted together as one request. Photos are uploaded at once through AttachmentUploader and kept
 * as name/path pairs. Other files go to an OSS bucket as resumable uploads, whose progress and
 * results return through messageHandler and are tracked in uploadTasks. Submitting validates the
 * form, builds the parameters and starts a one-shot location fix; onLocationChanged sees the
 * locating flag and calls submitRecord, which posts the record. Unfinished input can be kept as a
 * JSON draft in PrefsCache and is loaded again in onCreate.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.LFilePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.AttachmentUploader;
import cn.renvorix.crmbutler.entity.AttachmentFile;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.entity.trace.LongResultResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.entity.visit.SelectedFile;
import cn.renvorix.crmbutler.entity.visit.UploadFile;
import cn.renvorix.crmbutler.entity.visit.VisitRecord;
import cn.renvorix.crmbutler.ui.adapter.ForeignVisitRecordFileGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.SaleRecordPhotoGridViewAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The file grid adapter gets this activity as its FileActionListener in onCreate, so its per-item
 * actions arrive in onReupload and onDelete, while location results arrive in onLocationChanged.
 */
public class AddForeignVisitRecordActivity extends BaseActivity implements AMapLocationListener,
        ForeignVisitRecordFileGridViewAdapter.FileActionListener {

    /**
     * Shows the chosen customer's name. The id lives in the view's tag, not its text, and every
     * reader casts that tag to Long; a null tag is what marks "no customer chosen" for validation
     * and the unsaved-data check.
     */
    @BindView(R.id.et_add_edit_sale_record_customer)
    EditText etAddEditSaleRecordCustomer;
    /**
     * Device value; onNewIntent fills it from the chosen customer and writes "0.0" when that
     * customer has none.
     */
    @BindView(R.id.add_foreign_value_equipment)
    TextView add_foreign_value_equipment;
    /**
     * Address text, filled by a location fix, by a pick from the map screen or from a draft; in
     * each of those paths latitude and longitude are set together with it.
     */
    @BindView(R.id.et_sign_activity_address)
    EditText etDailySignedAddress;
    @BindView(R.id.btnaddress_layout)
    RelativeLayout btnaddress_layout;
    /**
     * Yes/no field for owed property fees. As with the wages field below, the text is only for
     * display; the Integer tag, null until chosen, is what gets validated, sent and saved.
     */
    @BindView(R.id.et_add_edit_visit_record_isowe_property)
    EditText et_add_edit_visit_record_isowe_property;
    @BindView(R.id.et_add_edit_visit_record_isowe_wages)
    EditText et_add_edit_visit_record_isowe_wages;
    @BindView(R.id.et_add_edit_office_content)
    EditText et_add_edit_office_content;
    @BindView(R.id.et_add_edit_visit_content)
    EditText et_add_edit_visit_content;
    /**
     * Photo grid; its adapter holds mSelectedPathList, which must stay index-aligned with
     * mSelectedPhotoList.
     */
    @BindView(R.id.photo_gidview)
    UnScrollGridView photo_gidview;
    /**
     * File grid; its adapter owns the UploadFile list that uploads, drafts and submission all
     * read.
     */
    @BindView(R.id.file_gidview)
    UnScrollGridView file_gidview;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_title)
    TextView tvTitle;     // 标题文本

    /**
     * Used both to write and to read the draft, so a VisitRecord goes through the same JSON
     * mapping in each direction.
     */
    private Gson mGson;
    /**
     * Photos as name/path pairs sent with the record. Entry i here has its path at index i of
     * mSelectedPathList, because onDelPhotoEvent removes the same position from both lists.
     */
    private ArrayList<SelectedFile> mSelectedPhotoList;
    private ArrayList<String> mSelectedPathList;
    private SaleRecordPhotoGridViewAdapter mPhotoGridViewAdapter;
    private ForeignVisitRecordFileGridViewAdapter mUploadGridViewAdapter;
    /**
     * Created on the first addFile call and reused; later calls only refresh its maximum count.
     */
    private LFilePicker filePicker;
    /**
     * Maps each file to its running or last OSS task. Keys are UploadFile objects, so lookups
     * follow UploadFile's equality; entries leave on success (message 3), on delete and in
     * onDestroy.
     */
    private Map<UploadFile, OSSAsyncTask> uploadTasks;

    private double latitude;      //纬度
    private double longitude;      //经度

    /**
     * Created by initLocation and released in onDestroy; toSubmit and reLocation create it when it
     * is still null and otherwise restart it.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Set to true only by toSubmit. The outcomes of submitRecord, a failed location fix and
     * reLocation all set it back to false.
     */
    private boolean locating;  //标识点击确定按钮早就的定位
    /**
     * These are the request parameters from the last successful build. It is null until one
     * succeeds, and submitRecord clears it before rebuilding.
     */
    private Map<String, String> params = null;


    /**
     * Turns uploaded attachments into photo entries. Each path is a fixed host prefix plus the
     * attachment's origin path, and it is appended to both photo lists together. A null or empty
     * list still refreshes the grid and scrolls. The scroll is posted to messageHandler so it runs
     * on a later main-thread pass, after the adapter change has been handled.
     */
    private void addUploadedPhotos(List<AttachmentFile> attachments) {
        if (attachments != null && attachments.size() > 0) {
            for (AttachmentFile attachment : attachments) {
                SelectedFile f = new SelectedFile();
                f.name = attachment.getName();
                f.path = "http://sample-bucket.img.example/crm" + attachment.getOriginPath();
                mSelectedPhotoList.add(f);
                mSelectedPathList.add(f.path);
            }
        }
        mPhotoGridViewAdapter.setData(mSelectedPathList);
        mPhotoGridViewAdapter.notifyDataSetChanged();
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 上传现场照片到文件服务器
     */
    private void uploadPhotos(List<LocalMedia> selectList) {
        // The loading dialog opened here is closed by whichever listener callback fires.
        showLoadingDialog("正在上传图片", false);
        // The compressed copies made by the picker are uploaded, not the original images.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            paths.add(selectList.get(i).getCompressPath());
        }
        AttachmentUploader uploader = new AttachmentUploader("/mobile/sign/uploadAttachment");
        uploader.setListener(new AttachmentUploader.UploadListener() {
            @Override
            public void onSuccess(final List<AttachmentFile> result) {
                dismissLoadingDialog();
                // runOnUiThread is used before the lists and grid are touched, so this works
                // whichever thread the uploader calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addUploadedPhotos(result);
                    }
                });
            }

            @Override
            public void onFailure(final List<AttachmentFile> succ, List<AttachmentFile> errors) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addUploadedPhotos(succ);
                        ToastUtil.showToast("部分图片上传失败");
                    }
                });
            }
        });
        uploader.upload("/saleRecordFile/image/", paths, null, null);
    }

    /**
     * Starts a resumable OSS upload for one file and returns its task, or null, with a toast, when
     * the local file is missing. The object key is "audio/" followed by the file's MD5 and
     * whatever getExtension returns, so identical content always maps to the same key.
     * CustomerEnums.OSS_LOCAL_PATH is created first because the request keeps its resume records
     * in that directory.
     */
    private OSSAsyncTask uploadFile(final UploadFile file) {
        if (!new File(file.localPath).exists()) {
            ToastUtil.showToast("文件不存在");
            return null;
        }
        File recordDir = new File(CustomerEnums.OSS_LOCAL_PATH);
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        showLoadingDialog("正在上传文件", false);
        // 构造断点续传请求
        String objectKey = "audio/" + FileUtils.getFileMd5(new File(file.localPath)) + FileUtils.getExtension(file.localPath);

        ResumableUploadRequest upload = new ResumableUploadRequest("sample-bucket", objectKey, file.localPath, CustomerEnums.OSS_LOCAL_PATH);
        // Cancelling keeps the upload record rather than deleting it, so a later request for the
        // same file and record directory can continue from it.
        upload.setDeleteUploadOnCancelling(false);
        upload.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                String smg = "currentSize: " + currentSize + " totalSize: " + totalSize;
                file.isLoading = true;
                file.progress = (int) (currentSize * 100 / totalSize);
                messageHandler.obtainMessage(5, file).sendToTarget();
            }
        });
        OSSAsyncTask task = BaseApplication.ossClient.asyncResumableUpload(upload, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // Success stores the remote location as netPath, which is what collectAttachments,
                // saveDraft and onReupload use to treat the file as uploaded.
                file.netPath = result.getLocation();
                file.isLoading = false;
                file.progress = 100;
                // Finished tasks leave the map when message 3 is handled. onReupload then finds no
                // entry and relies on netPath to recognise the file.
                messageHandler.obtainMessage(3, file).sendToTarget();
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure clears isLoading but leaves the task in uploadTasks, so onReupload can
                // find it and start a fresh upload.
                file.isLoading = false;
                messageHandler.obtainMessage(4, file).sendToTarget();
            }
        });

        return task;
    }

    /**
     * Confirms before leaving; uploading chooses both the prompt and the action. cacheInfo passes
     * true, so OK saves a draft, and saveDraft then finishes the screen. onBackPressed passes
     * false, so OK deletes any stored draft and finishes without saving.
     */
    private void showExitDialog(final boolean uploading) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView tv_content = (TextView) view.findViewById(R.id.customer_tx);
        if (uploading) {
            tv_content.setText("传输中的文件不能被暂存是否继续？");
        } else {
            tv_content.setText("退出将不能保存外访记录是否继续？");
        }
        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The dialog is two thirds of the screen width, e.g. 720 pixels on a 1080-pixel display.
        params.width = mWindowManager.getDefaultDisplay().getWidth() * 2 / 3;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                if (uploading) {
                    saveDraft();
                } else {
                    // This is the same preferences key that saveDraft writes and restoreDraft
                    // reads.
                    PrefsCache.remove(AddForeignVisitRecordActivity.this.context, "whiteFroeignRecord");
                    finish();
                }
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Builds the attachment list sent with the record: uploaded files typed "2", then photos typed
     * "1". It returns null when the file grid and the photo list are both empty. It returns an
     * empty list when there are files but none of them is uploaded yet.
     */
    private List<Map<String, String>> collectAttachments() {
        List<Map<String, String>> mAttachmentList = null;
        if (mUploadGridViewAdapter.getData() != null && mUploadGridViewAdapter.getData().size() > 0) {
            mAttachmentList = new ArrayList<Map<String, String>>();
            for (UploadFile uploadFile : mUploadGridViewAdapter.getData()) {
                // Files still uploading or failed have no netPath and are skipped rather than sent
                // with a local path.
                if (TextUtils.isEmpty(uploadFile.netPath)) {
                    continue;
                }
                Map<String, String> a = new HashMap<String, String>();
                a.put("name", uploadFile.fileName);
                a.put("path", uploadFile.netPath);
                a.put("type", "2");
                mAttachmentList.add(a);
            }
        }
        if (mSelectedPhotoList != null && mSelectedPhotoList.size() > 0) {
            if (mAttachmentList == null) {
                mAttachmentList = new ArrayList<Map<String, String>>();
            }
            for (SelectedFile f : mSelectedPhotoList) {
                Map<String, String> a = new HashMap<String, String>();
                a.put("name", f.name);
                a.put("path", f.path);
                a.put("type", "1");
                mAttachmentList.add(a);
            }
        }

        return mAttachmentList;
    }

    /**
     * Compares the build manufacturer without regard to case; addFile uses this and isXiaomi to
     * pick the folder where its file picker starts.
     */
    public static boolean isHuawei() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when any file in the grid is mid-upload. toSubmit refuses to continue while this holds,
     * because collectAttachments would leave those files out.
     */
    private boolean hasUploadingFiles() {
        if (mUploadGridViewAdapter.getData() != null && mUploadGridViewAdapter.getData().size() > 0) {
            for (UploadFile uploadFile : mUploadGridViewAdapter.getData()) {
                if (uploadFile.isLoading) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Called from onLocationChanged after toSubmit has started a fix. The loading dialog that
     * toSubmit opened is closed on every path out of here: an early return, success or failure.
     */
    private void submitRecord() {
        // The params are rebuilt here rather than reusing the ones from toSubmit, so the latitude
        // and longitude just set by onLocationChanged are the ones sent. If building fails, nothing
        // is sent.
        params = null;
        buildRequestParams();
        if (params == null) {
            locating = false;
            dismissLoadingDialog();
            return;
        }
        sendRequestWithBaseUrl(Method.POST,
                "/mobile/trace/addUrgeReceiables",
                params,
                LongResultResponse.class,
                new ApiCallback<LongResultResponse>() {
                    @Override
                    public void onSuccess(LongResultResponse data) {
                        locating = false;
                        if (data != null) {
                            Long mSaveRecordId = data.data;
                        }
                        // The draft is removed only once the server accepts the record, so a
                        // failed submit keeps it.
                        PrefsCache.remove(AddForeignVisitRecordActivity.this.context, "whiteFroeignRecord");
                        dismissLoadingDialog();
                        Logger2.showToast("添加记录成功");
                        // The success path reuses this screen's own intent. If the caller put a
                        // Class in requestClass, the intent is returned to it with result code
                        // 100; otherwise the record list screen is started with it. Either way
                        // this screen then finishes.
                        Intent intent = AddForeignVisitRecordActivity.this.getIntent();
                        Serializable clazz = intent.getSerializableExtra("requestClass");
                        if (clazz != null && clazz instanceof Class) {
                            intent.setClass(AddForeignVisitRecordActivity.this, (Class) clazz);
                            setResult(100, intent);
                        } else {
                            intent.setClass(AddForeignVisitRecordActivity.this.context, ForeignVisitRecordListActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String s) {
                        // A failed post keeps every field, so tapping submit again repeats
                        // validation and the location fix.
                        locating = false;
                        dismissLoadingDialog();
                        Logger2.toast(AddForeignVisitRecordActivity.this.context, "创建记录失败,请重试!");
                    }
                });
    }

    /**
     * Reads the form the same way toSubmit does and stores the result in params. If ApiParams
     * throws for a missing value, a toast is shown and params stays null, which submitRecord takes
     * as a signal to stop. The double coordinates are narrowed to float, which keeps about seven
     * significant digits.
     */
    private void buildRequestParams() {
        // The customer tag is a Long set in onNewIntent or restoreDraft. The choice tags are
        // Integer 0 or 1 from showChoiceDialog.
        Long customerId = etAddEditSaleRecordCustomer.getTag() != null ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        String deviceValue = add_foreign_value_equipment.getText().toString().trim();
        Short gpsType = CustomerEnums.CoordinateType.AUTONAVI.getCode();
        String address = etDailySignedAddress.getText().toString().trim();
        Integer isOwnRent = et_add_edit_visit_record_isowe_property.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_property.getTag() : null;
        Integer isOwnSalary = et_add_edit_visit_record_isowe_wages.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_wages.getTag() : null;
        String officContent = et_add_edit_office_content.getText().toString().trim();
        String visitRecord = et_add_edit_visit_content.getText().toString().trim();

        try {
            params = ApiParams.buildVisitRecordParams(customerId, isOwnRent,
                    isOwnSalary,
                    deviceValue,
                    address,
                    ((float) latitude),
                    gpsType,
                    ((float) longitude),
                    visitRecord,
                    officContent,
                    collectAttachments());
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            Logger2.toast(this.context, "填写外访记录信息不完整，请检查");
        }
    }


    /**
     * Starts or restarts the upload of one file and records its task. onActivityResult also uses
     * it for freshly picked files. It does nothing while uploadTasks is null, and nothing is
     * stored when uploadFile returns null for a missing file.
     */
    @Override
    public void onReupload(UploadFile file) {
        if (uploadTasks != null) {
            OSSAsyncTask uploadTask = null;
            // With an existing task: a file that has a netPath is done, and a running, uncancelled
            // upload is left alone. A failed or cancelled task is restarted. In any other case the
            // old task is stored again unchanged.
            if (uploadTasks.containsKey(file)) {  //如果有这文件曾经的上传记录
                uploadTask = uploadTasks.get(file);
                if (!TextUtils.isEmpty(file.netPath)) {
                    ToastUtil.showToast("您已经上传过了");
                    return;
                } else if (file.isLoading && !uploadTask.isCanceled()) {
                    ToastUtil.showToast("正在上传,请稍后");
                    return;
                } else if (!file.isLoading && (uploadTask.isCompleted() || uploadTask.isCanceled())) {
                    uploadTask = uploadFile(file);
                    if (uploadTask == null) {
                        return;
                    }
                }
            } else { //如果没这文件曾经的上传记录
                uploadTask = uploadFile(file);
                if (uploadTask == null) {
                    return;
                }
            }
            uploadTasks.put(file, uploadTask);
        }
    }

    /**
     * Drops the file from the grid, then cancels and forgets any task it has. A finished upload's
     * entry was already removed by message 3, so deleting an uploaded file only removes it from
     * the list.
     */
    @Override
    public void onDelete(UploadFile file) {
        mUploadGridViewAdapter.removeItem(file);
        mUploadGridViewAdapter.notifyDataSetChanged();
        OSSAsyncTask task = uploadTasks.get(file);
        if (task != null) {
            task.cancel();
            uploadTasks.remove(file);
        }
    }

    /**
     * The adapters are set with empty data before restoreDraft fills them. uploadTasks is created
     * only after the draft is read; restored files already carry a netPath, so none of them start
     * uploading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_foreign_visit_record_activity);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy; it lets onDelPhotoEvent
        // receive photo deletions.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        mSelectedPhotoList = new ArrayList<>();
        mSelectedPathList = new ArrayList<>();
        mPhotoGridViewAdapter = new SaleRecordPhotoGridViewAdapter(this, 2);
        mPhotoGridViewAdapter.setData(mSelectedPathList);
        mUploadGridViewAdapter = new ForeignVisitRecordFileGridViewAdapter(this, 2, this);
        photo_gidview.setAdapter(mPhotoGridViewAdapter);
        file_gidview.setAdapter(mUploadGridViewAdapter);
        restoreDraft();
        uploadTasks = new HashMap<UploadFile, OSSAsyncTask>();
        // 标题文本设置
        tvTitle.setText("新增催收记录");
    }


    /**
     * Delivered on the main thread when a photo is deleted. The event's position indexes both
     * photo lists, which is why they must stay in the same order. An event with an empty path is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPhotoEvent(MediaPathItem event) {
        if (event != null && !TextUtils.isEmpty(event.path)) {
            mSelectedPathList.remove(event.position);
            mSelectedPhotoList.remove(event.position);
            mPhotoGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created on the main thread with the default constructor, so messages from the OSS callbacks
     * are handled there. what is 3 for success, 4 for failure and 5 for progress, and obj is the
     * UploadFile. The same handler also runs the posted scroll runnables.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Only success removes the task entry; after a failure the entry stays so
                    // onReupload can restart that upload.
                    uploadTasks.remove(msg.obj);
                    mUploadGridViewAdapter.notifyDataSetChanged();
                    dismissLoadingDialog();
                    ToastUtil.showToast("上传成功");
                    break;
                case 4:
                    mUploadGridViewAdapter.notifyDataSetChanged();
                    dismissLoadingDialog();
                    ToastUtil.showToast("上传失败");
                    break;
                case 5:
                    mUploadGridViewAdapter.notifyDataSetChanged();
                    // The first progress update closes the loading dialog, and from then on the
                    // grid shows the progress.
                    dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Stops EventBus delivery and deletes the picker's cache files, ignoring errors. It drops
     * pending handler work so no upload message or scroll reaches the closed screen. It then
     * cancels unfinished uploads and releases the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (uploadTasks != null && uploadTasks.size() > 0) {
            for (OSSAsyncTask task : uploadTasks.values()) {
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
            uploadTasks.clear();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * On success it stores the coordinates and address. It submits only when toSubmit set the
     * flag, its loading dialog is still showing and params is set; otherwise, for example after
     * reLocation, it only updates the form. An error result or a null location closes the dialog,
     * clears the flag and shows the reason in a toast.
     */
    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        String errText = "";
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Logger2.info(tag, "定位结果:" + aMapLocation.toString());
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                //定位成功回调信息，设置相关消息
                etDailySignedAddress.setText(aMapLocation.getAddress());
                if (locating && (loadingDialog != null && loadingDialog.isShowing()) && params != null) {
                    submitRecord();
                }
            } else {
                dismissLoadingDialog();
                locating = false;
                errText = aMapLocation.getErrorInfo();
            }
        } else {
            dismissLoadingDialog();
            locating = false;
            errText = "获取地址位置失败";
        }
        if (!TextUtils.isEmpty(errText)) {
            Logger2.toast(this.context, errText);
        }
    }

    /**
     * 外访记录，文件  录音
     */
    @OnClick(R.id.add_file_btn)
    public void addFile() {
        // Starts in the device's recordings folder on Xiaomi or Huawei phones, and falls back to
        // the external storage root when that folder does not exist.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (isXiaomi()) {
            path = "/storage/emulated/0/MIUI/sound_recorder";
        } else if (isHuawei()) {
            path = "/storage/emulated/0/Recordings";
        }
        if (!new File(path).exists()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // At most 5 files are allowed in total, so the picker may return 5 minus those already
        // listed, e.g. 2 more when 3 are shown. The first call sets the start path, size limit and
        // type filter once; later calls only update the count.
        int banance = 5 - mUploadGridViewAdapter.getData().size();
        if (filePicker == null) {
            filePicker = new LFilePicker();
            filePicker.withActivity(this);
            // Request code 1000 is what onActivityResult matches to read the chosen paths.
            filePicker.withRequestCode(1000);
            filePicker.withStartPath(path);
            filePicker.withIsGreater(false);
            filePicker.withFileSize(1572864000L);
            filePicker.withMaxNum(banance);
            String[] permitedFileTypes = new String[]{".mp3", ".wma", ".wav", ".caf", ".pdf", ".doc", ".docx", ".pdf",
                    ".ppt", ".xls", ".xlsx", ".avi", ".mov", ".rmvb", ".rm", ".flv", ".mp4", ".3gp", ".m4a", ".zip"};
            filePicker.withFileFilter(permitedFileTypes);
        } else {
            filePicker.withMaxNum(banance);
        }
        filePicker.start();
    }

    /**
     * 外访记录,照片
     */
    @OnClick(R.id.add_photo_btn)
    public void addPhoto() {
        showPhotoPicker();
    }

    /**
     * 选择是否欠物业费(type为1)或是否欠工资
     * @param type
     */
    public void showChoiceDialog(final int type) {
        // A bottom sheet as wide as the screen. type 1 writes the property-fee field, and any
        // other value writes the wages field.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.kp_layout, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                if (type == 1) {
                    et_add_edit_visit_record_isowe_property.setText("是");
                    // The tag is 1 for yes and 0 for no, stored as an Integer. buildRequestParams,
                    // hasUnsavedData and saveDraft cast it back to Integer, and restoreDraft maps
                    // 0 to "否" and anything else to "是".
                    et_add_edit_visit_record_isowe_property.setTag(1);
                } else {
                    et_add_edit_visit_record_isowe_wages.setText("是");
                    et_add_edit_visit_record_isowe_wages.setTag(1);
                }
            }
        });
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                if (type == 1) {
                    et_add_edit_visit_record_isowe_property.setText("否");
                    et_add_edit_visit_record_isowe_property.setTag(0);
                } else {
                    et_add_edit_visit_record_isowe_wages.setText("否");
                    et_add_edit_visit_record_isowe_wages.setTag(0);
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 暂存数据
     */
    @OnClick(R.id.cache_tx)
    public void cacheInfo() {
        // Does nothing when the form is empty; otherwise it asks for confirmation and saves
        // through showExitDialog(true).
        if (hasUnsavedData()) {
            showExitDialog(true);
        }
    }

    /**
     * Fills the form from the JSON draft under the shared preferences key, if there is one. Each
     * field is set only when the draft holds a value, so empty values leave the view as it is.
     * With a saved address, the saved coordinates are reused and no fix is started; without one,
     * and when there is no draft at all, initLocation asks for the current position.
     */
    public void restoreDraft() {
        String json = PrefsCache.getStringDefault(AddForeignVisitRecordActivity.this.context, "whiteFroeignRecord");
        if (!TextUtils.isEmpty(json)) {
            VisitRecord lastEdit = mGson.fromJson(json, VisitRecord.class);
            if (!TextUtils.isEmpty(lastEdit.customerName)) {
                etAddEditSaleRecordCustomer.setText(lastEdit.customerName);
                etAddEditSaleRecordCustomer.setTag(lastEdit.customerId);
            }
            if (!TextUtils.isEmpty(lastEdit.deviceValue)) {
                add_foreign_value_equipment.setText(lastEdit.deviceValue);
            }
            if (!TextUtils.isEmpty(lastEdit.address)) {
                etDailySignedAddress.setText(lastEdit.address);
                latitude = lastEdit.latitude;
                longitude = lastEdit.longitude;
            } else {
                initLocation();
            }
            if (lastEdit.isOwnRent != null) {
                if (lastEdit.isOwnRent == 0) {
                    et_add_edit_visit_record_isowe_property.setText("否");
                } else {
                    et_add_edit_visit_record_isowe_property.setText("是");
                }
                et_add_edit_visit_record_isowe_property.setTag(lastEdit.isOwnRent);
            }
            if (lastEdit.isOwnSalary != null) {
                if (lastEdit.isOwnSalary == 0) {
                    et_add_edit_visit_record_isowe_wages.setText("否");
                } else {
                    et_add_edit_visit_record_isowe_wages.setText("是");
                }
                et_add_edit_visit_record_isowe_wages.setTag(lastEdit.isOwnSalary);
            }
            if (!TextUtils.isEmpty(lastEdit.officContent)) {
                et_add_edit_office_content.setText(lastEdit.officContent);
            }
            if (!TextUtils.isEmpty(lastEdit.visitRecord)) {
                et_add_edit_visit_content.setText(lastEdit.visitRecord);
            }
            if (lastEdit.mSelectList != null && lastEdit.mSelectList.size() > 0) {
                // The draft's photo list replaces mSelectedPhotoList. Its paths go into
                // mSelectedPathList, which is still empty here and is the list the photo adapter
                // already holds.
                mSelectedPhotoList = lastEdit.mSelectList;
                for (SelectedFile f : mSelectedPhotoList) {
                    mSelectedPathList.add(f.path);
                }
                mPhotoGridViewAdapter.setData(mSelectedPathList);
                mPhotoGridViewAdapter.notifyDataSetChanged();
            }
            if (lastEdit.mFileList != null && lastEdit.mFileList.size() > 0) {
                // Restored files are only the ones saveDraft kept, each with a netPath, so they
                // count as uploaded and are not sent to OSS again.
                mUploadGridViewAdapter.setData(lastEdit.mFileList);
                mUploadGridViewAdapter.notifyDataSetChanged();
            }

        } else {
            initLocation();
        }
    }

    /**
     * Builds a new client on each call and asks for a single high-accuracy fix, with cached and
     * mock locations turned off. The result arrives in onLocationChanged.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setOnceLocation(true);
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setLocationCacheEnable(false);
        clientOption.setMockEnable(false);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * @return 监测数据是否被改变
     */
    public boolean hasUnsavedData() {
        // Reads the same values as toSubmit, and the form counts as changed when any one of them
        // is set. The address counts too, so a form filled only by the location callback is still
        // treated as having unsaved data.
        Long customerId = etAddEditSaleRecordCustomer.getTag() != null ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        String deviceValue = add_foreign_value_equipment.getText().toString().trim();
        String address = etDailySignedAddress.getText().toString().trim();
        Integer isOwnRent = et_add_edit_visit_record_isowe_property.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_property.getTag() : null;
        Integer isOwnSalary = et_add_edit_visit_record_isowe_wages.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_wages.getTag() : null;
        String officContent = et_add_edit_office_content.getText().toString().trim();
        String visitRecord = et_add_edit_visit_content.getText().toString().trim();
        if (customerId == null && TextUtils.isEmpty(deviceValue)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(address)
                && isOwnRent == null
                && isOwnSalary == null && TextUtils.isEmpty(officContent)
                && TextUtils.isEmpty(visitRecord)
                && (mUploadGridViewAdapter.getData() == null || mUploadGridViewAdapter.getData().size() <= 0)
                && (mSelectedPhotoList == null || mSelectedPhotoList.size() <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * 快速保存数据
     */
    public void saveDraft() {
        // Copies only non-empty values into a VisitRecord, writes it as JSON under the preferences
        // key, then finishes the screen. Files are kept only if they already have a netPath, so
        // uploads still running or failed are left out of the draft.
        VisitRecord recordTemp = new VisitRecord();
        Long mCustomerId = etAddEditSaleRecordCustomer.getTag() != null ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        if (mCustomerId != null) {
            recordTemp.customerId = mCustomerId;
            recordTemp.customerName = etAddEditSaleRecordCustomer.getText().toString().trim();
        }
        String deviceValue = add_foreign_value_equipment.getText().toString().trim();
        if (!TextUtils.isEmpty(deviceValue)) {
            recordTemp.deviceValue = deviceValue;
        }
        recordTemp.gpsType = CustomerEnums.CoordinateType.AUTONAVI.getCode();
        String address = etDailySignedAddress.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            recordTemp.address = address;
            // Coordinates are stored only together with an address. This matches restoreDraft,
            // which restores them only when an address is present.
            recordTemp.latitude = latitude;
            recordTemp.longitude = longitude;
        }

        //合同是否欠物业费
        Integer isOwnRent = et_add_edit_visit_record_isowe_property.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_property.getTag() : null;
        if (isOwnRent != null) {
            recordTemp.isOwnRent = isOwnRent;
        }
        //合同是否欠工资
        Integer isOwnSalary = et_add_edit_visit_record_isowe_wages.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_wages.getTag() : null;
        if (isOwnSalary != null) {
            recordTemp.isOwnSalary = isOwnSalary;
        }
        //办公环境
        String officContent = et_add_edit_office_content.getText().toString().trim();
        if (!TextUtils.isEmpty(officContent)) {
            recordTemp.officContent = officContent;
        }
        //外访记录
        String visitRecord = et_add_edit_visit_content.getText().toString().trim();
        if (!TextUtils.isEmpty(visitRecord)) {
            recordTemp.visitRecord = visitRecord;
        }
        if (mUploadGridViewAdapter.getData() != null && mUploadGridViewAdapter.getData().size() > 0) {
            List<UploadFile> cacheList = new ArrayList<>();
            for (UploadFile fileTemp : mUploadGridViewAdapter.getData()) {
                if (!TextUtils.isEmpty(fileTemp.netPath)) {
                    cacheList.add(fileTemp);
                }

            }
            recordTemp.mFileList = cacheList;
        }
        if (mSelectedPhotoList != null && mSelectedPhotoList.size() > 0) {
            recordTemp.mSelectList = mSelectedPhotoList;
        }
        PrefsCache.putString(this.context, "whiteFroeignRecord", mGson.toJson(recordTemp));
        ToastUtil.showToast("数据保存成功");
        this.finish();
    }

    public void showPhotoPicker() {
        // Offers the camera or the gallery, both capped at 9 photos. The camera takes one picture;
        // the gallery allows 9 minus those already chosen, e.g. 6 more when 3 are listed. Both
        // return to onActivityResult under PictureConfig.CHOOSE_REQUEST with compressed output,
        // which uploadPhotos reads.
        final Dialog dialog = new Dialog(this.context, R.style.BottomDialog);
        View view = LayoutInflater.from(this.context).inflate(R.layout.addphoto_dailog_layout, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = this.context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.camera_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                if (mSelectedPhotoList.size() >= 9) {
                    ToastUtil.showToast("最多选择9张图片");
                    return;
                }
                //开启拍照
                PictureSelector.create(AddForeignVisitRecordActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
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
        });
        view.findViewById(R.id.local_photo_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                if (mSelectedPhotoList.size() >= 9) {
                    ToastUtil.showToast("最多选择9张图片");
                    return;
                }
                //开启相册
                PictureSelector.create(AddForeignVisitRecordActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - mSelectedPhotoList.size())
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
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
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return nothing usable and are ignored. CHOOSE_REQUEST is the photo picker's
        // request code in showPhotoPicker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        //选择的照片路径
                        uploadPhotos(selectList);
                    } else {
                        Logger2.toast(context, "获取照片失败!");
                    }
                    break;
                case 1000:
                    // The file picker returns its choices as the "paths" string list. Each path
                    // becomes an UploadFile whose remotePath uses the same "audio/" plus MD5 key
                    // that uploadFile builds.
                    List<String> files = data.getStringArrayListExtra("paths");
                    if (files != null && files.size() > 0) {
                        List<UploadFile> mSelectList = new ArrayList<>();
                        for (String path : files) {
                            UploadFile fileTemp = new UploadFile();
                            fileTemp.localPath = path;
                            fileTemp.fileName = FileUtils.getFileName(path);
                            String filekey = FileUtils.getFileMd5(new File(fileTemp.localPath)) + FileUtils.getExtension(fileTemp.localPath);
                            fileTemp.remotePath = "audio/" + filekey;
                            mSelectList.add(fileTemp);
                        }
                        // Files are added to the grid before their uploads start, so each progress
                        // message redraws a row that is already present.
                        mUploadGridViewAdapter.addAll(mSelectList);
                        mUploadGridViewAdapter.notifyDataSetChanged();
                        messageHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                        // Each new file goes through onReupload, which finds no task for it and
                        // starts an upload. With no scheduler set, the Flowable handles the files
                        // one after another on this thread.
                        io.reactivex.Flowable.fromIterable(mSelectList).doOnNext(new Consumer<UploadFile>() {
                            @Override
                            public void accept(UploadFile uploadFile) {
                                onReupload(uploadFile);
                            }
                        }).subscribe();
                    }
                    break;
            }

        }
    }

    /**
     * Also bound to the title bar's back button. A changed form asks first; an empty one closes at
     * once.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        if (hasUnsavedData()) {
            showExitDialog(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Stops any fix still in progress when the screen leaves the foreground; toSubmit or
        // reLocation starts a new one later.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 重定位当前位置
     */
    @OnClick(R.id.tvb_sign_activity_reLocation)
    public void reLocation() {
        // Clears the submit flag so this fix only refreshes the address and coordinates and never
        // submits.
        locating = false;
        if (locationClient == null) {
            initLocation();
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * 跳转选择客户位置
     */
    @OnClick(R.id.et_sign_activity_address)
    public void toChooseAddress() {
        // The map screen opens with dragging and search turned off. Its requestCode extra,
        // R.id.et_add_edit_customer_address, is the case onNewIntent matches to read the address,
        // latitude and longitude.
        Intent intent = new Intent(this, ChooseLocationAmapActivity.class);
        intent.putExtra("disableDrag", true);
        intent.putExtra("disableSearch", true);
        intent.putExtra("requestClass", AddForeignVisitRecordActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_customer_address);
        startActivity(intent);
    }

    /**
     * 跳转选择客户
     */
    @OnClick(R.id.et_add_edit_sale_record_customer)
    public void toChooseCustomer() {
        // The customer field's id is sent as requestCode, which is the case onNewIntent matches to
        // read customerProfile.
        Intent intent = new Intent(this, VisitChooseCustomerActivity.class);
        intent.putExtra("requestCode", R.id.et_add_edit_sale_record_customer);
        intent.putExtra("requestClass", AddForeignVisitRecordActivity.class);
        startActivity(intent);
    }

    //是否欠物业费
    @OnClick(R.id.et_add_edit_visit_record_isowe_property)
    public void toChooseCommunicationType() {
        showChoiceDialog(1);
    }

    //是否欠工资
    @OnClick(R.id.et_add_edit_visit_record_isowe_wages)
    public void toChooseKp() {
        showChoiceDialog(2);
    }

    /**
     * 校验填写内容，通过后重新定位，定位成功后提交记录
     */
    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        Long customerId = etAddEditSaleRecordCustomer.getTag() != null ? (Long) etAddEditSaleRecordCustomer.getTag() : null;
        String deviceValue = add_foreign_value_equipment.getText().toString().trim();
        Short gpsType = CustomerEnums.CoordinateType.AUTONAVI.getCode();
        String address = etDailySignedAddress.getText().toString().trim();
        Integer isOwnRent = et_add_edit_visit_record_isowe_property.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_property.getTag() : null;
        Integer isOwnSalary = et_add_edit_visit_record_isowe_wages.getTag() != null ? (Integer) et_add_edit_visit_record_isowe_wages.getTag() : null;
        String officContent = et_add_edit_office_content.getText().toString().trim();
        String visitRecord = et_add_edit_visit_content.getText().toString().trim();
        // The checks run in the form's order and stop at the first missing value with its own
        // toast. The address is not checked here.
        if (customerId == null) {
            Logger2.toast(this.context, "请选择关联客户!");
            return;
        }
        if (TextUtils.isEmpty(deviceValue)) {
            Logger2.toast(this.context, "请填写设备价值");
            return;
        }
        if (isOwnRent == null) {
            Logger2.toast(this.context, "请填写是否欠物业费");
            return;
        }
        if (isOwnSalary == null) {
            Logger2.toast(this.context, "请填写是否欠工资");
            return;
        }
        if (TextUtils.isEmpty(officContent)) {
            Logger2.toast(this.context, "请填写办公环境");
            return;
        }
        if (TextUtils.isEmpty(visitRecord)) {
            Logger2.toast(this.context, "请填写外访记录");
            return;
        }
        if (mSelectedPhotoList == null || mSelectedPhotoList.size() == 0) {
            Logger2.toast(this.context, "请上传照片");
            return;
        }
        // Files still uploading would be left out by collectAttachments, so submitting waits until
        // they finish.
        if (hasUploadingFiles()) {
            Logger2.toast(this.context, "正在上传请稍等");
            return;
        }
        try {
            // A successful build here leaves params non-null, which is one of the conditions
            // onLocationChanged needs before it calls submitRecord.
            params = ApiParams.buildVisitRecordParams(customerId, isOwnRent,
                    isOwnSalary,
                    deviceValue,
                    address,
                    ((float) latitude),
                    gpsType,
                    ((float) longitude),
                    visitRecord,
                    officContent,
                    collectAttachments());
            // The dialog must still be showing when the fix arrives, because onLocationChanged
            // checks it before submitting.
            showLoadingDialog("正在创建催收记录", true);
            locating = true;
            if (locationClient == null) {
                initLocation();
            } else {
                locationClient.startLocation();
            }
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            Logger2.toast(this.context, "填写外访记录信息不完整，请检查");
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // -999 is the default when the extra is absent, and it matches no case. Missing
        // coordinates default to 0.0.
        int requestCode = intent.getIntExtra("requestCode", -999);
        switch (requestCode) {
            case R.id.et_add_edit_customer_address:
                String address = intent.getStringExtra("address");
                latitude = intent.getDoubleExtra("latitude", 0.0);
                longitude = intent.getDoubleExtra("longitude", 0.0);
                etDailySignedAddress.setText(address);
                break;
            case R.id.et_add_edit_sale_record_customer:
                Serializable obj = intent.getSerializableExtra("customerProfile");
                // The profile id becomes the tag that validation and the request read, and an
                // empty device value is shown as "0.0".
                if (obj != null && obj instanceof QueryCustomerBrief.CustomerProfile) {
                    etAddEditSaleRecordCustomer.setText(((QueryCustomerBrief.CustomerProfile) obj).name);
                    etAddEditSaleRecordCustomer.setTag(((QueryCustomerBrief.CustomerProfile) obj).id);
                    String deviceValue = ((QueryCustomerBrief.CustomerProfile) obj).deviceValue;
                    if (TextUtils.isEmpty(deviceValue)) {
                        add_foreign_value_equipment.setText("0.0");
                    } else {
                        add_foreign_value_equipment.setText(deviceValue);
                    }
                }
                break;
            default:
                break;
        }

    }

}
