/*
 * Connects the views of the "choose reason" layout to the fields of
 * ChooseBackHeighSeaReasonActivity and routes clicks on three views to its toSubmit, toJumpSubmit
 * and onBackPressed methods. The constructor does every lookup at once. Each required lookup
 * throws if the id is missing from the layout or the view has the wrong type, and the quoted
 * description names the field or method involved. unbind undoes the work in reverse: it nulls the
 * target's view fields, detaches the three click listeners, and may be called only once.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ChooseBackHeighSeaReasonActivity_ViewBinding implements Unbinder {
    private ChooseBackHeighSeaReasonActivity target;

    /**
     * Held only so unbind can detach this view's click listener, because unbind nulls the target's
     * tvb_submit field.
     */
    private View viewTvbSubmit;

    private View viewJumpSubmit;

    private View viewIbtBack;

    @UiThread
    public ChooseBackHeighSeaReasonActivity_ViewBinding(final ChooseBackHeighSeaReasonActivity target, View source) {
        this.target = target;

        View view;
        target.lv_choose_one = Utils.findRequiredViewAsType(source, R.id.lv_choose_one, "field 'lv_choose_one'", ListView.class);
        target.lv_choose_two = Utils.findRequiredViewAsType(source, R.id.lv_choose_two, "field 'lv_choose_two'", ListView.class);
        target.lv_choose_three = Utils.findRequiredViewAsType(source, R.id.lv_choose_three, "field 'lv_choose_three'", ListView.class);
        // One lookup serves both the tvb_submit field and the toSubmit click, so the view is
        // fetched untyped first and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tvb_submit, "field 'tvb_submit' and method 'toSubmit'");
        target.tvb_submit = Utils.castView(view, R.id.tvb_submit, "field 'tvb_submit'", TextView.class);
        viewTvbSubmit = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls toSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSubmit();
            }
        });
        target.et_other = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'et_other'", EditText.class);
        target.jump_submit_layout = Utils.findRequiredViewAsType(source, R.id.jump_submit_layout, "field 'jump_submit_layout'", LinearLayout.class);
        // jump_submit is bound only for its click; the activity keeps no field for it, so this
        // binding holds the only reference used to unhook it.
        view = Utils.findRequiredView(source, R.id.jump_submit, "method 'toJumpSubmit'");
        viewJumpSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJumpSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onBackPressed'");
        viewIbtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBackHeighSeaReasonActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_choose_one = null;
        target.lv_choose_two = null;
        target.lv_choose_three = null;
        target.tvb_submit = null;
        target.et_other = null;
        target.jump_submit_layout = null;

        // The anonymous listeners capture the activity, so they are removed here; otherwise the
        // views would keep the activity reachable after unbinding.
        viewTvbSubmit.setOnClickListener(null);
        viewTvbSubmit = null;
        viewJumpSubmit.setOnClickListener(null);
        viewJumpSubmit = null;
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}
