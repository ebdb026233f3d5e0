/*
 * Loads customer lists into a pull-to-refresh ListView from one of two endpoints: a brief query,
 * or a by-name query once a search has been submitted. onCreate calls the subclass's initViews,
 * checks that a list and adapter exist, wires the buttons, search box and refresh handler, and
 * then triggers a delayed refresh. Pull-down calls loadData(0) and pull-up calls loadData with the
 * current item count; each response is handed to onDataLoaded. The shared fields loading,
 * queryType, keyword, departmentId and salesmanId carry state between the search UI, the structure
 * chooser and the request. Subclasses must set adapter in initViews and set responseClass before
 * the first load.
 */
package cn.renvorix.crmbutler.ui.activity;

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
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.Map;

/**
 * 回访用列表Activity
 */

public abstract class BaseVisitListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Optional views stay null when the subclass layout lacks them, so every use below is
     * null-checked; listView and ptrFrameLayout are not marked optional.
     */
    @Nullable
    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @Nullable
    @BindView(R.id.ibt_add)
    ImageButton ibtAdd;
    @Nullable
    @BindView(R.id.ibt_search)
    ImageButton ibtSearch;
    @Nullable
    @BindView(R.id.expand_tab_view)
    ExpandTabView expandTabView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @Nullable
    @BindView(R.id.time_search)
    ImageButton time_search;
    @Nullable
    @BindView(R.id.search_bottom_layout)
    RelativeLayout search_bottom_layout;

    //列表辅助参数
    public BaseListAdapter adapter;
    /**
     * Total item count reported by the server; pull-up loading stops once the adapter holds this
     * many items.
     */
    public long total;
    public Integer pageSize = 20;
    public int pageIndex;
    /**
     * Scroll threshold in items: onScrollStateChanged compares the last visible position against
     * adapter count minus this value.
     */
    public int prefetchCount = 20;
    /**
     * Set while a request is in flight, so loadData ignores new calls; it is cleared on success,
     * failure, stop and search cancellation.
     */
    public boolean loading;
    public boolean addEnabled = true;
    /**
     * At most one of departmentId and salesmanId is non-null after applyStructure, depending on
     * the chosen structure's kind.
     */
    public Long departmentId;
    public Long salesmanId;

    //url地址/参数/
    public String url;
    public Map<String, String> paramsMap;
    /**
     * Must be set by the subclass; if it is null, loadData aborts before sending.
     */
    public Class responseClass;

    /**
     * title keeps the plain title captured in onCreate, so repeated applyStructure calls format
     * from it instead of stacking suffixes.
     */
    protected String title, keyword;
    /**
     * liveSearch must be set before onCreate reaches the search wiring, since it is read only
     * there.
     */
    protected boolean autoRefresh = true, liveSearch;

    //当前查询类型 0 为 queryCustomerBrief  1 为 queryCusomerByName
    public int queryType = 0;

    /**
     * 构建查询参数 用于 queryCusomerByName
     *
     * @return
     */
    protected abstract Map<String, String> buildNameQueryParams();

    /**
     * 构建查询参数 用于 queryCustomerBrief
     *
     * @return
     */
    protected abstract Map<String, String> buildBriefQueryParams();

    /**
     * 数据加载完成后的回调方法。无论是分页加载，还是重新加载，都将调用此方法
     *
     * @param data 服务器返回的数据结构体
     */
    protected abstract void onDataLoaded(Object data);

    /**
     * 通常在此方法中完成 adapter 实例的创建
     */
    protected abstract void initViews();

    /**
     * 负责派遣下拉刷新事件（触发刷新功能）。如果想在页面中触发刷新功能，请调用此方法，其内部使用延时刷新。
     */
    protected void scheduleRefresh() {
        // The 150 ms delay lets the layout settle before autoRefresh runs, which fires
        // onRefreshBegin and so loadData(0).
        refreshDelayed(150);
    }

    /**
     * 延时刷新
     */
    protected void refreshDelayed(int millis) {
        // Does nothing when the layout has no refresh frame, so no load is started this way.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh();
                }
            }, millis);
        }
    }

    /**
     * 点击“+”按钮  由子类根据业务实现
     */
    protected void onAddClick() {
    }

    /**
     * Both ids are cleared first so a previous selection never leaks into the new query; a null
     * structure leaves both null and the title unchanged.
     */
    public void applyStructure(QueryStructure.Structure structure) {
        departmentId = null;
        salesmanId = null;
        if (structure != null) {
            // A DEPARTMENT-kind structure fills departmentId and any other kind fills salesmanId;
            // for example, title "Customers" and name "East" gives "Customers(East)".
            if (structure.type == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                departmentId = structure.id;
            } else {
                salesmanId = structure.id;
            }
            if (tvTitle != null) {
                tvTitle.setText(String.format("%s(%s)", title, structure.name));
            }
        }
    }

    public void openStructureChooser() {
        Intent intent = new Intent(this,SalesmanStructureChooseActivity.class);
        // Passes this activity's class so the chooser knows which screen asked; onNewIntent later
        // reads a "structure" extra.
        intent.putExtra("requestClass", this.getClass());
        intent.putExtra("isDepartmentSelect",true);
        intent.putExtra("title", "所属对象");
        startActivity(intent);
    }

    //请求数据  pageIndex 为 0 时重新加载，否则增量加载
    public void loadData(final int pageIndex) {
        // Drops the call entirely while a request is pending, so a pull gesture during loading
        // gets no completion from here.
        if (loading) return;
        loading = true;
        this.pageIndex = pageIndex;
        // Despite its name, pageIndex is used as an item offset: pull-up passes
        // adapter.getCount(), e.g. 40 after two pages of 20. Only offset 0 clears the list.
        if (pageIndex == 0) adapter.clear();

        keyword = null;
        // Keyword is taken only from a visible search box, and inner spaces are stripped: "ab c"
        // becomes "abc".
        if (etSearch != null && etSearch.getVisibility() == View.VISIBLE) {
            keyword = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(" ")) {
                keyword = keyword.replaceAll(" ", "");
            }
        }

        // queryType is set to 1 by toSearch and the editor action. Closing the search box sets it
        // back to 0.
        if (queryType == 0) {
            paramsMap = buildBriefQueryParams();
            url = "/mobile/trace/queryCustomerBrief";
        } else {
            if (etSearch != null) {
                // The by-name query re-reads the text trimmed only, so "ab c" keeps its inner
                // space here, and it is read even if the box is hidden.
                keyword = etSearch.getText().toString().trim();
            }
            paramsMap = buildNameQueryParams();
            url = "/mobile/trace/queryCusomerByName";
        }

        try {
            // A null url, params map or response class ends the load early; the catch resets the
            // refresh header and loading so the screen does not hang.
            if (url == null || paramsMap == null || responseClass == null) {
                throw new Exception("参数:url/paramsMap/clazz初始化错误!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // refreshComplete is guarded by isRefreshing in each path so the header is closed only
            // when a refresh is actually showing.
            if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
            loading = false;
            return;
        }

        sendRequestWithBaseUrl(Method.GET, url, paramsMap, responseClass, new ApiCallback() {
            @Override
            public void onFailure(String result) {
                loading = false;
                if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                Logger2.toast(context, "获取列表数据失败!");
            }

            @Override
            public void onSuccess(Object object) {
                loading = false;
                if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                // The subclass is expected to append the data and update total; loading is already
                // false here, so onDataLoaded may start another load.
                BaseVisitListActivity.this.onDataLoaded(object);
            }
        });
    }


    /**
     * 显示搜索框；搜索框已显示时执行搜索
     */
    public void toSearch() {
        // If the box is already visible, or there is no box at all, the call submits a search;
        // otherwise it only opens the box.
        if (etSearch == null || etSearch.getVisibility() == View.VISIBLE) {
            // Text under 3 characters after trimming is rejected with a toast and queryType stays
            // unchanged.
            if (etSearch != null && etSearch.getText().toString().trim().length() < 3) {
                ToastUtil.showToast("客户名称不能少于3个字");
                return;
            }
            queryType = 1;
            // The 600 ms delay is longer than the usual 150 ms, giving the keyboard and layout
            // changes time to finish before the refresh.
            refreshDelayed(600);
            return;
        }

        etSearch.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(etSearch, View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.requestFocus();
        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
        if (ibtSearch != null) ibtSearch.setVisibility(View.GONE);
        if (time_search != null) time_search.setVisibility(View.GONE);
        if (ibtAdd != null && addEnabled) {
            // INVISIBLE rather than GONE keeps the add button's space, so the toolbar layout does
            // not shift.
            ibtAdd.setVisibility(View.INVISIBLE);
        }
        if (search_bottom_layout != null) {
            search_bottom_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(search_bottom_layout, View.VISIBLE);
        }
        showKeyboard(etSearch);
    }

    protected void timeSearch() {

    }


    @Override
    public void onBackPressed() {
        // Back presses unwind in order: an open tab popup, then the keyboard, then an open search
        // box, and only then is the activity closed.
        if (expandTabView != null && expandTabView.dismissPopup()) {
            return;
        }
        if (hideKeyboard()) return;

        if (etSearch != null && ibtSearch != null) {
            if (etSearch.getVisibility() == View.VISIBLE) {
                etSearch.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(etSearch, View.GONE);
                ibtSearch.setVisibility(View.VISIBLE);
                if (time_search != null) {
                    time_search.setVisibility(View.VISIBLE);
                }
                if (tvTitle != null) {
                    tvTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
                }
                if (ibtAdd != null && addEnabled) {
                    ibtAdd.setVisibility(View.VISIBLE);
                }
                if (search_bottom_layout != null) {
                    search_bottom_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(search_bottom_layout, View.GONE);
                }
                // Closing the search returns to the brief query and reloads, so the list no longer
                // shows name results.
                queryType = 0;
                scheduleRefresh();
                return;
            }
        }
        finish();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs before dispatch so every click is recorded, including ids that
        // match no case.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.ibt_add:
                onAddClick();
                break;
            case R.id.tv_title:
                openStructureChooser();
                break;
            case R.id.ibt_search:
                toSearch();
                break;
            case R.id.time_search:
                timeSearch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Captured after initViews so the layout's initial title text is available as the base for
        // applyStructure.
        if (tvTitle != null) title = tvTitle.getText().toString().trim();

        if (ibtSearch != null) ibtSearch.setOnClickListener(this);
        if (ibtAdd != null) {
            if (addEnabled) {
                ibtAdd.setOnClickListener(this);
            } else {
                ibtAdd.setVisibility(View.INVISIBLE);
            }
        }

        if (time_search != null) {
            time_search.setOnClickListener(this);
        }
        if (ibtBack != null) ibtBack.setOnClickListener(this);
        // The title opens the structure chooser only when the layout marks it clickable.
        if (tvTitle != null && tvTitle.isClickable()) tvTitle.setOnClickListener(this);

        try {
            // Without a list or adapter the rest of setup, including search, refresh handling and
            // the first load, is skipped.
            if (listView == null || adapter == null) {
                throw new Exception("参数:listView/adapter初始化错误!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (etSearch != null) {
            //监听回车键 搜索
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // For 3 or more characters, pending requests tagged with this context are
                    // cancelled and loading is reset, so the search's loadData is not ignored
                    // because of a stale request.
                    if (etSearch.getText().toString().trim().length() >= 3) {
                        queryType = 1;
                        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                            ptrFrameLayout.refreshComplete();
                        }
                        if (requestQueue != null) {
                            requestQueue.cancelAll(context);
                        }
                        loading = false;
                    }
                    // toSearch runs even for short text, which then shows the length toast instead
                    // of searching.
                    toSearch();
                    hideKeyboard();
                    return true;
                }
            });
            if (liveSearch) {
                //监听文本框变化 自动搜索
                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Cancelling happens on each change once the text reaches 3 characters, so
                        // only the latest text's search survives.
                        if (charSequence != null && charSequence.toString().length() >= 3) {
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
                    public void afterTextChanged(Editable editable) {
                        // Each edit of 3 or more characters submits through toSearch and its 600
                        // ms delay; shorter text does nothing.
                        if (editable != null && editable.toString().length() >= 3) {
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
                public void onLoadMoreBegin(PtrFrameLayout frame) {//上拉加载
                    // Loads more only while fewer items are shown than total; for example, 40
                    // shown of 55 requests from offset 40, and 55 of 55 just closes the footer.
                    if (adapter.getCount() < total) {
                        loadData(adapter.getCount());
                    } else {
                        frame.refreshComplete();
                    }
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                    loadData(0);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
                }
            });
            // Ties the header's "last updated" time to this activity instance.
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Subclasses that clear autoRefresh before onCreate reaches here must start the first load
        // themselves.
        if (autoRefresh) {
            refreshDelayed(150);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //新的参数/新的页面
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Intents without a "structure" extra leave the filter and list untouched.
        if (intent.hasExtra("structure")) {
            applyStructure((QueryStructure.Structure) intent.getSerializableExtra("structure"));
            refreshDelayed(150);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int last = listView.getLastVisiblePosition();
            if (last > adapter.getCount() - prefetchCount) {
                int count = adapter.getCount();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the in-flight flag so a load after returning is not blocked; a pending response
        // may still arrive and call onDataLoaded.
        loading = false;
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
    }

}
