/*
 * Wires a ChangeLogItemViewBinder.ViewHolder to its row. The constructor finds the name, time,
 * quota and status TextViews by id and resolves the red and blue colors from the row's context.
 * Unbind clears the four view references.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

    public final class ChangeLogItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
        private ChangeLogItemViewBinder.ViewHolder target;

        @UiThread
        public ChangeLogItemViewBinder$ViewHolder_ViewBinding(ChangeLogItemViewBinder.ViewHolder target, View source) {
            this.target = target;

            // Each lookup fails when the row has no view with that id or the view is not a
            // TextView.
            target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
            target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            // Colors are resolved per holder through ContextCompat from the row's context; being
            // plain ints, they are not cleared in unbind.
            Context context = source.getContext();
            target.colorRed = ContextCompat.getColor(context, R.color.red);
            target.colorBlue = ContextCompat.getColor(context, R.color.blue);
        }

        @Override
        public void unbind() {
            ChangeLogItemViewBinder.ViewHolder target = this.target;
            // Calling unbind twice throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.tvName = null;
            target.tvTime = null;
            target.tvQuota = null;
            target.tvStatus = null;
        }
    }
