/*
 * Shows a paged list of open-screen push messages inside MessagePushActivity and opens a detail
 * screen when a row is tapped. Each load asks the host activity for a 20-item page from
 * "/mobile/open/screen/list"; results go into the shared items list, and the adapter is then
 * notified. The page field links the calls: onRefresh resets it to 1, a successful non-empty load
 * advances it, and load-more asks for whatever page it holds. The adapter is built in onCreate,
 * the host in onActivityCreated and the list wiring in onViewCreated, and a RuleRecord event
 * forces a reload from page 1.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import cn.renvorix.crmbutler.entity.OpenScreenListEnty;
import cn.renvorix.crmbutler.entity.event.RuleRecord;
import cn.renvorix.crmbutler.ui.adapter.listener.TapItemTouchListener;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏消息推送
 **/
public class OpenScreenTipFragment extends BaseLazyFragment {
    /**
     * The adapter reads items directly as its backing list, so every change to items must be
     * followed by an adapter notify call.
     */
    private MultiTypeAdapter adapter;
    private Items items;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    /**
     * Assigned in onActivityCreated and used for requests, for the tab title and for starting the
     * detail screen.
     */
    private MessagePushActivity activity;
    /**
     * Next 1-based page to request; after page 1 is shown it becomes 2, so the next load-more asks
     * for page 2.
     */
    private int page = 1;

    /**
     * Load-more is turned back on here because onRefresh turns it off until a first page arrives;
     * refreshLayout is null once ButterKnife has unbound the view, so view work is skipped then.
     */
    private void addItems(List<OpenScreenListEnty.DataBean.ResultListBean> result) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        // The size before adding marks where the new rows start: with 20 rows and 20 more, rows 20
        // to 39 are reported as inserted.
        int oldSize = items.size();
        items.addAll(result);
        if (refreshLayout != null) {
            tvPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // page is read and advanced inside the posted runnable, so the page == 1 check picks a
            // full refresh for the first page before the counter moves on.
            recyclerView.post(() -> {
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(oldSize, result.size());
                }
                page++;
            });
        }
    }
    private void initRecyclerView() {
        DividerDecoration decoration = createDivider();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> OpenScreenTipFragment.this.onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> OpenScreenTipFragment.this.onLoadMore());
        // When the view is rebuilt after data has loaded with no rows, the placeholder shows
        // instead of an empty list.
        boolean emptyViewVisiable = isDataLoaded() && items.size() == 0;
        tvPlaceholder.setVisibility(emptyViewVisiable ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(emptyViewVisiable ? View.GONE : View.VISIBLE);
        recyclerView.post(() -> {
            recyclerView.setAdapter(adapter);
        });
        recyclerView.addOnItemTouchListener(new TapItemTouchListener(recyclerView) {
            @Override
            protected void onItemTapped(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // NO_POSITION means the holder has no adapter position, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object item = items.get(position);
                if (item == null) {
                    return;
                }
                // Only message rows open the detail screen, which gets the row's pid and id.
                if (item instanceof OpenScreenListEnty.DataBean.ResultListBean) {
                    OpenScreenListEnty.DataBean.ResultListBean resultListBean = (OpenScreenListEnty.DataBean.ResultListBean) item;
                    OpenScreenDetailActivity.start(
                            activity,
                            resultListBean.getPid(),resultListBean.getId(),null
                    );
                }
            }
        });
    }
    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration decoration = new DividerDecoration(requireContext(), RecyclerView.VERTICAL);
        decoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
            return decoration;
        } else {
            return null;
        }
    }
    private void loadData() {
        Long userId = PrefsCache.getLongDefault(activity, "user_id");
        // Request parameters are the current page, a page size of 20 and the stored user id.
        Map<String, String> param = ApiParams.buildReceiverParams(page, 20, userId);
        activity.sendRequestWithBaseUrl(
                Method.GET, "/mobile/open/screen/list", param, OpenScreenListEnty.class,
                new ApiCallback<OpenScreenListEnty>() {
                    @Override
                    public void onSuccess(OpenScreenListEnty result) {
                        // The refresh or load-more indicator stops first, so it also stops when
                        // the response is empty.
                        finishRefreshing();
                        setDataLoaded(true);
                        // Old rows are cleared only once a first page succeeds, so a failed
                        // refresh leaves the previous list in place.
                        if (page == 1) {
                            items.clear();
                        }
                        // A response with no data object is handled like an empty page.
                        if (result.getData()==null){
                            showEmptyView();
                            return;
                        }
                        //总数
                        if (result.getData().getTotalCount()!=null&&result.getData().getTotalCount()>0)
                        activity.updateTabTitle(1, result.getData().getTotalCount());
                        // An empty page 1 shows the placeholder, while an empty later page marks
                        // the list as having no more data.
                        if (result.getData().getResultList() == null || result.getData().getResultList().size() == 0) {
                            showEmptyView();
                        } else {
                            addItems(result.getData().getResultList());
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        // page is left unchanged, so the next load-more asks for the same page
                        // again.
                        ToastUtil.showToast(msg);
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
        );
    }
    /**
     * Calls finishRefresh() for a first-page request and finishLoadMore() for later pages. onFailure
     * and showEmptyView use the same split.
     */
    private void finishRefreshing() {
        if (page == 1) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
        }
    }
    private void initAdapter() {
        // Runs in onCreate, so items and the adapter exist before the view and the RecyclerView
        // are built.
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        adapter.register(OpenScreenListEnty.DataBean.ResultListBean.class, new OpenScreenViewBinder());
    }
    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener set in initRecyclerView, which runs onRefresh.
        refreshLayout.autoRefresh();
    }
    private void onLoadMore() {
        loadData();
    }
    private void onRefresh() {
        // Also clears the no-more-data flag, so a list that reached its end can page again after a
        // refresh.
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.resetNoMoreData();
        }
        loadData();
    }
    private void showEmptyView() {
        // The first page switches to the placeholder; a later page only ends paging.
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                recyclerView.setVisibility(View.GONE);
                tvPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host is not a MessagePushActivity.
        activity = (MessagePushActivity) requireActivity();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, not the view's, so events can arrive while the
        // view is gone; hence the null check in onEvent.
        EventBus.getDefault().register(this);
        initAdapter();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message_tip, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, which the null checks on refreshLayout rely on.
        unbinder.unbind();
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RuleRecord eventBean) {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
        onRefresh();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the views that onCreateView bound, so it runs here and not in onCreate.
        initRecyclerView();
    }
}
