/*
 * Wires OldCreditAdapter.ViewHolder to its row layout: the constructor finds nine views under the
 * given row view by resource id and stores them in the holder's fields, and unbind later nulls
 * those same fields. The holder kept in target is the state the two methods share, so unbind must
 * follow construction and succeeds only once.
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

public class OldCreditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set by the constructor and cleared by unbind, so null here
   * means the bindings were already released.
   */
  private OldCreditAdapter.ViewHolder target;

  @UiThread
  public OldCreditAdapter$ViewHolder_ViewBinding(OldCreditAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class; the quoted
    // field name only feeds the error raised when a required view is absent or of the wrong type.
    target.tvCreditApplyListItemDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_date, "field 'tvCreditApplyListItemDate'", TextView.class);
    target.tvCreditApplyListItemCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_customerName, "field 'tvCreditApplyListItemCustomerName'", TextView.class);
    target.tvCreditApplyListItemLeftKey = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_leftKey, "field 'tvCreditApplyListItemLeftKey'", TextView.class);
    target.tvCreditApplyListItemLeftValue = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_leftValue, "field 'tvCreditApplyListItemLeftValue'", TextView.class);
    target.tvCreditApplyListItemRightKey = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_rightKey, "field 'tvCreditApplyListItemRightKey'", TextView.class);
    target.tvCreditApplyListItemRightValue = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_rightValue, "field 'tvCreditApplyListItemRightValue'", TextView.class);
    target.tvCreditApplyListItemContent = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_content, "field 'tvCreditApplyListItemContent'", TextView.class);
    target.tvCreditApplyListItemType = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_type, "field 'tvCreditApplyListItemType'", TextView.class);
    target.llCreditApplyListItem = Utils.findRequiredViewAsType(source, R.id.ll_credit_apply_list_item, "field 'llCreditApplyListItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCreditAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of passing silently, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the inflated row's views
    // reachable.
    target.tvCreditApplyListItemDate = null;
    target.tvCreditApplyListItemCustomerName = null;
    target.tvCreditApplyListItemLeftKey = null;
    target.tvCreditApplyListItemLeftValue = null;
    target.tvCreditApplyListItemRightKey = null;
    target.tvCreditApplyListItemRightValue = null;
    target.tvCreditApplyListItemContent = null;
    target.tvCreditApplyListItemType = null;
    target.llCreditApplyListItem = null;
  }
}
