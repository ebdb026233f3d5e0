/*
 * Connects MaintainCompetingActivity's fields and click handlers to its layout and releases them
 * again. Both picker EditTexts, save and cancel get a field and a debouncing listener. The back
 * button gets only a listener calling onBackPressed, and the title and bottom layout are fields
 * only. unbind nulls every field, detaches all five listeners and throws if called twice.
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

public class MaintainCompetingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and also serves as the already-unbound flag.
   */
  private MaintainCompetingActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View viewSave;

  private View viewCancel;

  private View viewBack;

  private View viewProblemType;

  private View viewCompetingName;

  @UiThread
  public MaintainCompetingActivity_ViewBinding(final MaintainCompetingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Fails with a message naming this field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType' and method 'toProblemType'");
    target.etAddMaintainProblemType = Utils.castView(view, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType'", EditText.class);
    viewProblemType = view;
    // Debouncing drops a quick second tap, so a double tap does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProblemType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_cmpeting_name, "field 'etAddCmpetingName' and method 'toCompetingName'");
    target.etAddCmpetingName = Utils.castView(view, R.id.et_add_cmpeting_name, "field 'etAddCmpetingName'", EditText.class);
    viewCompetingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCompetingName();
      }
    });
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    // Cancel calls cancle, which shows the delete confirmation instead of leaving straight away.
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    // Save calls save, which checks the three fields before posting the entry.
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // Back calls onBackPressed, which also tries to hide the keyboard before closing.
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
    MaintainCompetingActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etAddMaintainProblemType = null;
    target.etAddCmpetingName = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Detaching the listeners drops the views' references to the activity.
    viewProblemType.setOnClickListener(null);
    viewProblemType = null;
    viewCompetingName.setOnClickListener(null);
    viewCompetingName = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
