/*
 * Shows a paged list of customers near a location, in one of two modes picked by the "flag" intent
 * extra. In mode 1 the screen builds a filter tab and a distance tab and takes one fix from the
 * AMap location client; a successful fix schedules the first list refresh. After that, each tab
 * choice calls refreshList, and buildRequestParams reads the tabs' current state into the request.
 * In mode 2 the tabs and the add and search buttons are hidden, and the customer ids, coordinates
 * and radius come from the intent. Results arrive in bindData, and EventBus events update rows
 * already shown.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.trace.QueryNearCustomerProfile;
import cn.renvorix.crmbutler.entity.trace.CustomerFilterResponse;
import cn.renvorix.crmbutler.ui.adapter.NearbyCustomerAdapter;
import cn.renvorix.crmbutler.ui.view.expandTabView.CheckListFilterTabView;
import cn.renvorix.crmbutler.ui.view.expandTabView.SingleTabView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyCustomerListActivity extends BaseListActivity implements View.OnClickListener, AMapLocationListener {

    private String tag = NearbyCustomerListActivity.class.getSimpleName();

    @BindView(R.id.total_count)
    TextView total_count;

    /**
     * Holds the tab views in the order given to expandTabView, so indexOfTab returns 0 for
     * filterTab and 1 for distanceTab; onTabItemSelected switches on that position.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<String> tabTitles;
    private String filterLabel = "筛选";
    private String defaultDistanceLabel = "500m";
    private CheckListFilterTabView filterTab;
    private SingleTabView distanceTab;

    private List<FilterOption> filterOptions;
    private List<String> distanceLabels = new ArrayList<>();
    private List<String> customerIds;
    private double latitude;
    private double longitude;

    /**
     * Created by startLocation for a single fix and released in onDestroy; it stays null in mode
     * 2, where no location is requested.
     */
    public  AMapLocationClient locationClient =null;

    /**
     * Only 1 and 2 are handled; any other value makes buildRequestParams return null.
     */
    private int mode = 1;//判断是从哪个activity进来，默认为NearbyCustomerListActivity

    /**
     * Time of the last accepted add click in milliseconds; onAddClick ignores clicks that come
     * within 2000 ms of it.
     */
    private long lastClickTime=0;

    /**
     * Closes the popup, then reloads the list for a tab choice. A filter submit always reloads. A
     * distance pick reloads only when its label differs from the tab's current text, so choosing
     * the label already shown returns without a request. A view that is not in tabViews gives
     * position -1 and returns.
     */
    private void onTabItemSelected(View v, String value) {
        expandTabView.dismissPopup();

        int position = indexOfTab(v);
        switch (position) {
            //点击筛选
            case 0:
                break;
            //选择距离
            case 1:
                if (expandTabView.getItemText(position).equals(value)) {
                    return;
                }
                expandTabView.setItemText(value, position);
                break;
            default:
                return;
        }
        refreshList();
    }

    /**
     * Matches by reference, not equals, and returns -1 when the view is not a registered tab.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }

        }
        return -1;
    }

    //用于请求接口中参数
    private Long privateSeaType = null;
    /**
     * Filter ids last read from the checked options, where null means no value is passed for that
     * filter. They keep their values across calls, and onAddClick also forwards them.
     */
    private Long statusFilterId = null;
    private Long rankFilterId = null;
    /**
     * Radius in metres, starting at 500 to match the first distance label. Mode 1 overwrites it
     * from the distance tab's text and mode 2 from the intent.
     */
    private Short searchRadius = 500;

    /**
     * The first label is selected so the shown text agrees with the 500 m default radius.
     * buildRequestParams maps the radius by label text, not by position.
     */
    private void initFilterData() {
        CustomerFilterResponse response = new CustomerFilterResponse();
        filterTab.setmBaseFilterOptionList(response.buildOptions());

        distanceLabels = new ArrayList<>();
        distanceLabels.add(getResources().getString(R.string.five_hun_km));
        distanceLabels.add(getResources().getString(R.string.one_km));
        distanceLabels.add(getResources().getString(R.string.three_km));
        distanceLabels.add(getResources().getString(R.string.five_km));
        distanceTab.setData(distanceLabels);
        distanceTab.setSelectItem(0);
    }

    /**
     * Both listeners pass the tab view itself into onTabItemSelected, which is how that method
     * tells the tabs apart. Clearing the filter only closes the popup and does not reload.
     */
    private void bindTabListeners() {
        filterTab.setOnSelectListener(new CheckListFilterTabView.FilterActionListener() {
            @Override
            public void onSubmit() {
                onTabItemSelected(filterTab, filterLabel);
            }

            @Override
            public void onClear() {
                expandTabView.dismissPopup();
            }
        });

        distanceTab.setOnSelectListener(new SingleTabView.SelectListener() {
            @Override
            public void onItemSelected(int position, String value) {
                onTabItemSelected(distanceTab, value);
            }
        });
    }

    @Override
    protected void bindData(Object callback) {
        if (callback == null || !(callback instanceof QueryNearCustomerProfile)) {
            return;
        }
        QueryNearCustomerProfile response = (QueryNearCustomerProfile) callback;
        // A non-empty page shows the total and either replaces the adapter data on page 0 or
        // appends later pages. An empty later page changes nothing, so rows already loaded stay.
        if (response.data != null && response.data.customerNearbyList != null && response.data.customerNearbyList.size() > 0) {
            total_count.setVisibility(View.VISIBLE);
            // Uses the server's count, not the list size; intValue is called without a null check,
            // so a non-empty list must come with a totalCount.
            totalCount = response.data.totalCount.intValue();
            total_count.setText(Html.fromHtml("共有<span style='color:blue'>"+totalCount+"</span>个客户"));
            if (pageIndex == 0) {
                adapter.setData(response.data.customerNearbyList);
            } else {
                adapter.addAll(response.data.customerNearbyList);
            }
        } else if (pageIndex == 0) {
            // Empty results on the first page show the toast and hide the count.
            Logger2.toast(context, "查询记录为空!");
            total_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected Map<String, String> buildRequestParams() {

        // Mode 1 request. Filter groups 0, 1 and 2 give the customer type, status and rank, and in
        // each group the last checked child wins. A group with no checked child leaves its field
        // at the previous value. Parsing is skipped when there are fewer than three groups.
        if(mode==1) {
            filterOptions = filterTab.getmBaseFilterOptionList();
            if(filterOptions != null && filterOptions.size()>=3) {
                for (int i = 0; i < filterOptions.size(); i++) {
                    if (filterOptions.get(i).childOptions != null && filterOptions.get(i).childOptions.size() > 0) {
                        for (int j = 0; j < filterOptions.get(i).childOptions.size(); j++) {
                            //客户类型
                            if (i == 0) {
                                if (filterOptions.get(i).childOptions.get(j).checked) {
                                    privateSeaType = filterOptions.get(i).childOptions.get(j).id;
                                }
                            } else if (i == 1) {
                                if (filterOptions.get(i).childOptions.get(j).checked) {
                                    statusFilterId = filterOptions.get(i).childOptions.get(j).id;
                                }
                            } else if (i == 2) {
                                if (filterOptions.get(i).childOptions.get(j).checked) {
                                    rankFilterId = filterOptions.get(i).childOptions.get(j).id;
                                }
                            }
                        }
                    }
                }
                // An id of -1 for type, or 0 for status or rank, is turned into null, so that
                // choice sends no value for the filter; for example, a checked status child with
                // id 0 gives statusFilterId null.
                if (privateSeaType != null && privateSeaType == -1) {
                    privateSeaType = null;
                }
                if (statusFilterId != null && statusFilterId == 0) {
                    statusFilterId = null;
                }
                if (rankFilterId != null && rankFilterId == 0) {
                    rankFilterId = null;
                }
            }

            //距离
            if (!TextUtils.isEmpty(distanceTab.getShowText())) {
                // Maps the shown label back to metres by comparing it with the same string
                // resources used in initFilterData; text matching none of them keeps the previous
                // radius.
                if (getResources().getString(R.string.one_km).equals(distanceTab.getShowText())) {
                    searchRadius = 1000;
                } else if (getResources().getString(R.string.three_km).equals(distanceTab.getShowText())) {
                    searchRadius = 3000;
                } else if (getResources().getString(R.string.five_km).equals(distanceTab.getShowText())) {
                    searchRadius = 5000;
                } else if(getResources().getString(R.string.five_hun_km).equals(distanceTab.getShowText())){
                    searchRadius = 500;
                }
            }

            /*
          高德地图转百度坐标
        */
            double[] doubleDistance = CommonUtils.convertGcjToBd09(longitude, latitude);
            // The location fix is converted with convertGcjToBd09 before sending. Element 1 of the
            // result goes in the first coordinate slot and element 0 in the second, together with
            // the filters, search text and paging values.
            return ApiParams.buildPrivateSeaParams(privateSeaType, statusFilterId, rankFilterId, searchRadius, searchText, doubleDistance[1], doubleDistance[0], pageIndex, pageSize);
        }else if(mode ==2){
            // Mode 2 sends only coordinates, the ids and the radius, with no paging. Without a
            // customerIds extra the method falls through and returns null.
            if(customerIds!=null) {
                /*
                  高德地图转百度坐标
                */
                double[] doubleDistance = CommonUtils.convertGcjToBd09(longitude, latitude);

                return ApiParams.buildNearbyParams(doubleDistance[1], doubleDistance[0], customerIds, searchRadius);
            }
        }
        return null;
    }

    @Override
    protected void initViews() {
        // The layout is set before ButterKnife.bind, which looks up total_count in it. The
        // EventBus registration here is paired with the unregister in onDestroy.
        setContentView(R.layout.nearby_customer_list_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        responseClass = QueryNearCustomerProfile.class;
        adapter = new NearbyCustomerAdapter(context);

        if(getIntent()!=null){
            // A missing flag extra leaves mode at 1.
            mode  = getIntent().getIntExtra("flag",1);
        }
        //现有客户关联地图
        if(mode ==1) {
            url = "/mobile/trace/queryNearbyCustomer";
            filterTab = new CheckListFilterTabView(this);
            distanceTab = new SingleTabView(this);

            tabViews.add(filterTab);
            tabViews.add(distanceTab);
            tabTitles = new ArrayList<>();
            tabTitles.add(filterLabel);
            tabTitles.add(defaultDistanceLabel);
            expandTabView.setItems(tabTitles, tabViews);
            bindTabListeners();

            initFilterData();
            // autoLoad is turned off here; the first list refresh is scheduled by
            // onLocationChanged after a successful fix.
            autoLoad = false;
            startLocation();
        }else if(mode ==2){
            url = "/mobile/trace/queryNearbyCustomerList";
            expandTabView.setVisibility(View.GONE);
            ibtAdd.setVisibility(View.GONE);
            ibtSearch.setVisibility(View.GONE);

            customerIds = getIntent().getStringArrayListExtra("customerIds");
            // Coordinates and radius are read only when the id list is non-empty. Otherwise
            // latitude and longitude stay 0 and searchRadius stays 500. The radius is read as a
            // short extra under the key "position", with 500 as its default.
            if(customerIds!=null && customerIds.size()>0){
                latitude = getIntent().getDoubleExtra("lat",0);
                longitude = getIntent().getDoubleExtra("lng",0);
                searchRadius = getIntent().getShortExtra("position",(short)500);
            }
        }
    }

    @Override
    protected void onAddClick() {
        // 预防重复快速点击
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(this.context, NearCustomerLocationActivity.class);

            // Hands the current filter state to the map screen. Null filter ids and a null search
            // text are left out, while the radius and coordinates are always sent.
            if(privateSeaType!=null){
                intent.putExtra("privateSeaType",privateSeaType);
            }
            if(statusFilterId!=null){
                intent.putExtra("statusId",statusFilterId);
            }
            if(rankFilterId !=null){
                intent.putExtra("rankId",rankFilterId);
            }
            intent.putExtra("position", searchRadius);
            if(searchText!=null ) {
                intent.putExtra("keyword", searchText);
            }
            intent.putExtra("latitude",latitude);
            intent.putExtra("longitude",longitude);
            ActivityUtils.startActivity(context,intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initViews, then destroys the location client
        // and drops the reference.
        EventBus.getDefault().unregister(this);
        if(locationClient!=null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QueryNearCustomerProfile.NearCustomerProfile event) {
        // Copies the event's privateSeaTypeDesc onto the first shown row with the same customerId,
        // then redraws. When no rows are loaded, the event is ignored.
        if (event != null && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<QueryNearCustomerProfile.NearCustomerProfile> nearCustomerProfiles = adapter.getData();
            for(int i=0;i<nearCustomerProfiles.size();i++){
                if(event.customerId == nearCustomerProfiles.get(i).customerId){
                    nearCustomerProfiles.get(i).privateSeaTypeDesc = event.privateSeaTypeDesc;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /***
     * 高德地图定位
     *
     */

    @Instrumented
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Closes the loading dialog opened by startLocation on every callback. On success the fix
        // is stored and a refresh is scheduled 150 ms later; on failure only a toast is shown and
        // no refresh is scheduled.
        dismissLoadingDialog();
        if(aLocation!=null){
            if (aLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//可在其中解析amapLocation获取相应内容。
                Logger2.info(tag, "定位结果:"+aLocation.toString());
                latitude = aLocation.getLatitude();
                longitude = aLocation.getLongitude();
                //需要刚进页面刷新列表问题
                refreshDelayed(150);
            }else {
                Logger2.showToast("定位失败");
            }
        }
    }

    /**
     * Requests a single fix (setOnceLocation(true)). Each call creates a new client and overwrites
     * locationClient.
     */
    public void startLocation() {
        showLoadingDialog("正在定位请稍后",true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        // 设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 单次定位
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }
}
