/*
 * Connects a ContactDetailActivity to its layout. The constructor looks up every required view by
 * id, assigns it to the matching activity field, and routes clicks on tvb_submit and ibt_back to
 * the activity's onClick. unbind clears those fields and listeners, and after it the activity's
 * view fields are null.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  /**
   * Both clicked views are kept so unbind can detach their listeners; only tvb_submit is also an
   * activity field.
   */
  private View tvbSubmitView;

  private View ibtBackView;

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or the view has another
    // type, so a layout mismatch surfaces when binding rather than later.
    target.tvContactDetailName = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_name, "field 'tvContactDetailName'", TextView.class);
    target.tvContactDetailCustomer = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_customer, "field 'tvContactDetailCustomer'", TextView.class);
    target.tvContactDetailPosition = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_position, "field 'tvContactDetailPosition'", TextView.class);
    target.tvContactDetailDepartment = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_department, "field 'tvContactDetailDepartment'", TextView.class);
    target.tvContactDetailRelation = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_relation, "field 'tvContactDetailRelation'", TextView.class);
    target.llContactDetailTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_contact_detail_type_group, "field 'llContactDetailTypeGroup'", LinearLayout.class);
    target.tvContactDetailHobby = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_hobby, "field 'tvContactDetailHobby'", TextView.class);
    target.tvContactDetailBirthday = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_birthday, "field 'tvContactDetailBirthday'", TextView.class);
    target.tvContactDetailGender = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_gender, "field 'tvContactDetailGender'", TextView.class);
    target.tvContactDetailCollege = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_college, "field 'tvContactDetailCollege'", TextView.class);
    target.tvContactDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_description, "field 'tvContactDetailDescription'", TextView.class);
    target.tvContactDetailLatestTracedTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_latestTracedTime, "field 'tvContactDetailLatestTracedTime'", TextView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    // tvb_submit is fetched once as a plain View, then cast to TextView for the field and wired as
    // a click source, so both use the same instance.
    view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
    target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
    tvbSubmitView = view;
    // Both listeners pass the clicked view through, so onClick's switch on getId() can tell submit
    // and back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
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
    ContactDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContactDetailName = null;
    target.tvContactDetailCustomer = null;
    target.tvContactDetailPosition = null;
    target.tvContactDetailDepartment = null;
    target.tvContactDetailRelation = null;
    target.llContactDetailTypeGroup = null;
    target.tvContactDetailHobby = null;
    target.tvContactDetailBirthday = null;
    target.tvContactDetailGender = null;
    target.tvContactDetailCollege = null;
    target.tvContactDetailDescription = null;
    target.tvContactDetailLatestTracedTime = null;
    target.ptrFrameLayout = null;
    target.tvbSubmit = null;

    // Detaching the listeners drops the inner classes that captured the activity, so the views no
    // longer reference it.
    tvbSubmitView.setOnClickListener(null);
    tvbSubmitView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
