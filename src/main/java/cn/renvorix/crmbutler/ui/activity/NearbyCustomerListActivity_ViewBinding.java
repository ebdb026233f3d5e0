/*
 * Assigns the total_count field of NearbyCustomerListActivity from the layout after the base class
 * binds its own views, and clears that field again in unbind.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class NearbyCustomerListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private NearbyCustomerListActivity target;

  @UiThread
  public NearbyCustomerListActivity_ViewBinding(NearbyCustomerListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyCustomerListActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_count = null;

    super.unbind();
  }
}
