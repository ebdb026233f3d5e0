/*
 * Assigns CollectionRecordsFragment's recycler, refresh layout and placeholder fields from the
 * inflated root, throwing if the layout lacks any of the three ids. It nulls them again on unbind.
 * The fragment keeps this Unbinder and calls it in onDestroyView, and the fragment's null checks
 * on refreshLayout depend on these fields being cleared together.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionRecordsFragment_ViewBinding implements Unbinder {
    private CollectionRecordsFragment target;

    @UiThread
    public CollectionRecordsFragment_ViewBinding(CollectionRecordsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind finds null and throws IllegalStateException.
        CollectionRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvPlaceholder = null;

    }
}
