/*
 * Binds the fragment's placeholder text, refresh layout and recycler view from the given root
 * view, and clears them again on unbind. Each lookup requires the id to be present in the layout
 * and the view to have the field's type.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckCompanyFragment_ViewBinding implements Unbinder
{
    private CheckCompanyFragment target;
    
    @UiThread
    public CheckCompanyFragment_ViewBinding(final CheckCompanyFragment target, final View source) {
        this.target = target;
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final CheckCompanyFragment target = this.target;
        // A second unbind call finds target already null and throws, so unbind may run only once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above trips on any repeat call.
        this.target = null;
        target.tvPlaceholder = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
