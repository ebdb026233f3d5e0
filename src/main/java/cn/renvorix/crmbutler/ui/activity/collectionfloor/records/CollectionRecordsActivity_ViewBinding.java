/*
 * Connects CollectionRecordsActivity's bound fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each view by id and throws if the layout lacks
 * one. It wraps the navigation and search buttons in DebouncingOnClickListener, which suppresses
 * rapid repeat clicks before they reach back() or search(). unbind nulls the two widget fields and
 * detaches both listeners.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CollectionRecordsActivity_ViewBinding implements Unbinder {
    private CollectionRecordsActivity target;

    /**
     * The two button views are kept so that unbind can remove their listeners.
     */
    private View navigationButton;
    private View searchButton;

    @UiThread
    public CollectionRecordsActivity_ViewBinding(final CollectionRecordsActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'back'");
        navigationButton = view;
        // A tap on the navigation button ends in the activity's back(), which calls onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind finds null and throws
        // IllegalStateException.
        CollectionRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        navigationButton.setOnClickListener(null);
        navigationButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;

    }
}
