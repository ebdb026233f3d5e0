/*
 * Connects CustomerDetailActivity's annotated fields to views in an inflated layout, and routes
 * clicks on tv_unbind and tv_apply to unbind and applyCredit. The two clickable views are kept
 * only so unbind can detach their listeners. unbind clears every field the constructor set and may
 * run once.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  private View unbindView;
  private View applyView;

  /**
   * Each lookup is required and throws, naming the field or method, if the layout lacks the id or
   * holds a different view type. This fails early when the layout and the fields stop matching.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'unbind'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's own unbind, which shows the unbind dialog. It is unrelated to this
        // class's unbind, which releases the bindings.
        target.unbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'applyCredit'");
    applyView = view;
    // Debounced like the unbind view, so a quick double tap starts the credit application once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyCredit();
      }
    });
  }

  /**
   * The null check turns a second call into an IllegalStateException rather than a
   * NullPointerException on the cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCompany = null;
    target.tvPhone = null;
    target.tvName = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvPlaceholder = null;

    unbindView.setOnClickListener(null);
    unbindView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
