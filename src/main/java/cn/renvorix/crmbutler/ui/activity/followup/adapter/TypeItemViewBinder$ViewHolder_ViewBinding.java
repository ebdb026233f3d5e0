/*
 * Binds the tv_type TextView into a TypeItemViewBinder.ViewHolder and routes its clicks to
 * holder.onClick through ButterKnife's DebouncingOnClickListener, which filters out rapid repeat
 * clicks. unbind clears the field and removes the listener from the same view it was set on.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class TypeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TypeItemViewBinder.ViewHolder holder;

  private View clickedView;

  @UiThread
  public TypeItemViewBinder$ViewHolder_ViewBinding(TypeItemViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    holder.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    // Kept so unbind can detach the listener; otherwise the view would keep calling into a holder
    // whose fields have been cleared.
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TypeItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvType = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
