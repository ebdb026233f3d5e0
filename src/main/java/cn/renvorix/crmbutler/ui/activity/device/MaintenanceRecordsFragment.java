package cn.renvorix.crmbutler.ui.activity.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

/**
 * One device maintenance record: order, on-site time, fault category, solution, whether it was
 * solved, service provider and engineer. Only the view and its fields are here: nothing in the
 * sources creates this fragment or holds record data for it.
 */
public class MaintenanceRecordsFragment extends Fragment {
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_onsite_time)
    TextView tvOnsiteTime;
    @BindView(R.id.tv_solution)
    TextView tvSolution;
    @BindView(R.id.tv_fault_category)
    TextView tvFaultCategory;
    @BindView(R.id.tv_whether_solve)
    TextView tvWhetherSolve;
    @BindView(R.id.tv_service_provider)
    TextView tvServiceProvider;
    @BindView(R.id.tv_engineer)
    TextView tvEngineer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance_records, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
