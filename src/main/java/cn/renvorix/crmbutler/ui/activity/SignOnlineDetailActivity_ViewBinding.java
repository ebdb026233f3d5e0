/*
 * Connects SignOnlineDetailActivity's annotated fields and click handlers to the views inside a
 * source view, and disconnects them again. The constructor looks up each required view by id and
 * casts it into the matching activity field. For clickable views it also keeps the view and
 * installs a debouncing listener that forwards to the activity method. unbind may run once after
 * construction: it nulls the stored target and every bound field, then removes each listener and
 * drops the kept views.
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

public class SignOnlineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SignOnlineDetailActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View customerNameView;

  private View applyButtonView;

  private View modifyPhoneView;

  private View addPersonalInfoView;

  private View offlineButtonView;

  private View backView;

  @UiThread
  public SignOnlineDetailActivity_ViewBinding(final SignOnlineDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.spotsign_detail_customerName, "field 'spotsign_detail_customerName' and method 'onClickCustomerName'");
    target.spotsign_detail_customerName = Utils.castView(view, R.id.spotsign_detail_customerName, "field 'spotsign_detail_customerName'", TextView.class);
    customerNameView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCustomerName();
      }
    });
    // Fields without a click method are found and cast in one call, and no view reference is kept
    // for them.
    target.spotsign_detail_person_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_person_value, "field 'spotsign_detail_person_value'", TextView.class);
    target.spotsign_detail_status_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_status_value, "field 'spotsign_detail_status_value'", TextView.class);
    target.spotsign_detail_content = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_content, "field 'spotsign_detail_content'", TextView.class);
    target.spotsign_detail_newname_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_newname_value, "field 'spotsign_detail_newname_value'", TextView.class);
    target.spotsign_detail_rename_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_rename_value, "field 'spotsign_detail_rename_value'", TextView.class);
    target.spotsign_detail_createtime_value = Utils.findRequiredViewAsType(source, R.id.spotsign_detail_createtime_value, "field 'spotsign_detail_createtime_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spotsign_detail_apply_btn, "field 'spotsign_detail_apply_btn' and method 'onLineApply'");
    target.spotsign_detail_apply_btn = Utils.castView(view, R.id.spotsign_detail_apply_btn, "field 'spotsign_detail_apply_btn'", TextView.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLineApply();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_personalinfo, "field 'tv_add_personalinfo' and method 'addPersonalInfo'");
    target.tv_add_personalinfo = Utils.castView(view, R.id.tv_add_personalinfo, "field 'tv_add_personalinfo'", TextView.class);
    addPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'tv_modify_phone' and method 'modifyPhone'");
    target.tv_modify_phone = Utils.castView(view, R.id.tv_modify_phone, "field 'tv_modify_phone'", TextView.class);
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.spotsign_detail_offline_btn, "field 'spotsign_detail_offline_btn' and method 'offLineApply'");
    target.spotsign_detail_offline_btn = Utils.castView(view, R.id.spotsign_detail_offline_btn, "field 'spotsign_detail_offline_btn'", TextView.class);
    offlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offLineApply();
      }
    });
    // The back view has no field in the activity; only its listener and a reference for unbind are
    // set up.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView = view;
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
    SignOnlineDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind hits the check above.
    this.target = null;

    target.spotsign_detail_customerName = null;
    target.spotsign_detail_person_value = null;
    target.spotsign_detail_status_value = null;
    target.spotsign_detail_content = null;
    target.spotsign_detail_newname_value = null;
    target.spotsign_detail_rename_value = null;
    target.spotsign_detail_createtime_value = null;
    target.spotsign_detail_apply_btn = null;
    target.tv_title = null;
    target.bottom_layout = null;
    target.tv_add_personalinfo = null;
    target.tv_modify_phone = null;
    target.spotsign_detail_offline_btn = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // captures target.
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    addPersonalInfoView.setOnClickListener(null);
    addPersonalInfoView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    offlineButtonView.setOnClickListener(null);
    offlineButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
