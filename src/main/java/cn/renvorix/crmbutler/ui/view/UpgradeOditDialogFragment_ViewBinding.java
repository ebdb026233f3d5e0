/*
 * Binds the upgrade dialog's views and click handlers. The constructor finds each view by id in
 * the inflated root, stores it in the fragment's fields, and routes positive and cancel button
 * clicks to positive() and cancle(). unbind reverses this by clearing those fields and listeners.
 * It may run only once; a second call throws IllegalStateException.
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

public class UpgradeOditDialogFragment_ViewBinding implements Unbinder {
  private UpgradeOditDialogFragment target;

  private View positiveView;
  private View cancleView;

  @UiThread
  public UpgradeOditDialogFragment_ViewBinding(final UpgradeOditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'positive'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // positive twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn' and method 'cancle'");
    target.cancleBtn = Utils.castView(view, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeOditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the check above.
    this.target = null;

    target.updateTitle = null;
    target.tvContent = null;
    target.updateContent = null;
    target.positiveBtn = null;
    target.cancleBtn = null;

    // Removing the listeners stops these views from holding the fragment through the click
    // handlers.
    positiveView.setOnClickListener(null);
    positiveView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
