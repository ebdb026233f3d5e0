/*
 * Looks up the single tv_examine_title TextView in the header row and stores it in
 * FollowTitleItemViewBinder.ViewHolder, and unbind clears it. The holder reference is dropped
 * before the field, so a repeated unbind throws instead of running twice.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class FollowTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FollowTitleItemViewBinder.ViewHolder holder;

  @UiThread
  public FollowTitleItemViewBinder$ViewHolder_ViewBinding(
      FollowTitleItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvExamineTitle = Utils.findRequiredViewAsType(source, R.id.tv_examine_title, "field 'tvExamineTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowTitleItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvExamineTitle = null;
  }
}
