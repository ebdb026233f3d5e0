/*
 * Wires CommonMultipleChooseActivity's title TextView and grid view from a source view, and sends
 * clicks on the submit and back views to the activity's submit and onBackPressed methods. The
 * constructor does every lookup and sets both listeners. unbind undoes this once, clearing the two
 * view fields and detaching both listeners; a second unbind call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CommonMultipleChooseActivity_ViewBinding implements Unbinder {
    private CommonMultipleChooseActivity target;

    /**
     * The two click targets are kept so unbind can detach the listeners set on them.
     */
    private View submitView;
    private View backView;

    @UiThread
    public CommonMultipleChooseActivity_ViewBinding(final CommonMultipleChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lv_common_multiple_choose_gridview = Utils.findRequiredViewAsType(source, R.id.lv_common_multiple_choose_gridview, "field 'lv_common_multiple_choose_gridview'", GridView.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        // DebouncingOnClickListener ignores clicks that follow before the main thread re-enables
        // it, so a double tap calls submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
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
        CommonMultipleChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind stops at the check
        // above instead of touching cleared bindings.
        this.target = null;

        target.tvTitle = null;
        target.lv_common_multiple_choose_gridview = null;

        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
