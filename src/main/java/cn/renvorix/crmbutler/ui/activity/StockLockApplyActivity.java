/*
 * Collects a stock lock request for the stock item handed over by start, then posts it to the
 * server. The user picks a customer in another activity, and the choice comes back through
 * onNewIntent. That fills the name, keeps the customer id as the name field's tag, and looks up
 * the registered phone, whose ecmId then becomes the phone field's tag. The goods type list is
 * opened by toChooseGoodsType, and the chosen names arrive as an EntityListHolder event on the
 * main thread. toSubmit reads those tags and texts, checks them, and sends the request.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.entity.permission.TextResponse;
import cn.renvorix.crmbutler.entity.credit.StockQueryDetail;
import cn.renvorix.crmbutler.entity.event.EntityListHolder;
import cn.renvorix.crmbutler.entity.trace.ObjectDataResponse;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请库存锁定界面
 */
public class StockLockApplyActivity extends BaseActivity {

    /**
     * Goods type names from a string array resource; each becomes one FilterOption when the
     * chooser opens.
     */
    @BindArray(R.array.stock_goods_typs)
    String[] stock_goods_typs;

    @BindView(R.id.goods_type_slect_et)
    EditText goodsTypeSlectEt;

    @BindView(R.id.stock_lock_num_et)
    EditText stockLockNumEt;

    @BindView(R.id.stock_lock_customer_et)
    EditText stockLockCustomerEt;

    @BindView(R.id.stock_lock_customer_phone_et)
    EditText stockLockCustomerPhoneEt;

    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;

    // 上一页的库存信息
    private StockQueryDetail.ReturnStockQueryDetail stockQueryDetail;

    /**
     * 跳转到界面
     *
     * @param context                   上下文
     * @param returnStockNewQueryDetail 库存信息
     */
    public static void start(Context context, StockQueryDetail.ReturnStockQueryDetail returnStockNewQueryDetail) {
        Intent intent = new Intent(context, StockLockApplyActivity.class);
        // The key must match the one read in onCreate, and the stock detail travels as a
        // Serializable extra.
        intent.putExtra("intent_option_enty", returnStockNewQueryDetail);
        ActivityUtils.startActivity(context, intent);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_lock_apply);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEvent gets the goods type choice only
        // while this screen exists.
        EventBus.getDefault().register(StockLockApplyActivity.this);
        // start must supply this extra, because toSubmit reads avaibleLockNum and productId from
        // it.
        this.stockQueryDetail = (StockQueryDetail.ReturnStockQueryDetail) getIntent().getSerializableExtra("intent_option_enty");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(StockLockApplyActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityListHolder event) {
        // A null event or list is ignored, so the field keeps whatever text it had.
        if (event == null || event.getList() == null) {
            return;
        }
        showItemNames(event.getList(), goodsTypeSlectEt);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // With the -999 default, an intent that carries no requestCode, or a different one,
        // changes nothing here.
        int requestCode = intent.getIntExtra("requestCode", -999);
        if (requestCode == R.id.stock_lock_customer_et) {
            // 用户选择
            Serializable serializable = intent.getSerializableExtra("customerProfile");
            if (serializable != null && serializable instanceof QueryCustomerBrief.CustomerProfile) {
                QueryCustomerBrief.CustomerProfile customerBrief = (QueryCustomerBrief.CustomerProfile) serializable;
                stockLockCustomerEt.setText(customerBrief.name);
                // toSubmit casts this tag to Long to get the customer id.
                stockLockCustomerEt.setTag(customerBrief.id);
                // The old phone and its ecmId tag are cleared before the lookup, so an empty or
                // failed lookup never leaves the previous customer's phone in place.
                stockLockCustomerPhoneEt.setText("");
                stockLockCustomerPhoneEt.setTag(null);
                loadCustomerPhone(customerBrief.ecmId);
            }
        }
    }

    @OnClick(R.id.stock_lock_customer_et)
    public void toChooseCustomer() {
        // Passes this class and the field's view id; onNewIntent accepts a result only when
        // requestCode equals that id.
        ChooseOwnerCustomerActivity.start(context, StockLockApplyActivity.class, R.id.stock_lock_customer_et);
    }

    @OnClick(R.id.goods_type_slect_et)
    public void toChooseGoodsType() {
        // The options are rebuilt from the array on every click, and the selection comes back
        // through onEvent.
        List<FilterOption> options = new ArrayList<>();
        for (String stockType : stock_goods_typs) {
            FilterOption option = new FilterOption();
            option.name = stockType;
            options.add(option);
        }
        CommonChooseListActivity.launch(context, options, true, 5, "选择机型", false);
    }

    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        // The tag stays null until a customer has been chosen in onNewIntent.
        Long customerId = null;
        if (stockLockCustomerEt.getTag() != null) {
            customerId = (Long) stockLockCustomerEt.getTag();
        }
        String customerName = stockLockCustomerEt.getText().toString().trim();
        String goodsType = goodsTypeSlectEt.getText().toString().trim();
        String num = stockLockNumEt.getText().toString().trim();
        String customerPhone = stockLockCustomerPhoneEt.getText().toString().trim();
        // This ecmId is set only after a successful phone lookup, and it is reset whenever a new
        // customer is picked.
        String ecmId = (String) stockLockCustomerPhoneEt.getTag();

        // The checks run in a fixed order: customer, goods type, quantity, then phone. The first
        // one that fails shows a toast and returns without sending anything.
        if (customerId == null || customerId <= 0) {
            Logger2.toast(context, "请先选择客户!");
            return;
        }

        if (TextUtils.isEmpty(goodsType)) {
            Logger2.toast(context, "请选择机型");
            return;
        }

        if (TextUtils.isEmpty(num)) {
            Logger2.toast(context, "请填写数量");
            return;
        }

        try {
            // For example, "12" with avaibleLockNum 10 is refused and "10" passes. Text that is
            // not an integer, or is beyond int range, throws and shows the format message. Zero
            // and negative values are refused as well.
            int intValue = Integer.parseInt(num);
            if (intValue <= 0) {
                Logger2.toast(context, "输入的数量必须大于0");
                return;
            }
            if (intValue > stockQueryDetail.avaibleLockNum) {
                Logger2.toast(context, "输入的数量不可以大于可锁定库存数量");
                return;
            }
        } catch (Exception e) {
            Logger2.toast(context, "填写数量格式不正确");
            return;
        }

        if (TextUtils.isEmpty(customerPhone)) {
            Logger2.toast(context, "注册手机号不能为空");
            return;
        }

        // 申请
        showLoadingDialog("正在申请", false);
        // The quantity is sent as the trimmed text, not the parsed int. productId comes from the
        // stock detail passed in by start.
        postRequest("/mobile/saletool/stock/submitLockStockNum", ApiParams.buildLockStockParams(goodsType, num, stockQueryDetail.productId, ecmId, customerName, customerPhone)
                , TextResponse.class, new ApiCallback<TextResponse>() {
                    @Override
                    public void onSuccess(TextResponse result) {
                        dismissLoadingDialog();
                        // result.data is shown as the work order number. The snackbar stays up
                        // until 确定 is tapped, which finishes the activity.
                        Snackbar.make(tvbSubmit, "提交成功工单号：" + result.data, Snackbar.LENGTH_INDEFINITE)
                                .setAction("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        VdsAgent.lambdaOnClick(view);
                                        finish();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFailure(String m) {
                        // On failure the form stays filled, so the user can submit again after
                        // reading the server message.
                        dismissLoadingDialog();
                        Logger2.toast(context, m);
                    }
                });
    }

    /**
     * 显示筛选结果
     */
    private void showItemNames(List<FilterOption> optionIds, EditText editText) {
        // An empty selection leaves the field unchanged.
        if (optionIds == null || optionIds.size() == 0) {
            return;
        }
        // Names are joined with a full-width comma. For example, three options A, B and C give
        // "A，B，C", with two separators.
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < optionIds.size(); i++) {
            if (i != 0) {
                ids.append("，");
            }
            ids.append(optionIds.get(i).name);
        }
        editText.setText(ids.toString());
    }

    private void loadCustomerPhone(final String ecmId) {
        showLoadingDialog("正在获取数据请稍等", true);
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/customer/base/queryMallPhoneByEcmId",
                ApiParams.buildEcmOnlyParams(ecmId),
                ObjectDataResponse.class,
                new ApiCallback<ObjectDataResponse>() {
                    @Override
                    public void onSuccess(ObjectDataResponse result) {
                        dismissLoadingDialog();
                        // When there is no data, the phone text and tag stay cleared from
                        // onNewIntent, so submission stops at the phone check until a number is
                        // entered.
                        if (result == null || result.data == null) {
                            return;
                        }
                        // 加载数据
                        Object objectData = result.data;
                        // String.valueOf turns whatever object the server returned into its text
                        // form.
                        stockLockCustomerPhoneEt.setText(String.valueOf(objectData));
                        // The ecmId is stored only here, which ties the shown phone to the
                        // customer it was fetched for.
                        stockLockCustomerPhoneEt.setTag(ecmId);
                    }

                    @Override
                    public void onFailure(String m) {
                        dismissLoadingDialog();
                        Logger2.toast(context, m);
                    }
                });
    }
}
