/*
 * Renders each open-screen record row for the MultiTypeAdapter in OpenScreenTipFragment. It
 * inflates the row layout, then sets the status text and its color, the first time and the title
 * from the record bean. ButterKnife looks up the row views once per holder, and the holder is
 * reused on each bind.
 */
package cn.renvorix.crmbutler.ui.activity.message;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.OpenScreenListEnty;

import me.drakeet.multitype.ItemViewBinder;

public class OpenScreenViewBinder extends ItemViewBinder<OpenScreenListEnty.DataBean.ResultListBean, OpenScreenViewBinder.ViewHolder> {

   @NonNull
   @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent supplies only
        // the layout params.
        final View root = inflater.inflate(R.layout.open_screen_tip_item, parent, false);
        return new OpenScreenViewBinder.ViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OpenScreenListEnty.DataBean.ResultListBean item) {
        // Statuses 0 and 3 show gray, 1 shows red, and 2 or any other value shows blue; a status
        // of 5, for example, falls to default and shows blue.
        switch (item.getPstatus()){
            case 0:
                holder.statusTx.setTextColor(Color.GRAY);
                break;
            case 1:
                holder.statusTx.setTextColor(Color.RED);
                break;
            case 2:
            default:
                holder.statusTx.setTextColor(Color.BLUE);
                break;
            case 3:
                holder.statusTx.setTextColor(Color.GRAY);
                break;
        }
        holder.statusTx.setText(item.getPstatusDesc());
        holder.timeTx.setText(item.getFirstTime());
        holder.contentTx.setText(item.getPtitle());
    }
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.blue)
        @ColorInt
        int avatarBgColor;
        @BindView(R.id.time_tx)
        TextView timeTx;
        @BindView(R.id.status_tx)
        TextView statusTx;
        @BindView(R.id.content_tx)
        TextView contentTx;
        @BindView(R.id.present_layout)
        ConstraintLayout presentLayout;
        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class, so every
         * field is set before the holder is first bound.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
