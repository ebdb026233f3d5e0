/*
 * Fills an OpenScreenViewBinder.ViewHolder's four view fields by id from the row view, and
 * resolves its avatarBgColor from the blue color resource. unbind releases the view references
 * once; the color is a plain int and is left as it is.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvorix.crmbutler.R;

public final class OpenScreenViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private OpenScreenViewBinder.ViewHolder holder;
    @UiThread
    public OpenScreenViewBinder$ViewHolder_ViewBinding(OpenScreenViewBinder.ViewHolder holder, View source) {
        this.holder = holder;
        holder.timeTx = Utils.findRequiredViewAsType(source, R.id.time_tx, "field 'timeTx'", TextView.class);
        holder.statusTx = Utils.findRequiredViewAsType(source, R.id.status_tx, "field 'statusTx'", TextView.class);
        holder.contentTx = Utils.findRequiredViewAsType(source, R.id.content_tx, "field 'contentTx'", TextView.class);
        holder.presentLayout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'presentLayout'", ConstraintLayout.class);
        // The color is read through the row view's own context when the holder is bound.
        Context context = source.getContext();
        holder.avatarBgColor = ContextCompat.getColor(context, R.color.blue);
    }
    @Override
    public void unbind() {
        OpenScreenViewBinder.ViewHolder holder = this.holder;
        // Throws on a second unbind; the holder reference is dropped before its fields are
        // cleared.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.timeTx = null;
        holder.statusTx = null;
        holder.contentTx = null;
        holder.presentLayout = null;
    }
}
