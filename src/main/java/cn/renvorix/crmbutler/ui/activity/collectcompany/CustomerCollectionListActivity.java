/*
 * Shows buildings near the device's current position, filtered by the search box, and sends a
 * tapped building to either the collection screen or the company check screen. The first open, a
 * pull-to-refresh, a search submit and a CheckBuildingEvent all call autoRefresh. Its listener
 * requests a one-shot high-accuracy location, and a good fix sends the list request with those
 * coordinates and the trimmed search text. A successful reply replaces the contents of the shared
 * item list the adapter renders, while an empty or failed reply shows the placeholder. The
 * location client and the event subscription live from onCreate to onDestroy.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Building;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.collect.CollectBuildingActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.CollectBuildingItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.collectcompany.data.BuildingListEntity;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerCollectionListActivity extends BaseActivity {
    /**
     * Coordinates of the latest successful fix. loadBuildings is only called from the location
     * listener after it sets them, so the zero defaults are not sent.
     */
    private double                 latitude;
    private double                 longitude;
    private MultiTypeAdapter       adapter;
    /**
     * Backing list of the adapter, set once in initAdapter. It is cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than handed to the adapter again.
     */
    private final Items buildingList = new Items();
    private       AMapLocationClient  locationClient;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView        recyclerView;
    @BindView(R.id.tv_placeholder)
    TextView            tvPlaceholder;
    @BindView(R.id.et_search)
    EditTextWithDel et_search;

    /**
     * Copies one reply entry into a Building for the adapter. Id, city, floor, company and person
     * counts are unboxed without a null check, so an entry lacking any of them throws. The other
     * optional numbers are copied only when present, leaving the Building's defaults otherwise.
     * The id goes through intValue before widening to long, so only its int part is kept.
     */
    private Building convertToBuilding(BuildingListEntity.DataBean.InnerDataBean
                                               customLocation) {
        Building building = new Building();
        building.setBuildingTypeName(customLocation.getBuildingTypeName());
        if (customLocation.getBuildingType() != null)
            building.setBuildingType(customLocation.getBuildingType());
        building.setId((long) customLocation.getId().intValue());
        building.setTitle(customLocation.getTitle());
        building.setCityId(customLocation.getCityId().intValue());
        building.setFloorCount(customLocation.getFloorCount().intValue());
        building.setCompanyCount(customLocation.getCompanyCount().intValue());
        building.setPersonCount(customLocation.getPersonCount().intValue());
        if (customLocation.getSecurityType() != null)
            building.setSecurityType(customLocation.getSecurityType().longValue());
        building.setSecurityNote(customLocation.getSecurityNote());
        building.setAddress(customLocation.getAddress());
        if (customLocation.getApproveStatus() != null)
            building.setApproveStatus(customLocation.getApproveStatus().intValue());
        if (customLocation.getCountNum() != null)
            building.setCountNum(customLocation.getCountNum().intValue());
        if (customLocation.getNoApproveNum() != null)
            building.setNoApproveNum(customLocation.getNoApproveNum().intValue());
        if (customLocation.getAreaId() != null)
            building.setAreaId(customLocation.getAreaId().intValue());
        return building;
    }

    /**
     * 启动这个activity的最方便方法。
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerCollectionListActivity.class);
        ActivityUtils.startActivity(context, starter);
    }

    /**
     * Item click handler. A collect status of 0 opens the collection screen with the building's
     * collect type, and any other status opens the company check screen.
     */
    private void openBuilding(Building building) {
        if (building.getCollectStatus() == 0) {
            CollectBuildingActivity.launch(this, building, building.getCollectType());
        }
        else {
            CheckCompanyActivity.start(this, building);
        }
    }

    /**
     * Appends converted entries to the list that onSuccess has already cleared, then swaps the
     * placeholder for the list. The refreshLayout null check skips the view updates when views are
     * not bound. The notify is posted to run later on the UI thread instead of inline.
     */
    private void addBuildings(List<BuildingListEntity.DataBean.InnerDataBean> list) {
        for (BuildingListEntity.DataBean.InnerDataBean item : list) {
            buildingList.add(convertToBuilding(item));
        }
        if (refreshLayout != null) {
            tvPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.post(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * Must run before initViews, which attaches this adapter and triggers the first refresh.
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        adapter.register(Building.class, new CollectBuildingItemViewBinder(this::openBuilding));
        adapter.setItems(buildingList);
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTitle.setText("收集公司");

        // Any editor action, not only search, hides the keyboard and starts a refresh. Returning
        // true consumes the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                CustomerCollectionListActivity.this.hideKeyboard();
                refreshLayout.autoRefresh();
                return true;
            }
        });

        // Paging is off, so each refresh fetches the whole list for the current position.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadList());

        DividerDecoration dividerDecoration = createDivider();
        if (dividerDecoration != null) recyclerView.addItemDecoration(dividerDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts the first load on open: the refresh listener runs reloadList, which begins the
        // location request.
        refreshLayout.autoRefresh();
    }

    /**
     * Returns null when the divider drawable cannot be loaded, and initViews then adds no
     * decoration.
     */
    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration dividerDecoration = new DividerDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(this,
            R.drawable.shape_list_divider);
        if (drawable == null) return null;
        dividerDecoration.setDrawable(drawable);
        return dividerDecoration;
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Reads the search box at send time, so a refresh started by pull or event also applies the
     * current filter. Success always clears the previous items before choosing between placeholder
     * and list. Failure leaves the old items in the list but hides them behind the placeholder and
     * shows the error text.
     */
    private void loadBuildings() {
        String search = et_search.getText().toString().trim();
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/collect/getBuildingList",
            ApiParams.buildLocationParams(latitude, longitude, search), BuildingListEntity.class,
            new ApiCallback<BuildingListEntity>() {
                @Override
                public void onSuccess(BuildingListEntity response) {
                    finishRefresh();
                    buildingList.clear();
                    BuildingListEntity.DataBean data = response.getData();
                    if (data == null || data.getData() == null || data.getData().size() == 0) {
                        showPlaceholder();
                        return;
                    }

                    addBuildings(response.getData().getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    showPlaceholder();
                    ToastUtil.showToast(errorMsg);
                }
            });
    }

    private void startLocation() {
        locationClient.startLocation();
    }

    /**
     * Must run before initViews, because its autoRefresh leads to startLocation on this client.
     * The options ask for a single fresh high-accuracy fix with caching and mock locations
     * disabled.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(false);
        option.setMockEnable(false);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Every successful fix, including the one started by each refresh, leads to exactly
                // one list request with these coordinates.
                if (amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    // On a failed fix the spinner stops, the error text is shown when a location
                    // object exists, and no request is sent. The list keeps whatever it showed
                    // before.
                    finishRefresh();
                    if (amapLocation != null) ToastUtil.showToast(amapLocation.getErrorInfo());
                    return;
                }
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                loadBuildings();
            }
        });
    }

    /**
     * Refresh listener target. The list request is sent only later, from the location callback.
     */
    private void reloadList() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.resetNoMoreData();
        startLocation();
    }

    /**
     * Hides the list and shows the placeholder. The posted notify keeps the adapter in step with
     * the list's current contents.
     */
    private void showPlaceholder() {
        refreshLayout.finishRefresh();
        recyclerView.setVisibility(View.GONE);
        recyclerView.post(() -> adapter.notifyDataSetChanged());
        tvPlaceholder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_add_company)
    public void addCompany() {
        CollectionCustomerAmapActivity.start(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_collection_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives CheckBuildingEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        initLocation();
        initAdapter();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the location client created in initLocation.
        locationClient.onDestroy();
    }

    /**
     * Refreshes the list when a CheckBuildingEvent is posted. It is delivered on the main thread
     * because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBuildingEvent event) {
        refreshLayout.autoRefresh();
    }

}
