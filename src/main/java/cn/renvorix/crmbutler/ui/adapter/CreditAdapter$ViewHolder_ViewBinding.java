/*
 * Wires the views of one credit list row into a CreditAdapter.ViewHolder and later detaches them.
 * The constructor looks up sixteen views by resource id inside the inflated row and stores each
 * one in the matching holder field. unbind clears those fields again. Construction must come
 * first, and unbind may run only once per binding object, because the first call drops the target.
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

public class CreditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private CreditAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id, checks that the view has the given class, and assigns
   * it. ButterKnife's Utils.findRequiredViewAsType throws when the id is absent, and the quoted
   * field name appears in that error message. So the row layout must contain every one of these
   * ids, or building the holder fails.
   */
  @UiThread
  public CreditAdapter$ViewHolder_ViewBinding(CreditAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCreditApplyListItemDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_date, "field 'tvCreditApplyListItemDate'", TextView.class);
    target.tvCreditApplyListItemCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_customerName, "field 'tvCreditApplyListItemCustomerName'", TextView.class);
    target.tvCreditApplyListItemLeftKey = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_leftKey, "field 'tvCreditApplyListItemLeftKey'", TextView.class);
    target.tvCreditApplyListItemLeftValue = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_leftValue, "field 'tvCreditApplyListItemLeftValue'", TextView.class);
    target.tvCreditApplyListItemRightKey = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_rightKey, "field 'tvCreditApplyListItemRightKey'", TextView.class);
    target.tvCreditApplyListItemRightValue = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_rightValue, "field 'tvCreditApplyListItemRightValue'", TextView.class);
    target.tvCreditApplyListItemContent = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_content, "field 'tvCreditApplyListItemContent'", TextView.class);
    target.tvCreditApplyListItemType = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_list_item_type, "field 'tvCreditApplyListItemType'", TextView.class);
    target.llCreditApplyListItem = Utils.findRequiredViewAsType(source, R.id.ll_credit_apply_list_item, "field 'llCreditApplyListItem'", LinearLayout.class);
    target.tv_customer_check_item_user = Utils.findRequiredViewAsType(source, R.id.tv_customer_check_item_user, "field 'tv_customer_check_item_user'", TextView.class);
    target.tv_customer_check_item_renewUser = Utils.findRequiredViewAsType(source, R.id.tv_customer_check_item_renewUser, "field 'tv_customer_check_item_renewUser'", TextView.class);
    target.tv_customer_check_item_status = Utils.findRequiredViewAsType(source, R.id.tv_customer_check_item_status, "field 'tv_customer_check_item_status'", TextView.class);
    target.tv_ziliao_check_item_status = Utils.findRequiredViewAsType(source, R.id.tv_ziliao_check_item_status, "field 'tv_ziliao_check_item_status'", TextView.class);
    target.ziliao_layout = Utils.findRequiredViewAsType(source, R.id.ziliao_layout, "field 'ziliao_layout'", LinearLayout.class);
    target.shouxin_tx = Utils.findRequiredViewAsType(source, R.id.shouxin_tx, "field 'shouxin_tx'", TextView.class);
    target.time_tx = Utils.findRequiredViewAsType(source, R.id.time_tx, "field 'time_tx'", TextView.class);
  }

  /**
   * Detaches the holder from its views so the holder no longer refers to them.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every field assigned in the constructor back to null, in the same order. A field added
    // to one of the two lists must also be added to the other.
    target.tvCreditApplyListItemDate = null;
    target.tvCreditApplyListItemCustomerName = null;
    target.tvCreditApplyListItemLeftKey = null;
    target.tvCreditApplyListItemLeftValue = null;
    target.tvCreditApplyListItemRightKey = null;
    target.tvCreditApplyListItemRightValue = null;
    target.tvCreditApplyListItemContent = null;
    target.tvCreditApplyListItemType = null;
    target.llCreditApplyListItem = null;
    target.tv_customer_check_item_user = null;
    target.tv_customer_check_item_renewUser = null;
    target.tv_customer_check_item_status = null;
    target.tv_ziliao_check_item_status = null;
    target.ziliao_layout = null;
    target.shouxin_tx = null;
    target.time_tx = null;
  }
}
