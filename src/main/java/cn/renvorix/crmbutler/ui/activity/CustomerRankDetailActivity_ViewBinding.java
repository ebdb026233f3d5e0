/*
 * Binds the views of CustomerRankDetailActivity's layout into that activity's fields and wires its
 * back button, following ButterKnife's generated-binding pattern. The constructor looks up every
 * view by id under the given source view and assigns it straight into the target's package-visible
 * fields. The ibt_back view gets a click listener that calls target.onBackPressed(). unbind() must
 * run at most once: it nulls each bound field, detaches the back listener and drops the target
 * reference.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CustomerRankDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); a null value is how unbind() detects that bindings were
   * already cleared.
   */
  private CustomerRankDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener it set. The field binding does not retain
   * it.
   */
  private View backView;

  @UiThread
  public CustomerRankDetailActivity_ViewBinding(final CustomerRankDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, so a missing or wrongly typed view is
    // reported under that name.
    target.detail_activity_customer = Utils.findRequiredViewAsType(source, R.id.detail_activity_customer, "field 'detail_activity_customer'", TextView.class);
    target.detail_activity_type = Utils.findRequiredViewAsType(source, R.id.detail_activity_type, "field 'detail_activity_type'", TextView.class);
    target.detail_activity_position = Utils.findRequiredViewAsType(source, R.id.detail_activity_position, "field 'detail_activity_position'", TextView.class);
    target.detail_activity_xper = Utils.findRequiredViewAsType(source, R.id.detail_activity_xper, "field 'detail_activity_xper'", TextView.class);
    target.detail_activity_nper = Utils.findRequiredViewAsType(source, R.id.detail_activity_nper, "field 'detail_activity_nper'", TextView.class);
    target.detail_activity_finish = Utils.findRequiredViewAsType(source, R.id.detail_activity_finish, "field 'detail_activity_finish'", TextView.class);
    target.detail_activity_countper = Utils.findRequiredViewAsType(source, R.id.detail_activity_countper, "field 'detail_activity_countper'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.shoucang_submit = Utils.findRequiredViewAsType(source, R.id.shoucang_submit, "field 'shoucang_submit'", TextView.class);
    target.lingqu_submit = Utils.findRequiredViewAsType(source, R.id.lingqu_submit, "field 'lingqu_submit'", TextView.class);
    // view1 is bound with findRequiredView and no type, so the field receives a plain View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.bottome_layout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottome_layout'", LinearLayout.class);
    // This view has no field of its own. Its description names the method it is bound to, not a
    // field.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so fast double
    // taps do not call onBackPressed twice.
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
    CustomerRankDetailActivity target = this.target;
    // A second unbind() call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_activity_customer = null;
    target.detail_activity_type = null;
    target.detail_activity_position = null;
    target.detail_activity_xper = null;
    target.detail_activity_nper = null;
    target.detail_activity_finish = null;
    target.detail_activity_countper = null;
    target.listview = null;
    target.shoucang_submit = null;
    target.lingqu_submit = null;
    target.view1 = null;
    target.bottome_layout = null;

    // Detaching the listener breaks the reference that the anonymous listener holds to the
    // captured target activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
