/*
 * Binds the upgrade detail screen of FollowUpgradeDetailActivity. It stores the list, the refresh
 * layout, two action texts and the bottom layout on the target, and sends clicks on the reject,
 * adopt and back views to reject, adopt and onBackPressed. The constructor throws if any of the
 * listed ids is missing or has the wrong type. unbind clears the five fields and removes all three
 * listeners, and it throws on a second call.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpgradeDetailActivity_ViewBinding implements Unbinder {
  private FollowUpgradeDetailActivity target;

  /**
   * Kept apart from the target's rejectUpgrade field so unbind can still detach the listener after
   * that field is cleared.
   */
  private View rejectView;

  private View adoptView;

  private View backButtonView;

  @UiThread
  public FollowUpgradeDetailActivity_ViewBinding(FollowUpgradeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the rejectUpgrade field and the click handler, so a single view fills
    // both roles.
    view = Utils.findRequiredView(source, R.id.reject_upgrade, "field 'rejectUpgrade' and method 'reject'");
    target.rejectUpgrade = Utils.castView(view, R.id.reject_upgrade, "field 'rejectUpgrade'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_upgrade, "field 'adoptUpgrade' and method 'adopt'");
    target.adoptUpgrade = Utils.castView(view, R.id.adopt_upgrade, "field 'adoptUpgrade'", TextView.class);
    adoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adopt();
      }
    });
    target.bottomeLayout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottomeLayout'", LinearLayout.class);
    // The back view has no field on the target, only this click handler.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backButtonView = view;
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
    FollowUpgradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rejectUpgrade = null;
    target.adoptUpgrade = null;
    target.bottomeLayout = null;

    rejectView.setOnClickListener(null);
    rejectView = null;
    adoptView.setOnClickListener(null);
    adoptView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
