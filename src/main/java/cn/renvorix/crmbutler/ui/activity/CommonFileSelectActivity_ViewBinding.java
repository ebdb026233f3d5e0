/*
 * Binds the file picker's list view and wires the ibt_back button to onBackPressed through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the list field and
 * detaches that listener; a second call throws.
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

public class CommonFileSelectActivity_ViewBinding implements Unbinder {
  private CommonFileSelectActivity target;

  /**
   * Kept so unbind can detach the click listener it installs.
   */
  private View backButton;

  @UiThread
  public CommonFileSelectActivity_ViewBinding(final CommonFileSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvCommonFileSelectList = Utils.findRequiredViewAsType(source, R.id.lv_common_file_select_list, "field 'lvCommonFileSelectList'", ListView.class);
    // Throws when ibt_back is absent; the quoted text names the bound method in that error.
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
    CommonFileSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonFileSelectList = null;

    // Removing the listener drops its reference to the activity held through the final target.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
