/*
 * Connects WorkTimeChooseActivity's annotated fields and its back-button method to views in the
 * layout. The constructor finds each view by id and fails at once if one is missing or has the
 * wrong type. unbind clears those references and may run only once; a second call throws because
 * target is already null.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class WorkTimeChooseActivity_ViewBinding implements Unbinder {
  private WorkTimeChooseActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View backButton;

  @UiThread
  public WorkTimeChooseActivity_ViewBinding(final WorkTimeChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv_common_choose_listview = Utils.findRequiredViewAsType(source, R.id.lv_common_choose_listview, "field 'lv_common_choose_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backButton = view;
    // DebouncingOnClickListener ignores further clicks for a short time after one is handled, so a
    // fast double tap on back calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTimeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects a second unbind.
    this.target = null;

    target.tvTitle = null;
    target.lv_common_choose_listview = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
