/*
 * Shows a paged list of linked shopping customers and lets the user open a customer's details,
 * apply for credit for them, or unbind them. initViews sets the adapter, the list endpoint and the
 * response type in the inherited list fields. buildRequestParams builds each query from the search
 * text and paging. bindData then fills or extends the adapter from the parsed response. Unbinding
 * and the two EventBus record events all end in refreshList, so the shown list is reloaded after
 * each change.
 */
package cn.renvorix.crmbutler.ui.activity.easyshopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.ScopeRecord;
import cn.renvorix.crmbutler.entity.event.SimpleRecord;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.ShoppingListEnty;
import cn.renvorix.crmbutler.ui.activity.BaseListActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.ApplyCreditActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.AssociatedActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.CustomerDetailActivity;
import cn.renvorix.crmbutler.ui.adapter.ShoppingRelationListAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingRelationRecordActivity extends BaseListActivity implements ShoppingRelationListAdapter.OnRelationItemListener {

    /**
     * Entry point for other screens; it needs no extras because the list query depends only on
     * search text and paging.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingRelationRecordActivity.class);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void bindData(Object obj) {
        // A null response changes nothing, so the list keeps whatever it already shows.
        if (obj == null) return;

        if (obj instanceof ShoppingListEnty) {
            ShoppingListEnty shoppingListEnty = (ShoppingListEnty) obj;
            // Data counts as present only when the data object and its customer list are both
            // non-null and the list has at least one entry.
            boolean haveData = shoppingListEnty.getData() != null && shoppingListEnty.getData().getCustomerInfoList() != null && shoppingListEnty.getData().getCustomerInfoList().size() > 0;
            // Page 0 replaces the adapter contents, and any later page appends to them; for
            // example, with pageIndex 2 the new customers are added after those already loaded.
            boolean refresh = pageIndex == 0;
            if (haveData) {
                // A missing total is stored as 0 rather than left as null.
                this.totalCount = shoppingListEnty.getData().getTotalCount() != null ? shoppingListEnty.getData().getTotalCount() : 0;
                if (refresh) {
                    adapter.setData(shoppingListEnty.getData().getCustomerInfoList());
                } else {
                    adapter.addAll(shoppingListEnty.getData().getCustomerInfoList());
                }
            } else {
                // An empty later page passes silently; the empty-result toast appears only when
                // the first page has no customers.
                if (refresh) {
                    Logger2.toast(context, "查询记录为空!");
                }
            }
        }
    }

    @Override
    public void onNameClick(ShoppingListEnty.DataBean.CustomerInfoListBean item) {
        //跳转客户详情
        CustomerDetailActivity.start(this, item.getCustomerName(), item.getPhone(), item.getUserName(), item.getBindId(), item.getAmount());
    }


    @Override
    public void applyConsumption(ShoppingListEnty.DataBean.CustomerInfoListBean item) {
        //申请贷款
        ApplyCreditActivity.start(context, item.getPhone(), item.getUserName(), item.getAmount(), item.getBindId());
    }

    @Override
    public void onStatusClick(ShoppingListEnty.DataBean.CustomerInfoListBean item) {
        // Tapping the status opens a confirmation dialog first, so no unbind request is sent until
        // the user presses OK.
        showUnbindDialog(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the two onEvent
        // handlers only receive events while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both record events are delivered on the main thread, and each one reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimpleRecord record) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScopeRecord record) {
        refreshList();
    }


    private void showUnbindDialog(ShoppingListEnty.DataBean.CustomerInfoListBean item) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.unbundling_layout,null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The dialog content is two thirds of the screen width, using integer math; a
        // 1080-pixel-wide display gives 2*1080/3 = 720.
        layoutParams.width  =2*width/3;//定义宽度
        view.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        // Tapping outside the dialog closes it without sending a request, the same as Cancel.
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The confirmation closes before the blocking loading dialog appears, so only one
                // dialog is on screen.
                dialog.dismiss();
                showLoadingDialog("正在加载数据", true);
                // The POST unbind request is keyed by the item's bind id. On success the list is
                // refreshed to show the change. On failure the server message is shown and the
                // list stays as it was; the loading dialog is dismissed in both cases.
                sendRequestWithBaseUrl(Method.POST, "/mobile/equgou/customer/unbind", ApiParams.buildBindParams(item.getBindId()), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse response) {
                        dismissLoadingDialog();
                        refreshList();
                    }

                    @Override
                    public void onFailure(String message) {
                        Logger2.showToast(message);
                        dismissLoadingDialog();
                    }
                });
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.shopping_relation_list_activity);
        ButterKnife.bind(this);
        // Passing this activity as the listener sends the adapter's name, apply and status taps to
        // the three callbacks above.
        adapter = new ShoppingRelationListAdapter(context, this);
        url = "/mobile/equgou/customer/list";
        responseClass = ShoppingListEnty.class;
    }

    @Override
    protected void timeSearch() {
        // The time search opens a separate screen instead of filtering this list in place.
        AssociatedActivity.start(this);
    }

    @Override
    protected Map<String, String> buildRequestParams() {
        // Each request carries the current search text, page index and page size, so a new search
        // or a refresh only needs those fields updated.
        return ApiParams.buildCustomerStartParams(searchText, pageIndex, pageSize);
    }
}
