/*
 * ButterKnife binding for ReturnOrderDetailActivity. The constructor finds each bound view in
 * source, casts it and stores it in the activity's package-visible field, then wires a click on
 * ibt_back to onBackPressed. unbind reverses all of this once: it nulls every field, removes the
 * click listener and refuses a second call. Unlike RelationSignActivity_ViewBinding, it implements
 * Unbinder directly, so there is no parent binding to chain to.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ReturnOrderDetailActivity_ViewBinding implements Unbinder {

    private ReturnOrderDetailActivity target;

    private View viewIbtBack;

    @UiThread
    public ReturnOrderDetailActivity_ViewBinding(final ReturnOrderDetailActivity target, View source) {
        // target is kept so that unbind can clear it; unbind sets it to null, and that is how a
        // repeated unbind is detected.
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is absent from source,
        // quoting the field name in the message. It also casts the view to the given class and
        // fails if the view has another type.
        target.tvReturnOrderDetailReturnNo = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_returnNo, "field 'tvReturnOrderDetailReturnNo'", TextView.class);
        target.tvReturnOrderDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_orderNo, "field 'tvReturnOrderDetailOrderNo'", TextView.class);
        target.tvReturnOrderDetailCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_customerName, "field 'tvReturnOrderDetailCustomerName'", TextView.class);
        target.tvReturnOrderDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_userName, "field 'tvReturnOrderDetailUserName'", TextView.class);
        target.tvReturnOrderDetailDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_departmentName, "field 'tvReturnOrderDetailDepartmentName'", TextView.class);
        target.tvReturnOrderDetailProductName = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_productName, "field 'tvReturnOrderDetailProductName'", TextView.class);
        target.tvReturnOrderDetailProductCount = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_productCount, "field 'tvReturnOrderDetailProductCount'", TextView.class);
        target.tvReturnOrderDetailReturnOrderType = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_returnOrderType, "field 'tvReturnOrderDetailReturnOrderType'", TextView.class);
        target.tvReturnOrderDetailReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_returnTime, "field 'tvReturnOrderDetailReturnTime'", TextView.class);
        target.tvReturnOrderDetailLeaseTime = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_leaseTime, "field 'tvReturnOrderDetailLeaseTime'", TextView.class);
        target.tvReturnOrderDetailRealLeaseTime = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_realLeaseTime, "field 'tvReturnOrderDetailRealLeaseTime'", TextView.class);
        // The layout must hold a PtrClassicFrameLayout here, since that is the type the activity's
        // field declares.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.tv_return_order_detail_sku = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_sku, "field 'tv_return_order_detail_sku'", TextView.class);
        target.tv_return_order_detail_peijian = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_peijian, "field 'tv_return_order_detail_peijian'", TextView.class);
        target.tv_return_order_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_money, "field 'tv_return_order_detail_money'", TextView.class);
        target.tv_return_order_detail_xinqian_per = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_xinqian_per, "field 'tv_return_order_detail_xinqian_per'", TextView.class);
        target.tv_return_order_detail_xunqian_per = Utils.findRequiredViewAsType(source, R.id.tv_return_order_detail_xunqian_per, "field 'tv_return_order_detail_xunqian_per'", TextView.class);
        // ibt_back has no field in the activity; the view is kept in viewIbtBack only so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        // Debouncing filters out repeat taps that arrive before it resets, so one fast double tap
        // does not fire back twice.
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
        ReturnOrderDetailActivity target = this.target;
        // Throws on a second call, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view references, and any use of these fields after
        // unbinding gets null.
        target.tvReturnOrderDetailReturnNo = null;
        target.tvReturnOrderDetailOrderNo = null;
        target.tvReturnOrderDetailCustomerName = null;
        target.tvReturnOrderDetailUserName = null;
        target.tvReturnOrderDetailDepartmentName = null;
        target.tvReturnOrderDetailProductName = null;
        target.tvReturnOrderDetailProductCount = null;
        target.tvReturnOrderDetailReturnOrderType = null;
        target.tvReturnOrderDetailReturnTime = null;
        target.tvReturnOrderDetailLeaseTime = null;
        target.tvReturnOrderDetailRealLeaseTime = null;
        target.ptrFrameLayout = null;
        target.tv_return_order_detail_sku = null;
        target.tv_return_order_detail_peijian = null;
        target.tv_return_order_detail_money = null;
        target.tv_return_order_detail_xinqian_per = null;
        target.tv_return_order_detail_xunqian_per = null;

        // The listener is also removed from the view itself, because the anonymous listener holds
        // target. Nothing follows, since there is no parent binding to unbind.
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;

    }
}
