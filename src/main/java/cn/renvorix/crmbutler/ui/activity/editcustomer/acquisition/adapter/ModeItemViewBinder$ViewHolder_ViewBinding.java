/*
 * Connects a ModeItemViewBinder.ViewHolder to its inflated row: the constructor fills tvTitle and
 * routes clicks on R.id.root to checkDetail, and unbind reverses both so the holder and the root
 * view stop referencing each other.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class ModeItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private ModeItemViewBinder.ViewHolder target;

    private View rootView;

    @UiThread
    public ModeItemViewBinder$ViewHolder_ViewBinding(final ModeItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // findRequiredView throws when the layout has no R.id.root view, and the description
        // string names the method that needed it. A debouncing listener is used so that a burst of
        // taps produces one checkDetail call rather than several.
        rootView = (View) Utils.findRequiredView(source, R.id.root, "method 'checkDetail'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkDetail();
            }
        });
    }


    @Override
    public void unbind() {
        ModeItemViewBinder.ViewHolder target = this.target;
        // A second unbind call fails here because target is cleared on the first call.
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
