/*
 * Wires a DeviceBrandActivity to its layout. The constructor assigns the toolbar, title, text
 * field and five brand checkboxes to the activity. It then routes every checkbox change to
 * checkChanged and debounced confirm clicks to confirm. The views that received listeners are kept
 * in fields so that unbind can remove each listener, clear every activity view field, and refuse
 * to run a second time.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DeviceBrandActivity_ViewBinding implements Unbinder {
    private DeviceBrandActivity target;

    /**
     * Each checkbox is also kept as a plain View so that unbind can detach its listener after the
     * activity fields are cleared.
     */
    private View hpView;
    private View dellView;

    private View lenovoView;

    private View appleView;

    private View otherView;

    private View confirmView;

    @UiThread
    public DeviceBrandActivity_ViewBinding(final DeviceBrandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the message names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);

        View view;
        // Each checkbox is looked up once as a View, then cast for the field and used as a
        // CompoundButton for the listener. Its description lists both the field and the method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.cb_hp, "field 'cbHP' and method 'checkChanged'");
        target.cbHP = Utils.castView(view, R.id.cb_hp, "field 'cbHP'", CheckBox.class);
        hpView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Every change, checked or unchecked, is reported to VdsAgent and then forwarded
                // to checkChanged. The new state p1 is not forwarded, so checkChanged reads the
                // boxes itself.
                VdsAgent.onCheckedChanged(this, p0, p1);
                target.checkChanged();
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_dell, "field 'cbDell' and method 'checkChanged'");
        target.cbDell = Utils.castView(view, R.id.cb_dell, "field 'cbDell'", CheckBox.class);
        dellView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                VdsAgent.onCheckedChanged(this, p0, p1);
                target.checkChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_lenovo, "field 'cbLenovo' and method 'checkChanged'");
        target.cbLenovo = Utils.castView(view, R.id.cb_lenovo, "field 'cbLenovo'", CheckBox.class);
        lenovoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                VdsAgent.onCheckedChanged(this, p0, p1);
                target.checkChanged();
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_apple, "field 'cbApple' and method 'checkChanged'");
        target.cbApple = Utils.castView(view, R.id.cb_apple, "field 'cbApple'", CheckBox.class);
        appleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                VdsAgent.onCheckedChanged(this, p0, p1);
                target.checkChanged();
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_other, "field 'cbOther' and method 'checkChanged'");
        target.cbOther = Utils.castView(view, R.id.cb_other, "field 'cbOther'", CheckBox.class);
        otherView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                VdsAgent.onCheckedChanged(this, p0, p1);
                target.checkChanged();
            }
        });

        // confirmView gets a debouncing listener, so quick repeated taps call confirm once rather
        // than finishing the activity several times.
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        DeviceBrandActivity target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the views are released, so the guard above catches any
            // later call.
            this.target = null;
            target.toolbar = null;
            target.tvTitle = null;
            target.etOther = null;
            target.cbHP = null;
            target.cbDell = null;
            target.cbLenovo = null;
            target.cbApple = null;
            target.cbOther = null;
            ((CompoundButton) this.hpView).setOnCheckedChangeListener(null);

            this.hpView = null;

            ((CompoundButton) this.dellView).setOnCheckedChangeListener(null);

            this.dellView = null;

            ((CompoundButton) this.lenovoView).setOnCheckedChangeListener(null);

            this.lenovoView = null;

            ((CompoundButton) this.appleView).setOnCheckedChangeListener(null);

            this.appleView = null;

            ((CompoundButton) this.otherView).setOnCheckedChangeListener(null);

            this.otherView = null;

            // The confirm listener is removed last, after all five checkbox listeners are
            // detached.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;

        }
    }
}
