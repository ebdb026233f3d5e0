/*
 * Connects the gift screen's layout to its fields and click handlers. The constructor finds each
 * required view by id with a type check. For iv_add, tv_submit and tv_cancel it also attaches
 * debounced listeners that call addView, submit and cancel. unbind clears all twelve fields and
 * the three listeners, and throws if it is called a second time.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;

public class GiftGivingActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this first and checks it on entry, so a repeated call is detected.
   */
  private GiftGivingActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewIvAdd;

  private View viewTvSubmit;

  private View viewTvCancel;

  @UiThread
  public GiftGivingActivity_ViewBinding(final GiftGivingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editSpinner1 = Utils.findRequiredViewAsType(source, R.id.editSpinner1, "field 'editSpinner1'", NiceSpinner.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // Views that serve as both a field and a click target are found once as a View and then cast.
    // A missing id or a wrong type fails with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'addView'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // Debouncing ignores taps that come in quick succession, so a double tap on add creates one
    // row rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addView();
      }
    });
    target.llAddEditGift = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_gift, "field 'llAddEditGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The same guard stops a double tap from running submit, and so posting the entity, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.middlle_layout = Utils.findRequiredViewAsType(source, R.id.middlle_layout, "field 'middlle_layout'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftGivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.toolbar = null;
    target.editSpinner1 = null;
    target.etNum = null;
    target.ivAdd = null;
    target.llAddEditGift = null;
    target.tvSubmit = null;
    target.tvCancel = null;
    target.llAction = null;
    target.middlle_layout = null;
    target.checkbox = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
