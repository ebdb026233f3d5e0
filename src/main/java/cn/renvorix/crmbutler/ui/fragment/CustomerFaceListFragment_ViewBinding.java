/*
 * Connects CustomerFaceListFragment to its layout: the constructor looks up three views by id and
 * reads two string resources into the fragment's fields. unbind later clears the view fields and
 * can succeed only once.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerFaceListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as released.
     */
    private CustomerFaceListFragment target;

    @UiThread
    public CustomerFaceListFragment_ViewBinding(CustomerFaceListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another view type, and the
        // quoted text names the field in that error.
        target.listCounterTx = Utils.findRequiredViewAsType(source, R.id.list_counter_tx, "field 'listCounterTx'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The two strings come from resources of the view's own context. unbind does not clear
        // them.
        target.appointment_success_title = res.getString(R.string.appointment_success_title);
        target.appointment_success_tip = res.getString(R.string.appointment_success_tip);

    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFaceListFragment target = this.target;
        // A second unbind call ends here with IllegalStateException, because the first call nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listCounterTx = null;
        target.listView = null;
        target.ptrFrameLayout = null;

    }
}
