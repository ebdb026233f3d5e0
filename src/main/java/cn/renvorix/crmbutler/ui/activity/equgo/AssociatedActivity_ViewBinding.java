/*
 * Connects AssociatedActivity's annotated view fields and click handlers to the views of an
 * inflated layout, and undoes that connection on unbind. The constructor fills the target's fields
 * from the source view and installs listeners that call selectCustomer and submit. It keeps the
 * two clickable views so unbind can remove their listeners later. unbind may run once; a second
 * call throws.
 */
package cn.renvorix.crmbutler.ui.activity.equgo;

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

public class AssociatedActivity_ViewBinding implements Unbinder {
    private AssociatedActivity target;

    private View associatedCompanyView;
    private View submitView;

    /**
     * Every lookup is required: a missing id or a wrong view type makes it throw, naming the field
     * or method from the description string. tv_associated_company is looked up once and used both
     * as a field and as the selectCustomer click target.
     */
    @UiThread
    public AssociatedActivity_ViewBinding(final AssociatedActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_associated_company, "field 'tvAssociatedCompany' and method 'selectCustomer'");
        target.tvAssociatedCompany = Utils.castView(view, R.id.tv_associated_company, "field 'tvAssociatedCompany'", TextView.class);
        associatedCompanyView = view;
        // The debouncing listener drops a click that arrives before clicks are enabled again on
        // the main thread. A quick double tap therefore calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    /**
     * Nulling target first makes a repeated call fail at the check. Clearing the listeners drops
     * their references to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AssociatedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.etRegisterPhone = null;
        target.etRegisterName = null;
        target.tvAssociatedCompany = null;

        associatedCompanyView.setOnClickListener(null);
        associatedCompanyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
