/*
 * Feeds a scroll picker's RecyclerView with items drawn by a pluggable ScrollPickerItemBinder,
 * falling back to NewContactItemBinder when none is set. It is created only through Builder, whose
 * build pads the list with null entries around the real items. Through ScrollPickerConfig it
 * reports the head count, visible count and highlight color. Its setItemSelected restyles a row,
 * raises the row's minimum size, notifies the selection listener and makes only the selected row
 * clickable.
 */
package cn.renvorix.crmbutler.ui.view.scrollpicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import cn.renvorix.crmbutler.ui.view.scrollpicker.ScrollPickerConfig;
import cn.renvorix.crmbutler.ui.view.scrollpicker.ScrollPickerItemBinder;
import cn.renvorix.crmbutler.ui.view.scrollpicker.binder.NewContactItemBinder;

public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ItemViewHolder> implements ScrollPickerConfig {
    private Context context;
    private List<T> items;
    private ScrollPickerItemBinder itemBinder;

    private int headCount = 0;
    private int highlightColor;
    private int visibleCount = 3;

    /**
     * Largest item height and width seen so far, applied as the minimum size of every row passed
     * to setItemSelected.
     */
    private int maxItemHeight = 0;
    private int maxItemWidth = 0;

    private OnItemSelectedListener itemSelectedListener;
    private OnItemClickListener itemClickListener;

    public interface OnItemSelectedListener {
        void onItemSelected(View itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }

    private ScrollPickerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Never lowers the stored maxima, so a row restyled to smaller text keeps at least the largest
     * size measured. A row that is not yet laid out reports 0 and leaves the maxima unchanged.
     */
    private void updateMinSize(View itemView) {
        int itemHeight = itemView.getHeight();
        if (itemHeight > this.maxItemHeight) {
            this.maxItemHeight = itemHeight;
        }
        int itemWidth = itemView.getWidth();
        if (itemWidth > this.maxItemWidth) {
            this.maxItemWidth = itemWidth;
        }
        itemView.setMinimumHeight(this.maxItemHeight);
        itemView.setMinimumWidth(this.maxItemWidth);
    }

    @Override
    public int getHeadCount() {
        return this.headCount;
    }

    @Override
    public void setItemSelected(View itemView, boolean selected) {
        this.itemBinder.setItemState(itemView, selected);
        this.updateMinSize(itemView);

        // The listener fires only when a row becomes selected, not when it is deselected.
        if (selected && this.itemSelectedListener != null) {
            this.itemSelectedListener.onItemSelected(itemView);
        }

        // Deselected rows get a null listener, so only the selected row forwards taps to
        // itemClickListener.
        itemView.setOnClickListener(selected ? new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v);
                }
            }
        } : null);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Padding positions hold null, so the binder receives null items there.
        this.itemBinder.bindItem(holder.itemView, this.items.get(position));
    }

    @Override
    public int getHighlightColor() {
        return this.highlightColor;
    }

    @Override
    public int getVisibleCount() {
        return this.visibleCount;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public ScrollPickerAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to NewContactItemBinder when the Builder set no binder. Views are created
        // before they are bound, so onBindViewHolder then finds a binder.
        if (itemBinder == null) {
            itemBinder = new NewContactItemBinder();
        }
        return new ScrollPickerAdapter.ItemViewHolder(
                LayoutInflater.from(this.context)
                        .inflate(itemBinder.getLayoutRes(), parent, false)
        );
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static class Builder<T> {
        private ScrollPickerAdapter adapter;

        public Builder(Context context) {
            this.adapter = new ScrollPickerAdapter(context);
        }

        // Pads the list with empty entries so the first and last real items can reach the selected slot
        private void padItems(List items) {
            // Example: visibleCount 3 and headCount 1 turn [A, B, C] into [null, A, B, C, null].
            // That is headCount nulls at the front and visibleCount - headCount - 1 at the end.
            // When headCount is visibleCount - 1 or more, nothing is added at the end.
            int count = this.adapter.visibleCount;
            int head = this.adapter.headCount;
            Object target = null;
            for (int i = 0; i < this.adapter.headCount; i++) {
                items.add(0, target);
            }
            for (int i = 0; i < count - head - 1; i++) {
                items.add(target);
            }
        }

        public Builder<T> setHeadCount(int headCount) {
            this.adapter.headCount = headCount;
            return this;
        }

        public Builder<T> setItemBinder(ScrollPickerItemBinder binder) {
            this.adapter.itemBinder = binder;
            return this;
        }

        public Builder<T> setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.adapter.itemSelectedListener = listener;
            return this;
        }

        public Builder<T> setHighlightColor(String hexColor) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            this.adapter.highlightColor = Color.parseColor(hexColor);
            return this;
        }

        public Builder<T> setItems(List<T> items) {
            // Copies the items into the adapter's own list, so later changes to the caller's list
            // do not reach it.
            this.adapter.items.clear();
            this.adapter.items.addAll(items);
            return this;
        }

        public ScrollPickerAdapter build() {
            // Padding uses the head and visible counts current at this call, so those setters may
            // run in any order before build. Each further build call pads the list again.
            this.padItems(this.adapter.items);
            this.adapter.notifyDataSetChanged();
            return this.adapter;
        }

        public Builder<T> setVisibleCount(int visibleCount) {
            this.adapter.visibleCount = visibleCount;
            return this;
        }
    }
}
