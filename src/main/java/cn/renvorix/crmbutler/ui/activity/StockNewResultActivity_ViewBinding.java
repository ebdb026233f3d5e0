/*
 * Binds StockNewResultActivity's value texts, section layouts and list view from a root view, and
 * routes the back button to onBackPressed. Each lookup requires the view to exist and to have the
 * declared type. unbind clears every bound field, removes the back button's listener and clears
 * the stored target, so a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class StockNewResultActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means the bindings are cleared.
   */
  private StockNewResultActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewIbtBack;

  @UiThread
  public StockNewResultActivity_ViewBinding(final StockNewResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the id is absent or the view has a
    // different type.
    target.stockQueryResultEquipmentValue = Utils.findRequiredViewAsType(source, R.id.stock_query_result_equipment_value, "field 'stockQueryResultEquipmentValue'", TextView.class);
    target.stockQueryResultAdvanceSaleValue = Utils.findRequiredViewAsType(source, R.id.stock_query_result_advance_sale_value, "field 'stockQueryResultAdvanceSaleValue'", TextView.class);
    target.stockQueryResultNumValue = Utils.findRequiredViewAsType(source, R.id.stock_query_result_num_value, "field 'stockQueryResultNumValue'", TextView.class);
    target.mingxiTx = Utils.findRequiredViewAsType(source, R.id.mingxi_tx, "field 'mingxiTx'", TextView.class);
    target.finishProductValue = Utils.findRequiredViewAsType(source, R.id.finish_product_value, "field 'finishProductValue'", TextView.class);
    target.finishProductLayout = Utils.findRequiredViewAsType(source, R.id.finish_product_layout, "field 'finishProductLayout'", LinearLayout.class);
    target.renovateProductValue = Utils.findRequiredViewAsType(source, R.id.renovate_product_value, "field 'renovateProductValue'", TextView.class);
    target.renovateProductLayout = Utils.findRequiredViewAsType(source, R.id.renovate_product_layout, "field 'renovateProductLayout'", LinearLayout.class);
    target.renovateListview = Utils.findRequiredViewAsType(source, R.id.renovate_listview, "field 'renovateListview'", ListView.class);
    target.purchaseProductValue = Utils.findRequiredViewAsType(source, R.id.purchase_product_value, "field 'purchaseProductValue'", TextView.class);
    target.purchaseProductLayout = Utils.findRequiredViewAsType(source, R.id.purchase_product_layout, "field 'purchaseProductLayout'", LinearLayout.class);
    target.waitProductValue = Utils.findRequiredViewAsType(source, R.id.wait_product_value, "field 'waitProductValue'", TextView.class);
    target.waitProductLayout = Utils.findRequiredViewAsType(source, R.id.wait_product_layout, "field 'waitProductLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // The back button binds only a method, so it is stored in a local field rather than on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    // The debouncing listener ignores repeat taps that come in close succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockNewResultActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here.
    target.stockQueryResultEquipmentValue = null;
    target.stockQueryResultAdvanceSaleValue = null;
    target.stockQueryResultNumValue = null;
    target.mingxiTx = null;
    target.finishProductValue = null;
    target.finishProductLayout = null;
    target.renovateProductValue = null;
    target.renovateProductLayout = null;
    target.renovateListview = null;
    target.purchaseProductValue = null;
    target.purchaseProductLayout = null;
    target.waitProductValue = null;
    target.waitProductLayout = null;
    target.contentLayout = null;

    // The listener is removed so the released activity is no longer reachable through the back
    // button.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
