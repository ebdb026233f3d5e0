/*
 * Attaches the seven view fields of SaleRecordAdapter.ViewHolder to one sale record row, and
 * detaches them again. Each lookup runs under the given source view and enforces the field's type
 * (CircleTextImage, RelativeLayout or TextView), throwing at once if an id is absent or
 * mismatched. unbind works once per instance: it drops the holder reference before nulling the
 * seven fields.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;

public class SaleRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null guards against a repeated call.
   */
  private SaleRecordAdapter.ViewHolder target;

  @UiThread
  public SaleRecordAdapter$ViewHolder_ViewBinding(SaleRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.circletext_tx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletext_tx'", CircleTextImage.class);
    target.tv_common_item_user_head_name = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tv_common_item_user_head_name'", TextView.class);
    target.tv_common_item_user_head_time = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tv_common_item_user_head_time'", TextView.class);
    target.tv_sign_record_item_customer = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_customer, "field 'tv_sign_record_item_customer'", TextView.class);
    target.tv_sign_record_item_mark = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_mark, "field 'tv_sign_record_item_mark'", TextView.class);
    // scale_record_toplayout must be a RelativeLayout, and the holder attaches its click listener
    // to this view as soon as binding finishes.
    target.scale_record_toplayout = Utils.findRequiredViewAsType(source, R.id.scale_record_toplayout, "field 'scale_record_toplayout'", RelativeLayout.class);
    target.customer_tx = Utils.findRequiredViewAsType(source, R.id.customer_tx, "field 'customer_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecordAdapter.ViewHolder target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were assigned.
    target.circletext_tx = null;
    target.tv_common_item_user_head_name = null;
    target.tv_common_item_user_head_time = null;
    target.tv_sign_record_item_customer = null;
    target.tv_sign_record_item_mark = null;
    target.scale_record_toplayout = null;
    target.customer_tx = null;
  }
}
