/*
 * Connects ITInfoFragment's ten view fields to views found under the fragment's root. It makes the
 * acquisition mode, service cycle and device brand fields open their pickers when clicked. Each of
 * those three views is looked up once, cast to EditText for its field and given a debouncing click
 * listener. Each is also kept in its own field so unbind can detach that listener. unbind nulls
 * all view fields and listeners and throws if called a second time.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ITInfoFragment_ViewBinding implements Unbinder {
  private ITInfoFragment target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View acquisitionModeView;

  private View serviceCycleView;

  private View deviceBrandView;

  @UiThread
  public ITInfoFragment_ViewBinding(final ITInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given type, so
    // the fragment layout must keep these ids and types.
    target.etITEmployeeNum = Utils.findRequiredViewAsType(source, R.id.et_it_employee_num, "field 'etITEmployeeNum'", EditText.class);
    // The description string names both the field and the click method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.et_acquisition_mode, "field 'etAcquisitionMode' and method 'selectAcquisitionMode'");
    target.etAcquisitionMode = Utils.castView(view, R.id.et_acquisition_mode, "field 'etAcquisitionMode'", EditText.class);
    acquisitionModeView = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap starts
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAcquisitionMode();
      }
    });
    // Same pattern for the service cycle field, which opens the use-cycle picker with request code
    // 2.
    view = Utils.findRequiredView(source, R.id.et_service_cycle, "field 'etServiceCycle' and method 'selectUseCycle'");
    target.etServiceCycle = Utils.castView(view, R.id.et_service_cycle, "field 'etServiceCycle'", EditText.class);
    serviceCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUseCycle();
      }
    });
    // Same pattern for the brand field, which opens the brand picker with request code 3.
    view = Utils.findRequiredView(source, R.id.et_device_brand, "field 'etDeviceBrand' and method 'selectBrand'");
    target.etDeviceBrand = Utils.castView(view, R.id.et_device_brand, "field 'etDeviceBrand'", EditText.class);
    deviceBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBrand();
      }
    });
    // These views get no click handling; they are only read and filled by the fragment.
    target.etDeviceFaultFrequency = Utils.findRequiredViewAsType(source, R.id.et_device_fault_frequency, "field 'etDeviceFaultFrequency'", EditText.class);
    target.rbPerYear = Utils.findRequiredViewAsType(source, R.id.rb_per_year, "field 'rbPerYear'", RadioButton.class);
    target.rbPerMonth = Utils.findRequiredViewAsType(source, R.id.rb_per_month, "field 'rbPerMonth'", RadioButton.class);
    target.etUserDepartment = Utils.findRequiredViewAsType(source, R.id.et_user_department, "field 'etUserDepartment'", EditText.class);
    target.etDeviceConfiguration = Utils.findRequiredViewAsType(source, R.id.et_device_configuration, "field 'etDeviceConfiguration'", EditText.class);
    target.etAfterSales = Utils.findRequiredViewAsType(source, R.id.et_after_sales, "field 'etAfterSales'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ITInfoFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etITEmployeeNum = null;
    target.etAcquisitionMode = null;
    target.etServiceCycle = null;
    target.etDeviceBrand = null;
    target.etDeviceFaultFrequency = null;
    target.rbPerYear = null;
    target.rbPerMonth = null;
    target.etUserDepartment = null;
    target.etDeviceConfiguration = null;
    target.etAfterSales = null;

    // Detaching the listeners stops these views from calling back into the fragment after unbind.
    acquisitionModeView.setOnClickListener(null);
    acquisitionModeView = null;
    serviceCycleView.setOnClickListener(null);
    serviceCycleView = null;
    deviceBrandView.setOnClickListener(null);
    deviceBrandView = null;
  }
}
