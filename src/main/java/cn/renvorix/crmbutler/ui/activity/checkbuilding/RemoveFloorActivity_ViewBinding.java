/*
 * Binds RemoveFloorActivity's six views by id and routes the submit and cancel buttons to its
 * submit() and cancel() methods, following the ButterKnife binding pattern. unbind() reverses all
 * of it.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class RemoveFloorActivity_ViewBinding implements Unbinder {
  private RemoveFloorActivity target;

  private View submitView;

  private View cancelView;

  @UiThread
  public RemoveFloorActivity_ViewBinding(final RemoveFloorActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups, while the stored submitView and cancelView keep each
    // button for unbind().
    View view;
    target.tvFloorName = Utils.findRequiredViewAsType(source, R.id.tv_floor_name, "field 'tvFloorName'", TextView.class);
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.etRemoveMark = Utils.findRequiredViewAsType(source, R.id.et_remove_mark, "field 'etRemoveMark'", EditText.class);
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.sumit_btn, "field 'sumitBtn' and method 'submit'");
    target.sumitBtn = Utils.castView(view, R.id.sumit_btn, "field 'sumitBtn'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits how often submit() can fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cacle_btn, "field 'cacleBtn' and method 'cancel'");
    target.cacleBtn = Utils.castView(view, R.id.cacle_btn, "field 'cacleBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveFloorActivity target = this.target;
    // A second unbind() call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFloorName = null;
    target.tvSelectTitle = null;
    target.radiogroup = null;
    target.etRemoveMark = null;
    target.sumitBtn = null;
    target.cacleBtn = null;

    // Listeners are removed so the buttons stop holding references back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
