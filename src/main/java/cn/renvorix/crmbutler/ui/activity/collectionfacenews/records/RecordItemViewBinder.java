/*
 * Renders RecordItem rows for a MultiTypeAdapter. Each ViewHolder gets the binder's click
 * listener, stores the item passed to bind, and hands that item back through the listener when its
 * row is tapped. The status code picks both the label text and its colour.
 */
package cn.renvorix.crmbutler.ui.activity.collectionfacenews.records;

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
     * One listener shared by every holder this binder creates.
     */
    private final ClickListener listener;

    public RecordItemViewBinder(@NonNull ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_collection_record, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecordItem item) {
        holder.bind(item);
    }

    /**
     * CollectionFaceRecordsFragment passes openDetail here, so a tap opens the detail screen for
     * the record's id.
     */
    public interface ClickListener {
        void onItemClick(RecordItem recordItem);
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

        private final ClickListener listener;

        private RecordItem item;

        public ViewHolder(@NonNull View itemView, ClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = clickListener;
        }

        /**
         * Maps codes 0 to 3 to the same labels the activity uses for its tabs. Any other code
         * returns null, and TextView.setText(null) then shows an empty label.
         */
        private String statusText(int status) {
            String statusStr = null;
            if (status == 0) {
                statusStr = "已提交";
            } else if (status == 1) {
                statusStr = "已转入";
            } else if (status == 2) {
                statusStr = "已新建";
            } else if (status == 3) {
                statusStr = "已废弃";
            }
            return statusStr;
        }

        /**
         * 绑定数据
         *
         * @param item 数据项
         */
        public void bind(RecordItem item) {
            // Stored because holders are reused; checkDetail must report the item most recently
            // bound here.
            this.item = item;

            tvBuildingName.setText(item.getCustomerName());
            tvAddress.setText(item.getCustomerAddress());
            tvTime.setText(item.getCreateTime());

            // 设置状态
            int status = item.getStatus();
            tvStatus.setText(statusText(status));
            //  /// 状态(0.已提交 1.已转入 2.已新建 3.已废弃)
            boolean isDiscard = status == 3;
            // Only status 3 is shown in red. For example, status 1 gets its label in indigo, and
            // so does an unknown code with its empty label.
            tvStatus.setTextColor(isDiscard ? colorRed : colorIndigo);
        }

        @OnClick(R.id.root)
        public void checkDetail() {
            listener.onItemClick(item);
        }
    }
}
