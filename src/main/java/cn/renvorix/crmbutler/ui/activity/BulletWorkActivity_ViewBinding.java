/*
 * Binds the views of BulletWorkActivity's layout to its fields and wires its back button, then
 * undoes both in unbind. The constructor looks up each required view by id in source and stores it
 * in the matching activity field. A missing view or a view of the wrong type makes Butter Knife's
 * Utils throw, and the message names the field. unbind may run only once: it clears target first,
 * so a second call throws, and then it nulls every bound field and removes the click listener.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 提交工单
 */

public class BulletWorkActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private BulletWorkActivity target;

    /**
     * Kept only so unbind can remove the listener this binding installs on the back button.
     */
    private View backView;

    @UiThread
    public BulletWorkActivity_ViewBinding(final BulletWorkActivity target, View source) {
        this.target = target;

        View view;
        target.tx_problem_content = Utils.findRequiredViewAsType(source, R.id.tx_problem_content, "field 'tx_problem_content'", EditText.class);
        target.voice_list = Utils.findRequiredViewAsType(source, R.id.voice_list, "field 'voice_list'", ListView.class);
        target.et_add_edit_phone = Utils.findRequiredViewAsType(source, R.id.et_add_edit_phone, "field 'et_add_edit_phone'", EditText.class);
        target.et_add_edit_customer_name = Utils.findRequiredViewAsType(source, R.id.et_add_edit_customer_name, "field 'et_add_edit_customer_name'", EditText.class);
        target.bullet_submit_btn = Utils.findRequiredViewAsType(source, R.id.bullet_submit_btn, "field 'bullet_submit_btn'", TextView.class);
        target.switch_voice_btn = Utils.findRequiredViewAsType(source, R.id.switch_voice_btn, "field 'switch_voice_btn'", ImageView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        // The back button has no field in the activity. It only gets a debounced click listener
        // that forwards to onBackPressed.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        backView = view;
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
        // Reads target and clears it before touching anything. A second unbind then fails at once
        // with IllegalStateException instead of working on fields that are already null.
        BulletWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_problem_content = null;
        target.voice_list = null;
        target.et_add_edit_phone = null;
        target.et_add_edit_customer_name = null;
        target.bullet_submit_btn = null;
        target.switch_voice_btn = null;
        target.bottom_layout = null;
        target.ptrFrameLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
