/*
 * ButterKnife binding that looks up the activity's annotated views and click targets in its
 * layout, and detaches them again in unbind.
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

public class MaintainWXInteractionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MaintainWXInteractionActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View cacleTxView;

  private View saveTxView;

  private View backView;

  @UiThread
  public MaintainWXInteractionActivity_ViewBinding(final MaintainWXInteractionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
    target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.cacle_tx, "field 'cacleTx' and method 'cancle'");
    target.cacleTx = Utils.castView(view, R.id.cacle_tx, "field 'cacleTx'", TextView.class);
    cacleTxView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls cancle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tx, "field 'saveTx' and method 'save'");
    target.saveTx = Utils.castView(view, R.id.save_tx, "field 'saveTx'", TextView.class);
    saveTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // The back button has no field; only its click handler is bound, calling the activity's
    // onBackPressed override.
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
    MaintainWXInteractionActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.photoTitle = null;
    target.photo_gidview = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    cacleTxView.setOnClickListener(null);
    cacleTxView = null;
    saveTxView.setOnClickListener(null);
    saveTxView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
