/*
 * Searches building clues by the typed name and shows them in a list that loads 20 at a time. A
 * keyboard search action resets page to 1 and calls requestClues, and load-more calls requestClues
 * again with the current page. The shared page field decides each branch. Page 1 clears the list,
 * uses the blocking dialog and shows the placeholder when empty. Later pages append rows and drive
 * the load-more footer. page moves forward only after a non-empty page is shown.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.BuildingClueEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfloor.CollectionFloorDetailActivity;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

/**
 * 模块：客户线索
 * 功能：楼宇搜索
 * 接口：/mobile/building/clue/getBuildingClueList
 */
public class SearchRecordsActivity extends BaseActivity {

    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;

    private MultiTypeAdapter adapter;
    /**
     * Backing list of the adapter, so rows change by changing this list and then notifying the
     * adapter.
     */
    private Items items;
    private int page = 1;

    /**
     * Keeps the id so a tap can open the detail screen, and formats the creation time for display.
     */
    @NonNull
    private RecordItem toRecordItem(BuildingClueEntity.DataBeanX.DataBean dataBean) {
        RecordItem item = new RecordItem();
        item.setId(dataBean.getId());
        item.setBuildingName(dataBean.getBuildingName());
        item.setAddress(dataBean.getAddress());
        item.setCreatedTime(DateUtils.formatDateTime(dataBean.getCreatedTime()));
        item.setStatus(dataBean.getStatus());
        return item;
    }

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, SearchRecordsActivity.class);
    }

    private void openDetail(RecordItem item) {
        CollectionFloorDetailActivity.launch(this, item.getId());
    }

    /**
     * Load-more is switched on only here, once a non-empty page arrives. On page 1 the list is
     * cleared first, so a new search replaces the old rows. start marks where appended rows begin:
     * with 20 rows shown and 20 more arriving, start is 20 and rows 20 to 39 are reported as
     * inserted.
     */
    private void showRecords(List<BuildingClueEntity.DataBeanX.DataBean> dataBeans) {
        refreshLayout.setEnableLoadMore(true);
        if (page == 1) {
            this.items.clear();
        }
        final int start = this.items.size();
        for (BuildingClueEntity.DataBeanX.DataBean bean : dataBeans) {
            this.items.add(toRecordItem(bean));
        }
        tvPlaceholder.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvPlaceholder, View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        // page still holds its old value inside this runnable, so the notify branch matches the
        // page just loaded. It moves to the next number only after the adapter is told.
        recyclerView.post(() -> {
            if (page == 1) {
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishLoadMore();
                adapter.notifyItemRangeInserted(start, dataBeans.size());
            }
            page++;
        });
    }

    /**
     * Pull-to-refresh stays off throughout. Load-more stays off until showRecords enables it, so
     * an empty screen cannot fire it before the first search.
     */
    private void initList() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());

        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.register(RecordItem.class, new RecordItemViewBinder(this::openDetail));
        adapter.setItems(items);

        final DividerDecoration dividerDecoration = createDividerDecoration();
        if (dividerDecoration != null) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null when the divider drawable cannot be loaded, and initList then adds no
     * decoration.
     */
    @Nullable
    private DividerDecoration createDividerDecoration() {
        final DividerDecoration dividerDecoration = new DividerDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_list_divider);
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
            return dividerDecoration;
        }
        return null;
    }

    /**
     * Only the IME search action is consumed. Returning false leaves other actions to default
     * handling.
     */
    @OnEditorAction(R.id.et_search)
    public boolean search(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            resetAndSearch();
            return true;
        }
        return false;
    }

    /**
     * Clears any no-more-data state left by the previous keyword, so load-more works again for the
     * new search.
     */
    private void resetAndSearch() {
        page = 1;
        refreshLayout.resetNoMoreData();
        requestClues();
    }

    /**
     * An empty keyword stops here with a toast, for a new search and for load-more alike. Only
     * page 1 shows the blocking dialog; later pages rely on the footer.
     */
    private void requestClues() {
        final String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入楼宇名称");
            return;
        }
        if (page == 1) {
            showLoadingDialog("搜索中...", false);
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getBuildingClueList",
                cn.renvorix.crmbutler.utils.ApiParams.buildBuildingPageParams(keyword, page, 20),
                BuildingClueEntity.class, new ApiCallback<BuildingClueEntity>() {
                    @Override
                    public void onSuccess(BuildingClueEntity response) {
                        finishLoading();
                        final BuildingClueEntity.DataBeanX data = response.getData();
                        if (data == null) {
                            showEmptyState();
                            return;
                        }
                        final List<BuildingClueEntity.DataBeanX.DataBean> dataBeans = data.getData();
                        if (dataBeans == null || dataBeans.size() == 0) {
                            showEmptyState();
                            return;
                        }
                        showRecords(dataBeans);
                    }

                    @Override
                    public void onFailure(String error) {
                        // page is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        ToastUtil.showToast(error);
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        if (page == 1) {
            dismissLoadingDialog();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadMore() {
        requestClues();
    }

    /**
     * On page 1, no results means the placeholder replaces the list. On a later page it means the
     * end was reached, so the footer is marked as having no more data until resetNoMoreData.
     */
    private void showEmptyState() {
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
            tvPlaceholder.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPlaceholder, View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_records);
        ButterKnife.bind(this);

        initList();
    }
}
