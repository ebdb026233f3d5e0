/*
 * Connects InvalidCompanyActivity to its layout. The constructor looks up the submit text view,
 * the title and the list view, and stores them in the activity's fields. It routes clicks on the
 * submit and back views to the activity's onClick through debouncing listeners. unbind() clears
 * the fields and both click listeners. A second call to unbind() throws, because the target has
 * already been cleared.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class InvalidCompanyActivity_ViewBinding implements Unbinder {
  private InvalidCompanyActivity target;

  /**
   * Kept only so unbind() can remove its click listener.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public InvalidCompanyActivity_ViewBinding(final InvalidCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the view is missing from the layout, and names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    viewSubmit = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The back view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCompanyActivity target = this.target;
    // The target is nulled below, so it also marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbSubmit = null;
    target.tv_title = null;
    target.listview = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
