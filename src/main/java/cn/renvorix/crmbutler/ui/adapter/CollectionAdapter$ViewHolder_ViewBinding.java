/*
 * Binds the twelve views of a CollectionAdapter row, including a CircleTextImage avatar, to the
 * holder's fields, and releases them on unbind. The constructor looks up each id in the row's view
 * tree and casts it to the field's type. unbind clears target first, refuses a second call with an
 * IllegalStateException and then nulls all twelve fields.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind uses it as the only record of whether the
   * bindings are live.
   */
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout missing any of these ids fails when the holder is built rather than at
    // first use.
    target.circletextTx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletextTx'", CircleTextImage.class);
    target.tvCommonItemUserHeadName = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tvCommonItemUserHeadName'", TextView.class);
    target.tvCommonItemUserHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tvCommonItemUserHeadTime'", TextView.class);
    target.imageNameLayout = Utils.findRequiredViewAsType(source, R.id.image_name_layout, "field 'imageNameLayout'", RelativeLayout.class);
    target.customerTx = Utils.findRequiredViewAsType(source, R.id.customer_tx, "field 'customerTx'", TextView.class);
    target.tvSignRecordItemCustomer = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_customer, "field 'tvSignRecordItemCustomer'", TextView.class);
    target.llSignRecordItemCustomer = Utils.findRequiredViewAsType(source, R.id.ll_sign_record_item_customer, "field 'llSignRecordItemCustomer'", LinearLayout.class);
    target.valueTitleTx = Utils.findRequiredViewAsType(source, R.id.value_title_tx, "field 'valueTitleTx'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llGoodsValueItemCustomer = Utils.findRequiredViewAsType(source, R.id.ll_goods_value_item_customer, "field 'llGoodsValueItemCustomer'", LinearLayout.class);
    target.tvSignRecordItemMark = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_mark, "field 'tvSignRecordItemMark'", TextView.class);
    // scaleRecordToplayout is the view CollectionAdapter.ViewHolder attaches its click listener to
    // right after binding, so it has to be assigned here first.
    target.scaleRecordToplayout = Utils.findRequiredViewAsType(source, R.id.scale_record_toplayout, "field 'scaleRecordToplayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated call stop at the check above
    // instead of touching the holder again.
    this.target = null;

    target.circletextTx = null;
    target.tvCommonItemUserHeadName = null;
    target.tvCommonItemUserHeadTime = null;
    target.imageNameLayout = null;
    target.customerTx = null;
    target.tvSignRecordItemCustomer = null;
    target.llSignRecordItemCustomer = null;
    target.valueTitleTx = null;
    target.tvValue = null;
    target.llGoodsValueItemCustomer = null;
    target.tvSignRecordItemMark = null;
    target.scaleRecordToplayout = null;
  }
}
