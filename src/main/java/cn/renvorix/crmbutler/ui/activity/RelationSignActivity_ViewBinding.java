/*
 * Binds RelationSignActivity's two clickable views and their handlers on top of the bindings set
 * up by BaseListActivity_ViewBinding, and unbind undoes both.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class RelationSignActivity_ViewBinding extends BaseListActivity_ViewBinding {

    private RelationSignActivity target;

    private View viewLocationLayout;
    private View viewLocationAddressTx;

    @UiThread
    public RelationSignActivity_ViewBinding(final RelationSignActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One view serves as the location_layout field and as the click target for
        // toChooseAddress. findRequiredView throws if the id is absent and names both in its
        // message.
        view = Utils.findRequiredView(source, R.id.location_layout, "field 'location_layout' and method 'toChooseAddress'");
        target.location_layout = Utils.castView(view, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
        viewLocationLayout = view;
        // DebouncingOnClickListener filters out rapid repeat taps before it calls the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_address_tx, "field 'location_address_tx' and method 'toChooseLocationAddress'");
        target.location_address_tx = Utils.castView(view, R.id.location_address_tx, "field 'location_address_tx'", TextView.class);
        viewLocationAddressTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseLocationAddress();
            }
        });
    }

    @Override
    public void unbind() {
        RelationSignActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.location_layout = null;
        target.location_address_tx = null;

        // Listeners are removed before the view references are dropped, and super.unbind runs last
        // to clear the inherited bindings.
        viewLocationLayout.setOnClickListener(null);
        viewLocationLayout = null;
        viewLocationAddressTx.setOnClickListener(null);
        viewLocationAddressTx = null;

        super.unbind();
    }
}
