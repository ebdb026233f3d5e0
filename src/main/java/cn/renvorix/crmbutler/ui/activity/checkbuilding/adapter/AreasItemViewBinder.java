/*
 * Renders Area items as rows in a multitype RecyclerView list and reports which area was tapped.
 * onCreateViewHolder inflates a row and gives the holder the shared listener. onBindViewHolder
 * stores the current Area in the holder and shows its name. A tap on the row root reaches
 * select(), which passes that stored Area to the listener.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import me.drakeet.multitype.ItemViewBinder;

public class AreasItemViewBinder extends ItemViewBinder<Area, AreasItemViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates.
     */
    private final AreaSelectListener listener;

    public interface AreaSelectListener{
        void onSelect(Area area);
    }

    public AreasItemViewBinder(@Nullable Area area, AreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_order_status, parent, false);
        return new ViewHolder(itemView, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Area item) {
        // Storing the item here lets a recycled holder report the area it currently shows rather
        // than one bound earlier.
        holder.area = item;
        holder.tvName.setText(item.getName());
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        private Area area;
        private final AreaSelectListener listener;

        ViewHolder(@NonNull View itemView, AreaSelectListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.root)
        public void select(){
            // Before the first bind, area is still null and is passed as-is.
            listener.onSelect(area);
        }
    }
}
