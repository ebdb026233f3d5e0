/*
 * Shows one place on an AMap 2D map with a marker whose info window holds the address. start()
 * packs the address, the coordinates (narrowed to float), a title and a showAddress flag into the
 * intent, and onCreate reads them back. Without showAddress the map is drawn at once from the
 * intent coordinates. With it, the address is geocoded asynchronously first and the map is drawn
 * at the first hit, or at the intent coordinates if the lookup fails. The MapView needs every
 * lifecycle callback forwarded, which the overrides at the end do.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.util.ActivityUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 位置信息
 */
public class LocationMapActivity extends BaseActivity {

    private MapView mapView;

    private AMap aMap;

    private TextView titleView;

    private LinearLayout floorAddressLayout;

    private TextView floorAddressView;

    private UiSettings uiSettings;

    private CameraUpdate cameraUpdate;

    private GeocodeSearch geocodeSearch;

    private Float latitude;

    private Float longitude;

    private String title;

    private String address;

    private boolean showAddress;

    /**
     * Point the camera and marker use; first built from the intent extras, then replaced by the
     * geocoded point when a lookup succeeds.
     */
    private LatLng location;

    /**
     * Coordinates are narrowed to float, which keeps about seven significant digits, so a
     * longitude such as 116.397128 survives to roughly five decimals.
     */
    public static void start(Context context, String address, double latitude, double longitude, boolean showAddress, String title) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("intent_latitude", (float) latitude);
        intent.putExtra("intent_longitude", (float) longitude);
        intent.putExtra("intent_address", address);
        intent.putExtra("intent_showaddress", showAddress);
        intent.putExtra("intent_title", title);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Runs its body only while aMap is null, so the camera move and marker happen at most once
     * even if both onCreate and the geocode callback reach it.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);// 控制缩放控件是否显示
            uiSettings.setCompassEnabled(true);//控制指南针控件是否显示
            uiSettings.setMyLocationButtonEnabled(true);// 控制定位按钮是否显示
            if (location != null) {
                // CameraPosition takes target, zoom, tilt and bearing, so this is zoom 15, no
                // tilt, map rotated 30 degrees.
                cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 15, 0, 30));
                aMap.moveCamera(cameraUpdate);
                addLocationMarker();
            }
        }
    }

    /**
     * 在当前位置添加标记
     */
    public void addLocationMarker() {
        // Hue 210 picks the tint of the default pin; showInfoWindow opens the address bubble
        // without a tap. Needs aMap and location set, which holds only when called from initMap.
        aMap.addMarker(new MarkerOptions().position(location).title(address).icon(BitmapDescriptorFactory.defaultMarker(210.0F)).draggable(true)).showInfoWindow();//设置默认显示一个infowinfow
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        mapView = (MapView) findViewById(R.id.bmapView);
        titleView = (TextView) findViewById(R.id.tv_title);
        floorAddressLayout = (LinearLayout) findViewById(R.id.flooraddress_layout);
        floorAddressView = (TextView) findViewById(R.id.floor_address);
        // The MapView must get onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Missing extras default to 0, which the geocode failure branch reads as "no
            // coordinates".
            latitude = getIntent().getFloatExtra("intent_latitude", 0);
            longitude = getIntent().getFloatExtra("intent_longitude", 0);
            address = getIntent().getStringExtra("intent_address");
            title = getIntent().getStringExtra("intent_title");
            showAddress = getIntent().getBooleanExtra("intent_showaddress", false);
            // Built even when geocoding follows, so a failed lookup can still fall back to it.
            location = new LatLng(latitude, longitude);
            titleView.setText(title);
            if (showAddress) {
                floorAddressLayout.setVisibility(View.VISIBLE);
                floorAddressView.setText(address);
                geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearchListener());
                // The city argument asks for a nationwide search rather than one limited to a
                // city.
                GeocodeQuery query = new GeocodeQuery(address, "全国");
                geocodeSearch.getFromLocationNameAsyn(query);
            } else {
                floorAddressLayout.setVisibility(View.GONE);
                initMap();
            }
        }
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class GeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            // 1000 is the AMap services success code; only the first geocode hit is used.
            if (rCode == 1000 && result != null && result.getGeocodeAddressList() != null
                    && !result.getGeocodeAddressList().isEmpty()) {
                GeocodeAddress add = result.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = add.getLatLonPoint();
                double latitude = latLonPoint.getLatitude();
                double longitude = latLonPoint.getLongitude();
                location = new LatLng(latitude, longitude);
                initMap();
            } else {
                Toast toast = Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT);
                toast.show();
                // Coordinates of 0 from the intent mean there are none to show.
                if (location.latitude != 0 && location.longitude != 0) {
                    // When both are 0 the map is never initialised and stays at its default view
                    // with no marker.
                    initMap();
                }
            }
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (1000 == rCode) {
                result.getRegeocodeAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
