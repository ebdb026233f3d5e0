/*
 * Connects the credit-extension activity to its layout. The constructor binds the message
 * `TextView` and remark `EditText` into the activity's fields. It also attaches debouncing click
 * listeners that call `actionNow` and `actionDelay`, and keeps both buttons so they can be
 * detached later. `unbind` may run only once: it nulls the two fields, removes both listeners and
 * clears `target`. A second call throws `IllegalStateException`.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CreditDelayActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; a second `unbind` detects this and throws.
   */
  private CreditDelayActivity target;

  /**
   * Kept only to detach the "delay" listener in `unbind`.
   */
  private View actionDelayView;

  private View actionNowView;

  @UiThread
  public CreditDelayActivity_ViewBinding(final CreditDelayActivity target, View source) {
    this.target = target;

    View view;
    target.tvActivityCreditDelayMessage = Utils.findRequiredViewAsType(source, R.id.tv_activity_credit_delay_message, "field 'tvActivityCreditDelayMessage'", TextView.class);
    target.etActivityCreditDelayRemark = Utils.findRequiredViewAsType(source, R.id.et_activity_credit_delay_remark, "field 'etActivityCreditDelayRemark'", EditText.class);
    // The button is looked up as a plain `View` because only its click is used.
    view = Utils.findRequiredView(source, R.id.bt_activity_credit_delay_actionNow, "method 'actionNow'");
    actionNowView = view;
    // Debouncing drops rapid repeat taps, so `actionNow` does not run twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_activity_credit_delay_actionDelay, "method 'actionDelay'");
    actionDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionDelay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDelayActivity target = this.target;
    // The field is read into a local first because it is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityCreditDelayMessage = null;
    target.etActivityCreditDelayRemark = null;

    // Removing both listeners releases their captured reference to the activity.
    actionNowView.setOnClickListener(null);
    actionNowView = null;
    actionDelayView.setOnClickListener(null);
    actionDelayView = null;
  }
}
