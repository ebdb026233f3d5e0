/*
 * Connects the fragment's annotated fields and click methods to the views of the inflated dialog
 * layout. The constructor looks up each id in source, assigns the view to the matching field of
 * target and attaches click listeners to the confirm and cancel buttons. unbind later sets all
 * these fields to null and detaches the listeners, using the two button views it kept.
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

public class ClaimLevelDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClaimLevelDialogFragment target;

  /**
   * The button views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View positiveBtnView;

  private View negativeBtnView;

  @UiThread
  public ClaimLevelDialogFragment_ViewBinding(final ClaimLevelDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.claimLevelTitle = Utils.findRequiredViewAsType(source, R.id.claim_level_title, "field 'claimLevelTitle'", TextView.class);
    target.claimSpinner = Utils.findRequiredViewAsType(source, R.id.claim_spinner, "field 'claimSpinner'", NiceSpinner.class);
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.business_title, "field 'businessTitle'", TextView.class);
    target.businessSpinner = Utils.findRequiredViewAsType(source, R.id.business_spinner, "field 'businessSpinner'", NiceSpinner.class);
    target.concactsTitle = Utils.findRequiredViewAsType(source, R.id.concacts_title, "field 'concactsTitle'", TextView.class);
    target.concatsSpinner = Utils.findRequiredViewAsType(source, R.id.concats_spinner, "field 'concatsSpinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'positive'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveBtnView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on confirm
    // calls positive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'negative'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    negativeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
    target.sureBusinessTitle = Utils.findRequiredViewAsType(source, R.id.sure_business_title, "field 'sureBusinessTitle'", TextView.class);
    target.sureBusinessTx = Utils.findRequiredViewAsType(source, R.id.sure_business_tx, "field 'sureBusinessTx'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimLevelDialogFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitle = null;
    target.claimLevelTitle = null;
    target.claimSpinner = null;
    target.businessTitle = null;
    target.businessSpinner = null;
    target.concactsTitle = null;
    target.concatsSpinner = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.sureBusinessTitle = null;
    target.sureBusinessTx = null;

    // Removing the listeners stops the buttons from calling back into the fragment.
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
  }
}
