/*
 * Binds StockPurchaseResultActivity's equipment value text and list view from a root view and
 * routes the back button to onBackPressed. unbind clears both fields, removes the back listener
 * and drops the target.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class StockPurchaseResultActivity_ViewBinding implements Unbinder {
  private StockPurchaseResultActivity target;

  private View viewIbtBack;

  @UiThread
  public StockPurchaseResultActivity_ViewBinding(final StockPurchaseResultActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent or the view is not the stated type.
    target.stockQueryResultEquipmentValue = Utils.findRequiredViewAsType(source, R.id.stock_query_result_equipment_value, "field 'stockQueryResultEquipmentValue'", TextView.class);
    target.renovateListview = Utils.findRequiredViewAsType(source, R.id.renovate_listview, "field 'renovateListview'", ListView.class);
    // Only a method is bound here, so the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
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
    StockPurchaseResultActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockQueryResultEquipmentValue = null;
    target.renovateListview = null;

    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
