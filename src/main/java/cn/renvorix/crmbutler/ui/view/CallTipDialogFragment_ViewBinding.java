/*
 * Connects the dialog fragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each view by ID, casts it to TextView, and attaches
 * listeners that call positive or negative on the fragment. unbind reverses all of this once.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CallTipDialogFragment_ViewBinding implements Unbinder {
  private CallTipDialogFragment target;

  private View positiveView;
  private View negativeView;

  @UiThread
  public CallTipDialogFragment_ViewBinding(final CallTipDialogFragment target, View source) {
    this.target = target;

    target.update_title = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'update_title'", TextView.class);
    target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
    target.update_content_tip = Utils.findRequiredViewAsType(source, R.id.update_content_tip, "field 'update_content_tip'", TextView.class);
    View view;
    // The button view is kept in its own field so unbind can remove its click listener after the
    // fragment's field has been cleared.
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positive_btn' and method 'positive'");
    target.positive_btn = Utils.castView(view, R.id.positive_btn, "field 'positive_btn'", TextView.class);
    positiveView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap calls positive only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negative_btn' and method 'negative'");
    target.negative_btn = Utils.castView(view, R.id.negative_btn, "field 'negative_btn'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negative();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallTipDialogFragment target = this.target;
    // Nulling target first makes a second unbind call fail with this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_title = null;
    target.update_content = null;
    target.update_content_tip = null;
    target.positive_btn = null;
    target.negative_btn = null;

    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
