/*
 * Renders Company items as rows in a multitype RecyclerView list using the item_company_invalid
 * layout. Apart from the layout, it binds the same data as the checked-company binder: the name,
 * "contactName-contactPhone" and phone number, all set again on every bind. There is no click
 * handling or listener.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

import me.drakeet.multitype.ItemViewBinder;

public class CompanyInvalidItemViewBinder extends ItemViewBinder<Company, CompanyInvalidItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        final View root = layoutInflater.inflate(R.layout.item_company_invalid, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Company company) {
        viewHolder.bind(company);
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

        public void bind(Company item) {
            tvCompany.setText(item.getName());
            // Uses plain concatenation, so a missing contact name or phone appears as "null", for
            // example "Li-null".
            tvBuildingType.setText(item.getContactName() + "-" + item.getContactPhone());
            // The phone number goes into the view with the tv_address id, as in the
            // checked-company row.
            tvAddress.setText(item.getPhone());
        }

    }
}
