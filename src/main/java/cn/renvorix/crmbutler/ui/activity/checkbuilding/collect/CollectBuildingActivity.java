/*
 * Collects a new building clue, or checks an existing one, through a form with map location,
 * camera photos and option pickers, then posts it to the server. onCreate binds views, registers
 * for EventBus, reads an optional Building and an area id from the intent (a Building turns on
 * edit mode), starts a one-shot location fix and quietly preloads the option lists. Location or
 * reverse geocoding fills the address, province and city; picker results come back as
 * EntityListHolder events; photos live in photoPaths with an "emptypath" placeholder last.
 * submitBuilding validates, uploads local photos, joins URLs with "#" and saveBuilding posts them,
 * then broadcasts a CheckBuildingEvent and finishes.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import common.network.signing.RequestSigner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.SecurityParameters;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.event.MediaPathItem;
import cn.renvorix.crmbutler.entity.trace.CountResponse;
import cn.renvorix.crmbutler.entity.trace.FloorAssSuccessEnty;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CommonChooseListActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Building;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.ui.adapter.AddFloorPhotoGridViewAdapter;
import cn.renvorix.crmbutler.ui.adapter.FloorAssSuccessAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ListCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The photo grid adapter reports taps back through PhotoListener, which lands in onPhotoSelected.
 */
public class CollectBuildingActivity extends BaseActivity implements AddFloorPhotoGridViewAdapter.PhotoListener {
    /**
     * Intent extra keys written by launch and read back in onCreate.
     */
    private static final String INTENT_ENTY = "intent_enty";
    private static final String AREA_ID = "extra_area_id";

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
    @BindView(R.id.photo_title)
    TextView photoTitle;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.photo_gidview)
    UnScrollGridView photoGidview;
    @BindView(R.id.floor_type)
    TextView floor_type;
    @BindView(R.id.floor_building_num)
    EditText floor_building_num;
    @BindView(R.id.floor_empty_rate)
    EditText floor_empty_rate;
    @BindView(R.id.customer_listview)
    ListView customer_listview;

    @BindView(R.id.bmapView)
    MapView mMapView;
    private AMapLocationClient locationClient;
    private AMap aMap;
    @BindView(R.id.ibt_reLoc)
    ImageButton ibtReLoc;
    @BindView(R.id.refresh_location)
    TextView refreshLocation;
    /**
     * Both stay 0.0 until a successful fix; submitBuilding sends them as "longitude,latitude", so
     * longitude 116.4 and latitude 39.9 become "116.4,39.9".
     */
    private double latitude;
    private double longitude;
    /**
     * Holds local compressed paths or http URLs; initData and addSelectedPhotos keep the
     * "emptypath" placeholder as the last entry, which the grid uses as the add cell.
     */
    private ArrayList<String> photoPaths;
    private AddFloorPhotoGridViewAdapter photoAdapter;
    /**
     * Set by LocationCallback or GeocodeCallback; package-visible because PhotoUrlsRunnable reads
     * them when it calls saveBuilding.
     */
    String city;
    String province;
    private GeocodeSearch geocodeSearch;
    /**
     * Both stay null until loadOptions succeeds; the click handlers reload when they are null or
     * empty.
     */
    private List<FilterOption> securityOptions;
    private List<FilterOption> buildingTypeOptions;
    /**
     * Null in add mode; package-visible because PhotoUrlsRunnable reads its id.
     */
    Building building;
    private boolean isEditing = false;
    /**
     * Falls back to -1 when the extra is absent, and goes into every save request.
     */
    private int areaId;
    /**
     * Holds the first chosen option's otherContent and is sent as the security text. Only the
     * security choice in showChosenOptions overwrites it.
     */
    private String otherSecurityContent;
    //输入的楼宇名称与此相同时不再查询
    private String lastCheckedName;
    //照片选择时间，用于水印
    HashMap<String, String> photoTimes;

    /**
     * Zoom level 17 is used for every recenter, whether from a location fix or a forward geocode.
     */
    private void moveMapTo(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * A null building leaves the extra out, so onCreate opens in add mode; the area id is always
     * put.
     */
    public static void launch(Context context, Building building, int areaId) {
        Intent intent = new Intent(context, CollectBuildingActivity.class);
        if (building != null) {
            intent.putExtra(INTENT_ENTY, building);
        }
        intent.putExtra(AREA_ID, areaId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_floor_amap_activity);
        ButterKnife.bind(this);
        // Registration must come before any picker can return, since results arrive as
        // EntityListHolder events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The MapView must get onCreate before initMap calls getMap on it.
        mMapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        building = (Building) intent.getSerializableExtra(INTENT_ENTY);
        areaId = intent.getIntExtra(AREA_ID, -1);
        if (building == null) {
            isEditing = false;
        } else {
            isEditing = true;
        }

        // initMap starts the location request; initData prefills the form before the name watcher
        // is attached; loadOptions with type 0 only caches the lists, with no dialog and no
        // picker.
        initMap();
        initData();
        loadOptions(false, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map and the location client are released here, alongside the activity.
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        //删除其他目录的图片文件
        try {
            // Clears the picture selector's cache folders; any exception is swallowed so the rest
            // of destroy still runs.
            PictureFileUtils.deleteCacheDirFile(this);
            PictureFileUtils.deleteExternalCacheDirFile(this);
        } catch (Exception e) {
        }

    }

    /**
     * Types 4 and 8 are the ones passed to CommonChooseListActivity.launch for security and
     * building type; other types and null lists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityListHolder holder) {
        if (holder != null && holder.getList() != null) {
            if (holder.getType() == 4) {
                List<FilterOption> data = holder.getList();
                showChosenOptions(data, floorSecuritySituation);
            } else if (holder.getType() == 8) {
                List<FilterOption> data = holder.getList();
                showChosenOptions(data, floor_type);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
    }

    /**
     * Since the client is set to one-shot mode, each tap asks for exactly one new fix, which
     * redoes the address and map position.
     */
    @OnClick({R.id.ibt_reLoc, R.id.refresh_location})
    public void restartLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Package-visible because PhotoUrlsRunnable calls it after an edit-mode upload; the security
     * text sent is otherSecurityContent, taken from the field.
     */
    final void saveBuilding(String address, String name, String photos, String componyNum, String floorNum,
                            String numberPerson, String pinSecurity, Long securityId, String floorType, String province,
                            String city, Long buindingId, Long floor_type, String floor_type_name, String floor_building_num,
                            String floor_empty_rate, String location) {
        Map<String, String> params = ApiParams.buildBuildingDetailParams(areaId, address, name, photos, componyNum, floorNum,
                numberPerson, otherSecurityContent, securityId, floorType, province, city,
                buindingId, floor_type, floor_building_num, floor_empty_rate, location);
        // Signing runs after every field is in the map, so the signature covers the full request.
        RequestSigner.sign(params);
        sendRequestWithBaseUrl(Method.POST, "/mobile/building/clue/collect/addOrCheckBuilding", params, CountResponse.class, new ApiCallback<CountResponse>() {
            @Override
            public void onSuccess(CountResponse data) {
                // Closes the dialog opened by submitBuilding; the event carries the returned id
                // when present and the typed name as keyword, then the screen finishes.
                dismissLoadingDialog();
                Logger2.showToast(isEditing ? "核验楼宇成功" : "添加楼宇成功");
                CheckBuildingEvent checkBuildingEvent = new CheckBuildingEvent();
                if (data != null && data.data != null) {
                    checkBuildingEvent.setBuildingId(data.data);
                }
                checkBuildingEvent.setKeyword(name);
                EventBus.getDefault().post(checkBuildingEvent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                // On failure the dialog closes and the form stays open so the user can retry.
                Logger2.toast(context, message);
            }
        });
    }

    /**
     * Takes the placeholder out, appends each compressed path with the current time for the
     * watermark, then puts the placeholder back at the end; ["a","emptypath"] plus b gives
     * ["a","b","emptypath"].
     */
    private void addSelectedPhotos(List<LocalMedia> sdata) {
        photoPaths.remove("emptypath");
        for (int i = 0; i < sdata.size(); i++) {
            photoPaths.add(sdata.get(i).getCompressPath());
            photoTimes.put(sdata.get(i).getCompressPath(),
                    DateUtils.formatDateTime(System.currentTimeMillis()));
        }
        photoPaths.add("emptypath");
        photoAdapter.setData(photoPaths);
    }

    /**
     * Joins option names with "，"; an option whose name equals the maintain_record_add_other
     * string gets "-" plus its otherContent when that is non-empty. With O as that string, options
     * X and O with content c give "X，O-c". An empty or null list leaves the view untouched.
     */
    private void showChosenOptions(List<FilterOption> list, TextView filterView) {
        if (list == null || list.size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        String otherString = getString(R.string.maintain_record_add_other);
        for (int i = 0; i < list.size(); i++) {
            boolean isOtherOption = otherString.equals(list.get(i).name);
            if (i == 0) {
                if (isOtherOption) {
                    sb.append(list.get(i).name);
                    if (!TextUtils.isEmpty(list.get(i).otherContent)) {
                        sb.append("-");
                        sb.append(list.get(i).otherContent);
                    }
                } else {
                    sb.append(list.get(i).name);
                }
                // Only the security view records this, and only from the first option, so it
                // becomes null when the first option has no otherContent.
                if (filterView == floorSecuritySituation) {
                    otherSecurityContent = list.get(i).otherContent;
                }
            } else {
                sb.append("，");
                if (isOtherOption) {
                    sb.append(list.get(i).name);
                    if (!TextUtils.isEmpty(list.get(i).otherContent)) {
                        sb.append("-");
                        sb.append(list.get(i).otherContent);
                    }
                } else {
                    sb.append(list.get(i).name);
                }
            }
        }
        filterView.setText(sb.toString());
        // The tag is the first option's id as a Long, which submitBuilding casts back to read the
        // chosen id.
        filterView.setTag(Long.valueOf(list.get(0).id));
    }

    /**
     * One GET returns both lists; type 0 only caches them, 1 then opens the security picker, 2 the
     * building type picker. The loading dialog appears only when needDialog is true.
     */
    private void loadOptions(final boolean needDialog, int type) {
        if (needDialog) {
            showLoadingDialog("正在加载数据请稍等", true);
        }
        Map<String, String> params = ApiParams.buildSignedParams();
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getSecurityListNew", params, SecurityParameters.class, new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                if (needDialog) {
                    dismissLoadingDialog();
                }
                if (data != null) {
                    SecurityParameters params = (SecurityParameters) data;
                    // Each list is rebuilt only when it is in the response, so a missing list
                    // keeps its earlier value.
                    if (params != null && params.getData() != null && params.getData().getSecurityList() != null) {
                        securityOptions = new ArrayList<>();
                        for (SecurityParameters.SecurityParameter item : params.getData().getSecurityList()) {
                            FilterOption option = new FilterOption();
                            option.name = item.getValue();
                            // Server keys become the int ids that showChosenOptions later turns
                            // into Long tags.
                            option.id = item.getKey().intValue();
                            securityOptions.add(option);
                        }
                        if (type == 1) {
                            CommonChooseListActivity.launch(context, securityOptions, true, 4, "选择安保情况", true);
                        }
                    }
                    if (params != null && params.getData() != null && params.getData().getBuildingTypeList() != null) {
                        buildingTypeOptions = new ArrayList<>();
                        for (SecurityParameters.SecurityParameter item : params.getData().getBuildingTypeList()) {
                            FilterOption option = new FilterOption();
                            option.name = item.getValue();
                            option.id = item.getKey().intValue();
                            buildingTypeOptions.add(option);
                        }
                        if (type == 2) {
                            CommonChooseListActivity.launch(context, buildingTypeOptions, true, 8, "选择楼宇类型", true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Dismissing even without needDialog; the failure message is shown as a toast.
                dismissLoadingDialog();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * An empty keyword clears the match list without a request.
     */
    private void searchBuildingName(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            customerAdapter.clear();
            customerAdapter.notifyDataSetChanged();
            return;
        }
        Map<String, String> params = ApiParams.buildBuildingOnlyParams(keyword);
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/collect/checkBuildingClueName",
                params, FloorAssSuccessEnty.class, new ApiCallback<FloorAssSuccessEnty>() {


                    @Override
                    public void onSuccess(FloorAssSuccessEnty data) {
                        // Clearing before setting means an empty or null result leaves the list
                        // empty; a failure leaves the earlier matches in place.
                        customerAdapter.clear();
                        if (data != null) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                customerAdapter.setData(data.getData());
                            }
                        }
                        customerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Every edit triggers a search with the raw text, unless the trimmed text equals
     * lastCheckedName.
     */
    private void initNameSearch() {
        floorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!floorName.getText().toString().trim().equals(lastCheckedName)) {
                    searchBuildingName(editable.toString());
                }
            }
        });
    }

    /**
     * The count leaves out the placeholder, so [p1..p5, "emptypath"] gives 5 and the camera is
     * refused. The shot returns through onActivityResult with CHOOSE_REQUEST, and compress(true)
     * is why addSelectedPhotos reads getCompressPath.
     */
    private void openCamera() {
        int size = photoPaths.size() - 1;
        if (size >= 5) {
            ToastUtil.showToast("最多选择5张图片");
            return;
        }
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
     * 系统实体楼宇的填充
     */
    private void fillFromBuilding() {
        //楼宇名称
        floorName.setText(building.getName());
        //楼宇类型
        if (!TextUtils.isEmpty(building.getBuildingType())) {
            // The type is prefilled only when the building has a non-empty type name; the tag is
            // the building's type id.
            floor_type.setText(building.getBuildingType());
            floor_type.setTag(building.getBuildingTypeId());
        }
    }

    /**
     * 开启定位
     */
    private void initMap() {
        // Needs mMapView.onCreate to have run first, which onCreate does.
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Both colors are fully transparent, so only the location dot shows, with no accuracy
        // circle.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        geocodeSearch = new GeocodeSearch(this);
        // Reverse geocoding is used when a fix arrives without an address.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeCallback());

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Cached and mock fixes are turned off, and one-shot mode means each startLocation call
        // gives a single fresh result.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setMockEnable(false);
        //单次定位
        mLocationOption.setOnceLocation(true);
        locationClient.setLocationOption(mLocationOption);
        //设置定位监听
        locationClient.setLocationListener(new LocationCallback());

        // The first fix is requested as soon as the screen opens.
        locationClient.startLocation();
    }

    private void initData() {
        photoPaths = new ArrayList<>();
        photoTimes = new HashMap<>();
        if (isEditing) {
            //初始化修改的楼宇的内容
            fillFromBuilding();
        }
        // The placeholder is added after fillFromBuilding, so edit mode also starts with only the
        // add cell.
        photoPaths.add("emptypath");
        photoAdapter = new AddFloorPhotoGridViewAdapter(this, this);
        photoAdapter.setData(photoPaths);
        photoGidview.setAdapter(photoAdapter);
        // The name watcher is attached here, after fillFromBuilding set the name, so the prefill
        // does not start a search.
        initCustomerList();
    }

    /**
     * Checks run in a fixed order and the first empty field shows a toast and stops; the photo
     * check counts the placeholder, so size 1 means no photo.
     */
    private void submitBuilding() {
        String address = floorAddress.getText().toString().trim();
        String name = floorName.getText().toString().trim();
        String floor_Num = floorNum.getText().toString().trim();
        String company_num = floorComponyNum.getText().toString().trim();
        String person_num = floorPersonNum.getText().toString().trim();
        String security = floorSecuritySituation.getText().toString().trim();
        // Tags stay null until a picker result or the prefill sets them, so both ids can be null
        // here.
        Long securityId = (Long) floorSecuritySituation.getTag();

        String floor_type_name = floor_type.getText().toString().trim();
        Long floor_type = (Long) this.floor_type.getTag();
        String floor_building_num = this.floor_building_num.getText().toString().trim();
        String floor_empty_rate = this.floor_empty_rate.getText().toString().trim();

        // Built before validation, so a missing fix still sends "0.0,0.0" if an address was
        // somehow present.
        String location = this.longitude + "," + this.latitude;
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请打开手机定位用于获取当前位置");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("楼宇名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(floor_Num)) {
            ToastUtil.showToast("楼层数量不能为空");
            return;
        }
        if (TextUtils.isEmpty(company_num)) {
            ToastUtil.showToast("预估公司数量不能为空");
            return;
        }
        if (TextUtils.isEmpty(person_num)) {
            ToastUtil.showToast("预估楼宇人数不能为空");
            return;
        }
        if (TextUtils.isEmpty(floor_type_name)) {
            ToastUtil.showToast("楼宇类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(floor_building_num)) {
            ToastUtil.showToast("楼栋号不能为空");
            return;
        }
        if (TextUtils.isEmpty(security)) {
            ToastUtil.showToast("安保情况不能为空");
            return;
        }
        if (photoPaths == null || photoPaths.size() <= 1) {
            ToastUtil.showToast("现场照片不能为空");
            return;
        }
        showLoadingDialog("正在创建楼宇线索", true);
        // Edit mode splits the photos: paths containing "http" are kept as they are, and all
        // others are uploaded.
        if (isEditing) {
            //修改模式，检查已选图片中哪个是未上传的图片
            List<String> localPaths = new ArrayList<>();
            List<String> remotePaths = new ArrayList<>();
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i))
                        && !photoPaths.get(i).contains("http")) {
                    //如果是本地图片，用于上传
                    localPaths.add(photoPaths.get(i));
                } else if (!"emptypath".equals(photoPaths.get(i))
                        && photoPaths.get(i).contains("http")) {
                    //远程图片，用于拼接
                    remotePaths.add(photoPaths.get(i));
                }
            }
            // With no local photos, no upload runs and the building's id is sent so the existing
            // record is updated.
            if (localPaths.size() == 0) {
                //不需要上传直接拼接添加字段
                StringBuffer urls = new StringBuffer();
                // With nothing to upload, the photo field is rebuilt from building.getPhotoPathList(), each entry
                // followed by "#".
                for (int i = 0; i < building.getPhotoPathList().size(); i++) {
                    urls.append(building.getPhotoPathList().get(i));
                    urls.append("#");
                }
                //直接修改远程数据
                saveBuilding(address, name, urls.toString(), company_num, floor_Num, person_num, security, securityId, null,
                        province, city, building.getId(), floor_type, floor_type_name,
                        floor_building_num, floor_empty_rate, location);
            } else {
                //先上传
                PhotoUploadCallback callback = new PhotoUploadCallback(this, remotePaths, localPaths, address,
                        name, company_num, floor_Num, person_num, security, securityId,
                        floor_type, floor_type_name, floor_building_num, floor_empty_rate, location);
                // The upload goes under "crm/floorRecordFile/"; PhotoUploadCallback later joins
                // the kept URLs with the new ones.
                OssUploader.getInstance().uploadFiles(localPaths, "crm/floorRecordFile/", callback);
            }
        } else {
            //新增楼宇的模式，全部从本地选择的列表上传
            List<String> localPaths = new ArrayList<>();
            // In add mode every non-placeholder path is local and gets uploaded.
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!"emptypath".equals(photoPaths.get(i))) {
                    localPaths.add(photoPaths.get(i));
                }
            }
            // Both callbacks hop to the UI thread before touching the dialog or calling
            // saveBuilding.
            ListCallback callback = new ListCallback() {
                @Override
                public void onSuccess(final List<String> uploadedPaths) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a non-empty upload result leads to saveBuilding.
                            if (uploadedPaths != null && uploadedPaths.size() > 0) {
                                StringBuffer urls = new StringBuffer();
                                for (int i = 0; i < uploadedPaths.size(); i++) {
                                    // Upload result i is paired with local path i, so this relies
                                    // on the uploader returning URLs in input order.
                                    String time = photoTimes.get(localPaths.get(i));
                                    if (TextUtils.isEmpty(time)) {
                                        time = DateUtils.formatDateTime(System.currentTimeMillis());
                                    }
                                    // The time, or the current time when none was saved, is
                                    // Base64-encoded to serve as the watermark text.
                                    String base64Time = CommonUtils.base64Encode(time);
                                    urls.append(uploadedPaths.get(i));
                                    // Each URL gets a 300x300 resize and a watermark query, then a
                                    // "#" separator, so u1 becomes
                                    // "u1?x-oss-process=...text_<b64>,...#".
                                    urls.append("?x-oss-process=image/resize,w_300,h_300/watermark,type_d3F5LXplbmhlaQ,size_15,text_");
                                    urls.append(base64Time);
                                    urls.append(",color_FFFFFF,shadow_50,t_100,g_se,x_10,y_10");
                                    urls.append("#");
                                }
                                // A null building id marks this as a new building.
                                saveBuilding(address, name, urls.toString(), company_num, floor_Num, person_num, security, securityId, null,
                                        province, city, null, floor_type, floor_type_name, floor_building_num, floor_empty_rate, location);
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any upload failure closes the dialog and keeps the form for another
                            // try.
                            dismissLoadingDialog();
                            ToastUtil.showToast("图片上传失败请重试");
                        }
                    });
                }
            };
            OssUploader.getInstance().uploadFiles(localPaths, "crm/floorRecordFile/", callback);
        }
    }

    /**
     * The layout's back button is bound to the normal back behavior.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Non-success codes and null results are ignored, so the address field keeps its earlier
     * value. On success the coordinates are stored; an address given with the fix is used at once,
     * otherwise a reverse geocode fills it later. The map recenters either way.
     */
    public class LocationCallback implements AMapLocationListener {
        @Override
        @Instrumented
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The VdsAgent hook runs before any handling.
            VdsAgent.onLocationChanged(this, aMapLocation);
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    //获取经纬度
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    //显示地点
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        floorAddress.setText(aMapLocation.getAddress());
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                    } else {
                        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Reverse geocoding is asked for within 100 meters of the fix; the result
                        // lands in GeocodeCallback.onRegeocodeSearched.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100.0f, null);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    //移动到当前位置
                    moveMapTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            }
        }
    }

    private class GeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // Only result code 1000 fills city, province and the formatted address; other codes
            // change nothing.
            if (1000 == i) {
                if (regeocodeResult.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    city = address.getCity();
                    province = address.getProvince();
                    floorAddress.setText(address.getFormatAddress());
                }
            }
        }

        @Override
        public void onGeocodeSearched(final GeocodeResult result, int rCode) {
            if (rCode == 1000 && result != null) {
                // Uses only the first match for city, province and the map position.
                LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                city = result.getGeocodeAddressList().get(0).getCity();
                province = result.getGeocodeAddressList().get(0).getProvince();
                moveMapTo(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            } else {
                // Any other code or a null result shows the toast; the VdsAgent call follows show.
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Created in initCustomerList; searchBuildingName depends on it existing, which initData
     * ensures.
     */
    private FloorAssSuccessAdapter customerAdapter;

    /**
     * Attaching the name watcher here ties name search to the list being ready.
     */
    private void initCustomerList() {
        customerAdapter = new FloorAssSuccessAdapter(context);
        customer_listview.setAdapter(customerAdapter);
        initNameSearch();
    }

    @Override
    public void onPhotoSelected(MediaPathItem mediaPathItem) {
        // Tapping the placeholder opens the camera; tapping a photo removes it and its time.
        if (mediaPathItem != null && !TextUtils.isEmpty(mediaPathItem.path)) {
            if ("emptypath".equals(mediaPathItem.path)) {
                openCamera();
            } else {
                photoPaths.remove(mediaPathItem.path);
                photoTimes.remove(mediaPathItem.path);
                // The placeholder is put back only when below five entries and missing; removing
                // one from [p1..p5, "emptypath"] leaves size 5 with the placeholder, so nothing is
                // added.
                if (photoPaths.size() < 5 && !photoPaths.contains("emptypath")) {
                    photoPaths.add("emptypath");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the camera request started in openCamera are
        // handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> sdata = PictureSelector.obtainMultipleResult(data);
            // A successful result with no media shows a failure toast and leaves the photos as
            // they were.
            if (sdata != null && sdata.size() > 0) {
                addSelectedPhotos(sdata);
            } else {
                //获取照片失败提示
                Logger2.toast(context, "获取照片失败!");
            }
        }
    }

    /**
     * With cached options the picker opens at once; otherwise loadOptions shows a dialog and type
     * 1 opens the picker once loading is done.
     */
    @OnClick(R.id.floor_security_situation)
    public void toChooseSecutityStuation() {
        if (securityOptions == null || securityOptions.size() == 0) {
            loadOptions(true, 1);
        } else {
            CommonChooseListActivity.launch(context, securityOptions, true, 4, "选择安保情况", true);
        }
    }

    /**
     * Same flow as the security picker, using type 2 and the building type list.
     */
    @OnClick(R.id.floor_type)
    public void toChooseFloorType() {
        if (buildingTypeOptions == null || buildingTypeOptions.size() == 0) {
            loadOptions(true, 2);
        } else {
            CommonChooseListActivity.launch(context, buildingTypeOptions, true, 8, "选择楼宇类型", true);
        }
    }

    @OnClick(R.id.submit)
    public void toSubmit() {
        submitBuilding();
    }
}
