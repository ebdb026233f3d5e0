/*
 * Binds the count text and RecyclerView of FollowProductListActivity, and makes the ibt_back view
 * call onBackPressed through a debouncing listener. The constructor throws if any of the three ids
 * is missing from source. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class FollowProductListActivity_ViewBinding implements Unbinder {
  private FollowProductListActivity target;

  /**
   * Held only so unbind can remove the click listener from the back button.
   */
  private View backButtonView;

  @UiThread
  public FollowProductListActivity_ViewBinding(FollowProductListActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backButtonView = view;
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
    FollowProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.recyclerView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
