/*
 * Binds the seven TextView fields of a MaintenanceRecordsFragment to views found by id under a
 * given root view, and sets them back to null in unbind. The constructor fails at once if any id
 * is missing or is not a TextView. After the first unbind, a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintenanceRecordsFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the bound fields; it is set to null there, and that null is what
   * marks the bindings as cleared.
   */
  private MaintenanceRecordsFragment target;

  @UiThread
  public MaintenanceRecordsFragment_ViewBinding(MaintenanceRecordsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted text names
    // the field in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOnsiteTime = Utils.findRequiredViewAsType(source, R.id.tv_onsite_time, "field 'tvOnsiteTime'", TextView.class);
    target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tv_solution, "field 'tvSolution'", TextView.class);
    target.tvFaultCategory = Utils.findRequiredViewAsType(source, R.id.tv_fault_category, "field 'tvFaultCategory'", TextView.class);
    target.tvWhetherSolve = Utils.findRequiredViewAsType(source, R.id.tv_whether_solve, "field 'tvWhetherSolve'", TextView.class);
    target.tvServiceProvider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    target.tvEngineer = Utils.findRequiredViewAsType(source, R.id.tv_engineer, "field 'tvEngineer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceRecordsFragment target = this.target;
    // This guard makes unbind one-shot: a repeated call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOnsiteTime = null;
    target.tvSolution = null;
    target.tvFaultCategory = null;
    target.tvWhetherSolve = null;
    target.tvServiceProvider = null;
    target.tvEngineer = null;
  }
}
