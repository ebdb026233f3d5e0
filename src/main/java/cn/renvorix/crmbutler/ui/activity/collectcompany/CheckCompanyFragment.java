/*
 * One tab's page of companies, filtered by the check status in its "extra_clue_status" argument. A
 * refresh resets paging, requests counts for all three statuses and sends them to the host's tab
 * titles, then requests the first page for this status. That request uses the ViewModel's building
 * id and the host's search text. Response rows become Company items in an Items list shared with a
 * MultiTypeAdapter, which picks one of three binders per item. Load-more appends the next page.
 * Cancel reasons are fetched once at creation and reused when a to-check item is marked invalid; a
 * CheckBuildingEvent forces a refresh while the view exists.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.arch.lifecycle.ViewModelProvider;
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
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.base.BaseLazyFragment;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CancleCustomerParameters;
import cn.renvorix.crmbutler.entity.CompanyClueCountEntity;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.trace.CompanyClueEnty;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.Company;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.CompanyCheckedItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.CompanyInvalidItemViewBinder;
import cn.renvorix.crmbutler.ui.activity.collectcompany.adapter.CompanyToCheckItemViewBinder;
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

public class CheckCompanyFragment extends BaseLazyFragment {

    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    private CheckCompanyViewModel viewModel;

    private MultiTypeAdapter adapter;
    /**
     * Page number for the next request. Page 1 means the response replaces the list. It is
     * incremented only after a non-empty page has been shown, and onRefresh resets it to 1.
     */
    private int pageNum = 1;

    /**
     * Stays null until a reason request returns non-empty data; onItemClick uses null to decide
     * whether to fetch first.
     */
    private List<FilterOption> cancelReasons;

    /**
     * The same instance is handed to the adapter, so each change here needs a matching notify call
     * on the adapter.
     */
    private final Items items = new Items();

    /**
     * Copies response fields into Company setters one by one. The address comes from the
     * ViewModel's building name, not from the row.
     */
    private Company toCompany(CompanyClueEnty.DataBean.ResultListBean entity) {
        Company company = new Company();
        company.setCompanyId(entity.getCustomerClueId());
        company.setName(entity.getCustomerName());
        company.setBuildingId(entity.getBuildingId());
        company.setAddress(viewModel.getBuildingName());
        company.setPhone(entity.getCustomerAddress());
        company.setContactName(entity.getFloor());
        company.setContactPhone(entity.getHouseNumber());
        company.setCompanyTotal(entity.getBusinessStatus());
        company.setCheckStatus(entity.getStatus());
        company.setRemark(entity.getStatusName());
        company.setType(entity.getClueNote());
        company.setUnitCount(entity.getCityId());
        company.setPendingCount(entity.getProvinceId());
        company.setStatusText(entity.getProvinceName());
        company.setStatus(entity.getCityName());
        company.setImageUrls(entity.getPhotoPathList());
        company.setExtra(entity.getEmployeeNumber());
        company.setReason(entity.getBusinessStatusName());
        // The check status from the row is overwritten with this page's status, so every item on a
        // tab uses that tab's binder whatever the server returned.
        Bundle arguments = getArguments();
        if (arguments != null) {
            company.setCheckStatus(arguments.getInt("extra_clue_status"));
        }
        return company;
    }

    /**
     * The cast assumes the host is CheckCompanyActivity. Counts are dropped once the host is
     * finishing.
     */
    private void updateTabCounts(int total, int checked, int invalid) {
        CheckCompanyActivity checkBuildingActivity = (CheckCompanyActivity) requireActivity();
        if (checkBuildingActivity == null || checkBuildingActivity.isFinishing()) {
            return;
        }
        checkBuildingActivity.updateTabTitles(total, checked, invalid);
    }

    private void openDetail(Company company) {
        CollectionCustomerAmapActivity.start(requireContext(), company);
    }

    /**
     * Fetches the cancel reasons and turns each key/value pair into a FilterOption with id set to
     * the key as an int and name set to the value. When openInvalidPage is set and company is
     * non-null, it then opens InvalidCompanyActivity. A loading dialog, if shown, is dismissed on
     * both success and failure.
     */
    private void loadCancelReasons(String companyName, boolean showLoading,
                                   boolean openInvalidPage,
                                   Company company) {
        BaseActivity baseActivity = (BaseActivity) requireActivity();
        if (showLoading) {
            baseActivity.showLoadingDialog("加载中...", true);
        }
        Map<String, String> params = ApiParams.buildSignedParams();
        ApiCallback<CancleCustomerParameters> apiCallback = new ApiCallback<CancleCustomerParameters>() {
            @Override
            public void onSuccess(CancleCustomerParameters response) {
                if (showLoading) {
                    baseActivity.dismissLoadingDialog();
                }
                // An empty or missing list leaves cancelReasons unchanged and opens nothing, so
                // the next item click requests the reasons again.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    return;
                }
                cancelReasons = new ArrayList<>();
                for (CancleCustomerParameters.SecurityParameter entity :
                        response.getData()) {
                    FilterOption filterOption = new FilterOption();
                    filterOption.name = entity.getValue();
                    filterOption.id = entity.getKey().intValue();
                    cancelReasons.add(filterOption);
                }
                if (openInvalidPage && company != null) {
                    InvalidCompanyActivity.start(requireContext(), cancelReasons, true, company.getCompanyId(), companyName, true);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(error);
                if (showLoading) {
                    baseActivity.dismissLoadingDialog();
                }
            }
        };
        baseActivity.sendRequestWithBaseUrl(Method.GET, "/mobile/face/pin/collect/getCancelEnumList", params, CancleCustomerParameters.class, apiCallback);
    }

    /**
     * Appends mapped rows and notifies the adapter on the RecyclerView's message queue. The check
     * of pageNum runs inside the posted block. startPosition is taken before appending, so only
     * new rows are reported. For example, with 20 items shown, a page of 20 gives
     * notifyItemRangeInserted(20, 20).
     */
    private void showCompanies(List<CompanyClueEnty.DataBean.ResultListBean> resultListBeans) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        int startPosition = items.size();
        for (CompanyClueEnty.DataBean.ResultListBean bean : resultListBeans) {
            items.add(toCompany(bean));
        }
        // ButterKnife clears bound views on unbind, so a response that arrives after onDestroyView
        // still adds items but sends no notification and does not advance pageNum.
        if (refreshLayout != null) {
            tvPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.post(() -> {
                if (pageNum == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(startPosition, items.size() - startPosition);
                }
                pageNum++;
            });
        }
    }

    /**
     * The status is expected to be 0, 1 or 2, matching getViewBinderClass; it is sent as the
     * request filter and stamped on each item.
     */
    public static CheckCompanyFragment newInstance(int clueStatus) {
        Bundle args = new Bundle();
        args.putInt("extra_clue_status", clueStatus);
        CheckCompanyFragment fragment = new CheckCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope gives this fragment the ViewModel holding the building id and name that
        // the host set in onCreate.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance())
                .get(CheckCompanyViewModel.class);
        adapter = new MultiTypeAdapter();

        CompanyToCheckItemViewBinder companyToCheckItemViewBinder =
                new CompanyToCheckItemViewBinder(new CompanyToCheckItemViewBinder.ActionListener() {
                    @Override
                    public void onInvalid(Company company) {
                        CheckCompanyFragment.this.onItemClick(company);
                    }

                    @Override
                    public void onCheck(Company company) {
                        CheckCompanyFragment.this.openDetail(company);
                    }
                });
        // One class maps to three binders, and the class linker picks one per item by its check
        // status.
        adapter.register(Company.class)
                .to(companyToCheckItemViewBinder, new CompanyCheckedItemViewBinder(),
                        new CompanyInvalidItemViewBinder())
                .withClassLinker((position, company) -> getViewBinderClass(company));
        adapter.setItems(items);
        // preload the cancel reasons without a loading dialog
        loadCancelReasons(null, false, false, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_check_company,
                container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();

        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // are bound.
        EventBus.getDefault().register(this);
    }

    /**
     * Status 1 selects the checked binder and 2 the invalid one; 0 or any other value falls back
     * to the to-check binder.
     */
    @NonNull
    private Class<? extends me.drakeet.multitype.ItemViewBinder<Company, ?>> getViewBinderClass(Company company) {
        if (company.getCheckStatus() == 1) {
            return CompanyCheckedItemViewBinder.class;
        } else if (company.getCheckStatus() == 2) {
            return CompanyInvalidItemViewBinder.class;
        } else {
            return CompanyToCheckItemViewBinder.class;
        }
    }

    /**
     * If the reasons are not loaded yet, they are fetched with a loading dialog and the invalid
     * page opens on success. Otherwise it opens at once.
     */
    private void onItemClick(Company company) {
        if (cancelReasons == null) {
            loadCancelReasons(company.getName(), true, true, company);
        } else {
            InvalidCompanyActivity.start(requireContext(), cancelReasons, true,
                    company.getCompanyId(), company.getName(), true);
        }
    }

    /**
     * Load-more stays off until a non-empty page arrives. The placeholder shows only if data
     * loaded earlier and the retained items are empty, which covers a recreated view with kept
     * items. The adapter is set in a post after the layout manager.
     */
    private void initRecyclerView() {

        DividerDecoration dividerDecoration = createDivider();
        if (dividerDecoration != null) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        final boolean empty = isDataLoaded() && items.size() == 0;
        tvPlaceholder.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.post(() -> recyclerView.setAdapter(adapter));
    }

    /**
     * Returns null when the divider drawable cannot be loaded, and then no decoration is added.
     */
    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration recyclerViewDecoration =
                new DividerDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        recyclerViewDecoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.shape_list_divider);
        if (drawable == null) {
            return null;
        }
        recyclerViewDecoration.setDrawable(drawable);
        return recyclerViewDecoration;
    }

    /**
     * pageNum is still unchanged when this runs, so 1 means a pull-to-refresh ended and anything
     * higher means a load-more ended.
     */
    private void finishRefresh() {
        if (pageNum == 1) {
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
     * A missing or non-positive building id shows the placeholder and ends the refresh without a
     * request. Pages hold 20 rows, filtered by this page's status and the trimmed search text.
     */
    private void loadCompanies() {
        Long buildingId = viewModel.getBuildingId();
        if (buildingId == null || buildingId <= 0) {
            tvPlaceholder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }
        CheckCompanyActivity checkBuildingActivity = (CheckCompanyActivity) requireActivity();
        // An empty keyword is used while the host is finishing.
        String keyword = checkBuildingActivity == null || checkBuildingActivity.isFinishing() ?
                "" : checkBuildingActivity.et_search.getText().toString().trim();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        int checkStatus = arguments.getInt("extra_clue_status");
        Map<String, String> params = ApiParams.buildBuildStatusParams(buildingId, checkStatus, pageNum, 20, keyword);
        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(Method.GET,
                "/mobile/face/pin/collect/getFacepinCollectPage", params, CompanyClueEnty.class,
                new ApiCallback<CompanyClueEnty>() {
                    @Override
                    public void onSuccess(CompanyClueEnty response) {
                        finishRefresh();
                        setDataLoaded(true);
                        // The first page clears old items before showing new rows or the empty
                        // state, and both paths post a full data-set change.
                        if (pageNum == 1) {
                            items.clear();
                        }
                        CompanyClueEnty.DataBean data = response.getData();
                        if (data == null || data.getResultList() == null ||
                                data.getResultList().size() == 0) {
                            showEmpty();
                            return;
                        }
                        showCompanies(response.getData().getResultList());
                    }

                    @Override
                    public void onFailure(String error) {
                        finishRefresh();
                        ToastUtil.showToast(error);
                    }
                });
    }

    /**
     * First step of a refresh. On success it updates the tab counts, reading a null count as 0,
     * and then chains loadCompanies. On failure it stops the indicator and loads no list.
     */
    private void loadCounts() {
        Long buildingId = viewModel.getBuildingId();
        if (buildingId == null || buildingId <= 0) {
            tvPlaceholder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }
        CheckCompanyActivity checkBuildingActivity = (CheckCompanyActivity) requireActivity();
        String keyword = checkBuildingActivity == null || checkBuildingActivity.isFinishing() ?
                "" : checkBuildingActivity.et_search.getText().toString().trim();
        Map<String, String> params = ApiParams.buildBuildCustomerParams(buildingId, keyword);
        ((BaseActivity) requireActivity()).sendRequestWithBaseUrl(Method.GET,
                "/mobile/face/pin/collect/getFacepinCollectCount", params, CompanyClueCountEntity.class,
                new ApiCallback<CompanyClueCountEntity>() {
                    @Override
                    public void onSuccess(CompanyClueCountEntity response) {
                        // Without a context the fragment is detached, so neither counts nor the
                        // list are loaded.
                        if (getContext() != null) {
                            if (response != null && response.getData() != null) {
                                int unvalidateCount = response.getData().getNoApproveNum() != null ?
                                        response.getData().getNoApproveNum().intValue() : 0;
                                int validateCount = response.getData().getApproveNum() != null ?
                                        response.getData().getApproveNum().intValue() : 0;
                                int invalidCount = response.getData().getCancelNum() != null ?
                                        response.getData().getCancelNum().intValue() : 0;
                                // A response without data skips the title update but still loads
                                // the list.
                                updateTabCounts(unvalidateCount, validateCount, invalidCount);
                            }
                            loadCompanies();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        finishRefresh();
                        ToastUtil.showToast(error);
                    }
                });
    }

    /**
     * pageNum was already advanced by the last shown page, so this fetches the following page.
     */
    private void onLoadMore() {
        loadCompanies();
    }

    /**
     * Disabling load-more and clearing the no-more-data flag stops a stale load-more during the
     * refresh. Load-more is re-enabled when the first non-empty page is shown.
     */
    private void onRefresh() {
        pageNum = 1;
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.resetNoMoreData();
        loadCounts();
    }

    /**
     * On page 1, items were already cleared, so the list is hidden and notified and the
     * placeholder is shown. On later pages, marking no more data blocks further load-more until
     * onRefresh resets it.
     */
    private void showEmpty() {
        if (pageNum == 1) {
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

    private void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * autoRefresh starts the refresh animation and calls the refresh listener, which runs
     * onRefresh and the chained requests.
     */
    @Override
    protected void onLazyLoad() {
        autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CheckBuildingEvent refreshes this page. It runs on the main thread because it touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckBuildingEvent event) {
        refreshLayout.autoRefresh();
    }

    /**
     * The null check lets the host call this before the view exists or after it is unbound.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
