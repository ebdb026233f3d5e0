/*
 * Wires an InvoiceListDetailActivity to a source view. The constructor looks up seventeen required
 * views and assigns them to the activity's fields. It also routes clicks on the back button to the
 * activity's onClick, passing the clicked view. unbind reverses this once by nulling the fields
 * and removing the listener; calling it again throws.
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

public class InvoiceListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to detect a repeated call.
   */
  private InvoiceListDetailActivity target;

  /**
   * The activity has no field for the back button, so this is the only reference unbind has for
   * detaching its listener.
   */
  private View backView;

  /**
   * Each lookup throws if its id is missing under source or the view is not the listed type; the
   * quoted string names the field in that error.
   */
  @UiThread
  public InvoiceListDetailActivity_ViewBinding(final InvoiceListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.programmeContacts = Utils.findRequiredViewAsType(source, R.id.programme_contacts, "field 'programmeContacts'", TextView.class);
    target.layoutCantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layoutCantacts'", LinearLayout.class);
    target.invoiceApplyStatusTx = Utils.findRequiredViewAsType(source, R.id.invoice_apply_status_tx, "field 'invoiceApplyStatusTx'", TextView.class);
    target.invoiceStatusTx = Utils.findRequiredViewAsType(source, R.id.invoice_status_tx, "field 'invoiceStatusTx'", TextView.class);
    target.invoiceFirstTicketTx = Utils.findRequiredViewAsType(source, R.id.invoice_first_ticket_tx, "field 'invoiceFirstTicketTx'", TextView.class);
    target.invoiceApplyMoneyTx = Utils.findRequiredViewAsType(source, R.id.invoice_apply_money_tx, "field 'invoiceApplyMoneyTx'", TextView.class);
    target.invoiceApplyTimeTx = Utils.findRequiredViewAsType(source, R.id.invoice_apply_time_tx, "field 'invoiceApplyTimeTx'", TextView.class);
    target.newPer = Utils.findRequiredViewAsType(source, R.id.new_per, "field 'newPer'", TextView.class);
    target.continuedPer = Utils.findRequiredViewAsType(source, R.id.continued_per, "field 'continuedPer'", TextView.class);
    target.invoiceExpressCompaneyTx = Utils.findRequiredViewAsType(source, R.id.invoice_express_companey_tx, "field 'invoiceExpressCompaneyTx'", TextView.class);
    target.invoiceExpressNumTx = Utils.findRequiredViewAsType(source, R.id.invoice_express_num_tx, "field 'invoiceExpressNumTx'", TextView.class);
    target.invoiceExpressPeopleTx = Utils.findRequiredViewAsType(source, R.id.invoice_express_people_tx, "field 'invoiceExpressPeopleTx'", TextView.class);
    target.invoiceExpressPhoneTx = Utils.findRequiredViewAsType(source, R.id.invoice_express_phone_tx, "field 'invoiceExpressPhoneTx'", TextView.class);
    target.invoiceExpressAddressTx = Utils.findRequiredViewAsType(source, R.id.invoice_express_address_tx, "field 'invoiceExpressAddressTx'", TextView.class);
    target.invoiceExamineMarkTx = Utils.findRequiredViewAsType(source, R.id.invoice_examine_mark_tx, "field 'invoiceExamineMarkTx'", TextView.class);
    target.invoiceInfoTitle = Utils.findRequiredViewAsType(source, R.id.invoice_info_title, "field 'invoiceInfoTitle'", TextView.class);
    target.invoiceInfoLayout = Utils.findRequiredViewAsType(source, R.id.invoice_info_layout, "field 'invoiceInfoLayout'", LinearLayout.class);
    // The message names only the onClick method, because this view fills no field.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    // Passes the clicked view on so that onClick's id check sees the back button's id; the
    // debounce drops repeat taps that arrive before its reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen fields the constructor assigned, so the activity no longer holds the
    // views.
    target.programmeContacts = null;
    target.layoutCantacts = null;
    target.invoiceApplyStatusTx = null;
    target.invoiceStatusTx = null;
    target.invoiceFirstTicketTx = null;
    target.invoiceApplyMoneyTx = null;
    target.invoiceApplyTimeTx = null;
    target.newPer = null;
    target.continuedPer = null;
    target.invoiceExpressCompaneyTx = null;
    target.invoiceExpressNumTx = null;
    target.invoiceExpressPeopleTx = null;
    target.invoiceExpressPhoneTx = null;
    target.invoiceExpressAddressTx = null;
    target.invoiceExamineMarkTx = null;
    target.invoiceInfoTitle = null;
    target.invoiceInfoLayout = null;

    // Removing the listener drops the handler that captured target, so the back button stops
    // referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
