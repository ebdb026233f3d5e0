/*
 * Connects SignDetailsInfoActivity to its layout. The constructor looks up each view id in the
 * source view, checks that the view has the expected type, and stores it in the matching activity
 * field. It then wires the ibt_back button to onBackPressed through a debouncing listener. unbind
 * reverses this by clearing every field and the button's listener, and it may run only once per
 * binding.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.NineImageView;

public class SignDetailsInfoActivity_ViewBinding implements Unbinder {
    private SignDetailsInfoActivity target;

    /**
     * Kept so that unbind can detach the back button's listener.
     */
    private View viewIbtBack;

    @UiThread
    public SignDetailsInfoActivity_ViewBinding(final SignDetailsInfoActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout or the view has another type, findRequiredViewAsType
        // throws an exception that names the quoted field. A layout change therefore fails at bind
        // time instead of as a null view later.
        target.sign_activity_per = Utils.findRequiredViewAsType(source, R.id.sign_activity_per, "field 'sign_activity_per'", TextView.class);
        target.sign_activity_time = Utils.findRequiredViewAsType(source, R.id.sign_activity_time, "field 'sign_activity_time'", TextView.class);
        target.sign_activity_position = Utils.findRequiredViewAsType(source, R.id.sign_activity_position, "field 'sign_activity_position'", TextView.class);
        target.sign_activity_contacts = Utils.findRequiredViewAsType(source, R.id.sign_activity_contacts, "field 'sign_activity_contacts'", TextView.class);
        target.sign_activity_cantactsper = Utils.findRequiredViewAsType(source, R.id.sign_activity_cantactsper, "field 'sign_activity_cantactsper'", TextView.class);
        target.sign_activity_kp = Utils.findRequiredViewAsType(source, R.id.sign_activity_kp, "field 'sign_activity_kp'", TextView.class);
        target.sign_activity_remarks = Utils.findRequiredViewAsType(source, R.id.sign_activity_remarks, "field 'sign_activity_remarks'", TextView.class);
        target.nineImageView = Utils.findRequiredViewAsType(source, R.id.nineImageView_sign_record_item_photos, "field 'nineImageView'", NineImageView.class);
        target.layout_kp = Utils.findRequiredViewAsType(source, R.id.layout_kp, "field 'layout_kp'", LinearLayout.class);
        target.layout_cantacts = Utils.findRequiredViewAsType(source, R.id.layout_cantacts, "field 'layout_cantacts'", LinearLayout.class);
        target.layout_cantacts_per = Utils.findRequiredViewAsType(source, R.id.layout_cantacts_per, "field 'layout_cantacts_per'", LinearLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        // The description names the target method, so a failure points to onBackPressed rather
        // than to a field.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        // The DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onBackPressed only once.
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
        SignDetailsInfoActivity target = this.target;
        // Because target is set to null right after this check, a second call to unbind throws
        // here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sign_activity_per = null;
        target.sign_activity_time = null;
        target.sign_activity_position = null;
        target.sign_activity_contacts = null;
        target.sign_activity_cantactsper = null;
        target.sign_activity_kp = null;
        target.sign_activity_remarks = null;
        target.nineImageView = null;
        target.layout_kp = null;
        target.layout_cantacts = null;
        target.layout_cantacts_per = null;
        target.layout1 = null;

        // Removing the listener drops the anonymous listener's reference to the activity, so the
        // button no longer holds it.
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}
