/*
 * Connects the sign phone screen's two views and its back and submit clicks through ButterKnife,
 * and unbind undoes the wiring. The stored View fields let unbind detach the click listeners
 * later.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddSignPhoneActivity_ViewBinding implements Unbinder {
  private AddSignPhoneActivity target;

  private View view2131296901;

  private View view2131298306;

  @UiThread
  public AddSignPhoneActivity_ViewBinding(final AddSignPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The current phone view is looked up as a TextView to match the field type; a layout mismatch
    // fails here with the quoted description.
    target.current_phone_et = Utils.findRequiredViewAsType(source, R.id.current_phone_et, "field 'current_phone_et'", TextView.class);
    target.new_phone_et = Utils.findRequiredViewAsType(source, R.id.new_phone_et, "field 'new_phone_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    view2131298306 = view;
    // Clicks reach toSubmit through a debouncing listener, so taps repeated before the main thread
    // moves on trigger one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSignPhoneActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_phone_et = null;
    target.new_phone_et = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131298306.setOnClickListener(null);
    view2131298306 = null;
  }
}
