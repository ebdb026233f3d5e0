/*
 * Binds the views of SpotSignApplyActivity's layout to its fields and routes clicks to its handler
 * methods. The constructor looks up each view by id in the source view and fails if one is missing
 * or of the wrong type. It keeps the clickable views in its own fields and attaches debouncing
 * listeners that call the target. unbind clears both the target's view fields and those listeners,
 * and a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SpotSignApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SpotSignApplyActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can remove
   * their listeners; ibt_back has no target field, so viewBack is its only reference.
   */
  private View viewConcats;

  private View viewConcatsPhone;

  private View viewOnTime;

  private View viewContactCostomer;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public SpotSignApplyActivity_ViewBinding(final SpotSignApplyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source or the view has the wrong type; the
    // quoted string only names the binding in that error.
    target.spotsign_activity_costomer = Utils.findRequiredViewAsType(source, R.id.spotsign_activity_costomer, "field 'spotsign_activity_costomer'", TextView.class);
    target.spotsign_activity_mark = Utils.findRequiredViewAsType(source, R.id.spotsign_activity_mark, "field 'spotsign_activity_mark'", EditText.class);
    // The view is fetched once and used both for the EditText field and for the listener, so both
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.improve_activity_concats, "field 'improve_activity_concats' and method 'toSelectConcats'");
    target.improve_activity_concats = Utils.castView(view, R.id.improve_activity_concats, "field 'improve_activity_concats'", EditText.class);
    viewConcats = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls toSelectConcats once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectConcats();
      }
    });
    view = Utils.findRequiredView(source, R.id.improve_activity_concatsphone, "field 'improve_activity_concatsphone' and method 'toSelectConcatsPhone'");
    target.improve_activity_concatsphone = Utils.castView(view, R.id.improve_activity_concatsphone, "field 'improve_activity_concatsphone'", EditText.class);
    viewConcatsPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectConcatsPhone();
      }
    });
    target.improve_activity_address = Utils.findRequiredViewAsType(source, R.id.improve_activity_address, "field 'improve_activity_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.improve_activity_ontime, "field 'improve_activity_ontime' and method 'toSelectTime'");
    target.improve_activity_ontime = Utils.castView(view, R.id.improve_activity_ontime, "field 'improve_activity_ontime'", EditText.class);
    viewOnTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.improve_activity_contactcostomer, "field 'improve_activity_contactcostomer' and method 'toSelectConcatCostomer'");
    target.improve_activity_contactcostomer = Utils.castView(view, R.id.improve_activity_contactcostomer, "field 'improve_activity_contactcostomer'", EditText.class);
    viewContactCostomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectConcatCostomer();
      }
    });
    target.spotsign_activity_content = Utils.findRequiredViewAsType(source, R.id.spotsign_activity_content, "field 'spotsign_activity_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvb_submit' and method 'toSubmit'");
    target.tvb_submit = Utils.castView(view, R.id.tvb_submit, "field 'tvb_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    // ibt_back is bound only for its click, which calls the activity's own onBackPressed.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
    viewBack = view;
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
    // Reading and nulling this.target first makes a second unbind fail before any field is
    // touched.
    SpotSignApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null rather than views from the unbound layout.
    target.spotsign_activity_costomer = null;
    target.spotsign_activity_mark = null;
    target.improve_activity_concats = null;
    target.improve_activity_concatsphone = null;
    target.improve_activity_address = null;
    target.improve_activity_ontime = null;
    target.improve_activity_contactcostomer = null;
    target.spotsign_activity_content = null;
    target.tvb_submit = null;

    // Removing each listener means the views no longer reference the target through the anonymous
    // classes.
    viewConcats.setOnClickListener(null);
    viewConcats = null;
    viewConcatsPhone.setOnClickListener(null);
    viewConcatsPhone = null;
    viewOnTime.setOnClickListener(null);
    viewOnTime = null;
    viewContactCostomer.setOnClickListener(null);
    viewContactCostomer = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
