/*
 * Connects UpdateLevelDialogFragment's view fields, its two button handlers and one string
 * resource to an inflated layout, and undoes that link in unbind. The constructor looks up each
 * view by id and assigns it directly into the fragment's fields. unbind nulls those fields and
 * detaches the click listeners, and it may run only once per instance.
 */
package cn.renvorix.crmbutler.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;

public class UpdateLevelDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private UpdateLevelDialogFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners without looking them up
   * again.
   */
  private View positiveView;

  private View negativeView;

  /**
   * Each findRequired lookup fails when the id is absent from source or the view has another type,
   * so the layout must contain every listed id.
   */
  @UiThread
  public UpdateLevelDialogFragment_ViewBinding(UpdateLevelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.currentLevelTitle = Utils.findRequiredViewAsType(source, R.id.current_level_title, "field 'currentLevelTitle'", TextView.class);
    target.currentLevelTx = Utils.findRequiredViewAsType(source, R.id.current_level_tx, "field 'currentLevelTx'", TextView.class);
    target.afterLevelTitle = Utils.findRequiredViewAsType(source, R.id.after_level_title, "field 'afterLevelTitle'", TextView.class);
    target.afterLevelTx = Utils.findRequiredViewAsType(source, R.id.after_level_tx, "field 'afterLevelTx'", TextView.class);
    target.sureIntentContent = Utils.findRequiredViewAsType(source, R.id.sure_intent_content, "field 'sureIntentContent'", TextView.class);
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.business_title, "field 'businessTitle'", TextView.class);
    target.concacts_title = Utils.findRequiredViewAsType(source, R.id.concacts_title, "field 'concacts_title'", TextView.class);
    target.business_spinner = Utils.findRequiredViewAsType(source, R.id.business_spinner, "field 'business_spinner'", NiceSpinner.class);
    target.concats_spinner = Utils.findRequiredViewAsType(source, R.id.concats_spinner, "field 'concats_spinner'", NiceSpinner.class);
    target.sureBusinessTitle = Utils.findRequiredViewAsType(source, R.id.sure_business_title, "field 'sureBusinessTitle'", TextView.class);
    target.sureBusinessTx = Utils.findRequiredViewAsType(source, R.id.sure_business_tx, "field 'sureBusinessTx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "method 'positive'");
    positiveView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one burst of taps does not call
    // positive() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "method 'negative'");
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read through source's context, so it follows that context's configuration.
    target.strIntent = res.getString(R.string.customer_intent_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing this.target first makes any later unbind call throw
    // IllegalStateException.
    UpdateLevelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLevelTitle = null;
    target.currentLevelTx = null;
    target.afterLevelTitle = null;
    target.afterLevelTx = null;
    target.sureIntentContent = null;
    target.businessTitle = null;
    target.concacts_title = null;
    target.business_spinner = null;
    target.concats_spinner = null;
    target.sureBusinessTitle = null;
    target.sureBusinessTx = null;

    // The click listeners are removed so the buttons no longer hold a reference to the fragment
    // through the anonymous handlers.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
