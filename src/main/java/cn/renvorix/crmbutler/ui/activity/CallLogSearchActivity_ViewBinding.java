/*
 * Binds the search box and result list of CallLogSearchActivity and sends back button clicks to
 * onBackPressed. unbind clears target first, so a second call throws, and then releases both
 * fields and the back listener.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;

/**
 * 通话记录搜索页
 */

public class CallLogSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private CallLogSearchActivity target;

    private View backView;

    @UiThread
    public CallLogSearchActivity_ViewBinding(final CallLogSearchActivity target, View source) {
        this.target = target;

        View view;
        // The search box must be an EditTextWithDel or the lookup throws.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        target.lvRecordList = Utils.findRequiredViewAsType(source, R.id.lv_record_list, "field 'lvRecordList'", ListView.class);
        // The back button only gets a debounced listener. It is kept in backView so unbind can
        // remove that listener.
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
        // Reads target and clears it before nulling fields, so a repeated unbind throws
        // IllegalStateException.
        CallLogSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.lvRecordList = null;

        // Detaching the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
