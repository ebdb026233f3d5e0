/*
 * Fills the three fields of a StockRenovateListAdapter$ViewHolder from a row view by id, checking
 * each view's type. unbind clears them, and only once.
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

public class StockRenovateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null afterwards means the bindings were already cleared.
   */
  private StockRenovateListAdapter$ViewHolder target;

  @UiThread
  public StockRenovateListAdapter$ViewHolder_ViewBinding(StockRenovateListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.addressTx = Utils.findRequiredViewAsType(source, R.id.address_tx, "field 'addressTx'", TextView.class);
    target.showTxNum = Utils.findRequiredViewAsType(source, R.id.show_tx_num, "field 'showTxNum'", TextView.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockRenovateListAdapter$ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTx = null;
    target.showTxNum = null;
    target.showLayout = null;
  }
}
