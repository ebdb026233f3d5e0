/*
 * Connects a FollowRecordAdapter row holder to the seven views of its layout and disconnects it
 * again. The constructor resolves each id under the source view into the holder's field of the
 * same name. unbind sets those fields back to null so the holder no longer holds the row's views.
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

public class FollowRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowRecordAdapter.ViewHolder target;

  /**
   * Every lookup is required. A missing id, or a view of another class, throws
   * IllegalStateException naming the field and stops binding at that field.
   */
  @UiThread
  public FollowRecordAdapter$ViewHolder_ViewBinding(FollowRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.circletext_tx = Utils.findRequiredViewAsType(source, R.id.circletext_tx, "field 'circletext_tx'", CircleTextImage.class);
    target.tv_common_item_user_head_name = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tv_common_item_user_head_name'", TextView.class);
    target.tv_common_item_user_head_time = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tv_common_item_user_head_time'", TextView.class);
    target.tv_sign_record_item_customer = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_customer, "field 'tv_sign_record_item_customer'", TextView.class);
    target.scale_record_toplayout = Utils.findRequiredViewAsType(source, R.id.scale_record_toplayout, "field 'scale_record_toplayout'", RelativeLayout.class);
    target.customer_tx = Utils.findRequiredViewAsType(source, R.id.customer_tx, "field 'customer_tx'", TextView.class);
    target.tv_contactname = Utils.findRequiredViewAsType(source, R.id.tv_contactname, "field 'tv_contactname'", TextView.class);
  }

  /**
   * Allowed once per binder: the target reference is dropped before the fields are cleared, so a
   * repeat call throws rather than acting on a holder that is already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    FollowRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circletext_tx = null;
    target.tv_common_item_user_head_name = null;
    target.tv_common_item_user_head_time = null;
    target.tv_sign_record_item_customer = null;
    target.scale_record_toplayout = null;
    target.customer_tx = null;
    target.tv_contactname = null;
  }
}
