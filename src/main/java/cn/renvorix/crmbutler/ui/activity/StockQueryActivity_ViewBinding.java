/*
 * Wires StockQueryActivity's views from a layout root: it stores the query text and the content
 * layout into the activity's fields and hooks debounced click listeners for query and back. The
 * two clicked views are kept so unbind can detach their listeners. unbind may run only once; a
 * second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class StockQueryActivity_ViewBinding implements Unbinder {
  private StockQueryActivity target;

  private View queryView;

  private View backView;

  @UiThread
  public StockQueryActivity_ViewBinding(final StockQueryActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the bound query_tx field and the toSubmit click target.
    view = Utils.findRequiredView(source, R.id.query_tx, "field 'query_tx' and method 'toSubmit'");
    target.query_tx = Utils.castView(view, R.id.query_tx, "field 'query_tx'", TextView.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    target.present_layout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'present_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.query_tx = null;
    target.present_layout = null;

    queryView.setOnClickListener(null);
    queryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
