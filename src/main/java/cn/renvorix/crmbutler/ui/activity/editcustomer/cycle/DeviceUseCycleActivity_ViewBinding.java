/*
 * Copies the activity's toolbar, title and list views out of the inflated layout into its fields,
 * and clears them again in unbind. Each lookup fails fast if the id is missing or the view has the
 * wrong type, and unbind may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.cycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class DeviceUseCycleActivity_ViewBinding implements Unbinder {
  private DeviceUseCycleActivity target;

  @UiThread
  public DeviceUseCycleActivity_ViewBinding(DeviceUseCycleActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a Toolbar; the quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUseCycleActivity target = this.target;
    // A second unbind throws rather than passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
