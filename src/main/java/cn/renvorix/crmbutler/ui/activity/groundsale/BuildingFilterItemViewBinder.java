/*
 * Shows each GroundSaleOption as a single tappable filter label in a multitype RecyclerView list.
 * Taps are reported through a ResultCallback that is passed to every holder. Each holder remembers
 * the last option given to bind(). A tap marks that option checked, recolors the label, and then
 * hands the option to the callback.
 */
package cn.renvorix.crmbutler.ui.activity.groundsale;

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

public class BuildingFilterItemViewBinder extends ItemViewBinder<GroundSaleOption, BuildingFilterItemViewBinder.ViewHolder> {

    /**
     * One callback is shared by every holder this binder creates.
     */
    private final ResultCallback<GroundSaleOption> listener;

    public BuildingFilterItemViewBinder(@NonNull ResultCallback<GroundSaleOption> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_building_filter, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GroundSaleOption item) {
        holder.bind(item);
    }

    /**
     * ButterKnife.bind in the constructor fills both colors and tvFilter.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.main_color)
        int colorNormal;
        @BindColor(R.color.text_blue)
        int colorSelected;

        @BindView(R.id.tvFilter)
        TextView tvFilter;

        /**
         * Set by bind(). Because holders are recycled, checked() acts on whichever option was
         * bound most recently.
         */
        private GroundSaleOption item;
        private final ResultCallback<GroundSaleOption> listener;

        public ViewHolder(@NonNull View itemView, ResultCallback<GroundSaleOption> listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(GroundSaleOption option) {
            this.item = option;
            boolean checked = option.getChecked();
            // An option whose getChecked() is true shows text_blue, and one that is false shows
            // main_color. Setting the color every time also overwrites any color left from a
            // previously bound item.
            tvFilter.setTextColor(checked?colorSelected:colorNormal);
            tvFilter.setText(option.getLabel());

        }

        @OnClick(R.id.tvFilter)
        public void checked() {
            // Only this option becomes checked, and nothing here unchecks other options. The label
            // is recolored before the callback runs.
            item.setChecked(true);
            tvFilter.setTextColor(colorSelected);
            listener.onResult(item);
        }
    }
}
