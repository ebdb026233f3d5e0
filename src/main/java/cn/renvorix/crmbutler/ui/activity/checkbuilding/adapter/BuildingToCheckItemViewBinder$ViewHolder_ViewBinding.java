/*
 * Attaches a BuildingToCheckItemViewBinder.ViewHolder to its row. It looks up the company, type
 * and address TextViews and wires the tv_check and tv_invalid views to the holder's check() and
 * invalid() methods. unbind() clears the text fields and detaches both click listeners, so the row
 * views stop calling into a released holder.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class BuildingToCheckItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuildingToCheckItemViewBinder.ViewHolder target;

  private View viewCheck;

  private View viewInvalid;

  @UiThread
  public BuildingToCheckItemViewBinder$ViewHolder_ViewBinding(
      final BuildingToCheckItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBuildingType = Utils.findRequiredViewAsType(source, R.id.tv_building_type, "field 'tvBuildingType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'check'");
    viewCheck = view;
    // Taps go through a debouncing listener, which suppresses rapid repeated clicks so one tap
    // does not fire check() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid, "method 'invalid'");
    viewInvalid = view;
    // Same debounced routing for the second action, targeting invalid().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invalid();
      }
    });
  }

  @Override
  public void unbind() {
    BuildingToCheckItemViewBinder.ViewHolder target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvBuildingType = null;
    target.tvAddress = null;

    // Each listener is removed before its view reference is dropped, so the views can neither keep
    // the holder alive nor call it after unbinding.
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewInvalid.setOnClickListener(null);
    viewInvalid = null;
  }
}
