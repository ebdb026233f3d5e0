/*
 * Connects CheckCompanyActivity to its layout and clears that connection again. The constructor
 * looks up each required view by id and type, and fails if one is absent. It wires the
 * add-building view to addBuilding through a debouncing listener and loads the tab title array
 * from resources. unbind nulls the view fields and detaches the listener, and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

public class CheckCompanyActivity_ViewBinding implements Unbinder {
  private CheckCompanyActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View addBuildingView;

  @UiThread
  public CheckCompanyActivity_ViewBinding(final CheckCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
    // Looked up as a plain View because it only needs a click listener, not a typed field.
    view = Utils.findRequiredView(source, R.id.tv_add_building, "method 'addBuilding'");
    addBuildingView = view;
    // The debouncing listener ignores rapid repeat clicks, so addBuilding is not started twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBuilding();
      }
    });
    Context context = source.getContext();
    // The titles come from resources, not a view, so unbind leaves this field set.
    target.tabLayoutTitles = context.getResources().getStringArray(R.array.tabs_check_building);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCompanyActivity target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.et_search = null;

    // Removing the listener drops the inner class's reference to the activity.
    addBuildingView.setOnClickListener(null);
    addBuildingView = null;
  }
}
