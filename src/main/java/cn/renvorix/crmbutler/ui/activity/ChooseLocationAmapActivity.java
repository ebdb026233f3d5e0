/*
 * Lets the user pick a place on an AMap 2D map and hands it back to the activity named by the
 * caller's "requestClass" extra. onCreate reads the caller's flags and an optional city, builds
 * both lists and then the map, and centres the map on given coordinates, on a geocoded address, or
 * on the device's location fix. When drag lookups are on, every finished camera move runs a
 * reverse geocode whose nearby POIs fill the main list; when they are off, only the first location
 * fix of a request runs one. Tapping a POI writes its address and coordinates into the launching
 * intent, posts a LocationInfo event, starts requestClass and finishes. A search mode swaps the
 * title for a keyword box whose results, limited to the current city, move the map when tapped.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.LocationInfo;
import cn.renvorix.library.ui.BaseListAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德地图选点Activity
 */
public class ChooseLocationAmapActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private AMapLocationClient locationClient;
    /**
     * Nearby POIs from reverse geocoding, which the user picks from; moveTo reads its count, so it
     * must exist before any moveTo call.
     */
    private PoiResultAdapter poiAdapter;

    private PoiSearch poiSearch;
    private EditText searchEdit;
    private ImageButton searchButton;
    private TextView titleView;
    private ListView searchResultList;
    /**
     * Keyword search results, emptied each time the search box is opened.
     */
    private PoiResultAdapter searchResultAdapter;

    // 定位后地图中心移到定位点
    private boolean locating = true;
    /**
     * Bounds keyword searches and address geocoding; set from the intent (or "全国"), then
     * overwritten by each reverse geocode result and each accepted location fix, so later searches
     * follow the area the map last showed.
     */
    private String city;

    // 拖动地图时不反查地址
    private boolean disableDrag = false;
    // 隐藏搜索按钮
    private boolean disableSearch = false;

    /**
     * Centres the map at zoom level 17. When drag lookups are on, the camera listener in initMap
     * reacts to the move, so this call also refreshes the nearby POI list.
     */
    private void moveTo(double lat, double lng) {
        // 将地图移到指定的位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(lat, lng), 17);
        aMap.moveCamera(cameraUpdate);
        // 列表为空时再移动一次
        if (poiAdapter.getCount() <= 0) {
            aMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Reads searchResultList, so onCreate must look that view up before calling this.
     */
    private void initResultLists() {
        // poi列表视图
        ListView lv = (ListView) findViewById(R.id.lv_choose_location_result);
        poiAdapter = new PoiResultAdapter(this);
        lv.setAdapter(poiAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = poiAdapter.getItem(position);
                // Reuses the activity's own launch intent, so all of the caller's extras travel
                // back together with the chosen values; "requestClass" must have been passed as a
                // Class extra.
                Intent intent = getIntent();
                Class<?> requestClass = (Class<?>) intent.getSerializableExtra("requestClass");

                // Leaves out the province when it equals the city. For example, province "浙江省",
                // city "杭州市" and district "西湖区" give "浙江省杭州市西湖区" plus the snippet, while province
                // and city both "北京市" give the city only once.
                String address = String.format("%s%s%s%s", poiItem.getProvinceName().equals(poiItem.getCityName()) ? "" : poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getSnippet());
                intent.putExtra("address", address);
                intent.putExtra("poiName", poiItem.getTitle());
                intent.putExtra("provinceName", poiItem.getProvinceName());
                intent.putExtra("cityName", poiItem.getCityName());
                intent.putExtra("latitude", poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
                intent.setClass(context, requestClass);


                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setAddress(address);
                locationInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                locationInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                // The same address and coordinates also go out on the default EventBus, before the
                // next activity starts, for subscribers that do not read the intent.
                EventBus.getDefault().post(locationInfo);

                startActivity(intent);

                finish();
            }
        });
        // 搜索结果视图
        searchResultAdapter = new PoiResultAdapter(this);
        searchResultList.setAdapter(searchResultAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = searchResultAdapter.getItem(position);
                LatLonPoint point = poiItem.getLatLonPoint();
                // Centring on the result lets the camera listener refill the nearby list around
                // it. onBackPressed only leaves search mode here, because the search box is
                // visible, so the activity stays open.
                moveTo(point.getLatitude(), point.getLongitude());
                // 关闭搜索界面
                onBackPressed();
                hideKeyboard();
            }
        });
    }

    /**
     * Reads disableDrag once, at setup, so the flag cannot be changed later. The location client
     * is configured here but not started; onCreate, the relocate button or a failed geocode start
     * it.
     */
    private void initMap() {
        aMap = mapView.getMap();
        // 禁止地图缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 禁止地图定位控件
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        // 允许拖动地图时触发反查
        if (!disableDrag) {
            // geocodeSearch is assigned a few lines below; the listener only uses it when a camera
            // move finishes, which is after this method has returned.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LatLng latLng = cameraPosition.target;
                    LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
                    // Looks for POIs within 1000 m of the new map centre. The answer arrives in
                    // GeocodeListener.onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(point, 1000, null);
                    geocodeSearch.getFromLocationAsyn(query);
                }
            });
        }

        // 地址反查服务
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());

        // 定位
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(null);
        // 创建定位对象，并设置定位参数
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 高精度定位
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 不缓存信息,不使用缓存信息优化位置信息
        locationClientOption.setLocationCacheEnable(false);
        // 不允许模拟位置
        locationClientOption.setMockEnable(false);
        locationClient.setLocationOption(locationClientOption);
        // 定位监听
        locationClient.setLocationListener(new LocationListener());
    }


    /**
     * Creates the PoiSearch and its listener once, on the first search, and reuses them. Each call
     * replaces the query, limited to city, and searches asynchronously. Only rCode 1000 with at
     * least one POI replaces the results; anything else shows a toast and leaves the previous
     * results in place.
     */
    public void searchPoi(String queryText) {
        if (poiSearch == null) {
            // 构造PoiSearch对象，并设置监听
            poiSearch = new PoiSearch(this, null);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (rCode == 1000 && poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        searchResultAdapter.setData(poiResult.getPois());
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "未查询到结果", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
        }
        PoiSearch.Query query = new PoiSearch.Query(queryText, null, city);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }
    /**
     * The search box's visibility marks search mode. The first back press leaves search mode, and
     * a second one finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // 关闭搜索界面
        if (searchEdit.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            searchEdit.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_location_amap_activity);
        mapView = (MapView) findViewById(R.id.bmapView);
        // MapView needs the activity's lifecycle calls; onResume, onPause and onDestroy below pass
        // the rest along.
        mapView.onCreate(savedInstanceState);

        // 搜索结果视图
        searchResultList = (ListView) findViewById(R.id.lv_choose_location_search_result);
        searchResultList.setVisibility(View.GONE);
        // 按键搜索
        searchEdit = (EditText) findViewById(R.id.et_search);
        // Any editor action runs the same search as the button. The action is always consumed,
        // even when the text is blank and nothing is searched.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchPoi(content);
                }
                return true;
            }
        });
        searchEdit.setVisibility(View.GONE);
        // 搜索按钮
        searchButton = (ImageButton) findViewById(R.id.ibt_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap opens search mode with an empty box and list; later taps search
                // for the typed text.
                if (searchEdit.getVisibility() != View.VISIBLE) {
                    // 显示编辑框
                    searchResultAdapter.clear();
                    searchButton.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    searchEdit.setText("");
                    searchResultList.setVisibility(View.VISIBLE);
                    showKeyboard(searchEdit);
                } else {
                    // 搜索
                    String content = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchPoi(content);
                    } else {
                        Toast toast = Toast.makeText(context, "请输入关键字!", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                }
            }
        });

        titleView = (TextView) findViewById(R.id.tv_title);

        // 返回
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 重新定位
        findViewById(R.id.ibt_reLoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locating = true;
                if (locationClient != null) {
                    locationClient.startLocation();
                }
            }
        });

        // 获取意图
        Intent intent = getIntent();
        // Both flags stay false unless the caller supplies the extra.
        if (intent.hasExtra("disableSearch")) {
            disableSearch = intent.getBooleanExtra("disableSearch", true);
        }
        if (intent.hasExtra("disableDrag")) {
            disableDrag = intent.getBooleanExtra("disableDrag", true);
        }
        if (disableSearch) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }

        // Order matters: the lists must exist before moveTo, and the flags must be set before
        // initMap.
        initResultLists();
        initMap();

        // 获取限制城市
        city = intent.getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            city = "全国";
        }

        // 获取地址
        if (intent.hasExtra("latitude") && intent.hasExtra("longitude")) {
            moveTo(
                    intent.getDoubleExtra("latitude", 0),
                    intent.getDoubleExtra("longitude", 0)
            );
        } else if (intent.hasExtra("address")) {
            // Cleared so that a later location fix cannot pull the map away from the geocoded
            // address; a failed geocode sets it again.
            locating = false;

            // 按地址查找
            String address = intent.getStringExtra("address");
            GeocodeQuery query = new GeocodeQuery(address, city);
            // The result is handled in GeocodeListener.onGeocodeSearched, which falls back to
            // locating the device.
            geocodeSearch.getFromLocationNameAsyn(query);
        } else {
            locating = true;
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops updates before releasing the client; the client is created in initMap, so it is
        // non-null here once onCreate has completed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * POI列表适配器
     */
    private class PoiResultAdapter extends BaseListAdapter<PoiItem> {
        public PoiResultAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.choose_location_item, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_choose_location_item_name);
            TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_choose_location_item_address);

            PoiItem model = data.get(position);
            tvName.setText(model.getTitle());
            tvAddress.setText(
                    String.format("%s%s%s%s",
                            model.getProvinceName().equals(model.getCityName()) ? "" : model.getProvinceName(),
                            model.getCityName(),
                            model.getAdName(),
                            model.getSnippet())
            );

            return convertView;
        }
    }

    /**
     * 地址反查监听器
     */
    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        /**
         * Uses only the first match. Any other outcome shows a toast and starts locating the
         * device, with locating set so that the fix recentres the map.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            if (rCode == 1000 && geocodeResult != null
                    && geocodeResult.getGeocodeAddressList() != null
                    && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint point = address.getLatLonPoint();
                moveTo(point.getLatitude(), point.getLongitude());
            } else {
                Toast toast = Toast.makeText(context, "未查找到结果,重新定位中!", Toast.LENGTH_SHORT);
                toast.show();
                locating = true;
                locationClient.startLocation();
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // A code other than 1000 is ignored, and the list keeps its old POIs. The province,
            // city and district of the reverse-geocoded address are copied onto every POI, so the
            // row and the click handler can build full addresses. city takes the same value on
            // each pass and stays unchanged when no POIs come back.
            if (1000 == rCode && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                List<PoiItem> poiItem = address.getPois();
                for (PoiItem item : poiItem) {
                    item.setProvinceName(address.getProvince());
                    item.setCityName(address.getCity());
                    item.setAdName(address.getDistrict());
                    city = address.getCity();
                }
                poiAdapter.setData(poiItem);
            }
        }
    }

    /**
     * 定位监听器
     */
    public class LocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only successful fixes count, and only while locating is true. It is cleared on the
            // first fix, so each location request recentres the map once.
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (locating) {
                    locating = false;
                    moveTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // 按定位点反查附近POI
                    if (disableDrag) {
                        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(point, 500, null);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    city = aMapLocation.getCity();
                }
            }
        }
    }
}
