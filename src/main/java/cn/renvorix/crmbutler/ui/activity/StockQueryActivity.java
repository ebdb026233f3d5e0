/*
 * Shows the mall site in an embedded AgentWeb view and looks up stock for the product page the
 * user has open. Tapping the query button reads the web view's current URL and posts it to
 * queryStock. A non-null detail from that call is chained into queryStockList using the detail's
 * skuCode and skuId. When that returns a non-empty list, StockResultActivity opens with the
 * detail, the list and the URL as extras. The loading dialog is shown once per query and dismissed
 * on each ending path. agentWeb is created in onCreate and read by the lifecycle and key handlers.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.credit.StockQueryDetail;
import cn.renvorix.crmbutler.entity.credit.StockQueryList;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.Logger2;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

import java.util.List;

public class StockQueryActivity extends BaseActivity {
    @BindView(R.id.query_tx)
    TextView query_tx;
    /**
     * Set in toSubmit after the "stage-" removal, and read again in the second request's callback,
     * where it becomes the goodsUrl extra.
     */
    private String currentUrl;
    private AgentWeb agentWeb;
    @BindView(R.id.present_layout)
    LinearLayout present_layout;

    /**
     * This starting value is always overwritten in loadMallPage before any page loads.
     */
    private String homeUrl = "https://m.shop.example/wap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_query_activity);
        // Must run before loadMallPage, which uses present_layout as the web view's parent.
        ButterKnife.bind(this);
        loadMallPage();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.query_tx)
    public void toSubmit() {
        // Null when the web view has not loaded any URL yet; in that case no request is sent.
        currentUrl = agentWeb.getWebCreator().getWebView().getUrl();
        if (currentUrl == null) {
            Logger2.toast(context, "不是商品页面");
            return;
        }
        showLoadingDialog("正在查询", false);
        if (currentUrl.contains("stage-")) {
            currentUrl = currentUrl.replace("stage-", "");
        }

        postRequest("/mobile/credit/stockquery/queryStock", ApiParams.buildQueryContentParams(1, currentUrl),
                StockQueryDetail.class, new ApiCallback<StockQueryDetail>() {
                    @Override
                    public void onSuccess(StockQueryDetail response) {
                        // On this path the dialog stays open; queryStockList dismisses it on each
                        // of its outcomes.
                        if (response != null && response.data != null) {
                            queryStockList(response.data);
                        } else {
                            dismissLoadingDialog();
                            Logger2.toast(context, "记录为空");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        // The server's failure message is not shown here; any failure gives the
                        // same toast.
                        Logger2.toast(context, "不是商品页面");
                    }
                });

    }

    /**
     * 查询商品的库存列表
     *
     * @param data
     */
    private void queryStockList(StockQueryDetail.ReturnStockQueryDetail data) {

        postRequest("/mobile/credit/stockquery/queryStockList",
                ApiParams.buildSkuQueryParams(1, data.skuCode, data.skuId),
                StockQueryList.class, new ApiCallback<StockQueryList>() {
                    @Override
                    public void onSuccess(StockQueryList response) {
                        // A null response, a null list or an empty list all fall through to the
                        // "empty" toast below.
                        if (response != null) {
                            List<StockQueryList.ReturnStockQueryList> list = response.data;
                            if (list != null && list.size() > 0) {
                                dismissLoadingDialog();
                                Intent intent = new Intent(StockQueryActivity.this, StockResultActivity.class);
                                // These keys must match the ones StockResultActivity reads with
                                // getSerializableExtra and getStringExtra.
                                intent.putExtra("returnStockQueryDetail", data);
                                intent.putExtra("StockQueryList", response);
                                intent.putExtra("goodsUrl", currentUrl);
                                startActivity(intent);
                                return;
                            }
                        }
                        Logger2.toast(context, "查询数据为空！");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, message);
                    }
                });
    }

    /**
     * 按服务器环境加载商城页面
     */
    private void loadMallPage() {
        // A status of 2 selects the stage- host; any other value loads the plain host.
        if (CommonUtils.getServerUrlStatus(context) == 2) {
            homeUrl = "https://stage-m.shop.example/wap";
        } else {
            homeUrl = "https://m.shop.example/wap";
        }
        agentWeb = AgentWeb.with(this) //传入Activity or Fragment
                .setAgentWebParent(present_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(homeUrl);
    }


    @Override
    protected void onResume() {
        // Forwards the Activity's resume and pause to the web view so that it follows the screen's
        // lifecycle.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    //页面暂停
    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    //页面销毁
    @Override
    protected void onDestroy() {
        // Clears AgentWeb's disk cache each time this screen is destroyed, before the web view
        // itself is destroyed.
        AgentWebConfig.clearDiskCache(getApplicationContext());
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, for example so that Back can step through its page
        // history; only unhandled keys reach the Activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
