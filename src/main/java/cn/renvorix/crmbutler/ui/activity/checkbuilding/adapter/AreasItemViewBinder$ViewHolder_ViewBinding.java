/*
 * Connects an AreasItemViewBinder.ViewHolder to its row view. The constructor looks up the name
 * TextView and makes a tap on the root view call select(), and unbind() reverses both. Lookups use
 * the required-view helpers, so a layout without tv_name or root fails when the binding is built.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class AreasItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AreasItemViewBinder.ViewHolder target;

  private View viewRoot;

  @UiThread
  public AreasItemViewBinder$ViewHolder_ViewBinding(final AreasItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'select'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
  }

  @Override
  public void unbind() {
    AreasItemViewBinder.ViewHolder target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
