/*
 * Generated view binding for TestActivity. The constructor looks up three required TextViews and a
 * back button inside the given root view, stores the TextViews in the activity's fields, and sends
 * clicks from all four views to the activity's single onClick(View). unbind() reverses this by
 * nulling those fields and detaching every listener, and it may run only once per binding. It runs
 * on the UI thread, and the layout holding these ids must already be inflated, because every
 * lookup is required.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Each bound view is also kept here so unbind() can remove its listener after the activity's
   * field is cleared. For ibt_back this is the only reference, since the activity has no field for
   * it.
   */
  private View viewLoginPhone;

  private View viewOutPhone;

  private View viewLoginoutPhone;

  private View viewIbtBack;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and uses the description string in
    // its message. castView then checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'login_phone' and method 'onClick'");
    target.login_phone = Utils.castView(view, R.id.login_phone, "field 'login_phone'", TextView.class);
    viewLoginPhone = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_phone, "field 'out_phone' and method 'onClick'");
    target.out_phone = Utils.castView(view, R.id.out_phone, "field 'out_phone'", TextView.class);
    viewOutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_phone, "field 'loginout_phone' and method 'onClick'");
    target.loginout_phone = Utils.castView(view, R.id.loginout_phone, "field 'loginout_phone'", TextView.class);
    viewLoginoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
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
    TestActivity target = this.target;
    // A second unbind() fails here instead of clearing listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone = null;
    target.out_phone = null;
    target.loginout_phone = null;

    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewOutPhone.setOnClickListener(null);
    viewOutPhone = null;
    viewLoginoutPhone.setOnClickListener(null);
    viewLoginoutPhone = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
