/*
 * Binds the tabs, pager, title, bottom bar and the two save buttons of AddNewContactActivity,
 * attaches the three click handlers, and loads two string arrays from resources. The save buttons
 * and the back button are kept as views so that unbind can detach their listeners. unbind clears
 * the view fields and listeners, and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * Binds the tabs, pages and save buttons and the back button of AddNewContactActivity.
 */
public class AddNewContactActivity_ViewBinding implements Unbinder {
  private AddNewContactActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also held in the target's
   * save_maillist field.
   */
  private View viewSaveMaillist;

  private View viewSaveCrmsystem;

  private View viewIvBack;

  @UiThread
  public AddNewContactActivity_ViewBinding(final AddNewContactActivity target, View source) {
    this.target = target;

    View view;
    // The save_maillist button calls saveSystem(), while save_crmsystem below calls save(); the
    // button ids and method names are not paired by name.
    view = Utils.findRequiredView(source, R.id.save_maillist, "field 'save_maillist' and method 'saveSystem'");
    target.save_maillist = Utils.castView(view, R.id.save_maillist, "field 'save_maillist'", TextView.class);
    viewSaveMaillist = view;
    // DebouncingOnClickListener from ButterKnife drops a further tap that arrives before the first
    // one has been handled, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_crmsystem, "field 'save_crmsystem' and method 'save'");
    target.save_crmsystem = Utils.castView(view, R.id.save_crmsystem, "field 'save_crmsystem'", TextView.class);
    viewSaveCrmsystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottome_layout = Utils.findRequiredViewAsType(source, R.id.bottome_layout, "field 'bottome_layout'", LinearLayout.class);
    // iv_back has no field in the activity; it is looked up only to attach the handler, so
    // viewIvBack is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // The tab titles and contact names are plain arrays from resources, taken from the source
    // view's context; unbind leaves them set, since they hold no views.
    Resources res = source.getContext().getResources();
    target.mTabTitles = res.getStringArray(R.array.contact_titles);
    target.concats_names = res.getStringArray(R.array.concats_names);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewContactActivity target = this.target;
    // Guards against a second unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_maillist = null;
    target.save_crmsystem = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.bottome_layout = null;

    // Listeners are removed from the kept views so that they no longer hold the activity once
    // unbound.
    viewSaveMaillist.setOnClickListener(null);
    viewSaveMaillist = null;
    viewSaveCrmsystem.setOnClickListener(null);
    viewSaveCrmsystem = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
