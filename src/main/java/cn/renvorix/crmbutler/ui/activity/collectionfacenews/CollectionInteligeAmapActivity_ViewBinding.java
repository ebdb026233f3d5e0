/*
 * Connects CollectionInteligeAmapActivity's map, text-entry, photo and progress fields to its
 * layout, and wires thirteen click targets to the activity's methods. The constructor resolves
 * each required view by resource id under the given root and casts it into the matching field.
 * Clickable views are also stored in this binding and given debounced listeners that call the
 * activity. Both refresh_location and ibt_reLoc lead to restartLocation, and ibt_back is bound
 * only for its click. unbind reverses all of this: it clears every field the constructor set,
 * detaches every listener, and can be run only once.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.amap.api.maps2d.MapView;
import com.white.progressview.CircleProgressView;

public class CollectionInteligeAmapActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; unbind sets it to null, and a later unbind call then throws.
     */
    private CollectionInteligeAmapActivity activity;

    /**
     * Each View field below holds one clicked view from construction until unbind, so that unbind
     * can call setOnClickListener(null) on it.
     */
    private View refreshLocationView;

    private View securitySituationView;

    private View submitView;

    private View floorRecordView;

    /**
     * Kept apart from refreshLocationView even though both call restartLocation, because each view
     * carries its own listener that must be removed.
     */
    private View reLocView;

    private View logoPhotoView;

    private View logoDelView;

    private View housePhotoView;

    private View houseDelView;

    private View workPhotoView;

    private View workDelView;

    private View floorSelectView;

    private View backView;

    /**
     * Must run on the UI thread with a root holding every id used here. A missing view or wrong
     * class makes the library throw IllegalStateException quoting the field and method text, and
     * listeners already attached stay attached.
     */
    @UiThread
    public CollectionInteligeAmapActivity_ViewBinding(final CollectionInteligeAmapActivity activity, View view) {
        this.activity = activity;
        // view1 is reused for every clickable view: it is found once, cast for the activity field,
        // saved in its own binding field, then given a listener.
        View view1 = Utils.findRequiredView(view, R.id.refresh_location, "field 'refreshLocation' and method 'restartLocation'");
        activity.refreshLocation = Utils.castView(view1, R.id.refresh_location, "field 'refreshLocation'", TextView.class);
        refreshLocationView = view1;
        // Debouncing drops a click that arrives before the previous one has been handled, so rapid
        // taps do not restart location twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.restartLocation();
            }
        });
        // Plain fields with no listener are assigned directly through findRequiredViewAsType and
        // are only nulled in unbind.
        activity.floorName = Utils.findRequiredViewAsType(view, R.id.floor_name, "field 'floorName'", EditText.class);
        activity.floorNum = Utils.findRequiredViewAsType(view, R.id.floor_num, "field 'floorNum'", EditText.class);
        activity.floorComponyNum = Utils.findRequiredViewAsType(view, R.id.floor_compony_num, "field 'floorComponyNum'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.floor_security_situation, "field 'floorSecuritySituation' and method 'toChooseSecutityStuation'");
        activity.floorSecuritySituation = Utils.castView(view1, R.id.floor_security_situation, "field 'floorSecuritySituation'", TextView.class);
        securitySituationView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toChooseSecutityStuation();
            }
        });
        activity.photoTitle = Utils.findRequiredViewAsType(view, R.id.photo_title, "field 'photoTitle'", TextView.class);
        // Submit goes to toSubmit here, while the detail screen's submit goes to toResubmit.
        view1 = Utils.findRequiredView(view, R.id.submit, "field 'submit' and method 'toSubmit'");
        activity.submit = Utils.castView(view1, R.id.submit, "field 'submit'", TextView.class);
        submitView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toSubmit();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.floor_record_tx, "field 'floorRecordTx' and method 'toFloorRecord'");
        activity.floorRecordTx = Utils.castView(view1, R.id.floor_record_tx, "field 'floorRecordTx'", TextView.class);
        floorRecordView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toFloorRecord();
            }
        });
        // Only assigns the MapView field; this binding calls none of the MapView lifecycle
        // methods.
        activity.mMapView = Utils.findRequiredViewAsType(view, R.id.bmapView, "field 'mMapView'", MapView.class);
        // Second entry point to restartLocation alongside refresh_location, so tapping either one
        // triggers the same method.
        view1 = Utils.findRequiredView(view, R.id.ibt_reLoc, "field 'ibtReLoc' and method 'restartLocation'");
        activity.ibtReLoc = Utils.castView(view1, R.id.ibt_reLoc, "field 'ibtReLoc'", ImageButton.class);
        reLocView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.restartLocation();
            }
        });
        activity.floorAddress = Utils.findRequiredViewAsType(view, R.id.floor_address, "field 'floorAddress'", TextView.class);
        activity.et_add_edit_facenews_content = Utils.findRequiredViewAsType(view, R.id.et_add_edit_facenews_content, "field 'et_add_edit_facenews_content'", EditText.class);
        // The three progress views are plain fields with no listeners, so unbind only nulls them.
        activity.circle_progress_one = Utils.findRequiredViewAsType(view, R.id.circle_progress_one, "field 'circle_progress_one'", CircleProgressView.class);
        activity.circle_progress_two = Utils.findRequiredViewAsType(view, R.id.circle_progress_two, "field 'circle_progress_two'", CircleProgressView.class);
        activity.circle_progress_three = Utils.findRequiredViewAsType(view, R.id.circle_progress_three, "field 'circle_progress_three'", CircleProgressView.class);
        // Each photo slot (logo, house number, work) gets two click targets: the image calls the
        // matching choose method and the delete icon calls the matching delete method.
        view1 = Utils.findRequiredView(view, R.id.logo_iv_photo, "field 'logo_iv_photo' and method 'toChooseLogoPhoto'");
        activity.logo_iv_photo = Utils.castView(view1, R.id.logo_iv_photo, "field 'logo_iv_photo'", ImageView.class);
        logoPhotoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toChooseLogoPhoto();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.logo_del_photo, "field 'logo_del_photo' and method 'toDelLogo'");
        activity.logo_del_photo = Utils.castView(view1, R.id.logo_del_photo, "field 'logo_del_photo'", ImageView.class);
        logoDelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toDelLogo();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.housenum_iv_photo, "field 'housenum_iv_photo' and method 'toChooseHousePhoto'");
        activity.housenum_iv_photo = Utils.castView(view1, R.id.housenum_iv_photo, "field 'housenum_iv_photo'", ImageView.class);
        housePhotoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toChooseHousePhoto();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.housenum_del_photo, "field 'housenum_del_photo' and method 'toDelHouse'");
        activity.housenum_del_photo = Utils.castView(view1, R.id.housenum_del_photo, "field 'housenum_del_photo'", ImageView.class);
        houseDelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toDelHouse();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.work_iv_photo, "field 'work_iv_photo' and method 'toChooseWorkPhoto'");
        activity.work_iv_photo = Utils.castView(view1, R.id.work_iv_photo, "field 'work_iv_photo'", ImageView.class);
        workPhotoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toChooseWorkPhoto();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.work_del_photo, "field 'work_del_photo' and method 'toDelWork'");
        activity.work_del_photo = Utils.castView(view1, R.id.work_del_photo, "field 'work_del_photo'", ImageView.class);
        workDelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toDelWork();
            }
        });
        // floor_select_situation and floor_security_situation are separate views with separate
        // methods, toChooseFloor and toChooseSecutityStuation.
        view1 = Utils.findRequiredView(view, R.id.floor_select_situation, "field 'floor_select_situation' and method 'toChooseFloor'");
        activity.floor_select_situation = Utils.castView(view1, R.id.floor_select_situation, "field 'floor_select_situation'", TextView.class);
        floorSelectView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toChooseFloor();
            }
        });
        activity.customer_pernum_et = Utils.findRequiredViewAsType(view, R.id.customer_pernum_et, "field 'customer_pernum_et'", EditText.class);
        // Back has no activity field; the view is held only in backView so its listener can be
        // detached.
        view1 = Utils.findRequiredView(view, R.id.ibt_back, "method 'onBackPressed'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears the target before anything else, so a repeated call hits the null check
        // and throws.
        CollectionInteligeAmapActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Clears the same 23 fields the constructor assigned, in the same order, so a new binding
        // needs a matching clear line here.
        target.refreshLocation = null;
        target.floorName = null;
        target.floorNum = null;
        target.floorComponyNum = null;
        target.floorSecuritySituation = null;
        target.photoTitle = null;
        target.submit = null;
        target.floorRecordTx = null;
        target.mMapView = null;
        target.ibtReLoc = null;
        target.floorAddress = null;
        target.et_add_edit_facenews_content = null;
        target.circle_progress_one = null;
        target.circle_progress_two = null;
        target.circle_progress_three = null;
        target.logo_iv_photo = null;
        target.logo_del_photo = null;
        target.housenum_iv_photo = null;
        target.housenum_del_photo = null;
        target.work_iv_photo = null;
        target.work_del_photo = null;
        target.floor_select_situation = null;
        target.customer_pernum_et = null;

        // The anonymous listeners capture the activity, so detaching all thirteen stops the views
        // from keeping it reachable.
        refreshLocationView.setOnClickListener(null);
        refreshLocationView = null;
        securitySituationView.setOnClickListener(null);
        securitySituationView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        floorRecordView.setOnClickListener(null);
        floorRecordView = null;
        reLocView.setOnClickListener(null);
        reLocView = null;
        logoPhotoView.setOnClickListener(null);
        logoPhotoView = null;
        logoDelView.setOnClickListener(null);
        logoDelView = null;
        housePhotoView.setOnClickListener(null);
        housePhotoView = null;
        houseDelView.setOnClickListener(null);
        houseDelView = null;
        workPhotoView.setOnClickListener(null);
        workPhotoView = null;
        workDelView.setOnClickListener(null);
        workDelView = null;
        floorSelectView.setOnClickListener(null);
        floorSelectView = null;
        // Back is detached last, matching its position as the last listener set in the
        // constructor.
        backView.setOnClickListener(null);
        backView = null;
    }
}
