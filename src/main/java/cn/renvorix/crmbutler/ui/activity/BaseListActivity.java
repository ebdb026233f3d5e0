/*
 * Base screen for paged, searchable, pull-to-refresh lists, where subclasses supply the views,
 * adapter, url, response class, request parameters and data binding. onCreate calls initViews,
 * wires the header buttons and search field, and, when autoLoad is set, posts an autoRefresh on
 * ptrFrameLayout. That refresh reaches the pull handler, which calls loadPage with offset 0 for a
 * refresh or the adapter's current count for load-more. loadPage sends a GET through
 * sendRequestWithBaseUrl and passes the parsed response to bindData. The loading flag stops
 * overlapping requests. Picking an organization structure comes back through onNewIntent, which
 * narrows the list and refreshes it.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.Map;

/**
 * 列表基类
 */
public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    @Nullable
    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.list_counter_tx)
    TextView list_counter_tx;//列表总条目数
    @Nullable
    @BindView(R.id.et_search)
    public EditTextWithDel etSearch;
    @Nullable
    @BindView(R.id.ibt_add)
    ImageButton ibtAdd;
    @Nullable
    @BindView(R.id.ibt_search)
    ImageButton ibtSearch;
    @Nullable
    @BindView(R.id.expand_tab_view)
    public ExpandTabView expandTabView;
    @Nullable
    @BindView(R.id.listView)
    public ListView listView;
    @Nullable
    @BindView(R.id.ptr_frameLayout)
    public PtrClassicFrameLayout ptrFrameLayout;
    @Nullable
    @BindView(R.id.time_search)
    public ImageButton time_search;
    @Nullable
    @BindView(R.id.search_bottom_layout)
    RelativeLayout search_bottom_layout;//搜索界面的底部蒙版
    /**
     * Must be non-null once initViews returns, or onCreate skips all list, search and refresh
     * wiring.
     */
    public BaseListAdapter adapter;
    public Long ownerId;
    public Long departmentId;
    /**
     * Holds the last value passed to loadPage; load-more passes the adapter's item count, so after
     * one page of 20 rows this becomes 20.
     */
    public int pageIndex;
    public Integer pageSize = 20;
    /**
     * Set by loadPage and cleared on success, failure, bad setup, onStop and before a new search;
     * while true, loadPage returns at once.
     */
    public boolean loading;//加载标志(防重复加载)
    public int scrollThreshold = 20;//列表自动滚动的临界值
    /**
     * Read in onCreate after initViews, so a subclass must set it by then; it also decides whether
     * toSearch and onBackPressed touch the add button.
     */
    public boolean addEnabled = true;//"添加"对外开放
    /**
     * Compared with the adapter count to decide whether load-more fetches anything. It is not
     * assigned here; if nothing sets it, it stays 0 and load-more only closes the footer.
     */
    public long totalCount;//总记录数
    /**
     * Read once in onCreate after initViews; when false, nothing loads until refreshList, toSearch
     * or a pull.
     */
    protected boolean autoLoad = true;//OnCreate时初始化加载
    protected String title;
    /**
     * Checked only in onCreate, so the text watcher is added only if this is true by the end of
     * initViews.
     */
    protected boolean liveSearch;//是否输入内容时，自动提交查询
    /**
     * Recomputed at the start of every loadPage before buildRequestParams runs, so subclasses can
     * read it there.
     */
    protected String searchText;

    /**
     * url, params and responseClass must all be non-null when loadPage runs, or no request is
     * sent; params is replaced by buildRequestParams on each call.
     */
    public String url;
    public Map<String, String> params;
    public Class responseClass;//服务器响应解析后的Structure

    public String filterValue;//筛选值
    public String sortValue;//排序值

    /**
     * Only views given this listener in onCreate reach here; the title gets it only if it is
     * clickable.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.ibt_add:
                onAddClick();
                break;
            case R.id.tv_title:
                chooseStructure();
                break;
            case R.id.ibt_search:
                toSearch();
                break;
            case R.id.time_search:
                timeSearch();
                break;
        }
    }

    /**
     * No-op hook for subclasses.
     */
    protected void timeSearch() {
    }

    protected void onAddClick() {
    }

    /**
     * 选择员工聚集地组织结构
     */
    public void chooseStructure() {
        // Passes this activity's class and department-selection mode to the chooser; onNewIntent
        // is where a "structure" extra is read and applied.
        Intent intent = new Intent(this, SalesmanStructureChooseActivity.class);
        intent.putExtra("requestClass", getClass());
        intent.putExtra("isDepartmentSelect", true);//选择部门
        intent.putExtra("title", "所属对象");
        startActivity(intent);
    }

    /**
     * 应用组织选择
     */
    public void applyStructure(QueryStructure.Structure structure) {
        // Both filters are cleared first so at most one is set. A null structure clears both and
        // leaves the title unchanged.
        departmentId = null;
        ownerId = null;
        if (structure != null) {
            // Example: a department-kind structure with id 5 gives departmentId 5 and ownerId
            // null; any other kind puts the id into ownerId.
            if (structure.type.shortValue() == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                departmentId = structure.id;
            } else {
                ownerId = structure.id;
            }
            if (tvTitle != null) {
                // title is the text captured in onCreate, so picking again replaces the suffix.
                // For example, "Customers" with a structure named "Sales" shows
                // "Customers(Sales)".
                tvTitle.setText(String.format("%s(%s)", title, structure.name));
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("structure")) {
            QueryStructure.Structure structure = (QueryStructure.Structure) intent.getSerializableExtra("structure");
            applyStructure(structure);
            // After the filter changes, the list reloads from the start through the delayed auto
            // refresh.
            refreshDelayed(150);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because subclasses bind views and set the adapter and flags there, and
        // everything below reads them.
        initViews();
        if (tvTitle != null) {
            // Captured once as the base text that applyStructure appends the structure name to.
            title = tvTitle.getText().toString().trim();
        }

        if (ibtSearch != null) {
            ibtSearch.setOnClickListener(this);
        }
        if (ibtAdd != null) {
            if (addEnabled) {
                ibtAdd.setOnClickListener(this);
            } else {
                // INVISIBLE rather than GONE, so the button keeps its space in the header.
                ibtAdd.setVisibility(View.INVISIBLE);
            }
        }
        if (time_search != null) {
            time_search.setOnClickListener(this);
        }
        if (ibtBack != null) {
            ibtBack.setOnClickListener(this);
        }
        if (tvTitle != null && tvTitle.isClickable()) {
            tvTitle.setOnClickListener(this);
        }
        //列表条目
        if (listView != null && adapter != null) {
            if (etSearch != null) {
                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                        // Submitting from the keyboard ends any running refresh, cancels Volley
                        // requests tagged with context and clears loading, so the refresh that
                        // toSearch schedules is not dropped by the loading guard.
                        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                            ptrFrameLayout.refreshComplete();
                        }
                        if (requestQueue != null) {
                            requestQueue.cancelAll(context);
                        }
                        loading = false;
                        toSearch();
                        hideKeyboard();
                        return true;
                    }
                });
                if (liveSearch) {
                    etSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // Live search reacts only from three characters: typing "ab" does
                            // nothing, but "abc" and every later keystroke cancel pending work.
                            // afterTextChanged then schedules a new search.
                            if (arg0 != null && arg0.toString().length() >= 3) {
                                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                                    ptrFrameLayout.refreshComplete();
                                }
                                if (requestQueue != null) {
                                    requestQueue.cancelAll(context);
                                }
                                loading = false;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                            if (arg0 != null && arg0.toString().length() >= 3) {
                                toSearch();
                            }
                        }
                    });
                }
            }
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setDurationToCloseHeader(200);
                ptrFrameLayout.setDurationToCloseFooter(200);
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // A pull-down reloads from offset 0, which makes loadPage clear the
                        // adapter.
                        loadPage(0);
                    }

                    @Override
                    public void onLoadMoreBegin(PtrFrameLayout frame) {
                        // Example: with 20 rows shown and totalCount 45, this calls loadPage(20);
                        // at 45 rows nothing is fetched and the footer just closes.
                        if (adapter.getCount() < totalCount) {
                            loadPage(adapter.getCount());
                        } else {
                            frame.refreshComplete();
                        }
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Allows pull-down only when the list content is scrolled to its top.
                        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
                    }
                });
                ptrFrameLayout.setLastUpdateTimeRelateObject(this);
            }
            listView.setAdapter(adapter);
            listView.setOnScrollListener(this);
            if (autoLoad) {
                refreshDelayed(150);
            }
        } else {
            try {
                throw new Exception("参数:listView/adapter初始化错误!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void initViews();

    protected void refreshList() {
        refreshDelayed(150);
    }

    protected void refreshDelayed(int delayed) {
        if (ptrFrameLayout != null) {
            // Posting through the view lets autoRefresh start the handler's onRefreshBegin, which
            // calls loadPage(0). Without ptrFrameLayout no refresh happens.
            ptrFrameLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh();// 自动刷新
                }
            }, delayed);
        }
    }

    public void loadPage(int pageIndex) {
        // Ignores calls while a request is still running; every exit path below clears the flag
        // again.
        if (loading) return;
        loading = true;

        this.pageIndex = pageIndex;
        // Offset 0 means a fresh load, so old rows are cleared before the new ones arrive.
        if (pageIndex == 0) {
            adapter.clear();
        }

        searchText = null;
        // Search text is used only while the field is visible, and plain spaces are stripped, so
        // "ab c" is sent as "abc".
        if (etSearch != null && etSearch.getVisibility() == View.VISIBLE) {
            searchText = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchText) && searchText.contains(" ")) {
                searchText = searchText.replaceAll(" ", "");
            }
        }

        // Called after pageIndex and searchText are set, so buildRequestParams can use both.
        params = buildRequestParams();
        if (url != null && params != null && responseClass != null) {
            sendRequestWithBaseUrl(Method.GET
                    , url
                    , params, responseClass, new ApiCallback() {
                        @Override
                        public void onFailure(String message) {
                            loading = false;
                            // Both callbacks stop the refresh spinner and clear loading. A failure
                            // shows the message as a toast and hides the counter.
                            if (ptrFrameLayout.isRefreshing()) {
                                ptrFrameLayout.refreshComplete();
                            }
                            Logger2.toast(context, message);
                            if (list_counter_tx != null) {
                                list_counter_tx.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {
                            loading = false;
                            if (ptrFrameLayout.isRefreshing()) {
                                ptrFrameLayout.refreshComplete();
                            }
                            // bindData runs before the counter is written, so the counter shows
                            // the totalCount that bindData just produced, e.g. "共45条".
                            bindData(response);
                            if (list_counter_tx != null) {
                                list_counter_tx.setVisibility(View.VISIBLE);
                                list_counter_tx.setText("共" + totalCount + "条");
                            }
                        }
                    });
        } else {
            // With incomplete setup, the stack trace is printed and the refresh and loading state
            // are reset, so later attempts are not blocked.
            try {
                throw new Exception("参数:url/paramsMap/clazz初始化错误!");
            } catch (Exception e) {
                e.printStackTrace();
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                loading = false;
            }
        }
    }

    /**
     * URL请求参数
     */
    protected abstract Map<String, String> buildRequestParams();

    protected abstract void bindData(Object response);

    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open filter popup, else hide the keyboard, else leave
        // search mode, else finish.
        if (expandTabView != null && expandTabView.dismissPopup()) {
            return;
        }
        if (!hideKeyboard()) {
            if (etSearch != null && ibtSearch != null) {
                // Leaving search mode restores the header buttons and reloads. loadPage ignores
                // the hidden field, so this reload runs without search text.
                if (etSearch.getVisibility() == View.VISIBLE) {
                    etSearch.setVisibility(View.GONE);
                    if (ibtSearch != null) {
                        ibtSearch.setVisibility(View.VISIBLE);
                    }
                    if (time_search != null) {
                        time_search.setVisibility(View.VISIBLE);
                    }
                    if (tvTitle != null) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                    if (ibtAdd != null && addEnabled) {
                        ibtAdd.setVisibility(View.VISIBLE);
                    }
                    if (search_bottom_layout != null) {
                        search_bottom_layout.setVisibility(View.GONE);
                    }
                    refreshList();
                    return;
                }
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * 点击搜索
     */
    public void toSearch() {
        // With the field hidden, the first call opens search mode and shows the keyboard. Once it
        // is visible, or if there is no search field, each call schedules a refresh after 600 ms.
        if (etSearch != null && etSearch.getVisibility() != View.VISIBLE) {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setFocusable(true);
            etSearch.requestFocus();
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }
            if (ibtSearch != null) {
                ibtSearch.setVisibility(View.GONE);
            }
            if (time_search != null) {
                time_search.setVisibility(View.GONE);
            }
            if (ibtAdd != null && addEnabled) {
                ibtAdd.setVisibility(View.INVISIBLE);
            }
            if (search_bottom_layout != null) {
                search_bottom_layout.setVisibility(View.VISIBLE);
            }
            showKeyboard(etSearch);
        } else {
            refreshDelayed(600);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the guard and spinner so the list can load again when the screen returns.
        loading = false;
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Registered as the list's scroll listener in onCreate; only the idle state is examined.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (listView.getLastVisiblePosition() > adapter.getCount() - scrollThreshold) {
                    adapter.getCount();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
