/*
 * ButterKnife binding for ContactDetailFamilyInfoFragment. The constructor assigns the required
 * ListView with id listview to the fragment and throws if that view is missing or is not a
 * ListView. unbind nulls the field, and a second call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ContactDetailFamilyInfoFragment_ViewBinding implements Unbinder {
  private ContactDetailFamilyInfoFragment target;

  @UiThread
  public ContactDetailFamilyInfoFragment_ViewBinding(ContactDetailFamilyInfoFragment target,
      View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailFamilyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
