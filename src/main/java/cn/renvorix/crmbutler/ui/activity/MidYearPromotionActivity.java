package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.android.volley.Request.Method;

import java.util.Map;

/**
 * 年中618大促页
 */
public class MidYearPromotionActivity extends BaseActivity {
    @BindView(R.id.old_costomer_btn)
    TextView oldCostomerBtn;
    @BindView(R.id.midyear_promotion_btn)
    TextView midyearPromotionBtn;

    /**
     * 返回
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.midyear_promotion_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.old_costomer_btn)
    public void toOldcostomer() {
        OldCostomerPromotionActivity.start(context);
    }
    @OnClick(R.id.midyear_promotion_btn)
    public void toMidyear() {
        loadCouponSession();
    }

    /**
     *  获取打开优惠券页面所需的会话参数
     */
    private void loadCouponSession() {
        // The dialog is dismissed first in both callbacks, whatever the outcome.
        showLoadingDialog("正在加载数据请稍等", true);
        Map<String, String> params = ApiParams.buildBasicParamsC();
        sendRequestWithBaseUrl(Method.POST,"/mobile/trace/connectCoupon", params, QuerryWorkPower.class,
                new ApiCallback<QuerryWorkPower>() {
                    @Override
                    public void onSuccess(QuerryWorkPower querryWorkPower) {
                        dismissLoadingDialog();
                        // A response without data shows a toast instead of opening the page.
                        if(querryWorkPower != null && querryWorkPower.data != null){
                            openCouponPage(querryWorkPower.data);
                        }else{
                            Logger2.showToast("获取admin权限失败，请重试");
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.showToast(message);
                    }
                });
    }

    /**
     * Opens AgentCommonWebActivity with the session values as extras. ssid is also appended to the
     * page URL.
     */
    private void openCouponPage(QuerryWorkPower.QuerryWorkPowerContent data){
        Intent intent = new Intent(context, AgentCommonWebActivity.class);
        intent.putExtra("frompage", 2);
        intent.putExtra("PHPSESSID", data.PHPSESSID);
        intent.putExtra("ssid", data.ssid);
        String url = "";
        // Status 1 and 3 give the same https address, and 2 gives the stage address over http. Any
        // other value leaves url empty, but the activity is still started.
        int type = CommonUtils.getServerUrlStatus(context);
        switch(type){
            case 1:
                url = "https://coupon.vendor.example/wap/#/apply?type=2&isSpecial=1&ssid="+data.ssid;
                break;
            case 2:
                url = "http://stage-coupon.vendor.example/wap/#/apply?type=2&isSpecial=1&ssid="+data.ssid;
                break;
            case 3:
                url = "https://coupon.vendor.example/wap/#/apply?type=2&isSpecial=1&ssid="+data.ssid;
                break;
            default:
                break;
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "618大促");
        startActivity(intent);
    }
}
