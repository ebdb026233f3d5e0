/*
 * Shows one UpgradeFollowDetailEnty.DataBean.ListBean per row, using the bean directly as the list
 * item with no wrapper. onCreateViewHolder inflates item_follow_product, and onBindViewHolder
 * hands the bean to ViewHolder.bind, which writes the product name and three labelled order
 * fields.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.UpgradeFollowDetailEnty;

public class FollowProducListItemViewBinder extends me.drakeet.multitype.ItemViewBinder<UpgradeFollowDetailEnty.DataBean.ListBean, FollowProducListItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_follow_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UpgradeFollowDetailEnty.DataBean.ListBean item) {
       holder.bind(item);
    }





    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_ordernum)
        TextView tvProductOrdernum;
        @BindView(R.id.tv_product_ordertime)
        TextView tvProductOrdertime;
        @BindView(R.id.tv_product_orderpay)
        TextView tvProductOrderpay;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(UpgradeFollowDetailEnty.DataBean.ListBean item) {
            tvProductName.setText(item.getProductName());
            // Each value is appended to a fixed label (order number, order time, amount), and the
            // amount also gets a trailing yuan unit. If getPaidAmount returns 12.5, the row reads
            // the amount label followed by 12.5元. If a getter returns null, concatenation shows
            // the text null instead of failing.
            tvProductOrdernum.setText("订单号："+item.getNo());
            tvProductOrdertime.setText("下单时间："+item.getOrderedTime());
            tvProductOrderpay.setText("金额："+item.getPaidAmount()+"元");


        }
    }
}
