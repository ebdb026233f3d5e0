/*
 * Looks up the six views of a quoted-product row (model, product type, brand, core configuration,
 * creation time and the clickable container) and stores them in the holder; unbind clears them
 * again. The container's click listener is not set here, because the holder sets it when it binds
 * an item. A second unbind throws because target is already null.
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

public class OfferBankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind throw.
   */
  private OfferBankListAdapter.ViewHolder target;

  @UiThread
  public OfferBankListAdapter$ViewHolder_ViewBinding(OfferBankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.offer_bank_productname = Utils.findRequiredViewAsType(source, R.id.offer_bank_productname, "field 'offer_bank_productname'", TextView.class);
    target.product_type_value = Utils.findRequiredViewAsType(source, R.id.product_type_value, "field 'product_type_value'", TextView.class);
    target.brand_name_value = Utils.findRequiredViewAsType(source, R.id.brand_name_value, "field 'brand_name_value'", TextView.class);
    target.offer_productName = Utils.findRequiredViewAsType(source, R.id.offer_productName, "field 'offer_productName'", TextView.class);
    target.create_time_value = Utils.findRequiredViewAsType(source, R.id.create_time_value, "field 'create_time_value'", TextView.class);
    // The container is looked up as a LinearLayout, so the layout must use that type for this id
    // or the lookup fails.
    target.rlReturnOrderListItem = Utils.findRequiredViewAsType(source, R.id.rl_return_order_list_item, "field 'rlReturnOrderListItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferBankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offer_bank_productname = null;
    target.product_type_value = null;
    target.brand_name_value = null;
    target.offer_productName = null;
    target.create_time_value = null;
    target.rlReturnOrderListItem = null;
  }
}
