/*
 * Links the views of the inflated success layout to SuccessDialogFragment. The constructor looks
 * up the title, content and button views by id and stores them in the fragment's fields. It also
 * sends button clicks to positive(). unbind reverses all of this and can succeed only once per
 * binding.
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

public class SuccessDialogFragment_ViewBinding implements Unbinder {
  private SuccessDialogFragment target;

  private View positiveBtnView;

  @UiThread
  public SuccessDialogFragment_ViewBinding(final SuccessDialogFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing or is not a TextView, this fails with an error naming the field, so a
    // layout without these views breaks at bind time.
    target.update_title = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'update_title'", TextView.class);
    target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positive_btn' and method 'positive'");
    target.positive_btn = Utils.castView(view, R.id.positive_btn, "field 'positive_btn'", TextView.class);
    // The button view is kept so that unbind can remove its click listener later.
    positiveBtnView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so quick double taps call positive() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessDialogFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_title = null;
    target.update_content = null;
    target.positive_btn = null;

    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
  }
}
