/*
 * Wires the credit improve apply detail screen's views into its activity's fields, hooks up the
 * back button, and later undoes both. The constructor looks up eighteen required views in source,
 * seventeen TextViews and one PtrClassicFrameLayout, and assigns each directly to a field of
 * target. It then attaches a debounced click listener to the back button that calls
 * target.onBackPressed(). unbind() may run only once, after binding; it nulls every assigned field
 * and detaches the listener.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CreditImproveApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the same activity's fields; it becomes null once unbind() has run,
   * which is how a second call is detected.
   */
  private CreditImproveApplyDetailActivity target;

  /**
   * Stored only so unbind() can remove the listener set on it.
   */
  private View backView;

  /**
   * Must run on the UI thread after the layout is set, because every lookup searches the view tree
   * under source by id.
   */
  @UiThread
  public CreditImproveApplyDetailActivity_ViewBinding(final CreditImproveApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error. Renaming an id in the layout
    // needs the matching change here.
    target.tvCreditImproveApplyId = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_id, "field 'tvCreditImproveApplyId'", TextView.class);
    target.tvCreditImproveApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_status, "field 'tvCreditImproveApplyStatus'", TextView.class);
    target.tvCreditImproveApplyCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_customerName, "field 'tvCreditImproveApplyCustomerName'", TextView.class);
    target.tvCreditImproveApplyRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_registerName, "field 'tvCreditImproveApplyRegisterName'", TextView.class);
    target.tvCreditImproveApplyRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_registerPhone, "field 'tvCreditImproveApplyRegisterPhone'", TextView.class);
    target.tvCreditImproveApplyOcreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_ocreditAmount, "field 'tvCreditImproveApplyOcreditAmount'", TextView.class);
    target.tvCreditImproveApplyOavailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_oavailableAmount, "field 'tvCreditImproveApplyOavailableAmount'", TextView.class);
    target.tvCreditImproveApplyCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_creditAmount, "field 'tvCreditImproveApplyCreditAmount'", TextView.class);
    target.tvCreditImproveApplyAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_availableAmount, "field 'tvCreditImproveApplyAvailableAmount'", TextView.class);
    target.tvCreditImproveApplyRejectedReason = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_rejectedReason, "field 'tvCreditImproveApplyRejectedReason'", TextView.class);
    target.tvCreditImproveApplyContent = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_content, "field 'tvCreditImproveApplyContent'", TextView.class);
    target.tvCreditImproveApplyDescription = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_description, "field 'tvCreditImproveApplyDescription'", TextView.class);
    target.tvCreditImproveApplyAppliedTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_appliedTime, "field 'tvCreditImproveApplyAppliedTime'", TextView.class);
    target.tvCreditImproveApplyFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_finishedTime, "field 'tvCreditImproveApplyFinishedTime'", TextView.class);
    // The only lookup that is not a TextView, so the activity's field must be typed as
    // PtrClassicFrameLayout or one of its supertypes.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.tv_credit_improve_apply_edu = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_edu, "field 'tv_credit_improve_apply_edu'", TextView.class);
    target.tv_credit_improve_apply_xinqian = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_xinqian, "field 'tv_credit_improve_apply_xinqian'", TextView.class);
    target.tv_credit_improve_apply_xuqian = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_xuqian, "field 'tv_credit_improve_apply_xuqian'", TextView.class);
    // The back button is not stored on the activity; the description string names the handler
    // method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks until the first has been handled, so rapid
    // taps call onBackPressed() once.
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
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    CreditImproveApplyDetailActivity target = this.target;
    // A second unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer refers to these views after
    // unbinding; the order of these assignments does not matter.
    target.tvCreditImproveApplyId = null;
    target.tvCreditImproveApplyStatus = null;
    target.tvCreditImproveApplyCustomerName = null;
    target.tvCreditImproveApplyRegisterName = null;
    target.tvCreditImproveApplyRegisterPhone = null;
    target.tvCreditImproveApplyOcreditAmount = null;
    target.tvCreditImproveApplyOavailableAmount = null;
    target.tvCreditImproveApplyCreditAmount = null;
    target.tvCreditImproveApplyAvailableAmount = null;
    target.tvCreditImproveApplyRejectedReason = null;
    target.tvCreditImproveApplyContent = null;
    target.tvCreditImproveApplyDescription = null;
    target.tvCreditImproveApplyAppliedTime = null;
    target.tvCreditImproveApplyFinishedTime = null;
    target.ptrFrameLayout = null;
    target.tv_credit_improve_apply_edu = null;
    target.tv_credit_improve_apply_xinqian = null;
    target.tv_credit_improve_apply_xuqian = null;

    // Detaching the listener releases the anonymous class that captured target, so the button no
    // longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
