/*
 * Connects MessageTipFragment's list, refresh layout and placeholder fields to the inflated
 * fragment view; unbind, called from onDestroyView, clears them again.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageTipFragment_ViewBinding implements Unbinder {
  private MessageTipFragment target;

  @UiThread
  public MessageTipFragment_ViewBinding(MessageTipFragment target, View source) {
    this.target = target;

    // All three lookups throw when a view is missing or has another type, so the fragment layout
    // must contain all of them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTipFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvPlaceholder = null;
  }
}
