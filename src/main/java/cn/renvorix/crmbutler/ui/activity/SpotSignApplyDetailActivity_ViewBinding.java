/*
 * Fills SpotSignApplyDetailActivity's eighteen view fields from the detail layout and sends taps
 * on the back button to onBackPressed. Unbind clears the same eighteen fields in the same order
 * and removes that one listener. The activity can read these fields only between construction and
 * unbind, and the source must contain every id looked up.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the detail fields and the title bar's back button of SpotSignApplyDetailActivity.
 */
public class SpotSignApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once it is nulled, any further unbind call fails.
   */
  private SpotSignApplyDetailActivity target;

  /**
   * The back button is kept only so that unbind can remove its listener.
   */
  private View viewIbtBack;

  @UiThread
  public SpotSignApplyDetailActivity_ViewBinding(final SpotSignApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted field name, if the id is absent
    // from source or the view is not of the requested class, so one wrong id stops the whole
    // binding.
    target.spotsign_detail_customerName = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_customerName, "field 'spotsign_detail_customerName'", TextView.class);
    // The pull-to-refresh container from the in.srain.cube.views.ptr library is bound like any
    // other field.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.spotsign_detail_person_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_person_value, "field 'spotsign_detail_person_value'", TextView.class);
    target.spotsign_detail_status_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_status_value, "field 'spotsign_detail_status_value'", TextView.class);
    target.spotsign_detail_content = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_content, "field 'spotsign_detail_content'", TextView.class);
    target.spotsign_detail_createtime_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_createtime_value, "field 'spotsign_detail_createtime_value'", TextView.class);
    target.spotsign_detail_newname_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_newname_value, "field 'spotsign_detail_newname_value'", TextView.class);
    target.spotsign_detail_rename_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_rename_value, "field 'spotsign_detail_rename_value'", TextView.class);
    // Both buttons are bound as plain TextView fields, and no click handler for them is set in
    // this binding; any tap handling for them is left to the activity.
    target.spotsign_detail_apply_btn = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_apply_btn, "field 'spotsign_detail_apply_btn'", TextView.class);
    target.spotsign_detail_submit_btn = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_submit_btn, "field 'spotsign_detail_submit_btn'", TextView.class);
    target.spotsign_detail_fail_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_fail_value, "field 'spotsign_detail_fail_value'", TextView.class);
    target.spotsign_detail_fail_time_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_fail_time_value, "field 'spotsign_detail_fail_time_value'", TextView.class);
    target.spotsign_detail_godoor_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_godoor_value, "field 'spotsign_detail_godoor_value'", TextView.class);
    target.spotsign_detail_godoor_time_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_godoor_time_value, "field 'spotsign_detail_godoor_time_value'", TextView.class);
    target.spotsign_detail_address = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_address, "field 'spotsign_detail_address'", TextView.class);
    // The two failure rows are bound as LinearLayout containers rather than as their text views.
    target.fail_time_layout = Utils.findRequiredViewAsType(source, R.id.fail_time_layout, "field 'fail_time_layout'", LinearLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", LinearLayout.class);
    target.tv_checkonline = Utils.findRequiredViewAsType(source, R.id.tv_checkonline, "field 'tv_checkonline'", TextView.class);
    // The local view is reused only to register the back listener; the field below keeps the
    // reference.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    // Debounced, so a quick double tap on back calls onBackPressed only once.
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
    SpotSignApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy because this.target is already null.
    target.spotsign_detail_customerName = null;
    target.ptrFrameLayout = null;
    target.spotsign_detail_person_value = null;
    target.spotsign_detail_status_value = null;
    target.spotsign_detail_content = null;
    target.spotsign_detail_createtime_value = null;
    target.spotsign_detail_newname_value = null;
    target.spotsign_detail_rename_value = null;
    target.spotsign_detail_apply_btn = null;
    target.spotsign_detail_submit_btn = null;
    target.spotsign_detail_fail_value = null;
    target.spotsign_detail_fail_time_value = null;
    target.spotsign_detail_godoor_value = null;
    target.spotsign_detail_godoor_time_value = null;
    target.spotsign_detail_address = null;
    target.fail_time_layout = null;
    target.fail_layout = null;
    target.tv_checkonline = null;

    // Removing the listener drops the reference to the activity that the back button held through
    // it.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
