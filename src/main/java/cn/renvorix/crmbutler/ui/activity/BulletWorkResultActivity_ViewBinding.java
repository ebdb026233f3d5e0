/*
 * Binds the detail button of BulletWorkResultActivity and routes its back button to onBackPressed.
 * unbind reverses both and clears target first, so a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

/**
 * 提交工单
 */

public class BulletWorkResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the bindings were already cleared.
     */
    private BulletWorkResultActivity target;

    private View backView;

    @UiThread
    public BulletWorkResultActivity_ViewBinding(final BulletWorkResultActivity target, View source) {
        this.target = target;

        View view;
        target.bullet_lookdetail_btn = Utils.findRequiredViewAsType(source, R.id.bullet_lookdetail_btn, "field 'bullet_lookdetail_btn'", TextView.class);
        // The back button is used only for its listener and is kept in backView so unbind can
        // detach it.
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
        // Clearing target before the fields makes a repeated unbind fail with
        // IllegalStateException.
        BulletWorkResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bullet_lookdetail_btn = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
