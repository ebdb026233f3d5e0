/*
 * Binds the header row's title and count TextViews into a
 * FollowProductTitleItemViewBinder.ViewHolder when constructed, and unbind releases both fields. A
 * second unbind throws IllegalStateException because holder is already null by then.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class FollowProductTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FollowProductTitleItemViewBinder.ViewHolder holder;

  @UiThread
  public FollowProductTitleItemViewBinder$ViewHolder_ViewBinding(
      FollowProductTitleItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvExamineTitle = Utils.findRequiredViewAsType(source, R.id.tv_examine_title, "field 'tvExamineTitle'", TextView.class);
    // The quoted field name is used only in the error message thrown when tv_count is absent or
    // not a TextView.
    holder.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowProductTitleItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvExamineTitle = null;
    holder.tv_count = null;
  }
}
