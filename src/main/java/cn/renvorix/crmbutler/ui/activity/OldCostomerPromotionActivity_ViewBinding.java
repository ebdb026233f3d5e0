/*
 * Connects OldCostomerPromotionActivity to its inflated layout. The constructor looks up each
 * required view under source, stores it in the activity's fields and attaches click listeners that
 * call the activity's handler methods; unbind reverses all of this. Views that carry a listener
 * are also kept in this object's own fields, because unbind must still reach them to detach
 * listeners after the activity's fields are cleared. The constructor must run on the UI thread
 * after the layout exists, and unbind may run only once.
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

public class OldCostomerPromotionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private OldCostomerPromotionActivity target;

  private View viewCostomerNamevalue;

  private View viewAddTx;

  private View viewReduceTx;

  private View viewSubmitBtn;

  private View viewIbtBack;

  @UiThread
  public OldCostomerPromotionActivity_ViewBinding(final OldCostomerPromotionActivity target,
      View source) {
    this.target = target;

    View view;
    target.costomerName = Utils.findRequiredViewAsType(source, R.id.costomer_name, "field 'costomerName'", TextView.class);
    // One lookup serves both the field and the click handler; the description string goes into the
    // exception message if costomer_namevalue is missing from the layout or is not a TextView.
    view = Utils.findRequiredView(source, R.id.costomer_namevalue, "field 'costomerNamevalue' and method 'toSelectCostomer'");
    target.costomerNamevalue = Utils.castView(view, R.id.costomer_namevalue, "field 'costomerNamevalue'", TextView.class);
    viewCostomerNamevalue = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched, so a quick double tap runs toSelectCostomer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectCostomer();
      }
    });
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tx, "field 'addTx' and method 'add'");
    target.addTx = Utils.castView(view, R.id.add_tx, "field 'addTx'", TextView.class);
    viewAddTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.numCount = Utils.findRequiredViewAsType(source, R.id.num_count, "field 'numCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reduce_tx, "field 'reduceTx' and method 'reduce'");
    target.reduceTx = Utils.castView(view, R.id.reduce_tx, "field 'reduceTx'", TextView.class);
    viewReduceTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduce();
      }
    });
    target.alreadyNumcountTx = Utils.findRequiredViewAsType(source, R.id.already_numcount_tx, "field 'alreadyNumcountTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'toSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    // ibt_back has only a handler and no activity field, so viewIbtBack is the only reference
    // available to detach its listener later.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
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
    OldCostomerPromotionActivity target = this.target;
    // A second unbind throws here rather than touching views whose references were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costomerName = null;
    target.costomerNamevalue = null;
    target.promotionTitle = null;
    target.addTx = null;
    target.numCount = null;
    target.reduceTx = null;
    target.alreadyNumcountTx = null;
    target.submitBtn = null;

    // Each listener is an anonymous class that captures target, so detaching it lets the activity
    // be released even if these views outlive it.
    viewCostomerNamevalue.setOnClickListener(null);
    viewCostomerNamevalue = null;
    viewAddTx.setOnClickListener(null);
    viewAddTx = null;
    viewReduceTx.setOnClickListener(null);
    viewReduceTx = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
