/*
 * Wires the signing detail screen's views and two click targets through ButterKnife. The customer
 * name view is both a bound field and a click target that calls toCustomerHome, while the back
 * button forwards its click to onClick along with the clicked view. unbind clears every field and
 * both listeners, and may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.topsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SignLegalDetailActivity_ViewBinding implements Unbinder {
  private SignLegalDetailActivity target;

  private View view2131296901;

  private View view2131297439;

  @UiThread
  public SignLegalDetailActivity_ViewBinding(final SignLegalDetailActivity target, View source) {
    this.target = target;

    View view;
    // The contacts view is found once and used for both the field and the click, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.sacledetail_activity_contacts, "field 'sacledetailActivityContacts' and method 'toCustomerHome'");
    // castView checks that the found view really is a TextView and fails with the quoted
    // description otherwise.
    target.sacledetailActivityContacts = Utils.castView(view, R.id.sacledetail_activity_contacts, "field 'sacledetailActivityContacts'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCustomerHome();
      }
    });
    target.layoutCantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layoutCantacts'", LinearLayout.class);
    target.sacledetailActivityTime = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_time, "field 'sacledetailActivityTime'", TextView.class);
    target.sacledetailActivityPosition = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position, "field 'sacledetailActivityPosition'", TextView.class);
    target.sacledetailActivityPositionLayout = Utils.findRequiredViewAsType(source, R.id.sacledetail_activity_position_layout, "field 'sacledetailActivityPositionLayout'", LinearLayout.class);
    target.photoGidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photoGidview'", UnScrollGridView.class);
    // The layout id viedio_gidview fills the field vedio_gidview, so renaming either one requires
    // changing this line too.
    target.vedio_gidview = Utils.findRequiredViewAsType(source, R.id.viedio_gidview, "field 'vedio_gidview'", UnScrollGridView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.vedio_title = Utils.findRequiredViewAsType(source, R.id.vedio_title, "field 'vedio_title'", TextView.class);
    // The back button has no bound field; its only binding is the click handler.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignLegalDetailActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.sacledetailActivityContacts = null;
    target.layoutCantacts = null;
    target.sacledetailActivityTime = null;
    target.sacledetailActivityPosition = null;
    target.sacledetailActivityPositionLayout = null;
    target.photoGidview = null;
    target.vedio_gidview = null;
    target.ptrFrameLayout = null;
    target.vedio_title = null;

    // Both listeners are removed so neither view keeps a reference to the activity through its
    // click callback.
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
