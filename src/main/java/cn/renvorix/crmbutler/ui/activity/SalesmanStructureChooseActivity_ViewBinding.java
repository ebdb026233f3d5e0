/*
 * Wires SalesmanStructureChooseActivity to its layout: the constructor fills three view fields and
 * sends back-button taps to onBackPressed, and unbind clears the fields and that listener. The
 * source must contain all four ids, and unbind may run only once.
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

/**
 * Binds the title, info line and list and the back button of SalesmanStructureChooseActivity.
 */
public class SalesmanStructureChooseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding is already cleared.
   */
  private SalesmanStructureChooseActivity target;

  private View viewIbtBack;

  @UiThread
  public SalesmanStructureChooseActivity_ViewBinding(final SalesmanStructureChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalesmanStructureChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_salesman_structure_choose_info, "field 'tvSalesmanStructureChooseInfo'", TextView.class);
    target.lvSalesmanStructureChooseList = Utils.findRequiredViewAsType(source, R.id.lv_salesman_structure_choose_list, "field 'lvSalesmanStructureChooseList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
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
    SalesmanStructureChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSalesmanStructureChooseInfo = null;
    target.lvSalesmanStructureChooseList = null;

    // The listener captures the activity, so removing it keeps the button from referencing a
    // finished activity.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
