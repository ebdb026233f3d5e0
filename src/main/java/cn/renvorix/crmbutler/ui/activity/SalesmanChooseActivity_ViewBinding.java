/*
 * Wires SalesmanChooseActivity's annotated fields to its layout views and routes taps on the
 * search, organization and back buttons to the activity's onClick through ButterKnife's debouncing
 * listener. unbind reverses this by clearing each field and detaching the three listeners, and it
 * may run only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.quickIndexBar.QuickIndexBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SalesmanChooseActivity_ViewBinding implements Unbinder {
  private SalesmanChooseActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The back button has no
   * field in the activity and is held only in ibtBackView.
   */
  private View ibtSearchView;
  private View ibtOrganizationView;
  private View ibtBackView;

  @UiThread
  public SalesmanChooseActivity_ViewBinding(final SalesmanChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at bind time if the id is missing from the layout or has
    // another type. The quoted text names the field or method in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.ibt_search, "field 'ibtSearch' and method 'onClick'");
    target.ibtSearch = Utils.castView(view, R.id.ibt_search, "field 'ibtSearch'", ImageButton.class);
    ibtSearchView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_organization, "field 'ibtOrganization' and method 'onClick'");
    target.ibtOrganization = Utils.castView(view, R.id.ibt_organization, "field 'ibtOrganization'", ImageButton.class);
    ibtOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSalesmanChooseList = Utils.findRequiredViewAsType(source, R.id.lv_salesman_choose_list, "field 'lvSalesmanChooseList'", ListView.class);
    target.ptrlSalesmanChoose = Utils.findRequiredViewAsType(source, R.id.ptrl_salesman_choose, "field 'ptrlSalesmanChoose'", PtrClassicFrameLayout.class);
    target.tvSalesmanChooseToast = Utils.findRequiredViewAsType(source, R.id.tv_salesman_choose_toast, "field 'tvSalesmanChooseToast'", TextView.class);
    target.salesmanChooseQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.salesman_choose_quickIndexBar, "field 'salesmanChooseQuickIndexBar'", QuickIndexBar.class);
    // Only a listener is bound for the back button, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesmanChooseActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.ibtSearch = null;
    target.ibtOrganization = null;
    target.lvSalesmanChooseList = null;
    target.ptrlSalesmanChoose = null;
    target.tvSalesmanChooseToast = null;
    target.salesmanChooseQuickIndexBar = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    ibtSearchView.setOnClickListener(null);
    ibtSearchView = null;
    ibtOrganizationView.setOnClickListener(null);
    ibtOrganizationView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
