/*
 * Renders Building items in a multitype RecyclerView list, one row each. The binder inflates
 * item_collect_building and gives every ViewHolder the same BuildingAddListener. On bind, the
 * holder fills in the name with its check-status label, the type, the company counts and the
 * address, and saves the building. Its button then passes that saved building back to the
 * listener.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.adapter;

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
import cn.renvorix.crmbutler.ui.activity.checkbuilding.adapter.Building;

import com.growingio.android.sdk.autoburry.VdsAgent;

import me.drakeet.multitype.ItemViewBinder;

public class CollectBuildingItemViewBinder extends ItemViewBinder<Building,CollectBuildingItemViewBinder.ViewHolder> {

    /**
     * Callback for the row's action button; it receives the building currently shown in that row.
     */
    public interface BuildingAddListener{
     void onBuildingAdd(Building building);
    }

    /**
     * Shared by every holder this binder creates.
     */
    private final BuildingAddListener addListener;

    public CollectBuildingItemViewBinder(@NonNull BuildingAddListener listener) {
        this.addListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        final View root = layoutInflater.inflate(R.layout.item_collect_building, viewGroup, false);
        return new ViewHolder(root,addListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Building building) {
       viewHolder.bind(building);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_company) TextView tvCompany;
        @BindView(R.id.tv_building_type) TextView tvBuildingType;
        @BindView(R.id.tv_address) TextView tvAddress;
        @BindView(R.id.tv_add_company) TextView tv_add_company;
        @BindView(R.id.tv_building_status) TextView tv_building_status;
        private final BuildingAddListener listener;
        /**
         * Replaced on each bind; add() reads it, so a recycled holder reports whatever building it
         * currently shows.
         */
        private  Building building;

        ViewHolder(@NonNull View itemView, BuildingAddListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener = listener;

        }

        public void bind(Building building) {
            this.building = building;
            StringBuffer buffer = new StringBuffer();
            // Builds a title such as "Name(待核验)". A check status of 0 gives 待核验, and any other
            // value gives 已核验.
            buffer.append(building.getName()).append("(");
            int check_status = building.getCheckStatus();//核验状态 0 未核验 1 已核验
            buffer.append(check_status==0?"待核验":"已核验").append(")");
            tvCompany.setText(buffer.toString());
            String type = building.getType();
            tvBuildingType.setText(type);
            // A new buffer, so the status line does not carry over the title text.
            buffer = new StringBuffer();
            // For a total of 12 and 3 pending, the text is "公司总数：12 待核验数：3".
            buffer.append("公司总数：").append(building.getCompanyTotal());
            buffer.append(" 待核验数：").append(building.getPendingCount());
            tv_building_status.setText(buffer.toString());
            // The type label is hidden when the type is null or empty, and shown again on rebind,
            // because recycled rows keep old visibility.
            int visibility = TextUtils.isEmpty(type)? View.GONE: View.VISIBLE;
            tvBuildingType.setVisibility(visibility);
            // Tells the GrowingIO SDK about the visibility change.
            VdsAgent.onSetViewVisibility(tvBuildingType, visibility);
            tvAddress.setText(building.getAddress());
            // The button text follows the same 0/other check-status rule as the title.
            tv_add_company.setText((building.getCheckStatus()==0?"核验楼宇":"核验公司"));
        }

        /**
         * Wired through the generated binding's debouncing click listener.
         */
        @OnClick(R.id.tv_add_company)
        public void add() {
            listener.onBuildingAdd(building);
        }

    }
}
