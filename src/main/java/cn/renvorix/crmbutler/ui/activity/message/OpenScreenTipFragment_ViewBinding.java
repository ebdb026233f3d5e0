/*
 * Fills the fragment's three view fields by id when ButterKnife.bind is called on
 * OpenScreenTipFragment, and clears them when the fragment calls unbind from onDestroyView.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenScreenTipFragment_ViewBinding implements Unbinder {
    private OpenScreenTipFragment target;
    @UiThread
    public OpenScreenTipFragment_ViewBinding(OpenScreenTipFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        OpenScreenTipFragment target = this.target;
        // A second unbind throws, so each binding can be released once; target is nulled first to
        // mark this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvPlaceholder = null;
    }
}
