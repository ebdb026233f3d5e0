/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in source, writes it into target's fields and attaches debounced click listeners,
 * and unbind reverses all of that. The four clickable views are kept in fields so unbind can
 * remove their listeners after it clears the target fields.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.EmailAutoCompleteTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener; the views that get no listener need no field
   * here.
   */
  private View viewIvIcon;

  private View viewIbtLogin;

  private View viewTvLoginRegist;

  private View viewTvLoginForgetpwd;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is not in
    // source. The same view is stored in ivIcon and also set to call changeServer.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'changeServer'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeServer();
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EmailAutoCompleteTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextWithDel.class);
    target.llForgetPwdToast = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd_toast, "field 'llForgetPwdToast'", LinearLayout.class);
    target.tvLoginError = Utils.findRequiredViewAsType(source, R.id.tv_login_error, "field 'tvLoginError'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_login, "method 'onClick'");
    viewIbtLogin = view;
    // The login, register and forgot-password views all call the same target.onClick with the
    // tapped view, so LoginActivity must tell them apart by that view. The debouncing listener
    // drops repeat taps that come too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onClick'");
    viewTvLoginRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpwd, "method 'onClick'");
    viewTvLoginForgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.etUsername = null;
    target.etPassword = null;
    target.llForgetPwdToast = null;
    target.tvLoginError = null;
    target.tvCopyRight = null;

    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewIbtLogin.setOnClickListener(null);
    viewIbtLogin = null;
    viewTvLoginRegist.setOnClickListener(null);
    viewTvLoginRegist = null;
    viewTvLoginForgetpwd.setOnClickListener(null);
    viewTvLoginForgetpwd = null;
  }
}
