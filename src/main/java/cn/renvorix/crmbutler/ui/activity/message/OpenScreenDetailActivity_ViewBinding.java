/*
 * Connects OpenScreenDetailActivity's fields and click handlers to views found under a given root
 * view, following ButterKnife's binder pattern. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the activity. It also wires the back button, the
 * status tip and the play text to onBackPressed, toChangeStatus and toPlay through debouncing
 * click listeners. Those three views are kept in fields so unbind can detach their listeners;
 * unbind also clears every bound field and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OpenScreenDetailActivity_ViewBinding implements Unbinder {
  private OpenScreenDetailActivity target;

  /**
   * Held only so unbind can remove the listener set on each clickable view.
   */
  private View backView;

  private View statusTipView;

  private View playView;

  @UiThread
  public OpenScreenDetailActivity_ViewBinding(final OpenScreenDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'onBackPressed'");
    target.ibt_back = Utils.castView(view, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call, the same steps done
    // separately for ibt_back above.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.contentOne = Utils.findRequiredViewAsType(source, R.id.content_one, "field 'contentOne'", TextView.class);
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.file_listView, "field 'fileListView'", UnScrollListView.class);
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layoutFile'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.lastContent = Utils.findRequiredViewAsType(source, R.id.last_content, "field 'lastContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status_tip, "field 'statusTip' and method 'toChangeStatus'");
    target.statusTip = Utils.castView(view, R.id.status_tip, "field 'statusTip'", TextView.class);
    statusTipView = view;
    // The listener is set before showDetail runs, so the activity's later setClickable and
    // setEnabled calls decide whether it fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeStatus();
      }
    });
    target.nextContent = Utils.findRequiredViewAsType(source, R.id.next_content, "field 'nextContent'", TextView.class);
    target.vedio_name = Utils.findRequiredViewAsType(source, R.id.vedio_name, "field 'vedio_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_tx, "field 'play_tx' and method 'toPlay'");
    target.play_tx = Utils.castView(view, R.id.play_tx, "field 'play_tx'", TextView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlay();
      }
    });
    // webview is bound last, and onCreate calls initWebView right after bind, relying on this
    // field being set.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenScreenDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibt_back = null;
    target.title = null;
    target.contentOne = null;
    target.fileListView = null;
    target.layoutFile = null;
    target.layoutVideo = null;
    target.ptrFrameLayout = null;
    target.lastContent = null;
    target.statusTip = null;
    target.nextContent = null;
    target.vedio_name = null;
    target.play_tx = null;
    target.webview = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    statusTipView.setOnClickListener(null);
    statusTipView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
