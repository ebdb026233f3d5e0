/*
 * Connects a CollectionFaceRecordsActivity to its layout. It looks up the tab layout and pager by
 * id and routes clicks on the navigation and search buttons to back() and search(). unbind()
 * reverses all of it once and throws on any later call.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CollectionFaceRecordsActivity_ViewBinding implements Unbinder {
  private CollectionFaceRecordsActivity target;

  /**
   * Kept so unbind() can detach the click listener set here.
   */
  private View viewBtnNavigation;

  private View viewBtnSearch;

  @UiThread
  public CollectionFaceRecordsActivity_ViewBinding(final CollectionFaceRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the layout or the view is of another
    // type, so a broken layout fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'back'");
    viewBtnNavigation = view;
    // The debouncing listener drops clicks that arrive while one is still being dispatched, so a
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFaceRecordsActivity target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    viewBtnNavigation.setOnClickListener(null);
    viewBtnNavigation = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
