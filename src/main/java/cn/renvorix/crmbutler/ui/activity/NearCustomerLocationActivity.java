/*
 * Shows customers near a position as clustered markers on an AMap map, with a keyword search and a
 * jump to a list screen. onCreate reads filter extras from the Intent, sets up the map and a
 * location client, and wires the search box. Each location callback loads customers from the
 * server, then CustomerPlotThread rebuilds the ClusterOverlay from the chosen list and fits the
 * camera around the centre. The shared fields latitude, longitude, radius, keyword and the
 * searching flag decide what is queried, where results are stored and which list is redrawn.
 * Tapping a cluster opens NearbyCustomerListActivity with the customer ids it holds.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.QueryNearCustomerProfile;
import cn.renvorix.crmbutler.entity.trace.QueryNearMapCustomerProfile;
import cn.renvorix.crmbutler.entity.trace.QueryNearMapCustomerProfile.NearCustomerProfile;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterClickListener;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterItem;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterOverlay;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterRenderListener;
import cn.renvorix.crmbutler.ui.view.cluster.CustomerClusterItem;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Request.Method;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearCustomerLocationActivity extends BaseActivity implements AMapLocationListener, ClusterRenderListener, ClusterClickListener {

    /**
     * Search box; its editor action switches between keyword search and redrawing the unfiltered
     * list.
     */
    @BindView(R.id.et_search)
    EditTextWithDel et_search;

    @BindView(R.id.mapview)
    MapView mapView;
    /**
     * Taken from mapView in initMapAndLocation, which onCreate calls after mapView.onCreate; most
     * map calls here assume it is non-null.
     */
    private AMap aMap;
    private UiSettings uiSettings;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Built once and reused for the single "me" marker, whose position is set on each successful
     * fix.
     */
    private MarkerOptions meMarkerOptions;
    /**
     * Created lazily with the search radius, so the drawn circle shows the query radius, not the
     * fix accuracy.
     */
    private CircleOptions accuracyCircleOptions;
    private Circle accuracyCircle;
    private Marker meMarker = null;

    /**
     * Last unfiltered query result; its coordinates are converted in place when first plotted, so
     * redraws from it must skip conversion.
     */
    private List<NearCustomerProfile> customers = new ArrayList<>();
    /**
     * Results of the last keyword query, kept apart so clearing the search can redraw customers
     * without a new request.
     */
    private List<NearCustomerProfile> searchResults = new ArrayList<>();
    /**
     * Checked by the marker click listener; a click on any marker in this list opens the customer
     * list for the profiles stored as its object.
     */
    private List<Marker> clusterMarkers = new ArrayList<>();

    private ClusterOverlay clusterOverlay;//聚合图层

    /**
     * Reused by every redraw: cleared first, refilled from the current profiles, then handed to a
     * new ClusterOverlay.
     */
    List<ClusterItem> clusterItems = new ArrayList<>();

    //当前是否在搜索状态
    private boolean searching = false;

    /**
     * Null means the filter is absent; set only when the Intent carries the extra.
     */
    private Long privateSeaType = null;
    private Long statusId = null;
    private Long rankId = null;
    /**
     * Search radius from the "position" extra, default 500; it is sent with the query, used as the
     * circle radius and passed on to the list screen.
     */
    private Short radius = 500;
    /**
     * Query centre; starts from Intent extras (0 if absent) and is replaced by each successful
     * location fix.
     */
    private double latitude;//经纬度
    private double longitude;//经纬度
    private String keyword;
    /**
     * Cluster grid size in dp, turned into pixels with dpToPx before building the overlay.
     */
    private int gridSize = 30;

    // 图标缓存
    private Map<Integer, Drawable> iconCache = new HashMap<Integer, Drawable>();

    /**
     * Bound to the ibt_back button by ButterKnife as well as to the system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 根据中心点, 将地图移动至中心点
     *
     * @param latLng
     */
    private void moveCameraTo(LatLng latLng) {
        // Animates to the point at zoom level 15.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), null);
    }

    /**
     * 矫正地图, 让所有客户能够在区域中看到.
     *
     * @param center
     * @param profiles
     */
    public void fitCameraToCustomers(LatLng center, List<NearCustomerProfile> profiles) {
        // Nothing to fit on a null or empty list, so the camera stays where it is.
        if (profiles == null || profiles.size() <= 0) {
            return;
        }

        if (aMap == null) {
            return;
        }

        List<LatLng> points = new ArrayList<>();
        for (NearCustomerProfile profile : profiles) {
            points.add(new LatLng(profile.lat, profile.lng));
        }

        // The bounds are made symmetric about the centre, so the centre stays in the middle of the
        // view.
        LatLngBounds bounds = buildBounds(center, points);
        // Moves without animation, leaving 50 px of padding at the edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    /**
     * 构建地图缩放 边界点
     *
     * @param center
     * @param points
     * @return
     */
    private LatLngBounds buildBounds(LatLng center, List<LatLng> points) {
        // A null center gives bounds built from no points at all, and no point is added.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (center == null) return boundsBuilder.build();
        // Each point is mirrored through the centre and both are included. Example: centre (30,
        // 120) and point (30.01, 120.02) give mirror (29.99, 119.98), so the bounds span both
        // sides equally.
        for (int i = 0; i < points.size(); i++) {
            LatLng ne = points.get(i);

            //根据边上的点计算出对称点
            LatLng sw = new LatLng(ne.latitude + 2 * (center.latitude - ne.latitude), ne.longitude + 2 * (center.longitude - ne.longitude));
            boundsBuilder.include(ne);
            boundsBuilder.include(sw);
        }
        return boundsBuilder.build();
    }

    /**
     * 按关键字搜索附近客户
     * 不在搜索状态时, 用已加载的客户数据重新绘制
     *
     * @param key
     */
    private void search(String key) {
        // The editor action sets searching before calling this; true means a new server query with
        // the keyword.
        if (searching) {
            //输入关键字后,会进入此分支
            keyword = key;
            //去除空格
            if (!TextUtils.isEmpty(keyword) && keyword.contains(" ")) {
                // All spaces are removed, not just the outer ones: "ab c" becomes "abc".
                keyword = keyword.replaceAll(" ", "");
            }

            //加载数据
            loadNearbyCustomers();
        } else {
            //当关键字为空时,会进入此分支
            //清理搜索数据并重新绘制
            if (customers != null && customers.size() > 0) {
                // The dialog is closed by message 6, which CustomerPlotThread sends when it
                // finishes.
                showLoadingDialog("正在加载数据", true);

                if (searchResults != null && searchResults.size() > 0) searchResults.clear();
                // Redraws from the stored customers. Their coordinates were already converted in
                // place by an earlier plot, so convertCoords is off to avoid converting them
                // twice.
                CustomerPlotThread plotThread = new CustomerPlotThread(customers);
                plotThread.convertCoords = false;
                // run() is called directly, so plotting happens on the calling thread.
                plotThread.run();
            }
        }
    }

    /**
     * 获取 Intent 传递过来的筛选条件, 关键字及经纬度
     */
    private void readFilterExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("privateSeaType")) {
                privateSeaType = getIntent().getLongExtra("privateSeaType", 0);
            }
            if (getIntent().hasExtra("statusId")) {
                statusId = getIntent().getLongExtra("statusId", 0);
            }
            if (getIntent().hasExtra("rankId")) {
                rankId = getIntent().getLongExtra("rankId", 0);
            }

            // Read without hasExtra, so radius always falls back to 500 when "position" is
            // missing.
            radius = getIntent().getShortExtra("position", (short) 500);

            if (getIntent().hasExtra("keyword")) {
                keyword = getIntent().getStringExtra("keyword");
            }

            // Defaults of 0 stand until the first successful fix overwrites them.
            latitude = getIntent().getDoubleExtra("latitude", 0);
            longitude = getIntent().getDoubleExtra("longitude", 0);
        }
    }

    /**
     * 搜索指定位置附近的客户
     */
    private void loadNearbyCustomers() {
        showLoadingDialog("正在加载数据", true);

        // Converts the current GCJ coordinates to BD-09; the pair is passed with index 1 before
        // index 0 in the parameters below.
        double[] location = CommonUtils.convertGcjToBd09(longitude, latitude);

        // Asks for offset 0 and Integer.MAX_VALUE rows, so one response carries every match in the
        // radius.
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/queryNearbyCustomerMap", ApiParams.buildPrivateSeaParams(
                privateSeaType, statusId, rankId, radius, keyword, location[1], location[0], 0, Integer.MAX_VALUE),
                QueryNearMapCustomerProfile.class, new ApiCallback<QueryNearMapCustomerProfile>() {
                    @Override
                    public void onSuccess(QueryNearMapCustomerProfile result) {
                        // A null or empty result only closes the dialog and shows a toast; the
                        // current overlay and lists stay as they were.
                        if (result == null || result.data == null || result.data.size() <= 0) {
                            dismissLoadingDialog();
                            Logger2.toast(context, "查询数据为空");
                        } else {

                            CustomerPlotThread thread;
                            // The searching flag picks the target list. Search hits go to
                            // searchResults so customers keeps the unfiltered set for a later
                            // redraw.
                            if (searching) {
                                if (searchResults != null && searchResults.size() > 0)
                                    searchResults.clear();
                                searchResults.addAll(result.data);

                                thread = new CustomerPlotThread(searchResults);
                            } else {
                                if (customers != null && customers.size() > 0) customers.clear();
                                customers.addAll(result.data);

                                thread = new CustomerPlotThread(customers);
                            }

                            //绘制mapView并设置视图
                            thread.run();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        Logger2.toast(context, errorMsg);
                    }
                });
    }

    /**
     * 重新绘制 地图覆盖物
     */
    class CustomerPlotThread extends Thread {
        /**
         * When true, each profile's lat and lng are overwritten in place with converted values,
         * which changes the list passed in.
         */
        public boolean convertCoords = true;

        List<NearCustomerProfile> profiles;

        public CustomerPlotThread(List<NearCustomerProfile> profiles) {
            this.profiles = profiles;
        }

        @Override
        public void run() {
            //加载到内存中, 管理起来
            if (clusterItems != null) clusterItems.clear();
            // Clears the previous overlay's markers before a new one replaces it.
            if (clusterOverlay != null) clusterOverlay.clear();

            if (convertCoords) {
                for (int i = 0; i < profiles.size(); i++) {
                    double[] coords = CommonUtils.convertCoordinate(profiles.get(i).lng, profiles.get(i).lat, context);
                    // coords[0] is written to lat and coords[1] to lng.
                    profiles.get(i).lat = coords[0];
                    profiles.get(i).lng = coords[1];

                    LatLng latLng = new LatLng(profiles.get(i).lat, profiles.get(i).lng, false);

                    // Item titles are "test" plus the index; the customer id is what the click
                    // handlers read.
                    CustomerClusterItem clusterItem = new CustomerClusterItem(latLng, "test" + i);
                    clusterItem.setCustomerId(profiles.get(i).customerId + "");
                    clusterItems.add(clusterItem);
                }
                //创建聚合图层
                clusterOverlay = new ClusterOverlay(aMap, clusterItems,
                        dpToPx(getApplicationContext(), gridSize),
                        getApplicationContext());
            } else {
                for (int i = 0; i < profiles.size(); i++) {
                    LatLng latLng = new LatLng(profiles.get(i).lat, profiles.get(i).lng, false);

                    CustomerClusterItem clusterItem = new CustomerClusterItem(latLng, "test" + i);
                    clusterItem.setCustomerId(profiles.get(i).customerId + "");
                    clusterItems.add(clusterItem);
                }
                //创建聚合图层
                clusterOverlay = new ClusterOverlay(aMap, clusterItems,
                        dpToPx(getApplicationContext(), gridSize),
                        getApplicationContext());
            }

            // Cluster rendering and clicks are routed back to this activity through
            // onClusterClick.
            clusterOverlay.setClusterRenderListener(NearCustomerLocationActivity.this);
            clusterOverlay.setClusterClickListener(NearCustomerLocationActivity.this);

            //强制映射到中心点
            LatLng latLng = new LatLng(latitude, longitude);

            //绘制完成, 矫正地图
            fitCameraToCustomers(latLng, profiles);

            // 切换到主线程,关闭loading
            Message.obtain(handler, 6).sendToTarget();
        }
    }


    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {
        // Opens the list screen with flag 2, the query centre, the radius and the ids of every
        // item in the tapped cluster.
        ArrayList<String> customerIds = new ArrayList<>();
        Intent i = new Intent(context, NearbyCustomerListActivity.class);
        i.putExtra("flag", 2);
        i.putExtra("lat", latitude);
        i.putExtra("lng", longitude);
        i.putExtra("position", radius);
        for (ClusterItem item : clusterItems) {
            customerIds.add(item.getCustomerId());
        }
        i.putStringArrayListExtra("customerIds", customerIds);
        startActivity(i);
    }


    /**
     * 初始化地图、定位及地图事件监听
     */
    public void initMapAndLocation() {
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // The client is created only once; later fixes come from startLocation calls by the
        // relocate button.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为High_Accuracy高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(5000);

            //启动定位
            locationClient.startLocation();
        }

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);

        // The load and map-click listeners are empty.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //捕捉点击聚合点事件
                for (int i = 0; i < clusterMarkers.size(); i++) {
                    // Returning true consumes the tap; with no match, false lets the map handle it
                    // normally.
                    if (marker.equals(clusterMarkers.get(i))) {
                        // The marker object is expected to be a list of NearCustomerProfile;
                        // another type would fail the cast.
                        List<NearCustomerProfile> clickedProfileList = (List<NearCustomerProfile>) clusterMarkers.get(i).getObject();

                        ArrayList<String> customerIds = new ArrayList<>();
                        Intent i1 = new Intent(context, NearbyCustomerListActivity.class);
                        i1.putExtra("flag", 2);
                        i1.putExtra("lat", latitude);
                        i1.putExtra("lng", longitude);
                        i1.putExtra("position", radius);
                        for (NearCustomerProfile profile : clickedProfileList) {
                            customerIds.add(profile.customerId + "");
                        }
                        i1.putStringArrayListExtra("customerIds", customerIds);
                        startActivity(i1);
                        return true;
                    }
                }

                return false;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        // Rebuilt here; onLocationChanged also builds it lazily if it is still null.
        meMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_me_icon)));
    }

    /**
     * 根据手机分辨率从dp转成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest. Example: 30 dp at density 2.0 gives 60.5,
        // which becomes 60; at density 1.5 it gives 45.5, which becomes 45.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_customer_location_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The MapView must receive onCreate with the saved state before initMapAndLocation calls
        // getMap.
        mapView.onCreate(savedInstanceState);

        getLayoutInflater();

        // Filters must be read before location starts, because the first fix triggers a query that
        // uses them.
        readFilterExtras();

        initMapAndLocation();

        //回到当前地址
        findViewById(R.id.ibt_reLoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位
                if (locationClient != null)
                    locationClient.startLocation();
            }
        });

        if (et_search != null) {
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Empty input leaves search mode, restores the keyword from the Intent and
                    // redraws the stored customers. Input of 1 or 2 characters only shows a toast.
                    // Longer input runs a server search.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        searching = false;
                        keyword = getIntent() != null ? getIntent().getStringExtra("keyword") : null;
                        search(v.getText().toString().trim());
                    } else if (v.getText().toString().trim().length() < 3) {
                        Logger2.showToast("输入内容必须大于等于三个字符");
                    } else {
                        searching = true;
                        search(v.getText().toString().trim());
                    }

                    hideKeyboard();

                    // Returning true consumes the action in every branch.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the register in onCreate.
        EventBus.getDefault().unregister(this);

        if (mapView != null)
            mapView.onDestroy();

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

        // Drops a pending message 6 so the handler does not close a dialog after the activity is
        // gone.
        if (handler != null)
            handler.removeMessages(6);

        if (clusterItems != null) clusterItems.clear();
        if (customers != null) customers.clear();
        if (searchResults != null) searchResults.clear();
        if (iconCache != null) iconCache.clear();
    }

    /**
     * Message 6 is the only code handled; it closes the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread. The update copies privateSeaTypeDesc onto the first profile
     * with the same customerId in each list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryNearCustomerProfile.NearCustomerProfile event) {
        if (event != null) {
            if (customers != null && customers.size() > 0) {
                for (int i = 0; i < customers.size(); i++) {
                    if (event.customerId == customers.get(i).customerId) {
                        customers.get(i).privateSeaTypeDesc = event.privateSeaTypeDesc;
                        break;
                    }
                }
            }
            if (searchResults != null && searchResults.size() > 0) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (event.customerId == searchResults.get(i).customerId) {
                        searchResults.get(i).privateSeaTypeDesc = event.privateSeaTypeDesc;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or a non-success error code only shows a toast; the query below still
        // runs with the previous centre.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            this.latitude = aMapLocation.getLatitude();
            this.longitude = aMapLocation.getLongitude();

            if (meMarkerOptions == null)
                meMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_me_icon)));
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (meMarker == null) {
                // Added on the first fix only; later fixes move the same marker.
                meMarker = aMap.addMarker(meMarkerOptions.position(latLng));
            } else {
                meMarker.setPosition(latLng);
            }
            if (accuracyCircleOptions == null) {
                accuracyCircleOptions = new CircleOptions().radius(radius).strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(50, 1, 1, 1)).strokeWidth(3);
            }
            if (accuracyCircle == null) {
                accuracyCircle = aMap.addCircle(accuracyCircleOptions.center(latLng));
            } else {
                accuracyCircle.setCenter(latLng);
            }

            //移动地图
            moveCameraTo(latLng);

            if (locationClient != null)
                locationClient.stopLocation();
        } else {
            Logger2.showToast("定位失败");
        }

        //查询附近客户
        loadNearbyCustomers();
    }
}
