/*
 * Connects SynergyOrderDetailActivity's annotated fields and click handler to the views under a
 * given root, and later disconnects them. The constructor looks up each required view by id and
 * assigns it to the target's field. For the commit, more and back views it also installs a
 * DebouncingOnClickListener that forwards to the activity's onClick, and it keeps those three
 * views so unbind can remove their listeners. unbind clears every field and listener, and it can
 * succeed only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SynergyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it double as the already-unbound flag.
   */
  private SynergyOrderDetailActivity target;

  /**
   * The back button has no field in the activity, so this reference is the only way to clear its
   * listener later.
   */
  private View backView;

  private View commitView;

  private View moreView;

  @UiThread
  public SynergyOrderDetailActivity_ViewBinding(final SynergyOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is absent from source or the
    // view has the wrong type.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.ibtSynergyOrderDetailMenu = Utils.findRequiredViewAsType(source, R.id.ibt_synergy_order_detail_menu, "field 'ibtSynergyOrderDetailMenu'", ImageButton.class);
    target.tvSynergyOrderDetailCustomer = Utils.findRequiredViewAsType(source, R.id.tv_synergy_order_detail_customer, "field 'tvSynergyOrderDetailCustomer'", TextView.class);
    target.tvSynergyOrderDetailExeStatus = Utils.findRequiredViewAsType(source, R.id.tv_synergy_order_detail_exeStatus, "field 'tvSynergyOrderDetailExeStatus'", TextView.class);
    target.lvSynergyOrderDetailCommentList = Utils.findRequiredViewAsType(source, R.id.lv_synergy_order_detail_commentList, "field 'lvSynergyOrderDetailCommentList'", UnScrollListView.class);
    // One lookup serves both the field and the click listener, and the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvb_synergy_order_detail_commit, "field 'tvbSynergyOrderDetailCommit' and method 'onClick'");
    target.tvbSynergyOrderDetailCommit = Utils.castView(view, R.id.tvb_synergy_order_detail_commit, "field 'tvbSynergyOrderDetailCommit'", TextView.class);
    commitView = view;
    // The debouncing listener drops a click that follows another too closely, and it forwards to
    // the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_more, "field 'ibtMore' and method 'onClick'");
    target.ibtMore = Utils.castView(view, R.id.ibt_more, "field 'ibtMore'", ImageButton.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view gets a listener only, with no field assignment.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SynergyOrderDetailActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.ibtSynergyOrderDetailMenu = null;
    target.tvSynergyOrderDetailCustomer = null;
    target.tvSynergyOrderDetailExeStatus = null;
    target.lvSynergyOrderDetailCommentList = null;
    target.tvbSynergyOrderDetailCommit = null;
    target.ibtMore = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    commitView.setOnClickListener(null);
    commitView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
