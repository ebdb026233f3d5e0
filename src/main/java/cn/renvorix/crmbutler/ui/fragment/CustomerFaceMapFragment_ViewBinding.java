/*
 * Connects CustomerFaceMapFragment to its layout. The constructor fills seven view fields, gives
 * three of those views click listeners that call fragment methods, and reads two resource strings.
 * The three clickable views are also kept in this object so unbind can detach their listeners as
 * well as null the fragment's fields. unbind succeeds only once.
 */
package cn.renvorix.crmbutler.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.amap.api.maps.MapView;

public class CustomerFaceMapFragment_ViewBinding implements Unbinder {
    private CustomerFaceMapFragment target;

    /**
     * These three fields hold the clickable views, so unbind can remove their listeners after the
     * fragment's own references are cleared.
     */
    private View mapDescripeView;
    private View modifyAddressView;
    private View nextButtonView;


    @UiThread
    public CustomerFaceMapFragment_ViewBinding(final CustomerFaceMapFragment target, View source) {
        this.target = target;

        target.listCounterTx = Utils.findRequiredViewAsType(source, R.id.list_counter_tx, "field 'listCounterTx'", TextView.class);


        View view;
        // findRequiredView reports both the field and the click method in its error text, because
        // this view serves as both.
        view = Utils.findRequiredView(source, R.id.map_descripe_tx, "field 'mapDescripeTx' and method 'mapExplain'");
        target.mapDescripeTx = Utils.castView(view, R.id.map_descripe_tx, "field 'mapDescripeTx'", TextView.class);
        mapDescripeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls mapExplain only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mapExplain();
            }
        });


        // The map, relocate button and address text are bound without listeners.
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        target.ibtReLoc = Utils.findRequiredViewAsType(source, R.id.ibt_reLoc, "field 'ibtReLoc'", ImageButton.class);
        target.addressTx = Utils.findRequiredViewAsType(source, R.id.address_tx, "field 'addressTx'", TextView.class);


        view = Utils.findRequiredView(source, R.id.modify_address_tx, "field 'modifyAddressTx' and method 'modify_address'");
        target.modifyAddressTx = Utils.castView(view, R.id.modify_address_tx, "field 'modifyAddressTx'", TextView.class);
        modifyAddressView = view;
        // Each tap on the modify-address view calls the fragment's modify_address method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modify_address();
            }
        });

        target.customer_num = Utils.findRequiredViewAsType(source, R.id.customer_num, "field 'customer_num'", TextView.class);

        view = Utils.findRequiredView(source, R.id.customer_next_btn, "field 'customer_next_btn' and method 'showNext'");
        target.customer_next_btn = Utils.castView(view, R.id.customer_next_btn, "field 'customer_next_btn'", TextView.class);
        nextButtonView = view;
        // Each tap on the next button calls showNext on the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNext();
            }
        });


        Context context = source.getContext();
        Resources res = context.getResources();
        // bind_success_title and bind_success_tip receive the customer_map_explain and
        // customer_map_explain_tx strings respectively.
        target.bind_success_title = res.getString(R.string.customer_map_explain);
        target.bind_success_tip = res.getString(R.string.customer_map_explain_tx);

    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFaceMapFragment target = this.target;
        // A repeated unbind throws here before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listCounterTx = null;


        target.mapDescripeTx = null;


        target.mapview = null;
        target.ibtReLoc = null;
        target.addressTx = null;
        target.modifyAddressTx = null;
        target.customer_num = null;
        target.customer_next_btn = null;


        // Listeners are removed from the stored views because they hold a reference to the
        // fragment through the captured target.
        mapDescripeView.setOnClickListener(null);
        mapDescripeView = null;
        modifyAddressView.setOnClickListener(null);
        modifyAddressView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

    }
}
