/*
 * Connects the collect-building screen's layout to CollectBuildingActivity. The constructor looks
 * up each required view in source by id, stores it in the activity's fields, and wires six
 * clickable views to activity methods through debounced listeners. Those six views are also kept
 * in private fields here, because unbind needs them to remove their listeners after the activity's
 * own references are cleared. The constructor must run once, on the UI thread, before the activity
 * reads any bound field. unbind may then be called once; a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

import com.amap.api.maps2d.MapView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release every
 * binding through one unbind call.
 */
public class CollectBuildingActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind and is null afterwards, which is how unbind detects a
     * repeated call.
     */
    private CollectBuildingActivity target;
    /**
     * Kept only so unbind can detach the listener; the activity's refreshLocation field points to
     * the same view.
     */
    private View refreshLocationView;
    private View floorSecuritySituationView;
    private View submitView;
    private View ibtReLocView;
    private View floorTypeView;
    /**
     * The back button has no matching activity field, so this is the only reference to it held
     * anywhere in the binding.
     */
    private View backView;

    @UiThread
    public CollectBuildingActivity_ViewBinding(CollectBuildingActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the quoted text naming
        // the field and method appears in that error message.
        refreshLocationView =
                Utils.findRequiredView(source, R.id.refresh_location, "field 'refreshLocation' and method 'restartLocation'");
        // castView checks that the view really is a TextView, so changing the widget type in the
        // layout fails here instead of later inside the activity.
        target.refreshLocation =
                Utils.castView(refreshLocationView, R.id.refresh_location, "field 'refreshLocation'",
                        TextView.class);
        // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap
        // runs restartLocation once.
        refreshLocationView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.restartLocation();
                    }
                });

        // These input fields need only a reference with no listener, so the lookup and type check
        // happen in one call.
        target.floorName =
                Utils.findRequiredViewAsType(source, R.id.floor_name, "field 'floorName'",
                        EditText.class);
        target.floorNum =
                Utils.findRequiredViewAsType(source, R.id.floor_num, "field 'floorNum'",
                        EditText.class);
        target.floorComponyNum =
                Utils.findRequiredViewAsType(source, R.id.floor_compony_num, "field 'floorComponyNum'",
                        EditText.class);
        target.floorPersonNum =
                Utils.findRequiredViewAsType(source, R.id.floor_person_num, "field 'floorPersonNum'",
                        EditText.class);

        floorSecuritySituationView =
                Utils.findRequiredView(source, R.id.floor_security_situation, "field 'floorSecuritySituation' and method 'toChooseSecutityStuation'");
        target.floorSecuritySituation =
                Utils.castView(floorSecuritySituationView, R.id.floor_security_situation,
                        "field 'floorSecuritySituation'", TextView.class);

        floorSecuritySituationView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.toChooseSecutityStuation();
                    }
                });
        target.photoTitle =
                Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'",
                        TextView.class);
        target.photoGidview =
                Utils.findRequiredViewAsType(source, R.id.photo_gidview, "field 'photoGidview'",
                        UnScrollGridView.class);

        // Submit is debounced like the other controls, which keeps a fast double tap from calling
        // toSubmit twice.
        submitView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
        target.submit =
                Utils.castView(submitView, R.id.submit, "field 'submit'",
                        TextView.class);
        submitView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.toSubmit();
                    }
                });

        target.mMapView =
                Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'",
                        MapView.class);

        // This image button and refresh_location both call restartLocation, so either control
        // restarts location the same way.
        ibtReLocView = Utils.findRequiredView(source, R.id.ibt_reLoc, "field 'ibtReLoc' and method 'restartLocation'");
        target.ibtReLoc =
                Utils.castView(ibtReLocView, R.id.ibt_reLoc, "field 'ibtReLoc'", ImageButton.class);
        ibtReLocView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.restartLocation();
                    }
                });
        target.floorAddress =
                Utils.findRequiredViewAsType(source, R.id.floor_address, "field 'floorAddress'",
                        TextView.class);
        target.floor_building_num =
                Utils.findRequiredViewAsType(source, R.id.floor_building_num, "field 'floor_building_num'",
                        EditText.class);
        target.floor_empty_rate =
                Utils.findRequiredViewAsType(source, R.id.floor_empty_rate, "field 'floor_empty_rate'",
                        EditText.class);
        floorTypeView = Utils.findRequiredView(source, R.id.floor_type, "field 'floor_type' and method 'toChooseFloorType'");
        target.floor_type =
                Utils.castView(floorTypeView, R.id.floor_type, "field 'floor_type'", TextView.class);

        floorTypeView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.toChooseFloorType();
                    }
                });

        target.customer_listview =
                Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customer_listview'",
                        ListView.class);

        // Only a method is bound here, so the description names no field and nothing is assigned
        // on the activity.
        backView = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBackPressed();
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectBuildingActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder drops its own hold on the activity first, and the local copy is used for the
        // field resets that follow.
        this.target = null;

        // After these resets, activity code that reads a bound view gets null rather than a view
        // from the torn-down layout.
        target.refreshLocation = null;
        target.floorName = null;
        target.floorNum = null;
        target.floorComponyNum = null;
        target.floorPersonNum = null;
        target.floorSecuritySituation = null;
        target.photoTitle = null;
        target.photoGidview = null;
        target.submit = null;
        target.mMapView = null;
        target.ibtReLoc = null;
        target.floorAddress = null;
        target.floor_building_num = null;
        target.floor_empty_rate = null;
        target.floor_type = null;
        target.customer_listview = null;

        // Each anonymous listener captures target, so removing it stops the view tree from keeping
        // the activity reachable; the view reference is then dropped as well.
        refreshLocationView.setOnClickListener(null);
        refreshLocationView = null;
        floorSecuritySituationView.setOnClickListener(null);
        floorSecuritySituationView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        ibtReLocView.setOnClickListener(null);
        ibtReLocView = null;
        floorTypeView.setOnClickListener(null);
        floorTypeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
