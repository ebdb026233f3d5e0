/*
 * Looks up each view that CustomerHomeActivity needs in a given root view, casts it to the field's
 * type and stores it on the activity. It also hooks the add and back buttons' clicks and the
 * address view's long press to the activity's onClick and copyAddressContent. The constructor does
 * all the binding at once, and unbind reverses it by nulling every bound field and detaching the
 * three listeners. Because unbind clears target first and refuses to run when it is already null,
 * it must follow the constructor and can run only once per binding.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import github.chenupt.dragtoplayout.DragTopLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null and uses that null to mean the bindings
   * were already cleared.
   */
  private CustomerHomeActivity target;

  /**
   * These three fields keep the views that got listeners, so unbind can detach them without
   * another lookup.
   */
  private View companyAddressView;

  private View ibtAddView;

  private View ibtBackView;

  /**
   * Must run on the UI thread. Every id is looked up under source, so source must be the root that
   * holds all of them; the first absent id throws and leaves the fields set before it already
   * bound.
   */
  @UiThread
  public CustomerHomeActivity_ViewBinding(final CustomerHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id and checks the view's type, failing with an
    // exception whose message includes the quoted field description, so a layout change shows
    // which field broke.
    target.tvCustomerHomeName = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_name, "field 'tvCustomerHomeName'", TextView.class);
    target.tv_customer_stresscustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer_stresscustomer, "field 'tv_customer_stresscustomer'", TextView.class);
    target.tvCustomerHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_status, "field 'tvCustomerHomeStatus'", TextView.class);
    target.tv_customer_home_position = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_position, "field 'tv_customer_home_position'", TextView.class);
    target.tvCustomerHomeUserName = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_userName, "field 'tvCustomerHomeUserName'", TextView.class);
    target.vpCustomerHomeContent = Utils.findRequiredViewAsType(source, R.id.vp_customer_home_content, "field 'vpCustomerHomeContent'", ViewPager.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", DragTopLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.llCustomerHomeFirstGuide = Utils.findRequiredViewAsType(source, R.id.ll_customer_home_firstGuide, "field 'llCustomerHomeFirstGuide'", LinearLayout.class);
    target.tabLayoutCustomerHomeTabBar = Utils.findRequiredViewAsType(source, R.id.tabLayout_customer_home_tabBar, "field 'tabLayoutCustomerHomeTabBar'", TabLayout.class);
    target.tv_customer_home_floortx = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_floortx, "field 'tv_customer_home_floortx'", TextView.class);
    // ibt_add is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept in ibtAddView for unbind.
    view = Utils.findRequiredView(source, R.id.ibt_add, "field 'ibt_add' and method 'onClick'");
    target.ibt_add = Utils.castView(view, R.id.ibt_add, "field 'ibt_add'", ImageButton.class);
    ibtAddView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xinqian_layout = Utils.findRequiredViewAsType(source, R.id.xinqian_layout, "field 'xinqian_layout'", LinearLayout.class);
    target.floor_layout = Utils.findRequiredViewAsType(source, R.id.floor_layout, "field 'floor_layout'", LinearLayout.class);
    target.level_layout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'level_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.shoucang_submit = Utils.findRequiredViewAsType(source, R.id.shoucang_submit, "field 'shoucang_submit'", TextView.class);
    target.lingqu_submit = Utils.findRequiredViewAsType(source, R.id.lingqu_submit, "field 'lingqu_submit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_address, "field 'company_address' and method 'copyAddressContent'");
    target.company_address = Utils.castView(view, R.id.company_address, "field 'company_address'", TextView.class);
    companyAddressView = view;
    // copyAddressContent's boolean becomes the long-click result; true tells Android the long
    // press was handled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyAddressContent();
      }
    });
    target.navigation_btn = Utils.findRequiredViewAsType(source, R.id.navigation_btn, "field 'navigation_btn'", TextView.class);
    target.rl_customer_home_head = Utils.findRequiredViewAsType(source, R.id.rl_customer_home_head, "field 'rl_customer_home_head'", RelativeLayout.class);
    target.tvClues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tvClues'", TextView.class);
    target.tv_customer_home_lineposition = Utils.findRequiredViewAsType(source, R.id.tv_customer_home_lineposition, "field 'tv_customer_home_lineposition'", TextView.class);
    target.tv_tip_update = Utils.findRequiredViewAsType(source, R.id.tv_tip_update, "field 'tv_tip_update'", TextView.class);
    // The back button has no field on the activity; only its listener is bound, and the view is
    // kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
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
    CustomerHomeActivity target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor stops the activity from holding views after
    // unbind; a field added to the constructor needs a matching line here.
    target.tvCustomerHomeName = null;
    target.tv_customer_stresscustomer = null;
    target.tvCustomerHomeStatus = null;
    target.tv_customer_home_position = null;
    target.tvCustomerHomeUserName = null;
    target.vpCustomerHomeContent = null;
    target.dragLayout = null;
    target.ptrFrameLayout = null;
    target.llCustomerHomeFirstGuide = null;
    target.tabLayoutCustomerHomeTabBar = null;
    target.tv_customer_home_floortx = null;
    target.ibt_add = null;
    target.xinqian_layout = null;
    target.floor_layout = null;
    target.level_layout = null;
    target.bottom_layout = null;
    target.shoucang_submit = null;
    target.lingqu_submit = null;
    target.tv_title = null;
    target.company_address = null;
    target.navigation_btn = null;
    target.rl_customer_home_head = null;
    target.tvClues = null;
    target.tv_customer_home_lineposition = null;
    target.tv_tip_update = null;

    // The anonymous listeners capture the activity, so detaching them keeps these views from
    // calling into it after unbind.
    ibtAddView.setOnClickListener(null);
    ibtAddView = null;
    companyAddressView.setOnLongClickListener(null);
    companyAddressView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
