/*
 * Wires the views of the follow-up record screen to fields of AddFollowUpRecordActivity and sends
 * clicks on four views to its methods. The constructor must run before the activity touches those
 * fields. It finds each view by id in source, stores it on the target, and keeps the clickable
 * ones in private fields. unbind undoes this: it clears the target's view fields and detaches
 * every listener it set, and a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class AddFollowUpRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the binding is already
   * released.
   */
  private AddFollowUpRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields below serve the
   * same purpose.
   */
  private View associatedCustomerView;

  private View addContactView;

  private View modifyContactView;

  private View recordTypeView;

  @UiThread
  public AddFollowUpRecordActivity_ViewBinding(AddFollowUpRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout without any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAddCustomer = Utils.findRequiredViewAsType(source, R.id.ll_add_customer, "field 'llAddCustomer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_associated_customer, "field 'tvAssociatedCustomer' and method 'selectCustomer'");
    target.tvAssociatedCustomer = Utils.castView(view, R.id.tv_add_associated_customer, "field 'tvAssociatedCustomer'", TextView.class);
    associatedCustomerView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // selectCustomer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "field 'tvAddContact' and method 'selectContact'");
    target.tvAddContact = Utils.castView(view, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectContact();
      }
    });
    target.rlModifyContact = Utils.findRequiredViewAsType(source, R.id.rl_modify_contact, "field 'rlModifyContact'", RelativeLayout.class);
    // This view and the record-type view get click handlers but no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_modify_contact, "method 'modifyContactName'");
    modifyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyContactName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_type, "method 'selectRecordType'");
    recordTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRecordType();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded once at bind time through the context of source; unbind leaves this array on the
    // target.
    target.contactNames = res.getStringArray(R.array.concats_names);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowUpRecordActivity target = this.target;
    // Stops a second unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.llAddCustomer = null;
    target.tvAssociatedCustomer = null;
    target.tvAddContact = null;
    target.rlModifyContact = null;

    associatedCustomerView.setOnClickListener(null);
    associatedCustomerView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
    modifyContactView.setOnClickListener(null);
    modifyContactView = null;
    recordTypeView.setOnClickListener(null);
    recordTypeView = null;
  }
}
