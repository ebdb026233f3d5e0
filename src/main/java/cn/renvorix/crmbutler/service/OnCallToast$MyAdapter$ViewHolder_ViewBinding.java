/*
 * Binds the four child views of a contact-list row to the matching fields of an
 * OnCallToast.MyAdapter.ViewHolder, finding each by resource id inside the row view. The
 * constructor does all the lookups at once, and unbind sets the same fields back to null. Unbind
 * works only once, because it clears the stored target and a second call throws.
 */
package cn.renvorix.crmbutler.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class OnCallToast$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null after unbind, which marks the bindings as
   * cleared.
   */
  private OnCallToast.MyAdapter.ViewHolder target;

  @UiThread
  public OnCallToast$MyAdapter$ViewHolder_ViewBinding(OnCallToast.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at construction if the row view has no view with this id or it is not of
    // the given class; the quoted field name goes into that error message.
    target.ivOncallToastListItemMore = Utils.findRequiredViewAsType(source, R.id.iv_oncall_toast_list_item_more, "field 'ivOncallToastListItemMore'", ImageView.class);
    target.tvOncallToastListItemCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_oncall_toast_list_item_customerName, "field 'tvOncallToastListItemCustomerName'", TextView.class);
    target.tvOncallToastListItemContactsName = Utils.findRequiredViewAsType(source, R.id.tv_oncall_toast_list_item_contactsName, "field 'tvOncallToastListItemContactsName'", TextView.class);
    target.rlOncallToastListItem = Utils.findRequiredViewAsType(source, R.id.rl_oncall_toast_list_item, "field 'rlOncallToastListItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnCallToast.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call to unbind hits the guard
    // above.
    this.target = null;

    target.ivOncallToastListItemMore = null;
    target.tvOncallToastListItemCustomerName = null;
    target.tvOncallToastListItemContactsName = null;
    target.rlOncallToastListItem = null;
  }
}
