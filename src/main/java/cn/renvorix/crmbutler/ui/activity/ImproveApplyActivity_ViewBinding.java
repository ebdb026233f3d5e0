/*
 * Wires an ImproveApplyActivity to its inflated layout. The constructor looks up each required
 * view under the given source and stores it in the activity's matching field. It attaches click
 * handlers that forward to the activity's chooser, back and submit methods, and it loads three
 * string arrays from resources into the activity. The seven View fields keep the views that
 * received listeners, so unbind can detach them later. The constructor runs once per target before
 * unbind, and unbind may run only once, because a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ImproveApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ImproveApplyActivity target;

  /**
   * Each of these View fields keeps a view that was given a click listener, so unbind can remove
   * the listener after the activity's own fields are nulled.
   */
  private View customerView;

  private View brandView;

  private View brandMoneyView;

  private View useView;

  private View goodsNumView;

  private View backView;

  private View submitView;

  /**
   * The Utils lookups throw if any required id is missing under source, or if its view is not the
   * listed EditText or TextView type, so the layout must contain every id used here.
   */
  @UiThread
  public ImproveApplyActivity_ViewBinding(ImproveApplyActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, so the same instance fills the field
    // and receives the listener; the quoted string names the field and method in any lookup error.
    view = Utils.findRequiredView(source, R.id.improve_activity_customer, "field 'improve_activity_customer' and method 'toChooseCustomer'");
    target.improve_activity_customer = Utils.castView(view, R.id.improve_activity_customer, "field 'improve_activity_customer'", EditText.class);
    customerView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a fast double
    // tap calls toChooseCustomer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCustomer();
      }
    });
    // These three views only fill fields; they get no click handler and so need no View field for
    // unbind.
    target.improve_activity_medu = Utils.findRequiredViewAsType(source, R.id.improve_activity_medu, "field 'improve_activity_medu'", TextView.class);
    target.improve_activity_sedu = Utils.findRequiredViewAsType(source, R.id.improve_activity_sedu, "field 'improve_activity_sedu'", EditText.class);
    target.et_sign_activity_content = Utils.findRequiredViewAsType(source, R.id.et_sign_activity_content, "field 'et_sign_activity_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.improve_activity_brand, "field 'improve_activity_brand' and method 'toChooseBrand'");
    target.improve_activity_brand = Utils.castView(view, R.id.improve_activity_brand, "field 'improve_activity_brand'", EditText.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.improve_activity_brandmoney, "field 'improve_activity_brandmoney' and method 'toChooseBrandMoney'");
    target.improve_activity_brandmoney = Utils.castView(view, R.id.improve_activity_brandmoney, "field 'improve_activity_brandmoney'", EditText.class);
    brandMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseBrandMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.improve_activity_use, "field 'improve_activity_use' and method 'toChooseBrandUse'");
    target.improve_activity_use = Utils.castView(view, R.id.improve_activity_use, "field 'improve_activity_use'", EditText.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseBrandUse();
      }
    });
    target.improve_activity_useaddress = Utils.findRequiredViewAsType(source, R.id.improve_activity_useaddress, "field 'improve_activity_useaddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.improve_activity_goodsnum, "field 'improve_activity_goodsnum' and method 'toChooseGoodsNum'");
    target.improve_activity_goodsnum = Utils.castView(view, R.id.improve_activity_goodsnum, "field 'improve_activity_goodsnum'", EditText.class);
    goodsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseGoodsNum();
      }
    });
    // The back and submit buttons have no activity field, so backView and submitView are the only
    // references kept for removing their listeners.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    // The arrays are resolved through the source view's context, so they follow that context's
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBrand_names = res.getStringArray(R.array.brand_names);
    target.mBrand_moneys = res.getStringArray(R.array.brand_moneys);
    target.mBrand_uses = res.getStringArray(R.array.brand_uses);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImproveApplyActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, and leaves mBrand_names, mBrand_moneys and
    // mBrand_uses in place.
    target.improve_activity_customer = null;
    target.improve_activity_medu = null;
    target.improve_activity_sedu = null;
    target.et_sign_activity_content = null;
    target.improve_activity_brand = null;
    target.improve_activity_brandmoney = null;
    target.improve_activity_use = null;
    target.improve_activity_useaddress = null;
    target.improve_activity_goodsnum = null;

    // Removing each listener drops the anonymous handler that captured target, so the views stop
    // referencing the activity.
    customerView.setOnClickListener(null);
    customerView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    brandMoneyView.setOnClickListener(null);
    brandMoneyView = null;
    useView.setOnClickListener(null);
    useView = null;
    goodsNumView.setOnClickListener(null);
    goodsNumView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
