/*
 * Binds ModifyContactStateActivity's views and click handlers in ButterKnife style. The
 * constructor finds each required view in source and assigns it to the activity's field. It routes
 * clicks on tv_modify_state, tv_submit and tv_cancel to selectState, submit and cancel through
 * debouncing listeners. unbind nulls those fields and detaches the three listeners, and it throws
 * if called twice.
 */
package cn.renvorix.crmbutler.ui.activity.contact;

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

public class ModifyContactStateActivity_ViewBinding implements Unbinder {
    private ModifyContactStateActivity target;

    /**
     * Kept only so unbind can remove the click listeners from them.
     */
    private View stateView;
    private View submitView;
    private View cancelView;

    @UiThread
    public ModifyContactStateActivity_ViewBinding(ModifyContactStateActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        // tv_modify_state is both a bound field and a click source, so it is found once and cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_modify_state, "field 'tvModifyState' and method 'selectState'");
        target.tvModifyState = Utils.castView(view, R.id.tv_modify_state, "field 'tvModifyState'", TextView.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectState();
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // tv_submit and tv_cancel have no field and are looked up only to attach their click
        // handlers.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first marks the binding as spent, so a repeat unbind hits the null check
        // and throws IllegalStateException.
        ModifyContactStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvCustomer = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.tvPosition = null;
        target.tvModifyState = null;
        target.etRemark = null;

        // Detaching the listeners keeps these views from calling into the activity after unbind.
        stateView.setOnClickListener(null);
        stateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
