/*
 * Binds a checked-company row's ViewHolder. Its three TextView fields come from required view
 * lookups. unbind() nulls those fields, and calling it twice throws IllegalStateException. There
 * are no click handlers.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class CompanyCheckedItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompanyCheckedItemViewBinder.ViewHolder target;

  @UiThread
  public CompanyCheckedItemViewBinder$ViewHolder_ViewBinding(CompanyCheckedItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the inflated layout is missing tv_company or the view is not a
    // TextView.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBuildingType = Utils.findRequiredViewAsType(source, R.id.tv_building_type, "field 'tvBuildingType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyCheckedItemViewBinder.ViewHolder target = this.target;
    // The target is cleared first, so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvBuildingType = null;
    target.tvAddress = null;
  }
}
