/*
 * Wires the back button of NewChooseCustomerActivity so that a click calls onBackPressed through a
 * debouncing listener, and removes that listener in unbind.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class NewChooseCustomerActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private NewChooseCustomerActivity target;

  private View backView;

  @UiThread
  public NewChooseCustomerActivity_ViewBinding(final NewChooseCustomerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. The click listener is removed before the base class unbinds its own
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
