/*
 * Connects MaintainChooseRecycleViewActivity's view fields and click handlers to the inflated
 * layout and later releases them. The constructor looks up each required view by id and assigns it
 * to the target's field. It gives submit and back debouncing listeners that call target.onClick.
 * unbind nulls the fields and listeners and throws if it is called a second time.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MaintainChooseRecycleViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and also serves as the already-unbound flag.
   */
  private MaintainChooseRecycleViewActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public MaintainChooseRecycleViewActivity_ViewBinding(final MaintainChooseRecycleViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming this field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The back button gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainChooseRecycleViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbSubmit = null;
    target.tv_title = null;
    target.listview = null;

    // Listeners are detached so the views no longer reference the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
