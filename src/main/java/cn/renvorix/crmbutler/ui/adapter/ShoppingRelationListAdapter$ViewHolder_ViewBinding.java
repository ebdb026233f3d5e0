/*
 * Looks up the seven views of one shopping relation row in the inflated layout and assigns them to
 * the holder, throwing if any id is missing or has the wrong type. unbind clears every field and
 * the holder reference, and throws on a second call.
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

public class ShoppingRelationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means this binding is already spent.
   */
  private ShoppingRelationListAdapter.ViewHolder holder;

  @UiThread
  public ShoppingRelationListAdapter$ViewHolder_ViewBinding(ShoppingRelationListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvListItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_item_status, "field 'tvListItemStatus'", TextView.class);
    holder.tvListItemName = Utils.findRequiredViewAsType(source, R.id.tv_list_item_name, "field 'tvListItemName'", TextView.class);
    holder.tvRegistPhone = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone, "field 'tvRegistPhone'", TextView.class);
    holder.tvRegistName = Utils.findRequiredViewAsType(source, R.id.tv_regist_name, "field 'tvRegistName'", TextView.class);
    holder.tvRelationTime = Utils.findRequiredViewAsType(source, R.id.tv_relation_time, "field 'tvRelationTime'", TextView.class);
    holder.tvApplyConsumption = Utils.findRequiredViewAsType(source, R.id.tv_apply_consumption, "field 'tvApplyConsumption'", TextView.class);
    holder.rlListItem = Utils.findRequiredViewAsType(source, R.id.rl_list_item, "field 'rlListItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingRelationListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // This binding attaches no click listeners, so, unlike bindings that wire click methods, it
    // only has fields to clear.
    holder.tvListItemStatus = null;
    holder.tvListItemName = null;
    holder.tvRegistPhone = null;
    holder.tvRegistName = null;
    holder.tvRelationTime = null;
    holder.tvApplyConsumption = null;
    holder.rlListItem = null;
  }
}
