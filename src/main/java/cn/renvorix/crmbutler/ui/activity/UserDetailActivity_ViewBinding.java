/*
 * Wires the user-detail screen's views into fields of UserDetailActivity and sends clicks on four
 * of them to its methods. The constructor looks up each required view in the source hierarchy and
 * casts it into the matching target field. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind clears the target fields and then
 * detaches each stored listener, and it throws if the bindings were already cleared.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.AvatarImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private UserDetailActivity target;

  /**
   * Views that hold click listeners are kept here, apart from the target's fields, because the
   * back button has no field on the target and unbind still has to detach its listener.
   */
  private View headImageView;
  private View submitView;
  private View headItemView;
  private View backView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description if the id is absent, so every
    // view listed here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.civ_user_detail_head_image, "field 'civUserDetailHeadImage' and method 'showBigAvatar'");
    target.civUserDetailHeadImage = Utils.castView(view, R.id.civ_user_detail_head_image, "field 'civUserDetailHeadImage'", AvatarImageView.class);
    headImageView = view;
    // The debouncing listener suppresses clicks that follow one another before it resets, so a
    // quick double tap on the avatar calls showBigAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigAvatar();
      }
    });
    target.etUserDetailName = Utils.findRequiredViewAsType(source, R.id.et_user_detail_name, "field 'etUserDetailName'", EditText.class);
    target.etUserDetailEmail = Utils.findRequiredViewAsType(source, R.id.et_user_detail_email, "field 'etUserDetailEmail'", EditText.class);
    target.etUserDetailPhone = Utils.findRequiredViewAsType(source, R.id.et_user_detail_phone, "field 'etUserDetailPhone'", EditText.class);
    target.etUserDetailQq = Utils.findRequiredViewAsType(source, R.id.et_user_detail_qq, "field 'etUserDetailQq'", EditText.class);
    target.etUserDetailWeichat = Utils.findRequiredViewAsType(source, R.id.et_user_detail_weichat, "field 'etUserDetailWeichat'", EditText.class);
    target.etUserDetailCompany = Utils.findRequiredViewAsType(source, R.id.et_user_detail_company, "field 'etUserDetailCompany'", EditText.class);
    target.etUserDetailDepartment = Utils.findRequiredViewAsType(source, R.id.et_user_detail_department, "field 'etUserDetailDepartment'", EditText.class);
    target.etUserDetailTitle = Utils.findRequiredViewAsType(source, R.id.et_user_detail_title, "field 'etUserDetailTitle'", EditText.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.etUserDetailWorkPhone = Utils.findRequiredViewAsType(source, R.id.et_user_detail_workPhone, "field 'etUserDetailWorkPhone'", EditText.class);
    target.et_user_callnum = Utils.findRequiredViewAsType(source, R.id.et_user_callnum, "field 'et_user_callnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onSubmit'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_detail_headItem, "field 'rlUserDetailHeadItem' and method 'changeAvatar'");
    target.rlUserDetailHeadItem = Utils.castView(view, R.id.rl_user_detail_headItem, "field 'rlUserDetailHeadItem'", RelativeLayout.class);
    headItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    // The back button is bound only for its click, with no field on the target, so backView is the
    // only reference used to detach it later.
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
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before the field resets means a repeated call throws even if a later step here
    // has failed.
    this.target = null;

    target.civUserDetailHeadImage = null;
    target.etUserDetailName = null;
    target.etUserDetailEmail = null;
    target.etUserDetailPhone = null;
    target.etUserDetailQq = null;
    target.etUserDetailWeichat = null;
    target.etUserDetailCompany = null;
    target.etUserDetailDepartment = null;
    target.etUserDetailTitle = null;
    target.ptrFrameLayout = null;
    target.etUserDetailWorkPhone = null;
    target.et_user_callnum = null;
    target.tvbSubmit = null;
    target.rlUserDetailHeadItem = null;

    // Each stored view has its listener removed, so it no longer holds an anonymous class that
    // references the activity, and is then dropped.
    headImageView.setOnClickListener(null);
    headImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headItemView.setOnClickListener(null);
    headItemView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
