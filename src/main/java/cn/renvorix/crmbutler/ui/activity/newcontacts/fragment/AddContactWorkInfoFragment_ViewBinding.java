/*
 * Wires AddContactWorkInfoFragment to its layout. The constructor looks up five required EditTexts
 * by id and assigns them to the fragment. It attaches click handlers to the work time and entry
 * date fields. unbind clears those fields and listeners, and a second call throws.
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

public class AddContactWorkInfoFragment_ViewBinding implements Unbinder {
  private AddContactWorkInfoFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewWorktime;

  private View viewComeinTime;

  @UiThread
  public AddContactWorkInfoFragment_ViewBinding(final AddContactWorkInfoFragment target, View source
  ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_worktime, "field 'et_add_edit_contact_worktime' and method 'toWorkTime'");
    target.et_add_edit_contact_worktime = Utils.castView(view, R.id.et_add_edit_contact_worktime, "field 'et_add_edit_contact_worktime'", EditText.class);
    viewWorktime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWorkTime();
      }
    });
    // These fields are plain text inputs, so no listener or saved view is needed for them.
    target.et_add_edit_contact_careerplanning = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_careerplanning, "field 'et_add_edit_contact_careerplanning'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_comein_time, "field 'et_add_edit_contact_comein_time' and method 'toWorkInTime'");
    target.et_add_edit_contact_comein_time = Utils.castView(view, R.id.et_add_edit_contact_comein_time, "field 'et_add_edit_contact_comein_time'", EditText.class);
    viewComeinTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWorkInTime();
      }
    });
    target.et_add_edit_contact_achievements = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_achievements, "field 'et_add_edit_contact_achievements'", EditText.class);
    target.et_add_edit_contact_promotion = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_promotion, "field 'et_add_edit_contact_promotion'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactWorkInfoFragment target = this.target;
    // A repeated unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_edit_contact_worktime = null;
    target.et_add_edit_contact_careerplanning = null;
    target.et_add_edit_contact_comein_time = null;
    target.et_add_edit_contact_achievements = null;
    target.et_add_edit_contact_promotion = null;

    // Removing the listeners stops stale taps from calling into the unbound fragment.
    viewWorktime.setOnClickListener(null);
    viewWorktime = null;
    viewComeinTime.setOnClickListener(null);
    viewComeinTime = null;
  }
}
