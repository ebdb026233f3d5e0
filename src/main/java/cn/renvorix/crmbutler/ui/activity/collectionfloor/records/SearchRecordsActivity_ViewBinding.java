/*
 * Binds SearchRecordsActivity's views and listeners in ButterKnife style. The constructor looks up
 * each required view in source and assigns it to the activity's package-private field. It routes
 * et_search's editor actions to search(actionId) and tv_cancel clicks to cancel(). unbind clears
 * the same fields and listeners, and a second call throws.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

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

public class SearchRecordsActivity_ViewBinding implements Unbinder {
    private SearchRecordsActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View etSearchView;
    private View cancelView;

    @UiThread
    public SearchRecordsActivity_ViewBinding(SearchRecordsActivity target, View source) {
        this.target = target;

        View view;
        // et_search is both a field and a listener source, so it is found once and cast to
        // EditTextWithDel.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'search'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        etSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // What search returns decides whether the editor action is consumed.
                return target.search(actionId);
            }
        });
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        // DebouncingOnClickListener wraps the cancel click.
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
        // The target is cleared before the fields are nulled. A null target means unbind already
        // ran, so a repeat call throws IllegalStateException.
        SearchRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvPlaceholder = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        ((TextView) etSearchView).setOnEditorActionListener(null);
        etSearchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
