/*
 * Searches face clue records by the name typed in the search box and shows them as a paged list,
 * 20 rows per request, and tapping a row opens its detail screen. Pressing the search key calls
 * restartSearch, which sets page back to 1 and calls doSearch to send the GET request. The
 * callback either fills the list through showRecords or shows the empty state through showEmpty.
 * The page field is shared by all of these steps: it picks the dialog or the load-more footer, and
 * it decides whether rows replace or extend the list. It only moves forward after a page of rows
 * has been shown.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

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
import cn.renvorix.crmbutler.entity.BuildingFaceClueEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.collectionfacenews.CollectionFaceNewsDetailActivity;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

public class SearchFaceRecordsActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Items items;
    private MultiTypeAdapter adapter;
    /**
     * Next 1-based page to request. finishLoading and showEmpty read it to choose between the
     * dialog and the footer, and only the runnable posted by showRecords increments it.
     */
    private int page = 1;

    public static void start(@NonNull Context context) {
        ActivityUtils.startActivity(context, SearchFaceRecordsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_facerecords);
        ButterKnife.bind(this);

        initViews();
    }

    @OnEditorAction(R.id.et_search)
    public boolean search(int actionId) {
        // Only the search key starts a search. Returning false for any other action leaves that
        // action to the EditText's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            restartSearch();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        onBackPressed();
    }

    private void initViews() {
        // Pull-to-refresh stays off. Load-more stays off until the first non-empty result, so the
        // footer cannot send a request before a search has succeeded.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // loads the next page of the current search
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onRefresh());

        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.register(RecordItem.class, new RecordItemViewBinder(this::openDetail));
        adapter.setItems(items);
        DividerDecoration dividerDecoration = createDividerDecoration();
        // createDividerDecoration returns null if the divider drawable cannot be loaded, and the
        // list then has no decoration.
        if (dividerDecoration != null) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    private DividerDecoration createDividerDecoration() {
        DividerDecoration dividerDecoration = new DividerDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_list_divider);
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
            return dividerDecoration;
        }
        return null;
    }

    private void openDetail(@NonNull RecordItem recordItem) {
        // The record id is the only value passed to the detail screen.
        CollectionFaceNewsDetailActivity.start(this, recordItem.getId());
    }

    private void restartSearch() {
        // Resetting the no-more-data state lets load-more work again after an earlier search
        // reached its end. The old rows are not cleared here; showRecords clears them only when
        // page 1 returns rows.
        page = 1;

        refreshLayout.resetNoMoreData();
        doSearch();
    }

    private void doSearch() {
        String name = etSearch.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入楼宇名称");
            return;
        }
        // Only the first page shows a blocking dialog. Later pages show progress in the refresh
        // footer, and finishLoading closes whichever one was opened.
        if (page == 1) {
            showLoadingDialog("搜索中...", false);
        }
        sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/clue/getFacePinCluePage",
                ApiParams.buildNamePageParams(name, page, 20), BuildingFaceClueEntity.class, new ApiCallback<BuildingFaceClueEntity>() {
                    @Override
                    public void onSuccess(BuildingFaceClueEntity response) {
                        // finishLoading runs while page still holds the page that was requested,
                        // so it closes the matching indicator.
                        finishLoading();
                        BuildingFaceClueEntity.DataBean dataBean = response.getData();
                        // Missing data and an empty list are handled the same way by showEmpty.
                        if (dataBean == null) {
                            showEmpty();
                            return;
                        }
                        List<BuildingFaceClueEntity.DataBean.ListBean> list = dataBean.getList();
                        if (list == null || list.size() == 0) {
                            showEmpty();
                            return;
                        }
                        showRecords(list);
                    }

                    @Override
                    public void onFailure(String error) {
                        // page does not advance on failure, so the next load-more asks for the
                        // same page again.
                        ToastUtil.showToast(error);
                        finishLoading();
                    }
                });
    }

    private void onRefresh() {
        // page is not reset here, so load-more requests the page that showRecords last moved to,
        // using whatever text is in the box now.
        doSearch();
    }

    private void finishLoading() {
        if (page == 1) {
            dismissLoadingDialog();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void showRecords(@NonNull List<BuildingFaceClueEntity.DataBean.ListBean> list) {
        // After the first rows arrive, scrolling to the end can request more.
        refreshLayout.setEnableLoadMore(true);
        // the first page replaces the list, later pages are appended
        if (page == 1) {
            items.clear();
        }

        // size is taken after any clearing and before appending, so it is where the new rows
        // start. For example, with 20 rows shown and 20 more received, positions 20–39 are
        // reported as inserted.
        final int size = items.size();
        for (BuildingFaceClueEntity.DataBean.ListBean item : list) {
            items.add(toRecordItem(item));
        }
        tvPlaceholder.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter notification and page++ are posted together, so page advances only after
        // these rows are handed to the adapter. After page 1 loads, page becomes 2.
        recyclerView.post(() -> {
            if (page == 1) {
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishLoadMore();
                adapter.notifyItemRangeInserted(size, list.size());
            }
            page++;
        });
    }

    private void showEmpty() {
        // On page 1 the placeholder replaces the list. On later pages the rows already loaded
        // stay, and no-more-data stops the footer from requesting again until restartSearch resets
        // it.
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            tvPlaceholder.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @NonNull
    private RecordItem toRecordItem(@NonNull BuildingFaceClueEntity.DataBean.ListBean item) {
        // Maps a server row to the displayed item. The id copied here is what openDetail sends to
        // the detail screen.
        RecordItem recordItem = new RecordItem();
        recordItem.setId(item.getId());
        recordItem.setCustomerName(item.getCustomerName());
        recordItem.setCustomerAddress(item.getCustomerAddress());
        // createTime holds the value returned by DateUtils.formatDateTime, not the raw server
        // string.
        recordItem.setCreateTime(DateUtils.formatDateTime(item.getCreateTime()));
        recordItem.setStatus(item.getStatus());
        return recordItem;
    }
}
