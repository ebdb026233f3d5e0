/*
 * Connects MaintainIntroduceSuperiorActivity to its layout. It assigns the activity's view fields
 * from the given root, and for three views it sets a click listener that calls the matching
 * activity method. unbind clears those fields and listeners, and it may be called only once.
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

public class MaintainIntroduceSuperiorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses it to detect a repeated call.
   */
  private MaintainIntroduceSuperiorActivity target;

  /**
   * Views that have listeners are kept so that unbind can detach those listeners.
   */
  private View cacleTxView;
  private View saveTxView;
  private View backView;

  @UiThread
  public MaintainIntroduceSuperiorActivity_ViewBinding(final MaintainIntroduceSuperiorActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has the wrong type, and the
    // quoted description names the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    target.et_add_maintain_costomer_reduce_reason = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_reduce_reason, "field 'et_add_maintain_costomer_reduce_reason'", EditText.class);
    View view;
    // The view is found once and then used both as the field and as the listener host.
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    cacleTxView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    saveTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // The back button fills no field and only forwards clicks to onBackPressed.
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
    MaintainIntroduceSuperiorActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.et_add_maintain_costomer_reduce_reason = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    cacleTxView.setOnClickListener(null);
    cacleTxView = null;
    saveTxView.setOnClickListener(null);
    saveTxView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
