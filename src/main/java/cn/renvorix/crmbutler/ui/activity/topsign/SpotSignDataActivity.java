/*
 * Collects an on-site sign-in: the current address, a linked customer, up to four photos and one
 * video, then posts them to the server. The address comes from a single AMap location fix, with
 * reverse geocoding as a fallback when the fix carries no address text; the text shown in
 * floorAddress is what gets submitted. Photos and the video are uploaded to OSS as soon as they
 * are captured, and the resulting object keys are stored on the adapter's UploadTask items and on
 * a keyed tag of logoIvPhoto. submitForm reads these back, builds one file entry per finished
 * upload and hands them to submitData, while onDestroy cancels any upload still running.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.entity.event.IdNameItem;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.LocationMapActivity;
import cn.renvorix.crmbutler.ui.activity.NewChooseCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.adapter.LoadProgressGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request.Method;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the photo grid's action listener, so taps on grid cells (retry, delete, add,
 * preview) come back through onPhotoAction.
 */
public class SpotSignDataActivity extends BaseActivity implements LoadProgressGridViewAdapter.OnPhotoActionListener {
    /**
     * Request code for the photo picker result; the video recorder uses request code 1 instead,
     * and onActivityResult tells the two apart by these values.
     */
    private static final int PHOTO_M = 188;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photoGidview;
    @BindView(R.id.logo_iv_photo)
    ImageView logoIvPhoto;
    @BindView(R.id.logo_del_photo)
    ImageView logoDelPhoto;
    @BindView(R.id.floor_record_tx)
    TextView floorRecordTx;
    @BindView(R.id.connectinon_customer_tx)
    TextView connectinonCustomerTx;
    @BindView(R.id.floor_address)
    TextView floorAddress;
    @BindView(R.id.refresh_location)
    TextView refreshLocation;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.circle_progress_one)
    CircleProgressView circleProgressOne;
    @BindView(R.id.reload_tx)
    TextView reload_tx;

    /**
     * Backing list holds the photo UploadTasks in display order, normally followed by one
     * placeholder task that shows the add button.
     */
    private LoadProgressGridViewAdapter photoAdapter;
    /**
     * Maps each photo task to its running OSS upload so deleting a photo or leaving the screen can
     * cancel it; entries are removed on success, error or delete.
     */
    private Map<UploadTask, OSSAsyncTask> uploadTasks;
    /**
     * Most recent video upload; toChooseLogoPhoto checks it to block a new recording while it is
     * still running.
     */
    private OSSAsyncTask videoUploadTask;


    /**
     * Local file of the latest recording, reset by recordVideo and reused by the retry button
     * after a failed upload.
     */
    private String videoPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, SpotSignDataActivity.class);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spot_sign_data_activity);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive the customer picked in
        // NewChooseCustomerActivity; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initLocation();
        initAdapter();
        // Empties the recording folder so files from earlier visits don't accumulate; a fresh
        // recording is written there later by recordVideo.
        clearVideoDir();
    }

    @Override
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        // Picker cache files are deleted on exit; any failure here is ignored so the remaining
        // cleanup still runs.
        EventBus.getDefault().unregister(this);
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {

        }
        // Only uploads that have not completed are cancelled, so a finished task is left alone.
        if (videoUploadTask != null && !videoUploadTask.isCompleted()) {
            videoUploadTask.cancel();
        }
        if (uploadTasks != null) {
            for (OSSAsyncTask s : uploadTasks.values()) {
                if (s != null && !s.isCompleted()) {
                    s.cancel();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be touched directly. The id goes into the
     * plain tag, and submitForm later casts that tag to Long.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdNameItem nameItem) {
        if (nameItem != null) {
            connectinonCustomerTx.setText(nameItem.getName());
            connectinonCustomerTx.setTag(nameItem.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Bridges the OSS SDK's completion callback back to the UI thread for the video upload,
     * carrying the local path so the finished video can be shown from the local file.
     */
    private class UploadCallback implements OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
        final SpotSignDataActivity activity;
        final String path;

        UploadCallback(SpotSignDataActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
            // The callback does not arrive on the main thread here, so view updates are posted
            // with runOnUiThread.
            activity.runOnUiThread(new UploadSuccessTask(this, result));
        }

        @Override
        public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, final ServiceException serviceException) {
            activity.runOnUiThread(new UploadFailureTask(this));
        }
    }

    static class UploadSuccessTask implements Runnable {
        final UploadCallback callback;
        final ResumableUploadResult result;

        UploadSuccessTask(UploadCallback callback, ResumableUploadResult result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            // The object key of the uploaded video becomes the tag value that submitForm sends and
            // playVideo plays.
            callback.activity.updateLogoView(true, result.getObjectKey(), callback.path);
        }
    }

    static class UploadFailureTask implements Runnable {
        final UploadCallback callback;

        UploadFailureTask(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            ToastUtil.showToast("上传失败请重试");
            // Failure passes no key, so the tag stays empty and updateLogoView shows the retry
            // button instead.
            callback.activity.updateLogoView(false, null, callback.path);
        }
    }

    /**
     * Location runs in one-shot mode, so each tap on the refresh control requests exactly one new
     * fix.
     */
    @OnClick(R.id.refresh_location)
    public void restartLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }


    /**
     * Coordinates of the last successful fix; the submitted form itself uses only the address
     * text.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String province;
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;

    /**
     * Handles results of the reverse-geocode query issued by LocationCallback when a fix has no
     * address text; rCode 1000 is the only code either method accepts.
     */
    private class GeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            if (rCode == 1000 && geocodeResult != null) {
                List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
                LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();

            } else {
                Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // On success the reverse-geocoded address replaces the empty address text and fills
            // province and city.
            if (1000 == rCode && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAdr = regeocodeResult.getRegeocodeAddress();
                city = regeocodeAdr.getCity();
                province = regeocodeAdr.getProvince();
                floorAddress.setText(regeocodeAdr.getFormatAddress());
            }
        }
    }

    private void initLocation() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeCallback());
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Cache and mock locations are both switched off so the sign-in uses a live fix, and
        // one-shot mode stops the client after a single result.
        option.setLocationCacheEnable(false);
        option.setMockEnable(false);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new LocationCallback());
        locationClient.startLocation();
    }

    private void initAdapter() {
        uploadTasks = new HashMap<>();
        photoAdapter = new LoadProgressGridViewAdapter(context, this);
        photoGidview.setAdapter(photoAdapter);
        // Starts the grid with just the add button so the user has somewhere to tap before any
        // photo exists.
        addPhotoPlaceholder();
    }

    public class LocationCallback implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Failed or null fixes are ignored, leaving the previous address text in place; an
            // empty address later blocks submission.
            if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    floorAddress.setText(aMapLocation.getAddress());
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                } else {
                    // Without address text the coordinates are reverse geocoded within a 100 metre
                    // radius, and GeocodeCallback fills in the address asynchronously.
                    LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, null);
                    geocodeSearch.getFromLocationAsyn(query);
                }
            }
        }
    }

    @OnClick(R.id.submit)
    public void toSubmit() {
        submitForm();
    }


    /**
     * Checks run in order: address, customer, at least one photo or video, and at least one
     * finished upload; each failure shows a message and returns without sending anything.
     */
    private void submitForm() {
        // 地址
        String address = floorAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请打开手机定位用于获取当前位置");
            return;
        }
        String custName = connectinonCustomerTx.getText().toString().trim();
        // Null when no customer has been chosen; the name check below stops the form in that case
        // because the name text is also empty.
        Long custId = (Long) connectinonCustomerTx.getTag();
        if (TextUtils.isEmpty(custName)) {
            ToastUtil.showToast("请关联客户");
            return;
        }

        List<UploadTask> data = photoAdapter.getData();


        // Holds the video's object key only after a successful upload, so a recorded but
        // unuploaded video counts as nothing here.
        String logoVedio = (String) logoIvPhoto.getTag(R.id.logo_iv_photo);
        // The list normally still contains the placeholder, so this test rarely fires; the
        // fileList check further down catches grids holding only the placeholder or unfinished
        // uploads.
        if (photoAdapter == null || data == null || data.size() == 0) {
            if (TextUtils.isEmpty(logoVedio)) {
                ToastUtil.showToast("请拍摄照片或者视频");
                return;
            }
        }

        List<Map<String, String>> fileList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (UploadTask task : data) {
                // netPath is set only when a photo upload succeeds, so the placeholder and pending
                // or failed photos are skipped. The file name comes from the display URL while
                // filePath is the bare object key.
                if (!TextUtils.isEmpty(task.netPath)) {
                    Map<String, String> map = new HashMap<>();
                    String filename = FileUtils.getFileName(task.netPath);
                    map.put("fileName", filename);
                    map.put("filePath", task.remotePath);
                    map.put("fileType", "1");
                    fileList.add(map);
                }
            }
        }


        // The video entry uses its object key for both the name source and the path, with file
        // type 2 against 1 for photos.
        if (!TextUtils.isEmpty(logoVedio)) {
            Map<String, String> map = new HashMap<>();
            String filename = FileUtils.getFileName(logoVedio);
            map.put("fileName", filename);
            map.put("filePath", logoVedio);
            map.put("fileType", "2");
            fileList.add(map);
        }

        // Reached when every photo is still uploading or failed and no video finished, for example
        // three photos still in progress and no video.
        if (fileList.size() == 0) {
            ToastUtil.showToast("请拍摄照片或者视频");
            return;
        }
        submitData(address, custId, fileList);
    }


    /**
     * 提交签到地址、关联客户及照片/视频
     */
    private void submitData(String address, Long custId, List<Map<String, String>> fileList) {
        showLoadingDialog("正在提交资料请稍等", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/indeed/addIndeedFiles", ApiParams.buildAddressFileParams(address, custId, fileList), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse data) {
                dismissLoadingDialog();
                ToastUtil.showToast("提交资料成功");
                // Only a successful response closes the screen; on failure the form and uploads
                // stay so the user can try again.
                SpotSignDataActivity.this.finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                ToastUtil.showToast(message);
            }
        });
    }

    @OnClick(R.id.connectinon_customer_tx)
    public void toChooseCustomer() {
        NewChooseCustomerActivity.start(context, null, R.id.connectinon_customer_tx);
    }

    @OnClick(R.id.floor_record_tx)
    public void toFloorRecord() {
        SignLegalListActivity.start(context);
    }

    /**
     * Opens the map for the current address text with zero coordinates; an empty address is
     * refused first.
     */
    @OnClick(R.id.floor_address)
    public void toLoadAddress() {
        String strAddress = floorAddress.getText().toString().trim();
        if (TextUtils.isEmpty(strAddress)) {
            ToastUtil.showToast("关联地址为空请刷新地址");
            return;
        }
        LocationMapActivity.start(context, strAddress, 0d, 0d, true, "关联地址");
    }

    /**
     * With no uploaded video, a tap records a new one unless an upload is still in progress; with
     * one, it plays the uploaded video instead.
     */
    @OnClick(R.id.logo_iv_photo)
    public void toChooseLogoPhoto() {
        String tag = (String) logoIvPhoto.getTag(R.id.logo_iv_photo);
        if (TextUtils.isEmpty(tag)) {
            if (videoUploadTask != null && (videoUploadTask == null || !videoUploadTask.isCompleted())) {
                ToastUtil.showToast("视频正在上传请稍等");
                return;
            } else {
                recordVideo();
            }
        } else {
            playVideo(tag);
        }

    }

    /**
     * Loading an empty string makes Glide fall back to the add icon set as error drawable;
     * clearing the keyed tag means the video is no longer submitted and the next tap records
     * again.
     */
    @OnClick(R.id.logo_del_photo)
    public void toDelLogo() {
        String tag = (String) logoIvPhoto.getTag(R.id.logo_iv_photo);
        if (!TextUtils.isEmpty(tag)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load("");
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            requestBuilder.apply(options);
            requestBuilder.into(logoIvPhoto);
            logoDelPhoto.setVisibility(View.GONE);
            circleProgressOne.setVisibility(View.GONE);
            logoIvPhoto.setTag(R.id.logo_iv_photo, null);
        }

    }


    /**
     * Opens the picker's camera for one image with compression on; the compressed file arrives in
     * onActivityResult under PHOTO_M.
     */
    private void openCamera() {
        // 打开相机拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .circleDimmedLayer(false)// 是否圆形裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)
                .forResult(PHOTO_M);

    }


    /**
     * 拍照/录制视频 获得视频录制 uri
     */
    private Uri getFileUri(Context context, String authority, File file) {
        // Below Android N a file Uri can be handed to another app; from N on that throws
        // FileUriExposedException, so a FileProvider content Uri is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(context, authority, file);
        }
    }


    /**
     * 录制视频
     */
    private void recordVideo() {
        // The retry button is hidden and the old path dropped so a failed earlier upload cannot be
        // retried against the new recording.
        reload_tx.setVisibility(View.GONE);
        videoPath = null;
        Intent intent1 = new Intent();
        intent1.setAction("android.media.action.VIDEO_CAPTURE");
        intent1.addCategory(Intent.CATEGORY_DEFAULT);
        intent1.addCategory(Intent.CATEGORY_DEFAULT);
        // The millisecond timestamp gives each recording a distinct name inside VIDEO_DIR, which
        // clearVideoDir empties on the next launch.
        videoPath = CustomerEnums.VIDEO_DIR + "/"
                + System.currentTimeMillis() + ".mp4";
        final File f = new File(videoPath);

        // A new path only needs its parent folder created; an existing file at that path is
        // deleted so the recorder writes a fresh one.
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        } else {
            if (f.exists())
                f.delete();
        }
        Uri u = getFileUri(context,
                "com.rk.myfeaturesapp.fileprovider", f);
        // 指定视频文件的保存路径
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // The recorder writes into this app's file through the Uri, so it needs write permission
        // on it.
        intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Before Lollipop the intent's grant flags do not reach the EXTRA_OUTPUT Uri, so every
        // activity that can handle the intent is granted access explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(intent1,
                            PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, u,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // Request code 1 routes the result to the video branch of onActivityResult.
        startActivityForResult(intent1, 1);
    }


    /**
     * Visible only after a failed video upload; it uploads the same local recording again.
     */
    @OnClick(R.id.reload_tx)
    public void toReLoadVedio() {
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            ToastUtil.showToast("视频路径地址错误请关闭页面重新录制");
        } else {
            reload_tx.setVisibility(View.GONE);
            uploadVideo(videoPath);
        }

    }


    /**
     * Uploads the recording resumably, keeping the record in UPLOAD_RECORD_DIR, and returns the
     * task, or null with a message when the file is gone.
     */
    private OSSAsyncTask uploadVideo(String videoPath) {
        File file = new File(videoPath);
        if (!file.exists()) {
            ToastUtil.showToast("文件不存在");
            return null;
        }
        File f = new File(CustomerEnums.UPLOAD_RECORD_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Object keys are a yyyyMMdd day folder, then the file's hash and its suffix, so the same
        // file uploaded twice on one day gets the same key.
        String objectKey = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        String objectfile = objectKey + "/" + FileUtils.getFileHash(new File(videoPath)) + FileUtils.getFileSuffix(videoPath);
        ResumableUploadRequest request = new ResumableUploadRequest("app-oss-risk", objectfile,
                videoPath, CustomerEnums.UPLOAD_RECORD_DIR);// 必须以文件形式进行断点上传
        // Asks the SDK not to delete the upload record on cancel, so what is kept in
        // UPLOAD_RECORD_DIR survives onDestroy's cancel.
        request.setDeleteUploadOnCancelling(false);
        circleProgressOne.setVisibility(View.VISIBLE);
        circleProgressOne.setProgress(0);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, final long current, final long total) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent of bytes sent: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                        // The multiplication happens in long before the int cast.
                        int progress = (int) (current * 100 / total);
                        circleProgressOne.setVisibility(View.VISIBLE);
                        circleProgressOne.setProgress(progress);
                    }
                });
            }
        });
        // Stored in the field so toChooseLogoPhoto can refuse a new recording while this task is
        // still running.
        videoUploadTask = BaseApplication.ossClient.asyncResumableUpload(request, new UploadCallback(this, videoPath));
        return videoUploadTask;
    }


    /**
     * 播放已上传的视频
     */
    public void playVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("视频地址有误无法播放");
            return;
        }
        // The object key is appended to the file server URL; the extension lookup below ignores
        // the query string, so a key ending in .mp4 resolves to video/mp4.
        String url = "https://statics.files.example/get/" + path + "?bucket=app-oss-risk";
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type);
        // A device with no app able to open the URL gets a message instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("视频地址有误无法播放");
        }

    }


    /**
     * 清除目录缓存
     */
    public void clearVideoDir() {
        //强制清除缓存数据
        File file = new File(CustomerEnums.VIDEO_DIR);
        // Only direct children are removed, and File.delete fails silently on a subdirectory that
        // still has files.
        if (file.exists() && file.isDirectory()) {
            File[] tempList = file.listFiles();
            if (tempList != null && tempList.length > 0) {
                for (File f : tempList) {
                    f.delete();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The recorder's returned data is not read; success is judged only by whether the file
            // at videoPath now exists.
            if (requestCode == 1) {
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    uploadVideo(videoPath);
                } else {
                    ToastUtil.showToast("录制视频失败请重试");
                }

            } else if (requestCode == PHOTO_M) {
                // Uses the compressed file path, since the picker was opened with compression
                // enabled.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size() > 0) {
                    List<UploadTask> data2 = photoAdapter.getData();
                    // The placeholder is removed first so new photos land after the existing ones
                    // and the add button can be re-added at the end.
                    data2.remove(data2.size() - 1);// 移除添加 按钮
                    String objectKey = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
                    for (LocalMedia media : list) {
                        UploadTask uploadTask = new UploadTask();
                        uploadTask.localPath = media.getCompressPath();
                        // remotePath starts as the day folder; CustomerFileUploader.onSuccess
                        // overwrites it with the key the upload returns.
                        uploadTask.remotePath = objectKey + "/";
                        data2.add(uploadTask);
                        uploadPhoto(uploadTask);
                    }
                    // Three photos give size 3, so the add button is re-appended; a fourth photo
                    // fills the grid and the add button is left out.
                    if (data2.size() < 4) {
                        addPhotoPlaceholder();
                    } else {
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    Logger2.toast(context, "获取照片失败!");
                }
            }
        }
    }

    /**
     * The type codes come from the adapter: 1 retries an upload, 2 deletes, 3 adds a photo and 4
     * previews uploaded photos.
     */
    @Override
    public void onPhotoAction(final UploadTask task, int type, int position) {
        if (photoAdapter != null) {
            List<UploadTask> data = photoAdapter.getData();
            switch (type) {
                case 1:
                    uploadPhoto(task);
                    break;

                // Deleting also cancels that photo's running upload so its callback cannot update
                // a task that is no longer shown.
                case 2:
                    data.remove(task);
                    if (uploadTasks.containsKey(task)) {
                        OSSAsyncTask asyncTask = uploadTasks.get(task);
                        if (asyncTask != null) {
                            asyncTask.cancel();
                            uploadTasks.remove(task);
                        }
                    }
                    // If the grid was full with four photos and no add button, the add button is
                    // appended again; otherwise a refresh is enough.
                    UploadTask uploadTask = data.get(data.size() - 1);
                    if (uploadTask.isAddPhotoObject) {
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        addPhotoPlaceholder();
                    }
                    break;
                case 3:
                    // data still holds the add button, so three photos plus it gives 4 - (4 - 1) =
                    // 1 free slot and the camera opens.
                    int size = 4 - (data.size() - 1);
                    if (size <= 0) {
                        ToastUtil.showToast("最多可以添加4张照片");
                    } else {
                        openCamera();
                    }
                    break;
                case 4:
                    ArrayList<String> previews = new ArrayList<>();
                    int currentIndex = 0;
                    // Only uploaded photos are previewed, and the index is the tapped photo's
                    // place among them: for A uploaded, B pending and C uploaded, tapping C opens
                    // [A, C] at index 1.
                    for (UploadTask task1 : data) {
                        if (!TextUtils.isEmpty(task1.netPath)) {
                            previews.add(task1.netPath);
                            if (task.netPath.equals(task1.netPath)) {
                                currentIndex = previews.size() - 1;
                            }
                        }
                    }
                    if (previews.size() > 0) {
                        PreViewActivity.start(context, previews, currentIndex);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives photo upload events from OssUploader for one UploadTask and applies them on the UI
     * thread, redrawing the grid each time.
     */
    private class CustomerFileUploader implements FileTransferCallback {

        @Override
        public void onProgress(final long totalTrans, final long totalProgress, final UploadTask data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same percent calculation as the video: 300 of 1200 bytes gives 25.
                    int progress = (int) (totalTrans * 100 / totalProgress);
                    data.isLoading = true;
                    data.progress = progress;
                    photoAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onError(Exception e, final UploadTask data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("上传失败");
                    data.isLoading = false;
                    // A failed task is left in the grid marked as failed, so its cell can trigger
                    // a retry through onPhotoAction type 1.
                    data.isFaile = true;
                    photoAdapter.notifyDataSetChanged();
                    uploadTasks.remove(data);
                }
            });
        }

        @Override
        public void onSuccess(final String result, final UploadTask data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("上传成功");
                    // netPath is the display URL for the grid and preview, while remotePath keeps
                    // the bare key that submitForm sends as filePath.
                    data.netPath = "https://statics.files.example/get/" + result + "?style=medium_print&bucket=app-oss-risk";
                    data.remotePath = result;
                    data.progress = 100;
                    data.isLoading = false;
                    data.isFaile = false;
                    photoAdapter.notifyDataSetChanged();
                    // Dropping finished entries means onDestroy and delete only see uploads that
                    // can still be cancelled.
                    uploadTasks.remove(data);
                }
            });
        }
    }

    private void uploadPhoto(final UploadTask task) {

        OSSAsyncTask uploadTask = OssUploader.getInstance().uploadRiskAttachment(task, new CustomerFileUploader());

        // Recorded so the upload can be cancelled later; a retry replaces the previous entry for
        // the same task.
        uploadTasks.put(task, uploadTask);
    }


    /**
     * The placeholder is an UploadTask flagged isAddPhotoObject, with no paths, so submitForm
     * skips it and the adapter draws the add button.
     */
    private void addPhotoPlaceholder() {
        final UploadTask uploadTask = new UploadTask();
        uploadTask.isAddPhotoObject = true;
        if (photoAdapter != null) {
            photoAdapter.getData().add(uploadTask);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void updateLogoView(boolean success, String filePath, String localPath) {
        // On success the local file is shown as the thumbnail and the object key is kept for
        // submit and playback.
        if (success) {
            logoDelPhoto.setVisibility(View.VISIBLE);
            circleProgressOne.setVisibility(View.GONE);
            reload_tx.setVisibility(View.GONE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(localPath);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            requestBuilder.apply(options);
            requestBuilder.into(logoIvPhoto);
            // A keyed tag: Glide keeps its request in the view's plain tag and refuses a view whose tag it didn't set.
            logoIvPhoto.setTag(R.id.logo_iv_photo, filePath);
        } else {
            // On failure the tag is left unchanged and the retry button appears so the user can
            // upload the same recording again.
            logoDelPhoto.setVisibility(View.GONE);
            circleProgressOne.setVisibility(View.GONE);
            reload_tx.setVisibility(View.VISIBLE);
        }

    }


}
