/*
 * Looks up each of CommonDialogActivity's eight views by id, checks its type and assigns it to the
 * matching field. unbind clears them all and can run only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonDialogActivity_ViewBinding implements Unbinder {
  private CommonDialogActivity target;

  @UiThread
  public CommonDialogActivity_ViewBinding(CommonDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type. The message
    // names the field that failed.
    target.ivCommonDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_common_dialog_icon, "field 'ivCommonDialogIcon'", ImageView.class);
    target.tvCommonDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_title, "field 'tvCommonDialogTitle'", TextView.class);
    target.btCommonDialogClose = Utils.findRequiredViewAsType(source, R.id.bt_common_dialog_close, "field 'btCommonDialogClose'", Button.class);
    target.tvCommonDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_content, "field 'tvCommonDialogContent'", TextView.class);
    target.cbCommonDialogCheck = Utils.findRequiredViewAsType(source, R.id.cb_common_dialog_check, "field 'cbCommonDialogCheck'", CheckBox.class);
    target.btCommonDialogOk = Utils.findRequiredViewAsType(source, R.id.bt_common_dialog_ok, "field 'btCommonDialogOk'", Button.class);
    target.btCommonDialogCancel = Utils.findRequiredViewAsType(source, R.id.bt_common_dialog_cancel, "field 'btCommonDialogCancel'", Button.class);
    target.llCommonDialogFrame = Utils.findRequiredViewAsType(source, R.id.ll_common_dialog_frame, "field 'llCommonDialogFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialogActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeat call fails at the guard.
    this.target = null;

    // Nulling every view field keeps the activity from holding views after unbinding.
    target.ivCommonDialogIcon = null;
    target.tvCommonDialogTitle = null;
    target.btCommonDialogClose = null;
    target.tvCommonDialogContent = null;
    target.cbCommonDialogCheck = null;
    target.btCommonDialogOk = null;
    target.btCommonDialogCancel = null;
    target.llCommonDialogFrame = null;
  }
}
