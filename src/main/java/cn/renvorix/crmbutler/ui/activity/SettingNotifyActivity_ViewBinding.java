/*
 * Connects SettingNotifyActivity's annotated fields and click handler to the views under a given
 * root view. The constructor looks up each required view by id, casts it to the field's type and
 * stores it in the activity. It gives each of the five rows and the back button a
 * DebouncingOnClickListener that forwards to target.onClick. Each clickable view is also kept in a
 * private field so unbind can later remove its listener; unbind works once, and a second call
 * throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.SwitchImageView;

public class SettingNotifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingNotifyActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the back button
   * has no field in the activity, so viewBack is the binding's only reference to it.
   */
  private View viewIsNotify;

  private View viewRing;

  private View viewVibrate;

  private View viewAliIsNotify;

  private View viewXiaomiIsNotify;

  private View viewBack;

  @UiThread
  public SettingNotifyActivity_ViewBinding(final SettingNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.sivSettingNotifyActivityIsNotify = Utils.findRequiredViewAsType(source, R.id.siv_setting_notify_activity_isNotify, "field 'sivSettingNotifyActivityIsNotify'", SwitchImageView.class);
    target.ali_setting_isNotify = Utils.findRequiredViewAsType(source, R.id.ali_setting_isNotify, "field 'ali_setting_isNotify'", SwitchImageView.class);
    target.xiaomi_setting_isNotify = Utils.findRequiredViewAsType(source, R.id.xiaomi_setting_isNotify, "field 'xiaomi_setting_isNotify'", SwitchImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to LinearLayout for the field, so the same object receives the listener and is stored in
    // viewIsNotify.
    view = Utils.findRequiredView(source, R.id.ll_setting_notify_activity_isNotify, "field 'llSettingNotifyActivityIsNotify' and method 'onClick'");
    target.llSettingNotifyActivityIsNotify = Utils.castView(view, R.id.ll_setting_notify_activity_isNotify, "field 'llSettingNotifyActivityIsNotify'", LinearLayout.class);
    viewIsNotify = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap toggles the switch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sivSettingNotifyActivityRing = Utils.findRequiredViewAsType(source, R.id.siv_setting_notify_activity_ring, "field 'sivSettingNotifyActivityRing'", SwitchImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_notify_activity_ring, "field 'llSettingNotifyActivityRing' and method 'onClick'");
    target.llSettingNotifyActivityRing = Utils.castView(view, R.id.ll_setting_notify_activity_ring, "field 'llSettingNotifyActivityRing'", LinearLayout.class);
    viewRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sivSettingNotifyActivityVibrate = Utils.findRequiredViewAsType(source, R.id.siv_setting_notify_activity_vibrate, "field 'sivSettingNotifyActivityVibrate'", SwitchImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_notify_activity_vibrate, "field 'llSettingNotifyActivityVibrate' and method 'onClick'");
    target.llSettingNotifyActivityVibrate = Utils.castView(view, R.id.ll_setting_notify_activity_vibrate, "field 'llSettingNotifyActivityVibrate'", LinearLayout.class);
    viewVibrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_setting_notify_activity_isNotify, "field 'ali_setting_notify_activity_isNotify' and method 'onClick'");
    target.ali_setting_notify_activity_isNotify = Utils.castView(view, R.id.ali_setting_notify_activity_isNotify, "field 'ali_setting_notify_activity_isNotify'", LinearLayout.class);
    viewAliIsNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaomi_setting_notify_activity_isNotify, "field 'xiaomi_setting_notify_activity_isNotify' and method 'onClick'");
    target.xiaomi_setting_notify_activity_isNotify = Utils.castView(view, R.id.xiaomi_setting_notify_activity_isNotify, "field 'xiaomi_setting_notify_activity_isNotify'", LinearLayout.class);
    viewXiaomiIsNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only for its click and is assigned to no activity field, which
    // is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewBack = view;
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
    // Copying target into a local before clearing the field lets the rest of the method reach the
    // activity, while any later call sees null and throws.
    SettingNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivSettingNotifyActivityIsNotify = null;
    target.ali_setting_isNotify = null;
    target.xiaomi_setting_isNotify = null;
    target.llSettingNotifyActivityIsNotify = null;
    target.sivSettingNotifyActivityRing = null;
    target.llSettingNotifyActivityRing = null;
    target.sivSettingNotifyActivityVibrate = null;
    target.llSettingNotifyActivityVibrate = null;
    target.ali_setting_notify_activity_isNotify = null;
    target.xiaomi_setting_notify_activity_isNotify = null;

    // Removing each listener drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable or call onClick after unbind.
    viewIsNotify.setOnClickListener(null);
    viewIsNotify = null;
    viewRing.setOnClickListener(null);
    viewRing = null;
    viewVibrate.setOnClickListener(null);
    viewVibrate = null;
    viewAliIsNotify.setOnClickListener(null);
    viewAliIsNotify = null;
    viewXiaomiIsNotify.setOnClickListener(null);
    viewXiaomiIsNotify = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
