/*
 * Binds the three EditText fields of a BusinessInfoFragment by id under a root view and makes a
 * click on the relate-company field call toSelectIsBranchOffice. unbind nulls the fields and
 * removes that listener, and throws if called again.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class BusinessInfoFragment_ViewBinding implements Unbinder {
  private BusinessInfoFragment target;

  /**
   * Kept only so unbind can take off the listener that captures the fragment.
   */
  private View companyView;

  @UiThread
  public BusinessInfoFragment_ViewBinding(final BusinessInfoFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can become the field and get the listener; castView then
    // throws unless it is an EditText.
    view = Utils.findRequiredView(source, R.id.et_relate_company, "field 'etRelateCompany' and method 'toSelectIsBranchOffice'");
    target.etRelateCompany = Utils.castView(view, R.id.et_relate_company, "field 'etRelateCompany'", EditText.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toSelectIsBranchOffice();
      }
    });
    target.etPayHabit = Utils.findRequiredViewAsType(source, R.id.et_pay_habit, "field 'etPayHabit'", EditText.class);
    target.etTargetCustomer = Utils.findRequiredViewAsType(source, R.id.et_target_customer, "field 'etTargetCustomer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRelateCompany = null;
    target.etPayHabit = null;
    target.etTargetCustomer = null;

    // Removing the listener drops the view's reference to the fragment.
    companyView.setOnClickListener(null);
    companyView = null;
  }
}
