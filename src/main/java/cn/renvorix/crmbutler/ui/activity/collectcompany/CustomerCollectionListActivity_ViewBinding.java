/*
 * Connects the building list activity's toolbar, title, refresh layout, recycler view, placeholder
 * and search box to its fields, and routes clicks on tv_add_company to addCompany. Only the
 * add-company view is kept in this class, so that unbind can remove its listener after clearing
 * the target's fields. A second unbind throws because target is already null.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerCollectionListActivity_ViewBinding implements Unbinder
{
    private CustomerCollectionListActivity target;
    /**
     * Kept only so unbind can detach its click listener; the activity has no field for this view.
     */
    private View                           addCompanyView;
    
    @UiThread
    public CustomerCollectionListActivity_ViewBinding(final CustomerCollectionListActivity target,
                                                      final View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
            RecyclerView.class);
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'",
            TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextWithDel
            .class);
        // The description names only the method, since this view is looked up just to attach the
        // debounced click handler.
        final View view = Utils.findRequiredView(source, R.id.tv_add_company, "method 'addCompany'");
        this.addCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.addCompany();
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final CustomerCollectionListActivity target = this.target;
        // Fails on a repeat call, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvPlaceholder = null;
        target.et_search = null;
        // Removing the listener drops the view's reference to the activity, which the anonymous
        // listener holds through its captured target.
        this.addCompanyView.setOnClickListener(null);
        this.addCompanyView = null;
    }
}
