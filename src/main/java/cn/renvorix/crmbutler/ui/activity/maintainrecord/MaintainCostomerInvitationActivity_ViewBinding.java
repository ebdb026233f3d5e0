/*
 * Binds MaintainCostomerInvitationActivity to its layout. Twelve activity fields receive typed
 * views found in source. Five views, two of them also fields, get debounced listeners that call
 * toProblemType, toEvaluateType, cancle, save and onBackPressed. The listener views are stored
 * here so unbind can clear the activity fields, then detach each listener, and throw on any later
 * call.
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
import cn.renvorix.library.ui.view.UnScrollGridView;

public class MaintainCostomerInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses that state as its guard.
   */
  private MaintainCostomerInvitationActivity target;

  /**
   * One reference per click binding, including backView, which the activity has no field for.
   */
  private View problemTypeView;
  private View evaluateTypeView;
  private View cancelView;
  private View saveView;
  private View backView;

  @UiThread
  public MaintainCostomerInvitationActivity_ViewBinding(MaintainCostomerInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This view is both assigned to a field and wired for clicks, so it is looked up once and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType' and method 'toProblemType'");
    target.etAddMaintainProblemType = Utils.castView(view, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType'", EditText.class);
    problemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProblemType();
      }
    });
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
    target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    // Clicks on the evaluate-type field call toEvaluateType. Like the problem-type field, it works
    // as a tap target that opens a chooser rather than only taking typed text.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_evaluate_type, "field 'et_add_maintain_evaluate_type' and method 'toEvaluateType'");
    target.et_add_maintain_evaluate_type = Utils.castView(view, R.id.et_add_maintain_evaluate_type, "field 'et_add_maintain_evaluate_type'", EditText.class);
    evaluateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEvaluateType();
      }
    });
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    // select_title and the two layouts are plain field bindings, with no listener to remove on
    // unbind.
    target.select_title = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'select_title'", TextView.class);
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    target.one_layout = Utils.findRequiredViewAsType(source, R.id.one_layout, "field 'one_layout'", LinearLayout.class);
    target.second_layout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'second_layout'", LinearLayout.class);
    // Looked up by id only, so a layout without ibt_back fails here even though no field depends
    // on it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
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
    MaintainCostomerInvitationActivity target = this.target;
    // The local copy lets target be set to null at once while the clearing below still works
    // through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops referencing the views
    // after unbind.
    target.tv_title = null;
    target.etAddMaintainProblemType = null;
    target.photoTitle = null;
    target.photo_gidview = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.et_add_maintain_evaluate_type = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.select_title = null;
    target.bottomeLayout = null;
    target.one_layout = null;
    target.second_layout = null;

    // Listeners come off after the fields are cleared, through this object's own references;
    // nulling them also lets the views be released.
    problemTypeView.setOnClickListener(null);
    problemTypeView = null;
    evaluateTypeView.setOnClickListener(null);
    evaluateTypeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
