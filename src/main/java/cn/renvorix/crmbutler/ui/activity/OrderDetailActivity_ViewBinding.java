/*
 * Connects OrderDetailActivity to its inflated layout. The constructor finds each required view
 * under source, casts it and stores it in the activity's fields, and wires two click handlers:
 * dencyPhone on the pickup phone label and onBackPressed on ibt_back. unbind clears every field
 * the constructor set and detaches both listeners. The constructor must run on the UI thread after
 * the layout exists, and a missing view or a view of the wrong type fails at bind time rather than
 * later inside the activity.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity's own field for this view is
   * set to null first.
   */
  private View viewGetphone;

  private View viewIbtBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not a TextView, and the
    // message names the field from the description string.
    target.tvOrderDetailNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_no, "field 'tvOrderDetailNo'", TextView.class);
    target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
    target.tvOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    target.tvOrderDetailOrderedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderedTime, "field 'tvOrderDetailOrderedTime'", TextView.class);
    target.tvOrderDetailContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_contactPerson, "field 'tvOrderDetailContactPerson'", TextView.class);
    target.tvOrderDetailContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_contactPhone, "field 'tvOrderDetailContactPhone'", TextView.class);
    target.tvOrderDetailDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_departmentName, "field 'tvOrderDetailDepartmentName'", TextView.class);
    target.tvOrderDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_userName, "field 'tvOrderDetailUserName'", TextView.class);
    target.tvOrderDetailLeaseType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_leaseType, "field 'tvOrderDetailLeaseType'", TextView.class);
    target.tvOrderDetailPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_paidAmount, "field 'tvOrderDetailPaidAmount'", TextView.class);
    target.tvOrderDetailUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_unpaidAmount, "field 'tvOrderDetailUnpaidAmount'", TextView.class);
    target.tvOrderDetailDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_depositAmount, "field 'tvOrderDetailDepositAmount'", TextView.class);
    target.tvOrderDetailPaidType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_paidType, "field 'tvOrderDetailPaidType'", TextView.class);
    target.tvOrderDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliveryTime, "field 'tvOrderDetailDeliveryTime'", TextView.class);
    target.tv_order_detail_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliveryName, "field 'tv_order_detail_deliveryName'", TextView.class);
    target.tv_order_detail_orderyppe = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderyppe, "field 'tv_order_detail_orderyppe'", TextView.class);
    target.tv_order_detail_getper = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_getper, "field 'tv_order_detail_getper'", TextView.class);
    target.tv_order_detail_getaddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_getaddress, "field 'tv_order_detail_getaddress'", TextView.class);
    // The pickup phone label is both a field and a click source, so one lookup is reused for the
    // cast and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_getphone, "field 'tv_order_detail_getphone' and method 'dencyPhone'");
    target.tv_order_detail_getphone = Utils.castView(view, R.id.tv_order_detail_getphone, "field 'tv_order_detail_getphone'", TextView.class);
    viewGetphone = view;
    // A second click delivered before the first one's dispatch completes is ignored by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dencyPhone();
      }
    });
    target.tv_order_detail_xinqian = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_xinqian, "field 'tv_order_detail_xinqian'", TextView.class);
    target.tv_order_detail_xuqian = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_xuqian, "field 'tv_order_detail_xuqian'", TextView.class);
    target.tv_order_detail_fenpei = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_fenpei, "field 'tv_order_detail_fenpei'", TextView.class);
    // The view with this id must be a PtrClassicFrameLayout, or binding throws here.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.product_detail_content = Utils.findRequiredViewAsType(source, R.id.product_detail_content, "field 'product_detail_content'", LinearLayout.class);
    target.express_layout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'express_layout'", LinearLayout.class);
    // Only the click is bound for ibt_back; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of calling methods on view references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the view tree after unbind; activity
    // code that reads a view afterwards sees null.
    target.tvOrderDetailNo = null;
    target.tvOrderDetailStatus = null;
    target.tvOrderDetailName = null;
    target.tvOrderDetailOrderedTime = null;
    target.tvOrderDetailContactPerson = null;
    target.tvOrderDetailContactPhone = null;
    target.tvOrderDetailDepartmentName = null;
    target.tvOrderDetailUserName = null;
    target.tvOrderDetailLeaseType = null;
    target.tvOrderDetailPaidAmount = null;
    target.tvOrderDetailUnpaidAmount = null;
    target.tvOrderDetailDepositAmount = null;
    target.tvOrderDetailPaidType = null;
    target.tvOrderDetailDeliveryTime = null;
    target.tv_order_detail_deliveryName = null;
    target.tv_order_detail_orderyppe = null;
    target.tv_order_detail_getper = null;
    target.tv_order_detail_getaddress = null;
    target.tv_order_detail_getphone = null;
    target.tv_order_detail_xinqian = null;
    target.tv_order_detail_xuqian = null;
    target.tv_order_detail_fenpei = null;
    target.ptrFrameLayout = null;
    target.product_detail_content = null;
    target.express_layout = null;

    // Both listeners are anonymous classes that hold target, so they are detached before the
    // references are dropped.
    viewGetphone.setOnClickListener(null);
    viewGetphone = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
