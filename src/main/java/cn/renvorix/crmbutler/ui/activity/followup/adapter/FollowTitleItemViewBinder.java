/*
 * Renders FollowTitleItem entries as single-line headers. onCreateViewHolder inflates
 * item_examine_followtitle_detail, ButterKnife binds tvExamineTitle in the ViewHolder constructor,
 * and bind writes the item's title into it.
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

public class FollowTitleItemViewBinder extends me.drakeet.multitype.ItemViewBinder<FollowTitleItem, FollowTitleItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_examine_followtitle_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowTitleItem item) {
       holder.bind(item);
    }





    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_examine_title)
        TextView tvExamineTitle;

        /**
         * Must run before bind, since ButterKnife.bind is what fills tvExamineTitle.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FollowTitleItem item) {
            // Only the title is shown; the item's count is never read here, and a null title
            // leaves the TextView empty.
            tvExamineTitle.setText(item.getTitle());
        }
    }
}
