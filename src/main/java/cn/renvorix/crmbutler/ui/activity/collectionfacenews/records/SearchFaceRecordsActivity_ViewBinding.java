/*
 * Connects SearchFaceRecordsActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's fields, routes the search field's editor actions to search and
 * sends the cancel view's clicks to cancel. It keeps its own references to those two listener
 * views, so unbind can detach their listeners after clearing the fields. unbind may run only once
 * and throws if called again.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFaceRecordsActivity_ViewBinding implements Unbinder {
    private SearchFaceRecordsActivity target;

    private View viewEtSearch;
    private View viewTvCancel;

    @UiThread
    public SearchFaceRecordsActivity_ViewBinding(final SearchFaceRecordsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing from the
        // layout, so a layout change that drops one of these views fails here.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'search'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        viewEtSearch = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.search(actionId);
            }
        });
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        viewTvCancel = view;
        // The debouncing listener drops rapid repeated clicks, so cancel runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFaceRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the check above.
        this.target = null;

        target.etSearch = null;
        target.tvPlaceholder = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        ((TextView) viewEtSearch).setOnEditorActionListener(null);
        viewEtSearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
