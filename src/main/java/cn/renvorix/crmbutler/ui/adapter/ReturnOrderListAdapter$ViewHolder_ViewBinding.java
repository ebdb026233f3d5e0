/*
 * Binds the nine view fields of a ReturnOrderListAdapter.ViewHolder to the views of one return
 * order row, and clears them again. The constructor looks up each id under the given source view
 * and casts it to the field's declared type. A row layout that lacks one of these ids, or holds a
 * view of the wrong class, therefore fails while the holder is being built, not later in bind.
 * unbind may run once per instance: it drops the held holder first, then sets each field it filled
 * back to null.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ReturnOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, and that null is how a second unbind is
   * detected.
   */
  private ReturnOrderListAdapter.ViewHolder target;

  @UiThread
  public ReturnOrderListAdapter$ViewHolder_ViewBinding(ReturnOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message, so a failed lookup reports
    // which field's view was absent or of the wrong type.
    target.tvReturnOrderReturnOrderType = Utils.findRequiredViewAsType(source, R.id.tv_return_order_returnOrderType, "field 'tvReturnOrderReturnOrderType'", TextView.class);
    target.tvReturnOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_customerName, "field 'tvReturnOrderCustomerName'", TextView.class);
    target.tvReturnOrderReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_order_returnTime, "field 'tvReturnOrderReturnTime'", TextView.class);
    target.tvReturnOrderProductCount = Utils.findRequiredViewAsType(source, R.id.tv_return_order_productCount, "field 'tvReturnOrderProductCount'", TextView.class);
    target.tvReturnOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_productName, "field 'tvReturnOrderProductName'", TextView.class);
    target.rlReturnOrderListItem = Utils.findRequiredViewAsType(source, R.id.rl_return_order_list_item, "field 'rlReturnOrderListItem'", LinearLayout.class);
    target.tv_customer_check_item_user = Utils.findRequiredViewAsType(source, R.id.tv_customer_check_item_user, "field 'tv_customer_check_item_user'", TextView.class);
    target.tv_customer_check_item_renewUser = Utils.findRequiredViewAsType(source, R.id.tv_customer_check_item_renewUser, "field 'tv_customer_check_item_renewUser'", TextView.class);
    target.xuqian_tx = Utils.findRequiredViewAsType(source, R.id.xuqian_tx, "field 'xuqian_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a repeated call hits the check above.
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.tvReturnOrderReturnOrderType = null;
    target.tvReturnOrderCustomerName = null;
    target.tvReturnOrderReturnTime = null;
    target.tvReturnOrderProductCount = null;
    target.tvReturnOrderProductName = null;
    target.rlReturnOrderListItem = null;
    target.tv_customer_check_item_user = null;
    target.tv_customer_check_item_renewUser = null;
    target.xuqian_tx = null;
  }
}
