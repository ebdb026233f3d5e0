/*
 * Implements the Unbinder that ButterKnife.bind returns for the fragment. The constructor looks up
 * the three views by id in the inflated layout and assigns them to the fragment's fields, failing
 * if any is missing; unbind sets those fields back to null.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckBuildingFragment_ViewBinding implements Unbinder {
  private CheckBuildingFragment target;

  @UiThread
  public CheckBuildingFragment_ViewBinding(CheckBuildingFragment target, View source) {
    this.target = target;

    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBuildingFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceholder = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
