/*
 * Wires ChangePasswordActivity's annotated fields and click handlers to views found in a given
 * root view. The constructor looks up each required view, casts it and assigns it to the activity,
 * then attaches debounced click listeners that call toSubmit and onBackPressed. unbind reverses
 * this once, dropping the activity reference, the view fields and the listeners.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Once null, it marks the bindings as cleared.
     */
    private ChangePasswordActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners later.
     */
    private View submitView;
    private View backView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The
        // quoted field name appears in that error.
        target.tvChangePasswordUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_change_password_userinfo, "field 'tvChangePasswordUserinfo'", TextView.class);
        target.etChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.et_change_password_old, "field 'etChangePasswordOld'", EditTextWithDel.class);
        target.etChangePasswordNew = Utils.findRequiredViewAsType(source, R.id.et_change_password_new, "field 'etChangePasswordNew'", EditTextWithDel.class);
        target.etChangePasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_change_password_repeat, "field 'etChangePasswordRepeat'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.bt_change_password_submit, "method 'toSubmit'");
        submitView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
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
        ChangePasswordActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangePasswordUserinfo = null;
        target.etChangePasswordOld = null;
        target.etChangePasswordNew = null;
        target.etChangePasswordRepeat = null;

        // Detaching the listeners stops the anonymous click handlers, which capture target, from
        // holding the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
