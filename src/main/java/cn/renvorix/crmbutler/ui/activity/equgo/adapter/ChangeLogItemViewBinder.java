/*
 * Renders ChangeLogItem entries in a MultiType list, one item_change_log row per holder. Each row
 * shows name, time, quota and status, with the status colored by its code.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import me.drakeet.multitype.ItemViewBinder;

    public class ChangeLogItemViewBinder extends ItemViewBinder<ChangeLogItem, ChangeLogItemViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ChangeLogItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_change_log, parent, false);
            return new ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChangeLogItem item) {
            holder.bind(item);
        }

        static final class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tvName;

            @BindView(R.id.tv_time)
            TextView tvTime;

            @BindView(R.id.tv_quota)
            TextView tvQuota;

            @BindView(R.id.tv_status)
            TextView tvStatus;

            /**
             * Both color fields are filled when ButterKnife binds the holder and stay fixed for
             * the holder's life.
             */
            @BindColor(R.color.red)
            int colorRed;

            @BindColor(R.color.blue)
            int colorBlue;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(ChangeLogItem item) {
                tvName.setText(item.getName());
                tvTime.setText(item.getTime());
                // A null quota is shown as "null"; a value such as 12.5 is shown as "12.5" through
                // Double.toString.
                tvQuota.setText(String.valueOf(item.getQuota()));
                tvStatus.setText(item.getStatus());
                // The color is set on every bind, so a recycled holder that showed code 3 in red
                // turns blue again for any other code.
                int color = item.getStatusCode() == 3 ? colorRed : colorBlue;
                tvStatus.setTextColor(color);
            }
        }
    }
