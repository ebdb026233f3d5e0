/*
 * Shows plain String sub-modes as rows and reports the tapped string through an
 * OnSubModeSelectedListener. Its structure mirrors ModeItemViewBinder: one listener is shared by
 * all holders, every bind copies the string into its holder, and select passes that string on, so
 * a recycled row reports what it currently shows.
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

public class SubModeItemViewBinder extends ItemViewBinder<String, SubModeItemViewBinder.ViewHolder> {
    @NonNull
    private final OnSubModeSelectedListener listener;

    public SubModeItemViewBinder(@NonNull OnSubModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_acquisition_sub_mode, parent, false);
        return new ViewHolder(root, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // This assignment must happen on every bind, because select reads subMode rather than the
        // TextView. A recycled holder would otherwise report its previous row's string.
        holder.subMode = item;
        holder.tvTitle.setText(item);
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @NonNull
        private final OnSubModeSelectedListener listener;
        /**
         * Null until the holder is first bound.
         */
        private String subMode;

        public ViewHolder(@NonNull View itemView, @NonNull OnSubModeSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.root)
        public void select() {
            this.listener.onSubModeSelected(subMode);
        }
    }

    public interface OnSubModeSelectedListener {
        void onSubModeSelected(String subMode);
    }
}
