/*
 * Binds the three required views of AcquisitionModeListActivity to its fields, and unbind clears
 * those fields again.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * Binds the toolbar, title and list of AcquisitionModeListActivity; all three are required.
 */
public class AcquisitionModeListActivity_ViewBinding implements Unbinder {
  private AcquisitionModeListActivity target;

  @UiThread
  public AcquisitionModeListActivity_ViewBinding(AcquisitionModeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and uses
    // the quoted field name in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcquisitionModeListActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
