/*
 * Wires FamilyInfoActivity's views to its fields and click handler, and later undoes that wiring.
 * The constructor looks up each view by id in source and assigns the activity's six view fields.
 * It also routes clicks from the submit, relation, sex, birthday and back views to target.onClick
 * through debouncing listeners. Those five clickable views are kept in fields so unbind can detach
 * their listeners after clearing the activity's references.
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

public class FamilyInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, so a second unbind finds null and throws.
	 */
	private FamilyInfoActivity target;

	private View submitView;
	private View relationView;
	private View backView;
	private View birthdayView;
	private View sexView;

	@UiThread
	public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails, reporting the quoted field and method names, when the layout
		// lacks the id. A layout change therefore shows up at bind time.
		view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvbSubmit' and method 'onClick'");
		target.tvbSubmit = Utils.castView(view, R.id.tvb_submit, "field 'tvbSubmit'", TextView.class);
		submitView = view;
		// The debouncing listener drops clicks that follow a handled one before the main thread
		// re-enables it. This limits double submits and double dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The name and remark fields get no listener, because only their text is read at submit.
		target.etAddEditFamilyname = Utils.findRequiredViewAsType(source, R.id.et_add_edit_familyname, "field 'etAddEditFamilyname'", EditText.class);
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_familyrelation, "field 'etAddEditContactFamilyrelation' and method 'onClick'");
		target.etAddEditContactFamilyrelation = Utils.castView(view, R.id.et_add_edit_contact_familyrelation, "field 'etAddEditContactFamilyrelation'", EditText.class);
		relationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_familysex, "field 'etAddEditContactFamilysex' and method 'onClick'");
		target.etAddEditContactFamilysex = Utils.castView(view, R.id.et_add_edit_contact_familysex, "field 'etAddEditContactFamilysex'", EditText.class);
		sexView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_add_edit_contact_family_birthday, "field 'etAddEditContactFamilyBirthday' and method 'onClick'");
		target.etAddEditContactFamilyBirthday = Utils.castView(view, R.id.et_add_edit_contact_family_birthday, "field 'etAddEditContactFamilyBirthday'", EditText.class);
		birthdayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etAddEditContactFamilyMark = Utils.findRequiredViewAsType(source, R.id.et_add_edit_contact_family_mark, "field 'etAddEditContactFamilyMark'", EditText.class);
		// The back button has no field in the activity, so its view is kept only so that unbind
		// can detach its listener.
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
		// target is cleared before anything else, so a repeated unbind throws instead of clearing
		// twice.
		FamilyInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvbSubmit = null;
		target.etAddEditFamilyname = null;
		target.etAddEditContactFamilyrelation = null;
		target.etAddEditContactFamilysex = null;
		target.etAddEditContactFamilyBirthday = null;
		target.etAddEditContactFamilyMark = null;

		// Detaching each listener drops the view's reference to an anonymous listener that holds
		// the activity.
		submitView.setOnClickListener(null);
		submitView = null;
		relationView.setOnClickListener(null);
		relationView = null;
		sexView.setOnClickListener(null);
		sexView = null;
		birthdayView.setOnClickListener(null);
		birthdayView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
