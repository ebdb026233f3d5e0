/*
 * ButterKnife binding for ContactDetailBasicInfoFragment. ButterKnife.bind in createView builds it
 * with the inflated root view. The constructor looks up each view by id and assigns it to the
 * matching field on the fragment. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, and the quoted field text names the culprit in the message. unbind
 * nulls every field again and works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ContactDetailBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, and that is how unbind detects a
   * second call.
   */
  private ContactDetailBasicInfoFragment target;

  @UiThread
  public ContactDetailBasicInfoFragment_ViewBinding(ContactDetailBasicInfoFragment target,
      View source) {
    // Every lookup below must succeed, or construction fails partway and some fields stay
    // unassigned.
    this.target = target;

    // The string argument is used only in the exception message when this view is missing or is
    // not a TextView.
    target.etAddEditContactName = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_name, "field 'etAddEditContactName'", TextView.class);
    target.etAddEditContactCustomer = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_customer, "field 'etAddEditContactCustomer'", TextView.class);
    // LinearLayout fields are checked against LinearLayout.class, so a layout that changes a
    // container's type fails here rather than later.
    target.llAddEditContactTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_add_edit_contact_type_group, "field 'llAddEditContactTypeGroup'", LinearLayout.class);
    target.etAddEditContactWecat = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_wecat, "field 'etAddEditContactWecat'", TextView.class);
    target.etAddEditContactEmail = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_email, "field 'etAddEditContactEmail'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    target.etAddEditContactSaletype = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_saletype, "field 'etAddEditContactSaletype'", TextView.class);
    target.etAddEditContactSuccesscostomer = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_successcostomer, "field 'etAddEditContactSuccesscostomer'", TextView.class);
    target.etAddEditContactGender = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_gender, "field 'etAddEditContactGender'", TextView.class);
    target.etAddEditContactPosition = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_position, "field 'etAddEditContactPosition'", TextView.class);
    target.etAddEditContactPositionLevel = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_position_level, "field 'etAddEditContactPositionLevel'", TextView.class);
    target.etAddEditContactDepartment = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_department, "field 'etAddEditContactDepartment'", TextView.class);
    target.etAddEditContactRelation = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_relation, "field 'etAddEditContactRelation'", TextView.class);
    target.tvMeetWill = Utils.findRequiredViewAsType(source, R.id.et_meet_will, "field 'tvMeetWill'", TextView.class);
    target.etAddEditContactDescription = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_description, "field 'etAddEditContactDescription'", TextView.class);
    target.et_add_edit_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_phone, "field 'et_add_edit_contact_phone'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailBasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail fast.
    this.target = null;

    // Nulling each reference lets the destroyed view hierarchy be released, because the fragment
    // no longer points to it.
    target.etAddEditContactName = null;
    target.etAddEditContactCustomer = null;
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
    target.etAddEditContactRelation = null;
    target.tvMeetWill = null;
    target.etAddEditContactDescription = null;
    target.et_add_edit_contact_phone = null;
    target.descriptionLayout = null;
  }
}
