/*
 * Shows the result of a stock query from the extras that StockQueryActivity passes in. Title and
 * counts from the detail fill four text views, and each warehouse in the list gets one inflated
 * row in content_layout. The user can copy the product URL to the clipboard, or open
 * StockLockApplyActivity when the detail has a positive lockable count. Each extra is checked for
 * null, so a missing one leaves its part of the screen blank.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.credit.StockQueryDetail;
import cn.renvorix.crmbutler.entity.credit.StockQueryList;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 库存查询结果
 */
public class StockResultActivity extends BaseActivity {
    @BindView(R.id.stock_query_result_equipment_value)
    TextView stock_query_result_equipment_value;
    @BindView(R.id.stock_query_result_num_value)
    TextView stock_query_result_num_value;
    @BindView(R.id.mingxi_tx)
    TextView mingxi_tx;
    @BindView(R.id.stock_query_locking_num_value)
    TextView stock_query_locking_num_value;
    @BindView(R.id.stock_week_num_value)
    TextView stock_week_num_value;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;

    /**
     * Null when the extra is missing; submitWorkOrder checks this before using it.
     */
    private StockQueryDetail.ReturnStockQueryDetail queryDetail;
    private String goodsUrl;
    private StockQueryList stockQueryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_result_activity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            queryDetail = (StockQueryDetail.ReturnStockQueryDetail) getIntent().getSerializableExtra("returnStockQueryDetail");
            if (queryDetail != null) {
                stock_query_result_equipment_value.setText(queryDetail.title);
                // Concatenating with "" turns the numbers into text; a null boxed value such as
                // avaibleLockNum would display as "null".
                stock_query_result_num_value.setText(queryDetail.presaleStock + "");
                stock_query_locking_num_value.setText(queryDetail.avaibleLockNum + "");
                stock_week_num_value.setText(queryDetail.weightSales + "");
            }
            stockQueryList = (StockQueryList) getIntent().getSerializableExtra("StockQueryList");
            // The detail section is filled only for a non-empty list; otherwise mingxi_tx keeps
            // the visibility set in the layout.
            if (stockQueryList != null && stockQueryList.data != null && stockQueryList.data.size() > 0) {
                showWarehouseStock();
            }
            // May be null; copy checks for that before touching the clipboard.
            goodsUrl = getIntent().getStringExtra("goodsUrl");
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 显示各仓库的库存明细
     */
    private void showWarehouseStock() {
        mingxi_tx.setVisibility(View.VISIBLE);
        // Reports the visibility change to the GrowingIO SDK alongside the normal setVisibility
        // call.
        VdsAgent.onSetViewVisibility(mingxi_tx, View.VISIBLE);
        for (StockQueryList.ReturnStockQueryList queryList : stockQueryList.data) {
            // Inflated with no parent and then added to content_layout, giving one row per
            // warehouse in list order.
            View view = View.inflate(StockResultActivity.this.context, R.layout.stock_singleitem, null);
            TextView address_tx = (TextView) view.findViewById(R.id.address_tx);
            TextView show_tx_num = (TextView) view.findViewById(R.id.show_tx_num);
            address_tx.setText(queryList.warehouseName);
            show_tx_num.setText(queryList.available + "");
            content_layout.addView(view);
        }
    }

    @OnClick(R.id.tvb_copy)
    public void copy() {
        String toastMsg = "";
        // A null or empty URL skips the clipboard and shows the re-query message instead.
        if (!TextUtils.isEmpty(goodsUrl)) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建HTML型ClipData
            ClipData mClipData = ClipData.newHtmlText(null, goodsUrl, null);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            toastMsg = "商品链接已复制到剪切板";
        } else {
            toastMsg = "商品链接为空,请重新查询";
        }
        ToastUtil.showToast(toastMsg);
    }

    /**
     * 提交锁定工单
     */
    @OnClick(R.id.submit_workorder)
    public void submitWorkOrder() {
        if (queryDetail == null) {
            ToastUtil.showToast("数据有误请重新查询");
            return;
        }
        // The count is boxed, so null is checked first; a value of 0 or below also blocks the
        // request.
        if (queryDetail.avaibleLockNum == null || queryDetail.avaibleLockNum <= 0) {
            ToastUtil.showToast("无可锁定库存数，不可发起锁定库存工单");
            return;
        }
        // Hands the whole detail to the lock-apply screen.
        StockLockApplyActivity.start(context, queryDetail);
    }
}
