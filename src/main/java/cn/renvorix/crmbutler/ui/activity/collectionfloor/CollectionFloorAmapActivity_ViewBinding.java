/*
 * Connects CollectionFloorAmapActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and attaches debounced click listeners that call back
 * into the activity. Both refresh_location and ibt_reLoc trigger restartLocation, and ibt_back
 * only calls onBackPressed without being stored in a field. Seven listener views are kept here so
 * that unbind can detach them, and unbind nulls every bound field and throws if called a second
 * time.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

import com.amap.api.maps2d.MapView;

public class CollectionFloorAmapActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private CollectionFloorAmapActivity target;

    /**
     * Each of these holds a view whose click listener is removed in unbind. They are kept
     * separately because the matching activity fields are nulled before the listeners are
     * detached.
     */
    private View viewRefreshLocation;
    private View viewFloorSecuritySituation;
    private View viewSubmit;
    private View viewFloorRecordTx;
    private View viewIbtReLoc;
    private View viewFloorType;
    private View viewIbtBack;

    @UiThread
    public CollectionFloorAmapActivity_ViewBinding(final CollectionFloorAmapActivity target, View source) {
        this.target = target;

        View view;
        // A view that needs both a field and a click handler is found once and then cast, so one
        // lookup serves both; a missing id or a wrong view type throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.refresh_location, "field 'refreshLocation' and method 'restartLocation'");
        target.refreshLocation = Utils.castView(view, R.id.refresh_location, "field 'refreshLocation'", TextView.class);
        viewRefreshLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restartLocation();
            }
        });
        // Plain input and display views get no listener, so they need no entry here for unbind.
        target.floorName = Utils.findRequiredViewAsType(source, R.id.floor_name, "field 'floorName'", EditText.class);
        target.floorNum = Utils.findRequiredViewAsType(source, R.id.floor_num, "field 'floorNum'", EditText.class);
        target.floorComponyNum = Utils.findRequiredViewAsType(source, R.id.floor_compony_num, "field 'floorComponyNum'", EditText.class);
        target.floorPersonNum = Utils.findRequiredViewAsType(source, R.id.floor_person_num, "field 'floorPersonNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.floor_security_situation, "field 'floorSecuritySituation' and method 'toChooseSecutityStuation'");
        target.floorSecuritySituation = Utils.castView(view, R.id.floor_security_situation, "field 'floorSecuritySituation'", TextView.class);
        viewFloorSecuritySituation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseSecutityStuation();
            }
        });
        target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
        target.photoGidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photoGidview'", UnScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.floor_record_tx, "field 'floorRecordTx' and method 'toFloorRecord'");
        target.floorRecordTx = Utils.castView(view, R.id.floor_record_tx, "field 'floorRecordTx'", TextView.class);
        viewFloorRecordTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFloorRecord();
            }
        });
        // The view with id bmapView goes into the field mMapView; the id string here must match
        // the layout as written.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        // This view shares restartLocation with refresh_location, so either one restarts location.
        view = Utils.findRequiredView(source, R.id.ibt_reLoc, "field 'ibtReLoc' and method 'restartLocation'");
        target.ibtReLoc = Utils.castView(view, R.id.ibt_reLoc, "field 'ibtReLoc'", ImageButton.class);
        viewIbtReLoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restartLocation();
            }
        });
        target.floorAddress = Utils.findRequiredViewAsType(source, R.id.floor_address, "field 'floorAddress'", TextView.class);
        target.floor_building_num = Utils.findRequiredViewAsType(source, R.id.floor_building_num, "field 'floor_building_num'", EditText.class);
        target.floor_empty_rate = Utils.findRequiredViewAsType(source, R.id.floor_empty_rate, "field 'floor_empty_rate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.floor_type, "field 'floor_type' and method 'toChooseFloorType'");
        target.floor_type = Utils.castView(view, R.id.floor_type, "field 'floor_type'", TextView.class);
        viewFloorType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseFloorType();
            }
        });
        // ibt_back has a click handler but no activity field, so viewIbtBack is the only reference
        // to it.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the rest of unbind can
        // still null its fields.
        CollectionFloorAmapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so any activity code that runs after unbind must allow these
        // views to be null.
        target.refreshLocation = null;
        target.floorName = null;
        target.floorNum = null;
        target.floorComponyNum = null;
        target.floorPersonNum = null;
        target.floorSecuritySituation = null;
        target.photoTitle = null;
        target.photoGidview = null;
        target.submit = null;
        target.floorRecordTx = null;
        target.mMapView = null;
        target.ibtReLoc = null;
        target.floorAddress = null;
        target.floor_building_num = null;
        target.floor_empty_rate = null;
        target.floor_type = null;

        // Each kept view has its click listener removed before its reference is dropped, which
        // cuts the link from the view back to the target.
        viewRefreshLocation.setOnClickListener(null);
        viewRefreshLocation = null;
        viewFloorSecuritySituation.setOnClickListener(null);
        viewFloorSecuritySituation = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewFloorRecordTx.setOnClickListener(null);
        viewFloorRecordTx = null;
        viewIbtReLoc.setOnClickListener(null);
        viewIbtReLoc = null;
        viewFloorType.setOnClickListener(null);
        viewFloorType = null;
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}
