/*
 * Connects SurrenderPredictionActivity to its inflated layout. The constructor looks up each
 * required view under source and stores it in the matching target field. For the customer,
 * contact, maintenance mode, surrender date, surrender reason, submit and cancel views it also
 * attaches a debounced click listener that calls a handler on the target, and it fills
 * target.contactNames from a string array resource. The seven clickable views are kept in their
 * own fields so unbind() can detach their listeners later, and unbind() may run only once.
 */
package cn.renvorix.crmbutler.ui.activity.surrender;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SurrenderPredictionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
     * released.
     */
    private SurrenderPredictionActivity target;

    /**
     * References to the views that got click listeners, kept only so unbind() can remove those
     * listeners; submit and cancel have no target field of their own.
     */
    private View customerView;
    private View contactView;
    private View maintenanceModeView;
    private View surrenderReasonView;
    private View surrenderDateView;
    private View submitView;
    private View cancelView;

    @UiThread
    public SurrenderPredictionActivity_ViewBinding(SurrenderPredictionActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is found once with a
        // message naming both, cast to the field's type, and that same instance gets the listener.
        View view;
        // The string only describes the binding in the error raised when the id is missing from
        // source or the view has another type, so a mismatched layout fails during construction.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'selectCustomer'");
        target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        customerView = view;
        // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, so
        // quick repeat taps do not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'selectContact'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectContact();
            }
        });
        target.tvModifyContact = Utils.findRequiredViewAsType(source, R.id.tv_modify_contact, "field 'tvModifyContact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode' and method 'selectMaintenanceMode'");
        target.tvMaintenanceMode = Utils.castView(view, R.id.tv_maintenance_mode, "field 'tvMaintenanceMode'", TextView.class);
        maintenanceModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMaintenanceMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_surrender_date, "field 'tvSurrenderDate' and method 'selectDate'");
        target.tvSurrenderDate = Utils.castView(view, R.id.tv_surrender_date, "field 'tvSurrenderDate'", TextView.class);
        surrenderDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate();
            }
        });
        target.etSurrenderAmount = Utils.findRequiredViewAsType(source, R.id.et_surrender_amount, "field 'etSurrenderAmount'", EditText.class);
        // The surrender reason view is wired to target.selectUse(), not to a method named after
        // the reason field.
        view = Utils.findRequiredView(source, R.id.tv_surrender_reason, "field 'tvSurrenderReason' and method 'selectUse'");
        target.tvSurrenderReason = Utils.castView(view, R.id.tv_surrender_reason, "field 'tvSurrenderReason'", TextView.class);
        surrenderReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectUse();
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Submit and cancel are looked up only to attach listeners, so their messages name just
        // the method and no target field is set.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

        // The contact name array is read through the context of source, the view the layout was
        // inflated into.
        Context context = source.getContext();
        target.contactNames = context.getResources().getStringArray(R.array.concats_names);
    }

    @CallSuper
    @Override
    public void unbind() {
        SurrenderPredictionActivity target = this.target;
        // Guards against a second unbind(), since the listener-holding view fields below would
        // already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvCustomer = null;
        target.tvContact = null;
        target.tvModifyContact = null;
        target.tvMaintenanceMode = null;
        target.tvSurrenderDate = null;
        target.etSurrenderAmount = null;
        target.tvSurrenderReason = null;
        target.etRemark = null;

        // Each listener is removed before the reference is dropped, so the views no longer hold
        // listeners that point at the activity.
        customerView.setOnClickListener(null);
        customerView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        maintenanceModeView.setOnClickListener(null);
        maintenanceModeView = null;
        surrenderDateView.setOnClickListener(null);
        surrenderDateView = null;
        surrenderReasonView.setOnClickListener(null);
        surrenderReasonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
