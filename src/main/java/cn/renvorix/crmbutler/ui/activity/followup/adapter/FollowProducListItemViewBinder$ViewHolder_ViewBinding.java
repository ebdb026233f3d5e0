/*
 * Wires a FollowProducListItemViewBinder.ViewHolder to its product row layout. The constructor
 * finds the four TextViews for product name, order number, order time and paid amount in the
 * source view and assigns them to the holder. unbind nulls the same four fields.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class FollowProducListItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FollowProducListItemViewBinder.ViewHolder holder;

  @UiThread
  public FollowProducListItemViewBinder$ViewHolder_ViewBinding(
      FollowProducListItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if its id is missing from the inflated layout or is not a TextView, so a
    // layout change that drops one of these ids fails as soon as the holder is created.
    holder.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    holder.tvProductOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_product_ordernum, "field 'tvProductOrdernum'", TextView.class);
    holder.tvProductOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_product_ordertime, "field 'tvProductOrdertime'", TextView.class);
    holder.tvProductOrderpay = Utils.findRequiredViewAsType(source, R.id.tv_product_orderpay, "field 'tvProductOrderpay'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowProducListItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvProductName = null;
    holder.tvProductOrdernum = null;
    holder.tvProductOrdertime = null;
    holder.tvProductOrderpay = null;
  }
}
