/*
 * ButterKnife view binding for MaintainDetailActivity. The constructor looks up every bound view
 * in source by id, assigns each one to the activity's matching field, and hooks the ibt_back view
 * to onBackPressed. unbind reverses this by clearing each field and the click listener, and it may
 * run only once per binding.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.library.ui.view.UnScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MaintainDetailActivity_ViewBinding implements Unbinder {
  private MaintainDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewBack;

  /**
   * Every lookup must succeed, so the layout the activity set with setContentView must contain
   * each of these ids.
   */
  @UiThread
  public MaintainDetailActivity_ViewBinding(final MaintainDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from source or the view has another type.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.costomerNameTx = Utils.findRequiredViewAsType(source, R.id.costomer_name_tx, "field 'costomerNameTx'", TextView.class);
    target.contactsTx = Utils.findRequiredViewAsType(source, R.id.contacts_tx, "field 'contactsTx'", TextView.class);
    target.maintainTypeTx = Utils.findRequiredViewAsType(source, R.id.maintain_type_tx, "field 'maintainTypeTx'", TextView.class);
    target.signTypeTx = Utils.findRequiredViewAsType(source, R.id.sign_type_tx, "field 'signTypeTx'", TextView.class);
    target.sign_type_title = Utils.findRequiredViewAsType(source, R.id.sign_type_title, "field 'sign_type_title'", TextView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
    target.createNameTx = Utils.findRequiredViewAsType(source, R.id.create_name_tx, "field 'createNameTx'", TextView.class);
    target.createTimeTx = Utils.findRequiredViewAsType(source, R.id.create_time_tx, "field 'createTimeTx'", TextView.class);
    target.nineImageViewSignRecordItemPhotos = Utils.findRequiredViewAsType(source, R.id.nineImageView_sign_record_item_photos, "field 'nineImageViewSignRecordItemPhotos'", NineImageView.class);
    target.serverListview = Utils.findRequiredViewAsType(source, R.id.server_listview, "field 'serverListview'", UnScrollListView.class);
    target.costomerServerLayout = Utils.findRequiredViewAsType(source, R.id.costomer_server_layout, "field 'costomerServerLayout'", LinearLayout.class);
    target.feedbackListview = Utils.findRequiredViewAsType(source, R.id.feedback_listview, "field 'feedbackListview'", UnScrollListView.class);
    target.costomerFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.costomer_feedback_layout, "field 'costomerFeedbackLayout'", LinearLayout.class);
    target.businessListview = Utils.findRequiredViewAsType(source, R.id.business_listview, "field 'businessListview'", UnScrollListView.class);
    target.costomerBusinessLayout = Utils.findRequiredViewAsType(source, R.id.costomer_business_layout, "field 'costomerBusinessLayout'", LinearLayout.class);
    target.backrentListview = Utils.findRequiredViewAsType(source, R.id.backrent_listview, "field 'backrentListview'", UnScrollListView.class);
    target.costomerBackrentLayout = Utils.findRequiredViewAsType(source, R.id.costomer_backrent_layout, "field 'costomerBackrentLayout'", LinearLayout.class);
    // The back view is fetched untyped because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls onBackPressed once.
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
    MaintainDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even if a later step fails.
    this.target = null;

    target.ptrFrameLayout = null;
    target.costomerNameTx = null;
    target.contactsTx = null;
    target.maintainTypeTx = null;
    target.signTypeTx = null;
    target.sign_type_title = null;
    target.signLayout = null;
    target.createNameTx = null;
    target.createTimeTx = null;
    target.nineImageViewSignRecordItemPhotos = null;
    target.serverListview = null;
    target.costomerServerLayout = null;
    target.feedbackListview = null;
    target.costomerFeedbackLayout = null;
    target.businessListview = null;
    target.costomerBusinessLayout = null;
    target.backrentListview = null;
    target.costomerBackrentLayout = null;

    // Detaching the listener drops the anonymous class's reference to target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
