/*
 * Connects ApplyAddressLevelDialogFragment's annotated fields and click methods to views in an
 * inflated layout, and later undoes it. The constructor finds each view by ID under the source
 * view, stores it in the target's package-private fields, and gives the two buttons click
 * listeners that call positive() and negative(). unbind() nulls the fields and detaches those
 * listeners; it may run only once.
 */
package cn.renvorix.crmbutler.ui.view;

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

public class ApplyAddressLevelDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  private ApplyAddressLevelDialogFragment target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View positiveView;

  private View negativeView;

  /**
   * Each lookup throws, naming the field, if the layout lacks the ID or the view has another type,
   * so the layout needs all ten IDs.
   */
  @UiThread
  public ApplyAddressLevelDialogFragment_ViewBinding(final ApplyAddressLevelDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.etConcatsTx = Utils.findRequiredViewAsType(source, R.id.et_concats_tx, "field 'etConcatsTx'", EditText.class);
    target.select_spinner = Utils.findRequiredViewAsType(source, R.id.select_spinner, "field 'select_spinner'", NiceSpinner.class);
    // The description names both the field and the method, because one lookup serves both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'positive'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a double tap does not run positive() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'negative'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.business_title, "field 'businessTitle'", TextView.class);
    target.businessSpinner = Utils.findRequiredViewAsType(source, R.id.business_spinner, "field 'businessSpinner'", NiceSpinner.class);
    target.concactsTitle = Utils.findRequiredViewAsType(source, R.id.concacts_title, "field 'concactsTitle'", TextView.class);
    target.concatsSpinner = Utils.findRequiredViewAsType(source, R.id.concats_spinner, "field 'concatsSpinner'", NiceSpinner.class);
    target.sureBusinessTitle = Utils.findRequiredViewAsType(source, R.id.sure_business_title, "field 'sureBusinessTitle'", TextView.class);
    target.sureBusinessTx = Utils.findRequiredViewAsType(source, R.id.sure_business_tx, "field 'sureBusinessTx'", EditText.class);
  }

  /**
   * A second call throws IllegalStateException, because target was set to null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyAddressLevelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConcatsTx = null;
    target.select_spinner = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.businessTitle = null;
    target.businessSpinner = null;
    target.concactsTitle = null;
    target.concatsSpinner = null;
    target.sureBusinessTitle = null;
    target.sureBusinessTx = null;

    // Detaching the listeners stops the views from calling the fragment after it is unbound.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
