/*
 * Shows each Mode as a one-line row in a MultiType list and reports taps through an
 * OnModeSelectedListener. The binder passes its listener to every holder it creates. Each bind
 * stores the row's Mode in that holder. A tap calls checkDetail, which hands the stored Mode to
 * the listener, so the reported value always matches the row's latest bind.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.adapter;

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

public class ModeItemViewBinder extends ItemViewBinder<Mode, ModeItemViewBinder.ViewHolder> {
    @NonNull
    private final ModeItemViewBinder.OnModeSelectedListener listener;

    public ModeItemViewBinder(@NonNull ModeItemViewBinder.OnModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected @NonNull
    ModeItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the layout's own layout params apply.
        View root = inflater.inflate(R.layout.item_acquisition_mode, parent, false);
        return new ModeItemViewBinder.ViewHolder(root, this.listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ModeItemViewBinder.ViewHolder holder, @NonNull Mode item) {
        // Holders are recycled across positions, so the item is stored on each bind. Before the
        // first bind, mode is null.
        holder.mode = item;
        holder.tvTitle.setText(item.getTitle());
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @NonNull
        private final ModeItemViewBinder.OnModeSelectedListener listener;
        private Mode mode;

        public ViewHolder(@NonNull View itemView, @NonNull ModeItemViewBinder.OnModeSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Registered for R.id.root through the ViewBinding class, which debounces the clicks.
         */
        @OnClick(R.id.root)
        public void checkDetail() {
            this.listener.onModeSelected(mode);
        }
    }

    public interface OnModeSelectedListener {
        void onModeSelected(Mode mode);
    }
}
