/*
 * Fills a FollowTopItemViewBinder.ViewHolder with the seven TextViews and the reject LinearLayout
 * of the top summary row by looking up each id in the source view, and unbind sets all eight
 * fields back to null. The holder is stored so unbind can reach it, and clearing that reference
 * first makes a second unbind throw.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class FollowTopItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FollowTopItemViewBinder.ViewHolder holder;

  @UiThread
  public FollowTopItemViewBinder$ViewHolder_ViewBinding(
      FollowTopItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    // If any id is missing, binding stops at that lookup with an exception and the fields after it
    // stay unset.
    holder.tvOditSttus = Utils.findRequiredViewAsType(source, R.id.tv_odit_sttus, "field 'tvOditSttus'", TextView.class);
    holder.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    holder.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    holder.tvApplyLevel = Utils.findRequiredViewAsType(source, R.id.tv_apply_level, "field 'tvApplyLevel'", TextView.class);
    holder.tvApplyAfterLevel = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_level, "field 'tvApplyAfterLevel'", TextView.class);
    holder.tv_odit_reason = Utils.findRequiredViewAsType(source, R.id.tv_odit_reason, "field 'tv_odit_reason'", TextView.class);
    // reject_layout is looked up as a LinearLayout, so the layout must declare that id as a
    // LinearLayout or a subclass, or construction fails.
    holder.reject_layout = Utils.findRequiredViewAsType(source, R.id.reject_layout, "field 'reject_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowTopItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCustomerName = null;
    holder.tvOditSttus = null;
    holder.tvApplyName = null;
    holder.tvApplyTime = null;
    holder.tvApplyLevel = null;
    holder.tvApplyAfterLevel = null;
    holder.tv_odit_reason = null;
    holder.reject_layout = null;
  }
}
