/*
 * Binds a ChooseMarketingActivity's three list views and its back button from a root view, and
 * undoes that binding in unbind. Each lookup throws if its id is missing from the source view, so
 * the layout must already be set when the constructor runs. unbind nulls the fields and detaches
 * the listener, and a second call throws because target is already null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ChooseMarketingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null is what marks the binding as cleared.
   */
  private ChooseMarketingActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View backView;

  @UiThread
  public ChooseMarketingActivity_ViewBinding(final ChooseMarketingActivity target, View source) {
    this.target = target;

    View view;
    target.lv_choose_one = Utils.findRequiredViewAsType(source, R.id.lv_choose_one, "field 'lv_choose_one'", ListView.class);
    target.lv_choose_two = Utils.findRequiredViewAsType(source, R.id.lv_choose_two, "field 'lv_choose_two'", ListView.class);
    target.lv_choose_three = Utils.findRequiredViewAsType(source, R.id.lv_choose_three, "field 'lv_choose_three'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onBackPressed once.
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
    ChooseMarketingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_choose_one = null;
    target.lv_choose_two = null;
    target.lv_choose_three = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
