/*
 * Binds ContactNewDetailActivity's tab layout, view pager, pull-to-refresh frame and modify button
 * from a source view. It loads the contact_titles string array into mTabTitles, and sends clicks
 * on the modify button and the back view to modify and onBackPressed through debouncing listeners.
 * unbind nulls the four view fields and detaches both listeners, leaving mTabTitles set. A second
 * unbind throws IllegalStateException because target is nulled first.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ContactNewDetailActivity_ViewBinding implements Unbinder {
    private ContactNewDetailActivity target;

    private View backView;
    private View submitView;

    @UiThread
    public ContactNewDetailActivity_ViewBinding(final ContactNewDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        // The modify button is both a field and a click target, so it is found once as a plain
        // View and then cast to TextView. castView throws if the view under this id has another
        // type.
        view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvb_submit' and method 'modify'");
        target.tvb_submit = Utils.castView(view, R.id.tvb_submit, "field 'tvb_submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modify();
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
        // Titles are read through the source view's context, so they follow that context's
        // resources and locale.
        Resources res = source.getContext().getResources();
        target.mTabTitles = res.getStringArray(R.array.contact_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactNewDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.ptrFrameLayout = null;
        target.tvb_submit = null;

        // Only the two click targets got listeners, so only they are detached here.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
