/*
 * Shows the customers bound to a shopping relation, one row each, and forwards taps on three of
 * the row's text views to the OnRelationItemListener passed in at construction. Rows are recycled
 * through the holder stored as the view tag. Each getView sets new listeners that capture the
 * current item, so a reused row reports the item it now shows, not the one it showed before.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.ShoppingListEnty;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ShoppingRelationListAdapter extends BaseListAdapter<ShoppingListEnty.DataBean.CustomerInfoListBean> {

    /**
     * Needed for taps: each click lambda calls it directly, with the item of that row.
     */
    private OnRelationItemListener listener;
    public ShoppingRelationListAdapter(Context context, OnRelationItemListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.shopping_relation_list_item, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShoppingListEnty.DataBean.CustomerInfoListBean t = getItem(i);
        holder.tvListItemName.setText(t.getCustomerName());
        // Each value follows a fixed label (registered phone, registered name, relation time) and
        // is concatenated as it is, so a null getter result appears as the text null.
        holder.tvRegistPhone.setText("注册手机号:"+t.getPhone());
        holder.tvRegistName.setText("注册姓名:"+t.getUserName());
        holder.tvRelationTime.setText("关联时间:"+t.getBindTime());
        // t is effectively final, so each lambda keeps the item at position i as it was when this
        // row was bound.
        holder.tvListItemStatus.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            listener.onStatusClick(t);
        });
        holder.tvApplyConsumption.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            listener.applyConsumption(t);
        });
        holder.tvListItemName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            listener.onNameClick(t);
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_list_item_status)
        TextView tvListItemStatus;
        @BindView(R.id.tv_list_item_name)
        TextView tvListItemName;
        @BindView(R.id.tv_regist_phone)
        TextView tvRegistPhone;
        @BindView(R.id.tv_regist_name)
        TextView tvRegistName;
        @BindView(R.id.tv_relation_time)
        TextView tvRelationTime;
        @BindView(R.id.tv_apply_consumption)
        TextView tvApplyConsumption;
        @BindView(R.id.rl_list_item)
        RelativeLayout rlListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    public interface OnRelationItemListener {
        void onStatusClick(ShoppingListEnty.DataBean.CustomerInfoListBean data);
        void applyConsumption(ShoppingListEnty.DataBean.CustomerInfoListBean data);
        void onNameClick(ShoppingListEnty.DataBean.CustomerInfoListBean data);
    }
}
