package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * Binds both buttons as fields and click handlers, and the back button as a click handler only.
 * The views are kept so unbind() can detach their listeners.
 */
public class MidYearPromotionActivity_ViewBinding implements Unbinder {
  private MidYearPromotionActivity target;

  private View oldCostomerView;

  private View midyearPromotionView;

  private View backView;

  @UiThread
  public MidYearPromotionActivity_ViewBinding(final MidYearPromotionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. castView then requires the
    // view to be a TextView.
    view = Utils.findRequiredView(source, R.id.midyear_promotion_btn, "field 'midyearPromotionBtn' and method 'toMidyear'");
    target.midyearPromotionBtn = Utils.castView(view, R.id.midyear_promotion_btn, "field 'midyearPromotionBtn'", TextView.class);
    midyearPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMidyear();
      }
    });
    view = Utils.findRequiredView(source, R.id.old_costomer_btn, "field 'oldCostomerBtn' and method 'toOldcostomer'");
    target.oldCostomerBtn = Utils.castView(view, R.id.old_costomer_btn, "field 'oldCostomerBtn'", TextView.class);
    oldCostomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOldcostomer();
      }
    });
    // ibt_back has no field on the target. Only its click is bound.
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
  @CallSuper
  public void unbind() {
    MidYearPromotionActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.midyearPromotionBtn = null;
    target.oldCostomerBtn = null;

    // The listeners are cleared so the views no longer call back into the released target.
    midyearPromotionView.setOnClickListener(null);
    midyearPromotionView = null;
    oldCostomerView.setOnClickListener(null);
    oldCostomerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
