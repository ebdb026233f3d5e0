/*
 * Shows the first tab's message list, which loads pages of 20 through the host activity and
 * supports pull-to-refresh and load-more. The items and adapter are created in onCreate and
 * outlive view recreation, while the views are bound in onCreateView and unbound in onDestroyView.
 * The page field is state shared by every path. refresh sets it to 0, each non-empty page
 * increments it after the adapter is notified, and every callback checks it to decide whether to
 * finish a refresh or a load-more. Tapping a row opens a screen chosen by business type and then
 * marks the message read.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Intent;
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
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.message.NewMessageListEnty;
import cn.renvorix.crmbutler.ui.activity.CollectionCostomerListActivity;
import cn.renvorix.crmbutler.ui.activity.CreditApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.OrderDetailActivity;
import cn.renvorix.crmbutler.ui.adapter.listener.NewMessageListener;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.view.DividerDecoration;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;
import java.util.Map;

public class MessageTipFragment extends BaseLazyFragment {
    /**
     * Created once in onCreate. initRecyclerView attaches the same adapter and items each time the
     * view is rebuilt, so loaded rows survive view recreation.
     */
    private MultiTypeAdapter adapter;

    /**
     * Set in onActivityCreated by casting the host, so the host must be a MessagePushActivity.
     * Loading and click handling use it, so they depend on that step having run.
     */
    private MessagePushActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    private Items items;
    /**
     * The index of the next page to request. Only refresh resets it to 0, and appendMessages
     * increments it after a non-empty page is shown.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tip, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MessagePushActivity) requireActivity();
    }

    @Override
    public void onDestroyView() {
        // unbinder is only assigned in onCreateView, which comes before this call.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so items and adapter are ready when initRecyclerView
        // reads them.
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initAdapter() {
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        // Registers the row binder for NewMessageStat items. The listener receives taps on a whole
        // row and on a highlighted customer.
        adapter.register(NewMessageListEnty.NewMessageStat.class, new NewMessageViewBinder(new NewMessageListener() {
            @Override
            public void onMessageStat(int position, NewMessageListEnty.NewMessageStat stat) {
                // A null type skips all routing. Type 1 opens customer detail only when the id is
                // non-null, type 2 opens order detail with orderId, and type 3 opens credit apply
                // detail with applyId. Type 7 opens the collection list, filtered by the first
                // customer's name when one exists. Any other type opens nothing.
                if (stat.getBusinessCrmType() != null) {
                    if (stat.getBusinessCrmType() == 1) {//客户
                        if (stat.getBusinessCrmId() != null) {
                            activity.openCustomerDetail(stat.getBusinessCrmId(), activity);
                        }
                    } else if (stat.getBusinessCrmType() == 2) {//订单
                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("orderId", stat.getBusinessCrmId());
                        activity.startActivity(intent);
                    } else if (stat.getBusinessCrmType() == 3) {//立即授信
                        Intent intent = new Intent(activity, CreditApplyDetailActivity.class);
                        intent.putExtra("applyId", stat.getBusinessCrmId());
                        activity.startActivity(intent);
                    } else if (stat.getBusinessCrmType() == 7) {//回款提醒
                        if (stat.getCustomerInfo() != null && stat.getCustomerInfo().size() > 0) {
                            Intent intent = new Intent(activity, CollectionCostomerListActivity.class);
                            intent.putExtra("customerName", stat.getCustomerInfo().get(0).getCustomerName());
                            startActivity(intent);
                        } else {
                            ActivityUtils.startActivity(activity, CollectionCostomerListActivity.class);
                        }
                    }
                }
                // This runs after every branch, including types that open nothing.
                markAsRead(position);
            }

            @Override
            public void onCustomerInfo(NewMessageListEnty.MessageCustomerInfo customerInfo) {
                activity.openCustomerDetail(customerInfo.getId(), activity);
            }
        }));
    }

    private void markAsRead(int position) {
        Map<String, String> params;
        NewMessageListEnty.NewMessageStat clicked;
        try {
            // Any exception, such as an out-of-range position or a null read flag when unboxing,
            // is caught and ends the method without a request. Messages already flagged 1 send no
            // request either.
            NewMessageListEnty.NewMessageStat stat = (NewMessageListEnty.NewMessageStat) items.get(position);
            if (stat.getMsgReadFlag() == 1) {
                return;
            }
            params = ApiParams.buildIdRequiredParamsU(stat.getId());
            // The item is copied into a local that the callback can capture, because params and
            // clicked are assigned only inside the try.
            clicked = stat;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/msgConter/markMessageReaded", params, CommonResponse.class, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only a non-null result flags the item as read. The full rebind then hides its
                // unread dot. A failure leaves the item unchanged and shows nothing.
                if (result != null) {
                    // The item captured at click time is updated when the response arrives.
                    NewMessageListEnty.NewMessageStat stat = clicked;
                    if (stat != null) stat.setMsgReadFlag(1);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void initRecyclerView() {
        DividerDecoration divider = createDivider();
        if (divider != null) {
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The lambdas ignore the layout argument they receive.
        refreshLayout.setOnRefreshListener(j -> refresh());
        refreshLayout.setOnLoadMoreListener(j -> loadMore());

        // When the view is rebuilt, the placeholder reappears only if a load has already finished
        // with no items. Before the first load the list is shown empty.
        boolean showPlaceholder = isDataLoaded() && items.size() == 0;

        tvPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showPlaceholder ? View.GONE : View.VISIBLE);
        // Posting defers setAdapter until after the current layout pass.
        recyclerView.post(() -> recyclerView.setAdapter(adapter));
    }

    @Nullable
    private DividerDecoration createDivider() {
        DividerDecoration itemDecoration = new DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawFirstDivider(true);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_list_divider);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
            return itemDecoration;
        }
        return null;
    }

    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener set in initRecyclerView, so the first load goes
        // through refresh() with page reset to 0.
        refreshLayout.autoRefresh();
    }

    private void loadMore() {
        // Requests the current page value, which appendMessages has already moved past the last
        // page shown.
        loadMessages();
    }

    private void refresh() {
        page = 0;
        if (refreshLayout != null) {
            // Load-more stays disabled and the no-more-data state is cleared during a refresh.
            // appendMessages enables load-more again once a page arrives.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.resetNoMoreData();
        }
        loadMessages();
    }

    private void loadMessages() {
        // The page index and a page size of 20 go to ApiParams, and the parsed NewMessageListEnty
        // is delivered to the callback.
        Map<String, String> params = ApiParams.buildStartIndexParams(page, 20);
        activity.sendRequestWithBaseUrl(Method.GET, "/mobile/msgConter/list", params, NewMessageListEnty.class, new ApiCallback<NewMessageListEnty>() {
            @Override
            public void onSuccess(NewMessageListEnty result) {
                finishRefresh();
                setDataLoaded(true);
                // Clearing comes before the data check, so a refresh that returns null data leaves
                // the list empty and shows the placeholder.
                if (page == 0) items.clear();
                if (result.getData() == null) {
                    showEmptyState();
                    return;
                }

                // The first tab's label takes totalCount, or 0 when it is absent.
                if (result.getData().getTotalCount() != null) {
                    activity.updateTabTitle(0, result.getData().getTotalCount());
                } else {
                    activity.updateTabTitle(0, 0);
                }

                // An empty list on page 0 shows the placeholder. On a later page it ends load-more
                // in the no-more-data state.
                if (result.getData().getMessageCenterList() == null || result.getData().getMessageCenterList().size() == 0) {
                    showEmptyState();
                } else {
                    appendMessages(result.getData().getMessageCenterList());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showToast(errorMsg);
                // A failure leaves page and items unchanged, so the next pull retries the same
                // page.
                if (page == 0) {
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                } else {
                    if (refreshLayout != null) refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Ends whichever gesture started the load: refresh when page is 0, load-more otherwise.
     */
    private void finishRefresh() {
        if (page == 0) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        }
    }

    private void showEmptyState() {
        if (page == 0) {
            // ButterKnife clears bound fields on unbind, so this check skips view updates once the
            // view is gone.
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

    private void appendMessages(List<NewMessageListEnty.NewMessageStat> stats) {
        if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
        // The old size is taken before adding, so the inserted range starts at the first new row.
        // For example, 20 existing rows plus 20 new ones calls notifyItemRangeInserted(20, 20).
        int oldSize = items.size();
        items.addAll(stats);

        if (refreshLayout != null) {
            tvPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // page is read and incremented inside the posted runnable. A first page is therefore
            // still page 0 when it chooses a full notify.
            recyclerView.post(() -> {
                if (page == 0) {
                    // A first page replaces the cleared list, so every row is rebound.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(oldSize, stats.size());
                }
                page++;
            });
        }
    }
}
