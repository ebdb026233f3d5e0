/*
 * Binds AchievementsActivity's views and click handlers from a root view and releases them in
 * unbind. The constructor looks up each required view by id and assigns it to the activity field.
 * For the title, time button and back button it also attaches a DebouncingOnClickListener that
 * calls structureSearch, timeSearch or onBackPressed. The three view fields keep those clickable
 * views so unbind can remove their listeners.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AchievementsActivity_ViewBinding implements Unbinder {
  private AchievementsActivity target;

  private View view2131298281;

  private View view2131296901;

  private View view2131297664;

  @UiThread
  public AchievementsActivity_ViewBinding(final AchievementsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with the given description when the id is missing or has
    // the wrong type, so a mismatched layout shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'structureSearch'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131298281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.structureSearch();
      }
    });
    target.list_counter_tx = Utils.findRequiredViewAsType(source, R.id.list_counter_tx, "field 'list_counter_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_search, "field 'timeSearch' and method 'timeSearch'");
    target.timeSearch = Utils.castView(view, R.id.time_search, "field 'timeSearch'", ImageButton.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeSearch();
      }
    });
    target.tabLayoutAchievementTabBar = Utils.findRequiredViewAsType(source, R.id.tabLayout_achievement_tabBar, "field 'tabLayoutAchievementTabBar'", TabLayout.class);
    target.vpAchievementContent = Utils.findRequiredViewAsType(source, R.id.vp_achievement_content, "field 'vpAchievementContent'", ViewPager.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Works only once: a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AchievementsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.list_counter_tx = null;
    target.timeSearch = null;
    target.tabLayoutAchievementTabBar = null;
    target.vpAchievementContent = null;
    target.ptrFrameLayout = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131298281.setOnClickListener(null);
    view2131298281 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
