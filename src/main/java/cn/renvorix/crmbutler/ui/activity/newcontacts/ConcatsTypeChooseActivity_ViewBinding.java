/*
 * Binds ConcatsTypeChooseActivity's title and list views from a source view, and sends clicks on
 * the back view to the activity's onBackPressed through a debouncing listener. unbind clears both
 * view fields and detaches the back listener. It may run only once: target is nulled, so a later
 * call throws IllegalStateException.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class ConcatsTypeChooseActivity_ViewBinding implements Unbinder {
    private ConcatsTypeChooseActivity target;

    private View backView;

    @UiThread
    public ConcatsTypeChooseActivity_ViewBinding(final ConcatsTypeChooseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The layout must hold this id as a ListView, or binding throws before the back listener
        // is set.
        target.lv_common_choose_listview = Utils.findRequiredViewAsType(source, R.id.lv_common_choose_listview, "field 'lv_common_choose_listview'", ListView.class);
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
        ConcatsTypeChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lv_common_choose_listview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
