/*
 * Connects BusinessDetailActivity's annotated view fields to the views under a given root view,
 * and clears them again. The constructor looks up each id and casts the view to the field's type.
 * unbind nulls the same fields; it may run only once, and a second call throws
 * IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which treats null here as proof that unbind has already
   * run.
   */
  private BusinessDetailActivity target;

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has a different type, so
    // the layout must contain each of these ids with a matching view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMaintenanceMode = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvBusinessAmount = Utils.findRequiredViewAsType(source, R.id.tv_business_amount, "field 'tvBusinessAmount'", TextView.class);
    target.tvDeviceUse = Utils.findRequiredViewAsType(source, R.id.tv_device_use, "field 'tvDeviceUse'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvCustomer = null;
    target.tvContact = null;
    target.tvMaintenanceMode = null;
    target.tvOrderDate = null;
    target.tvBusinessAmount = null;
    target.tvDeviceUse = null;
    target.tvRemark = null;
  }
}
