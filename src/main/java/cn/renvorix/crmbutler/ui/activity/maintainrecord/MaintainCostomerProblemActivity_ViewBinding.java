/*
 * Connects MaintainCostomerProblemActivity's annotated fields to views found under a source view
 * and routes clicks on four views to toProblemType, cancle, save and onBackPressed. The
 * constructor does the lookups and attaches the listeners, and keeps each clickable view in its
 * own field so unbind can detach it later. unbind clears the target's view fields and those
 * listeners and may run only once.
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

public class MaintainCostomerProblemActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MaintainCostomerProblemActivity target;

  private View view7f0901d9;

  private View view7f090096;

  private View view7f0904b6;

  private View view7f090285;

  @UiThread
  public MaintainCostomerProblemActivity_ViewBinding(final MaintainCostomerProblemActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method it binds, and it is used in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType' and method 'toProblemType'");
    target.etAddMaintainProblemType = Utils.castView(view, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType'", EditText.class);
    view7f0901d9 = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap does not open two choose lists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProblemType();
      }
    });
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.problem_title = Utils.findRequiredViewAsType(source, R.id.problem_title, "field 'problem_title'", TextView.class);
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    // The back button only gets a listener and is not stored on the target, because no field is
    // bound to it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    view7f090285 = view;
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
    MaintainCostomerProblemActivity target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddMaintainProblemType = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.tv_title = null;
    target.saveTx = null;
    target.problem_title = null;
    target.bottomeLayout = null;
    target.top_layout = null;

    // Removing each listener stops these views from holding the activity through their callbacks.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
  }
}
