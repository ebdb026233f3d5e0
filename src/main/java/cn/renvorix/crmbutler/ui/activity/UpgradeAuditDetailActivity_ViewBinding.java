/*
 * Generated view binding for UpgradeAuditDetailActivity. The constructor finds eighteen required
 * views in the given root by id, checks each against its expected type and stores it in the
 * activity's matching field, then routes clicks on the back button to onBackPressed. unbind()
 * nulls all those fields and detaches the back button's listener, and it may be called only once.
 * Because every lookup is required, a layout missing any of these ids fails when it is bound
 * rather than leaving a null field for forcePortrait to hit later.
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

public class UpgradeAuditDetailActivity_ViewBinding implements Unbinder {
  private UpgradeAuditDetailActivity target;

  /**
   * Only the back button is held here, because it has no activity field and unbind() still needs
   * it to clear the listener.
   */
  private View viewIbtBack;

  @UiThread
  public UpgradeAuditDetailActivity_ViewBinding(final UpgradeAuditDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvOditSttus = Utils.findRequiredViewAsType(source, R.id.tv_odit_sttus, "field 'tvOditSttus'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyLevel = Utils.findRequiredViewAsType(source, R.id.tv_apply_level, "field 'tvApplyLevel'", TextView.class);
    target.tvApplyAfterLevel = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_level, "field 'tvApplyAfterLevel'", TextView.class);
    target.saleRecordTx = Utils.findRequiredViewAsType(source, R.id.sale_record_tx, "field 'saleRecordTx'", TextView.class);
    target.saleRecordLayout = Utils.findRequiredViewAsType(source, R.id.sale_record_layout, "field 'saleRecordLayout'", LinearLayout.class);
    target.callContentTx = Utils.findRequiredViewAsType(source, R.id.call_content_tx, "field 'callContentTx'", TextView.class);
    target.callContentFileTx = Utils.findRequiredViewAsType(source, R.id.call_content_file_tx, "field 'callContentFileTx'", TextView.class);
    target.callRecordLayout = Utils.findRequiredViewAsType(source, R.id.call_record_layout, "field 'callRecordLayout'", LinearLayout.class);
    target.tvOditRemark = Utils.findRequiredViewAsType(source, R.id.tv_odit_remark, "field 'tvOditRemark'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.cacleUpgrade = Utils.findRequiredViewAsType(source, R.id.cacle_upgrade, "field 'cacleUpgrade'", TextView.class);
    target.rejectUpgrade = Utils.findRequiredViewAsType(source, R.id.reject_upgrade, "field 'rejectUpgrade'", TextView.class);
    target.adoptUpgrade = Utils.findRequiredViewAsType(source, R.id.adopt_upgrade, "field 'adoptUpgrade'", TextView.class);
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // The description mentions only the method because this view is bound to a click handler, not
    // to a field.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    // The listener is debounced, so a quick double tap on back calls onBackPressed once.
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
    UpgradeAuditDetailActivity target = this.target;
    // A repeated unbind() throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvOditSttus = null;
    target.tvApplyName = null;
    target.tvApplyTime = null;
    target.tvApplyLevel = null;
    target.tvApplyAfterLevel = null;
    target.saleRecordTx = null;
    target.saleRecordLayout = null;
    target.callContentTx = null;
    target.callContentFileTx = null;
    target.callRecordLayout = null;
    target.tvOditRemark = null;
    target.remarkLayout = null;
    target.ptrFrameLayout = null;
    target.cacleUpgrade = null;
    target.rejectUpgrade = null;
    target.adoptUpgrade = null;
    target.bottomeLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
