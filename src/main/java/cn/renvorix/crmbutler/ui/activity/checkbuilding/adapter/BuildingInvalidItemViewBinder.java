/*
 * Renders Building items as display-only rows using the item_building_invalid layout.
 * onCreateViewHolder inflates that layout and binds the holder's TextViews. onBindViewHolder
 * passes each item to the holder's bind(), which fills company, an optional building type and
 * address. No listener is attached, so tapping a row triggers nothing from this code.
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

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.ItemViewBinder;

public class BuildingInvalidItemViewBinder extends ItemViewBinder<Building, BuildingInvalidItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_building_invalid, parent, false);
        return new ViewHolder(itemView);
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

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Building building) {
            tvCompany.setText(building.getCompany());
            String type = building.getBuildingType();
            tvBuildingType.setText(type);
            // The type label is GONE when the type is null or empty, e.g. "" hides it, and VISIBLE
            // otherwise, so empty types leave no blank gap.
            int visibility = TextUtils.isEmpty(type)? View.GONE: View.VISIBLE;
            tvBuildingType.setVisibility(visibility);
            // Fed the exact value given to setVisibility just above; keep the two in step when
            // changing the rule.
            VdsAgent.onSetViewVisibility(tvBuildingType, visibility);
            tvAddress.setText(building.getAddress());
        }
    }
}
