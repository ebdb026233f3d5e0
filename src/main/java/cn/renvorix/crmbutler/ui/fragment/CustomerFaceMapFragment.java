/*
 * Shows the customers of one business area on a map as tappable clusters, with the area drawn as a
 * geofence. When the view is created, views are bound, a location client is started for the user's
 * position, and the area options are fetched. The first area (or one later posted on the EventBus)
 * is registered as a fence, and then a page of customers is requested. Cluster items are built on
 * a worker thread, and a handler message brings control back to the main thread to close the
 * loading dialog. Fence creation results arrive through a callback that adds to a lock-guarded
 * list and posts a handler message, which starts a background pass that draws or drops fences.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetBusinessAreaOption;
import cn.renvorix.crmbutler.entity.trace.SeneMapCustomerProfile;
import cn.renvorix.crmbutler.ui.activity.BusinessAreaListActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerNewFaceListActivity;
import cn.renvorix.crmbutler.ui.view.SuccessDialogFragment;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterClickListener;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterItem;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterOverlay;
import cn.renvorix.crmbutler.ui.view.cluster.ClusterRenderListener;
import cn.renvorix.crmbutler.ui.view.cluster.CustomerClusterItem;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own location listener, geofence listener, and cluster render and click
 * listener, so the library callbacks all come back into the methods below.
 */
public class CustomerFaceMapFragment extends BaseFragment implements AMapLocationListener, GeoFenceListener, ClusterRenderListener, ClusterClickListener {
    @BindView(R.id.mapview)
    MapView mapview;
    private AMap aMap;
    private MarkerOptions meMarkerOptions;
    Unbinder unbinder;
    @BindView(R.id.modify_address_tx)
    TextView modifyAddressTx;
    @BindView(R.id.address_tx)
    TextView addressTx;
    @BindView(R.id.customer_num)
    TextView customer_num;
    @BindView(R.id.customer_next_btn)
    TextView customer_next_btn;

    @BindView(R.id.map_descripe_tx)
    TextView mapDescripeTx;
    @BindView(R.id.list_counter_tx)
    TextView listCounterTx;
    @BindView(R.id.ibt_reLoc)
    ImageButton ibtReLoc;

    @BindString(R.string.customer_map_explain)
    String bind_success_title;
    @BindString(R.string.customer_map_explain_tx)
    String bind_success_tip;

    /**
     * Holds the last successful location fix. It stays 0 until onLocationChanged succeeds, and
     * onClusterClick passes it to the list screen.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Set by the first successful fix and reused afterwards, so only one "me" marker is added to
     * the map.
     */
    private Marker locationMarker = null;
    private UiSettings uiSettings;
    private GeoFenceClient geoFenceClient;
    /**
     * Records the fences already drawn, keyed by fence id. refreshGeoFences uses it to tell a
     * newly created fence from an old one.
     */
    private HashMap<String, GeoFence> fenceById = new HashMap<>();
    /**
     * Holds the polygon drawn for each polygon or district fence, so it can be taken off the map
     * when that fence is dropped.
     */
    private HashMap<String, Polygon> polygonByFenceId = new HashMap<>();
    /**
     * Collects every fence reported by onGeoFenceCreateFinished. It is written from the fence
     * callback and walked by the refresh thread, and both do so only while holding lock.
     */
    List<GeoFence> fences = new ArrayList<>();
    /**
     * The area whose customers are shown. It is null until loadBusinessAreas or onEvent sets it,
     * and loadCustomerScene reads its id, so callers check it first.
     */
    private GetBusinessAreaOption.BusinessAreaOption businessArea;

    /**
     * These filter values are stored by setFilters and passed unchanged to ApiParams on each
     * customer request.
     */
    private List<Short> provinceIds;
    private List<Short> cityIds;
    private List<Short> districtIds;
    private List<Short> industryIds;
    private String keyword;
    private Boolean sceneFlag;
    private String sceneType;
    /**
     * Paging state. After each non-empty page, pageOffset points just past the rows shown.
     * showNext wraps it back to 0 once it reaches totalCount.
     */
    private int pageOffset = 0;
    /**
     * Each request asks for up to 1000 customers, and the same value advances pageOffset.
     */
    private Integer pageSize = 1000;
    /**
     * The total row count reported by the server for the current filters. It is used for the
     * counter label and for wrapping pages.
     */
    private int totalCount = 0;
    private String sortKey = "-1";
    private String sortDirection = "-1";
    private Integer statusFilter = 0;
    private Integer typeFilter = 0;
    private List<SeneMapCustomerProfile.SeneCustomerProfile> sceneProfiles = new ArrayList<>();
    /**
     * Holds only the most recently loaded page; each successful load clears it before refilling.
     */
    private List<SeneMapCustomerProfile.SeneCustomerProfile> currentProfiles = new ArrayList<>();
    /**
     * Given in dp; it is converted to pixels with dp2px before being handed to ClusterOverlay.
     */
    private int iconSize = 100;
    private Map<Integer, Drawable> drawableCache = new HashMap<>();
    /**
     * Replaced on every MarkerLoader run; the previous overlay is cleared first so its clusters
     * leave the map.
     */
    private ClusterOverlay clusterManager;


    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = CustomerFaceMapFragment.class.getSimpleName();
        return inflater.inflate(R.layout.customer_facemap_fragment, null);
    }

    /**
     * Arguments are set to an empty Bundle, so getArguments is non-null even though nothing is
     * stored in it.
     */
    public static CustomerFaceMapFragment newInstance() {
        CustomerFaceMapFragment customerFaceMapFragment = new CustomerFaceMapFragment();
        Bundle args = new Bundle();
        customerFaceMapFragment.setArguments(args);
        return customerFaceMapFragment;
    }


    /**
     * Collects the customer id of every item in the tapped cluster, in cluster order, and opens
     * the list screen with flag 2 and the device's last fix. For example, a cluster of three items
     * sends a three-element customerIds list.
     */
    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {
        ArrayList<String> customerIds = new ArrayList<>();
        Intent intent = new Intent(activity, CustomerNewFaceListActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        for (ClusterItem c : clusterItems) {
            customerIds.add(c.getCustomerId());
        }
        intent.putStringArrayListExtra("customerIds", customerIds);
        startActivity(intent);
    }

    // Builds the cluster items for the given profiles off the main thread and replaces the overlay
    class MarkerLoader extends Thread {
        /**
         * A copy made by loadCustomerScene, so a later page that replaces currentProfiles does not
         * change the list this thread is walking.
         */
        List<SeneMapCustomerProfile.SeneCustomerProfile> profiles;
        /**
         * When true, each profile's lng/lat pair goes through CommonUtils.convertCoordinate.
         * Element 0 of the result becomes lat and element 1 becomes lng, and both are written back
         * into the profile object itself.
         */
        public boolean needsCoordConvert = false;

        public MarkerLoader(List<SeneMapCustomerProfile.SeneCustomerProfile> profiles) {
            this.profiles = profiles;
        }

        @Override
        public void run() {
            // clusterItems is a fragment field shared by every run; it is emptied here and then
            // refilled for the new overlay.
            if (clusterItems != null) {
                clusterItems.clear();
            }
            if (clusterManager != null) {
                clusterManager.clear();
            }
            // In this branch every profile gets an item built from its converted lat/lng.
            if (needsCoordConvert) {
                for (int i = 0; i < profiles.size(); i++) {
                    double[] convertedCoordinate = CommonUtils.convertCoordinate(profiles.get(i).lng, profiles.get(i).lat, activity);
                    profiles.get(i).lat = convertedCoordinate[0];
                    profiles.get(i).lng = convertedCoordinate[1];
                    LatLng latLng = new LatLng(profiles.get(i).lat, profiles.get(i).lng, false);
                    CustomerClusterItem clusterItem = new CustomerClusterItem(latLng, "test" + i);
                    clusterItem.setCustomerId("" + profiles.get(i).id);
                    clusterItems.add(clusterItem);
                }
                clusterManager = new ClusterOverlay(aMap, clusterItems,
                        com.white.progressview.Utils.dp2px(activity, iconSize), activity);
            } else {
                // Scene coordinates win over profile coordinates, and profiles with neither full
                // pair are skipped. For example, a profile with a null sceneLat but a set lat and
                // lng is placed at lat/lng, and one with no coordinates at all gets no marker, so
                // the overlay can hold fewer items than the page.
                for (int i = 0; i < profiles.size(); i++) {
                    CustomerClusterItem clusterItem;
                    if (profiles.get(i).sceneLat != null && profiles.get(i).sceneLng != null) {
                        LatLng latLng = new LatLng(profiles.get(i).sceneLat, profiles.get(i).sceneLng, false);
                        clusterItem = new CustomerClusterItem(latLng, "test" + i);
                        clusterItem.setCustomerId(profiles.get(i).id + "");
                    } else if (profiles.get(i).lat != null && profiles.get(i).lng != null) {
                        LatLng latLng = new LatLng(profiles.get(i).lat, profiles.get(i).lng, false);
                        clusterItem = new CustomerClusterItem(latLng, "test" + i);
                        clusterItem.setCustomerId(profiles.get(i).id + "");
                    } else {
                        continue;
                    }
                    clusterItems.add(clusterItem);
                }
                // The overlay receives the shared clusterItems list and the icon size in pixels
                // (100 dp run through dp2px).
                clusterManager = new ClusterOverlay(aMap, clusterItems,
                        com.white.progressview.Utils.dp2px(activity, iconSize), activity);
            }
            // Listeners are attached after the overlay is built, so this fragment's onClusterClick
            // handles taps on its clusters.
            clusterManager.setClusterRenderListener(CustomerFaceMapFragment.this);
            clusterManager.setClusterClickListener(CustomerFaceMapFragment.this);
            // Message 6 is handled on the handler's thread, which dismisses the loading dialog
            // opened by loadCustomerScene.
            Message.obtain(handler, 6).sendToTarget();
        }
    }

    /**
     * Filled only by MarkerLoader and cleared again in onDestroy.
     */
    List<ClusterItem> clusterItems = new ArrayList<>();

    /**
     * Only stores the values; nothing is reloaded. They apply on the next loadCustomerScene, for
     * example through reloadFromStart or showNext. Null lists are passed through as they are.
     */
    public void setFilters(
            List<Short> provinceIds,
            List<Short> cityIds,
            List<Short> districtIds,
            List<Short> industryIds,
            String keyword,
            Boolean sceneFlag,
            String sceneType,
            String sortKey,
            String sortDirection,
            Integer statusFilter,
            Integer typeFilter) {
        this.provinceIds = provinceIds;
        this.cityIds = cityIds;
        this.districtIds = districtIds;
        this.industryIds = industryIds;
        this.keyword = keyword;
        this.sceneFlag = sceneFlag;
        this.sceneType = sceneType;
        this.sortKey = sortKey;
        this.sortDirection = sortDirection;
        this.statusFilter = statusFilter;
        this.typeFilter = typeFilter;
    }

    /**
     * Both lazy-load hooks only log. Loading starts from onCreateView instead.
     */
    @Override
    protected void onLazyLoad() {
        Logger2.info("loadData");
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");
    }

    /**
     * Guards fences between the fence-creation callback and the refresh thread.
     */
    Object lock = new Object();

    /**
     * New fences are drawn and recorded in fenceById. A fence already recorded is removed from the
     * map, the client, fenceById and fences, but only while more than one fence has been collected,
     * so a single remaining fence stays on screen.
     */
    void refreshGeoFences() {
        // Each call starts a new thread, and the lock is held for the whole pass over fences.
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // Nothing to do until the first fence has been created.
                        if (fences == null || fences.isEmpty()) return;

                        // Walking with an explicit iterator lets it.remove drop the current fence
                        // during the loop.
                        for (Iterator<GeoFence> it = fences.iterator(); it.hasNext(); ) {
                            GeoFence fence = it.next();
                            if (!fenceById.containsKey(fence.getFenceId())) {
                                drawFence(fence);
                                fenceById.put(fence.getFenceId(), fence);
                            } else if (fences.size() > 1) {
                                // Only polygon and district fences have an entry here, because
                                // drawPolygonFence is the only method that records one.
                                if (polygonByFenceId.containsKey(fence.getFenceId())) {
                                    Polygon polygon = polygonByFenceId.get(fence.getFenceId());
                                    polygonByFenceId.remove(fence.getFenceId());
                                    polygon.remove();
                                }
                                geoFenceClient.removeGeoFence(fence);
                                fenceById.remove(fence.getFenceId());
                                it.remove();
                            }
                        }
                    }
                } catch (Throwable ex) {
                    // Any failure during the pass, including one from a map call, is logged;
                    // leaving the synchronized block releases the lock.
                    Logger2.info(ex.toString());
                }
            }
        }.start();
    }

    /**
     * Fence types 0 and 2 are drawn as circles, polygon and district types as polygons, and any
     * other type is not drawn.
     */
    private void drawFence(GeoFence fence) {
        switch (fence.getType()) {
            case 0:
            case 2:
                drawCircleFence(fence);
                break;
            case GeoFence.TYPE_POLYGON:
            case GeoFence.TYPE_DISTRICT:
                drawPolygonFence(fence);
                break;
            default:
                break;
        }
    }

    private void drawPolygonFence(GeoFence fence) {
        // A fence can carry several point rings, and each ring becomes its own polygon with the
        // same style.
        List<List<DPoint>> polygonPointsList = fence.getPointList();
        if (null == polygonPointsList || polygonPointsList.isEmpty()) return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (List<DPoint> events : polygonPointsList) {
            // Null rings are skipped, but the bounds of earlier rings are kept.
            if (null == events) {
                continue;
            }
            List<LatLng> latlngPoints = new ArrayList<LatLng>();
            PolygonOptions polygonOptions = new PolygonOptions();
            for (DPoint point : events) {
                latlngPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
                // The same builder collects the points of every ring, so the bounds grow to cover
                // all rings drawn so far.
                boundsBuilder.include((new LatLng(point.getLatitude(), point.getLongitude())));
            }
            polygonOptions.addAll(latlngPoints);
            polygonOptions.fillColor(Color.argb(50, 1, 1, 1));
            polygonOptions.strokeColor(activity.getResources().getColor(R.color.bg_tab_pressed2));
            polygonOptions.strokeWidth(4);
            Polygon polygon = aMap.addPolygon(polygonOptions);
            polygonByFenceId.put(fence.getFenceId(), polygon);

            // The camera moves after each ring. After the last ring it fits every ring of the
            // fence, with a padding of 150.
            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

        }
    }

    /**
     * Circles get the same fill and stroke as polygons. They are not recorded in polygonByFenceId
     * and do not move the camera.
     */
    private void drawCircleFence(GeoFence fence) {
        CircleOptions circleOptions = new CircleOptions();
        // An alpha of 50 out of 255 gives a near-black fill at about 20% opacity, so the map stays
        // visible underneath.
        circleOptions.fillColor(Color.argb(50, 1, 1, 1));
        circleOptions.strokeColor(activity.getResources().getColor(R.color.bg_tab_pressed2));
        circleOptions.strokeWidth(4);
        circleOptions.radius(fence.getRadius());
        DPoint center = fence.getCenter();
        circleOptions.center(new LatLng(center.getLatitude(), center.getLongitude()));
        aMap.addCircle(circleOptions);
    }

    public void initMap() {
        // The location client is created only once; the map is taken from the current map view on
        // every call, and the UI settings and listeners are reapplied.
        aMap = mapview.getMap();

        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity);
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            // 设置定位间隔
            locationOption.setInterval(5 * 1000);
            // 启动定位
            locationClient.startLocation();
        }
        uiSettings = aMap.getUiSettings();
        //设置地图缩放控件
        uiSettings.setZoomControlsEnabled(false);
        //设置地图手势缩放
        uiSettings.setZoomGesturesEnabled(true);

        //设置是否显示定位按钮(即定位的小箭头)
        uiSettings.setMyLocationButtonEnabled(false);

        uiSettings.setRotateGesturesEnabled(false);// 禁止旋转手势


        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });

        // Returning false leaves marker taps to the map's default handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() // 标注点击
        {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() // 地图点击
        {
            @Override
            public void onMapClick(LatLng arg0) {
            }

        });

        // Built with the "me" icon; onLocationChanged sets its position before the marker is
        // added.
        meMarkerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.map_me_icon)));

    }

    /**
     * Restarts from the first page. Without an area yet, it first fetches the area options, whose
     * success path loads customers through setupGeoFences.
     */
    public void reloadFromStart() {
        pageOffset = 0;
        if (businessArea != null) {
            loadCustomerScene();
        } else {
            loadBusinessAreas();
        }
    }

    /**
     * Only opens the area list. A BusinessAreaOption posted on the EventBus is then handled by
     * onEvent.
     */
    @OnClick(R.id.modify_address_tx)
    public void modify_address() {
        Intent businessAreaIntent = new Intent(activity, BusinessAreaListActivity.class);
        startActivity(businessAreaIntent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The MapView must receive onCreate before initMap asks it for the map.
        mapview.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initMap();
        loadBusinessAreas();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are cleared. The EventBus is also unregistered here,
        // so onEvent is not delivered while there is no view.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind has cleared mapview by now; the cached root view still holds the map view.
        if (rootView != null) ((MapView) rootView.findViewById(R.id.mapview)).onDestroy();
        // 销毁地图定位
        if (locationClient != null) locationClient.onDestroy();
        if (handler != null) {
            // Drops a pending dismiss message so the handler does not touch the activity after
            // destroy.
            handler.removeMessages(6);
        }
        if (clusterItems != null) {
            clusterItems.clear();
        }
        if (sceneProfiles != null) sceneProfiles.clear();
        if (currentProfiles != null) {
            currentProfiles.clear();
        }
        if (drawableCache != null) {
            drawableCache.clear();
        }
        if (geoFenceClient != null) {
            // Calling it with no arguments drops every fence held by the client.
            geoFenceClient.removeGeoFence();
        }
        // Unregistering throws if the receiver was never registered, which happens when
        // setupGeoFences never ran, so the error is swallowed.
        if (fenceReceiver != null) {
            try {
                activity.unregisterReceiver(fenceReceiver);
                fenceReceiver = null;
            } catch (Throwable ignored) {
            }
        }
        if (fenceById != null) {
            fenceById.clear();
            fenceById = null;
        }
        if (polygonByFenceId != null) {
            polygonByFenceId.clear();
            polygonByFenceId = null;
        }
    }

    /**
     * Runs on the main thread. A null area is ignored. Otherwise paging restarts and the new
     * area's fence is added and its customers loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetBusinessAreaOption.BusinessAreaOption businessArea) {
        if (businessArea != null) {
            pageOffset = 0;
            this.businessArea = businessArea;
            setupGeoFences();
        }
    }

    private void setupGeoFences() {
        // The client, the broadcast receiver and the pending intent are created once and reused
        // for every later area.
        if (geoFenceClient == null) {
            geoFenceClient = new GeoFenceClient(activity);
            geoFenceClient.setActivateAction(7);
            geoFenceClient.setGeoFenceListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.example.geofence.district");
            // The receiver is registered before the pending intent is created, so fence broadcasts
            // with this action reach it.
            activity.registerReceiver(fenceReceiver, filter);
            geoFenceClient.createPendingIntent("com.example.geofence.district");
        }

        if (businessArea != null) {
            // Type 1 adds a district fence by area name, and type 2 adds a polygon fence from
            // mapInfo, each tagged with the area id as custom id. Any other type adds no fence but
            // still loads customers.
            if (businessArea.getAreaType() == 1) {
                if (!TextUtils.isEmpty(businessArea.getAreaName())) {
                    geoFenceClient.addGeoFence(businessArea.getAreaName(), "" + businessArea.getId());
                }
            } else if (businessArea.getAreaType() == 2) {
                if (!TextUtils.isEmpty(businessArea.getMapInfo())) {
                    String p_c_dArea = businessArea.getMapInfo();
                    // mapInfo is read as "lng,lat" pairs separated by ";". For example,
                    // "116.3,39.9;116.4,39.9" yields DPoint(39.9, 116.3) and DPoint(39.9, 116.4).
                    // A string without ";" adds no fence.
                    if (p_c_dArea.contains(";")) {
                        String[] allPoints = p_c_dArea.split(";");
                        List<DPoint> dPoints = new ArrayList<>();
                        for (String point : allPoints
                                ) {
                            // Blank entries and entries without a comma are skipped.
                            if (TextUtils.isEmpty(point) || !point.contains(",")) continue;
                            String[] strPointLng_Lat = point.split(",");
                            // The second number is passed first as latitude; a pair that does not
                            // parse is dropped and the rest are kept.
                            try {
                                dPoints.add(new DPoint(Double.parseDouble(strPointLng_Lat[1]), Double.parseDouble(strPointLng_Lat[0])));
                            } catch (NumberFormatException ignored) {

                            }
                        }
                        geoFenceClient.addGeoFence(dPoints, "" + businessArea.getId());
                    }
                }
            }

            // 加载客户跟进列表
            loadCustomerScene();
        }
    }

    /**
     * Needs a non-null businessArea, because its id is part of the query. The loading dialog
     * opened here is dismissed on failure, on a non-empty page, or by message 6 after the markers
     * are built.
     */
    private void loadCustomerScene() {
        activity.showLoadingDialog("正在加载数据请稍后", true);
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/customer/scene/getCustomerSceneListMobileArea",
                ApiParams.buildCustomerFilterFullParams(provinceIds, cityIds, districtIds, industryIds, keyword, sceneFlag, pageOffset, pageSize, sceneType, sortKey, sortDirection, statusFilter, typeFilter, businessArea.getId()),
                SeneMapCustomerProfile.class, new ApiCallback<SeneMapCustomerProfile>() {
                    @Override
                    public void onSuccess(SeneMapCustomerProfile javaBean) {
                        activity.dismissLoadingDialog();
                        if (javaBean != null && javaBean.data != null &&
                                javaBean.data.customerSceneMobileList != null &&
                                javaBean.data.customerSceneMobileList.size() > 0) {
                            // Example: with totalCount 2500 and pageSize 1000, the label reads
                            // 1000/2500, then 2000/2500. On the third page pageOffset becomes
                            // 3000, which is at least 2500, so it shows 2500/2500, and the next
                            // showNext starts again at 0.
                            totalCount = javaBean.data.totalCount;
                            pageOffset += pageSize;
                            customer_num.setText(pageOffset >= totalCount ? (totalCount + "/" + totalCount) : (pageOffset + "/" + totalCount));
                            // Each page replaces the previous one instead of being appended;
                            // MarkerLoader reads a copy of the list.
                            if (currentProfiles != null && currentProfiles.size() > 0) {
                                currentProfiles.clear();
                            }
                            currentProfiles.addAll(javaBean.data.customerSceneMobileList);
                            // The copy isolates the worker thread from the next page's clear and
                            // addAll.
                            MarkerLoader markerLoader = new MarkerLoader(new ArrayList<>(currentProfiles));
                            markerLoader.start();
                        } else {
                            // A toast appears only when the response parsed but holds no
                            // customers; a null response shows nothing.
                            if (javaBean != null && javaBean.data != null) {
                                Logger2.showToast("数据为空");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String resultDesc) {
                        activity.dismissLoadingDialog();
                        Logger2.showToast(resultDesc);
                    }
                });
    }

    /**
     * Builds a text for the fence event code in the broadcast: 1 entered, 2 left, 3 staying
     * inside, 4 location failed. It then hands the text to the handler as message 2.
     */
    private BroadcastReceiver fenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            /**
             * 解析广播内容
             */
            //获取Bundle
            if (intent.getAction().equals("com.example.geofence.district")) {
                Bundle bundle = intent.getExtras();
                // The extras are read under the keys customId, fenceid and event.
                String customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");

                int event = bundle.getInt("event");
                StringBuffer sb = new StringBuffer();
                switch (event) {
                    case 1:
                        sb.append("进入围栏 ");
                        break;
                    case 2:
                        sb.append("离开围栏 ");
                        break;
                    case 3:
                        sb.append("停留在围栏内 ");
                        break;
                    case 4:
                        sb.append("定位失败");
                        break;
                    default:
                        break;
                }
                // For a failed location (event 4), the ids are left out of the text.
                if (event != 4) {
                    if (!TextUtils.isEmpty(customId))
                        sb.append(" customId: " + customId);
                    sb.append(" fenceId: " + fenceId);
                }

                String str = sb.toString();
                Message msg = Message.obtain();
                msg.obj = str;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * fragment. Fence callbacks and MarkerLoader reach the UI through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 means a fence was created: the area name is shown and a refresh pass
                // draws the new fence. Message 1 toasts the error code carried in arg1.
                case 0:
                    if (businessArea != null && addressTx != null) {
                        addressTx.setText(businessArea.getName());
                    }
                    StringBuffer sb = new StringBuffer();
                    sb.append("添加围栏成功");
                    String customId = (String) msg.obj;
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append("customId: ").append(customId);
                    }
                    refreshGeoFences();
                    break;
                case 1:
                    ToastUtil.showToast("添加围栏失败 " + msg.arg1);
                    break;
                case 2:
                    String statusStr = (String) msg.obj;
                    break;
                case 6:
                    activity.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * An error code of 0 means success. The new fences are appended under lock before message 0 is
     * sent, so the refresh pass it triggers can see them. customId is the area id given to
     * addGeoFence.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        Message msg = Message.obtain();
        if (errorCode == 0) {//判断围栏是否创建成功
            synchronized (lock) {
                fences.addAll(geoFenceList);
            }
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }


    /**
     * Asks for the area options with a null keyword. The loading dialog stays open on success,
     * because setupGeoFences goes on to load customers, and is closed on an empty result or a
     * failure.
     */
    private void loadBusinessAreas() {
        activity.showLoadingDialog("正在加载数据请稍后", true);
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/customer/scene/getCustomerSceneListMobileAreaOption", ApiParams.buildKeywordParams(null), GetBusinessAreaOption.class, new ApiCallback<GetBusinessAreaOption>() {
            @Override
            public void onSuccess(GetBusinessAreaOption javaBean) {
                if (javaBean != null &&
                        javaBean.getData() != null &&
                        javaBean.getData().size() > 0) {
                    modifyAddressTx.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(modifyAddressTx, View.VISIBLE);
                    // The first option returned becomes the current area.
                    businessArea = javaBean.getData().get(0);
                    setupGeoFences();
                } else {
                    activity.dismissLoadingDialog();
                    Logger2.showToast("获取数据失败请重试");
                }
            }

            @Override
            public void onFailure(String resultDesc) {
                activity.dismissLoadingDialog();
                Logger2.showToast(resultDesc);
            }
        });
    }

    /**
     * Once the last page has been shown (pageOffset at or past totalCount), paging starts again
     * from the first page.
     */
    @OnClick(R.id.customer_next_btn)
    public void showNext() {
        if (pageOffset >= totalCount) {
            pageOffset = 0;
        }
        if (businessArea != null) {
            loadCustomerScene();
        } else {
            loadBusinessAreas();

        }
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            if (meMarkerOptions == null)
                meMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.map_me_icon)));

            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (locationMarker == null) {
                // The marker is added only on the first fix.
                locationMarker = aMap.addMarker(meMarkerOptions.position(latLng));
            } else {

                meMarkerOptions.position(latLng);

            }
            if (locationClient != null) locationClient.stopLocation();

        } else {
            Logger2.showToast("定位失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The MapView has to be given the fragment's resume, pause and save-state calls to keep its
     * own state in step.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The map's state is saved into the same bundle as the fragment's state.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @OnClick(R.id.map_descripe_tx)
    public void mapExplain() {
        showSuccessDialog();
    }

    /**
     * Shows the explanation dialog built from the bound title and tip strings.
     */
    private void showSuccessDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();

            SuccessDialogFragment successDialogFragment = (SuccessDialogFragment) fm.findFragmentByTag("tag_dialog_fragment_success");
            // A dialog already present under this tag stops a second copy from opening on repeated
            // taps.
            if (successDialogFragment != null) return;
            // The show call commits this transaction, and putting it on the back stack lets Back
            // close the dialog.
            transaction.addToBackStack(null);
            DialogFragment dialogFragment = SuccessDialogFragment.newInstance(bind_success_title, bind_success_tip);
            VdsAgent.showDialogFragment(dialogFragment, transaction, "tag_dialog_fragment_success", dialogFragment.show(transaction, "tag_dialog_fragment_success"));
        }
    }
}
