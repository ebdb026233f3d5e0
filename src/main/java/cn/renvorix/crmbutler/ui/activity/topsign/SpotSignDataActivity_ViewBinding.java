/*
 * Wires the views of the sign-data screen into the target activity's fields and routes their taps
 * to its methods. The constructor looks up each view by id under the given root and fails if it is
 * missing or of the wrong type. It stores the view on the target and, for tappable views, attaches
 * a debouncing listener that calls the matching target method. Those tappable views are also kept
 * in this object's own fields so unbind can detach their listeners. unbind clears the target's
 * fields, removes every listener set here and drops its references; a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

import com.white.progressview.CircleProgressView;

public class SpotSignDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private SpotSignDataActivity target;

  /**
   * Kept apart from the target's field so its listener can still be removed in unbind after the
   * target's field has been cleared.
   */
  private View viewFloorRecordTx;

  private View viewConnectinonCustomerTx;

  private View viewFloorAddress;

  private View viewRefreshLocation;

  private View viewLogoIvPhoto;

  private View viewLogoDelPhoto;

  private View viewSubmit;

  private View viewReloadTx;

  private View viewIbtBack;

  @UiThread
  public SpotSignDataActivity_ViewBinding(final SpotSignDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method, so a failure shows what needed the view.
    view = Utils.findRequiredView(source, R.id.floor_record_tx, "field 'floorRecordTx' and method 'toFloorRecord'");
    target.floorRecordTx = Utils.castView(view, R.id.floor_record_tx, "field 'floorRecordTx'", TextView.class);
    viewFloorRecordTx = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap calls toFloorRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFloorRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectinon_customer_tx, "field 'connectinonCustomerTx' and method 'toChooseCustomer'");
    target.connectinonCustomerTx = Utils.castView(view, R.id.connectinon_customer_tx, "field 'connectinonCustomerTx'", TextView.class);
    viewConnectinonCustomerTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_address, "field 'floorAddress' and method 'toLoadAddress'");
    target.floorAddress = Utils.castView(view, R.id.floor_address, "field 'floorAddress'", TextView.class);
    viewFloorAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLoadAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_location, "field 'refreshLocation' and method 'restartLocation'");
    target.refreshLocation = Utils.castView(view, R.id.refresh_location, "field 'refreshLocation'", TextView.class);
    viewRefreshLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restartLocation();
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to detach from them.
    target.photoGidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photoGidview'", UnScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.logo_iv_photo, "field 'logoIvPhoto' and method 'toChooseLogoPhoto'");
    target.logoIvPhoto = Utils.castView(view, R.id.logo_iv_photo, "field 'logoIvPhoto'", ImageView.class);
    viewLogoIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseLogoPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_del_photo, "field 'logoDelPhoto' and method 'toDelLogo'");
    target.logoDelPhoto = Utils.castView(view, R.id.logo_del_photo, "field 'logoDelPhoto'", ImageView.class);
    viewLogoDelPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDelLogo();
      }
    });
    target.circleProgressOne = Utils.findRequiredViewAsType(source, R.id.circle_progress_one, "field 'circleProgressOne'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_tx, "field 'reload_tx' and method 'toReLoadVedio'");
    target.reload_tx = Utils.castView(view, R.id.reload_tx, "field 'reload_tx'", TextView.class);
    viewReloadTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReLoadVedio();
      }
    });
    // The back button has a click binding but no field, so nothing is assigned on the target for
    // it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the clears below still reach the
    // activity.
    SpotSignDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops them from holding the views after unbind.
    target.floorRecordTx = null;
    target.connectinonCustomerTx = null;
    target.floorAddress = null;
    target.refreshLocation = null;
    target.photoGidview = null;
    target.logoIvPhoto = null;
    target.logoDelPhoto = null;
    target.circleProgressOne = null;
    target.submit = null;
    target.reload_tx = null;

    // Each listener is detached before its reference is dropped; the listener objects capture
    // target, so this breaks the path from the views back to the activity.
    viewFloorRecordTx.setOnClickListener(null);
    viewFloorRecordTx = null;
    viewConnectinonCustomerTx.setOnClickListener(null);
    viewConnectinonCustomerTx = null;
    viewFloorAddress.setOnClickListener(null);
    viewFloorAddress = null;
    viewRefreshLocation.setOnClickListener(null);
    viewRefreshLocation = null;
    viewLogoIvPhoto.setOnClickListener(null);
    viewLogoIvPhoto = null;
    viewLogoDelPhoto.setOnClickListener(null);
    viewLogoDelPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReloadTx.setOnClickListener(null);
    viewReloadTx = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
