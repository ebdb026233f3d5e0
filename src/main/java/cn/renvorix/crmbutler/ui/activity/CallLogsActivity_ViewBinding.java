/*
 * Extends the base list binding with CallLogsActivity's three call-type tabs and its tab bar. The
 * constructor first lets the superclass bind the shared list views. Then, for each tab, it finds
 * the required view, casts it into the activity field and gives it a debounced listener that
 * forwards to onClick. unbind releases this class's own fields and listeners before handing over
 * to super.unbind.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CallLogsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * This level's reference to the activity. Setting it to null makes a second unbind throw here
     * before super.unbind runs.
     */
    private CallLogsActivity target2;

    /**
     * The three tab views are kept so unbind can remove the listeners set on them.
     */
    private View tabAllView;
    private View tabInView;
    private View tabOutView;

    @UiThread
    public CallLogsActivity_ViewBinding(final CallLogsActivity target, View source) {
        // The superclass binds the shared list views before the tabs are looked up.
        super(target, source);
        this.target2 = target;

        View view;
        // One lookup serves both the field and the click listener. castView throws if the view is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_calllogs_all, "field 'tvCalllogsAll' and method 'onClick'");
        target.tvCalllogsAll = Utils.castView(view, R.id.tv_calllogs_all, "field 'tvCalllogsAll'", TextView.class);
        tabAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calllogs_in, "field 'tvCalllogsIn' and method 'onClick'");
        target.tvCalllogsIn = Utils.castView(view, R.id.tv_calllogs_in, "field 'tvCalllogsIn'", TextView.class);
        tabInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calllogs_out, "field 'tvCalllogsOut' and method 'onClick'");
        target.tvCalllogsOut = Utils.castView(view, R.id.tv_calllogs_out, "field 'tvCalllogsOut'", TextView.class);
        tabOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bar gets only a field, no listener. selectTab keeps the current tab in its tag.
        target.llCalllogsBar = Utils.findRequiredViewAsType(source, R.id.ll_calllogs_bar, "field 'llCalllogsBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Checks and clears target2 before touching any field, so a repeated unbind fails with
        // IllegalStateException.
        CallLogsActivity target = this.target2;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.tvCalllogsAll = null;
        target.tvCalllogsIn = null;
        target.tvCalllogsOut = null;
        target.llCalllogsBar = null;

        tabAllView.setOnClickListener(null);
        tabAllView = null;
        tabInView.setOnClickListener(null);
        tabInView = null;
        tabOutView.setOnClickListener(null);
        tabOutView = null;

        // Runs last, after this class has released its own views and listeners.
        super.unbind();
    }
}
