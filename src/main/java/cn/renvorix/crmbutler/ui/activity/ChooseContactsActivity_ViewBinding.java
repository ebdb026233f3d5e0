/*
 * Connects the contacts ListView and the pull-to-refresh frame to ChooseContactsActivity and
 * routes clicks on the back button to its onBackPressed. unbind nulls both fields, removes the
 * listener, and throws if the binding was already cleared.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChooseContactsActivity_ViewBinding implements Unbinder {
    private ChooseContactsActivity target;

    private View viewIbtBack;

    @UiThread
    public ChooseContactsActivity_ViewBinding(final ChooseContactsActivity target, View source) {
        this.target = target;

        View view;
        target.lvChooseContactsActivity = Utils.findRequiredViewAsType(source, R.id.lv_choose_contacts_activity, "field 'lvChooseContactsActivity'", ListView.class);
        // The frame must be bound before onCreate uses it: setPtrHandler and the delayed
        // autoRefresh are called right after ButterKnife.bind.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseContactsActivity target = this.target;
        // target is cleared before the fields, so a second call always stops here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvChooseContactsActivity = null;
        target.ptrFrameLayout = null;

        // The listener captures the activity, so it is detached before the view reference is
        // dropped.
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}
