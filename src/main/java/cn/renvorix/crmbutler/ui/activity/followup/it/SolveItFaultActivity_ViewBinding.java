/*
 * Wires the views of a SolveItFaultActivity layout to the activity's fields and click handlers, in
 * the form Butter Knife generates. The constructor looks up each view by id in source and stores
 * it on target. For the five clickable views it also keeps its own reference, so unbind can remove
 * their listeners later. unbind clears the activity's fields and those listeners, and may run only
 * once per instance.
 */
package cn.renvorix.crmbutler.ui.activity.followup.it;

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
import cn.renvorix.library.ui.view.UnScrollGridView;

public class SolveItFaultActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SolveItFaultActivity target;

    /**
     * Clickable views are kept here as well as on target because cancel and submit have no field
     * on the activity, and unbind must still reach them to drop their listeners.
     */
    private View subtitleView;
    private View solveTimeView;
    private View solveTypeView;
    private View cancelView;
    private View submitView;

    @UiThread
    public SolveItFaultActivity_ViewBinding(final SolveItFaultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source, and the error names the field or
        // method given in the text. A layout missing any of these views therefore stops binding at
        // once.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'edit'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        subtitleView = view;
        // Butter Knife's debouncing listener drops a click that arrives too soon after one already
        // handled, so a quick double tap calls edit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_solve_time, "field 'tvSolveTime' and method 'selectTime'");
        target.tvSolveTime = Utils.castView(view, R.id.tv_solve_time, "field 'tvSolveTime'", TextView.class);
        solveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_solve_type, "field 'tvSolveType' and method 'selectSolveType'");
        target.tvSolveType = Utils.castView(view, R.id.tv_solve_type, "field 'tvSolveType'", TextView.class);
        solveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectSolveType();
            }
        });
        target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", UnScrollGridView.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        // This view is only a click target: its handler is bound, but no field on the activity
        // receives it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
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
        SolveItFaultActivity target = this.target;
        // Without this check, a second call would null the fields again and then call
        // setOnClickListener on view references the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvSolveTime = null;
        target.etAmount = null;
        target.tvSolveType = null;
        target.gridPhoto = null;
        target.etDescribe = null;
        target.llAction = null;

        // Removing each listener breaks the link from the view back to the activity, which the
        // anonymous listener holds through the captured target.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        solveTimeView.setOnClickListener(null);
        solveTimeView = null;
        solveTypeView.setOnClickListener(null);
        solveTypeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
