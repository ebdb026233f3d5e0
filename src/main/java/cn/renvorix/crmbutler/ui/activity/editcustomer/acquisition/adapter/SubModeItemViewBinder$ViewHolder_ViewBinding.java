/*
 * Connects a SubModeItemViewBinder.ViewHolder to its row: it fills tvTitle, sends debounced clicks
 * on R.id.root to select, and unbind detaches the listener and clears the references.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class SubModeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private SubModeItemViewBinder.ViewHolder target;

    private View rootView;

    @UiThread
    public SubModeItemViewBinder$ViewHolder_ViewBinding(final SubModeItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // If R.id.root is missing from the inflated layout, this throws, and the message names the
        // method select.
        rootView = (View) Utils.findRequiredView(source, R.id.root, "method 'select'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
    }


    @Override
    public void unbind() {
        SubModeItemViewBinder.ViewHolder target = this.target;
        // Guards against a second unbind, since target becomes null after the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;

            this.rootView.setOnClickListener(null);
            this.rootView = null;
        }
    }
}
