/*
 * Binds CreditLogDetailActivity's pull-to-refresh layout field and routes debounced back-button
 * clicks to onBackPressed(); unbind() reverses both and throws if called a second time.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CreditLogDetailActivity_ViewBinding implements Unbinder {
  private CreditLogDetailActivity target;

  private View backView;

  @UiThread
  public CreditLogDetailActivity_ViewBinding(final CreditLogDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ptr_frameLayout is missing from source or is not a PtrClassicFrameLayout.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets target be nulled first, so a repeated call fails at the check
    // below.
    CreditLogDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;

    // Clearing the listener releases the anonymous class that holds target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
