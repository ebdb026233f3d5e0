/*
 * Binds the four views of ExpressListActivity's layout into its fields and routes clicks on
 * ibt_back to onBackPressed, following ButterKnife's generated-binding pattern. The constructor
 * performs every lookup under the source view. unbind() may run once: it nulls the fields, removes
 * the click listener and forgets the target.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExpressListActivity_ViewBinding implements Unbinder {
  private ExpressListActivity target;

  /**
   * Retained only so unbind() can clear the listener it installed.
   */
  private View backView;

  @UiThread
  public ExpressListActivity_ViewBinding(final ExpressListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.express_info = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'express_info'", TextView.class);
    target.express_nodata = Utils.findRequiredViewAsType(source, R.id.express_nodata, "field 'express_nodata'", TextView.class);
    // ptrFrameLayout is looked up as the library's PtrClassicFrameLayout type, matching the field
    // declared in the activity.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // The debouncing listener drops rapid repeated clicks, so onBackPressed is not triggered twice
    // by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListActivity target = this.target;
    // Calling unbind() twice throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.express_info = null;
    target.express_nodata = null;
    target.ptrFrameLayout = null;

    // Clearing the listener releases the captured activity reference held by the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
