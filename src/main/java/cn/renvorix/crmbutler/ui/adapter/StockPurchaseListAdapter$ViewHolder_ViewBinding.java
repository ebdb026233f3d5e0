/*
 * Fills the nine view fields of a StockPurchaseListAdapter.ViewHolder, four text views and four
 * relative layouts plus a total-count text, from a stock_purchase_item row by id. unbind clears
 * them all, and only once.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class StockPurchaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private StockPurchaseListAdapter.ViewHolder target;

  /**
   * Each required lookup fails if its id is missing from source or the view has another class. The
   * message names the field.
   */
  @UiThread
  public StockPurchaseListAdapter$ViewHolder_ViewBinding(StockPurchaseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.addressTx = Utils.findRequiredViewAsType(source, R.id.address_tx, "field 'addressTx'", TextView.class);
    target.showTxNum = Utils.findRequiredViewAsType(source, R.id.show_tx_num, "field 'showTxNum'", TextView.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", RelativeLayout.class);
    target.mainProductTxNum = Utils.findRequiredViewAsType(source, R.id.main_product_tx_num, "field 'mainProductTxNum'", TextView.class);
    target.mainProductLayout = Utils.findRequiredViewAsType(source, R.id.main_product_layout, "field 'mainProductLayout'", RelativeLayout.class);
    target.allnum = Utils.findRequiredViewAsType(source, R.id.allnum, "field 'allnum'", TextView.class);
    target.allnumLayout = Utils.findRequiredViewAsType(source, R.id.allnum_layout, "field 'allnumLayout'", RelativeLayout.class);
    target.estimateTime = Utils.findRequiredViewAsType(source, R.id.estimate_time, "field 'estimateTime'", TextView.class);
    target.estimateLayout = Utils.findRequiredViewAsType(source, R.id.estimate_layout, "field 'estimateLayout'", RelativeLayout.class);
  }

  /**
   * Drops the holder's references to its row views.
   */
  @Override
  @CallSuper
  public void unbind() {
    StockPurchaseListAdapter.ViewHolder target = this.target;
    // A repeated call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTx = null;
    target.showTxNum = null;
    target.showLayout = null;
    target.mainProductTxNum = null;
    target.mainProductLayout = null;
    target.allnum = null;
    target.allnumLayout = null;
    target.estimateTime = null;
    target.estimateLayout = null;
  }
}
