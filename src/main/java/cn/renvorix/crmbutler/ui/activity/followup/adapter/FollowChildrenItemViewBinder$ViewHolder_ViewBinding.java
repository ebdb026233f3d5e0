/*
 * Connects a FollowChildrenItemViewBinder.ViewHolder to its row layout. The constructor looks up
 * the title and content TextViews in the given view and stores them in the holder. unbind clears
 * them again, so the holder no longer references the views.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class FollowChildrenItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FollowChildrenItemViewBinder.ViewHolder holder;

  @UiThread
  public FollowChildrenItemViewBinder$ViewHolder_ViewBinding(
      FollowChildrenItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowChildrenItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing holder first is what makes a second unbind call fail at the null check above.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvContent = null;
  }
}
