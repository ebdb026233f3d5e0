/*
 * Loads one status's interview records into a paged list, 20 per request from a GET endpoint,
 * starting when BaseLazyFragment calls onLazyLoad. Pull-to-refresh resets to page 1, and load-more
 * asks for the current page. The page field is shared state: refresh sets it to 1, each non-empty
 * response moves it forward, and the success, empty and failure paths check it to decide whether
 * to clear items and which indicator to stop. items and adapter are created in onCreate and
 * outlive the view, so initView rebuilds the placeholder state from them. A QuietRecord bus event
 * also triggers a refresh.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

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
import cn.renvorix.crmbutler.base.BaseLazyFragment;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.BuildingFaceClueEntity;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.CollectionFaceNewsDetailActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFaceRecordsFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;

    /**
     * Set in onActivityCreated. Every request goes through it, so no request may be made before
     * that point.
     */
    private BaseActivity activity;

    /**
     * 分页
     */
    private int page = 1;

    /**
     * The status key sent with each request. It is -1 if the argument key is missing, and stays 0
     * if there are no arguments at all.
     */
    private int categoryIndex;
    /**
     * Owned by the fragment and bound to the adapter once. Rows are added and cleared here, and
     * the list is never replaced.
     */
    private Items items;
    private MultiTypeAdapter adapter;

    private Unbinder unbinder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuietRecord quietRecord) {
        // Closes any open header or footer before starting a fresh page-1 load.
        if (null != refreshLayout) {
            refreshLayout.closeHeaderOrFooter();
        }
        refresh();
    }

    /**
     * 实例化一个Fragment
     */
    public static CollectionFaceRecordsFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        // "args_index" is the key that readArguments reads back.
        bundle.putInt("args_index", index);
        CollectionFaceRecordsFragment fragment = new CollectionFaceRecordsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 初始化recycler view
     */
    private void initView() {
        // Null when the divider drawable cannot be loaded, in which case no decoration is added.
        DividerDecoration itemDecoration = createItemDecoration();
        if (null != itemDecoration) {
            // 设置Item之间间隔样式
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // 加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        // The placeholder shows only after a load has finished with zero items. Before any load,
        // the list is shown.
        boolean empty = isDataLoaded() && items.size() == 0;
        tvPlaceholder.setVisibility(empty ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tvPlaceholder, empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, empty ? View.GONE : View.VISIBLE);
        // The adapter is attached in a posted runnable, so it is set after the current message has
        // finished.
        recyclerView.post(() -> recyclerView.setAdapter(adapter));
    }

    @Nullable
    private DividerDecoration createItemDecoration() {
        DividerDecoration itemDecoration = new DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawFirstDivider(true);

        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.shape_list_divider);
        if (null != divider) {
            itemDecoration.setDrawable(divider);
            return itemDecoration;
        }

        return null;
    }

    /**
     * 请求记录列表数据
     */
    private void requestRecords() {
        // The parameters carry categoryIndex, the current page and a page size of 20. For example,
        // after one refresh that returned rows, load-more asks for page 2.
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getFacePinCluePage",
                ApiParams.buildStatusPageParams(categoryIndex, page, 20),
                BuildingFaceClueEntity.class, new ApiCallback<BuildingFaceClueEntity>() {
                    @Override
                    public void onSuccess(BuildingFaceClueEntity buildingFaceClueEntity) {
                        // This runs before onDataLoaded increments page, so page still tells a
                        // refresh (1) from a load-more.
                        finishRefreshing();
                        setDataLoaded(true);
                        // 如果是刷新，需要清空缓存
                        if (page == 1) {
                            // Clearing happens before the empty checks, so an empty first page
                            // leaves items empty.
                            items.clear();
                        }

                        BuildingFaceClueEntity.DataBean data = buildingFaceClueEntity.getData();
                        // A null data block or an empty list both mean there are no more records.
                        // page is not advanced.
                        if (data == null) {
                            showEmpty();
                            return;
                        }
                        List<BuildingFaceClueEntity.DataBean.ListBean> list = data.getList();
                        if (list == null || list.size() == 0) {
                            showEmpty();
                            return;
                        }

                        // 更新列表
                        onDataLoaded(list);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // page and items are left unchanged, so the next refresh or load-more asks
                        // for the same page again.
                        ToastUtil.showToast(errMsg);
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
                });
    }

    private void finishRefreshing() {
        if (page == 1) {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 数据已记载
     *
     * @param list 数据
     */
    private void onDataLoaded(List<BuildingFaceClueEntity.DataBean.ListBean> list) {
        // Load-more turns on only after a non-empty page has arrived, because refresh turns it
        // off.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }

        // Captured before appending because the posted runnable runs later. For example, 20
        // existing rows plus 20 new ones give oldCount 20 and newCount 40, so rows 20 to 39 are
        // inserted.
        int oldCount = items.size();
        boolean firstPage = page == 1;
        // 更新列表
        for (BuildingFaceClueEntity.DataBean.ListBean listBean : list) {
            items.add(toItem(listBean));
        }

        // page advances as soon as a non-empty page has been appended, whether or not the view
        // still exists.
        page++;

        // 清空提示占位
        if (refreshLayout != null) {
            // refreshLayout stands in for "view still bound", since ButterKnife's unbind clears
            // bound fields. items is still updated, so a recreated view shows the rows.
            tvPlaceholder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPlaceholder, View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            int newCount = items.size();
            recyclerView.post(() -> {
                if (firstPage) {
                    // On the first page the list was cleared and refilled, so the whole adapter is
                    // refreshed.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(oldCount, newCount - oldCount); // 不能使用 items.size()
                }
            });
        }
    }

    /**
     * json 转数据 实体
     *
     * @param listBean json
     * @return item实体
     */
    @NonNull
    private RecordItem toItem(BuildingFaceClueEntity.DataBean.ListBean listBean) {
        RecordItem recordItem = new RecordItem();
        // One record maps to one row, with createTime formatted by DateUtils for display.
        recordItem.setId(listBean.getId());
        recordItem.setCustomerName(listBean.getCustomerName());
        recordItem.setCustomerAddress(listBean.getCustomerAddress());
        recordItem.setCreateTime(DateUtils.formatDateTime(listBean.getCreateTime()));
        recordItem.setStatus(listBean.getStatus());

        return recordItem;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            categoryIndex = arguments.getInt("args_index", -1);
        }
    }

    private void initAdapter() {
        readArguments();
        items = new Items();
        adapter = new MultiTypeAdapter();
        // Registers the only row type, and row clicks go to openDetail.
        adapter.register(RecordItem.class, new RecordItemViewBinder(this::openDetail));
        adapter.setItems(items);
    }

    private void openDetail(RecordItem item) {
        // Opens the detail screen for the clicked record's id.
        CollectionFaceNewsDetailActivity.start(requireContext(), item.getId());
    }

    /**
     * 请求数据
     */
    private void loadMore() {
        // page already points one past the last page loaded, so this fetches the next one.
        requestRecords();
    }

    /**
     * 请求数据
     */
    private void refresh() {
        // Restarts paging and clears the no-more-data flag. Load-more stays off until page 1
        // returns rows.
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.resetNoMoreData();
        }
        requestRecords();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the whole fragment lifetime, not only while the view exists, and is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 设置适配器数据
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_records, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onLazyLoad() {
        // Starts the refresh indicator, whose listener from initView calls refresh().
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // After this the bound views are null, which is why the callbacks check refreshLayout
        // first.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the views bound in onCreateView and the adapter built in onCreate.
        initView();
    }

    /**
     * 提示 空内容
     */
    private void showEmpty() {
        // On page 1 this stops the refresh and swaps the list for the placeholder. On later pages
        // it stops load-more and marks that there is no more data, so further loads stop.
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                tvPlaceholder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvPlaceholder, View.VISIBLE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
