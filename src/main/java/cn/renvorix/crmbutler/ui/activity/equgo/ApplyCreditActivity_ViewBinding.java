/*
 * Connects the credit form's header views, inputs and two clickable views to the activity's
 * fields. The reason field is both stored and wired to selectApplyReason, and the submit view only
 * gets a click handler. unbind clears all of this once.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ApplyCreditActivity_ViewBinding implements Unbinder {
  private ApplyCreditActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View viewApplyReason;

  private View viewSubmit;

  @UiThread
  public ApplyCreditActivity_ViewBinding(final ApplyCreditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.tvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_register_name, "field 'tvRegisterName'", TextView.class);
    target.tvCurrentQuota = Utils.findRequiredViewAsType(source, R.id.tv_current_quota, "field 'tvCurrentQuota'", TextView.class);
    target.etApplyQuota = Utils.findRequiredViewAsType(source, R.id.et_apply_quota, "field 'etApplyQuota'", EditText.class);
    // A single lookup serves both the field and the click handler; castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason' and method 'selectApplyReason'");
    target.tvApplyReason = Utils.castView(view, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    viewApplyReason = view;
    // Debouncing stops a double tap from opening the reason sheet or loading reasons twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectApplyReason();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    viewSubmit = view;
    // Debounced too, so a quick double tap runs submit and its two-request chain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCreditActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRegisterPhone = null;
    target.tvRegisterName = null;
    target.tvCurrentQuota = null;
    target.etApplyQuota = null;
    target.tvApplyReason = null;
    target.etRemark = null;

    // Clearing the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    viewApplyReason.setOnClickListener(null);
    viewApplyReason = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
