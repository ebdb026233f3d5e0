/*
 * Binds and releases the two views of a CustomerLogAdapter row holder. The constructor finds the
 * header view and the content text under source and stores them in the holder, throwing
 * IllegalStateException if either id is missing or has the wrong class. unbind sets both fields to
 * null, and a second call throws because the binder clears its own target first.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;

public class CustomerLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerLogAdapter.ViewHolder target;

  @UiThread
  public CustomerLogAdapter$ViewHolder_ViewBinding(CustomerLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.commonUserHeadView = Utils.findRequiredViewAsType(source, R.id.commonUserHeadView, "field 'commonUserHeadView'", CommonUserHeadView.class);
    target.tvCustomerLogItemContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_log_item_content, "field 'tvCustomerLogItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonUserHeadView = null;
    target.tvCustomerLogItemContent = null;
  }
}
