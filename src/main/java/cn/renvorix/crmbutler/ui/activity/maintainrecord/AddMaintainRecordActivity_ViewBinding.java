/*
 * Binds an AddMaintainRecordActivity to its layout. The constructor finds every required view by
 * id, assigns it to the activity's fields and wires debounced click listeners that forward to the
 * activity's choose, add, back and submit methods. Four of the clickable views (customer, contact,
 * communication type and address) are also activity fields, while the other seven only carry a
 * listener. The concats_names array is read from a string-array resource at bind time. unbind
 * undoes the field and listener work exactly once; it implements Unbinder directly, so there is no
 * superclass binding to chain to.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.ui.view.UnScrollListView;

public class AddMaintainRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the top of unbind relies on this to reject a second call.
     */
    private AddMaintainRecordActivity target;

    /**
     * Each listener-bearing view is held here so unbind can detach it, because unbind nulls the
     * activity's fields and seven of these views have no activity field at all.
     */
    private View customerView;
    private View contactView;
    private View communicationTypeView;
    private View addressView;
    private View backView;
    private View jumpView;
    private View serverAddView;
    private View feedbackAddView;
    private View businessAddView;
    private View backRentAddView;
    private View submitView;

    @UiThread
    public AddMaintainRecordActivity_ViewBinding(final AddMaintainRecordActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType checks both that the view exists and that it has the expected
        // type, so a layout mismatch fails here at bind time rather than later, when the activity
        // uses the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.et_sign_activity_address_tx = Utils.findRequiredViewAsType(source, R.id.et_sign_activity_address_tx, "field 'et_sign_activity_address_tx'", TextView.class);

        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the untyped View is also needed to attach the listener and to keep in customerView.
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_customer, "field 'etAddEditSaleRecordCustomer' and method 'toChooseCustomer'");
        target.etAddEditSaleRecordCustomer = Utils.castView(view, R.id.et_add_edit_sale_record_customer, "field 'etAddEditSaleRecordCustomer'", EditText.class);
        customerView = view;
        // Tapping the customer field calls toChooseCustomer, and the debounce stops a quick second
        // tap from calling it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseCustomer();
            }
        });

        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_contact, "field 'etAddEditSaleRecordContact' and method 'toChooseContacts'");
        target.etAddEditSaleRecordContact = Utils.castView(view, R.id.et_add_edit_sale_record_contact, "field 'etAddEditSaleRecordContact'", EditText.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseContacts();
            }
        });

        // Same pattern as customer and contact: the view is assigned to a field and its clicks are
        // forwarded, here to toChooseCommunicationType.
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_communicationType, "field 'etAddEditSaleRecordCommunicationType' and method 'toChooseCommunicationType'");
        target.etAddEditSaleRecordCommunicationType = Utils.castView( view, R.id.et_add_edit_sale_record_communicationType, "field 'etAddEditSaleRecordCommunicationType'", EditText.class );
        communicationTypeView = view;
        view.setOnClickListener( new DebouncingOnClickListener ( )
        {
            @Override
            public void doClick( View v )
            {
                target.toChooseCommunicationType ( );
            }
        } );

        // The field name etDailySignedAddress differs from its id et_sign_activity_address; the
        // description strings use the field name, so a missing view is reported under
        // etDailySignedAddress.
        view = Utils.findRequiredView(source, R.id.et_sign_activity_address, "field 'etDailySignedAddress' and method 'toChooseAddress'");
        target.etDailySignedAddress = Utils.castView(view, R.id.et_sign_activity_address, "field 'etDailySignedAddress'", EditText.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toChooseAddress();
            }
        });

        // The layouts and list views from here on are bound only as fields; this class attaches no
        // behaviour to them.
        target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);

        target.photo_gidview = Utils.findRequiredViewAsType(source,R.id.photo_gidview,"field 'photo_gidview'", UnScrollGridView.class);

        target.concats_name_patternlayout = Utils.findRequiredViewAsType(source,R.id.concats_name_patternlayout,"field 'concats_name_patternlayout'", RelativeLayout.class);

        target.photo_layout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photo_layout'", LinearLayout.class);

        target.costomer_server_layout = Utils.findRequiredViewAsType(source, R.id.costomer_server_layout, "field 'costomer_server_layout'", LinearLayout.class);

        target.costomer_feedback_layout = Utils.findRequiredViewAsType(source, R.id.costomer_feedback_layout, "field 'costomer_feedback_layout'", LinearLayout.class);

        target.costomer_business_layout = Utils.findRequiredViewAsType(source, R.id.costomer_business_layout, "field 'costomer_business_layout'", LinearLayout.class);

        target.costomer_backrent_layout = Utils.findRequiredViewAsType(source, R.id.costomer_backrent_layout, "field 'costomer_backrent_layout'", LinearLayout.class);

        // The four list views share their id stems (server, feedback, business, backrent) with the
        // four section layouts above and the four add buttons bound below.
        target.server_listview = Utils.findRequiredViewAsType(source,R.id.server_listview,"field 'server_listview'", UnScrollListView.class);

        target.feedback_listview = Utils.findRequiredViewAsType(source,R.id.feedback_listview,"field 'feedback_listview'", UnScrollListView.class);

        target.business_listview = Utils.findRequiredViewAsType(source,R.id.business_listview,"field 'business_listview'", UnScrollListView.class);

        target.backrent_listview = Utils.findRequiredViewAsType(source,R.id.backrent_listview,"field 'backrent_listview'", UnScrollListView.class);

        // The back button calls the activity's onBackPressed, so a tap takes the same path as the
        // system back key.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });

        // The jump_tx view calls modifyConcactsName; it is kept only in jumpView and has no
        // activity field.
        view = Utils.findRequiredView(source, R.id.jump_tx, "method 'modifyConcactsName'");
        jumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyConcactsName();
            }
        });

        // Each of the four add buttons calls its own method on the activity and is otherwise
        // unbound.
        view = Utils.findRequiredView(source, R.id.costomer_server_add, "method 'addCostomerServer'");
        serverAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCostomerServer();
            }
        });

        view = Utils.findRequiredView(source, R.id.costomer_feedback_add, "method 'addCostomerFeedback'");
        feedbackAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCostomerFeedback();
            }
        });

        view = Utils.findRequiredView(source, R.id.costomer_business_add, "method 'addCostomerBusinness'");
        businessAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCostomerBusinness();
            }
        });

        view = Utils.findRequiredView(source, R.id.costomer_backrent_add, "method 'addCostomerBackRent'");
        backRentAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCostomerBackRent();
            }
        });

        // Submit forwards to toSubmit; with the debounce, a quick double tap calls it only once.
        view = Utils.findRequiredView(source, R.id.tvb_submit, "method 'toSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSubmit();
            }
        });

        // Loaded from the source view's context at bind time; unbind does not clear this array, so
        // it stays on the activity after unbinding.
        target.concats_names = source.getContext().getResources().getStringArray(R.array.concats_names);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddMaintainRecordActivity target = this.target;
        // A second call would otherwise run into the listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields assigned in the constructor are nulled, which drops the activity's
        // references to views of a layout that is being torn down.
        target.tvTitle = null;
        target.et_sign_activity_address_tx = null;
        target.etAddEditSaleRecordCustomer = null;
        target.etAddEditSaleRecordContact = null;
        target.etAddEditSaleRecordCommunicationType = null;
        target.etDailySignedAddress = null;
        target.address_layout = null;
        target.photo_gidview = null;
        target.concats_name_patternlayout = null;
        target.photo_layout = null;
        target.costomer_server_layout = null;
        target.costomer_feedback_layout = null;
        target.costomer_business_layout = null;
        target.costomer_backrent_layout = null;

        target.server_listview = null;
        target.feedback_listview = null;
        target.business_listview = null;
        target.backrent_listview = null;

        // Each anonymous listener captures target, so it is removed before the view reference is
        // dropped; a view outliving the activity would otherwise keep the activity reachable.
        customerView.setOnClickListener(null);
        customerView = null;

        contactView.setOnClickListener(null);
        contactView = null;

        communicationTypeView.setOnClickListener(null);
        communicationTypeView = null;

        addressView.setOnClickListener(null);
        addressView = null;

        backView.setOnClickListener(null);
        backView = null;

        jumpView.setOnClickListener(null);
        jumpView = null;

        serverAddView.setOnClickListener(null);
        serverAddView = null;

        feedbackAddView.setOnClickListener(null);
        feedbackAddView = null;

        businessAddView.setOnClickListener(null);
        businessAddView = null;

        backRentAddView.setOnClickListener(null);
        backRentAddView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
