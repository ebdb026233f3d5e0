/*
 * Connects SceneTagDialogFragment to its layout. Each of the two text views is found once, stored
 * in its fragment field and given a click listener that calls kickCustomer or tagCustomer. unbind
 * nulls both fields, removes the listeners, and throws if the bindings were already cleared.
 */
package cn.renvorix.crmbutler.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class SceneTagDialogFragment_ViewBinding implements Unbinder {
    private SceneTagDialogFragment target;

    private View view2131297240;
    private View view2131297437;

    @UiThread
    public SceneTagDialogFragment_ViewBinding(final SceneTagDialogFragment target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click target, so a single required lookup is followed by
        // castView, which fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.kick_out_custoemr, "field 'kick_out_custoemr' and method 'kickCustomer'");
        target.kick_out_custoemr = Utils.castView(view, R.id.kick_out_custoemr, "field 'kick_out_custoemr'", TextView.class);
        // Kept separately so unbind can still remove the listener after the fragment field has
        // been nulled.
        view2131297240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kickCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_customer, "field 'tag_customer' and method 'tagCustomer'");
        target.tag_customer = Utils.castView(view, R.id.tag_customer, "field 'tag_customer'", TextView.class);
        view2131297437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tagCustomer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneTagDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the IllegalStateException
        // above.
        this.target = null;

        target.kick_out_custoemr = null;
        target.tag_customer = null;

        view2131297240.setOnClickListener(null);
        view2131297240 = null;
        view2131297437.setOnClickListener(null);
        view2131297437 = null;
    }
}
