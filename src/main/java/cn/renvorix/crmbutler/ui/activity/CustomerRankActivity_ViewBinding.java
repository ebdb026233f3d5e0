/*
 * Connects CustomerRankActivity to its views and resources. The constructor finds submit_tx, sends
 * its clicks through a debouncing listener to subMit and copies two string resources into the
 * activity's fields. unbind clears that listener and the stored references, then delegates to the
 * base binding. A second unbind throws IllegalStateException because target6 is already null.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public class CustomerRankActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private CustomerRankActivity target6;
    private View submitView;

    @UiThread
    public CustomerRankActivity_ViewBinding(CustomerRankActivity target, View source) {
        super(target, source);
        target6 = target;

        // findRequiredView throws if the layout lacks submit_tx, so binding fails early instead of
        // leaving the button unwired.
        View view = Utils.findRequiredView(source, R.id.submit_tx, "method 'subMit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subMit();
            }
        });
        Resources res = source.getContext().getResources();
        target.bind_success_title = res.getString(R.string.bind_success_title);
        target.bind_success_tip = res.getString(R.string.bind_success_tip);
    }

    @Override
    public void unbind() {
        if (target6 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target6 = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
