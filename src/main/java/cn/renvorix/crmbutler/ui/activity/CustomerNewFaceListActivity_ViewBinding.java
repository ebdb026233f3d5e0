/*
 * Binds CustomerNewFaceListActivity's views after the base bindings: it finds the required
 * switch_search and title views, assigns them to the activity's fields, routes their taps to
 * toSexDialog and toSelectNet, and loads two string resources. unbind clears those fields and
 * listeners before delegating to the base, and a second unbind throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CustomerNewFaceListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private CustomerNewFaceListActivity target;

    private View switchSearchView;
    private View titleView;


    @UiThread
    public CustomerNewFaceListActivity_ViewBinding(final CustomerNewFaceListActivity target, View view) {
        super(target, view);
        this.target = target;

        View switchSearchHolder;
        // findRequiredView throws when the layout lacks the id; the description string names what
        // needed it in that message.
        switchSearchHolder = Utils.findRequiredView(view, R.id.switch_search, "field 'switch_search' and method 'toSexDialog'");
        target.switch_search = Utils.castView(switchSearchHolder, R.id.switch_search, "field 'switch_search'", ImageView.class);
        this.switchSearchView = switchSearchHolder;
        // DebouncingOnClickListener drops taps that arrive in rapid succession, so one tap cannot
        // open the popup twice.
        switchSearchHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.toSexDialog();
            }
        });


        View titleHolder;
        titleHolder = Utils.findRequiredView(view, R.id.title, "field 'title' and method 'toSelectNet'");
        target.title = Utils.castView(titleHolder, R.id.title, "field 'title'", TextView.class);
        this.titleView = titleHolder;
        titleHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.toSelectNet();
            }
        });

        Resources resource = view.getContext().getResources();
        target.appointment_success_title = resource.getString(R.string.appointment_success_title);

        target.appointment_success_tip = resource.getString(R.string.appointment_success_tip);

    }

    @Override
    public void unbind() {

        CustomerNewFaceListActivity target = this.target;
        // The cleared target marks the binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.switch_search = null;
        target.title = null;

        this.switchSearchView.setOnClickListener(null);
        this.switchSearchView = null;

        this.titleView.setOnClickListener(null);
        this.titleView = null;

        super.unbind();

    }


}
