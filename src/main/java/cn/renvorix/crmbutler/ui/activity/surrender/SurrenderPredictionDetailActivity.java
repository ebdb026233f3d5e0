/*
 * Shows one predicted lease-surrender record in a read-only screen. Callers open it through start,
 * which passes a business id as an intent extra. onCreate binds the views, sets up the toolbar
 * and, when the id is present, loadDetail fetches the record with a GET request. The result goes
 * to showDetail, which fills the customer fields from the record part and the surrender fields
 * from the first leaseback entry. Any missing part leaves its views as the layout set them.
 */
package cn.renvorix.crmbutler.ui.activity.surrender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.maintain.MaintainDetailEnty;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 维修预测退租-详情
 */
public class SurrenderPredictionDetailActivity extends BaseActivity {
    /**
     * Key shared by start and onCreate, so both must use this same constant for the id to arrive.
     */
    private static final String EXTRA_BUSINESS_ID = "extra_business_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_maintenance_mode)
    TextView tvMaintenanceMode;
    @BindView(R.id.tv_surrender_date)
    TextView tvSurrenderDate;
    @BindView(R.id.tv_surrender_amount)
    TextView tvSurrenderAmount;
    @BindView(R.id.tv_surrender_reason)
    TextView tvSurrenderReason;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * The loading dialog opens before the request, and both callbacks close it. A null response or
     * null data only closes the dialog and fills nothing.
     */
    private void loadDetail(long id) {
        showLoadingDialog("加载中...", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/maintenance/queryDetailById", ApiParams.buildIdParamsW(id), MaintainDetailEnty.class, new ApiCallback<MaintainDetailEnty>() {
            @Override
            public void onSuccess(MaintainDetailEnty response) {
                dismissLoadingDialog();
                if (response != null) {
                    MaintainDetailEnty.DataBean data = response.getData();
                    if (data != null) {
                        showDetail(data);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                // There is no retry, so after a failure the screen stays on its layout defaults
                // until the user leaves.
                Logger2.toast(context, "获取详情信息失败!");
            }
        });
    }

    /**
     * The id travels as a long extra, which matches the getLongExtra read in onCreate.
     */
    public static void start(@NonNull Context context, long businessId) {
        Intent intent = new Intent(context, SurrenderPredictionDetailActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        ActivityUtils.startActivity(context, intent);
    }

    private void showDetail(MaintainDetailEnty.DataBean dataBean) {
        MaintainDetailEnty.DataBean.RecordVoBean recordVo = dataBean.getRecordVo();
        if (recordVo != null) {
            tvCustomer.setText(recordVo.getCustomerName());
            tvContact.setText(recordVo.getContentsName());
            tvMaintenanceMode.setText(recordVo.getMaintenanceWayName());
        }
        // Only the first entry of this list is shown. A null or empty list leaves the four
        // surrender views untouched.
        List<MaintainDetailEnty.DataBean.RecordBackRentVoBean> recordBackRentVos = dataBean.getLeasebackRecordVos();
        if (recordBackRentVos != null && recordBackRentVos.size() > 0) {
            MaintainDetailEnty.DataBean.RecordBackRentVoBean bean = recordBackRentVos.get(0);
            if (bean != null) {
                // Builds the period as start, then 至, then end. For example, values S and E give
                // "S至E", and a null getter result prints as "null".
                tvSurrenderDate.setText(String.format("%s至%s", bean.getLeasebackTime(), bean.getLeasebackEndTime()));
                tvSurrenderAmount.setText(String.valueOf(bean.getLeasebackNum()));
                tvSurrenderReason.setText(bean.getLeasebackResonTypeName());
                tvRemark.setText(bean.getLeasebackDesc());
            }
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText("预测退租详情");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surrender_prediction_detail);
        // bind must follow setContentView because it looks up views in the inflated layout.
        // initToolbar must follow bind because it uses toolbar and tvTitle.
        ButterKnife.bind(this);
        initToolbar();

        Intent intent = getIntent();
        // -1 marks a missing extra. In that case no request is sent and the screen keeps its
        // layout defaults.
        long businessId = intent.getLongExtra(EXTRA_BUSINESS_ID, -1L);
        if (businessId != -1L) {
            loadDetail(businessId);
        }
    }
}
