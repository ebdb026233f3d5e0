/*
 * Shows a result page whose button asks the server for work-order access and then opens the full
 * work-order list in a web page. A click on the button calls queryWorkPower, which posts basic
 * parameters to the connectWorkQA endpoint behind a loading dialog. On a response with data,
 * openWorkListPage passes the returned session ids to AgentCommonWebActivity, along with a list
 * address chosen by the server-url status.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.QuerryWorkPower;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Map;

/**
 * 提交工单
 */

public class BulletWorkResultActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, so it is null until bind runs.
     */
    @BindView(R.id.bullet_lookdetail_btn)
    TextView bullet_lookdetail_btn;

    /**
     * The back arrow in the layout is wired to the same path as the hardware back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulletwork_result_activity);
        // Must follow setContentView so the bound views exist before the click listener is
        // attached below.
        ButterKnife.bind(this);
        if (null != getIntent()) {
            getIntent().getStringExtra("workId");
        }
        bullet_lookdetail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the request starts.
                VdsAgent.onClick(this, v);
                BulletWorkResultActivity.this.queryWorkPower();
            }
        });
    }

    /**
     * Both callbacks dismiss the loading dialog, so it closes on success and on failure. A
     * response that is null or has null data shows a toast instead of navigating.
     */
    private void queryWorkPower() {
        showLoadingDialog("正在加载数据", true);
        Map<String, String> params = ApiParams.buildBasicParamsC();

        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/connectWorkQA", params, QuerryWorkPower.class, new ApiCallback<QuerryWorkPower>() {
            @Override
            public void onSuccess(QuerryWorkPower result) {
                dismissLoadingDialog();
                if (result != null && result.data != null) {
                    openWorkListPage(result.data);
                } else {
                    Logger2.showToast("获取admin权限失败，请重试");
                }

            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                Logger2.showToast(msg);
            }
        });
    }

    /**
     * The ssid goes both into an extra and into the query string of the list address.
     */
    private void openWorkListPage(QuerryWorkPower.QuerryWorkPowerContent data) {
        PrefsCache.getStringDefault(context, "user_phone");
        Intent intent = new Intent(context, AgentCommonWebActivity.class);
        intent.putExtra("frompage", 0);
        intent.putExtra("PHPSESSID", data.PHPSESSID);
        intent.putExtra("ssid", data.ssid);

        String ticketServer = "";
        // Status 1 and 3 pick the same host and 2 picks another. Any other value leaves the url
        // extra as an empty string.
        int urlStatus = CommonUtils.getServerUrlStatus(context);
        if (urlStatus == 1) {
            ticketServer = "https://workflow.example/wapIndex#/workform/0/list?ssid=" + data.ssid;
        } else if (urlStatus == 2) {
            ticketServer = "http://beta-ticket.example/wapIndex#/workform/0/list?ssid=" + data.ssid;
        } else if (urlStatus == 3) {
            ticketServer = "https://workflow.example/wapIndex#/workform/0/list?ssid=" + data.ssid;
        }

        intent.putExtra("url", ticketServer);
        intent.putExtra("title", "所有工单");
        startActivity(intent);
    }
}
