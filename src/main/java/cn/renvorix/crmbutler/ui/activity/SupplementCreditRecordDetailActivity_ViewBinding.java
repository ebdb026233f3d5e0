/*
 * Binds SupplementCreditRecordDetailActivity's ten views from the layout root into the activity's
 * fields and routes back-button clicks, debounced, to the activity's onClick with the clicked
 * view. Each lookup carries a description naming the field or method, which appears in the error
 * if the view is missing or has the wrong type. unbind nulls all ten fields and removes the back
 * listener. It may be called only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SupplementCreditRecordDetailActivity_ViewBinding implements Unbinder {
  private SupplementCreditRecordDetailActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View backView;

  @UiThread
  public SupplementCreditRecordDetailActivity_ViewBinding(
      final SupplementCreditRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.supplementActivityContacts = Utils.findRequiredViewAsType(source, R.id.supplement_activity_contacts, "field 'supplementActivityContacts'", TextView.class);
    // layoutCantacts is only bound here; the activity sets its click listener itself once a
    // profile is present.
    target.layoutCantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layoutCantacts'", LinearLayout.class);
    target.supplementExaminezType = Utils.findRequiredViewAsType(source, R.id.supplement_examinez_type, "field 'supplementExaminezType'", TextView.class);
    target.supplementInfoType = Utils.findRequiredViewAsType(source, R.id.supplement_info_type, "field 'supplementInfoType'", TextView.class);
    target.supplementShareholderInfo = Utils.findRequiredViewAsType(source, R.id.supplement_shareholder_info, "field 'supplementShareholderInfo'", TextView.class);
    target.supplementInfoCategory = Utils.findRequiredViewAsType(source, R.id.supplement_info_category, "field 'supplementInfoCategory'", TextView.class);
    target.supplementTime = Utils.findRequiredViewAsType(source, R.id.supplement_time, "field 'supplementTime'", TextView.class);
    target.newPer = Utils.findRequiredViewAsType(source, R.id.new_per, "field 'newPer'", TextView.class);
    target.continuedPer = Utils.findRequiredViewAsType(source, R.id.continued_per, "field 'continuedPer'", TextView.class);
    target.programmeRemark = Utils.findRequiredViewAsType(source, R.id.programme_remark, "field 'programmeRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is passed through, so the activity's id check sees ibt_back and finishes.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementCreditRecordDetailActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplementActivityContacts = null;
    target.layoutCantacts = null;
    target.supplementExaminezType = null;
    target.supplementInfoType = null;
    target.supplementShareholderInfo = null;
    target.supplementInfoCategory = null;
    target.supplementTime = null;
    target.newPer = null;
    target.continuedPer = null;
    target.programmeRemark = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
