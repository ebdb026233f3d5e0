/*
 * Fills a row holder's four TextViews and routes taps on the row root to checkDetail through a
 * DebouncingOnClickListener. It also resolves the indigo and deep-orange colors into the holder's
 * int fields. The holder's constructor runs this through ButterKnife.bind, so every field is set
 * before the first bind call. unbind clears the four views and the click listener but leaves the
 * two color ints, since they hold no reference.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class RecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private RecordItemViewBinder.ViewHolder target;

    private View rootView;

    @UiThread
    public RecordItemViewBinder$ViewHolder_ViewBinding(final RecordItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'tvBuildingName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // R.id.root must exist in the row layout, or this lookup throws.
        view = Utils.findRequiredView(source, R.id.root, "method 'checkDetail'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkDetail();
            }
        });

        // The colors are read through the row view's own context, so they follow that context's
        // resources.
        Context context = source.getContext();
        target.colorIndigo = ContextCompat.getColor(context, R.color.indigo_a700);
        target.colorRed = ContextCompat.getColor(context, R.color.deep_orange_a400);
    }

    @Override
    public void unbind() {
        RecordItemViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuildingName = null;
        target.tvStatus = null;
        target.tvAddress = null;
        target.tvTime = null;

        // Detaching the listener drops its reference to the holder.
        rootView.setOnClickListener(null);
        rootView = null;

    }
}
