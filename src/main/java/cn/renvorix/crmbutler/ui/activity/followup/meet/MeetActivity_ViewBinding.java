/*
 * Binds MeetActivity's views and click handlers in Butter Knife's generated form. The constructor
 * finds every view by id in source, assigns the seven fields on target, and attaches debounced
 * listeners to the four clickable views. It keeps those views so unbind can detach them. unbind
 * nulls the fields and listeners, and can be called only once per instance.
 */
package cn.renvorix.crmbutler.ui.activity.followup.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class MeetActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; the null check there relies on this to detect a repeat call.
     */
    private MeetActivity target;

    private View subtitleView;
    private View meetTimeView;
    private View submitView;
    private View cancelView;

    @UiThread
    public MeetActivity_ViewBinding(final MeetActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The subtitle both fills a field and triggers edit, so it is looked up once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        subtitleView = view;
        // A click that arrives too soon after one already handled is dropped, so a double tap does
        // not call edit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meet_time, "field 'tvMeetTime' and method 'selectTime'");
        target.tvMeetTime = Utils.castView(view, R.id.tv_meet_time, "field 'tvMeetTime'", TextView.class);
        meetTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        // Submit and cancel have no field on the activity, so only these references let unbind
        // reach their listeners. The debounce also keeps rapid taps on submit from starting two
        // requests at once.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetActivity target = this.target;
        // Calling unbind twice is an error; without this check, the second call would fail on the
        // listener views the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvMeetTime = null;
        target.etAddress = null;
        target.etContent = null;
        target.llAction = null;

        // Detaching each listener drops its reference back to the activity through the captured
        // target.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        meetTimeView.setOnClickListener(null);
        meetTimeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
