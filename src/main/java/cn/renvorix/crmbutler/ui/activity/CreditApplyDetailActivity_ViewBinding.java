/*
 * Connects a credit-application detail activity to its layout. The constructor runs first: it
 * looks up each required view under `source` by resource id, checks its type and stores it in the
 * activity's fields. It also hooks the back button to the activity's `onBackPressed` through a
 * debouncing click listener. `unbind` reverses this exactly once. It nulls every view field,
 * detaches the click listener and clears `target`, so a second call throws instead of running
 * again. Between the two calls the binding and the activity share the view references, and the
 * binding keeps only what it needs to undo its own work.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CreditApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared; null after `unbind`, which is how a
   * repeated `unbind` is detected.
   */
  private CreditApplyDetailActivity target;

  /**
   * Kept only so `unbind` can remove the click listener installed on the back button.
   */
  private View backView;

  /**
   * Must run on the UI thread. `source` is the root view searched for every id; a missing view or
   * one of the wrong class makes the lookup throw, using the quoted description to name the field
   * or method.
   */
  @UiThread
  public CreditApplyDetailActivity_ViewBinding(final CreditApplyDetailActivity target,
      View source) {
    this.target = target;

    // Reused holder for views that get click handlers rather than a field assignment.
    View view;
    // Each lookup finds the view by id under `source`, casts it to the given class and assigns it
    // straight into the activity's package-visible field; the third argument only labels the
    // failure.
    target.tvCreditApplyDetailId = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_id, "field 'tvCreditApplyDetailId'", TextView.class);
    target.tvCreditApplyDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_status, "field 'tvCreditApplyDetailStatus'", TextView.class);
    target.tvCreditApplyDetailCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_creditAmount, "field 'tvCreditApplyDetailCreditAmount'", TextView.class);
    target.tvCreditApplyDetailCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_customerName, "field 'tvCreditApplyDetailCustomerName'", TextView.class);
    target.tvCreditApplyDetailIsCompany = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_isCompany, "field 'tvCreditApplyDetailIsCompany'", TextView.class);
    target.tvCreditApplyDetailRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_registerName, "field 'tvCreditApplyDetailRegisterName'", TextView.class);
    target.tvCreditApplyDetailRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_registerPhone, "field 'tvCreditApplyDetailRegisterPhone'", TextView.class);
    target.tvCreditApplyDetailCompany = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_company, "field 'tvCreditApplyDetailCompany'", TextView.class);
    target.tvCreditApplyDetailOrganization = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_organization, "field 'tvCreditApplyDetailOrganization'", TextView.class);
    target.tvCreditApplyDetailRegistration = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_registration, "field 'tvCreditApplyDetailRegistration'", TextView.class);
    target.tvCreditApplyDetailRegistedDate = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_registedDate, "field 'tvCreditApplyDetailRegistedDate'", TextView.class);
    target.tvCreditApplyDetailRegistedCapital = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_registedCapital, "field 'tvCreditApplyDetailRegistedCapital'", TextView.class);
    target.tvCreditApplyDetailWebsite = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_website, "field 'tvCreditApplyDetailWebsite'", TextView.class);
    target.tvCreditApplyDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_address, "field 'tvCreditApplyDetailAddress'", TextView.class);
    target.tvCreditApplyDetailIncubator = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_incubator, "field 'tvCreditApplyDetailIncubator'", TextView.class);
    target.tvCreditApplyDetailFinancingType = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_financingType, "field 'tvCreditApplyDetailFinancingType'", TextView.class);
    target.tvCreditApplyDetailFinancingAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_financingAmount, "field 'tvCreditApplyDetailFinancingAmount'", TextView.class);
    target.tvCreditApplyDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_content, "field 'tvCreditApplyDetailContent'", TextView.class);
    target.tvCreditApplyDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_description, "field 'tvCreditApplyDetailDescription'", TextView.class);
    target.tvCreditApplyDetailRejectedReason = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_rejectedReason, "field 'tvCreditApplyDetailRejectedReason'", TextView.class);
    target.tvCreditApplyDetailAppliedTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_appliedTime, "field 'tvCreditApplyDetailAppliedTime'", TextView.class);
    target.tvCreditApplyDetailFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_apply_detail_finishedTime, "field 'tvCreditApplyDetailFinishedTime'", TextView.class);
    // The pull-to-refresh container is bound like the text fields but with its own class, so a
    // layout change to a plain view here would fail the type check.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.tv_credit_detail_status = Utils.findRequiredViewAsType(source, R.id.tv_credit_detail_status, "field 'tv_credit_detail_status'", TextView.class);
    target.tv_data_examine_status = Utils.findRequiredViewAsType(source, R.id.tv_data_examine_status, "field 'tv_data_examine_status'", TextView.class);
    target.tv_credit_second_creditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_second_creditAmount, "field 'tv_credit_second_creditAmount'", TextView.class);
    target.tv_credit_improve_apply_xinqian = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_xinqian, "field 'tv_credit_improve_apply_xinqian'", TextView.class);
    target.tv_credit_improve_apply_xuqian = Utils.findRequiredViewAsType(source, R.id.tv_credit_improve_apply_xuqian, "field 'tv_credit_improve_apply_xuqian'", TextView.class);
    target.second_batch_tx = Utils.findRequiredViewAsType(source, R.id.second_batch_tx, "field 'second_batch_tx'", TextView.class);
    // The batch section is bound as a `LinearLayout`, not a `TextView`.
    target.batch_layout = Utils.findRequiredViewAsType(source, R.id.batch_layout, "field 'batch_layout'", LinearLayout.class);
    // The back button is fetched as a plain `View` because only its click matters; it is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps does not call
    // `onBackPressed` several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the `final` constructor parameter, not `this.target`, so the call still reaches the
        // activity; the listener is removed in `unbind` so it cannot fire afterwards.
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy is needed because the field is cleared before the views are released.
    CreditApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later call hit the exception above.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down.
    target.tvCreditApplyDetailId = null;
    target.tvCreditApplyDetailStatus = null;
    target.tvCreditApplyDetailCreditAmount = null;
    target.tvCreditApplyDetailCustomerName = null;
    target.tvCreditApplyDetailIsCompany = null;
    target.tvCreditApplyDetailRegisterName = null;
    target.tvCreditApplyDetailRegisterPhone = null;
    target.tvCreditApplyDetailCompany = null;
    target.tvCreditApplyDetailOrganization = null;
    target.tvCreditApplyDetailRegistration = null;
    target.tvCreditApplyDetailRegistedDate = null;
    target.tvCreditApplyDetailRegistedCapital = null;
    target.tvCreditApplyDetailWebsite = null;
    target.tvCreditApplyDetailAddress = null;
    target.tvCreditApplyDetailIncubator = null;
    target.tvCreditApplyDetailFinancingType = null;
    target.tvCreditApplyDetailFinancingAmount = null;
    target.tvCreditApplyDetailContent = null;
    target.tvCreditApplyDetailDescription = null;
    target.tvCreditApplyDetailRejectedReason = null;
    target.tvCreditApplyDetailAppliedTime = null;
    target.tvCreditApplyDetailFinishedTime = null;
    target.ptrFrameLayout = null;
    target.tv_credit_detail_status = null;
    target.tv_data_examine_status = null;
    target.tv_credit_second_creditAmount = null;
    target.tv_credit_improve_apply_xinqian = null;
    target.tv_credit_improve_apply_xuqian = null;
    target.second_batch_tx = null;
    target.batch_layout = null;

    // Detaching the listener breaks its captured reference to the activity; the button field is
    // then cleared as well.
    backView.setOnClickListener(null);
    backView = null;
  }
}
