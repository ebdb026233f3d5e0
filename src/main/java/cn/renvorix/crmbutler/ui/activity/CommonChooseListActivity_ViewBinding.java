/*
 * Wires CommonChooseListActivity to its layout, assigning the submit button, title and list to its
 * fields and sending submit and back clicks to target.onClick. unbind undoes this, and a second
 * call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonChooseListActivity_ViewBinding implements Unbinder {
  private CommonChooseListActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public CommonChooseListActivity_ViewBinding(final CommonChooseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view. The message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonChooseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.tvbSubmit = null;
    target.tv_title = null;
    target.listview = null;

    // Listeners are removed so the views no longer hold a reference to the finished activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
