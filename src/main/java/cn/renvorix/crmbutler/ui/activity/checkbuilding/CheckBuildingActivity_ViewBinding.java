/*
 * Binds CheckBuildingActivity's view fields, its title array and two click handlers to a root
 * view, and undoes this in unbind. The subtitle view both fills a field and calls selectArea when
 * clicked. The add-building view has no field and only calls addBuilding. Both views are kept here
 * so unbind can remove their listeners, and a second unbind throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

public class CheckBuildingActivity_ViewBinding implements Unbinder {
    private CheckBuildingActivity target;

    /**
     * Held only so unbind can clear this view's click listener.
     */
    private View subtitleView;
    private View addBuildingView;

    @UiThread
    public CheckBuildingActivity_ViewBinding(final CheckBuildingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once and used twice: it is cast into tvSubtitle and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'selectArea'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        subtitleView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps
        // call selectArea once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectArea();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.tv_add_building, "method 'addBuilding'");
        addBuildingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBuilding();
            }
        });
        // The titles come from resources, not from a view, so they need no view lookup and unbind
        // does not reset them.
        target.tabLayoutTitles = source.getContext().getResources().getStringArray(R.array.tabs_check_building);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckBuildingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw instead of repeating the cleanup.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.et_search = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        addBuildingView.setOnClickListener(null);
        addBuildingView = null;
    }
}
