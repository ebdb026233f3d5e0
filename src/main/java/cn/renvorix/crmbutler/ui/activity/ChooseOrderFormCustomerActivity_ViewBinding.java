/*
 * Adds the back button of ChooseOrderFormCustomerActivity to the base list binding. The
 * constructor lets the parent bind its views first, then wires ibt_back to onBackPressed through a
 * debouncing listener. unbind throws if it was already cleared, removes its own listener, and only
 * then calls the parent's unbind.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ChooseOrderFormCustomerActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ChooseOrderFormCustomerActivity target;

  private View backView;

  @UiThread
  public ChooseOrderFormCustomerActivity_ViewBinding(final ChooseOrderFormCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseOrderFormCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before backView is touched.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;

    // The parent's bindings are released last, after this level's listener is removed.
    super.unbind();
  }
}
