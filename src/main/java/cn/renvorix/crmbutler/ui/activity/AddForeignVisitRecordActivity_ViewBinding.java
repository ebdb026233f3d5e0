/*
 * Binds the views of a foreign-visit record layout to AddForeignVisitRecordActivity and sends
 * their clicks to its methods. The constructor finds each view by id under source and casts and
 * stores most of them on the activity. Ten of them get a debouncing click listener that calls a
 * fixed activity method, and each of those ten is also held in a field here. unbind, allowed once,
 * nulls the activity's view fields, removes the listeners and forgets the tracked views.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

/**
 * Implements Unbinder so callers can clear all of these bindings through its single unbind method.
 */
public class AddForeignVisitRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private AddForeignVisitRecordActivity target;

    /**
     * Each holds a view that got a click listener. backView, cacheView, submitView, addPhotoView,
     * addFileView and reLocationView have no activity field, so these are the binding's only
     * references to them.
     */
    private View customerView;
    private View propertyView;
    private View wagesView;
    private View addressView;
    private View backView;
    private View cacheView;
    private View submitView;
    private View addPhotoView;
    private View addFileView;
    private View reLocationView;

    /**
     * Must run on the UI thread once the layout is inflated under source. A missing id or wrong
     * view class makes a Utils call throw partway, with the earlier fields already set.
     */
    @UiThread
    public AddForeignVisitRecordActivity_ViewBinding(final AddForeignVisitRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.add_foreign_value_equipment = Utils.findRequiredViewAsType(source,
                R.id.add_foreign_value_equipment, "field 'add_foreign_value_equipment'", TextView.class);
        target.et_add_edit_office_content = Utils.findRequiredViewAsType(source,
                R.id.et_add_edit_office_content, "field 'et_add_edit_office_content'", EditText.class);
        // Two-step pattern: the untyped view gets the listener and is tracked, castView narrows it
        // to EditText for the field, and the quoted text names field and method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_customer,
                "field 'etAddEditSaleRecordCustomer' and method 'toChooseCustomer'");
        target.etAddEditSaleRecordCustomer = Utils.castView(view, R.id.et_add_edit_sale_record_customer,
                "field 'etAddEditSaleRecordCustomer'", EditText.class);
        customerView = view;
        // The listener captures target, so the activity stays reachable from the view until unbind
        // removes it. A click that comes before the previous click's posted re-enable has run is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseCustomer();
            }
        });
        // The field and id say property, but the click calls toChooseCommunicationType. The
        // binding ties id, field and method together only by the names given here.
        view = Utils.findRequiredView(source,
                R.id.et_add_edit_visit_record_isowe_property,
                "field 'et_add_edit_visit_record_isowe_property' and method 'toChooseCommunicationType'");
        target.et_add_edit_visit_record_isowe_property = Utils.castView(view,
                R.id.et_add_edit_visit_record_isowe_property,
                "field 'et_add_edit_visit_record_isowe_property'", EditText.class);
        propertyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseCommunicationType();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_add_edit_visit_record_isowe_wages,
                "field 'et_add_edit_visit_record_isowe_wages' and method 'toChooseKp'");
        target.et_add_edit_visit_record_isowe_wages = Utils.castView(view,
                R.id.et_add_edit_visit_record_isowe_wages,
                "field 'et_add_edit_visit_record_isowe_wages'", EditText.class);
        wagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseKp();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sign_activity_address,
                "field 'etDailySignedAddress' and method 'toChooseAddress'");
        target.etDailySignedAddress = Utils.castView(view, R.id.et_sign_activity_address,
                "field 'etDailySignedAddress'", EditText.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseAddress();
            }
        });
        // Views from here to scrollview are stored without listeners, so unbind only nulls their
        // fields.
        target.et_add_edit_visit_content = Utils.findRequiredViewAsType(source,
                R.id.et_add_edit_visit_content, "field 'et_add_edit_visit_content'", EditText.class);
        target.btnaddress_layout = Utils.findRequiredViewAsType(source, R.id.btnaddress_layout,
                "field 'btnaddress_layout'", RelativeLayout.class);
        target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview,
                "field 'photo_gidview'", UnScrollGridView.class);
        target.file_gidview = Utils.findRequiredViewAsType(source, R.id.file_gidview,
                "field 'file_gidview'", UnScrollGridView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview,
                "field 'scrollview'", ScrollView.class);
        // These six views only trigger activity methods, so the description names just the method
        // and no activity field is set.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.cache_tx, "method 'cacheInfo'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cacheInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_photo_btn, "method 'addPhoto'");
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_file_btn, "method 'addFile'");
        addFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addFile();
            }
        });
        // Bound last, so if this id is missing the constructor throws after every other listener
        // has already been attached.
        view = Utils.findRequiredView(source, R.id.tvb_sign_activity_reLocation, "method 'reLocation'");
        reLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reLocation();
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so a second call hits the null check
        // below.
        AddForeignVisitRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each activity field the constructor set, so the activity no longer holds these
        // views.
        target.tvTitle = null;
        target.add_foreign_value_equipment = null;
        target.et_add_edit_office_content = null;
        target.etAddEditSaleRecordCustomer = null;
        target.et_add_edit_visit_record_isowe_property = null;
        target.et_add_edit_visit_record_isowe_wages = null;
        target.etDailySignedAddress = null;
        target.et_add_edit_visit_content = null;
        target.btnaddress_layout = null;
        target.photo_gidview = null;
        target.file_gidview = null;
        target.scrollview = null;

        // Removing each listener drops the view's reference to the listener and, through it, to
        // the captured activity; nulling the tracked fields then frees the views from this object.
        customerView.setOnClickListener(null);
        customerView = null;
        propertyView.setOnClickListener(null);
        propertyView = null;
        wagesView.setOnClickListener(null);
        wagesView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        backView.setOnClickListener(null);
        backView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        addFileView.setOnClickListener(null);
        addFileView = null;
        reLocationView.setOnClickListener(null);
        reLocationView = null;
    }
}
