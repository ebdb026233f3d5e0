/*
 * Assigns the four text views of one signing list row to the holder from the inflated layout,
 * throwing if an id is absent or is not a TextView. unbind nulls them and refuses a second call.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SignLegilListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignLegilListAdapter.ViewHolder holder;

  @UiThread
  public SignLegilListAdapter$ViewHolder_ViewBinding(SignLegilListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.tv_list_item_name = Utils.findRequiredViewAsType(source, R.id.tv_list_item_name, "field 'tv_list_item_name'", TextView.class);
    holder.apply_position = Utils.findRequiredViewAsType(source, R.id.apply_position, "field 'apply_position'", TextView.class);
    holder.tx_todetail = Utils.findRequiredViewAsType(source, R.id.tx_todetail, "field 'tx_todetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignLegilListAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a repeated call throws rather than passing
    // quietly.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields lets the row's views be released even while the holder object itself is
    // still referenced.
    holder.tv_time = null;
    holder.tv_list_item_name = null;
    holder.apply_position = null;
    holder.tx_todetail = null;
  }
}
