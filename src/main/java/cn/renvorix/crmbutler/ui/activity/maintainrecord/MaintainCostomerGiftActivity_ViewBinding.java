/*
 * Binds the gift-record screen's layout to MaintainCostomerGiftActivity. The constructor finds
 * each required view in source, casts it into the matching activity field, and gives five views
 * debounced click listeners that call toProblemType, toGiftType, cancle, save and onBackPressed on
 * the activity. Those five clicked views are also kept in this object so unbind can detach their
 * listeners. Construct it on the UI thread after the layout exists. unbind works once, and a
 * second call throws IllegalStateException.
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

public class MaintainCostomerGiftActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MaintainCostomerGiftActivity target;

  /**
   * Clicked views are kept here apart from the activity fields because unbind nulls those fields
   * first and still needs these references. backView has no activity field at all.
   */
  private View problemTypeView;
  private View giftTypeView;
  private View cancelView;
  private View saveView;
  private View backView;

  @UiThread
  public MaintainCostomerGiftActivity_ViewBinding(MaintainCostomerGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description names both the
    // field and the click method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType' and method 'toProblemType'");
    target.etAddMaintainProblemType = Utils.castView(view, R.id.et_add_maintain_problem_type, "field 'etAddMaintainProblemType'", EditText.class);
    problemTypeView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap calls toProblemType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProblemType();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_maintain_gift_type, "field 'etAddMaintainGiftType' and method 'toGiftType'");
    target.etAddMaintainGiftType = Utils.castView(view, R.id.et_add_maintain_gift_type, "field 'etAddMaintainGiftType'", EditText.class);
    giftTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGiftType();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind only has to null the activity field.
    target.etAddMaintainConsumption = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_consumption, "field 'etAddMaintainConsumption'", EditText.class);
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
    target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photo_gidview'", UnScrollGridView.class);
    target.etAddMaintainCostomerProblemOther = Utils.findRequiredViewAsType(source, R.id.et_add_maintain_costomer_problem_other, "field 'etAddMaintainCostomerProblemOther'", EditText.class);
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
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The back button is bound only as a click target, so no activity field is set for it.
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
    MaintainCostomerGiftActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the view fields below after they were set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddMaintainProblemType = null;
    target.etAddMaintainGiftType = null;
    target.etAddMaintainConsumption = null;
    target.photoTitle = null;
    target.photo_gidview = null;
    target.etAddMaintainCostomerProblemOther = null;
    target.cacleTx = null;
    target.saveTx = null;
    target.bottomeLayout = null;
    target.tv_title = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    problemTypeView.setOnClickListener(null);
    problemTypeView = null;
    giftTypeView.setOnClickListener(null);
    giftTypeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
