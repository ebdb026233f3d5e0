/*
 * Renders FollowProductTitleItem headers. onCreateViewHolder inflates
 * item_examine_followproduct_detail, and ViewHolder.bind sets the title plus a count line built
 * from the item's count.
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

public class FollowProductTitleItemViewBinder extends me.drakeet.multitype.ItemViewBinder<FollowProductTitleItem, FollowProductTitleItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_examine_followproduct_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowProductTitleItem item) {
       // Unlike FollowChildrenItemViewBinder, the item is not kept on the holder; bind only copies
       // values out.
       holder.bind(item);
    }





    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_examine_title)
        TextView tvExamineTitle;
        @BindView(R.id.tv_count)
        TextView tv_count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FollowProductTitleItem item) {
            tvExamineTitle.setText(item.getTitle());
            // Builds the label as 共N次 followed by two spaces and a >, so a count of 3 displays 共3次
            // >. count is an int, so an item whose count was never set displays 共0次.
            tv_count.setText("共"+item.getCount()+"次"+"  >");
        }
    }
}
