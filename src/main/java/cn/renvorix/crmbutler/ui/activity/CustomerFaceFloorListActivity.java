/*
 * Lists the buildings of one city for picking, and hands the picked one back through EventBus.
 * initViews sets the adapter, request path and response class used by the list base class, and
 * bindData receives each response page. A single location fix, started in initViews, supplies the
 * coordinates that bindData uses to order each page by distance. Tapping a row posts that row's
 * item on the default bus and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.DistanceComparator;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.ui.adapter.FloorProfileAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerFaceFloorListActivity extends BaseListActivity implements AMapLocationListener {
    private long cityId;
    private double latitude;
    private double longitude;
    /**
     * Created in startLocation, stopped in onPause, and released and nulled in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    public static void start(Context context, long cityId) {
        Intent intent = new Intent(context, CustomerFaceFloorListActivity.class);
        // Read back in initViews. A missing extra gives city id 0.
        intent.putExtra("city_id", cityId);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void bindData(Object response) {
        // Responses of any other type are ignored.
        if (response instanceof QueryCustomerFloorProfile) {
            QueryCustomerFloorProfile obj = (QueryCustomerFloorProfile) response;

            if (obj.getData() != null && obj.getData() != null && obj.getData().size() > 0) {
                sortByDistance(obj.getData());
                // Page 0 replaces the rows and later pages are appended. Each page is sorted on
                // its own before it is added, so the distance order holds within a page, not
                // across pages.
                if (pageIndex == 0)
                    adapter.setData(obj.getData());
                else
                    adapter.addAll(obj.getData());

                // Set to the number of rows shown so far, for example 20 after two pages of 10.
                totalCount = adapter.getCount();
            } else {
                // An empty or null page sets totalCount to 0. On the first page, an empty non-null
                // list also shows a toast and clears the adapter.
                totalCount = 0;
                if (pageIndex == 0 && obj.getData() != null && obj.getData() != null && obj.getData().size() == 0) {
                    Logger2.toast(context, "查询记录为空!");
                    adapter.setData(obj.getData());
                }
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        return ApiParams.buildCityBuildingParams(cityId, searchText);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.customer_facefloor_list_activity);
        ButterKnife.bind(this);
        startLocation();
        adapter = new FloorProfileAdapter(context);
        url = "/mobile/scenesale/selectBuildingList";
        responseClass = QueryCustomerFloorProfile.class;
        cityId = getIntent().getLongExtra("city_id", 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the item at the clicked position to subscribers of its type, then
                // finishes, so the caller gets the choice through the event.
                EventBus.getDefault().post(adapter.getData().get(position));
                finish();
            }
        });
    }

    /**
     * 根据当前位置对地址排序
     *
     * @param floorList
     */
    private void sortByDistance(List<QueryCustomerFloorProfile.DataBean> floorList) {
        // The coordinates stay 0 until a fix arrives, so pages bound before then are not sorted.
        // Fixes with a negative latitude or longitude also skip sorting.
        if (latitude > 0 && longitude > 0) {
            Collections.sort(floorList,new DistanceComparator(latitude,longitude));
        }

    }

    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode asks for a single fix, so every later page is sorted against the same
        // coordinates.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        String errMgs;
        if (null != aMapLocation) {
            // Only a successful fix updates the coordinates; a failed or null result leaves them
            // unchanged.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                return;
            }
            errMgs = aMapLocation.getErrorInfo();
        } else {
            errMgs = "获取地址位置失败";
        }
        TextUtils.isEmpty(errMgs);
    }

    @Override
    protected void onPause() {
        // Stops any pending location request when the screen leaves the foreground; this class
        // does not restart it on resume.
        if (locationClient != null)
            locationClient.stopLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
