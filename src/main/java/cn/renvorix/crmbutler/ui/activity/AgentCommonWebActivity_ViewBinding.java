/*
 * Connects AgentCommonWebActivity to its layout. The constructor fills tv_title, present_layout
 * and title_layout, and makes both the image back button and the back text call onBackPressed.
 * unbind clears those fields and detaches both listeners. The two clickable views are kept in
 * fields for that purpose, and a second unbind throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AgentCommonWebActivity_ViewBinding implements Unbinder {
  private AgentCommonWebActivity target;

  private View viewIbtBack;

  private View viewBackTx;

  @UiThread
  public AgentCommonWebActivity_ViewBinding(final AgentCommonWebActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.present_layout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'present_layout'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    // Both back controls go through onBackPressed, so they share its step-back-in-history
    // behaviour.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    // Debouncing drops a click that arrives before the previous one has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tx, "method 'onBackPressed'");
    viewBackTx = view;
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
    AgentCommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.present_layout = null;
    target.title_layout = null;

    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewBackTx.setOnClickListener(null);
    viewBackTx = null;
  }
}
