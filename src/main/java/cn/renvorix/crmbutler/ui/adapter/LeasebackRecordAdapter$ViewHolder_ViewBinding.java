/*
 * Connects a LeasebackRecordAdapter.ViewHolder to the six views of one record row. It finds each
 * id in source, assigns the view to the matching field, and unbind clears those fields once.
 * ButterKnife.bind in the holder's constructor runs this binding before the holder registers its
 * click listener on present_layout, so that field is already set when the listener is added.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class LeasebackRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeasebackRecordAdapter.ViewHolder target;

  @UiThread
  public LeasebackRecordAdapter$ViewHolder_ViewBinding(LeasebackRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvForecastCount = Utils.findRequiredViewAsType(source, R.id.tv_forecast_count, "field 'tvForecastCount'", TextView.class);
    target.tvActualCount = Utils.findRequiredViewAsType(source, R.id.tv_actual_count, "field 'tvActualCount'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    // present_layout is looked up as a ConstraintLayout. A view of another type at that id fails
    // here, and the error names the quoted field.
    target.present_layout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'present_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeasebackRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStatus = null;
    target.tvForecastCount = null;
    target.tvActualCount = null;
    target.tvApplyName = null;
    target.present_layout = null;
  }
}
