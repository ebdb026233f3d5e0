/*
 * Connects views to the activity for ButterKnife. The constructor assigns the required search
 * field and map view, and routes ibt_back clicks to onBackPressed through
 * DebouncingOnClickListener. unbind reverses this and may be called only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

import com.amap.api.maps.MapView;

public class NearCustomerLocationActivity_ViewBinding implements Unbinder {
    private NearCustomerLocationActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view2131296901;

    @UiThread
    public NearCustomerLocationActivity_ViewBinding(final NearCustomerLocationActivity target, View source) {
        this.target = target;

        View view;
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextWithDel.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        view2131296901 = view;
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
        NearCustomerLocationActivity target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.mapView = null;

        view2131296901.setOnClickListener(null);
        view2131296901 = null;
    }
}
