/*
 * Attaches one list row to its holder: it stores the row's title view and routes taps on the root
 * view to the holder's selectCycle. unbind clears both the field and the click listener, and works
 * only once.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.cycle.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class CycleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CycleItemViewBinder.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewRoot;

  @UiThread
  public CycleItemViewBinder$ViewHolder_ViewBinding(final CycleItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'selectCycle'");
    viewRoot = view;
    // The debouncing listener handles a quick double tap as a single click, so the selection is
    // not reported twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCycle();
      }
    });
  }

  @Override
  public void unbind() {
    CycleItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener stops the row view from keeping a reference to the holder.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
