/*
 * Binds MaintainRecruitActivity's annotated fields and click handlers to views under source, and
 * undoes that on unbind. The constructor finds each view by id through the Utils.findRequired
 * calls, which fail when a view is missing or has the wrong type. It wraps each click in a
 * DebouncingOnClickListener that calls add, reduce, cancle, save or onBackPressed on the target.
 * The five clickable views are kept so that unbind can remove their listeners. unbind works once,
 * and a second call throws IllegalStateException.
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

public class MaintainRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as released.
   */
  private MaintainRecruitActivity target;

  private View viewAddTx;

  private View viewReduceTx;

  private View viewCacleTx;

  private View viewSaveTx;

  /**
   * Back has no field on the activity, so this is the only reference unbind has to the ibt_back
   * view.
   */
  private View viewBack;

  @UiThread
  public MaintainRecruitActivity_ViewBinding(final MaintainRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    // One lookup serves both the addTx field and the add handler, and the description names both
    // so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.add_tx, "field 'addTx' and method 'add'");
    target.addTx = Utils.castView(view, R.id.add_tx, "field 'addTx'", TextView.class);
    viewAddTx = view;
    // The debouncing wrapper drops a click that arrives while an earlier one is still being
    // debounced, then forwards to add.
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
    target.etAddMaintainRecruitPosition = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_recruit_position, "field 'etAddMaintainRecruitPosition'", EditText.class);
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
    // Only the handler is bound here, because the activity declares no field for ibt_back.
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
    MaintainRecruitActivity target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.promotionTitle = null;
    target.addTx = null;
    target.numCount = null;
    target.reduceTx = null;
    target.etAddMaintainRecruitPosition = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Removing the listeners stops these views from calling into an activity whose bindings are
    // cleared.
    viewAddTx.setOnClickListener(null);
    viewAddTx = null;
    viewReduceTx.setOnClickListener(null);
    viewReduceTx = null;
    viewCacleTx.setOnClickListener(null);
    viewCacleTx = null;
    viewSaveTx.setOnClickListener(null);
    viewSaveTx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
