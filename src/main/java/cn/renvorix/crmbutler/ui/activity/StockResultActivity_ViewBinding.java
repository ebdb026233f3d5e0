/*
 * Binds StockResultActivity's five text views and its warehouse container from a layout root. It
 * then attaches debounced click listeners that route the back, copy and submit-work-order views to
 * the activity's handlers. Each required lookup carries a description naming the field or method
 * it serves, so a missing view in the layout fails with that description. The three clicked views
 * are kept in fields only so unbind can remove their listeners. unbind also nulls every bound
 * field and may run only once.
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

public class StockResultActivity_ViewBinding implements Unbinder {
  private StockResultActivity target;

  private View backView;

  private View copyView;

  private View submitWorkOrderView;

  @UiThread
  public StockResultActivity_ViewBinding(final StockResultActivity target, View source) {
    this.target = target;

    View view;
    // Type-checked lookups; a view of another class fails the cast with the described field name.
    target.stock_query_result_equipment_value = Utils.findRequiredViewAsType(source, R.id.stock_query_result_equipment_value, "field 'stock_query_result_equipment_value'", TextView.class);
    target.stock_query_result_num_value = Utils.findRequiredViewAsType(source, R.id.stock_query_result_num_value, "field 'stock_query_result_num_value'", TextView.class);
    target.mingxi_tx = Utils.findRequiredViewAsType(source, R.id.mingxi_tx, "field 'mingxi_tx'", TextView.class);
    target.stock_query_locking_num_value = Utils.findRequiredViewAsType(source, R.id.stock_query_locking_num_value, "field 'stock_query_locking_num_value'", TextView.class);
    target.stock_week_num_value = Utils.findRequiredViewAsType(source, R.id.stock_week_num_value, "field 'stock_week_num_value'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    // The local view is reused for each clickable view in turn, so each one is saved to its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_copy, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_workorder, "method 'submitWorkOrder'");
    submitWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitWorkOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stock_query_result_equipment_value = null;
    target.stock_query_result_num_value = null;
    target.mingxi_tx = null;
    target.stock_query_locking_num_value = null;
    target.stock_week_num_value = null;
    target.content_layout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners that capture target.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    submitWorkOrderView.setOnClickListener(null);
    submitWorkOrderView = null;
  }
}
