/*
 * Connects the views of a SelectLevelDialogFragment layout to that fragment's fields and sends
 * clicks on its positive and negative buttons to positive() and negative(). The constructor finds
 * and casts each required view by id and keeps the two button views for later cleanup. unbind()
 * clears every field and listener and may be called only once.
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
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;

public class SelectLevelDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value means the bindings are already gone.
   */
  private SelectLevelDialogFragment target;

  /**
   * The button views are kept here because unbind() nulls the fragment's own references before it
   * detaches the listeners.
   */
  private View positiveBtnView;

  private View negativeBtnView;

  @UiThread
  public SelectLevelDialogFragment_ViewBinding(final SelectLevelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.currentLevelTitle = Utils.findRequiredViewAsType(source, R.id.current_level_title, "field 'currentLevelTitle'", TextView.class);
    target.currentLevelTx = Utils.findRequiredViewAsType(source, R.id.current_level_tx, "field 'currentLevelTx'", TextView.class);
    target.businessSpinner = Utils.findRequiredViewAsType(source, R.id.business_spinner, "field 'businessSpinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'positive'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveBtnView = view;
    // The debounced listener drops a second tap that arrives before the first is released, so
    // positive() does not run twice from one double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a repeated call throws instead of clearing the
    // fragment twice.
    SelectLevelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitle = null;
    target.currentLevelTitle = null;
    target.currentLevelTx = null;
    target.businessSpinner = null;
    target.positiveBtn = null;
    target.negativeBtn = null;

    // The listeners hold the fragment, so removing them lets the buttons stop keeping it
    // reachable.
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
  }
}
