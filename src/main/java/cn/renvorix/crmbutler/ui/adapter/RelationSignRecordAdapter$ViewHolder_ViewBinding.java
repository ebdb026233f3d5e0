/*
 * Binds RelationSignRecordAdapter.ViewHolder to a sign-record row: the constructor finds the name,
 * time and address text views under the row by id and assigns them to the holder, and unbind nulls
 * them. target holds the bound holder between the calls, so only the first unbind succeeds.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class RelationSignRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationSignRecordAdapter.ViewHolder target;

  @UiThread
  public RelationSignRecordAdapter$ViewHolder_ViewBinding(RelationSignRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row lacks the id or the view
    // is not a TextView.
    target.tvCommonItemUserHeadName = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_name, "field 'tvCommonItemUserHeadName'", TextView.class);
    target.tvCommonItemUserHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_common_item_user_head_time, "field 'tvCommonItemUserHeadTime'", TextView.class);
    target.tvSignRecordItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_record_item_address, "field 'tvSignRecordItemAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationSignRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonItemUserHeadName = null;
    target.tvCommonItemUserHeadTime = null;
    target.tvSignRecordItemAddress = null;
  }
}
