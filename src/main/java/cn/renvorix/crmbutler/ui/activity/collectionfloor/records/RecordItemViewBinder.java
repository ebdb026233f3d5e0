/*
 * Renders RecordItem rows for a MultiTypeAdapter and forwards row taps to a supplied
 * ItemClickListener. onCreateViewHolder inflates the row layout and gives the listener to each new
 * holder. onBindViewHolder passes the item to the holder, which fills the texts, picks the status
 * label and color, and stores the item. A tap on the reused row therefore reports whichever item
 * it currently shows.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfloor.records;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import me.drakeet.multitype.ItemViewBinder;

public class RecordItemViewBinder extends ItemViewBinder<RecordItem, RecordItemViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates. In the records fragment it points to openDetail.
     */
    private final ItemClickListener listener;

    public RecordItemViewBinder(@NonNull ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_collection_record, parent, false);
        return new ViewHolder(root, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecordItem item) {
        holder.bind(item);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_building_name)
        TextView tvBuildingName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindColor(R.color.indigo_a700)
        int colorIndigo;
        @BindColor(R.color.deep_orange_a400)
        int colorRed;
        private RecordItem boundItem;
        private final ItemClickListener listener;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Codes 0 to 3 get the same labels as the activity's tabs. Any other code, including -1,
         * yields null.
         */
        private String statusText(int status) {
            switch (status) {
                case 0:
                    return "已提交";
                case 1:
                    return "已新建";
                case 2:
                    return "已驳回";
                case 3:
                    return "已废弃";
            }
            return null;
        }

        public void bind(RecordItem item) {
            // Stored for checkDetail, because the holder is reused across positions and must
            // report the item it shows now.
            this.boundItem = item;

            tvBuildingName.setText(item.getBuildingName());
            tvAddress.setText(item.getAddress());
            tvTime.setText(item.getCreatedTime());

            int status = item.getStatus();
            tvStatus.setText(statusText(status));

            // Statuses 2 (已驳回) and 3 (已废弃) use colorRed. Codes 0, 1 and any other code use
            // colorIndigo.
            boolean overdue = status == 2 || status == 3;
            tvStatus.setTextColor(overdue ? colorRed : colorIndigo);
        }

        @OnClick(R.id.root)
        public void checkDetail() {
            listener.onItemClick(boundItem);
        }
    }

    public interface ItemClickListener {
        void onItemClick(RecordItem item);
    }

}
