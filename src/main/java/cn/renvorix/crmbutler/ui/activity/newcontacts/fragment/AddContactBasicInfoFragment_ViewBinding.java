/*
 * Binds the views of the contact basic-info layout onto the fragment's fields and sends clicks on
 * nine of them to the fragment's handler methods; unbind later undoes all of this. The constructor
 * looks up each view by id inside source and checks its type. If a view is missing or has the
 * wrong type, Butterknife's Utils throws, and the description string names the field and method
 * involved. Each clickable view is also kept in a private field so unbind can remove its listener.
 * unbind works once: it nulls target first, so a second call hits the guard and throws
 * IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddContactBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what marks the bindings
   * as already cleared.
   */
  private AddContactBasicInfoFragment target;

  /**
   * These nine views each carry a click listener, which captures target, so they are held here
   * until unbind can detach them.
   */
  private View customerView;
  private View phoneView;
  private View saleTypeView;
  private View successCustomerView;
  private View genderView;
  private View positionView;
  private View positionLevelView;
  private View meetWillView;
  private View relationView;

  @UiThread
  public AddContactBasicInfoFragment_ViewBinding(final AddContactBasicInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.etAddEditContactName = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_name, "field 'etAddEditContactName'", EditText.class);
    // Views with a click handler are found first as plain Views, so the same reference can be cast
    // into the field, stored below and given a listener; the description mentions both field and
    // method so a missing id names both in the error.
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_customer, "field 'etAddEditContactCustomer' and method 'toChooseCustomer'");
    target.etAddEditContactCustomer = Utils.castView(view, R.id.et_add_edit_contact_customer, "field 'etAddEditContactCustomer'", EditText.class);
    customerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the customer
    // chooser once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_phone, "field 'etAddEditContactPhone' and method 'toAddPhone'");
    // Unlike the other clickable fields this one is checked as a TextView, so the layout element
    // only has to be some TextView.
    target.etAddEditContactPhone = Utils.castView(view, R.id.et_add_edit_contact_phone, "field 'etAddEditContactPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddPhone();
      }
    });
    // The four lookups from here have no handler and are not kept in private fields, so unbind
    // only has to null them on target.
    target.llAddEditContactTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_contact_type_group, "field 'llAddEditContactTypeGroup'", LinearLayout.class);
    target.etAddEditContactWecat = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_wecat, "field 'etAddEditContactWecat'", EditText.class);
    target.etAddEditContactEmail = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_email, "field 'etAddEditContactEmail'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_saletype, "field 'etAddEditContactSaletype' and method 'toConcatsSaleType'");
    target.etAddEditContactSaletype = Utils.castView(view, R.id.et_add_edit_contact_saletype, "field 'etAddEditContactSaletype'", EditText.class);
    saleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConcatsSaleType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_successcostomer, "field 'etAddEditContactSuccesscostomer' and method 'toConcatsSuccessType'");
    target.etAddEditContactSuccesscostomer = Utils.castView(view, R.id.et_add_edit_contact_successcostomer, "field 'etAddEditContactSuccesscostomer'", EditText.class);
    successCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConcatsSuccessType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_gender, "field 'etAddEditContactGender' and method 'toSexDialog'");
    target.etAddEditContactGender = Utils.castView(view, R.id.et_add_edit_contact_gender, "field 'etAddEditContactGender'", EditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSexDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_position, "field 'etAddEditContactPosition' and method 'toPostDialog'");
    target.etAddEditContactPosition = Utils.castView(view, R.id.et_add_edit_contact_position, "field 'etAddEditContactPosition'", EditText.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPostDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_position_level, "field 'etAddEditContactPositionLevel' and method 'toPostLevelDialog'");
    target.etAddEditContactPositionLevel = Utils.castView(view, R.id.et_add_edit_contact_position_level, "field 'etAddEditContactPositionLevel'", EditText.class);
    positionLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPostLevelDialog();
      }
    });
    target.etAddEditContactDepartment = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_department, "field 'etAddEditContactDepartment'", EditText.class);
    // This id does not follow the et_add_edit_contact_ naming of its neighbours, so a layout
    // change must keep et_meet_will in place.
    view = Utils.findRequiredView(source, R.id.et_meet_will, "field 'etMeetWill' and method 'selectMeetWill'");
    target.etMeetWill = Utils.castView(view, R.id.et_meet_will, "field 'etMeetWill'", EditText.class);
    meetWillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMeetWill();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_relation, "field 'etAddEditContactRelation' and method 'toDecisionDialog'");
    target.etAddEditContactRelation = Utils.castView(view, R.id.et_add_edit_contact_relation, "field 'etAddEditContactRelation'", EditText.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDecisionDialog();
      }
    });
    target.etAddEditContactDescription = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_description, "field 'etAddEditContactDescription'", EditText.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    // The last lookup; since each one throws on failure, a missing view stops the constructor
    // partway with earlier fields already set.
    target.tipTx = Utils.findRequiredViewAsType(source, R.id.tip_tx, "field 'tipTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactBasicInfoFragment target = this.target;
    // A second unbind fails here rather than with a NullPointerException on the cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what makes the guard above fire on any later call.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released even while
    // the fragment itself lives on.
    target.etAddEditContactName = null;
    target.etAddEditContactCustomer = null;
    target.etAddEditContactPhone = null;
    target.llAddEditContactTypeGroup = null;
    target.etAddEditContactWecat = null;
    target.etAddEditContactEmail = null;
    target.emailLayout = null;
    target.etAddEditContactSaletype = null;
    target.etAddEditContactSuccesscostomer = null;
    target.etAddEditContactGender = null;
    target.etAddEditContactPosition = null;
    target.etAddEditContactPositionLevel = null;
    target.etAddEditContactDepartment = null;
    target.etMeetWill = null;
    target.etAddEditContactRelation = null;
    target.etAddEditContactDescription = null;
    target.descriptionLayout = null;
    target.tipTx = null;

    // Removing each listener stops clicks after unbind from reaching the fragment, whose fields
    // are by then null; the listener is cleared before the stored reference is dropped.
    customerView.setOnClickListener(null);
    customerView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    saleTypeView.setOnClickListener(null);
    saleTypeView = null;
    successCustomerView.setOnClickListener(null);
    successCustomerView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    positionLevelView.setOnClickListener(null);
    positionLevelView = null;
    meetWillView.setOnClickListener(null);
    meetWillView = null;
    relationView.setOnClickListener(null);
    relationView = null;
  }
}
