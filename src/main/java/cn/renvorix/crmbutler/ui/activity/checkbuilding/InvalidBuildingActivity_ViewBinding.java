/*
 * Wires InvalidBuildingActivity's views and click handlers to an inflated layout in the
 * ButterKnife binding pattern, and undoes that wiring in unbind(). The submit and back views both
 * forward to target.onClick, which switches on the view id. Their listeners extend
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class InvalidBuildingActivity_ViewBinding implements Unbinder {

    private InvalidBuildingActivity target;
    /**
     * Kept so unbind() can detach the listeners; the back view has no field on the activity, only
     * this reference.
     */
    private View submitView;
    private View cancelView;

    @UiThread
    public InvalidBuildingActivity_ViewBinding(final InvalidBuildingActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the member that needed it.
        View view_submit = Utils.findRequiredView(view, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
        target.tvbSubmit = Utils.castView(view_submit, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
        submitView = view_submit;
        view_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
        View view_cancel = Utils.findRequiredView(view, R.id.ibt_back, "method 'onClick'");
        cancelView = view_cancel;
        view_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvalidBuildingActivity target = this.target;
        // A second unbind() call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvbSubmit = null;
        target.tv_title = null;
        target.listview = null;
        // Listeners are removed so the views no longer hold the binding and, through it, the
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
