/*
 * Shows a paged list of customers fetched with GET from the scene-sale customer pool endpoint,
 * using the filter and sort values last given to setFilter. Every load goes through loadCustomers.
 * Pull-to-refresh, autoRefresh, setFilter and refresh all start at offset 0 and replace the rows,
 * while pulling up at the bottom asks for more rows starting at the count already shown and
 * appends them. The loading flag is shared by the request path and the lifecycle, so only one
 * request runs at a time. totalCount from the latest response decides whether another load-more
 * request is sent.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.message.GetMessageStat;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerSceneProfile;
import cn.renvorix.crmbutler.ui.adapter.GroundSaleAdapter;
import cn.renvorix.crmbutler.ui.adapter.listener.ObjectCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFaceListFragment extends BaseFragment implements ObjectCallback {

    Unbinder unbinder;
    @BindView(R.id.list_counter_tx)
    TextView listCounterTx;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindString(R.string.appointment_success_title)
    String appointment_success_title;
    @BindString(R.string.appointment_success_tip)
    String appointment_success_tip;

    /**
     * Sent as the page size on every request; with 20, the first load-more after a full first page
     * asks for rows from offset 20.
     */
    private Integer pageSize = 20;
    private GroundSaleAdapter adapter;
    /**
     * True while a request is in flight; loadCustomers returns at once while it is set, so a
     * refresh started during a load-more (or the reverse) is dropped, not queued.
     */
    private boolean loading;

    /**
     * Total row count from the last successful response that had a list, or 0 when that response
     * gave no total; compared with adapter.getCount() to decide on load-more.
     */
    private long totalCount;


    /**
     * Filter values stay null until setFilter is called and are passed to
     * ApiParams.buildCustomerFilterFullParams as they are.
     */
    private List<Short> levelIds;
    private List<Short> stageIds;
    private List<Short> ownerIds;
    private List<Short> tagIds;
    private String keyword;
    private Boolean isMine;
    private String searchText;
    /**
     * These "-1" defaults are sent until setFilter replaces them.
     */
    private String sortField = "-1";
    private String sortOrder = "-1";
    private Integer pageStart = 0;
    private Integer pageOffset = 0;

    /**
     * page is a row offset, not a page number: load-more passes adapter.getCount(), so with 20
     * rows shown and totalCount 45 it calls loadCustomers(20) and the result is appended; only 0
     * replaces the rows.
     */
    private void loadCustomers(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> map = ApiParams.buildCustomerFilterFullParams(levelIds, stageIds, ownerIds, tagIds, keyword, isMine, page, pageSize, searchText, sortField, sortOrder, pageStart, pageOffset, null);

        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/scenesale/selectCustomerPoolList", map, QueryCustomerSceneProfile.class, new ApiCallback<QueryCustomerSceneProfile>() {

            @Override
            public void onSuccess(QueryCustomerSceneProfile profile) {
                // Bound views are checked for null because onDestroyView unbinds them, after which
                // ButterKnife leaves these fields null while the request may still answer.
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // Cleared before the data checks, so a response without data still lets the next
                // load go out.
                loading = false;
                // A fresh load (page 0) replaces the rows; a later page is appended.
                if (profile.data != null && profile.data.list != null) {
                    // A null totalCount becomes 0, which stops further load-more until a later
                    // response reports a total.
                    totalCount = profile.data.totalCount == null ? 0 : profile.data.totalCount;
                    if (page == 0) {
                        adapter.setData(profile.data.list);
                    } else {
                        adapter.addAll(profile.data.list);
                    }
                    if (listCounterTx != null) {
                        listCounterTx.setText("共" + totalCount + "条");
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                loading = false;
                ToastUtil.showToast(s);
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }

        });
    }

    /**
     * The arguments bundle is empty; all filter state arrives later through setFilter.
     */
    public static CustomerFaceListFragment newInstance() {
        CustomerFaceListFragment fragment = new CustomerFaceListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        pageName = CustomerFaceListFragment.class.getSimpleName();
        View view = inflater.inflate(R.layout.customer_face_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        if (ptrFrameLayout != null) {
            // Header and footer take 200 ms to close once refreshComplete is called.
            ptrFrameLayout.setDurationToCloseHeader(200);
            ptrFrameLayout.setDurationToCloseFooter(200);

            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
                // load more while fewer items than the total are shown
                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    // A new request is sent only while fewer rows are shown than totalCount.
                    // Otherwise frame.refreshComplete() is called and no request goes out.
                    if (adapter != null && adapter.getCount() < totalCount) {
                        loadCustomers(adapter.getCount());
                    } else {
                        frame.refreshComplete();
                    }
                }

                // pull to refresh starts from the first page
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadCustomers(0);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pull-down refresh starts only when the library's default check finds the
                    // content can be pulled down.
                    return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
                }
            });
            ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        }
        // No click listener: the rows only show the customers.
        adapter = new GroundSaleAdapter(activity, null);
        // The adapter is set before the first load is triggered, since onSuccess writes to it
        // without a null check.
        listView.setAdapter(adapter);

        // Starts the first load: the posted autoRefresh runs the handler's onRefreshBegin, which
        // calls loadCustomers(0).
        autoRefresh(150);
        return view;
    }

    /**
     * Does nothing when ptrFrameLayout is not bound. Otherwise ptrFrameLayout.autoRefresh() is posted
     * to run after delay milliseconds. setFilter and refresh both use 150.
     */
    protected void autoRefresh(int delay) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view may have been unbound
                    // during the delay.
                    if (ptrFrameLayout != null) {
                        ptrFrameLayout.autoRefresh();
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onData(Object object) {

    }

    /**
     * Every argument replaces the stored value, nulls included, so callers must pass the full
     * filter each time; the list then reloads from offset 0 through autoRefresh.
     */
    public void setFilter(List<Short> levelIds, List<Short> stageIds, List<Short> ownerIds, List<Short> tagIds, String keyword, Boolean isMine, String searchText, String sortField, String sortOrder, Integer pageStart, Integer pageOffset) {
        this.levelIds = levelIds;
        this.stageIds = stageIds;
        this.ownerIds = ownerIds;
        this.tagIds = tagIds;
        this.keyword = keyword;
        this.isMine = isMine;
        this.searchText = searchText;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.pageStart = pageStart;
        this.pageOffset = pageOffset;

        autoRefresh(150);
    }


    @Override
    protected void onLazyLoad() {
        // Neither lazy-load hook fetches data; loading is started from createView, setFilter and
        // refresh.
        Logger2.info("loadData");
    }

    @Override
    protected void tryLazyLoad() {
        Logger2.info("loadData");

    }

    public void refresh() {
        autoRefresh(150);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the ButterKnife-bound fields are null, which is why the request callbacks
        // and the delayed runnable check them.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Clearing loading here lets a load after the fragment restarts go out even if an earlier
        // request's callback never reset it.
        loading = false;
    }

    /**
     * Empty handler: MessageStat events posted while the fragment is started are received and
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMessageStat.MessageStat mMes) {
    }

}
