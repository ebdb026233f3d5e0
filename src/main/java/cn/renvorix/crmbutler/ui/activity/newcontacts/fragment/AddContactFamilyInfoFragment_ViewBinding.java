/*
 * Binds the family field and list view onto AddContactFamilyInfoFragment and routes debounced
 * clicks on the family field to toAddFamily. That view is kept in familyView so unbind can detach
 * its listener, and unbind throws IllegalStateException on a second call.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddContactFamilyInfoFragment_ViewBinding implements Unbinder {
  private AddContactFamilyInfoFragment target;

  private View familyView;

  @UiThread
  public AddContactFamilyInfoFragment_ViewBinding(final AddContactFamilyInfoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_add_edit_contact_family, "field 'etAddEditContactFamily' and method 'toAddFamily'");
    target.etAddEditContactFamily = Utils.castView(view, R.id.et_add_edit_contact_family, "field 'etAddEditContactFamily'", TextView.class);
    // The listener captures target, so this reference is needed to clear it in unbind.
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFamily();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactFamilyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the guard above.
    this.target = null;

    target.etAddEditContactFamily = null;
    target.listview = null;

    familyView.setOnClickListener(null);
    familyView = null;
  }
}
