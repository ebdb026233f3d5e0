/*
 * Renders FollowChildrenItem entries in a MultiType list. onCreateViewHolder inflates
 * item_examine_followchildren_detail and wraps it in a ViewHolder whose TextViews ButterKnife
 * binds. onBindViewHolder stores the item on the holder and copies its title and content into the
 * two TextViews, so a recycled holder has both texts overwritten on every bind.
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

public class FollowChildrenItemViewBinder extends me.drakeet.multitype.ItemViewBinder<FollowChildrenItem, FollowChildrenItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        View view = inflater.inflate(R.layout.item_examine_followchildren_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowChildrenItem item) {
        holder.item = item;
        holder.bind(item);
    }





    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        private FollowChildrenItem item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FollowChildrenItem item) {
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());

        }
    }
}
