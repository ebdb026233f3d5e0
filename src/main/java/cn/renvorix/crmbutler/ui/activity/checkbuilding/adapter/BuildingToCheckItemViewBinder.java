/*
 * Renders Building items as rows with two actions and forwards each action to a
 * BuildingActionListener supplied by the caller. The listener passed to the constructor is shared
 * by every holder. onBindViewHolder calls the holder's bind(), which remembers the Building and
 * fills in the company, an optional type and the address. Tapping tv_check or tv_invalid calls
 * check() or invalid(), which hand that remembered Building to onCheck or onInvalid.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.ItemViewBinder;

public class BuildingToCheckItemViewBinder extends ItemViewBinder<Building, BuildingToCheckItemViewBinder.ViewHolder> {

    /**
     * Given to each holder at creation, so one listener receives actions from all rows.
     */
    private final BuildingActionListener listener;

    public BuildingToCheckItemViewBinder(@NonNull BuildingActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.item_building_to_check, parent, false);
        return new ViewHolder(itemView, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Building item) {
        holder.bind(item);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company)
        TextView tvCompany;

        @BindView(R.id.tv_building_type)
        TextView tvBuildingType;

        @BindView(R.id.tv_address)
        TextView tvAddress;

        /**
         * Null until bind() runs; it is reset on every bind so a recycled holder reports the
         * building it currently shows.
         */
        private Building building;

        private final BuildingActionListener listener;


        ViewHolder(@NonNull View itemView, BuildingActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(Building building) {
            this.building = building;
            tvCompany.setText(building.getCompany());
            String type = building.getBuildingType();
            tvBuildingType.setText(type);
            // Hides the type label when the type is null or empty, e.g. "" gives GONE, and shows
            // it otherwise.
            int visibility = TextUtils.isEmpty(type)? View.GONE: View.VISIBLE;
            tvBuildingType.setVisibility(visibility);
            // Given the same value just applied, so both calls must change together.
            VdsAgent.onSetViewVisibility(tvBuildingType, visibility);
            tvAddress.setText(building.getAddress());
        }

        @OnClick(R.id.tv_check)
        public void check(){
            listener.onCheck(building);
        }

        @OnClick(R.id.tv_invalid)
        public void invalid(){
            listener.onInvalid(building);
        }
    }

    /**
     * Callbacks for the two row actions; each receives the Building last bound to the tapped row.
     */
    public interface BuildingActionListener{
        void onCheck(Building building);
        void onInvalid(Building building);
    }
}
