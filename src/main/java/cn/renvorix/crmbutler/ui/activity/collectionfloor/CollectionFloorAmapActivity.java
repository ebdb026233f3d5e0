/*
 * Screen for adding a building lead or editing a saved one. It fixes the location on an AMap map,
 * collects the building form and site photos, then uploads new photos and saves the record. With
 * no record extra it takes one location fix and fills the address from the fix or from reverse
 * geocoding; with a record it fills the form and centres the map by forward geocoding the saved
 * address. Security and building-type options are prefetched from the server and picked on another
 * screen, whose choices come back as EventBus events typed 4 and 8. photoPaths is shared by the
 * photo grid, the camera result handler and submission, and normally ends with an "emptypath"
 * placeholder whose selection opens the camera.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.CollectionFloorDetailEnty;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.SecurityParameters;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CommonChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.records.CollectionRecordsActivity;
import cn.renvorix.crmbutler.ui.adapter.AddFloorPhotoGridViewAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加楼宇页面
 */
public class CollectionFloorAmapActivity extends BaseActivity implements AddFloorPhotoGridViewAdapter.PhotoListener {

    @BindView(R.id.refresh_location)
    TextView refreshLocation;
    @BindView(R.id.floor_record_tx)
    TextView floorRecordTx;
    @BindView(R.id.floor_address)
    TextView floorAddress;
    @BindView(R.id.floor_name)
    EditText floorName;
    @BindView(R.id.floor_num)
    EditText floorNum;
    @BindView(R.id.floor_compony_num)
    EditText floorComponyNum;
    @BindView(R.id.floor_person_num)
    EditText floorPersonNum;
    @BindView(R.id.floor_security_situation)
    TextView floorSecuritySituation;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photoGidview;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.floor_type)
    TextView floor_type;
    @BindView(R.id.floor_building_num)
    EditText floor_building_num;
    @BindView(R.id.floor_empty_rate)
    EditText floor_empty_rate;
    @BindView(R.id.ibt_reLoc)
    ImageButton ibtReLoc;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private double latitude;// 纬度
    private double longitude;// 经度
    /**
     * Holds remote URLs (containing "http") from a saved record, compressed local paths of new
     * shots, and the "emptypath" placeholder; submission skips the placeholder, so the photo count
     * is the size minus the placeholder when it is present.
     */
    private ArrayList<String> photoPaths;// 照片路径
    /**
     * Maps each new compressed photo path to the time it was added, formatted by DateUtils; the
     * entry is dropped when that photo is removed.
     */
    HashMap<String, String> photoTimes;
    /**
     * Picker options built from the getSecurityListNew response; null or empty means not loaded
     * yet, which makes the matching picker fetch first.
     */
    private List<FilterOption> securityItems;
    private List<FilterOption> buildingTypeItems;
    private AddFloorPhotoGridViewAdapter photoAdapter;
    private AMapLocationClient locationClient;
    String province;
    String city;
    /**
     * Record passed in through start(); null means a new building is being added.
     */
    CollectionFloorDetailEnty.DataBean floorData;// 修改
    /**
     * Set by initMapAndLocation() from floorData, so it is only meaningful after that call;
     * initPhotoGrid(), submitFloor() and the save callback read it.
     */
    private boolean editMode = false;
    /**
     * Taken from the saved record or the first chosen security item in showChosenItems(), and sent
     * with the save request.
     */
    private String otherContent;

    /**
     * 移动高德地图中心.
     */
    private void moveMapCamera(double lat, double lon) {

        // Zoom 17 is used both for a location fix and for the geocoded saved address.
        CameraUpdate center_updata = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17);
        aMap.moveCamera(center_updata);// 移动位置
    }


    /**
     * Receives the single fix requested in initMapAndLocation() or by restartLocation(); a null
     * fix or one with a non-success error code is ignored, leaving the address field as it was.
     */
    public class LocationListener implements AMapLocationListener {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析aMapLocation获取相应内容。
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    // When the fix carries an address, the address, province and city come
                    // straight from it; otherwise they are filled later by
                    // GeocodeListener.onRegeocodeSearched().
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        floorAddress.setText(aMapLocation.getAddress());
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                    } else {
                        //获取当前定位地址
                        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // The reverse result arrives asynchronously in
                        // GeocodeListener.onRegeocodeSearched().
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, null);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    // The camera moves to the fix right away, without waiting for a reverse
                    // geocode to finish.
                    moveMapCamera(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                }
            }
        }
    }

    /**
     * Handles both geocoding directions for this screen; only result code 1000 with a non-empty
     * payload is acted on.
     */
    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            // Forward geocoding is only started in edit mode, so this centres the map on the first
            // match for the saved address; no match or another code shows a toast and leaves the
            // map where it is.
            if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                LatLonPoint latLonPoint = geocodeAddressList.get(0).getLatLonPoint();
                moveMapCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            } else {
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            // A reverse result overwrites province, city and the shown address together, so the
            // region sent on submit matches the address text.
            if (1000 == i && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                city = regeocodeAddress.getCity();
                province = regeocodeAddress.getProvince();
                floorAddress.setText(regeocodeAddress.getFormatAddress());
            }
        }
    }

    /**
     * Opens the screen; a null bean starts it in create mode because onCreate() then finds no
     * "intent_enty" extra.
     */
    public static void start(Context context, CollectionFloorDetailEnty.DataBean bean) {
        Intent starter = new Intent(context, CollectionFloorAmapActivity.class);
        if (bean != null) {
            starter.putExtra("intent_enty", bean);
        }
        ActivityUtils.startActivity(context, starter);
    }

    /**
     * Posts the form to addOrEditBuildingClue; photo is the '#'-joined photo list, and
     * submitFloor() passes floorData.getId() as id when editing. The security note in the request
     * is taken from the otherContent field.
     */
    final void submitBuildingClue(String address, String buildingName, String photo, String companyCount,
                                  String floorCount, String personCount, String securityNote, Long securityType, String buildingNo, String provinceName, String cityName, Long id, Long buildingType, String buildingTypeName, String buildingNo2, String vacancyRate) {
        sendRequestWithBaseUrl(Method.POST, "/mobile/building/clue/addOrEditBuildingClue", ApiParams.buildBuildingSaveParams(address, buildingName, photo, companyCount, floorCount, personCount, otherContent, securityType, buildingNo, provinceName, cityName, id, buildingType, buildingNo2, vacancyRate), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            // Closes the loading dialog opened by submitFloor() and finishes the screen; in edit
            // mode a QuietRecord event is posted on EventBus first.
            @Override
            public void onSuccess(ObjectDataResponse response) {
                dismissLoadingDialog();
                if (editMode) {
                    Logger2.showToast("编辑楼宇成功");
                    EventBus.getDefault().post(new QuietRecord());
                } else {
                    Logger2.showToast("添加楼宇成功");
                }
                finish();
            }

            // On failure the screen stays open with the form intact, so the user can submit again.
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                Logger2.toast(context, message);
            }
        });
    }

    /**
     * Sets up the map, the geocoder and a location client, then starts either a location fix
     * (create) or a forward geocode of the saved address (edit); it must run after floorData is
     * read and before initPhotoGrid().
     */
    private void initMapAndLocation() {

        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //不预先显示那个蓝色的定位范围
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle around the location marker.
        myLocationStyle.strokeColor(android.graphics.Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());
        locationClient = new AMapLocationClient(this.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One high-accuracy fix per startLocation() call, with cached and mock locations refused,
        // so each refresh asks for a fresh position.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setLocationCacheEnable(false);
        option.setMockEnable(false);
        option.setOnceLocation(true);        //可选，设置是否单次定位。默认是false
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new LocationListener());
        // The mode flag is set only here, so every later check of editMode depends on this branch
        // having run.
        if (floorData == null) {
            //创建
            locationClient.startLocation();
            editMode = false;
        } else {
            //编辑模式
            GeocodeQuery query = new GeocodeQuery(floorData.getAddress(), "全国");
            geocodeSearch.getFromLocationNameAsyn(query);
            editMode = true;
        }
    }

    /**
     * Builds photoPaths and binds the grid; in edit mode it also fills the form from floorData, so
     * initMapAndLocation() must already have set editMode.
     */
    private void initPhotoGrid() {
        photoPaths = new ArrayList<>();
        photoTimes = new HashMap<>();
        if (editMode) {
            fillForm();
            photoPaths.addAll(floorData.getPhotoPathList());
            // The placeholder is added only while fewer than five saved photos exist: 3 saved URLs
            // give a list of 4, while 5 saved URLs leave no placeholder, so the camera cannot be
            // opened until one photo is removed.
            if (photoPaths.size() < 5) {
                photoPaths.add("emptypath");
            }
        } else {
            photoPaths.add("emptypath");
        }
        photoAdapter = new AddFloorPhotoGridViewAdapter(this, this);
        photoAdapter.setData(photoPaths);
        photoGidview.setAdapter(photoAdapter);
    }

    @Override
    @OnClick(R.id.back_btn_layout)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both refresh controls start another single fix, and the listener then overwrites address,
     * province and city; nothing happens before the client exists.
     */
    @OnClick({R.id.ibt_reLoc, R.id.refresh_location})
    public void restartLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @OnClick(R.id.floor_record_tx)
    public void toFloorRecord() {
        CollectionRecordsActivity.start(context);
    }

    /**
     * If the options are not loaded yet, a fetch with a dialog is started and from = 2 opens the
     * picker once data arrives; launch code 8 routes the pick to the onEvent() branch that fills
     * floor_type.
     */
    @OnClick(R.id.floor_type)
    public void toChooseFloorType() {
        if (buildingTypeItems == null || buildingTypeItems.size() == 0) {
            loadSecurityData(true, 2);
        } else {
            CommonChooseListActivity.launch(this.context, buildingTypeItems, true, 8, "选择楼宇类型", true);
        }
    }

    /**
     * Same pattern as toChooseFloorType(), with from = 1 and launch code 4 for the security field.
     */
    @OnClick(R.id.floor_security_situation)
    public void toChooseSecutityStuation() {
        if (securityItems == null || securityItems.size() == 0) {
            loadSecurityData(true, 1);
        } else {
            CommonChooseListActivity.launch(this.context, securityItems, true, 4, "选择安保情况", true);
        }
    }

    @OnClick(R.id.submit)
    public void toSubmit() {
        submitFloor();
    }

    /**
     * Fetches the security and building-type options in one request and rebuilds both caches. from
     * selects what follows: 1 opens the security picker, 2 the building-type picker, and any other
     * value (0 from onCreate()) only caches.
     */
    private void loadSecurityData(boolean isNeedShowDialog, int from) {
        if (isNeedShowDialog) {
            showLoadingDialog("正在加载数据请稍等", true);
        }

        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getSecurityListNew", ApiParams.buildSignedParams(), SecurityParameters.class, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                ToastUtil.showToast(message);
            }

            @Override
            public void onSuccess(Object response) {
                // The dialog is only dismissed here if this call showed it; the silent prefetch
                // from onCreate() shows none.
                if (isNeedShowDialog) {
                    dismissLoadingDialog();
                }
                if (response != null) {
                    SecurityParameters parameters = (SecurityParameters) response;
                    if (parameters != null && parameters.getData() != null && parameters.getData().getSecurityList() != null) {
                        securityItems = new ArrayList<>();
                        // Each server key/value pair becomes a FilterOption whose name is the
                        // value and whose id is the key narrowed with intValue().
                        for (SecurityParameters.SecurityParameter parameter : parameters.getData().getSecurityList()) {
                            FilterOption option = new FilterOption();
                            option.name = parameter.getValue();
                            option.id = parameter.getKey().intValue();
                            securityItems.add(option);
                        }
                        if (from == 1) {
                            CommonChooseListActivity.launch(context, securityItems, true, 4, "选择安保情况", true);
                        }
                    }
                    if (parameters != null && parameters.getData() != null && parameters.getData().getBuildingTypeList() != null) {
                        buildingTypeItems = new ArrayList<>();
                        for (SecurityParameters.SecurityParameter parameter : parameters.getData().getBuildingTypeList()) {
                            FilterOption option = new FilterOption();
                            option.name = parameter.getValue();
                            option.id = parameter.getKey().intValue();
                            buildingTypeItems.add(option);
                        }
                        if (from == 2) {
                            CommonChooseListActivity.launch(context, buildingTypeItems, true, 8, "选择楼宇类型", true);
                        }
                    }
                }
            }
        });
    }

    private void openCamera() {
        // The cap counts photoPaths minus the placeholder: five photos plus the placeholder give
        // size 6, 6 - 1 = 5, so the toast is shown instead of the camera.
        if (photoPaths.size() - 1 >= 5) {
            ToastUtil.showToast("最多选择5张图片");
            return;
        }
        // Camera capture of a single compressed image. The result comes back in onActivityResult()
        // with request code CHOOSE_REQUEST.
        PictureSelector.create(CollectionFloorAmapActivity.this).openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)//是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .circleDimmedLayer(false)// 是否圆形裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .minimumCompressSize(100)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Copies floorData into the form, including province and city, so an edit saved without a new
     * location fix keeps the saved region.
     */
    private void fillForm() {
        floorAddress.setText(floorData.getAddress());
        floorName.setText(floorData.getBuildingName());
        floorNum.setText(floorData.getFloorCount());
        floorComponyNum.setText(floorData.getCompanyCount());
        floorPersonNum.setText(floorData.getPersonCount());
        // The shown security text is the type name, followed by '-' and the note when a note
        // exists, e.g. name A with note x shows "A-x".
        if (TextUtils.isEmpty(floorData.getSecurityNote())) {
            floorSecuritySituation.setText(floorData.getSecurityTypeName());
        } else {
            floorSecuritySituation.setText(floorData.getSecurityTypeName() + "-" + floorData.getSecurityNote());
        }
        // The tags carry the ids read back by submitFloor(); otherContent is seeded from the saved
        // note, so resubmitting without re-picking keeps it.
        floorSecuritySituation.setTag(floorData.getSecurityType());
        otherContent = floorData.getSecurityNote();

        province = floorData.getProvinceName();
        city = floorData.getCityName();
        if (!TextUtils.isEmpty(floorData.getBuildingTypeName())) {
            floor_type.setText(floorData.getBuildingTypeName());
            floor_type.setTag(floorData.getBuildingType());
        }
        if (!TextUtils.isEmpty(floorData.getBuildingNo())) {
            floor_building_num.setText(floorData.getBuildingNo());
        }
        if (!TextUtils.isEmpty(floorData.getVacancyRate())) {
            floor_empty_rate.setText(floorData.getVacancyRate());
        }
    }

    /**
     * Reads and trims every field, validates them, then takes one of three routes: edit with no
     * new photos saves at once, edit with new photos uploads them first, and create uploads every
     * photo first.
     */
    private void submitFloor() {
        String address = floorAddress.getText().toString().trim();
        String buildingName = floorName.getText().toString().trim();
        String floorCount = floorNum.getText().toString().trim();
        String companyCount = floorComponyNum.getText().toString().trim();
        String personCount = floorPersonNum.getText().toString().trim();
        String secutiytText = floorSecuritySituation.getText().toString().trim();
        // The ids come from view tags set by fillForm() or showChosenItems(); a field never filled
        // leaves its tag null.
        Long securityType = (Long) floorSecuritySituation.getTag();
        String floorTypeName = floor_type.getText().toString().trim();
        Long floorTypeId = (Long) floor_type.getTag();
        String floorBuildingNum = floor_building_num.getText().toString().trim();
        String floorEmptyRate = floor_empty_rate.getText().toString().trim();

        // The checks run in order and only the first empty field is reported.
        String errorMessage = "";
        if (TextUtils.isEmpty(address)) {
            errorMessage = "请打开手机定位用于获取当前位置";
        } else if (TextUtils.isEmpty(buildingName)) {
            errorMessage = "楼宇名称不能为空";
        } else if (TextUtils.isEmpty(floorCount)) {
            errorMessage = "楼层数量不能为空";
        } else if (TextUtils.isEmpty(companyCount)) {
            errorMessage = "预估公司数量不能为空";
        } else if (TextUtils.isEmpty(personCount)) {
            errorMessage = "预估楼宇人数不能为空";
        } else if (TextUtils.isEmpty(floorTypeName)) {
            errorMessage = "楼宇类型不能为空";
        } else if (TextUtils.isEmpty(floorBuildingNum)) {
            errorMessage = "楼栋号不能为空";
        } else if (TextUtils.isEmpty(secutiytText)) {
            errorMessage = "安保情况不能为空";
        } else if (photoPaths == null || photoPaths.size() <= 1) {
            errorMessage = "现场照片不能为空";
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(errorMessage);
            return;
        }
        // The dialog stays up until the save request finishes or an upload callback reports an
        // error.
        showLoadingDialog("正在创建楼宇线索", true);
        if (editMode) {
            //如果有新加照片点击上传，否则直接提交
            List<String> seletedPhotoPaths = new ArrayList<>();
            List<String> existPhotoPaths = new ArrayList<>();
            // Entries containing "http" count as already uploaded; any other non-placeholder entry
            // is a local file to upload.
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i)) && !photoPaths.get(i).contains("http")) {
                    seletedPhotoPaths.add(photoPaths.get(i));
                } else if (!"emptypath".equals(photoPaths.get(i)) && photoPaths.get(i).contains("http")) {
                    existPhotoPaths.add(photoPaths.get(i));
                }
            }
            //全部都是已经存在的对象，直接提交
            if (seletedPhotoPaths.size() == 0) {
                // Existing URLs are joined with a trailing '#', e.g. [u1, u2] becomes "u1#u2#",
                // and saved without any upload.
                StringBuffer pathBuffer = new StringBuffer();
                for (int i = 0; i < existPhotoPaths.size(); i++) {
                    pathBuffer.append(existPhotoPaths.get(i));
                    pathBuffer.append("#");
                }
                submitBuildingClue(address, buildingName, pathBuffer.toString(), companyCount, floorCount, personCount, secutiytText, securityType, null, province, city, floorData.getId(), floorTypeId, floorTypeName, floorBuildingNum, floorEmptyRate);
            } else {
                //部分是新增加的，部分是已经存在的.
                OssUploader.getInstance().uploadFiles(seletedPhotoPaths, "crm/floorRecordFile/", new PhotoUploadCallback(this, existPhotoPaths, seletedPhotoPaths, address, buildingName, companyCount, floorCount, personCount, secutiytText, securityType, floorTypeId, floorTypeName, floorBuildingNum, floorEmptyRate));
            }

        } else {
            //创建提交
            List<String> newPhotoPaths = new ArrayList<>();
            // In create mode every non-placeholder entry is a local file, so all of them are
            // uploaded.
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i))) {
                    newPhotoPaths.add(photoPaths.get(i));
                }
            }
            // Files go under the "crm/floorRecordFile/" prefix; the callback carries the form
            // values to be saved after the upload.
            OssUploader.getInstance().uploadFiles(newPhotoPaths, "crm/floorRecordFile/", new NewPhotoUploadCallback(this, newPhotoPaths, address, buildingName, companyCount, floorCount, personCount, secutiytText, securityType, floorTypeId, floorTypeName, floorBuildingNum, floorEmptyRate));
        }

    }

    /**
     * Inserts new shots before the placeholder: the placeholder is removed, the compressed paths
     * appended, and the placeholder re-appended so it stays last. The compressed path is used
     * because openCamera() turns compression on.
     */
    private void addPickedPhotos(List<LocalMedia> list) {
        photoPaths.remove("emptypath");
        for (int i = 0; i < list.size(); i++) {
            photoPaths.add(list.get(i).getCompressPath());
            photoTimes.put(list.get(i).getCompressPath(), DateUtils.formatDateTime(System.currentTimeMillis()));
        }
        photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }

    /**
     * Shows the picked options in the given TextView, joined with '，', and stores the first
     * option's id as a Long tag; a null or empty list leaves the view unchanged.
     */
    private void showChosenItems(List<FilterOption> entityList, TextView text) {
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        StringBuffer selectedNames = new StringBuffer();
        for (int i = 0; i < entityList.size(); i++) {
            // Only the option whose name equals the maintain_record_add_other string gets its note
            // appended after '-', e.g. [A, that option with note x] shows "A，<option name>-x".
            boolean isOther = getString(R.string.maintain_record_add_other).equals(entityList.get(i).name);
            if (i == 0) {
                if (isOther) {
                    selectedNames.append(entityList.get(i).name);
                    if (!TextUtils.isEmpty(entityList.get(i).otherContent)) {
                        selectedNames.append("-");
                        selectedNames.append(entityList.get(i).otherContent);
                    }
                } else {
                    selectedNames.append(entityList.get(i).name);
                }
                // otherContent follows only the first option, and only for the security field.
                if (text == floorSecuritySituation) {
                    otherContent = entityList.get(i).otherContent;
                }
            } else {
                selectedNames.append("，");
                if (isOther) {
                    selectedNames.append(entityList.get(i).name);
                    if (!TextUtils.isEmpty(entityList.get(i).otherContent)) {
                        selectedNames.append("-");
                        selectedNames.append(entityList.get(i).otherContent);
                    }
                } else {
                    selectedNames.append(entityList.get(i).name);
                }
            }

        }
        text.setText(selectedNames.toString());
        // Only the first option's id is kept, even when several names are shown.
        text.setTag(Long.valueOf(entityList.get(0).id));
    }

    /**
     * Order matters: views are bound before the map gets onCreate, floorData is read before
     * initMapAndLocation() sets editMode, and initPhotoGrid() runs after both; the last call
     * prefetches options without a dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_floor_amap_activity);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy().
        EventBus.getDefault().register(this);
        mMapView.onCreate(savedInstanceState);
        floorData = (CollectionFloorDetailEnty.DataBean) getIntent().getSerializableExtra("intent_enty");
        initMapAndLocation();
        initPhotoGrid();
        loadSecurityData(false, 0);
    }

    /**
     * Releases the map and the location client, unregisters from EventBus and clears the picture
     * selector's cache directories; cache errors are ignored.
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
     * Receives picks on the main thread; type 4 matches the code used to launch the security
     * picker and 8 the building-type picker, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityListHolder holder) {
        if (holder != null && holder.getList() != null) {
            if (holder.getType() == 4) {
                showChosenItems(holder.getList(), floorSecuritySituation);
            } else if (holder.getType() == 8) {
                showChosenItems(holder.getList(), floor_type);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the host's lifecycle calls forwarded; onResume() does the same below.
        mMapView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //图片选择，删除，监听
    @Override
    public void onPhotoSelected(MediaPathItem pathItem) {
        // Selecting the placeholder opens the camera; selecting any other entry removes that photo
        // and its time, then adds the placeholder back if fewer than five entries remain and none
        // is present.
        if (pathItem != null && !TextUtils.isEmpty(pathItem.path)) {
            if ("emptypath".equals(pathItem.path)) {
                openCamera();
            } else {
                photoPaths.remove(pathItem.path);
                photoTimes.remove(pathItem.path);
                // Example: five saved URLs with no placeholder, one removed, leave four entries,
                // so the placeholder returns.
                if (photoPaths.size() < 5 && !photoPaths.contains("emptypath")) {
                    photoPaths.add("emptypath");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled capture changes nothing; a null or
        // empty selection shows a failure toast instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches forResult(PictureConfig.CHOOSE_REQUEST) in openCamera().
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList != null && selectList.size() > 0) {
                        addPickedPhotos(selectList);
                    } else {
                        Logger2.toast(context, "获取照片失败!");
                    }
                    break;
            }
        }
    }
}
