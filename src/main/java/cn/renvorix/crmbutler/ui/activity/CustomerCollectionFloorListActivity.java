/*
 * Shows a paged list of buildings fetched from the server and lets the user pick one. initViews
 * sets up the inherited adapter, endpoint and response type, and asks the location client for a
 * single position fix. onLocationChanged stores the coordinates, and bindData sorts each received
 * page by distance from them before handing it to the adapter. Tapping a row posts that row's item
 * on the default EventBus and closes the screen. onPause and onDestroy stop and release the
 * location client.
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
import cn.renvorix.crmbutler.entity.trace.QueryCollectionCustomerFloorEnty;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.crmbutler.ui.adapter.FloorProfileAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerCollectionFloorListActivity extends BaseListActivity  implements AMapLocationListener {


    public static void launch(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, CustomerCollectionFloorListActivity.class));
    }

    /**
     * Sorts the list in place with DistanceComparator, measured from the stored position. While
     * latitude or longitude is still 0, as before the first fix arrives, the list keeps the order
     * the server sent.
     */
    private void sortByDistance(List<QueryCustomerFloorProfile.DataBean> profiles){
        if(latitude>0&&longitude>0)
            Collections.sort(profiles,new DistanceComparator(latitude,longitude));
    }

    /**
     * Set only by a successful fix in onLocationChanged; both stay 0 until then.
     */
    private double latitude;
    private double longitude;

    private AMapLocationClient locationClient = null;

    private void requestLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        AMapLocationClientOption localOption = new AMapLocationClientOption();
        // Requests a single fix, so the listener is expected to fire once per startLocation call.
        localOption.setOnceLocation(true);
        locationClient.setLocationOption(localOption);
        locationClient.startLocation();
    }

    @Override
    protected void bindData(Object obj) {
        if (obj instanceof QueryCollectionCustomerFloorEnty) {
            QueryCollectionCustomerFloorEnty result = (QueryCollectionCustomerFloorEnty) obj;
            // Sorting happens before setData, so the adapter receives the list already ordered by
            // distance.
            if (result.getData() != null && result.getData().getData() != null && result.getData().getData().size() > 0) {

                // 按距离排序
                sortByDistance(result.getData().getData());
                adapter.setData(result.getData().getData());
                // totalCount mirrors the adapter's size after the new data is set.
                totalCount = adapter.getCount();
            } else {
                totalCount=0;
                // Only an empty list on the first page clears the adapter and shows the toast. A
                // null body on any page, or an empty later page, just sets totalCount to 0 and
                // keeps the rows already shown.
                if (pageIndex == 0 && result.getData() != null && result.getData().getData() != null && result.getData().getData().size() == 0) {
                    Logger2.toast(context, "查询记录为空!");
                    adapter.setData(result.getData().getData());
                }
            }
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Paging values and the current search text form the request parameters.
        return ApiParams.buildBuildingNameParams(pageIndex,pageSize,searchText);

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.customer_facefloor_list_activity);
        ButterKnife.bind(this);
        requestLocation();
        adapter = new FloorProfileAdapter(context);
        url = "/mobile/building/clue/collect/getApproveBuildingList";
        responseClass = QueryCollectionCustomerFloorEnty.class;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Posts the tapped item, looked up by position in the adapter's data, to any
                // EventBus subscriber, then finish returns to the calling screen.
                EventBus.getDefault().post(CustomerCollectionFloorListActivity.this.adapter.getData().get(position));
                finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        String errText = "";
        if (aMapLocation != null) {
            // On failure the coordinates keep their previous values, which is 0 when no fix has
            // succeeded, so sorting stays off.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
             } else {
                errText = aMapLocation.getErrorInfo();
            }
        } else {
            errText = "获取地址位置失败";
        }
        if(!TextUtils.isEmpty(errText)){

        }
    }

    @Override
    protected void onPause() {
        // The client is created in initViews, so the check covers a pause that
        // comes before it exists.
        if(locationClient!=null) locationClient.stopLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(locationClient!=null) {
            locationClient.onDestroy();
            // Clearing the field after release stops a later null check in onPause from touching a
            // destroyed client.
            locationClient = null;
        }
        super.onDestroy();
    }
}
