/*
 * Shows the stock query result screen. onCreate inflates the layout and binds the value texts,
 * section layouts and list view into the fields below, and the back button and the system back key
 * both go to onBackPressed.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

/**
 * 库存查询结果界面
 */
public class StockNewResultActivity extends BaseActivity {

    @BindView(R.id.stock_query_result_equipment_value)
    TextView stockQueryResultEquipmentValue;
    @BindView(R.id.stock_query_result_advance_sale_value)
    TextView stockQueryResultAdvanceSaleValue;
    @BindView(R.id.stock_query_result_num_value)
    TextView stockQueryResultNumValue;
    @BindView(R.id.mingxi_tx)
    TextView mingxiTx;
    @BindView(R.id.finish_product_value)
    TextView finishProductValue;
    @BindView(R.id.finish_product_layout)
    LinearLayout finishProductLayout;
    @BindView(R.id.renovate_product_value)
    TextView renovateProductValue;
    @BindView(R.id.renovate_product_layout)
    LinearLayout renovateProductLayout;
    @BindView(R.id.renovate_listview)
    ListView renovateListview;
    @BindView(R.id.purchase_product_value)
    TextView purchaseProductValue;
    @BindView(R.id.purchase_product_layout)
    LinearLayout purchaseProductLayout;
    @BindView(R.id.wait_product_value)
    TextView waitProductValue;
    @BindView(R.id.wait_product_layout)
    LinearLayout waitProductLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * The layout's back button is bound to this method.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_new_result_activity);
        // Binding must follow setContentView, because the view lookups search the inflated layout.
        ButterKnife.bind(this);
    }
}
