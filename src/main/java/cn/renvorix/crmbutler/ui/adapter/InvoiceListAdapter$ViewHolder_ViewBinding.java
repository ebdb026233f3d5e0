/*
 * Connects an InvoiceListAdapter.ViewHolder to the twelve views of one invoice row. The
 * constructor finds each view by id in source and stores it in the matching field, and unbind sets
 * them back to null so the holder no longer keeps the row's views. The holder's constructor adds
 * click listeners to llCustomerListItem and tvCustomerName right after ButterKnife.bind returns,
 * so both fields must be assigned here first.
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

public class InvoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceListAdapter.ViewHolder target;

  @UiThread
  public InvoiceListAdapter$ViewHolder_ViewBinding(InvoiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an error that quotes the field name.
    // Renaming an id in invoice_list_item therefore has to be matched here.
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

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared after target is detached, so the holder stops referencing the row's
    // views even if it outlives them.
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
