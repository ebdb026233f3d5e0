/*
 * Connects MaintainBackRentActivity to its layout. The constructor finds each required view by id
 * in the source view, casts it, and stores it in the activity's fields. It attaches debounced
 * click listeners that call the activity's add, reduce, toBackRentType, toBackReasonType, cancle,
 * save and onBackPressed methods. unbind() nulls those fields and detaches every listener, and a
 * second call throws because target is already cleared.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainBackRentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private MaintainBackRentActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners later.
   */
  private View viewAddTx;

  /**
   * ibt_back has no field on the activity; this reference exists only to detach its listener.
   */
  private View viewBack;

  private View viewBackrentTime;

  private View viewBackreasonType;

  private View viewCacleTx;

  private View viewReduceTx;

  private View viewSaveTx;

  @UiThread
  public MaintainBackRentActivity_ViewBinding(final MaintainBackRentActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast into the field, saved for
    // unbind, and then given its listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    // Unlike findRequiredViewAsType, this lookup is separate from the cast so that the same view
    // can both fill the field and receive the click handler.
    view = Utils.findRequiredView(source, R.id.add_tx, "field 'addTx' and method 'add'");
    target.addTx = Utils.castView(view, R.id.add_tx, "field 'addTx'", TextView.class);
    viewAddTx = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already being
    // handled, so a double tap runs add() only once.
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
    view = Utils.findRequiredView(source, R.id.et_add_maintain_backrent_time, "field 'etAddMaintainBackrentTime' and method 'toBackRentType'");
    target.etAddMaintainBackrentTime = Utils.castView(view, R.id.et_add_maintain_backrent_time, "field 'etAddMaintainBackrentTime'", EditText.class);
    viewBackrentTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBackRentType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_maintain_backreason_type, "field 'etAddMaintainBackreasonType' and method 'toBackReasonType'");
    target.etAddMaintainBackreasonType = Utils.castView(view, R.id.et_add_maintain_backreason_type, "field 'etAddMaintainBackreasonType'", EditText.class);
    viewBackreasonType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBackReasonType();
      }
    });
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    viewCacleTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    viewSaveTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // The back button is bound by method only, so it is looked up but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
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
    MaintainBackRentActivity target = this.target;
    // Guards against a double unbind; the field is cleared first, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.promotionTitle = null;
    target.addTx = null;
    target.numCount = null;
    target.reduceTx = null;
    target.etAddMaintainBackrentTime = null;
    target.etAddMaintainBackreasonType = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewAddTx.setOnClickListener(null);
    viewAddTx = null;
    viewReduceTx.setOnClickListener(null);
    viewReduceTx = null;
    viewBackrentTime.setOnClickListener(null);
    viewBackrentTime = null;
    viewBackreasonType.setOnClickListener(null);
    viewBackreasonType = null;
    viewCacleTx.setOnClickListener(null);
    viewCacleTx = null;
    viewSaveTx.setOnClickListener(null);
    viewSaveTx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
