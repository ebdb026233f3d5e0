/*
 * Shows a paged list of buildings for one clue status, taken from the fragment arguments, in the
 * area selected in a ViewModel shared with the host activity. A refresh resets the page to 1 and
 * fetches the per-status counts first; only when that succeeds does it fetch the list. Each list
 * response is appended to a shared Items collection, and the page counter advances inside a posted
 * runnable after the adapter is notified. Refreshes are started by tab changes, by EventBus events
 * and by the pull gesture. Cancellation reasons are cached once fetched and handed to the
 * invalidation screen.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.arch.lifecycle.ViewModelProvider;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.base.BaseLazyFragment;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.BuildingClueCountEntity;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.SecurityParameters;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Area;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Building;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.BuildingCheckedItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.BuildingInvalidItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.BuildingToCheckItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.collect.CollectBuildingActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.data.BuildingClueEntity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查楼宇 -- Fragment
 */
public class CheckBuildingFragment extends BaseLazyFragment {
    /**
     * ButterKnife binds these views in onCreateView, and they are unbound in onDestroyView, so
     * they are only usable while the view exists.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    private Unbinder unbinder;
    /**
     * Created once in onCreate, so it outlives view recreation. It is attached to the RecyclerView
     * in setupViews.
     */
    private MultiTypeAdapter adapter;
    // Pages is started from 1，最小页数为1
    private int page = 1;
    /**
     * The same instance is given to the adapter, so changes here appear after the matching notify
     * call. A page-1 response clears it.
     */
    private final Items items = new Items();
    /**
     * Scoped to the activity, so every fragment instance under the same activity reads the same
     * selected tab.
     */
    private CheckBuildingViewModel viewModel;
    /**
     * 作废原因
     */
    private List<FilterOption> cancelReasons;

    /**
     * 加载作废原因，openInvalid 为 true 时加载完成后打开作废页面
     */
    private void loadCancelReasons(String initReason, boolean showLoading, boolean openInvalid, Building building) {
        // The cast requires the host to be a BaseActivity. The callbacks capture this reference to
        // manage the loading dialog.
        BaseActivity activity = (BaseActivity) requireActivity();
        if (showLoading) {
            activity.showLoadingDialog("加载中...", true);
        }
        Map<String, String> params = ApiParams.buildSignedParams();
        ApiCallback<SecurityParameters> callback = new ApiCallback<SecurityParameters>() {
            @Override
            public void onSuccess(SecurityParameters securityParameters) {
                if (showLoading) {
                    activity.dismissLoadingDialog();
                }
                // If any level is missing, cancelReasons keeps its previous value and the
                // invalidation page is not opened. While the cache is still null, the next
                // invalidation tap fetches again.
                if (securityParameters == null || securityParameters.getData() == null || securityParameters.getData().getCancelBuildResaonList() == null) {
                    return;
                }
                // Each successful response builds a new list rather than appending, so repeated
                // loads do not duplicate reasons.
                cancelReasons = new ArrayList<>();
                for (SecurityParameters.SecurityParameter p : securityParameters.getData().getCancelBuildResaonList()) {
                    FilterOption f = new FilterOption();
                    f.name = p.getValue();
                    // The key is unboxed with intValue, so each key in the response must be
                    // non-null.
                    f.id = p.getKey().intValue();
                    cancelReasons.add(f);
                }
                // The preload from onCreate passes false and null, so it only fills the cache.
                if (openInvalid && building != null) {
                    InvalidBuildingActivity.start(requireContext(), cancelReasons, true, building.getId(), initReason, true);
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the cache is left as it was, so a null cache prompts another fetch
                // later.
                ToastUtil.showToast(message);
                if (showLoading) {
                    activity.dismissLoadingDialog();
                }
            }
        };
        activity.sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/building/clue/getSecurityListNew",
                params,
                SecurityParameters.class,
                callback
        );
    }

    /**
     * 更新各状态的数量
     */
    private void updateCounts(int waitingCheck, int checked, int invalid) {
        // The cast requires the host to be CheckBuildingActivity. The tab titles are only updated
        // while that activity is not finishing.
        CheckBuildingActivity activity = (CheckBuildingActivity) requireActivity();
        if (activity != null && !activity.isFinishing())
            activity.updateTabTitles(waitingCheck, checked, invalid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity as the ViewModelProvider owner, so the selected tab is shared rather
        // than per-fragment.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance()).get(CheckBuildingViewModel.class);
        adapter = new MultiTypeAdapter();
        // Only the to-check binder gets a listener. Its check action opens the collect page and
        // its invalidate action goes through the cancel-reason cache.
        BuildingToCheckItemViewBinder binder = new BuildingToCheckItemViewBinder(new BuildingToCheckItemViewBinder.BuildingActionListener() {
            @Override
            public void onCheck(Building building) {
                openCollectPage(building);
            }

            @Override
            public void onInvalid(Building building) {
                openInvalidList(building);
            }
        });
        // Registers one Building class against three binders. For each item the class linker picks
        // which binder renders it.
        adapter.register(Building.class)
                .to(
                        binder,
                        new BuildingCheckedItemViewBinder(),
                        new BuildingInvalidItemViewBinder()
                )
                .withClassLinker((i, building) -> resolveItemClass(building));

        //bind items
        adapter.setItems(items);
        // Warms the cancel-reason cache without a dialog, so the first invalidation tap can
        // usually open the page at once.
        loadCancelReasons(null, false, false, null);
    }

    @NonNull
    private Class<? extends me.drakeet.multitype.ItemViewBinder<Building, ?>> resolveItemClass(Building building) {
        // Example: clueStatus 3 gives the checked binder, 4 gives the invalid binder, and any
        // other value, such as 1, gives the to-check binder. Because toBuilding sets clueStatus
        // from the fragment argument, every item in one fragment uses the same binder.
        int itemType = building.getClueStatus();
        if (itemType == 3) {
            return BuildingCheckedItemViewBinder.class;
        } else if (itemType == 4) {
            return BuildingInvalidItemViewBinder.class;
        } else {
            return BuildingToCheckItemViewBinder.class;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_building, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 楼宇作废
     */
    private void openInvalidList(Building building) {
        // A null cache means no successful load yet. In that case the reasons are fetched with a
        // dialog, and the page opens from the success callback.
        if (cancelReasons == null)
            loadCancelReasons(null, true, true, building);
        else
            InvalidBuildingActivity.start(requireContext(), cancelReasons, true, building.getId(), building.getCancelReason(), true);
    }

    /**
     * Runs from onViewCreated, each time a view is created.
     */
    private void setupViews() {
        //divider
        DividerDecoration dividerDecoration = createDivider();
        // The divider is skipped if its drawable cannot be resolved.
        if (dividerDecoration != null)
            recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        //refresh view
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
        //placeholder
        boolean showPlaceholder = isDataLoaded() && items.size() == 0;
        tvPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showPlaceholder ? View.GONE : View.VISIBLE);
        //binding adapter
        recyclerView.post(() -> {
            recyclerView.setAdapter(adapter);
        });
    }

    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration dividerDecoration = new DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // No divider is drawn below the final row.
        dividerDecoration.setHideLastDivider(true);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_list_divider);
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
            return dividerDecoration;
        }
        return null;
    }

    // 加载结束后结束刷新或加载更多动画
    private void finishRefreshing() {
        // page is 1 only for a refresh in flight, because it advances after each successful
        // append. Example: page 1 stops the refresh header, and page 3 stops the load-more footer.
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 加载楼宇选择列表
     */
    private void loadBuildingList() {
        Area area = viewModel.getSelectedTab().getValue();
        // With no area, or an area code of -1, no request is made. The placeholder is shown and
        // the refresh animation is stopped.
        if (area == null || area.getCode() == -1) {
            tvPlaceholder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }
        // 获取楼宇关键字
        CheckBuildingActivity activity = (CheckBuildingActivity) requireActivity();
        String keyWord = "";
        if (activity != null && !activity.isFinishing()) {
            // The keyword is read live from the activity's search field, trimmed, and left empty
            // while the activity is finishing.
            keyWord = activity.et_search.getText().toString().trim();
        }
        int tabId = area.getCode();

        Bundle arguments = getArguments();
        if (arguments == null) return;

        // The request carries the area code, the clue status from the arguments, the current page
        // and ITEMS_PER_PAGE (20).
        Map<String, String> params = ApiParams.buildBuildingListParams(tabId, arguments.getInt(EXTRA_CLUE_STATUS), page, ITEMS_PER_PAGE, keyWord);

        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/building/clue/collect/getBuildingClueList",
                params,
                BuildingClueEntity.class,
                new ApiCallback<BuildingClueEntity>() {
                    @Override
                    public void onSuccess(BuildingClueEntity buildingClueEntity) {
                        finishRefreshing();
                        // Marks that a response has arrived, which setupViews uses to decide
                        // whether to show the placeholder.
                        setDataLoaded(true);

                        // The list is cleared before the emptiness check, so a refresh that
                        // returns nothing still clears the old rows.
                        if (page == 1) {
                            //refresh, clear list first
                            items.clear();
                        }
                        BuildingClueEntity.DataBean dTemp = buildingClueEntity.getData();
                        // An empty page leaves page unchanged. showEmptyState then either shows
                        // the placeholder (page 1) or marks that there is no more data.
                        if (dTemp == null || dTemp.getData() == null || dTemp.getData().size() == 0) {
                            showEmptyState();
                            return;
                        }
                        //更新楼宇
                        appendBuildings(buildingClueEntity.getData().getData());
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefreshing();
                        ToastUtil.showToast(message);
                    }
                }
        );
    }

    /**
     * 加载各状态数量
     */
    private void loadCounts() {
        // Same guard as loadBuildingList, so a refresh on an invalid area ends here without any
        // request.
        Area area = viewModel.getSelectedTab().getValue();
        if (area == null || area.getCode() == -1) {
            tvPlaceholder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }
        // 获取楼宇关键字
        CheckBuildingActivity activity = (CheckBuildingActivity) requireActivity();
        String keyWord = "";
        if (activity != null && !activity.isFinishing()) {
            keyWord = activity.et_search.getText().toString().trim();
        }
        // The counts use only the area code and the keyword, not the clue status, so every status
        // tab gets all three totals.
        Map<String, String> params = ApiParams.buildBuildingSearchParams(area.getCode(), keyWord);
        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(
                Method.GET,
                "/mobile/building/clue/collect/getBuildingClueCount",
                params,
                BuildingClueCountEntity.class,
                new ApiCallback<BuildingClueCountEntity>() {
                    @Override
                    public void onSuccess(BuildingClueCountEntity entity) {
                        // A null context means the fragment has detached. In that case both the
                        // count update and the list load are skipped.
                        if (getContext() == null) return;
                        if (entity != null && entity.getData() != null) {
                            // A missing count is shown as 0.
                            int count1 = entity.getData().getNoApproveNum() == null ? 0 : entity.getData().getNoApproveNum().intValue();
                            int count2 = entity.getData().getApproveNum() == null ? 0 : entity.getData().getApproveNum().intValue();
                            int count3 = entity.getData().getCancelNum() == null ? 0 : entity.getData().getCancelNum().intValue();
                            //更新数量
                            updateCounts(count1, count2, count3);
                        }
                        //load list
                        loadBuildingList();
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefreshing();
                        ToastUtil.showToast(message);
                    }
                }
        );
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Reuses the page value advanced by the last append. Example: after two pages of 20, this
        // requests page 3.
        loadBuildingList();
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        // page must be reset before loadCounts, so the response handler clears the items and
        // finishRefreshing stops the header rather than the footer.
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        // Clears an earlier no-more-data state so load-more can work again after the refresh.
        refreshLayout.resetNoMoreData();
        loadCounts();
    }

    /**
     * 楼宇选择：显示空页面
     */
    private void showEmptyState() {
        // page 1 means the refresh returned nothing: the rows are hidden, the adapter is notified
        // of the cleared items, and the placeholder is shown. A later page only marks the footer
        // as having no more data.
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                recyclerView.setVisibility(View.GONE);
                recyclerView.post(() -> adapter.notifyDataSetChanged());
                tvPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 将服务器返回的数据添加到列表
     */
    private void appendBuildings(List<BuildingClueEntity.DataBean.InnerDataBean> buildings) {
        // Enabled on every non-empty page, so a refresh that returns rows restores paging.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }

        // The insertion start for the range notification. Example: with 20 rows already shown, a
        // second page of 20 reports positions 20 to 39 as inserted.
        final int lengthBeforeAppend = items.size();
        for (BuildingClueEntity.DataBean.InnerDataBean b : buildings) {
            items.add(toBuilding(b));
        }

        if (refreshLayout != null) {
            //隐藏占位View
            tvPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The notify call and the page increment run together in the posted runnable. The page
            // advances only after the adapter knows about the new rows, and only if refreshLayout
            // is still bound.
            recyclerView.post(() -> {
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(lengthBeforeAppend, buildings.size());
                }
                page += 1;
            });
        }
    }

    /**
     * 将server返回的对象转换为UI中使用的对象
     */
    private Building toBuilding(BuildingClueEntity.DataBean.InnerDataBean b) {
        // Id, cityId, floorCount, companyCount and personCount are unboxed with intValue or
        // longValue, so these must be non-null in each server item. buildingType is the only
        // optional number.
        Building building1 = new Building();
        building1.setBuildingTypeName(b.getBuildingTypeName());
        //buildingType
        if (b.getBuildingType() != null)
            building1.setBuildingType(b.getBuildingType());
        building1.setId(b.getId().longValue());
        building1.setBuildingName(b.getBuildingName());
        building1.setCityId(b.getCityId().intValue());
        // 楼宇层数
        building1.setFloorCount(b.getFloorCount().intValue());
        // 公司数
        building1.setCompanyCount(b.getCompanyCount().intValue());
        // 人员数
        building1.setPersonCount(b.getPersonCount().intValue());
        building1.setSecurityType(b.getSecurityType());
        building1.setSecurityNote(b.getSecurityNote());
        building1.setAddress(b.getAddress());
        building1.setSecurityTypeName(b.getSecurityTypeName());
        building1.setProvinceName(b.getProvinceName());
        building1.setCityName(b.getCityName());
        building1.setPhotoPathList(b.getPhotoPathList());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // clueStatus comes from the fragment argument, not from the server item. This is what
            // makes resolveItemClass pick one binder per fragment.
            building1.setClueStatus(bundle.getInt(EXTRA_CLUE_STATUS));
        }
        return building1;
    }

    /**
     * 打开采集页面
     */
    private void openCollectPage(Building building) {
        // Passes the currently selected tab id so the collect screen knows the area.
        CollectBuildingActivity.launch(requireContext(), building, viewModel.getSelectedTabId());
    }

    /**
     * The argument key shared by newInstance, the list request and toBuilding.
     */
    private static final String EXTRA_CLUE_STATUS = "extra_clue_status";

    /**
     * 每次请求的记录数量
     */
    private static final int ITEMS_PER_PAGE = 20;

    /**
     * 实例化Fragment
     *
     * @param clueStatus 线索状态
     * @return 实例化后的Fragment对象
     */
    public static CheckBuildingFragment newInstance(int clueStatus) {
        // The clue status is stored in the arguments so it survives fragment recreation. The list
        // request is skipped if the arguments are missing.
        Bundle args = new Bundle();
        args.putInt(EXTRA_CLUE_STATUS, clueStatus);
        CheckBuildingFragment fragment = new CheckBuildingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收到事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBuildingEvent event) {
        // Registration lasts from onViewCreated to onDestroyView, so refreshLayout is bound here.
        // autoRefresh runs the refresh listener, which reloads the counts and then the list.
        refreshLayout.autoRefresh();
    }

    /**
     * 订阅ViewModel事件
     */
    private void observeTabs() {
        //监听 TAB 变化
        viewModel.getSelectedTab().observe(
                this,
                this::onTabChanged
        );
    }

    /**
     * TAB 变化时，刷新列表
     */
    private void onTabChanged(Area area) {
        // The area argument is ignored, because the loaders read the current value from the
        // ViewModel themselves.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onLazyLoad() {
        // Observation begins only when the lazy load fires, so no data is requested for a fragment
        // that has not been shown yet.
        observeTabs();
    }

    /**
     * 刷新列表
     */
    public void finishRefresh() {
        // Starts a new refresh rather than ending one. It does nothing once the view is gone.
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Registers after setupViews, so the refresh listener and views are ready before an event
        // can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view references, which the null checks on refreshLayout
        // elsewhere rely on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
