/*
 * Shows the current user's sign-in records for one customer as a paged list, gets a one-shot
 * location fix with its address, and hands a chosen sign-in profile back to the screen the caller
 * names. initViews configures the base list (adapter, url, responseClass), reads customerId and
 * starts location. onLocationChanged shows the fix's address and falls back to reverse geocoding
 * through GeocodeListener when the fix has none. latitude and longitude are shared state, written
 * by the fix or by a point the picker returns through onNewIntent, and read when the address text
 * is tapped. Both the list click and the address tap reuse the launching intent, so callers must
 * put a Class extra named requestClass on it.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.entity.sign.SignRecordListResponse;
import cn.renvorix.crmbutler.ui.adapter.RelationSignRecordAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;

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

import java.util.Map;

/**
 * 关联签到主页
 */
public class RelationSignActivity extends BaseListActivity implements
        AMapLocationListener {

    /**
     * Tapping this row opens the location picker through toChooseAddress.
     */
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;

    @BindView(R.id.location_address_tx)
    TextView location_address_tx;

    /**
     * Last known coordinates, 0 until a fix or a picked point arrives; toChooseLocationAddress
     * copies them into the profile it returns.
     */
    private double latitude;
    private double longitude;

    /**
     * Created in initLocation before location starts, so reverse geocoding is ready when a fix
     * without an address arrives.
     */
    private GeocodeSearch geocodeSearch;
    public AMapLocationClient locationClient = null;




    /**
     * Page 0 replaces the adapter data and later pages append to it; an empty result only toasts
     * on page 0, so running out of records while paging stays silent.
     */
    @Override
    protected void bindData(Object result) {
        if (result != null && result instanceof SignRecordListResponse) {
            SignRecordListResponse response = (SignRecordListResponse) result;
            if ((null != response && null == response.data) || response.data.size() <= 0) {
                if (pageIndex == 0)
                    Logger2.toast(context, "查询记录为空!");
            } else {
                if (pageIndex == 0)
                    adapter.setData(response.data);
                else adapter.addAll(response.data);
                // Kept one above the loaded count, e.g. 20 loaded records give 21.
                totalCount = adapter.getCount() + 1;
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // customerId is -1 here when the launching intent carried no such extra.
        return ApiParams.buildCustomerIdParamsY(customerId);
    }

    private Long customerId;

    @Override
    protected void initViews() {
        setContentView(R.layout.sale_relation_sign_activity);
        ButterKnife.bind(this);

        // bindData casts results to SignRecordListResponse, which matches the responseClass set
        // here.
        adapter = new RelationSignRecordAdapter(context);
        url = "/mobile/sign/queryOwnSignRecordProfile";
        responseClass = SignRecordListResponse.class;
        if (getIntent() != null) {
            customerId = getIntent().getLongExtra("customerId", -1);
        }

        initLocation();

        // The launching intent is reused, so its requestClass and any other extras are forwarded
        // with the tapped profile; finish removes this list from the back stack.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            QuerySignRecordProfile.SignRecordProfile item = (QuerySignRecordProfile.SignRecordProfile) adapter
                    .getItem(i);
            Intent intent = getIntent();
            final Class requestClass = (Class) intent.getSerializableExtra("requestClass");
            intent.putExtra("signRecordProfile", item);
            intent.setClass(context, requestClass);
            startActivity(intent);
            finish();
        });

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed fix is ignored and the address text keeps its previous value.
        if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {


            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            String poiName = aMapLocation.getPoiName();
            String address = aMapLocation.getAddress();
            if (!TextUtils.isEmpty(address)) {
                location_address_tx.setText(address);
            } else {
                // 定位结果没有地址时通过逆地理编码获取
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Searches within 100 meters of the fix; the answer arrives later in
                // onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, null);
                geocodeSearch.getFromLocationAsyn(query);

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the extra read as -999, which never matches a view id check below.
        int requestCode = intent.getIntExtra("requestCode", -999);
        // 选点页面带回的位置
        if (requestCode == R.id.location_layout) {
            String address = intent.getStringExtra("address");
            // Missing coordinates default to 0. getIntent is not replaced here, so later reads
            // still see the original launching intent.
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            String poiName = intent.getStringExtra("poiName");
            location_address_tx.setText(address);
        }


    }



    public void initLocation() {

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());

        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        // Configured for a single high-accuracy sign-in fix with caching and mock locations
        // disabled, so onLocationChanged gets one fresh result per startLocation.
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationCacheEnable(false);
        locationOption.setMockEnable(false);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released before the base teardown, and nulled so this block
        // runs only once.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }



    @OnClick(R.id.location_layout)
    public void toChooseAddress(){
        // The picker is told which class and requestCode to send back; onNewIntent matches that
        // requestCode against the same layout id.
        Intent intent = new Intent(RelationSignActivity.this, ChooseLocationAmapActivity.class);
        intent.putExtra("disableDrag", true);
        intent.putExtra("disableSearch", true);
        intent.putExtra("requestClass", RelationSignActivity.class);
        intent.putExtra("requestCode", R.id.location_layout);
        startActivity(intent);
    }


    @OnClick(R.id.location_address_tx)
    public void toChooseLocationAddress(){
        // Trimmed text is used, so an address of only spaces counts as empty and the screen stays
        // open.
        String addressStr = location_address_tx.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            ToastUtil.showToast("地址为空,请选择地址");
            return;
        }

        QuerySignRecordProfile.SignRecordProfile signRecordProfile = new QuerySignRecordProfile.SignRecordProfile();
        signRecordProfile.address = addressStr;
        // Coordinates are narrowed to float for the profile.
        signRecordProfile.latitude = (float) latitude;
        signRecordProfile.longitude = (float) longitude;
        // Still the launching intent, because onNewIntent never replaces it, so requestClass comes
        // from the original caller.
        Intent localIntent = getIntent();
        Class requestClass = (Class) localIntent.getSerializableExtra("requestClass");

        localIntent.putExtra("signRecordProfile", signRecordProfile);
        localIntent.setClass(context, requestClass);
        startActivity(localIntent);
        finish();
    }





    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        //地址解析结果回调
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            // Only result code 1000 with a non-null result is treated as success, and only the
            // first address in the list is read.
            if (rCode == 1000 && geocodeResult != null) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                address.getLatLonPoint();
            } else {
                Toast.makeText(context, "未查找到位置结果", Toast.LENGTH_SHORT).show();
            }



        }

        //经纬度解析结果回调
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Codes other than 1000 and a null address are ignored, leaving the address text as it
            // was.
            if (1000 == rCode) {
                if (result.getRegeocodeAddress() != null) {
                    final RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    location_address_tx.setText(regeocodeAddress.getFormatAddress());
                }
            }
        }
    }

}
