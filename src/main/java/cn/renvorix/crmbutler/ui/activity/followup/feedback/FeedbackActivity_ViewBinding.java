/*
 * Connects a FeedbackActivity to the views under a root view and routes their taps to the
 * activity. The constructor looks up each required view by id, stores most of them in the
 * activity's fields, and attaches click listeners that call edit, selectTime, selectFeedbackType,
 * selectFeedbackWay, cancel or submit. unbind reverses this by nulling those fields and detaching
 * every listener. It must come after the constructor and may run only once, because a second call
 * throws.
 */
package cn.renvorix.crmbutler.ui.activity.followup.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.view.UnScrollGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private FeedbackActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners, including cancel and
     * submit, which have no field on the activity.
     */
    private View viewSubtitle;
    private View viewFeedbackTime;
    private View viewFeedbackType;
    private View viewFeedbackWay;
    private View viewCancel;
    private View viewSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Utils throws if the id is missing or the view has another type, and the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is looked up once and reused for both the field and the listener, so the two
        // always refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        viewSubtitle = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap runs edit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback_time, "field 'tvFeedbackTime' and method 'selectTime'");
        target.tvFeedbackTime = Utils.castView(view, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
        viewFeedbackTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback_type, "field 'tvFeedbackType' and method 'selectFeedbackType'");
        target.tvFeedbackType = Utils.castView(view, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
        viewFeedbackType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFeedbackType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback_way, "field 'tvFeedbackWay' and method 'selectFeedbackWay'");
        target.tvFeedbackWay = Utils.castView(view, R.id.tv_feedback_way, "field 'tvFeedbackWay'", TextView.class);
        viewFeedbackWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFeedbackWay();
            }
        });
        target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", UnScrollGridView.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        // Cancel and submit are looked up only to receive clicks; the activity gets no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        // Thanks to the debounce, a double tap on submit calls submit once rather than twice.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A repeated unbind fails with this clear message instead of a NullPointerException on the
        // nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvFeedbackTime = null;
        target.tvFeedbackType = null;
        target.tvFeedbackWay = null;
        target.gridPhoto = null;
        target.llAction = null;

        // Each anonymous listener captures target, so detaching it stops the views from holding on
        // to the activity after unbinding.
        viewSubtitle.setOnClickListener(null);
        viewSubtitle = null;
        viewFeedbackTime.setOnClickListener(null);
        viewFeedbackTime = null;
        viewFeedbackType.setOnClickListener(null);
        viewFeedbackType = null;
        viewFeedbackWay.setOnClickListener(null);
        viewFeedbackWay = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
