/*
 * Extends the base list activity's bindings by sending clicks on the back button to
 * VisitChooseCustomerActivity.onBackPressed. The constructor lets the parent binding wire its
 * views first and then adds this listener. unbind works in reverse: it detaches this listener
 * before calling the parent's unbind, and it throws if called twice.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class VisitChooseCustomerActivity_ViewBinding extends BaseVisitListActivity_ViewBinding {
  private VisitChooseCustomerActivity target;

  private View backView;

  @UiThread
  public VisitChooseCustomerActivity_ViewBinding(VisitChooseCustomerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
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
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
