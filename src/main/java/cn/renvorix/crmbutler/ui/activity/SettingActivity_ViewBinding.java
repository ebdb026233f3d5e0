/*
 * Connects six clickable views of setting_activity to SettingActivity.onClick and fills three
 * fields. The constructor looks up each id in CLICK_IDS into the matching slot of clickViews, and
 * unbind walks the same array to drop the listeners.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.SwitchImageView;

/**
 * Connects SettingActivity's fields and click handler to the views of setting_activity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Must list the same six ids that SettingActivity.onClick switches on. An id here without a case
   * there does nothing when tapped, and a case there without an id here is never reached.
   */
  private static final int[] CLICK_IDS = { R.id.ibt_back, R.id.ll_setting_auto_record, R.id.ll_setting_auto_upload,
      R.id.ll_setting_notify, R.id.ll_setting_change_password, R.id.bt_setting_logout };

  // Kept so that unbind can remove the listeners.
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.sivSettingAutoRecord = Utils.findRequiredViewAsType(source, R.id.siv_setting_auto_record, "field 'sivSettingAutoRecord'", SwitchImageView.class);
    target.sivSettingAutoUpload = Utils.findRequiredViewAsType(source, R.id.siv_setting_auto_upload, "field 'sivSettingAutoUpload'", SwitchImageView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // Every view gets its own debouncing listener, but each one forwards the clicked view, so
      // onClick tells them apart by its id.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, before the loop, so it never meets the nulled slots.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivSettingAutoRecord = null;
    target.sivSettingAutoUpload = null;
    target.tvSettingVersion = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
