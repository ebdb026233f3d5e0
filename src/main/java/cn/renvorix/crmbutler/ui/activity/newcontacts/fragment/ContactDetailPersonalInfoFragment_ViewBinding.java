/*
 * ButterKnife binding for ContactDetailPersonalInfoFragment. ButterKnife.bind in createView builds
 * it from the inflated root. The constructor assigns each required TextView to its field by id and
 * throws if any view is missing or is not a TextView. unbind nulls all of those fields again, and
 * it works once: target is cleared first, so a second call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ContactDetailPersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, which marks the bindings as cleared.
   */
  private ContactDetailPersonalInfoFragment target;

  @UiThread
  public ContactDetailPersonalInfoFragment_ViewBinding(ContactDetailPersonalInfoFragment target,
      View source) {
    this.target = target;

    // Every lookup must succeed in order, or construction stops and the later fields stay
    // unassigned.
    target.etAddEditContactBirth = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_birth, "field 'etAddEditContactBirth'", TextView.class);
    target.etAddEditContactHometown = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_hometown, "field 'etAddEditContactHometown'", TextView.class);
    target.etAddEditContactMarriage = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_marriage, "field 'etAddEditContactMarriage'", TextView.class);
    target.etAddEditContactGraduateschool = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_graduateschool, "field 'etAddEditContactGraduateschool'", TextView.class);
    target.etAddEditContactCharacter = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_character, "field 'etAddEditContactCharacter'", TextView.class);
    target.etAddEditContactHobby = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_hobby, "field 'etAddEditContactHobby'", TextView.class);
    target.etAddEditContactTaboo = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_taboo, "field 'etAddEditContactTaboo'", TextView.class);
    target.et_add_edit_contact_liveaddress = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_liveaddress, "field 'et_add_edit_contact_liveaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailPersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail fast.
    this.target = null;

    // Nulling these references lets the destroyed views be released.
    target.etAddEditContactBirth = null;
    target.etAddEditContactHometown = null;
    target.etAddEditContactMarriage = null;
    target.etAddEditContactGraduateschool = null;
    target.etAddEditContactCharacter = null;
    target.etAddEditContactHobby = null;
    target.etAddEditContactTaboo = null;
    target.et_add_edit_contact_liveaddress = null;
  }
}
