/*
 * Records a customer company on a map screen, either as a new entry or by editing a Company passed
 * in, and submits it to the face-pin collect endpoint. A one-shot AMap location fix fills the
 * address, province and city, with reverse geocoding as a fallback, and in new mode it preselects
 * a building. The building and business-status choices come back from other screens as EventBus
 * events. Each photo goes from PictureSelector to an OSS upload and then showPhotoPreview, which
 * keeps the URL as a tag on its ImageView. submitForm reads those views and tags, validates them
 * and sends them.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.FaceParameters;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.sign.DistanceComparator;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCollectionCustomerFloorEnty;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CommonChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerCollectionFloorListActivity;
import cn.renvorix.crmbutler.ui.activity.PreViewActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.CheckBuildingActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.Company;
import cn.renvorix.crmbutler.ui.adapter.listener.ProgressStringCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request.Method;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 地图发现客户
 */

public class CollectionCustomerAmapActivity extends BaseActivity {

    /**
     * Its lifecycle calls are forwarded from onCreate, onResume, onPause and onDestroy, and getMap
     * is only called after onCreate has run.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.ibt_reLoc)
    ImageButton ibtReLoc;
    @BindView(R.id.floor_name)
    EditText floorName;
    /**
     * Shows the chosen building's title, and its plain tag holds the building id as a Long, which
     * submitForm casts and sends.
     */
    @BindView(R.id.floor_select_situation)
    TextView floor_select_situation;
    @BindView(R.id.floor_address)
    TextView floorAddress;
    /**
     * Business status field, whose plain tag holds the status id as a Long, starting at 0L as set
     * in initMapAndLocation.
     */
    @BindView(R.id.floor_security_situation)
    TextView floorSecuritySituation;
    @BindView(R.id.customer_pernum_et)
    EditText customer_pernum_et;
    /**
     * The tag keyed by this view's own id holds the uploaded logo URL; empty or null means no
     * photo yet, which decides between opening the camera and previewing.
     */
    @BindView(R.id.logo_iv_photo)
    ImageView logo_iv_photo;
    @BindView(R.id.logo_del_photo)
    ImageView logo_del_photo;
    /**
     * Upload progress for the logo slot, shown by uploadPhoto and hidden again when the upload
     * succeeds or fails or the photo is deleted.
     */
    @BindView(R.id.circle_progress_one)
    CircleProgressView circle_progress_one;
    @BindView(R.id.housenum_iv_photo)
    ImageView housenum_iv_photo;
    @BindView(R.id.housenum_del_photo)
    ImageView housenum_del_photo;
    @BindView(R.id.circle_progress_two)
    CircleProgressView circle_progress_two;
    @BindView(R.id.et_add_edit_facenews_content)
    EditText et_add_edit_facenews_content;
    @BindView(R.id.work_iv_photo)
    ImageView work_iv_photo;
    @BindView(R.id.work_del_photo)
    ImageView work_del_photo;
    @BindView(R.id.circle_progress_three)
    CircleProgressView circle_progress_three;
    @BindView(R.id.refresh_location)
    TextView refreshLocation;

    @BindView(R.id.photo_title)
    TextView photoTitle;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.floor_num)
    EditText floorNum;
    @BindView(R.id.floor_compony_num)
    EditText floorComponyNum;

    private AMapLocationClient locationClient;
    /**
     * Coordinates of the last successful fix, both 0.0 until one arrives, which sortByDistance
     * treats as having no position.
     */
    private double latitude, longitude;
    private AMap map;
    /**
     * Slot the next camera result belongs to: 1 logo, 2 house number, 3 work photo. The toChoose
     * handlers set it before openCamera, and showPhotoPreview reads it.
     */
    private int photoTarget;
    private GeocodeSearch geocodeSearch;
    /**
     * Sent with the submission, and filled by the location fix, the reverse geocode or
     * fillCompanyForm, whichever wrote last.
     */
    private String province, city;
    private List<FilterOption> employeeTypes;
    private List<FilterOption> businessStatusTypes;

    /**
     * Copied from the edited company in fillCompanyForm and sent as its own request parameter by
     * submitFloorRecord; it stays null for a new entry.
     */
    private Long floorId;
    private Company company;
    /**
     * True when a Company extra was passed. initMapAndLocation sets it before starting the
     * location, so the location and geocode listeners always see the final value.
     */
    private boolean isEditing = false;

    /**
     * The Company extra is optional, and without it the screen opens in new-entry mode.
     */
    public static void start(Context context, Company company) {
        Intent intent = new Intent(context, CollectionCustomerAmapActivity.class);
        if (null != company) {
            intent.putExtra("intent_enty", company);
        }
        ActivityUtils.startActivity(context, intent);

    }

    /**
     * The views are bound before the map and EventBus are used, and company is read before
     * initMapAndLocation because that method branches on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_customer_amap_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mMapView.onCreate(savedInstanceState);
        company = getIntent().getParcelableExtra("intent_enty");
        initMapAndLocation();
        loadEnumParameters(false, 0);
    }

    /**
     * Type 6 is the code passed to CommonChooseListActivity.launchWithId for the business-status
     * chooser, so only that chooser's result updates floorSecuritySituation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EntityListHolder holder) {
        if (holder != null && holder.getList() != null && holder.getType() == 6) {
            showSelectedOptions(holder.getList(), floorSecuritySituation);
        }
    }

    /**
     * A building picked in CustomerCollectionFloorListActivity arrives here, and its title and id
     * replace the building field's text and tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryCustomerFloorProfile.DataBean bean) {
        if (bean != null) {
            floor_select_situation.setText(bean.getTitle());
            floor_select_situation.setTag(bean.getId());
        }
    }

    /**
     * Events without a positive building id are ignored, including the empty one submitFloorRecord
     * posts after a successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBuildingEvent event) {
        if (event != null && event.getBuildingId() != null && event.getBuildingId() > 0) {
            floor_select_situation.setText(event.getKeyword());
            floor_select_situation.setTag(event.getBuildingId());
        }
    }

    /**
     * The location option is one-shot, so each tap asks for one new fix; the listener then refills
     * the address and, in new mode, resets the building field.
     */
    @OnClick({R.id.refresh_location, R.id.ibt_reLoc})
    public void restartLocation() {
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    /**
     * Receives the results of geocodeSearch, where 1000 is the code both methods treat as success.
     */
    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            if (rCode == 1000 && geocodeResult != null) {
                // Only the first candidate in the result list is used, for both the coordinates
                // and the city.
                LatLonPoint latitudeLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                city = geocodeResult.getGeocodeAddressList().get(0).getCity();
                moveMapTo(latitudeLongitude.getLatitude(), latitudeLongitude.getLongitude());
            } else {
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (1000 == rCode && null != result.getRegeocodeAddress()) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                city = regeocodeAddress.getCity();
                province = regeocodeAddress.getProvince();
                // When editing, the address field is only filled if still empty, but city and
                // province still take the reverse-geocoded values.
                if (!isEditing || TextUtils.isEmpty(floorAddress.getText())) {
                    floorAddress.setText(regeocodeAddress.getFormatAddress());
                }
            }
        }
    }


    @OnClick(R.id.submit)
    public void toSubmit() {
        submitForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Releases the map and the location client, stops event delivery, then clears
     * PictureSelector's cache directories, swallowing any failure of that cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        try {
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }
    }

    /**
     * loading map location
     */
    public class LocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Failed fixes are ignored without a message. A successful fix stores the coordinates,
            // fills the address, recentres the map and, in new mode, restores the building.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    // set location
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        // When the fix carries an address, it replaces floorAddress even in edit
                        // mode; only the reverse-geocode path checks isEditing before writing.
                        floorAddress.setText(aMapLocation.getAddress());
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                    } else {
                        // Without an address, a reverse geocode with a search radius of 100 around
                        // the fix is started, and its answer arrives later in
                        // GeocodeListener.onRegeocodeSearched.
                        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(point, 100, null);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    if (!isEditing) {
                        // Runs on every successful fix in new mode, so a location refresh
                        // overwrites a building picked by hand.
                        restoreLastFloor();
                    }
                    moveMapTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Arguments are positional. From submitForm, floorMaster gets the customer name, floorContact
     * the company size, libraryPhone the floor, floorAreaNum the door number, and imageUrl the
     * photo URLs joined with '#'.
     */
    private void submitFloorRecord(final Long floorId, final String floorName, Long floorSecuritySituation, String floorSecuritySituationFile,
                                   String floorAddress, String floorMaster, String floorContact,
                                   String libraryPhone, String floorAreaNum, String imageUrl, String province, String city, Long companyId, String latLng) {

        // The floorId parameter is the building chosen on the form, while this.floorId is the
        // value copied from the edited company in fillCompanyForm. Both are sent in the
        // same request.
        sendRequestWithBaseUrl(Method.POST, "/mobile/face/pin/collect/addOrEditFacePinCollect",
                ApiParams.buildClueAreaParams(floorId, floorSecuritySituation, floorSecuritySituationFile,
                        floorAddress, floorMaster, floorContact,
                        libraryPhone, floorAreaNum, imageUrl, province, city, companyId, this.floorId, latLng),
                ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse objectDataResponse) {
                        // The chosen building is remembered for the next new entry before the
                        // screen finishes, and the CheckBuildingEvent posted here carries no
                        // building id.
                        dismissLoadingDialog();
                        ToastUtil.showToast("添加客户收集成功");
                        saveLastFloor(floorId, floorName);
                        EventBus.getDefault().post(new CheckBuildingEvent());
                        CollectionCustomerAmapActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String err) {
                        // On failure only the dialog is closed, so the form keeps its values and
                        // the user can submit again.
                        dismissLoadingDialog();
                        ToastUtil.showToast(err);
                    }
                }
        );
    }

    /**
     * Writes only a positive id with a non-empty name, so the pair stored here always passes the
     * same check in restoreLastFloor.
     */
    private void saveLastFloor(Long floorId, String floorName) {
        if ((floorId != null && floorId > 0) && !TextUtils.isEmpty(floorName)) {
            PrefsCache.putLong(context, "sp_last_floor_id", floorId);
            PrefsCache.putString(context, "sp_last_floor_name", floorName);
        }
    }

    /**
     * With type 2 (a call from toChooseSecutityStuation while no statuses are cached) the
     * business-status chooser opens once the list is built; with type 0 the lists are only cached.
     */
    private void loadEnumParameters(final boolean showLoading, final int type) {
        if (showLoading) {
            showLoadingDialog("正在加载数据请稍等", true);
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getFacePinEnumList", ApiParams.buildSignedParams(), FaceParameters.class, new ApiCallback<FaceParameters>() {
            @Override
            public void onSuccess(FaceParameters enumParameters) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                if (enumParameters != null && enumParameters.getData() != null && enumParameters.getData().getEmployeeType() != null) {
                    // Each list is rebuilt from scratch on every successful load, turning each key
                    // and value pair into a FilterOption id and name.
                    employeeTypes = new ArrayList<>();
                    for (FaceParameters.SecurityParameter securityParameter : enumParameters.getData().getEmployeeType()) {
                        FilterOption parentOption = new FilterOption();
                        parentOption.name = securityParameter.getValue();
                        // The key is narrowed to int here and widened back to Long when
                        // showSelectedOptions writes it into a tag.
                        parentOption.id = securityParameter.getKey().intValue();
                        employeeTypes.add(parentOption);
                    }
                }

                if (enumParameters != null && enumParameters.getData() != null && enumParameters.getData().getBusinessStatusType() != null) {
                    businessStatusTypes = new ArrayList<>();
                    for (FaceParameters.SecurityParameter parameter : enumParameters.getData().getBusinessStatusType()) {
                        FilterOption parentOption = new FilterOption();
                        parentOption.name = parameter.getValue();
                        parentOption.id = parameter.getKey().intValue();
                        businessStatusTypes.add(parentOption);
                    }
                    if (type == 2) {
                        // The current status id is preselected in the chooser, and -1L is passed
                        // when the field has no tag.
                        Long id = (Long) floorSecuritySituation.getTag();
                        if (id == null) {
                            id = -1L;
                        }
                        CommonChooseListActivity.launchWithId(context, businessStatusTypes, true, 6, "选择营业状态", true, id);
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                ToastUtil.showToast(err);
            }
        });
    }

    private void uploadPhoto(List<LocalMedia> selectList) {
        // Only the first selected item is uploaded, using its compressed path, which is why
        // openCamera turns compression on.
        final int target = photoTarget;
        // Each callback does its view work through runOnUiThread, so the uploader may call it from
        // any thread.
        OssUploader.getInstance().uploadOssFile(selectList.get(0).getCompressPath(), "crm/floorRecordFile/", new ProgressStringCallback() {
            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Multiplying
                        // before dividing keeps the long arithmetic from truncating to 0 before
                        // completion.
                        int progress = (int) (currentSize * 100 / totalSize);
                        // Progress goes to the slot photoTarget named when the upload started: 1 is
                        // the logo, 2 the house number and 3 the work photo.
                        if (target == 1) {
                            circle_progress_one.setVisibility(View.VISIBLE);
                            circle_progress_one.setProgress(progress);
                        } else if (target == 2) {
                            circle_progress_two.setVisibility(View.VISIBLE);
                            circle_progress_two.setProgress(progress);
                        } else if (target == 3) {
                            circle_progress_three.setVisibility(View.VISIBLE);
                            circle_progress_three.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("图片上传失败请重试");
                        // photoTarget is switched to the captured slot only for the
                        // showPhotoPreview call and then restored, so a pick started in the
                        // meantime keeps its own slot.
                        int current = photoTarget;
                        photoTarget = target;
                        showPhotoPreview(false, null);
                        photoTarget = current;
                    }
                });
            }

            @Override
            public void onSuccess(final String resultString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The URL kept is the uploaded one plus an OSS image-processing query that
                        // resizes to 300 by 300 and adds a watermark. The watermark text is the
                        // current time, formatted by DateUtils and Base64-encoded by CommonUtils.
                        // This full URL, query included, is what the tag stores and submitForm
                        // sends.
                        StringBuffer url = new StringBuffer();
                        String timeStr = DateUtils.formatDateTime(System.currentTimeMillis());
                        String base64Time = CommonUtils.base64Encode(timeStr);
                        url = url.append(resultString).append("?x-oss-process=image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_")
                                .append(base64Time).append(",color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10");
                        int current = photoTarget;
                        photoTarget = target;
                        showPhotoPreview(true, url.toString());
                        photoTarget = current;
                    }
                });
            }
        });
    }

    /**
     * Does nothing when no URL is stored. Otherwise it loads an empty source so Glide shows the
     * add placeholder, hides the delete button and progress, and clears the tag so the next tap
     * opens the camera.
     */
    @OnClick(R.id.housenum_del_photo)
    public void toDelHouse() {
        if (!TextUtils.isEmpty((String) (housenum_iv_photo.getTag(R.id.housenum_iv_photo)))) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            Glide.with(context).load("").apply(options).into(housenum_iv_photo);
            housenum_del_photo.setVisibility(View.GONE);
            circle_progress_two.setVisibility(View.GONE);
            housenum_iv_photo.setTag(R.id.housenum_iv_photo, null);
        }
    }

    /**
     * Same reset as toDelHouse, for the logo slot.
     */
    @OnClick(R.id.logo_del_photo)
    public void toDelLogo() {
        if (!TextUtils.isEmpty((String) (logo_iv_photo.getTag(R.id.logo_iv_photo)))) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
            Glide.with(context).load("").apply(options).into(logo_iv_photo);
            logo_del_photo.setVisibility(View.GONE);
            circle_progress_one.setVisibility(View.GONE);
            logo_iv_photo.setTag(R.id.logo_iv_photo, null);
        }
    }

    /**
     * Same reset as toDelHouse, for the work-photo slot, which submitForm treats as optional.
     */
    @OnClick(R.id.work_del_photo)
    public void toDelWork() {
        if (!TextUtils.isEmpty((String) work_iv_photo.getTag(R.id.work_iv_photo))) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add)
                    .error(R.drawable.ice_image_i_add);
            Glide.with(context).load("").apply(options).into(work_iv_photo);
            work_del_photo.setVisibility(View.GONE);
            circle_progress_three.setVisibility(View.GONE);
            work_iv_photo.setTag(R.id.work_iv_photo, null);
        }
    }

    /**
     * An empty tag means no logo yet, so the camera opens for slot 1; otherwise the stored URL is
     * shown in PreViewActivity.
     */
    @OnClick(R.id.logo_iv_photo)
    public void toChooseLogoPhoto() {
        String logoUrl = (String) (logo_iv_photo.getTag(R.id.logo_iv_photo));
        if (TextUtils.isEmpty(logoUrl)) {
            photoTarget = 1;
            openCamera();
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add(logoUrl);
            PreViewActivity.start(context, images, 0);
        }
    }

    /**
     * Same choice as toChooseLogoPhoto, for the house-number slot 2.
     */
    @OnClick(R.id.housenum_iv_photo)
    public void toChooseHousePhoto() {
        String logoUrl = (String) (housenum_iv_photo.getTag(R.id.housenum_iv_photo));
        if (TextUtils.isEmpty(logoUrl)) {
            photoTarget = 2;
            openCamera();
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add(logoUrl);
            PreViewActivity.start(context, images, 0);
        }
    }

    /**
     * Same choice as toChooseLogoPhoto, for the work-photo slot 3.
     */
    @OnClick(R.id.work_iv_photo)
    public void toChooseWorkPhoto() {
        String logoUrl = (String) (work_iv_photo.getTag(R.id.work_iv_photo));
        if (TextUtils.isEmpty(logoUrl)) {
            photoTarget = 3;
            openCamera();
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add(logoUrl);
            PreViewActivity.start(context, images, 0);
        }
    }


    /**
     * With no cached statuses, the list is fetched behind a loading dialog and the chooser opens
     * from that callback; otherwise it opens directly with the current id preselected.
     */
    @OnClick(R.id.floor_security_situation)
    public void toChooseSecutityStuation() {

        if (businessStatusTypes == null || businessStatusTypes.size() == 0) {
            loadEnumParameters(true, 2);
        } else {
            Long id = (Long) floorSecuritySituation.getTag();
            if (id == null) {
                id = -1L;
            }
            CommonChooseListActivity.launchWithId(context, businessStatusTypes, true, 6, "选择营业状态", false, id);
        }
    }

    /**
     * The chosen building comes back as a QueryCustomerFloorProfile.DataBean event.
     */
    @OnClick(R.id.floor_select_situation)
    public void toChooseFloor() {
        CustomerCollectionFloorListActivity.launch(context);
    }

    /**
     * Acts on the slot named by photoTarget. With true it loads url, shows the delete button and
     * stores url in the tag. With false it only hides delete and progress, leaving any earlier
     * image and tag in place.
     */
    private void showPhotoPreview(boolean visibility, String url) {
        if (visibility) {
            if (photoTarget == 1) {
                logo_del_photo.setVisibility(View.VISIBLE);
                circle_progress_one.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(url).apply(options).into(logo_iv_photo);
                logo_iv_photo.setTag(R.id.logo_iv_photo, url);
            } else if (photoTarget == 2) {
                housenum_del_photo.setVisibility(View.VISIBLE);
                circle_progress_two.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(url).apply(options).into(housenum_iv_photo);
                housenum_iv_photo.setTag(R.id.housenum_iv_photo, url);
            } else if (photoTarget == 3) {
                work_del_photo.setVisibility(View.VISIBLE);
                circle_progress_three.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(url).apply(options).into(work_iv_photo);
                work_iv_photo.setTag(R.id.work_iv_photo, url);
            }
        } else {
            if (photoTarget == 1) {
                logo_del_photo.setVisibility(View.GONE);
                circle_progress_one.setVisibility(View.GONE);
            } else if (photoTarget == 2) {
                housenum_del_photo.setVisibility(View.GONE);
                circle_progress_two.setVisibility(View.GONE);
            } else if (photoTarget == 3) {
                work_del_photo.setVisibility(View.GONE);
                circle_progress_three.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST must match the request code given to forResult in openCamera.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // uploadPhoto reads only the first item, which matches the single-picture mode
                    // set in openCamera.
                    uploadPhoto(selectList);
                } else {
                    ToastUtil.showToast(context, "获取照片失败!");
                }
            }
        }
    }

    /**
     * Takes one picture from the camera, uncropped. Compression is on so that the compressed path
     * read by uploadPhoto is set.
     */
    private void openCamera() {
        PictureSelector.create(this)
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

    /**
     * Both modes start with the default status text and tag 0L and then start the location. In
     * edit mode, fillCompanyForm may then overwrite the status with the company's values.
     */
    private void initMapAndLocation() {
        map = mMapView.getMap();
        map.setMyLocationEnabled(true);// 设置定位蓝色可触发
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A transparent stroke and fill hide the accuracy circle drawn around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        map.setMyLocationStyle(myLocationStyle);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());

        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否启动缓存机制
        locationOption.setLocationCacheEnable(false);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // Each startLocation call yields a single fix, which is why restartLocation calls it
        // again.
        locationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new LocationListener());

        if (company == null) {
            isEditing = false;
            // start loading map location
            locationClient.startLocation();
            floorSecuritySituation.setText("正常营业");
            floorSecuritySituation.setTag(0L);
        } else {
            isEditing = true;
            floorSecuritySituation.setText("正常营业");
            floorSecuritySituation.setTag(0L);
            // A positive companyId means a saved company whose fields are loaded; otherwise only
            // its address and building id fill the building field.
            if (company.getCompanyId() != null && company.getCompanyId() > 0) {
                fillCompanyForm();
            } else {
                floor_select_situation.setText(company.getAddress());
                floor_select_situation.setTag(company.getBuildingId());
            }
            //start location
            locationClient.startLocation();
        }
    }

    /**
     * Checks run in the order below and only the first empty field is reported. The work photo is
     * the only photo that may be missing.
     */
    private void submitForm() {
        String floorNameStr = floorName.getText().toString().trim();
        String floorLocation = floorAddress.getText().toString().trim();
        String floor_select_situationStr = floor_select_situation.getText().toString().trim();
        Long floor_select_situationId = (Long) floor_select_situation.getTag();
        String floorNumStr = floorNum.getText().toString().trim();
        String floorComponyNumStr = floorComponyNum.getText().toString().trim();
        String floorAreaNumStr = customer_pernum_et.getText().toString().trim();
        String floor_security_situationStr = floorSecuritySituation.getText().toString().trim();
        Long floorSecurityId = (Long) floorSecuritySituation.getTag();
        String floor_security_situation_fileStr = et_add_edit_facenews_content.getText().toString().trim();
        String logoUrl = (String) logo_iv_photo.getTag(R.id.logo_iv_photo);
        String floorMetro = (String) housenum_iv_photo.getTag(R.id.housenum_iv_photo);
        String floorParking = (String) work_iv_photo.getTag(R.id.work_iv_photo);

        // Longitude comes first: latitude 30.25 and longitude 120.16 give "120.16,30.25". Before
        // any fix it is "0.0,0.0".
        String latLng = longitude + "," + latitude;

        if (TextUtils.isEmpty(floorLocation)) {
            ToastUtil.showToast("请打开手机定位用于获取当前位置");
        } else if (TextUtils.isEmpty(floorNameStr)) {
            ToastUtil.showToast("客户名称不能为空");
        } else if (TextUtils.isEmpty(floor_select_situationStr)) {
            ToastUtil.showToast("所属楼宇不能为空");
        } else if (TextUtils.isEmpty(floorNumStr)) {
            ToastUtil.showToast("所在楼层不能为空");
        } else if (TextUtils.isEmpty(floorComponyNumStr)) {
            ToastUtil.showToast("楼宇门牌号不能为空");
        } else if (TextUtils.isEmpty(floorAreaNumStr)) {
            ToastUtil.showToast("公司规模不能为空");
        } else if (TextUtils.isEmpty(floor_security_situationStr)) {
            ToastUtil.showToast("营业状态不能为空");
        } else if (TextUtils.isEmpty(logoUrl)) {
            ToastUtil.showToast("logo图片不能为空");
        } else if (TextUtils.isEmpty(floorMetro)) {
            ToastUtil.showToast("门牌号图片不能为空");
        } else {
            // Example: logo a, house number b and no work photo give "a#b"; with work photo c it
            // is "a#b#c", the slot order fillCompanyForm reads back.
            StringBuffer stringBuffer = new StringBuffer();
            if (TextUtils.isEmpty(floorParking)) {
                stringBuffer.append(logoUrl).append("#").append(floorMetro);
            } else {
                stringBuffer.append(logoUrl).append("#").append(floorMetro)
                        .append("#").append(floorParking);
            }
            showLoadingDialog("正在创建客户线索", true);
            submitFloorRecord(floor_select_situationId, floor_select_situationStr, floorSecurityId, floor_security_situation_fileStr, floorLocation, floorNameStr, floorAreaNumStr,
                    floorNumStr, floorComponyNumStr, stringBuffer.toString(), province, city, isEditing ? company.getCompanyId() : null, latLng);
        }

    }

    private void moveMapTo(double latitude, double longitude) {
        // Zoom 17 is used for every recentre, whether from a location fix or a forward geocode.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        map.moveCamera(update);
    }

    /**
     * Joins the names with a full-width comma. An item whose name equals the
     * maintain_record_add_other string gets '-' and its otherContent appended when present.
     * Example: names A and B give "A，B". The tag becomes the first item's id as a Long, so only
     * that id is submitted.
     */
    private void showSelectedOptions(List<FilterOption> items, TextView textView) {
        if (items == null || items.size() == 0) {
            return;
        }
        StringBuffer titleBuffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            boolean isSelecteOther = getString(R.string.maintain_record_add_other).equals(items.get(i).name);
            if (i == 0) {
                if (isSelecteOther) {
                    titleBuffer.append(items.get(i).name);
                    if (!TextUtils.isEmpty(items.get(i).otherContent)) {
                        titleBuffer.append("-").append(items.get(i).otherContent);
                    }
                } else {
                    titleBuffer.append(items.get(i).name);
                }
            } else {
                titleBuffer.append("，");
                if (isSelecteOther) {
                    titleBuffer.append(items.get(i).name);
                    if (!TextUtils.isEmpty(items.get(i).otherContent)) {
                        titleBuffer.append("-").append(items.get(i).otherContent);
                    }
                } else {
                    titleBuffer.append(items.get(i).name);
                }
            }
        }
        textView.setText(titleBuffer.toString());
        textView.setTag(Long.valueOf(items.get(0).id));
    }

    /**
     * Also bound to the ibt_back button, so it behaves like the system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_addfloor)
    public void addFloor() {
        // A building added there comes back as a CheckBuildingEvent with a positive id and fills
        // the building field.
        CheckBuildingActivity.start(context);
    }

    /**
     * Sorts in place with a DistanceComparator built from the current fix. It is skipped while
     * either coordinate is not positive, such as 0.0 before any fix, which leaves the server
     * order.
     */
    private void sortByDistance(List<QueryCustomerFloorProfile.DataBean> collectionCustomerFloorEntyList) {
        if (latitude > 0.0 && longitude > 0.0) {
            DistanceComparator comparator = new DistanceComparator(latitude, longitude);
            Collections.sort(collectionCustomerFloorEntyList, comparator);
        }
    }

    /**
     * Fallback for restoreLastFloor: fetches the approved buildings, sorts them and preselects the
     * first. A missing or empty list leaves the field unchanged.
     */
    private void loadApprovedFloors() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/collect/getApproveBuildingList", ApiParams.buildBuildingNameParams(0, 500, null),
                QueryCollectionCustomerFloorEnty.class,
                new ApiCallback<QueryCollectionCustomerFloorEnty>() {
                    @Override
                    public void onSuccess(QueryCollectionCustomerFloorEnty queryCollectionCustomerFloorEnty) {
                        if (queryCollectionCustomerFloorEnty != null && queryCollectionCustomerFloorEnty.getData() != null
                                && null != queryCollectionCustomerFloorEnty.getData().getData() && queryCollectionCustomerFloorEnty.getData().getData().size() > 0) {
                            sortByDistance(queryCollectionCustomerFloorEnty.getData().getData());
                            floor_select_situation.setText(queryCollectionCustomerFloorEnty.getData().getData().get(0).getTitle());
                            floor_select_situation.setTag(queryCollectionCustomerFloorEnty.getData().getData().get(0).getId());
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        ToastUtil.showToast(err);
                    }
                });
    }


    /**
     * Prefers the building saved by saveLastFloor after the last successful submit, and only
     * queries the server when no valid pair is stored.
     */
    private void restoreLastFloor() {
        if (PrefsCache.contains(context, "sp_last_floor_id")) {
            Long floor_id = PrefsCache.getLongDefault(context, "sp_last_floor_id");
            String floor_name = PrefsCache.getStringDefault(context, "sp_last_floor_name");
            if ((floor_id != null && floor_id > 0) && !TextUtils.isEmpty(floor_name)) {
                floor_select_situation.setText(floor_name);
                floor_select_situation.setTag(floor_id);
                return;
            }
        }
        loadApprovedFloors();
    }

    /**
     * Each view takes the getter shown here, and province, city and floorId are set too, so
     * submitting without changes sends them back as loaded.
     */
    private void fillCompanyForm() {
        floorName.setText(company.getName());
        floor_select_situation.setText(company.getAddress());
        floor_select_situation.setTag(company.getBuildingId());
        floorNum.setText(company.getContactName());
        floorComponyNum.setText(company.getContactPhone());
        province = company.getStatusText();
        city = company.getStatus();
        floorId = company.getUnitCount();
        customer_pernum_et.setText(company.getExtra());
        floorSecuritySituation.setText(company.getReason());
        floorSecuritySituation.setTag(company.getCompanyTotal());
        et_add_edit_facenews_content.setText(company.getType());

        // Images fill the slots in order: one URL sets the logo, two add the house number, and
        // three add the work photo. Any other count loads none.
        if (company.getImageUrls() != null && company.getImageUrls().size() > 0) {
            if (company.getImageUrls().size() == 1) {//logo图片
                logo_del_photo.setVisibility(View.VISIBLE);
                circle_progress_one.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(0)).apply(options).into(logo_iv_photo);
                logo_iv_photo.setTag(R.id.logo_iv_photo, company.getImageUrls().get(0));
            } else if (company.getImageUrls().size() == 2) {
                logo_del_photo.setVisibility(View.VISIBLE);
                circle_progress_one.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(0)).apply(options).into(logo_iv_photo);
                logo_iv_photo.setTag(R.id.logo_iv_photo, company.getImageUrls().get(0));
                housenum_del_photo.setVisibility(View.VISIBLE);
                circle_progress_two.setVisibility(View.GONE);
                RequestOptions options2 = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(1)).apply(options2).into(housenum_iv_photo);
                housenum_iv_photo.setTag(R.id.housenum_iv_photo, company.getImageUrls().get(1));
            } else if (company.getImageUrls().size() == 3) {
                logo_del_photo.setVisibility(View.VISIBLE);
                circle_progress_one.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(0)).apply(options).into(logo_iv_photo);
                logo_iv_photo.setTag(R.id.logo_iv_photo, company.getImageUrls().get(0));
                housenum_del_photo.setVisibility(View.VISIBLE);
                circle_progress_two.setVisibility(View.GONE);
                RequestOptions options2 = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(1)).apply(options2).into(housenum_iv_photo);
                housenum_iv_photo.setTag(R.id.housenum_iv_photo, company.getImageUrls().get(1));
                work_del_photo.setVisibility(View.VISIBLE);
                circle_progress_three.setVisibility(View.GONE);
                RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ice_image_i_add).error(R.drawable.ice_image_i_add);
                Glide.with(context).load(company.getImageUrls().get(2)).apply(options3).into(work_iv_photo);
                work_iv_photo.setTag(R.id.work_iv_photo, company.getImageUrls().get(2));
            }
        }
    }
}
