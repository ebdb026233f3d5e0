/*
 * Shows one on-site invitation record passed in through the launching Intent, and lets the user
 * re-apply, open its web detail, open the customer, or ask to switch the invitation to online.
 * onCreate picks a path by signStatus. For null, -2, -3, 0 or 1 it binds only the Intent's fields.
 * Any other code starts a pull-to-refresh that fetches service data, after which bindDetail fills
 * both the Intent fields and the engineer, time, address and failure fields. Both paths call
 * updateStatus, which maps the status code to a label and sets which buttons and failure rows are
 * visible.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.YieldRecord;
import cn.renvorix.crmbutler.entity.trace.NewSpotSignDetail;
import cn.renvorix.crmbutler.entity.trace.SpotSignDetail;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 现场邀约详情
 */
public class SpotSignApplyDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.spotsign_detail_customerName)
    TextView spotsign_detail_customerName;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.spotsign_detail_person_value)
    TextView spotsign_detail_person_value;

    @BindView(R.id.spotsign_detail_status_value)
    TextView spotsign_detail_status_value;

    @BindView(R.id.spotsign_detail_content)
    TextView spotsign_detail_content;

    @BindView(R.id.spotsign_detail_createtime_value)
    TextView spotsign_detail_createtime_value;

    @BindView(R.id.spotsign_detail_newname_value)
    TextView spotsign_detail_newname_value;

    @BindView(R.id.spotsign_detail_rename_value)
    TextView spotsign_detail_rename_value;

    /**
     * Made visible only by updateStatus for signStatus -1; every other branch hides it.
     */
    @BindView(R.id.spotsign_detail_apply_btn)
    TextView spotsign_detail_apply_btn;

    @BindView(R.id.spotsign_detail_submit_btn)
    TextView spotsign_detail_submit_btn;

    @BindView(R.id.spotsign_detail_fail_value)
    TextView spotsign_detail_fail_value;

    @BindView(R.id.spotsign_detail_fail_time_value)
    TextView spotsign_detail_fail_time_value;

    @BindView(R.id.spotsign_detail_godoor_value)
    TextView spotsign_detail_godoor_value;

    @BindView(R.id.spotsign_detail_godoor_time_value)
    TextView spotsign_detail_godoor_time_value;

    @BindView(R.id.spotsign_detail_address)
    TextView spotsign_detail_address;

    /**
     * This row and fail_layout are only ever made visible, for signStatus -1, and this class never
     * hides them, so in every other case their visibility comes from the layout.
     */
    @BindView(R.id.fail_time_layout)
    LinearLayout fail_time_layout;

    @BindView(R.id.fail_layout)
    LinearLayout fail_layout;

    /**
     * Gets its click listener only inside updateStatus, and only in the branch that makes it
     * visible.
     */
    @BindView(R.id.tv_checkonline)
    TextView tv_checkonline;

    /**
     * Set once in onCreate from the Intent and never replaced; the request, binding and click code
     * all read their ids, labels and status codes from it.
     */
    private SpotSignDetail.GetSpotSignDetail spotSignDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotsign_apply_detail_activity);
        ButterKnife.bind(this);
        spotsign_detail_submit_btn.setOnClickListener(this);
        spotsign_detail_apply_btn.setOnClickListener(this);
        // The caller must supply this extra, because the next line dereferences the result without
        // a null check.
        spotSignDetail = (SpotSignDetail.GetSpotSignDetail) this.getIntent().getSerializableExtra("GetSpotSignDetail");
        // Decides whether to fetch server data: for example, signStatus 3 or -1 takes this refresh
        // path, while 0, -2 or null takes the local-only branch below.
        if (spotSignDetail.signStatus != null && spotSignDetail.signStatus != -2 && spotSignDetail.signStatus != -3 && spotSignDetail.signStatus != 0 && spotSignDetail.signStatus != 1) {
            // Every pull gesture, and the autoRefresh below, reloads the record through
            // loadSpotSignDetail.
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    loadSpotSignDetail();
                }
            });
            // Deferred by 150 ms rather than run inside onCreate. The handler set above is the
            // only place that calls loadSpotSignDetail.
            ptrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrameLayout.autoRefresh();
                }
            }, 150);
        } else {
            // Local-only path: no request is made, so the engineer, visit time, address and
            // failure fields keep their layout values.
            spotsign_detail_apply_btn.setVisibility(View.GONE);
            spotsign_detail_customerName.setText(spotSignDetail.customerName);
            spotsign_detail_customerName.setOnClickListener(this);
            spotsign_detail_person_value.setText(spotSignDetail.signUser);
            updateStatus();
            if (spotSignDetail.signContent != null) {
                // Html.fromHtml strips the markup, but concatenating the result with a String
                // keeps only its plain text, so any styling is lost.
                spotsign_detail_content.setText("邀约内容:" + Html.fromHtml(spotSignDetail.signContent));
            }
            spotsign_detail_createtime_value.setText(spotSignDetail.createdTime);
        }
    }

    /**
     * 申请将邀约方式切换为线上
     */
    private void switchSignWayToOnline() {
        // The originator is the cached user name, sent along with the record's eorderId and
        // ticketId.
        String originator = PrefsCache.getStringDefault(context, "userName");
        showLoadingDialog("正在申请", true);
        sendRequestWithBaseUrl(Method.POST, "/mobile/indeed/switchSignWayToOnline", ApiParams.buildEorderTicketParams(spotSignDetail.eorderId, originator, spotSignDetail.ticketId), ObjectDataResponse.class, new ApiCallback<ObjectDataResponse>() {
            @Override
            public void onSuccess(ObjectDataResponse response) {
                dismissLoadingDialog();
                ToastUtil.showToast("切换成功");
                // Notifies any EventBus subscribers of the switch before this screen closes.
                EventBus.getDefault().post(new YieldRecord());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                // On failure the screen stays open and shows the server's message.
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 加载邀约详情
     */
    private void loadSpotSignDetail() {
        // Fetches the service details for the record's ticketId and serviceId. The callbacks stop
        // the refresh indicator in both outcomes, so the pull gesture never stays stuck.
        sendRequestWithBaseUrl(Method.GET, "/mobile/credit/getCustomerIndeedDetail", ApiParams.buildTicketServiceParams(spotSignDetail.ticketId, spotSignDetail.serviceId), NewSpotSignDetail.class, new ApiCallback<NewSpotSignDetail>() {
            @Override
            public void onSuccess(NewSpotSignDetail response) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                if (response.getData() == null) {
                    // A null payload is routed to onFailure, which ignores its msg argument and
                    // always shows the fixed load-failure text.
                    onFailure("获取数据为空");
                } else {
                    // Any exception in bindDetail shows the parse-failure text instead: a null in
                    // the nested getter chain, a malformed call_log, or an empty call_log array.
                    // Views set before the throw keep their new values.
                    try {
                        bindDetail(response);
                    } catch (Exception mE) {
                        Logger2.toast(context, "数据解析失败!");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                Logger2.toast(context, "数据加载失败!");
            }
        });
    }

    //把数据绑定在控件上
    private void bindDetail(NewSpotSignDetail response) {
        // These first lines repeat the local binding from onCreate and use the Intent object, not
        // the response.
        spotsign_detail_customerName.setText(spotSignDetail.customerName);
        spotsign_detail_customerName.setOnClickListener(this);
        spotsign_detail_person_value.setText(spotSignDetail.signUser);
        updateStatus();
        if (spotSignDetail.signContent != null) {
            spotsign_detail_content.setText("邀约内容:" + Html.fromHtml(spotSignDetail.signContent));
        }
        spotsign_detail_createtime_value.setText(spotSignDetail.createdTime);
        // Shown only when both bounds are non-null, joined by a dash. For example, "9:00" and
        // "11:00" become "9:00-11:00".
        if (response.getData().getData().getTicket().getService().getPreset_time() != null && response.getData().getData().getTicket().getService().getLatest_time() != null) {
            spotsign_detail_godoor_time_value.setText(response.getData().getData().getTicket().getService().getPreset_time() + "-" + response.getData().getData().getTicket().getService().getLatest_time());
        }
        spotsign_detail_godoor_value.setText(response.getData().getData().getTicket().getService().getEngineers_name());
        // Only failed records (-1) read call_log. It must be a JSON array string, and only its
        // first entry's "reason" and "time" are shown.
        if (spotSignDetail.signStatus != null && spotSignDetail.signStatus == (short) -1) {
            JsonArray callArray = new JsonParser().parse(response.getData().getData().getTicket().getService().getCall_log()).getAsJsonArray();
            spotsign_detail_fail_value.setText(callArray.get(0).getAsJsonObject().get("reason").getAsString());
            spotsign_detail_fail_time_value.setText(callArray.get(0).getAsJsonObject().get("time").getAsString());
        }
        // Set last, so an exception on any earlier line leaves the address unset.
        spotsign_detail_address.setText(response.getData().getData().getTicket().getService().getAddress());
    }

    @Override
    @OnClick({R.id.ibt_back})
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spotsign_detail_apply_btn:
                // Hands the record to SpotSignApplyActivity under the key "getSpotSignDetail". It
                // then finishes this screen, so going back from the apply screen skips this
                // detail.
                Intent iApplyBtn = new Intent(this, SpotSignApplyActivity.class);
                iApplyBtn.putExtra("getSpotSignDetail", spotSignDetail);
                startActivity(iApplyBtn);
                finish();
                break;
            case R.id.spotsign_detail_submit_btn:
                // Opens the record's indeedDetailUrl in the web screen. This detail stays on the
                // back stack.
                Intent iSubmit = new Intent(this, CommonWebActivity.class);
                iSubmit.putExtra("url", spotSignDetail.indeedDetailUrl);
                ActivityUtils.startActivity(context, iSubmit);
                break;
            case R.id.spotsign_detail_customerName:
                // Reachable only after a binding step has attached the listener to the customer
                // name.
                openCustomerDetail(spotSignDetail.customerId, context);
                break;
            case R.id.tv_checkonline:
                // Reachable only when updateStatus has shown tv_checkonline and attached this
                // listener.
                switchSignWayToOnline();
                break;
            default:
                break;
        }
    }

    /**
     * 更新状态
     */
    private void updateStatus() {
        // The online-switch button is shown only when customerSign is 1 and effectiveSignWay is 0
        // or 2, and hidden when customerSign is 1 with any other way. A null or other customerSign
        // leaves its visibility unchanged.
        if (spotSignDetail != null) {
            if (spotSignDetail.customerSign != null) {
                if (spotSignDetail.customerSign == 1) {
                    if (spotSignDetail != null && spotSignDetail.effectiveSignWay != null
                            && (spotSignDetail.effectiveSignWay == 0 || spotSignDetail.effectiveSignWay == 2)) {
                        this.tv_checkonline.setVisibility(View.VISIBLE);
                        this.tv_checkonline.setOnClickListener(this);
                    } else {
                        this.tv_checkonline.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Maps the status code to a label. For example, 4 gives "工程师已出发，即将到场" and hides the apply
        // button.
        String status = null;
        if (spotSignDetail.signStatus != null) {
            if (spotSignDetail.signStatus == (short) -1) {
                status = "邀约失败";
                // -1 is the only code that shows the apply button and the failure rows.
                spotsign_detail_apply_btn.setVisibility(View.VISIBLE);
                fail_layout.setVisibility(View.VISIBLE);
                fail_time_layout.setVisibility(View.VISIBLE);
            } else if (spotSignDetail.signStatus == (short) -2) {
                status = "待重新邀约";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) -3) {
                status = "已重新邀约";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 0) {
                status = "待邀约";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 1) {
                status = "联系客户";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 2) {
                status = "工程师派单";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 3) {
                status = "已分派工程师，等待出发";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 4) {
                status = "工程师已出发，即将到场";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 5) {
                status = "工程师已到场，等待开始任务";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 6) {
                status = "工程师处理中";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 7) {
                status = "工程师已离场";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 8) {
                status = "关单";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
                // Statuses 8 and 9 override the earlier check. For example, customerSign 1,
                // effectiveSignWay 0 and status 9 still end with the button hidden.
                tv_checkonline.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 9) {
                status = "已完成";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
                tv_checkonline.setVisibility(View.GONE);
            } else if (spotSignDetail.signStatus == (short) 99) {
                status = "邀约成功";
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else {
                if (spotSignDetail.signStatus == null) {
                    spotsign_detail_apply_btn.setVisibility(View.GONE);
                }
            }
            // An unlisted code such as 10 leaves status null, so the apply button is hidden and
            // the status text keeps its previous value.
            if (status == null) {
                spotsign_detail_apply_btn.setVisibility(View.GONE);
            } else {
                spotsign_detail_status_value.setText(status);
            }
        } else {
            // A null signStatus is shown as "待邀约" with the apply button hidden.
            spotsign_detail_apply_btn.setVisibility(View.GONE);
            spotsign_detail_status_value.setText("待邀约");
        }

    }
}
