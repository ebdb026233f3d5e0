/*
 * Shows the detail of one price quote whose id and lease-term values arrive as intent extras. The
 * pull-to-refresh handler triggers the load: `onCreate` calls `autoRefresh` shortly after start,
 * and each pull calls `loadQuoteDetail` until a response has been shown. A successful response
 * goes to `showDetail`, which fills the fixed text fields and inflates one row per rate entry into
 * `content_layout`. The `dataLoaded` flag is the only state linking these steps, so after the
 * first success a pull just closes the refresh indicator.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.credit.CalculatorDetailVo;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class OfferBnakDetailActivity extends BaseActivity {

    @BindView(R.id.offerbank_id)
    TextView offerbank_id;
    @BindView(R.id.offerbank_productType)
    TextView offerbank_productType;
    @BindView(R.id.offerbank_product)
    TextView offerbank_product;
    @BindView(R.id.offerbank_xinghao)
    TextView offerbank_xinghao;
    @BindView(R.id.offerbank_condition)
    TextView offerbank_condition;
    @BindView(R.id.offerbank_os)
    TextView offerbank_os;
    @BindView(R.id.offerbank_serstand)
    TextView offerbank_serstand;
    @BindView(R.id.offerbank_buypey)
    TextView offerbank_buypey;
    @BindView(R.id.offerbank_config)
    TextView offerbank_config;
    @BindView(R.id.offerbank_noconfig)
    TextView offerbank_noconfig;
    @BindView(R.id.title_tx)
    TextView title_tx;
    /*租价内容*/
    @BindView(R.id.content_layout)
    LinearLayout content_layout;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Read once from the launching intent. The three strings feed both the request parameters and
     * `buildLeaseTermPrefix`, where "-1" marks a term that is not used.
     */
    private Integer priceId;
    private String valueNum, freeValueNum, endValueNum;
    /**
     * Set only after a response with non-null data. Without it, each later pull would load again,
     * and `showDetail` would append a second set of rate rows to `content_layout`, since it never
     * clears them.
     */
    private boolean dataLoaded;


    @OnClick({R.id.ibt_back})
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offerbank_detail_activity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing "id" extra gives -1, which loadQuoteDetail turns into an error
            // toast instead of a request.
            priceId = getIntent().getIntExtra("id", -1);
            valueNum = getIntent().getStringExtra("value_num");
            freeValueNum = getIntent().getStringExtra("free_value_num");
            endValueNum = getIntent().getStringExtra("end_value_num");
        }
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both branches must end the refresh indicator, or the header keeps spinning. The
                // load path ends it in its callbacks; the loaded path ends it here.
                if (!dataLoaded) {
                    loadQuoteDetail();
                } else {
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                }
            }
        });
        // The 150 ms delay starts the first refresh after the view is set up, and that refresh
        // runs the handler above and so the first load.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);

    }

    /**
     * Fills the fixed fields straight from the response, then builds the rate section. It is
     * called once per activity, because `dataLoaded` blocks later loads.
     */
    private void showDetail(CalculatorDetailVo.ReturnCalculatorDetailVO detail) {
        offerbank_id.setText(detail.sheetNo);
        offerbank_productType.setText(detail.productTypeTxt);
        offerbank_product.setText(detail.brandTxt);
        offerbank_xinghao.setText(detail.model);
        offerbank_condition.setText(detail.qualityTxt);
        offerbank_os.setText(detail.osTxt);
        offerbank_serstand.setText(detail.serviceStandardTxt);
        // The purchase price is written only when the cached string under this key contains
        // "purchasePrice". Otherwise the view keeps whatever text the layout gives it.
        if (PrefsCache.getString(context, "user_userHrefStrList ", "").contains("purchasePrice")) {
            offerbank_buypey.setText(detail.purchasePrice + "");
        }

        // Empty config strings leave the layout's own text in place rather than blanking it.
        if (!TextUtils.isEmpty(detail.coreConfig)) {
            offerbank_config.setText(detail.coreConfig);
        }
        if (!TextUtils.isEmpty(detail.uncoreConfig)) {
            offerbank_noconfig.setText(detail.uncoreConfig);
        }
        List<CalculatorDetailVo.PriceRate> rateList = detail.calculationResult;
        // A null or empty list skips the rows and goes to the else branch, which hides the
        // heading.
        if (rateList != null && (rateList.size() > 0)) {
            //开始填充利润参数
            for (CalculatorDetailVo.PriceRate rate : detail.calculationResult) {
                if (rate != null) {
                    // One row per non-null rate. Each of the five year cells is hidden when its
                    // value is empty. For example, a rate with only `yy1year` and `yy2year` set
                    // shows two cells, and the other three layouts are `GONE`.
                    View baseView = View.inflate(context, R.layout.offerbank_detail_item, null);
                    RelativeLayout first = baseView.findViewById(R.id.first_layout);
                    RelativeLayout second = baseView.findViewById(R.id.second_layout);
                    RelativeLayout three = baseView.findViewById(R.id.three_layout);
                    RelativeLayout four = baseView.findViewById(R.id.four_layout);
                    RelativeLayout five = baseView.findViewById(R.id.five_layout);
                    TextView firstNum = baseView.findViewById(R.id.first_year);
                    TextView secondNum = baseView.findViewById(R.id.second_year);
                    TextView threeNum = baseView.findViewById(R.id.three_year);
                    TextView fourNum = baseView.findViewById(R.id.four_year);
                    TextView fiveNum = baseView.findViewById(R.id.five_year);
                    TextView priceLine = baseView.findViewById(R.id.address_tx);
                    // The row label is the lease-term prefix, then the fixed label, then the
                    // rate's price-line text. The prefix is empty when any term extra is missing.
                    priceLine.setText(buildLeaseTermPrefix() + "利润参数:" + rate.priceLineText);
                    if (TextUtils.isEmpty(rate.yy1year)) {
                        first.setVisibility(View.GONE);
                    } else {
                        firstNum.setText(rate.yy1year);
                    }
                    if (TextUtils.isEmpty(rate.yy2year)) {
                        second.setVisibility(View.GONE);
                    } else {
                        secondNum.setText(rate.yy2year);
                    }
                    if (TextUtils.isEmpty(rate.yy3year)) {
                        three.setVisibility(View.GONE);
                    } else {
                        threeNum.setText(rate.yy3year);
                    }
                    if (TextUtils.isEmpty(rate.yy4year)) {
                        four.setVisibility(View.GONE);
                    } else {
                        fourNum.setText(rate.yy4year);
                    }
                    if (TextUtils.isEmpty(rate.yy5year)) {
                        five.setVisibility(View.GONE);
                    } else {
                        fiveNum.setText(rate.yy5year);
                    }
                    content_layout.addView(baseView);
                }
            }
            // A zero delay still queues the scroll after the rows just added are laid out.
            // Scrolling immediately would act on the old content height.
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 待绘制完成后, 执行
                    scrollview.scrollTo(0, 0);
                    scrollview.smoothScrollTo(0, 0);
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 0L);
        } else {
            // With no rate rows to show, the heading for that section is hidden.
            title_tx.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a lease-term label from the three term extras, ending in three spaces. If any extra
     * is empty, the label is empty. When `endValueNum` is not "-1`, it wins: "3" gives "3年租完即送
     * ". When it is "-1", `valueNum` "2" and `freeValueNum` "1" give "2年固定租期+1年随租随还   ".
     * `valueNum` "-1" keeps only the free part, and `freeValueNum` "-1" keeps only the fixed part.
     */
    private String buildLeaseTermPrefix() {
        String forceSrt;
        if (TextUtils.isEmpty(valueNum) || TextUtils.isEmpty(freeValueNum) || TextUtils.isEmpty(endValueNum)) {
            forceSrt = "";
        } else {
            if ("-1".equals(endValueNum)) {
                if ("-1".equals(valueNum)) {
                    forceSrt = freeValueNum + "年随租随还   ";
                } else {
                    if ("-1".equals(freeValueNum)) {
                        forceSrt = valueNum + "年固定租期   ";
                    } else {
                        forceSrt = valueNum + "年固定租期+" + freeValueNum + "年随租随还   ";
                    }
                }
            } else {
                forceSrt = endValueNum + "年租完即送   ";
            }
        }
        return forceSrt;
    }

    /**
     * An id below zero never reaches the network; it closes the refresh at once. Otherwise a GET
     * is sent with the id and the three term values.
     */
    private void loadQuoteDetail() {
        //计算详情
        if (priceId < 0) {
            Logger2.toast(context, "无法获取报价信息!");
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
        } else {
            sendRequestWithBaseUrl(Method.GET, "/mobile/credit/quotedPrice/quotePriceDetail", ApiParams.buildPriceParams(priceId, valueNum, freeValueNum, endValueNum), CalculatorDetailVo.class, new ApiCallback<CalculatorDetailVo>() {
                @Override
                public void onSuccess(CalculatorDetailVo data) {
                    // The refresh is closed before the data is checked, so it ends whether the
                    // body is usable or empty.
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    // Only a non-null wrapper with non-null data counts as loaded. An empty result
                    // leaves `dataLoaded` false, so the next pull asks again.
                    if (data != null&&data.data!=null) {
                        dataLoaded = true;
                        showDetail(data.data);
                    } else {
                        Logger2.toast(context, "查询数据为空");
                        title_tx.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    // A failure leaves `dataLoaded` false, so pulling down retries the request.
                    Logger2.toast(context, errMsg);
                }
            });
        }
    }
}
