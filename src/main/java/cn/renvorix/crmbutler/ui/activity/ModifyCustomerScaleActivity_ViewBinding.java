/*
 * Connects ModifyCustomerScaleActivity to its layout: the constructor looks up each view by id,
 * stores it in the activity's field and attaches debounced click listeners that call toSubmit and
 * onBackPressed. The views holding listeners are kept so unbind can detach them and null every
 * field, after which this binding cannot be used again.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

public class ModifyCustomerScaleActivity_ViewBinding implements Unbinder {
  private ModifyCustomerScaleActivity target;

  private View submitView;

  private View backView;

  /**
   * Needs the activity's layout already in source, since every lookup here is required.
   */
  @UiThread
  public ModifyCustomerScaleActivity_ViewBinding(final ModifyCustomerScaleActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAddEditCustomerCustomerScale = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_customerScale, "field 'etAddEditCustomerCustomerScale'", EditText.class);
    target.photoGidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photoGidview'", UnScrollGridView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    // The submit view is both stored in a field and given a listener, so one lookup serves both;
    // the description names the two bindings for the error reported if the id is absent.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    // The back view has no field, only a listener, so backView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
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
    ModifyCustomerScaleActivity target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddEditCustomerCustomerScale = null;
    target.photoGidview = null;
    target.etOther = null;
    target.submit = null;

    // Removing the listeners drops their reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
