/*
 * Wires OfferBnakDetailActivity's view fields to its layout and clears them again. The constructor
 * looks up each required view by id and casts it to the field's type. It also hooks the back
 * button to onBackPressed through a debouncing listener. unbind nulls every field and removes that
 * listener. Binding must happen after setContentView, because all lookups go through the source
 * view.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OfferBnakDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private OfferBnakDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener this constructor installed.
   */
  private View backView;

  @UiThread
  public OfferBnakDetailActivity_ViewBinding(final OfferBnakDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error message.
    target.offerbank_id = Utils.findRequiredViewAsType(source, R.id.offerbank_id, "field 'offerbank_id'", TextView.class);
    target.offerbank_productType = Utils.findRequiredViewAsType(source, R.id.offerbank_productType, "field 'offerbank_productType'", TextView.class);
    target.offerbank_product = Utils.findRequiredViewAsType(source, R.id.offerbank_product, "field 'offerbank_product'", TextView.class);
    target.offerbank_xinghao = Utils.findRequiredViewAsType(source, R.id.offerbank_xinghao, "field 'offerbank_xinghao'", TextView.class);
    target.offerbank_condition = Utils.findRequiredViewAsType(source, R.id.offerbank_condition, "field 'offerbank_condition'", TextView.class);
    target.offerbank_os = Utils.findRequiredViewAsType(source, R.id.offerbank_os, "field 'offerbank_os'", TextView.class);
    target.offerbank_serstand = Utils.findRequiredViewAsType(source, R.id.offerbank_serstand, "field 'offerbank_serstand'", TextView.class);
    target.offerbank_buypey = Utils.findRequiredViewAsType(source, R.id.offerbank_buypey, "field 'offerbank_buypey'", TextView.class);
    target.offerbank_config = Utils.findRequiredViewAsType(source, R.id.offerbank_config, "field 'offerbank_config'", TextView.class);
    target.offerbank_noconfig = Utils.findRequiredViewAsType(source, R.id.offerbank_noconfig, "field 'offerbank_noconfig'", TextView.class);
    target.title_tx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'title_tx'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it already handled, so
    // a quick double tap on back calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferBnakDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerbank_id = null;
    target.offerbank_productType = null;
    target.offerbank_product = null;
    target.offerbank_xinghao = null;
    target.offerbank_condition = null;
    target.offerbank_os = null;
    target.offerbank_serstand = null;
    target.offerbank_buypey = null;
    target.offerbank_config = null;
    target.offerbank_noconfig = null;
    target.title_tx = null;
    target.content_layout = null;
    target.scrollview = null;
    target.ptrFrameLayout = null;

    // Removing the listener drops the anonymous class's reference to target, so the back view no
    // longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
