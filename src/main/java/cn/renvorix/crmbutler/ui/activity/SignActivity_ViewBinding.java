/*
 * Connects SignActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's field, and attaches a DebouncingOnClickListener that forwards clicks to the
 * matching activity method. Clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind may run once: it clears the activity's view fields and all stored
 * listeners, and a second call throws.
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
import cn.renvorix.crmbutler.ui.view.newaddPicView.NewSelectPhotoView;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SignActivity target;

  /**
   * Views that carry click listeners. They are kept only so unbind can remove those listeners.
   */
  private View viewAddress;

  private View viewContact;

  private View viewCustomer;

  private View viewIskp;

  private View viewBack;

  private View viewReLocation;

  private View viewSubmit;

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is looked up first as a plain View so it can be cast into
    // a field and also given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so such a layout change fails at bind time. The string names the field in
    // that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etDailySignedTime = Utils.findRequiredViewAsType(source, R.id.et_sign_activity_time, "field 'etDailySignedTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_sign_activity_address, "field 'etDailySignedAddress' and method 'toChooseAddress'");
    target.etDailySignedAddress = Utils.castView(view, R.id.et_sign_activity_address, "field 'etDailySignedAddress'", EditText.class);
    viewAddress = view;
    // DebouncingOnClickListener drops rapid repeat clicks; toSubmit also applies its own
    // one-second window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseAddress();
      }
    });
    target.etDailySignedContent = Utils.findRequiredViewAsType(source, R.id.et_sign_activity_content, "field 'etDailySignedContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_sign_activity_customer, "field 'etDailySignedCustomer' and method 'toChooseCustomer'");
    target.etDailySignedCustomer = Utils.castView(view, R.id.et_sign_activity_customer, "field 'etDailySignedCustomer'", EditText.class);
    viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sign_activity_contact, "field 'etDailySignedContact' and method 'toChooseContacts'");
    target.etDailySignedContact = Utils.castView(view, R.id.et_sign_activity_contact, "field 'etDailySignedContact'", EditText.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sign_activity_iskp, "field 'etDailySignedIskp' and method 'toChooseKp'");
    target.etDailySignedIskp = Utils.castView(view, R.id.et_sign_activity_iskp, "field 'etDailySignedIskp'", EditText.class);
    viewIskp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseKp();
      }
    });
    target.selectPhotoView = Utils.findRequiredViewAsType(source, R.id.selectPhotoView, "field 'selectPhotoView'", NewSelectPhotoView.class);
    // The back button is bound only to a method, so no field is set here, only the listener.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_sign_activity_reLocation, "method 'reLocation'");
    viewReLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree.
    target.tvTitle = null;
    target.etDailySignedTime = null;
    target.etDailySignedAddress = null;
    target.etDailySignedContent = null;
    target.etDailySignedCustomer = null;
    target.etDailySignedContact = null;
    target.etDailySignedIskp = null;
    target.selectPhotoView = null;

    // The listeners reference target, so each is removed before its stored view is released.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewIskp.setOnClickListener(null);
    viewIskp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReLocation.setOnClickListener(null);
    viewReLocation = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
