/*
 * Wires a BehaviorRecordItemViewBinder.ViewHolder to its layout. The constructor looks up the name
 * and time TextViews by id in the row view and stores them in the holder, and unbind clears them
 * again.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

    public final class BehaviorRecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
        private BehaviorRecordItemViewBinder.ViewHolder target;

        @UiThread
        public BehaviorRecordItemViewBinder$ViewHolder_ViewBinding(BehaviorRecordItemViewBinder.ViewHolder target,
                                                                   View source) {
            this.target = target;

            // Fails when the row has no view with this id or the view is not a TextView; the
            // quoted field name goes into that error.
            target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        }

        @Override
        public void unbind() {
            BehaviorRecordItemViewBinder.ViewHolder target = this.target;
            // A second unbind throws, since target is nulled on the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.tvName = null;
            target.tvTime = null;
        }
    }
