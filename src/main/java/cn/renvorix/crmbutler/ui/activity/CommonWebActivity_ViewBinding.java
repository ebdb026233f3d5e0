/*
 * Connects a CommonWebActivity to its layout. The constructor finds the title TextView and the
 * WebView by id and stores them on the activity. It also makes both the ibt_back and back_tx views
 * call the activity's onBackPressed through debouncing click listeners, and unbind later reverses
 * all of this.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners; the activity
   * itself holds no field for them.
   */
  private View ibtBackView;

  private View backTxView;

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tx, "method 'onBackPressed'");
    backTxView = view;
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
    CommonWebActivity target = this.target;
    // A cleared target marks a finished unbind, so a second call fails here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    backTxView.setOnClickListener(null);
    backTxView = null;
  }
}
