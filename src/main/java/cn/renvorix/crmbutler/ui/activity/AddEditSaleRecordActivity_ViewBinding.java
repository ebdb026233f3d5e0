/*
 * Connects the views of an inflated sale-record layout to fields of AddEditSaleRecordActivity and
 * routes their clicks to its methods. The constructor finds each view by resource id under the
 * given root and stores it on the activity. For clickable views it installs a debouncing listener
 * that calls the matching activity method, and it finally loads the concats_names string array.
 * The views that carry listeners are also kept in this object's own fields so unbind can detach
 * them later. The constructor must run on the UI thread before the activity uses its view fields;
 * unbind may run once, and afterwards every view field it set and every tracked view is null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;
import cn.renvorix.library.ui.view.UnScrollListView;

/**
 * Implements Unbinder so callers can clear all of these bindings through its single unbind method.
 */
public class AddEditSaleRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled first in unbind, so null here
     * means the bindings were already cleared, and a second unbind throws.
     */
    private AddEditSaleRecordActivity target;

    /**
     * Views that received a click listener, kept because unbind must call setOnClickListener(null)
     * on each. Five of them (back, photo, file, jump, submit) have no activity field, so this
     * object holds the binding's only reference to them.
     */
    private View customerView;
    private View contactView;
    private View addressView;
    private View visiterView;
    private View orderFormView;
    private View competeNameView;
    private View competeView;
    private View moreContentView;
    private View giftView;
    private View backView;
    private View photoView;
    private View fileView;
    private View jumpView;
    private View submitView;

    /**
     * Must run on the UI thread after the layout holding every id below is inflated under source.
     * A missing id or a view of the wrong class makes a Utils call throw partway, leaving the
     * fields set before it already assigned.
     */
    @UiThread
    public AddEditSaleRecordActivity_ViewBinding(final AddEditSaleRecordActivity target, View source) {
        this.target = target;

        // Reused for each view that is both stored and clicked, so the same instance can be cast
        // into the activity field and then kept for unbinding.
        View view;
        // findRequiredViewAsType does lookup and cast in one step; the quoted text is used only to
        // name the field in the exception raised when the view is absent or of another class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.et_sign_activity_address_tx = Utils.findRequiredViewAsType(source,
                R.id.et_sign_activity_address_tx, "field 'et_sign_activity_address_tx'", TextView.class);
        target.etAddEditSaleRecordContent = Utils.findRequiredViewAsType(source,
                R.id.et_add_edit_sale_record_content, "field 'etAddEditSaleRecordContent'", EditText.class);
        // Clickable views are fetched untyped first, because the plain View is what gets the
        // listener and is tracked, while castView separately narrows it to EditText for the
        // activity field; the quoted text names both field and method for error messages.
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_customer,
                "field 'etAddEditSaleRecordCustomer' and method 'toChooseCustomer'");
        target.etAddEditSaleRecordCustomer = Utils.castView(view, R.id.et_add_edit_sale_record_customer,
                "field 'etAddEditSaleRecordCustomer'", EditText.class);
        customerView = view;
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind removes it. The debouncing base class drops a further
        // click that arrives before the main thread has run the re-enable step posted by the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_contact,
                "field 'etAddEditSaleRecordContact' and method 'toChooseContacts'");
        target.etAddEditSaleRecordContact = Utils.castView(view,
                R.id.et_add_edit_sale_record_contact, "field 'etAddEditSaleRecordContact'", EditText.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseContacts();
            }
        });
        // The field name etDailySignedAddress and the id et_sign_activity_address differ; only the
        // id drives the lookup, and the field name appears only in the error text.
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
        // Same order as the views above: find, cast into the field, track, attach a listener. A
        // failure at any view stops the sequence there, so later views stay unbound.
        view = Utils.findRequiredView(source,
                R.id.et_add_edit_sale_record_accompanying_visiter,
                "field 'et_add_edit_sale_record_accompanying_visiter' and method 'toChooseVisiter'");
        target.et_add_edit_sale_record_accompanying_visiter = Utils.castView(view,
                R.id.et_add_edit_sale_record_accompanying_visiter,
                "field 'et_add_edit_sale_record_accompanying_visiter'", EditText.class);
        visiterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseVisiter();
            }
        });
        // The order-form, compete-name and compete inputs each open their own chooser method;
        // their surrounding LinearLayouts are bound further down without listeners.
        view = Utils.findRequiredView(source,
                R.id.et_add_edit_sale_record_compete_orderform,
                "field 'et_add_edit_sale_record_compete_orderform' and method 'toChooseIsOrder'");
        target.et_add_edit_sale_record_compete_orderform = Utils.castView(view,
                R.id.et_add_edit_sale_record_compete_orderform,
                "field 'et_add_edit_sale_record_compete_orderform'", EditText.class);
        orderFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseIsOrder();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.et_add_edit_sale_record_compete_name,
                "field 'et_add_edit_sale_record_compete_name' and method 'toChooseIsCompeteName'");
        target.et_add_edit_sale_record_compete_name = Utils.castView(view,
                R.id.et_add_edit_sale_record_compete_name,
                "field 'et_add_edit_sale_record_compete_name'", EditText.class);
        competeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseIsCompeteName();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.et_add_edit_sale_record_compete, "field 'et_add_edit_sale_record_compete' and method 'toChooseIsCompete'");
        target.et_add_edit_sale_record_compete = Utils.castView(view,
                R.id.et_add_edit_sale_record_compete, "field 'et_add_edit_sale_record_compete'",
                EditText.class);
        competeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseIsCompete();
            }
        });
        // From here to the radio buttons, views are only stored, with no listener, so unbind nulls
        // their fields but has nothing to detach.
        target.et_add_edit_sale_record_compete_content = Utils.findRequiredViewAsType(source,
                R.id.et_add_edit_sale_record_compete_content,
                "field 'et_add_edit_sale_record_compete_content'", EditText.class);
        target.sale_record_compete_name_layout = Utils.findRequiredViewAsType(source, R.id.sale_record_compete_name_layout,
                "field 'sale_record_compete_name_layout'", LinearLayout.class);
        target.sale_record_compete_orderform_layout = Utils.findRequiredViewAsType(source, R.id.sale_record_compete_orderform_layout,
                "field 'sale_record_compete_orderform_layout'", LinearLayout.class);
        target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout,
                "field 'address_layout'", LinearLayout.class);
        target.accompanying_visiter_layout = Utils.findRequiredViewAsType(source, R.id.accompanying_visiter_layout,
                "field 'accompanying_visiter_layout'", LinearLayout.class);
        target.competing_layout = Utils.findRequiredViewAsType(source, R.id.competing_layout,
                "field 'competing_layout'", LinearLayout.class);
        target.photo_gidview = Utils.findRequiredViewAsType(source, R.id.photo_gidview,
                "field 'photo_gidview'", UnScrollGridView.class);
        target.concats_name_patternlayout = Utils.findRequiredViewAsType(source, R.id.concats_name_patternlayout,
                "field 'concats_name_patternlayout'", RelativeLayout.class);
        // Two radio groups and six radio buttons are bound one by one; their checked state is not
        // read or set here, only the references are handed to the activity.
        target.type_radiogroup = Utils.findRequiredViewAsType(source, R.id.type_radiogroup,
                "field 'type_radiogroup'", RadioGroup.class);
        target.effective_radiogroup = Utils.findRequiredViewAsType(source, R.id.effective_radiogroup,
                "field 'effective_radiogroup'", RadioGroup.class);
        target.radio_todoor = Utils.findRequiredViewAsType(source, R.id.radio_todoor,
                "field 'radio_todoor'", RadioButton.class);
        target.radio_phone = Utils.findRequiredViewAsType(source, R.id.radio_phone,
                "field 'radio_phone'", RadioButton.class);
        target.radio_wechat = Utils.findRequiredViewAsType(source, R.id.radio_wechat,
                "field 'radio_wechat'", RadioButton.class);
        target.radio_accompany_visit = Utils.findRequiredViewAsType(source, R.id.radio_accompany_visit,
                "field 'radio_accompany_visit'", RadioButton.class);
        target.radio_uneffective = Utils.findRequiredViewAsType(source, R.id.radio_uneffective,
                "field 'radio_uneffective'", RadioButton.class);
        target.radio_effective = Utils.findRequiredViewAsType(source, R.id.radio_effective,
                "field 'radio_effective'", RadioButton.class);
        // Unlike the other clickable fields this one is cast to TextView rather than EditText, and
        // its click calls toLookMoreContent.
        view = Utils.findRequiredView(source, R.id.more_content_tx,
                "field 'more_content_tx' and method 'toLookMoreContent'");
        target.more_content_tx = Utils.castView(view, R.id.more_content_tx,
                "field 'more_content_tx'", TextView.class);
        moreContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toLookMoreContent();
            }
        });
        target.sound_listview = Utils.findRequiredViewAsType(source, R.id.sound_listview,
                "field 'sound_listview'", UnScrollListView.class);
        target.sound_tx = Utils.findRequiredViewAsType(source, R.id.sound_tx,
                "field 'sound_tx'", TextView.class);
        target.gift_layout = Utils.findRequiredViewAsType(source, R.id.gift_layout,
                "field 'gift_layout'", LinearLayout.class);
        // The gift input is found, cast, tracked and given a listener like the other pickers;
        // gift_layout just above is stored only.
        view = Utils.findRequiredView(source, R.id.et_add_edit_sale_record_gift,
                "field 'et_add_edit_sale_record_gift' and method 'toChooseGift'");
        target.et_add_edit_sale_record_gift = Utils.castView(view,
                R.id.et_add_edit_sale_record_gift, "field 'et_add_edit_sale_record_gift'", EditText.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseGift();
            }
        });
        // The remaining clickable views only trigger activity methods. The description names just
        // the method because no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_iv, "method 'toChooseCamera'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.file_iv, "method 'toChooseFileImage'");
        fileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toChooseFileImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_tx, "method 'modifyConcactsName'");
        jumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.modifyConcactsName();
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
        // The string array is read through the root view's context after all views are found, so
        // it is reached only when every lookup above has succeeded.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.concats_names = res.getStringArray(R.array.concats_names);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before nulling the field, so the clearing below still reaches
        // the activity while this object already counts as unbound.
        AddEditSaleRecordActivity target = this.target;
        // A second call finds null and throws IllegalStateException instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each view reference the constructor set on the activity, in the same order they
        // were bound.
        target.tvTitle = null;
        target.et_sign_activity_address_tx = null;
        target.etAddEditSaleRecordContent = null;
        target.etAddEditSaleRecordCustomer = null;
        target.etAddEditSaleRecordContact = null;
        target.etDailySignedAddress = null;
        target.et_add_edit_sale_record_accompanying_visiter = null;
        target.et_add_edit_sale_record_compete_orderform = null;
        target.et_add_edit_sale_record_compete_name = null;
        target.et_add_edit_sale_record_compete = null;
        target.et_add_edit_sale_record_compete_content = null;
        target.sale_record_compete_name_layout = null;
        target.sale_record_compete_orderform_layout = null;
        target.address_layout = null;
        target.accompanying_visiter_layout = null;
        target.competing_layout = null;
        target.photo_gidview = null;
        target.concats_name_patternlayout = null;
        target.type_radiogroup = null;
        target.effective_radiogroup = null;
        target.radio_todoor = null;
        target.radio_phone = null;
        target.radio_wechat = null;
        target.radio_accompany_visit = null;
        target.radio_uneffective = null;
        target.radio_effective = null;
        target.more_content_tx = null;
        target.sound_listview = null;
        target.sound_tx = null;
        target.gift_layout = null;
        target.et_add_edit_sale_record_gift = null;

        // Removing each listener cuts the link from the view to the listener and, through the
        // captured target, to the activity; nulling the tracked fields then leaves this object
        // holding no views.
        customerView.setOnClickListener(null);
        customerView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        visiterView.setOnClickListener(null);
        visiterView = null;
        orderFormView.setOnClickListener(null);
        orderFormView = null;
        competeNameView.setOnClickListener(null);
        competeNameView = null;
        competeView.setOnClickListener(null);
        competeView = null;
        moreContentView.setOnClickListener(null);
        moreContentView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        backView.setOnClickListener(null);
        backView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        fileView.setOnClickListener(null);
        fileView = null;
        jumpView.setOnClickListener(null);
        jumpView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
