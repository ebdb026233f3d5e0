/*
 * Binds WorkHistoryActivity's views to its fields and sends clicks on the submit, post, post
 * level, start time, end time and back views to its onClick, then removes all of that in unbind.
 * Each of those six clickable views gets a debouncing listener and is kept in a field so its
 * listener can be cleared later. The company name field is bound without a listener. unbind may
 * run only once: it clears target first, nulls the activity's six view fields and detaches the six
 * listeners.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class WorkHistoryActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null once unbound. unbind checks it to reject a second call.
	 */
	private WorkHistoryActivity target;

	private View submitView;
	private View postView;
	private View postLevelView;
	private View startTimeView;
	private View endTimeView;
	private View backView;

	@UiThread
	public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup fails, reporting the quoted names, when the layout has no view with that id.
		// The layout and the activity's fields must therefore stay in step.
		view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
		target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
		submitView = view;
		// Debouncing drops clicks that come before the main thread re-enables the listener after a
		// handled click. This limits double submits and double dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Only this field's text is read, at submit, so no listener is attached.
		target.et_add_edit_companyname = Utils.findRequiredViewAsType(source, R.id.et_add_edit_companyname, "field 'et_add_edit_companyname'", EditText.class);
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_post, "field 'et_add_edit_contact_post' and method 'onClick'");
		target.et_add_edit_contact_post = Utils.castView(view, R.id.et_add_edit_contact_post, "field 'et_add_edit_contact_post'", EditText.class);
		postView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_post_level, "field 'et_add_edit_contact_post_level' and method 'onClick'");
		target.et_add_edit_contact_post_level = Utils.castView(view, R.id.et_add_edit_contact_post_level, "field 'et_add_edit_contact_post_level'", EditText.class);
		postLevelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_starttime, "field 'et_add_edit_contact_starttime' and method 'onClick'");
		target.et_add_edit_contact_starttime = Utils.castView(view, R.id.et_add_edit_contact_starttime, "field 'et_add_edit_contact_starttime'", EditText.class);
		startTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_endtime, "field 'et_add_edit_contact_endtime' and method 'onClick'");
		target.et_add_edit_contact_endtime = Utils.castView(view, R.id.et_add_edit_contact_endtime, "field 'et_add_edit_contact_endtime'", EditText.class);
		endTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The activity has no field for the back button. Its view is kept only so unbind can
		// detach the listener.
		view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WorkHistoryActivity target = this.target;
		// A second call finds target already null and throws, so bindings are never cleared twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvbSubmit = null;
		target.et_add_edit_companyname = null;
		target.et_add_edit_contact_post = null;
		target.et_add_edit_contact_post_level = null;
		target.et_add_edit_contact_starttime = null;
		target.et_add_edit_contact_endtime = null;

		// Detaching each listener drops the view's reference to an anonymous listener that holds
		// the activity.
		submitView.setOnClickListener(null);
		submitView = null;
		postView.setOnClickListener(null);
		postView = null;
		postLevelView.setOnClickListener(null);
		postLevelView = null;
		startTimeView.setOnClickListener(null);
		startTimeView = null;
		endTimeView.setOnClickListener(null);
		endTimeView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
