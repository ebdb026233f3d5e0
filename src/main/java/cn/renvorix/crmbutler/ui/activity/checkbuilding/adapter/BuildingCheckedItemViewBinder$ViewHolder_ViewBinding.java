/*
 * Attaches a BuildingCheckedItemViewBinder.ViewHolder to its row view by looking up the company,
 * building type and address TextViews. Each of these must exist in the layout, or construction
 * throws. unbind() nulls those fields so the holder no longer references the views.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class BuildingCheckedItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuildingCheckedItemViewBinder.ViewHolder target;

  @UiThread
  public BuildingCheckedItemViewBinder$ViewHolder_ViewBinding(
      BuildingCheckedItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBuildingType = Utils.findRequiredViewAsType(source, R.id.tv_building_type, "field 'tvBuildingType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    BuildingCheckedItemViewBinder.ViewHolder target = this.target;
    // Calling unbind() twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvBuildingType = null;
    target.tvAddress = null;
  }
}
