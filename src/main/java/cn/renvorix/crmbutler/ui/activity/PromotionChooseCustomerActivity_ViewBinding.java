/*
 * Extends the base list binding by wiring the R.id.ibt_back view to
 * PromotionChooseCustomerActivity.onBackPressed through ButterKnife's DebouncingOnClickListener,
 * which ignores rapid repeat clicks.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class PromotionChooseCustomerActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PromotionChooseCustomerActivity activity;

  private View backView;

  @UiThread
  public PromotionChooseCustomerActivity_ViewBinding(final PromotionChooseCustomerActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because activity is nulled here. The click listener is removed before
    // the superclass clears its own bindings, so the back view no longer calls into the activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
