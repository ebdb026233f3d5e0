/*
 * Renders BehaviorRecordItem entries in a MultiType list. Each holder inflates
 * item_behavior_record once, and binding a recycled holder only rewrites the name and time texts.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import me.drakeet.multitype.ItemViewBinder;

    public class BehaviorRecordItemViewBinder extends ItemViewBinder<BehaviorRecordItem, BehaviorRecordItemViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected BehaviorRecordItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // The parent is passed for layout parameters only; the RecyclerView attaches the row
            // itself, so attachToRoot must be false.
            View root = inflater.inflate(R.layout.item_behavior_record, parent, false);
            return new ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BehaviorRecordItem item) {
            holder.bind(item);
        }

        static final class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills tvName and tvTime from the row; both stay null until this runs.
                ButterKnife.bind(this, itemView);
            }

            public void bind(BehaviorRecordItem item) {
                tvName.setText(item.getName());
                tvTime.setText(item.getTime());
            }

        }
    }
