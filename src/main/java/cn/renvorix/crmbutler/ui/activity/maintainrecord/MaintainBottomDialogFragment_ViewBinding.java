/*
 * ButterKnife binding that looks up the dialog's title TextView and ListView in the inflated view
 * and assigns them to its fields. unbind nulls both fields and throws IllegalStateException if it
 * is called a second time.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainBottomDialogFragment_ViewBinding implements Unbinder {
  private MaintainBottomDialogFragment target;

  @UiThread
  public MaintainBottomDialogFragment_ViewBinding(MaintainBottomDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
  }
}
