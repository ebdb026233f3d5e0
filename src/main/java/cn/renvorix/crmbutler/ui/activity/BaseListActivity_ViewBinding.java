/*
 * Fills the optional header, search, filter and list view fields of a BaseListActivity from a root
 * view, and sets them back to null on unbind. Each lookup is optional, so a layout lacking an id
 * leaves that field null, which is why BaseListActivity checks its views for null before use.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.expandTabView.ExpandTabView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseListActivity target;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        this.target = target;

        target.ibtBack = Utils.findOptionalViewAsType(source, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.list_counter_tx = Utils.findOptionalViewAsType(source, R.id.list_counter_tx, "field 'list_counter_tx'", TextView.class);
        target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        target.ibtAdd = Utils.findOptionalViewAsType(source, R.id.ibt_add, "field 'ibtAdd'", ImageButton.class);
        target.ibtSearch = Utils.findOptionalViewAsType(source, R.id.ibt_search, "field 'ibtSearch'", ImageButton.class);
        target.expandTabView = Utils.findOptionalViewAsType(source, R.id.expand_tab_view, "field 'expandTabView'", ExpandTabView.class);
        target.listView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ptrFrameLayout = Utils.findOptionalViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.time_search = Utils.findOptionalViewAsType(source, R.id.time_search, "field 'time_search'", ImageButton.class);
        target.search_bottom_layout = Utils.findOptionalViewAsType(source, R.id.search_bottom_layout, "field 'search_bottom_layout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // check above.
        this.target = null;

        // Every view field is set to null, so afterwards the activity's null checks skip these
        // views.
        target.ibtBack = null;
        target.tvTitle = null;
        target.list_counter_tx = null;
        target.etSearch = null;
        target.ibtAdd = null;
        target.ibtSearch = null;
        target.expandTabView = null;
        target.listView = null;
        target.ptrFrameLayout = null;
        target.time_search = null;
        target.search_bottom_layout = null;
    }
}
