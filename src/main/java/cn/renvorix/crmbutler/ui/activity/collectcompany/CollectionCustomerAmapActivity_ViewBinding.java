/*
 * Connects the collection activity's form widgets to its fields and routes clicks on thirteen
 * views to its handler methods, then undoes both on unbind. The constructor looks up each view by
 * id in the source view. It stores the widgets the activity reads on the target, and keeps every
 * clickable view in a private field here so unbind can later detach its listener. Two views,
 * refresh_location and ibt_reLoc, both call restartLocation. The ibt_back and tv_addfloor views
 * only get click handlers and are never stored on the target. The constructor is marked for the UI
 * thread, and unbind may run once.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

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

public class CollectionCustomerAmapActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields are filled in. Unbind sets it to null, so it also serves as the
     * already-unbound flag.
     */
    private CollectionCustomerAmapActivity target;
    /**
     * Each of these fields holds one clickable view found in the constructor, kept only so unbind
     * can remove its listener. They are non-null from construction until unbind.
     */
    private View     refreshLocationView;
    private View     floorSecuritySituationView;
    private View     submitView;
    private View     ibtReLocView;
    private View     logoIvPhotoView;
    private View     logoDelPhotoView;
    private View     housenumIvPhotoView;
    private View     housenumDelPhotoView;
    private View     workIvPhotoView;
    private View     workDelPhotoView;
    private View     floorSelectSituationView;
    private View     ibtBackView;
    private View     tvAddFloorView;
    
    @UiThread
    public CollectionCustomerAmapActivity_ViewBinding(final CollectionCustomerAmapActivity target,
                                                      final View source) {
        this.target = target;
        
        // Reused for every view that needs both a field and a click listener: the view is found
        // once by id, cast for the target's field, then saved here and given a listener.
        View view;
        // The description string names both the field and the handler, and appears in the error
        // raised when the id is not in the layout.
        view = Utils
            .findRequiredView(source, R.id.refresh_location, "field 'refreshLocation' and method 'restartLocation'");
        // castView checks the found view against the field's type, so a layout that uses another
        // widget class for this id fails here rather than on first use.
        target.refreshLocation = Utils.castView(view, R.id.refresh_location, "field 'refreshLocation'", TextView.class);
        this.refreshLocationView = view;
        // Each listener is an anonymous DebouncingOnClickListener that captures the final target,
        // so taps landing in quick succession after the first are dropped. It also means the view
        // keeps the activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.restartLocation();
            }
        });
        // Fields with no handler use findRequiredViewAsType, which finds and casts in one call and
        // keeps no reference in this class.
        target.floorName = Utils.findRequiredViewAsType(source, R.id.floor_name, "field 'floorName'", EditText.class);
        target.floorNum = Utils.findRequiredViewAsType(source, R.id.floor_num, "field 'floorNum'", EditText.class);
        target.floorComponyNum = Utils.findRequiredViewAsType(source, R.id.floor_compony_num, "field 'floorComponyNum'",
            EditText.class);
        view = Utils.findRequiredView(source, R.id.floor_security_situation,
            "field 'floorSecuritySituation' and method 'toChooseSecutityStuation'");
        target.floorSecuritySituation = Utils.castView(view, R.id.floor_security_situation,
            "field 'floorSecuritySituation'", TextView.class);
        this.floorSecuritySituationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toChooseSecutityStuation();
            }
        });
        target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'toSubmit'");
        // submit is the only route to toSubmit, and it is debounced like every other handled click
        // here.
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toSubmit();
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        // Second view wired to restartLocation; the map button and the refresh_location text
        // trigger the same handler.
        view = Utils.findRequiredView(source, R.id.ibt_reLoc, "field 'ibtReLoc' and method 'restartLocation'");
        target.ibtReLoc = Utils.castView(view, R.id.ibt_reLoc, "field 'ibtReLoc'", ImageButton.class);
        this.ibtReLocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.restartLocation();
            }
        });
        target.floorAddress = Utils.findRequiredViewAsType(source, R.id.floor_address, "field 'floorAddress'",
            TextView.class);
        // The content field and the three circle progress views are bound for reading only and get
        // no click handlers.
        target.et_add_edit_facenews_content = Utils.findRequiredViewAsType(source,
            R.id.et_add_edit_facenews_content, "field 'et_add_edit_facenews_content'", EditText.class);
        target.circle_progress_one = Utils.findRequiredViewAsType(source, R.id.circle_progress_one,
            "field 'circle_progress_one'", CircleProgressView.class);
        target.circle_progress_two = Utils.findRequiredViewAsType(source, R.id.circle_progress_two,
            "field 'circle_progress_two'", CircleProgressView.class);
        target.circle_progress_three = Utils.findRequiredViewAsType(source, R.id.circle_progress_three,
            "field 'circle_progress_three'", CircleProgressView.class);
        // The logo, house number and work photo slots each have a pick view and a delete view with
        // separate handlers. All six views are stored both on the target and in this class.
        view = Utils.findRequiredView(source, R.id.logo_iv_photo, "field 'logo_iv_photo' and method " +
            "'toChooseLogoPhoto'");
        target.logo_iv_photo = Utils.castView(view, R.id.logo_iv_photo, "field 'logo_iv_photo'", ImageView.class);
        this.logoIvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toChooseLogoPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_del_photo, "field 'logo_del_photo' and method " +
            "'toDelLogo'");
        target.logo_del_photo = Utils.castView(view, R.id.logo_del_photo, "field 'logo_del_photo'", ImageView.class);
        this.logoDelPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toDelLogo();
            }
        });
        view = Utils.findRequiredView(source, R.id.housenum_iv_photo,
            "field 'housenum_iv_photo' and method 'toChooseHousePhoto'");
        target.housenum_iv_photo = Utils.castView(view, R.id.housenum_iv_photo, "field 'housenum_iv_photo'",
            ImageView.class);
        this.housenumIvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toChooseHousePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.housenum_del_photo, "field 'housenum_del_photo' and method " +
            "'toDelHouse'");
        target.housenum_del_photo = Utils.castView(view, R.id.housenum_del_photo, "field 'housenum_del_photo'",
            ImageView.class);
        this.housenumDelPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toDelHouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.work_iv_photo, "field 'work_iv_photo' and method " +
            "'toChooseWorkPhoto'");
        target.work_iv_photo = Utils.castView(view, R.id.work_iv_photo, "field 'work_iv_photo'", ImageView.class);
        this.workIvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toChooseWorkPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.work_del_photo, "field 'work_del_photo' and method " +
            "'toDelWork'");
        target.work_del_photo = Utils.castView(view, R.id.work_del_photo, "field 'work_del_photo'", ImageView.class);
        this.workDelPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toDelWork();
            }
        });
        view = Utils.findRequiredView(source, R.id.floor_select_situation,
            "field 'floor_select_situation' and method 'toChooseFloor'");
        target.floor_select_situation = Utils.castView(view, R.id.floor_select_situation,
            "field 'floor_select_situation'", TextView.class);
        this.floorSelectSituationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.toChooseFloor();
            }
        });
        target.customer_pernum_et = Utils.findRequiredViewAsType(source, R.id.customer_pernum_et,
            "field 'customer_pernum_et'", EditText.class);
        // ibt_back and tv_addfloor are looked up only for their click handlers, so the description
        // names a method and no field, and the target gets no reference to either.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        this.ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                // Routes the back button to the activity's own onBackPressed.
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addfloor, "method 'addFloor'");
        this.tvAddFloorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.addFloor();
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final CollectionCustomerAmapActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every view field that the constructor set on the activity, so the activity holds
        // no views after unbind; ibt_back and tv_addfloor have no such field.
        target.refreshLocation = null;
        target.floorName = null;
        target.floorNum = null;
        target.floorComponyNum = null;
        target.floorSecuritySituation = null;
        target.photoTitle = null;
        target.submit = null;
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
        // Each listener is removed before the view reference is dropped. A view that kept its
        // listener would still reference the activity through the captured target.
        this.refreshLocationView.setOnClickListener(null);
        this.refreshLocationView = null;
        this.floorSecuritySituationView.setOnClickListener(null);
        this.floorSecuritySituationView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.ibtReLocView.setOnClickListener(null);
        this.ibtReLocView = null;
        this.logoIvPhotoView.setOnClickListener(null);
        this.logoIvPhotoView = null;
        this.logoDelPhotoView.setOnClickListener(null);
        this.logoDelPhotoView = null;
        this.housenumIvPhotoView.setOnClickListener(null);
        this.housenumIvPhotoView = null;
        this.housenumDelPhotoView.setOnClickListener(null);
        this.housenumDelPhotoView = null;
        this.workIvPhotoView.setOnClickListener(null);
        this.workIvPhotoView = null;
        this.workDelPhotoView.setOnClickListener(null);
        this.workDelPhotoView = null;
        this.floorSelectSituationView.setOnClickListener(null);
        this.floorSelectSituationView = null;
        this.ibtBackView.setOnClickListener(null);
        this.ibtBackView = null;
        this.tvAddFloorView.setOnClickListener(null);
        this.tvAddFloorView = null;
    }
}
