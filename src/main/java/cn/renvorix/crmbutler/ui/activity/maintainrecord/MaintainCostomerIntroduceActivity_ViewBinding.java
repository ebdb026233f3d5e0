/*
 * Connects MaintainCostomerIntroduceActivity's annotated fields and click methods to its layout.
 * Each required view is found in source and cast into its field, and four views get debounced
 * listeners calling cancle, save, toProblemType and onBackPressed. Those four views are also held
 * here so unbind can null the activity fields, drop the listeners and refuse a second call.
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

public class MaintainCostomerIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as used up.
   */
  private MaintainCostomerIntroduceActivity target;

  private View cancelView;
  private View saveView;
  /**
   * Kept only here: the reason-type view has no activity field, so this is the sole reference
   * unbind can use to remove its listener.
   */
  private View problemTypeView;
  private View backView;

  @UiThread
  public MaintainCostomerIntroduceActivity_ViewBinding(MaintainCostomerIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once and ends construction, leaving fields bound before it set and
    // the rest null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    target.et_add_maintain_workordernum = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_workordernum, "field 'et_add_maintain_workordernum'", EditText.class);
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
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // Bound only for clicks; the description names just the method because no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_reason_type, "method 'toProblemType'");
    problemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProblemType();
      }
    });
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
    MaintainCostomerIntroduceActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.et_add_maintain_workordernum = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Uses the references held here because the activity fields were nulled above, and
    // problemTypeView and backView never had activity fields.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    problemTypeView.setOnClickListener(null);
    problemTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
