/*
 * Connects the add/edit contact screen to its layout. The constructor finds each required view in
 * the source view tree and stores it in a field of the target activity. It attaches click
 * listeners that forward taps on seven views to the activity's handler methods, and it loads a
 * string array resource into the activity. Those seven clicked views are kept in this object so
 * that unbind can later detach their listeners. The constructor must run once on the UI thread
 * before the activity reads its view fields, and unbind may run only once after that, because a
 * second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddEditContactActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private AddEditContactActivity target;

  /**
   * This field and the six below it each hold a view that got a click listener. They are kept only
   * so unbind can remove those listeners; views bound without a listener are not stored here.
   */
  private View customerView;

  private View relationView;

  private View birthdayView;

  private View genderView;

  private View addTypeView;

  private View backView;

  private View submitView;

  @UiThread
  public AddEditContactActivity_ViewBinding(final AddEditContactActivity target, View source) {
    this.target = target;

    // A reused scratch variable. For views that are both a field and a click target, the view is
    // found once, then cast into the field and kept for its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAddEditContactName = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_name, "field 'etAddEditContactName'", EditText.class);
    // Found untyped first so that the same instance can be cast into the field and also receive
    // the listener. castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_customer, "field 'etAddEditContactCustomer' and method 'toSelectCustomer'");
    target.etAddEditContactCustomer = Utils.castView(view, R.id.et_add_edit_contact_customer, "field 'etAddEditContactCustomer'", EditText.class);
    customerView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // toSelectCustomer once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectCustomer();
      }
    });
    target.etAddEditContactPosition = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_position, "field 'etAddEditContactPosition'", EditText.class);
    target.etAddEditContactDepartment = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_department, "field 'etAddEditContactDepartment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_relation, "field 'etAddEditContactRelation' and method 'toSelectRelation'");
    target.etAddEditContactRelation = Utils.castView(view, R.id.et_add_edit_contact_relation, "field 'etAddEditContactRelation'", EditText.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectRelation();
      }
    });
    target.llAddEditContactTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_contact_type_group, "field 'llAddEditContactTypeGroup'", LinearLayout.class);
    target.etAddEditContactHobby = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_hobby, "field 'etAddEditContactHobby'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_birthday, "field 'etAddEditContactBirthday' and method 'toSelectBirthday'");
    target.etAddEditContactBirthday = Utils.castView(view, R.id.et_add_edit_contact_birthday, "field 'etAddEditContactBirthday'", EditText.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_gender, "field 'etAddEditContactGender' and method 'toSelectGender'");
    target.etAddEditContactGender = Utils.castView(view, R.id.et_add_edit_contact_gender, "field 'etAddEditContactGender'", EditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectGender();
      }
    });
    target.etAddEditContactCollege = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_college, "field 'etAddEditContactCollege'", EditText.class);
    target.etAddEditContactDescription = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_description, "field 'etAddEditContactDescription'", EditText.class);
    target.cbAddEditContactSaveToPhone = Utils.findRequiredViewAsType(source, R.id.cb_add_edit_contact_saveToPhone, "field 'cbAddEditContactSaveToPhone'", AppCompatCheckBox.class);
    target.et_add_edit_contact_mobilephone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_mobilephone, "field 'et_add_edit_contact_mobilephone'", EditText.class);
    target.et_add_edit_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_phone, "field 'et_add_edit_contact_phone'", EditText.class);
    target.et_add_edit_contact_email = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_email, "field 'et_add_edit_contact_email'", EditText.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.description_layout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'description_layout'", LinearLayout.class);
    target.tip_tx = Utils.findRequiredViewAsType(source, R.id.tip_tx, "field 'tip_tx'", TextView.class);
    // This view is bound only for its click handler, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add_edit_contact_add_type, "method 'toAddField'");
    addTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddField();
      }
    });
    // The back button calls the activity's onBackPressed, the same method the system back key goes
    // through.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    // The names array is read through the source view's context resources, so it resolves against
    // that context's current configuration, such as its locale.
    Context context = source.getContext();
    target.concats_names = context.getResources().getStringArray(R.array.concats_names);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else. A second
    // unbind then finds null and throws instead of clearing twice.
    AddEditContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected once the activity outlives
    // its layout. Any access after this point sees null.
    target.tvTitle = null;
    target.etAddEditContactName = null;
    target.etAddEditContactCustomer = null;
    target.etAddEditContactPosition = null;
    target.etAddEditContactDepartment = null;
    target.etAddEditContactRelation = null;
    target.llAddEditContactTypeGroup = null;
    target.etAddEditContactHobby = null;
    target.etAddEditContactBirthday = null;
    target.etAddEditContactGender = null;
    target.etAddEditContactCollege = null;
    target.etAddEditContactDescription = null;
    target.cbAddEditContactSaveToPhone = null;
    target.et_add_edit_contact_mobilephone = null;
    target.et_add_edit_contact_phone = null;
    target.et_add_edit_contact_email = null;
    target.phone_layout = null;
    target.email_layout = null;
    target.description_layout = null;
    target.tip_tx = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity. The stored view reference is then dropped as well.
    customerView.setOnClickListener(null);
    customerView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    addTypeView.setOnClickListener(null);
    addTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
