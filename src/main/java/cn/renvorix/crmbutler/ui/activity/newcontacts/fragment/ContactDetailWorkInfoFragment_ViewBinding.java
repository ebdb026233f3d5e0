/*
 * Finds the five work-info TextViews by id in the inflated root and assigns them to the fragment's
 * fields, then nulls them again on unbind. The constructor must run on the UI thread with a view
 * that contains all five ids. findRequiredViewAsType fails if any id is missing or has the wrong
 * type.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ContactDetailWorkInfoFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ContactDetailWorkInfoFragment target;

  @UiThread
  public ContactDetailWorkInfoFragment_ViewBinding(ContactDetailWorkInfoFragment target,
      View source) {
    this.target = target;

    target.et_add_edit_contact_worktime = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_worktime, "field 'et_add_edit_contact_worktime'", TextView.class);
    target.et_add_edit_contact_careerplanning = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_careerplanning, "field 'et_add_edit_contact_careerplanning'", TextView.class);
    target.et_add_edit_contact_intime = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_intime, "field 'et_add_edit_contact_intime'", TextView.class);
    target.et_add_edit_contact_achievements = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_achievements, "field 'et_add_edit_contact_achievements'", TextView.class);
    target.et_add_edit_contact_promotion = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_promotion, "field 'et_add_edit_contact_promotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailWorkInfoFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the discarded view tree.
    target.et_add_edit_contact_worktime = null;
    target.et_add_edit_contact_careerplanning = null;
    target.et_add_edit_contact_intime = null;
    target.et_add_edit_contact_achievements = null;
    target.et_add_edit_contact_promotion = null;
  }
}
