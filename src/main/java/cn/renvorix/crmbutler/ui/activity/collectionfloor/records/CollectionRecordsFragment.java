/*
 * Pages through building-clue records for one status and loads them lazily. newInstance stores the
 * status in the arguments. onCreate reads it and builds the Items list and the MultiTypeAdapter,
 * onActivityCreated caches the host BaseActivity used for requests, and onViewCreated wires the
 * views. onLazyLoad starts an auto refresh, whose listener resets page to 1 and calls loadData;
 * load-more calls loadData with the current page. A non-empty response is appended by showRecords,
 * which then advances page. An empty one shows a placeholder on page 1, or otherwise marks the
 * list as having no more data. A QuietRecord event reloads from page 1.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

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
import cn.renvorix.crmbutler.entity.BuildingClueEntity;
import cn.renvorix.crmbutler.entity.event.QuietRecord;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.CollectionFloorDetailActivity;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionRecordsFragment extends BaseLazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    private Unbinder unbinder;

    private BaseActivity activity;
    /**
     * The 1-based number of the next page to request: reset by refreshData and advanced by
     * showRecords.
     */
    private int page = 1;
    /**
     * Created in onCreate, so the loaded rows outlive view destruction and are shown again when
     * the view is rebuilt.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    /**
     * The status code sent with each request. It stays 0 without arguments and becomes -1 when the
     * arguments lack the key.
     */
    private int argsIndex;

    @NonNull
    private RecordItem toRecordItem(BuildingClueEntity.DataBeanX.DataBean rtn) {
        RecordItem record = new RecordItem();
        record.setId(rtn.getId());
        record.setBuildingName(rtn.getBuildingName());
        record.setAddress(rtn.getAddress());
        record.setCreatedTime(DateUtils.formatDateTime(rtn.getCreatedTime()));
        record.setStatus(rtn.getStatus());
        return record;
    }

    private void openDetail(RecordItem record) {
        CollectionFloorDetailActivity.launch(requireContext(), record.getId());
    }

    private void showRecords(List<BuildingClueEntity.DataBeanX.DataBean> data) {
        if (refreshLayout != null) {
            // Turns load-more back on after refreshData turned it off.
            refreshLayout.setEnableLoadMore(true);
        }
        // Start index for the inserted range: with 20 rows already shown, the next 20 rows give
        // notifyItemRangeInserted(20, 20).
        int position = items.size();
        // Captured before page++ so the posted lambda still knows whether this was the first page.
        boolean firstPage = page == 1;
        for (BuildingClueEntity.DataBeanX.DataBean record : data) {
            RecordItem item = toRecordItem(record);
            items.add(item);
        }
        // page advances as soon as a non-empty page has been appended, whether or not the view
        // still exists.
        page++;
        // refreshLayout is null once ButterKnife has unbound the views, so the views are only
        // touched while they exist.
        if (refreshLayout != null) {
            tvPlaceholder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPlaceholder, View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            // Runs after the current frame.
            recyclerView.post(() -> {
                if (firstPage) {
                    // Page 1 replaced the cleared list, so the whole data set is redrawn rather
                    // than a range.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(position, data.size());
                }
            });
        }
    }

    public static CollectionRecordsFragment newInstance(int argsIndex) {
        Bundle args = new Bundle();
        args.putInt("args_index", argsIndex);
        CollectionRecordsFragment fragment = new CollectionRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        DividerDecoration divider = createDivider();
        if (divider != null) {
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The lambda parameter shadows the field; both listeners ignore it.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        // The placeholder shows only after a successful load has left the list empty; before the
        // first load the list stays visible.
        boolean placeholderVisible = isDataLoaded() && items.size() == 0;
        tvPlaceholder.setVisibility(placeholderVisible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tvPlaceholder, placeholderVisible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(placeholderVisible ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, placeholderVisible ? View.GONE : View.VISIBLE);
        recyclerView.post(() -> recyclerView.setAdapter(adapter));
    }

    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration divider = new DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_list_divider);
        if (drawable != null) {
            divider.setDrawable(drawable);
            return divider;
        }
        return null;
    }

    private void loadData() {
        // Sends the status, the current page and a page size of 20; the results come back through
        // the host activity's callback.
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getBuildingClueList", ApiParams.buildStatusPageParamsAlt(argsIndex, page, 20), BuildingClueEntity.class, new ApiCallback<BuildingClueEntity>() {
            @Override
            public void onSuccess(BuildingClueEntity rtn) {
                // Success
                finishRefresh();
                // 设置数据已加载
                setDataLoaded(true);
                // On page 1 the old rows are cleared before the emptiness check, so a refresh
                // starts from an empty list.
                if (page == 1) {
                    items.clear();
                }
                BuildingClueEntity.DataBeanX result = rtn.getData();
                // A missing data wrapper is handled the same as an empty page.
                if (result == null) {
                    showEmpty();
                    return;
                }
                List<BuildingClueEntity.DataBeanX.DataBean> data = result.getData();
                if (data == null || data.size() == 0) {
                    showEmpty();
                    return;
                }
                showRecords(data);
            }

            @Override
            public void onFailure(String failReleaseMsg) {
                // Failure
                ToastUtil.showToast(failReleaseMsg);
                // Page is left unchanged on failure, so the next refresh or load-more asks for the
                // same page again.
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

    private void finishRefresh() {
        // Called before showRecords advances page, so page 1 still means the pull-to-refresh
        // header and any later page means the load-more footer.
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

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            argsIndex = args.getInt("args_index", -1);
        }
    }

    private void initAdapter() {
        // argsIndex must be set before any request, and this runs in onCreate, ahead of the first
        // load.
        readArguments();
        items = new Items();
        adapter = new MultiTypeAdapter();
        // A tap on a row opens its detail screen by record id.
        adapter.register(RecordItem.class, new RecordItemViewBinder(this::openDetail));
        adapter.setItems(items);
    }

    private void loadMore() {
        loadData();
    }

    private void refreshData() {
        // Load-more stays off until a success re-enables it, and resetNoMoreData clears the
        // end-of-list state left by an earlier empty page.
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.resetNoMoreData();
        }
        loadData();
    }

    private void showEmpty() {
        // An empty first page shows the placeholder; an empty later page marks the footer as
        // having no more data.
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

    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener set in setupViews, which calls refreshData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before loadData, which sends its request through this activity.
        this.activity = (BaseActivity) requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than only while its view exists, so
        // events can arrive after the view is gone; hence the null checks on refreshLayout.
        EventBus.getDefault().register(this);
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_records, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields, which the later null checks rely on.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuietRecord event) {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the views that onCreateView has just bound.
        setupViews();
    }

}
