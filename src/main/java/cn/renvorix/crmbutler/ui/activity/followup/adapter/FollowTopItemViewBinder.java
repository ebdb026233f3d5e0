/*
 * Renders the FollowTopItem summary row. onCreateViewHolder inflates
 * item_examine_followtop_detail, and ViewHolder.bind copies the customer, applicant, time, level
 * and audit status strings into their TextViews. It then shows or hides the reject block based on
 * the item's status, and passes each visibility change to VdsAgent.onSetViewVisibility right after
 * applying it.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FollowTopItemViewBinder extends me.drakeet.multitype.ItemViewBinder<FollowTopItem, FollowTopItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_examine_followtop_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowTopItem item) {
       holder.bind(item);
    }





    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_apply_name)
        TextView tvApplyName;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_apply_level)
        TextView tvApplyLevel;
        @BindView(R.id.tv_apply_after_level)
        TextView tvApplyAfterLevel;
        @BindView(R.id.tv_odit_sttus)
        TextView tvOditSttus;
        @BindView(R.id.tv_odit_reason)
        TextView tv_odit_reason;
        @BindView(R.id.reject_layout)
        LinearLayout reject_layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FollowTopItem item) {
            tvCustomerName.setText(item.getCustomerName());
            tvApplyTime.setText(item.getApplyTime());
            tvApplyName.setText(item.getApplyName());
            tvApplyLevel.setText(item.getApplyLevel());
            tvApplyAfterLevel.setText(item.getApplyAfterLevel());
            tvOditSttus.setText(item.getAuditStatus());
            // status 5: rejected, show the reason
            if (item.getStatus().intValue()==5){
                // getStatus() is unboxed on the line above, so a null status throws there. Only
                // status 5 takes this branch.
                reject_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(reject_layout, View.VISIBLE);
                // The reason is written only in this branch; while the block is hidden, the
                // TextView keeps whatever text it last had.
                tv_odit_reason.setText(item.getAuditReason());
            }else {
                // Both branches set visibility because holders are recycled: without this branch,
                // a row reused from an item with status 5 would keep showing that item's reason
                // block.
                reject_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(reject_layout, View.GONE);
            }

        }
    }
}
