/*
 * Binds the fragment's recycler view, refresh layout and placeholder text by id. unbind() sets all
 * three back to null, which is why the fragment checks refreshLayout before touching its views.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFaceRecordsFragment_ViewBinding implements Unbinder {
  private CollectionFaceRecordsFragment target;

  @UiThread
  public CollectionFaceRecordsFragment_ViewBinding(CollectionFaceRecordsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so a broken layout fails inside onCreateView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFaceRecordsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvPlaceholder = null;
  }
}
