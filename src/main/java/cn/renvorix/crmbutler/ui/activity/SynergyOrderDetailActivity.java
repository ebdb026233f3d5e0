/*
 * Shows one collaboration order, named by the "synergyId" extra of the intent that started this
 * screen, and lets the user reply to it or close it. The header is first filled from the intent's
 * extras. After that, each pull-to-refresh sends two server requests: one for the order detail and
 * one for its reply list. The detail response is stored in synergyOrder, and openReplyScreen reads
 * it. The synergyId field is the id that closeOrder posts. The menu and reply buttons are shown or
 * hidden from the status name and from whether the stored user id matches the order's creator id.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.synergy.GetSynergyOrderDetail;
import cn.renvorix.crmbutler.entity.synergy.QuerySynergyOrderReplyProfile;
import cn.renvorix.crmbutler.ui.adapter.SynergyOrderReplyAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.view.UnScrollListView;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class SynergyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.ibt_synergy_order_detail_menu)
    ImageButton ibtSynergyOrderDetailMenu;
    @BindView(R.id.tv_synergy_order_detail_customer)
    TextView tvSynergyOrderDetailCustomer;
    @BindView(R.id.tv_synergy_order_detail_exeStatus)
    TextView tvSynergyOrderDetailExeStatus;
    @BindView(R.id.lv_synergy_order_detail_commentList)
    UnScrollListView lvSynergyOrderDetailCommentList;
    @BindView(R.id.tvb_synergy_order_detail_commit)
    TextView tvbSynergyOrderDetailCommit;

    /**
     * Set in onCreate and again in onNewIntent. loadSynergyOrderDetail reads the id from getIntent()
     * again instead of using this field.
     */
    private Long synergyId;
    private SynergyOrderReplyAdapter replyAdapter;
    /**
     * Null until the first detail response with data arrives. Until then, openReplyScreen starts
     * the reply screen with no extras.
     */
    private GetSynergyOrderDetail.SynergyOrderDetail synergyOrder;


    @BindView(R.id.ibt_more)
    ImageButton ibtMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synergy_order_detail_activity);
        ButterKnife.bind(this);

        // Every pull on the frame calls loadSynergyOrderDetail, which sends both the detail and the
        // reply-list requests.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSynergyOrderDetail();
            }
        });
        Intent intent = getIntent();
        // -999 marks a missing extra, and any id of zero or below is rejected. The early return
        // skips creating the adapter and the first automatic refresh, so the screen stays empty.
        synergyId = intent.getLongExtra("synergyId", -999L);
        if (synergyId <= 0) {
            ptrFrameLayout.refreshComplete();
            Logger2.toast(this, "传递数据失败,请退出重试!");
            return;
        }
        String customerName = intent.getStringExtra("customerName");
        tvSynergyOrderDetailCustomer.setText(customerName == null ? "" : customerName);
        String statusName = intent.getStringExtra("statusName");
        tvSynergyOrderDetailExeStatus.setText(statusName == null ? "" : statusName);

        // A missing creator extra gives -999, so the stored user id will not match it and the menu
        // is hidden.
        applyStatusVisibility(statusName, intent.getLongExtra("creatorId", -999L));

        replyAdapter = new SynergyOrderReplyAdapter(this);
        lvSynergyOrderDetailCommentList.setAdapter(replyAdapter);

        // autoRefresh shows the refresh header and runs onRefreshBegin, so the first load takes
        // the same path as a manual pull. It is posted to run 150 ms later instead of being called
        // directly here.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * 根据协助单状态隐藏处理按钮
     */
    private void applyStatusVisibility(String statusName, Long creatorId) {
        //如果该协助单状态为已关闭，则不能进行回复操作，且所有人都不能关闭该协助单
        if (CustomerEnums.ExecuteStatus.CLOSED.getName().equals(statusName)) {
            // Closed orders lose both the menu and the reply button. This method only ever hides
            // views, so showing them again is left to its callers: the detail callback for the
            // menu and onNewIntent for the reply button.
            ibtMore.setVisibility(View.GONE);
            tvbSynergyOrderDetailCommit.setVisibility(View.GONE);
        } else {
            //如果已打开，则任何人能回复，只有创建人能关闭
            if (PrefsCache.getLongDefault(context, "user_id") != creatorId) {
                ibtMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取协助单详情
     */
    private void loadSynergyOrderDetail() {
        // This local shadows the field, so the request ids always come from the current intent.
        Long synergyId = getIntent().getLongExtra("synergyId", -999L);
        if (synergyId <= 0) {
            ptrFrameLayout.refreshComplete();
            Logger2.toast(this, "获取数据失败!");
            return;
        }
        try {
            // Both requests are sent one after the other without waiting, so their responses may
            // arrive in either order. This one's onFailure does nothing and leaves ending the
            // refresh to the reply-list callbacks.
            postRequest("/mobile/synergy/getSynergyOrderDetail",
                    ApiParams.buildSynergyRequiredParams(synergyId),
                    GetSynergyOrderDetail.class,
                    new ApiCallback<GetSynergyOrderDetail>() {
                        @Override
                        public void onSuccess(GetSynergyOrderDetail response) {
                            if (response == null || response.data == null) {
                                ToastUtil.showToast("数据获取失败请重试");
                                return;
                            }
                            synergyOrder = response.data;
                            tvSynergyOrderDetailCustomer.setTextKeepState(response.data.customerName);
                            tvSynergyOrderDetailExeStatus.setText(response.data.statusName);
                            // The menu is made visible for the creator first, and the call below
                            // may hide it again. Example: a closed order created by the current
                            // user is shown at this line, then hidden by the CLOSED branch.
                            if (response.data.creatorId == PrefsCache.getLongDefault(context, "user_id")) {
                                ibtMore.setVisibility(View.VISIBLE);
                            }
                            applyStatusVisibility(response.data.statusName, response.data.creatorId);

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            // A missing parameter is only printed. The reply-list request below is still
            // attempted.
            e.printStackTrace();
        }


        try {
            sendRequestWithBaseUrl(Method.POST,
                    "/mobile/synergy/querySynergyOrderReplyProfile",
                    ApiParams.buildReplyProfileParams(synergyId),
                    QuerySynergyOrderReplyProfile.class,
                    new ApiCallback<QuerySynergyOrderReplyProfile>() {
                        @Override
                        public void onSuccess(QuerySynergyOrderReplyProfile response) {
                            // Only this request's callbacks call refreshComplete(), and they call it on
                            // success and on failure.
                            ptrFrameLayout.refreshComplete();
                            // An empty reply list clears the rows, which may be another order's
                            // after a new intent.
                            if (response.data != null) {
                                replyAdapter.setData(response.data.synergyHandleList);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ptrFrameLayout.refreshComplete();
                            Logger2.showToast("数据加载失败!");
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ibt_back,
            R.id.tvb_synergy_order_detail_commit,
            R.id.ibt_more
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finish();
                break;

            case R.id.tvb_synergy_order_detail_commit:
                openReplyScreen();
                break;
            case R.id.ibt_more:
                // The dialog has a single item, and choosing it, at index 0, runs closeOrder
                // without any further confirmation.
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"关闭"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeOrder();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 回复协助单
     */
    private void openReplyScreen() {
        // Extras are added only once the detail has loaded. A null id or creator id is sent as
        // -999, and a null creator name as an empty string.
        Intent intent2 = new Intent(SynergyOrderDetailActivity.this, SynergyOrderReplyCreateActivity.class);
        if (synergyOrder != null) {
            // A Class object is Serializable, so it can travel as an extra.
            intent2.putExtra("requestClass", SynergyOrderDetailActivity.class);
            intent2.putExtra("synergyId", synergyOrder.id != null ? synergyOrder.id : -999L);
            // The userId and userName extras carry the order creator's id and name, not the
            // current user's.
            intent2.putExtra("userId", synergyOrder.creatorId != null ? synergyOrder.creatorId : -999L);
            intent2.putExtra("userName", synergyOrder.creatorName == null ? "" : synergyOrder.creatorName);
        }
        startActivity(intent2);
    }

    /**
     * 关闭协助单操作
     */
    private void closeOrder() {
        // Every path below dismisses this dialog again: success, failure and a missing parameter.
        showLoadingDialog(null, false);
        try {
            postRequest("/mobile/synergy/closeSynergyOrder",
                    ApiParams.buildSynergyIdParams(synergyId),
                    CommonResponse.class,
                    new ApiCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            dismissLoadingDialog();
                            // On success this makes the same autoRefresh() call used at start-up.
                            ptrFrameLayout.autoRefresh();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // On failure nothing is reloaded, so the shown status stays as it was.
                            dismissLoadingDialog();
                        }
                    }
            );
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent may name another order: keep it for the refresh and the close, and show the
        // reply button again until that order's status hides it. Same delayed call as in onCreate.
        setIntent(intent);
        synergyId = intent.getLongExtra("synergyId", -999L);
        // Only the reply button is reset here. The menu keeps its current visibility until the
        // detail callback and applyStatusVisibility run for the new order.
        tvbSynergyOrderDetailCommit.setVisibility(View.VISIBLE);
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }
}
