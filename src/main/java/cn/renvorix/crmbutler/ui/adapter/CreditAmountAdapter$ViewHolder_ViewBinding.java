/*
 * Binds a CreditAmountAdapter row holder to the views of its inflated layout and later releases
 * them. ButterKnife.bind in the holder's constructor builds this binder. Its constructor looks up
 * each annotated view id under the given source view and writes the view into the holder's
 * matching field, and unbind clears those same fields. The two methods must stay in step with the
 * holder's @BindView fields: a field added there needs a lookup here and a reset in unbind.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CreditAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditAmountAdapter.ViewHolder target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field when the id is absent from
   * source or the view found is not of the given class. A layout missing any of these twelve ids
   * therefore fails here, before the holder's constructor uses its views.
   */
  @UiThread
  public CreditAmountAdapter$ViewHolder_ViewBinding(CreditAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerCreateMember = Utils.findRequiredViewAsType(source, R.id.tv_customer_create_member, "field 'tvCustomerCreateMember'", TextView.class);
    target.llCustomerCheckItemUser = Utils.findRequiredViewAsType(source, R.id.ll_customer_check_item_user, "field 'llCustomerCheckItemUser'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCustomerCreateRenewMember = Utils.findRequiredViewAsType(source, R.id.tv_customer_create_renewMember, "field 'tvCustomerCreateRenewMember'", TextView.class);
    target.llCustomerCheckItemRenewUser = Utils.findRequiredViewAsType(source, R.id.ll_customer_check_item_renewUser, "field 'llCustomerCheckItemRenewUser'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.llCustomerListItem = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_item, "field 'llCustomerListItem'", LinearLayout.class);
  }

  /**
   * Callable once: the target is cleared before the fields are reset, so a second call throws
   * instead of acting on a holder that is already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditAmountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvCustomerCreateMember = null;
    target.llCustomerCheckItemUser = null;
    target.tvStatus = null;
    target.typeLayout = null;
    target.tvTitleTime = null;
    target.tvTime = null;
    target.tvCustomerCreateRenewMember = null;
    target.llCustomerCheckItemRenewUser = null;
    target.tvCategory = null;
    target.categoryLayout = null;
    target.llCustomerListItem = null;
  }
}
