/*
 * Connects GoodsNumActivity to its layout: the constructor finds each view by ID, stores it in the
 * activity's fields, and routes clicks on the plus, minus, save and back views to the matching
 * activity methods. References to the clicked views are kept so that unbind can detach their
 * listeners and clear every field it set, after which the binding cannot be used again.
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

public class GoodsNumActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private GoodsNumActivity target;

  /**
   * Only views with click handlers are kept here; plain fields are cleared through the target
   * alone.
   */
  private View add1View;
  private View reduce1View;
  private View add2View;
  private View reduce2View;
  private View add3View;
  private View reduce3View;
  private View saveView;
  private View backView;

  @UiThread
  public GoodsNumActivity_ViewBinding(final GoodsNumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // The view is found once, then cast for the field and reused for the listener, because the
    // same ID serves both the field add1Tx and the method add.
    view = Utils.findRequiredView(source, R.id.add1_tx, "field 'add1Tx' and method 'add'");
    target.add1Tx = Utils.castView(view, R.id.add1_tx, "field 'add1Tx'", TextView.class);
    add1View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.num1Count = Utils.findRequiredViewAsType(source, R.id.num1_count, "field 'num1Count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reduce1_tx, "field 'reduce1Tx' and method 'reduce'");
    target.reduce1Tx = Utils.castView(view, R.id.reduce1_tx, "field 'reduce1Tx'", TextView.class);
    reduce1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add2_tx, "field 'add2Tx' and method 'addOne'");
    target.add2Tx = Utils.castView(view, R.id.add2_tx, "field 'add2Tx'", TextView.class);
    add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOne();
      }
    });
    target.num2Count = Utils.findRequiredViewAsType(source, R.id.num2_count, "field 'num2Count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reduce2_tx, "field 'reduce2Tx' and method 'reduceOne'");
    target.reduce2Tx = Utils.castView(view, R.id.reduce2_tx, "field 'reduce2Tx'", TextView.class);
    reduce2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceOne();
      }
    });
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add3_tx, "field 'add3Tx' and method 'addTwo'");
    target.add3Tx = Utils.castView(view, R.id.add3_tx, "field 'add3Tx'", TextView.class);
    add3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTwo();
      }
    });
    target.num3Count = Utils.findRequiredViewAsType(source, R.id.num3_count, "field 'num3Count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reduce3_tx, "field 'reduce3Tx' and method 'reduceTwo'");
    target.reduce3Tx = Utils.castView(view, R.id.reduce3_tx, "field 'reduce3Tx'", TextView.class);
    reduce3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The back button has no field, only a handler, so it is kept only in backView.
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
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // activity.
    GoodsNumActivity target = this.target;
    // Stops a repeated call, because the view references below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.title1 = null;
    target.add1Tx = null;
    target.num1Count = null;
    target.reduce1Tx = null;
    target.title2 = null;
    target.add2Tx = null;
    target.num2Count = null;
    target.reduce2Tx = null;
    target.title3 = null;
    target.add3Tx = null;
    target.num3Count = null;
    target.reduce3Tx = null;
    target.saveTx = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    add1View.setOnClickListener(null);
    add1View = null;
    reduce1View.setOnClickListener(null);
    reduce1View = null;
    add2View.setOnClickListener(null);
    add2View = null;
    reduce2View.setOnClickListener(null);
    reduce2View = null;
    add3View.setOnClickListener(null);
    add3View = null;
    reduce3View.setOnClickListener(null);
    reduce3View = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
