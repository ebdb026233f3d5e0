/*
 * Binds the six views of a BusinessRecordAdapter row to its ViewHolder fields and releases them
 * again. The constructor looks up each id in the row's view tree and assigns the cast view, and
 * unbind nulls the same six fields so the holder no longer references the row; a second unbind on
 * the same binding fails.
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

public class BusinessRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BusinessRecordAdapter.ViewHolder target;

  @UiThread
  public BusinessRecordAdapter$ViewHolder_ViewBinding(BusinessRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // quoted field in the message, so a bad layout fails when the row is bound.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvForecastCount = Utils.findRequiredViewAsType(source, R.id.tv_forecast_count, "field 'tvForecastCount'", TextView.class);
    target.tvActualCount = Utils.findRequiredViewAsType(source, R.id.tv_actual_count, "field 'tvActualCount'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.present_layout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'present_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRecordAdapter.ViewHolder target = this.target;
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
