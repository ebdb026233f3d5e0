/*
 * Turns each String item into a row that shows the string and reports it to a CycleSelectListener
 * when the row is tapped. The binder passes its one listener into every holder it creates. Each
 * bind writes the current string into the holder, and the holder's click handler reads it from
 * there.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.cycle.adapter;

import android.support.annotation.NonNull;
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

public class CycleItemViewBinder extends ItemViewBinder<String, CycleItemViewBinder.ViewHolder> {

    /**
     * The same listener instance is shared by every holder this binder creates.
     */
    private final CycleSelectListener listener;

    public CycleItemViewBinder(@NonNull CycleSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_device_use_cycle, viewGroup, false);
        return new ViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull String cycle) {
        // Holders are recycled, so the label must be saved on every bind; otherwise a tap would
        // report the label the holder showed earlier.
        viewHolder.cycle = cycle;
        viewHolder.tvTitle.setText(cycle);
    }

    public interface CycleSelectListener {
        void onCycleSelected(String cycle);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        /**
         * The value passed to the listener on a tap; it stays null until the first bind.
         */
        private String cycle;

        private final CycleSelectListener listener;

        public ViewHolder(@NonNull View itemView, CycleSelectListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Wired by the generated binding to the row's root view, so a tap anywhere on the row
         * selects it.
         */
        @OnClick(R.id.root)
        public void selectCycle() {
            listener.onCycleSelected(cycle);
        }
    }
}
