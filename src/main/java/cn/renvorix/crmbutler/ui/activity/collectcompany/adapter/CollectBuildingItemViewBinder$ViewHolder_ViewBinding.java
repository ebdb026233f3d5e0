/*
 * Binds one building row's ViewHolder to its item view. It fills the holder's five TextView fields
 * from the view's ids. It sends clicks on the add-company view, through a debouncing listener, to
 * the holder's add() method. unbind() nulls those fields and removes the listener, and a second
 * call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class CollectBuildingItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CollectBuildingItemViewBinder.ViewHolder target;

  /**
   * Kept so unbind() can detach the click listener from this view.
   */
  private View viewAddCompany;

  @UiThread
  public CollectBuildingItemViewBinder$ViewHolder_ViewBinding(final CollectBuildingItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBuildingType = Utils.findRequiredViewAsType(source, R.id.tv_building_type, "field 'tvBuildingType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This view is both stored in a field and used for the click, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_add_company, "field 'tv_add_company' and method 'add'");
    target.tv_add_company = Utils.castView(view, R.id.tv_add_company, "field 'tv_add_company'", TextView.class);
    viewAddCompany = view;
    // The debouncing wrapper ignores quick repeat taps, so add() is not called twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.tv_building_status = Utils.findRequiredViewAsType(source, R.id.tv_building_status, "field 'tv_building_status'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectBuildingItemViewBinder.ViewHolder target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvBuildingType = null;
    target.tvAddress = null;
    target.tv_add_company = null;
    target.tv_building_status = null;

    viewAddCompany.setOnClickListener(null);
    viewAddCompany = null;
  }
}
