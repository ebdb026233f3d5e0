/*
 * Binds the seven views of a MaintainRecordAdapter holder by looking each one up by id in the
 * inflated row: the circle name image, creator name, time, customer or contact value, mark label,
 * top layout and customer caption. Each field is filled in the constructor, and the holder's own
 * constructor then attaches its click listener to the top layout, so binding must come first.
 * unbind nulls the stored target before clearing the fields, so it succeeds once; a second call
 * throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;

public class MaintainRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintainRecordAdapter.ViewHolder target;

  @UiThread
  public MaintainRecordAdapter$ViewHolder_ViewBinding(MaintainRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name is used in that error message.
    target.circletext_tx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletext_tx'", CircleTextImage.class);
    target.tv_common_item_user_head_name = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tv_common_item_user_head_name'", TextView.class);
    target.tv_common_item_user_head_time = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tv_common_item_user_head_time'", TextView.class);
    target.tv_sign_record_item_customer = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_customer, "field 'tv_sign_record_item_customer'", TextView.class);
    target.tv_sign_record_item_mark = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_mark, "field 'tv_sign_record_item_mark'", TextView.class);
    // This layout is the click target the holder listens on, so it must be bound before the holder
    // attaches its listener.
    target.scale_record_toplayout = Utils.findRequiredViewAsType(source, R.id.scale_record_toplayout, "field 'scale_record_toplayout'", RelativeLayout.class);
    target.customer_tx = Utils.findRequiredViewAsType(source, R.id.customer_tx, "field 'customer_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainRecordAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circletext_tx = null;
    target.tv_common_item_user_head_name = null;
    target.tv_common_item_user_head_time = null;
    target.tv_sign_record_item_customer = null;
    target.tv_sign_record_item_mark = null;
    target.scale_record_toplayout = null;
    target.customer_tx = null;
  }
}
