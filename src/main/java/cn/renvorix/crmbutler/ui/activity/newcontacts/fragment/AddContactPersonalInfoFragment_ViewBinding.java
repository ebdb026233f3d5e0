/*
 * Wires AddContactPersonalInfoFragment to its layout. The constructor finds every required view by
 * id, casts it to EditText, and stores it in the fragment. On five of the fields it also attaches
 * click listeners that call the fragment's chooser methods. unbind reverses all of this and may
 * run only once.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddContactPersonalInfoFragment_ViewBinding implements Unbinder {
  private AddContactPersonalInfoFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewBirth;

  private View viewHometown;

  private View viewMarriage;

  private View viewCharacter;

  private View viewHobby;

  @UiThread
  public AddContactPersonalInfoFragment_ViewBinding(final AddContactPersonalInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_birth, "field 'et_add_edit_contact_birth' and method 'toChooseBirthday'");
    target.et_add_edit_contact_birth = Utils.castView(view, R.id.et_add_edit_contact_birth, "field 'et_add_edit_contact_birth'", EditText.class);
    viewBirth = view;
    // The DebouncingOnClickListener from ButterKnife drops rapid repeat taps, so a double tap
    // opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_hometown, "field 'etAddEditContactHometown' and method 'toChooseHome'");
    target.etAddEditContactHometown = Utils.castView(view, R.id.et_add_edit_contact_hometown, "field 'etAddEditContactHometown'", EditText.class);
    viewHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_marriage, "field 'etAddEditContactMarriage' and method 'toChooseMarriage'");
    target.etAddEditContactMarriage = Utils.castView(view, R.id.et_add_edit_contact_marriage, "field 'etAddEditContactMarriage'", EditText.class);
    viewMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseMarriage();
      }
    });
    // This field has no click handler, so it only needs a typed lookup and no saved view.
    target.etAddEditContactGraduateschool = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_graduateschool, "field 'etAddEditContactGraduateschool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_character, "field 'etAddEditContactCharacter' and method 'toChooseCharater'");
    target.etAddEditContactCharacter = Utils.castView(view, R.id.et_add_edit_contact_character, "field 'etAddEditContactCharacter'", EditText.class);
    viewCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCharater();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_hobby, "field 'etAddEditContactHobby' and method 'toChooseHobby'");
    target.etAddEditContactHobby = Utils.castView(view, R.id.et_add_edit_contact_hobby, "field 'etAddEditContactHobby'", EditText.class);
    viewHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseHobby();
      }
    });
    target.etAddEditContactTaboo = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_taboo, "field 'etAddEditContactTaboo'", EditText.class);
    target.et_add_edit_contact_liveaddress = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_liveaddress, "field 'et_add_edit_contact_liveaddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactPersonalInfoFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields means any later access to them, for example through
    // saveFormToActivity, throws NullPointerException.
    target.et_add_edit_contact_birth = null;
    target.etAddEditContactHometown = null;
    target.etAddEditContactMarriage = null;
    target.etAddEditContactGraduateschool = null;
    target.etAddEditContactCharacter = null;
    target.etAddEditContactHobby = null;
    target.etAddEditContactTaboo = null;
    target.et_add_edit_contact_liveaddress = null;

    // Detaching the listeners stops them from calling back into the fragment after unbind.
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewHometown.setOnClickListener(null);
    viewHometown = null;
    viewMarriage.setOnClickListener(null);
    viewMarriage = null;
    viewCharacter.setOnClickListener(null);
    viewCharacter = null;
    viewHobby.setOnClickListener(null);
    viewHobby = null;
  }
}
