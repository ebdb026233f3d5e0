/*
 * Connects MessagePushActivity's tab and pager fields and its navigation button to the inflated
 * views, and undoes all of it in unbind.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
  private MessagePushActivity target;

  private View backView;

  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'back'");
    backView = view;
    // The debouncing listener suppresses quick repeat clicks and routes the click to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // Calling unbind a second time fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
