/*
 * Binds one visitor row. It finds the name, delete and title text views, hooks del_tx to
 * onDelClick and visiter_layout to addVisiter through debouncing click listeners, and keeps both
 * clickable views so that unbind can detach their listeners. unbind may run only once; a second
 * call throws.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SaleRecordVisiterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleRecordVisiterListAdapter.ViewHolder holder;

  /**
   * Held only so that unbind can remove this view's click listener, which refers to the holder.
   */
  private View delTxView;

  private View visiterLayoutView;

  @UiThread
  public SaleRecordVisiterListAdapter$ViewHolder_ViewBinding(final SaleRecordVisiterListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.visiterName = Utils.findRequiredViewAsType(source, R.id.visiter_name, "field 'visiterName'", TextView.class);
    View view;
    // del_tx feeds both a field and a click method, so the view is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.del_tx, "field 'delTx' and method 'onDelClick'");
    holder.delTx = Utils.castView(view, R.id.del_tx, "field 'delTx'", TextView.class);
    delTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onDelClick();
      }
    });
    holder.added_visiter_title = Utils.findRequiredViewAsType(source, R.id.added_visiter_title, "field 'added_visiter_title'", TextView.class);
    // visiter_layout has no holder field; it is looked up only to attach addVisiter.
    view = Utils.findRequiredView(source, R.id.visiter_layout, "method 'addVisiter'");
    visiterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.addVisiter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecordVisiterListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.visiterName = null;
    holder.delTx = null;
    holder.added_visiter_title = null;

    // Removing the listeners means these views no longer call into the holder after it is unbound.
    delTxView.setOnClickListener(null);
    delTxView = null;
    visiterLayoutView.setOnClickListener(null);
    visiterLayoutView = null;
  }
}
