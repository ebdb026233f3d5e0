/*
 * Connects AddBusinessActivity to its layout. The constructor looks up each annotated view in
 * source, assigns it to the activity's field, attaches click listeners that call the activity's
 * handler methods, and loads the concats_names string array. The clickable views are kept so that
 * unbind can detach their listeners. unbind then clears the activity's view fields and may run
 * only once.
 */
package cn.renvorix.crmbutler.ui.activity.business;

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

public class AddBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddBusinessActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove them; tv_submit and
   * tv_cancel are held here too, although the activity has no fields for them.
   */
  private View customerView;

  private View contactView;

  private View maintenanceModeView;

  private View orderDateView;

  private View deviceUseView;

  private View submitView;

  private View cancelView;

  @UiThread
  public AddBusinessActivity_ViewBinding(final AddBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'selectCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    customerView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so one double tap
    // does not run a handler such as submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'selectContact'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectContact();
      }
    });
    target.tvModifyContact = Utils.findRequiredViewAsType(source, R.id.tv_modify_contact, "field 'tvModifyContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode' and method 'selectMaintenanceMode'");
    target.tvMaintenanceMode = Utils.castView(view, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode'", TextView.class);
    maintenanceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMaintenanceMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate' and method 'selectDate'");
    target.tvOrderDate = Utils.castView(view, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    orderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    target.etBusinessAmount = Utils.findRequiredViewAsType(source, R.id.et_business_amount, "field 'etBusinessAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_device_use, "field 'tvDeviceUse' and method 'selectUse'");
    target.tvDeviceUse = Utils.castView(view, R.id.tv_device_use, "field 'tvDeviceUse'", TextView.class);
    deviceUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectUse();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Submit and cancel are bound only to methods, so their views are looked up and given
    // listeners without being cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The array is read through the source view's context and backs the contact-name check in
    // onNewIntent.
    target.contactNames = source.getContext().getResources().getStringArray(R.array.concats_names);
  }

  /**
   * Must be called at most once. The target is detached first, then its 10 view fields are nulled
   * and listeners are removed from the 7 stored views, whose references are dropped as well;
   * contactNames is left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvCustomer = null;
    target.tvContact = null;
    target.tvModifyContact = null;
    target.tvMaintenanceMode = null;
    target.tvOrderDate = null;
    target.etBusinessAmount = null;
    target.tvDeviceUse = null;
    target.etRemark = null;

    customerView.setOnClickListener(null);
    customerView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    maintenanceModeView.setOnClickListener(null);
    maintenanceModeView = null;
    orderDateView.setOnClickListener(null);
    orderDateView = null;
    deviceUseView.setOnClickListener(null);
    deviceUseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
