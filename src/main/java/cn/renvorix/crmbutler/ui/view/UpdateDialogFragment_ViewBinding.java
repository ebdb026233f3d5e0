/*
 * Links the views of the inflated update layout to UpdateDialogFragment. The constructor finds the
 * title, content and both button views by id, stores them in the fragment's fields and sends each
 * button's clicks to positive() or negative(). unbind clears those fields and both click
 * listeners, and can succeed only once per binding.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  private View positiveBtnView;

  private View negativeBtnView;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    // If a required id is missing or has the wrong view type, binding fails with an error naming
    // the field. So the layout must contain all four views.
    target.update_title = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'update_title'", TextView.class);
    target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positive_btn' and method 'positive'");
    target.positive_btn = Utils.castView(view, R.id.positive_btn, "field 'positive_btn'", TextView.class);
    // Each button view is kept so that unbind can detach its click listener later.
    positiveBtnView = view;
    // Debounced, so a burst of taps before the first is handled calls positive() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
    // The same local view is reused for the negative button after the positive button's references
    // have been saved.
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negative_btn' and method 'negative'");
    target.negative_btn = Utils.castView(view, R.id.negative_btn, "field 'negative_btn'", TextView.class);
    negativeBtnView = view;
    // Debounced in the same way as the positive button, and leads to negative(), which reports 2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_title = null;
    target.update_content = null;
    target.positive_btn = null;
    target.negative_btn = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are now
    // null.
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
  }
}
