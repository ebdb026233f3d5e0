/*
 * Binds the sale-record activity to its layout. The constructor looks up each view by id in the
 * source view, casts it into the activity's fields, and attaches click listeners that call the
 * activity's picker, back, relocate and submit methods. The views that receive listeners are also
 * kept here so unbind can detach them. unbind may run once: it clears the activity's view fields
 * and these references, and a second call throws.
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

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class AddEditCustomerSuccessSaleActivity_ViewBinding implements Unbinder {
    private AddEditCustomerSuccessSaleActivity target;

    /**
     * One reference per clicked view, used only to remove its listener in unbind.
     */
    private View submitView;
    private View reLocationView;
    private View backView;
    private View addressView;
    private View contactView;
    private View customerView;
    private View communicationTypeView;

    @UiThread
    public AddEditCustomerSuccessSaleActivity_ViewBinding(final AddEditCustomerSuccessSaleActivity target, View source) {
        this.target = target;

        View view;
        // The title is bound as a field only and gets no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws an exception naming the field and method if the id is absent
        // from the layout, so the layout and the activity must stay in step.
        view = Utils.findRequiredView(source, R.id.et_sign_activity_address, "field 'etDailySignedAddress' and method 'toChooseAddress'");
        target.etDailySignedAddress = Utils.castView(view, R.id.et_sign_activity_address, "field 'etDailySignedAddress'", EditText.class);
        addressView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. This adds to
        // the one-second guard inside toSubmit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseAddress();
            }
        });
        // The content field has no click handler; only its text is read on submit.
        target.etDailySignedContent = Utils.findRequiredViewAsType(source, R.id.et_sign_activity_content, "field 'etDailySignedContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_sign_activity_customer, "field 'etDailySignedCustomer' and method 'toChooseCustomer'");
        target.etDailySignedCustomer = Utils.castView(view, R.id.et_sign_activity_customer, "field 'etDailySignedCustomer'", EditText.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sign_activity_contact, "field 'etDailySignedContact' and method 'toChooseContacts'");
        target.etDailySignedContact = Utils.castView(view, R.id.et_sign_activity_contact, "field 'etDailySignedContact'", EditText.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_communicationType, "field 'etAddEditSaleRecordCommunicationType' and method 'toChooseCommunicationType'");
        target.etAddEditSaleRecordCommunicationType = Utils.castView(view, R.id.et_add_edit_sale_record_communicationType, "field 'etAddEditSaleRecordCommunicationType'", EditText.class);
        communicationTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseCommunicationType();
            }
        });
        // The back, relocate and submit buttons are bound for clicks only and get no activity
        // field.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvb_sign_activity_reLocation, "method 'reLocation'");
        reLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEditCustomerSuccessSaleActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etDailySignedAddress = null;
        target.etDailySignedContent = null;
        target.etDailySignedCustomer = null;
        target.etDailySignedContact = null;
        target.etAddEditSaleRecordCommunicationType = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        addressView.setOnClickListener(null);
        addressView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        communicationTypeView.setOnClickListener(null);
        communicationTypeView = null;
        backView.setOnClickListener(null);
        backView = null;
        reLocationView.setOnClickListener(null);
        reLocationView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
