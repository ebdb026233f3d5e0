/*
 * Looks up each of the nine views of SurrenderPredictionDetailActivity by id under source and
 * stores them in the activity's fields, and unbind() sets them all back to null. No click
 * listeners are attached here; the activity sets its own toolbar click handling.
 */
package cn.renvorix.crmbutler.ui.activity.surrender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SurrenderPredictionDetailActivity_ViewBinding implements Unbinder {
  private SurrenderPredictionDetailActivity target;

  /**
   * Each lookup raises an error naming the field if the id is missing or the view has a different
   * type, so a mismatched layout fails at bind time rather than later with a null field.
   */
  @UiThread
  public SurrenderPredictionDetailActivity_ViewBinding(SurrenderPredictionDetailActivity
      target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMaintenanceMode = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode'", TextView.class);
    target.tvSurrenderDate = Utils.findRequiredViewAsType(source, R.id.tv_surrender_date, "field 'tvSurrenderDate'", TextView.class);
    target.tvSurrenderAmount = Utils.findRequiredViewAsType(source, R.id.tv_surrender_amount, "field 'tvSurrenderAmount'", TextView.class);
    target.tvSurrenderReason = Utils.findRequiredViewAsType(source, R.id.tv_surrender_reason, "field 'tvSurrenderReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurrenderPredictionDetailActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer keeps the activity reachable.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvCustomer = null;
    target.tvContact = null;
    target.tvMaintenanceMode = null;
    target.tvSurrenderDate = null;
    target.tvSurrenderAmount = null;
    target.tvSurrenderReason = null;
    target.tvRemark = null;
  }
}
