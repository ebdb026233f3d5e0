/*
 * Binds DeviceInfoActivity's search field and result text view, and routes taps on the back and
 * search buttons to onBackPressed and search. unbind nulls the fields and removes both listeners.
 */
package cn.renvorix.crmbutler.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * Binds DeviceInfoActivity's fields and its back and search clicks to device_info_activity.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Kept only for unbind, which must clear the listeners they hold.
   */
  private View backView;
  private View searchView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tvDeviceInfo'", TextView.class);
    // Throws IllegalStateException if ibt_back is absent from source, so the layout must contain
    // both button ids.
    backView = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    searchView = Utils.findRequiredView(source, R.id.ibt_search, "method 'search'");
    // Debounced: a repeat tap that arrives before the listener re-enables on the next main-thread
    // pass is dropped, so one double tap does not start search twice.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvDeviceInfo = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
