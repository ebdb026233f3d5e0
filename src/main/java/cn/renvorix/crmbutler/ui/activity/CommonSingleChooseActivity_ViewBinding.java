/*
 * Binds the single-choice screen's title, info text and option list, and sends ibt_back clicks
 * through a DebouncingOnClickListener to onBackPressed. unbind nulls those three fields and
 * detaches the listener. It works once only, because the stored target is cleared first.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonSingleChooseActivity_ViewBinding implements Unbinder {
  private CommonSingleChooseActivity target;

  /**
   * Kept so unbind can detach the click listener set in the constructor.
   */
  private View backButton;

  @UiThread
  public CommonSingleChooseActivity_ViewBinding(final CommonSingleChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommonSingleChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_common_single_choose_info, "field 'tvCommonSingleChooseInfo'", TextView.class);
    target.lvCommonySingleChooseList = Utils.findRequiredViewAsType(source, R.id.lv_commony_single_choose_list, "field 'lvCommonySingleChooseList'", ListView.class);
    // The quoted text names onBackPressed in the error thrown when ibt_back is absent.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backButton = view;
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
    CommonSingleChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind hit the throw above rather than clear the
    // fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvCommonSingleChooseInfo = null;
    target.lvCommonySingleChooseList = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
