/*
 * Wires StockLockApplyActivity's views and click handlers from a root view and undoes that wiring
 * in unbind. The constructor finds each required view by id, casts it into the matching activity
 * field, attaches click listeners that forward to toChooseGoodsType, toChooseCustomer, toSubmit
 * and onBackPressed, and loads the model-name string array. The views that carry listeners are
 * also kept here so unbind can detach them after clearing the activity's fields.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class StockLockApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private StockLockApplyActivity target;

  private View viewStockLockCustomer;

  private View viewGoodsTypeSlect;

  private View viewTvbSubmit;

  private View viewIbtBack;

  @UiThread
  public StockLockApplyActivity_ViewBinding(final StockLockApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.goods_type_slect_et, "field 'goodsTypeSlectEt' and method 'toChooseGoodsType'");
    target.goodsTypeSlectEt = Utils.castView(view, R.id.goods_type_slect_et, "field 'goodsTypeSlectEt'", EditText.class);
    viewGoodsTypeSlect = view;
    // The debouncing listener ignores a click that closely follows another, which keeps a double
    // tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseGoodsType();
      }
    });
    // This field has no click handler, so only the typed lookup is needed.
    target.stockLockNumEt = Utils.findRequiredViewAsType(source, R.id.stock_lock_num_et, "field 'stockLockNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stock_lock_customer_et, "field 'stockLockCustomerEt' and method 'toChooseCustomer'");
    target.stockLockCustomerEt = Utils.castView(view, R.id.stock_lock_customer_et, "field 'stockLockCustomerEt'", EditText.class);
    viewStockLockCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseCustomer();
      }
    });
    target.stockLockCustomerPhoneEt = Utils.findRequiredViewAsType(source, R.id.stock_lock_customer_phone_et, "field 'stockLockCustomerPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'toSubmit'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    viewTvbSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    // The back button binds only a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // The array is read through the root view's context resources.
    target.stock_goods_typs = source.getContext().getResources().getStringArray(R.array.stock_goods_typs);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockLockApplyActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTypeSlectEt = null;
    target.stockLockNumEt = null;
    target.stockLockCustomerEt = null;
    target.stockLockCustomerPhoneEt = null;
    target.tvbSubmit = null;

    // Listeners are detached before the references are dropped, so no click can reach the activity
    // afterwards.
    viewGoodsTypeSlect.setOnClickListener(null);
    viewGoodsTypeSlect = null;
    viewStockLockCustomer.setOnClickListener(null);
    viewStockLockCustomer = null;
    viewTvbSubmit.setOnClickListener(null);
    viewTvbSubmit = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
