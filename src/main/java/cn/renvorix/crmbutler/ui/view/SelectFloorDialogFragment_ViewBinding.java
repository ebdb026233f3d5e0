/*
 * Connects the views of a SelectFloorDialogFragment layout to that fragment's fields and sends
 * clicks on the positive and negative buttons to its positive() and negative() methods. The
 * constructor finds each required view in the source view by id, casts it, and stores it on the
 * target. It also keeps the two button views so their listeners can be removed later. unbind()
 * undoes all of this and may run only once per binding: a second call throws
 * IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.editspinner.EditSpinner;

public class SelectFloorDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null in unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private SelectFloorDialogFragment target;

  /**
   * Kept apart from target.positiveBtn because unbind() clears the target's fields first and still
   * needs this view to detach its click listener.
   */
  private View positiveBtnView;

  private View negativeBtnView;

  @UiThread
  public SelectFloorDialogFragment_ViewBinding(final SelectFloorDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.costomerNametitle = Utils.findRequiredViewAsType(source, R.id.costomer_nametitle, "field 'costomerNametitle'", TextView.class);
    target.claimLevelTitle = Utils.findRequiredViewAsType(source, R.id.claim_level_title, "field 'claimLevelTitle'", TextView.class);
    // Found once as a plain View so the same view can both fill the field and receive the click
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'positive'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // released, so a quick double tap calls positive() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'negative'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    negativeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
    target.companyscale_examine = Utils.findRequiredViewAsType(source, R.id.companyscale_examine, "field 'companyscale_examine'", TextView.class);
    target.companyscale_edit = Utils.findRequiredViewAsType(source, R.id.companyscale_edit, "field 'companyscale_edit'", EditText.class);
    target.scale_group = Utils.findRequiredViewAsType(source, R.id.scale_group, "field 'scale_group'", Group.class);
    target.editSpinner1 = Utils.findRequiredViewAsType(source, R.id.editSpinner1, "field 'editSpinner1'", EditSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFloorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitle = null;
    target.costomerNametitle = null;
    target.claimLevelTitle = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.companyscale_examine = null;
    target.companyscale_edit = null;
    target.scale_group = null;
    target.editSpinner1 = null;

    // The anonymous listeners capture the fragment, so removing them stops the buttons from
    // keeping it reachable.
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
  }
}
