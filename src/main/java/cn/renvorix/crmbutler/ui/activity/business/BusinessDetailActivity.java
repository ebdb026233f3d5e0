/*
 * Shows the read-only detail of one business opportunity. start puts the id into the intent;
 * onCreate binds the views, sets up the toolbar and calls loadDetail only when an id was passed.
 * loadDetail sends a GET for that id behind a loading dialog. Its success callback hands the
 * response data to fillDetail, which copies fields of the record and of the first business entry
 * into the text views.
 */
package cn.renvorix.crmbutler.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
 * 商机详情
 */
public class BusinessDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_business_amount)
    TextView tvBusinessAmount;
    @BindView(R.id.tv_device_use)
    TextView tvDeviceUse;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Intent key for the long id; onCreate reads it with -1 as the default, meaning no id was
     * given.
     */
    private static final String EXTRA_BUSINESS_ID = "extra_business_id";

    /**
     * 加载详情数据
     */
    private void loadDetail(long businessId) {
        // Both callbacks dismiss this dialog, so any request that completes closes it.
        showLoadingDialog("加载中...", true);
        sendRequestWithBaseUrl(Method.GET,
                "/mobile/maintenance/queryDetailById",
                ApiParams.buildIdParamsW(businessId),
                MaintainDetailEnty.class,
                new ApiCallback<MaintainDetailEnty>() {
                    @Override
                    public void onSuccess(MaintainDetailEnty response) {
                        dismissLoadingDialog();
                        // A null response or null data counts as nothing to show: the dialog is
                        // already closed, the views keep their layout text and no error toast
                        // appears.
                        if (response != null) {
                            MaintainDetailEnty.DataBean data = response.getData();
                            if (data != null) {
                                fillDetail(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        // A failure only shows a toast; the views stay unfilled and nothing
                        // retries.
                        Logger2.toast(context, "获取详情信息失败!");
                    }
                });
    }

    /**
     * Entry point for other screens. Pass the id that loadDetail will query, and never -1, because
     * onCreate skips loading for that value.
     */
    public static void start(@NonNull Context context, long businessId) {
        Intent intent = new Intent(context, BusinessDetailActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * 用详情数据填充视图
     */
    private void fillDetail(MaintainDetailEnty.DataBean data) {
        // The two parts are filled independently: a missing record object leaves customer, contact
        // and mode blank but still lets the business part render, and the reverse also holds.
        MaintainDetailEnty.DataBean.RecordVoBean recordVo = data.getRecordVo();
        if (recordVo != null) {
            tvCustomer.setText(recordVo.getCustomerName());
            tvContact.setText(recordVo.getContentsName());
            tvMaintenanceMode.setText(recordVo.getMaintenanceWayName());
        }

        List<MaintainDetailEnty.DataBean.RecordBusinessVoBean> recordBusinessVoBeans = data.getRecordBusinessVos();
        // Only the first business entry is shown; any further entries are ignored.
        if (recordBusinessVoBeans != null && recordBusinessVoBeans.size() > 0) {
            MaintainDetailEnty.DataBean.RecordBusinessVoBean recordBusinessVoBean = recordBusinessVoBeans.get(0);
            if (recordBusinessVoBean != null) {
                // Joins the two estimate times as a range, e.g. start A and end B give "A至B"; a
                // null time appears as the text null.
                String orderDate = String.format("%s至%s",
                        recordBusinessVoBean.getEstimateTime(),
                        recordBusinessVoBean.getEstimateTimeExt());

                tvOrderDate.setText(orderDate);
                tvBusinessAmount.setText(String.valueOf(recordBusinessVoBean.getNeedCount()));
                String goodsOtherDesc = recordBusinessVoBean.getDeviceOtherDesc();

                String goodsPurposeName = recordBusinessVoBean.getDevicePurposeName();
                // Device use defaults to the purpose name; when an extra description is present it
                // is appended after a dash, e.g. purpose P and description D give "P-D".
                String deviceUse = goodsPurposeName;
                if (!TextUtils.isEmpty(goodsOtherDesc)) {
                    deviceUse = String.format("%s-%s", goodsPurposeName, goodsOtherDesc);
                }

                tvDeviceUse.setText(deviceUse);
                tvRemark.setText(recordBusinessVoBean.getDetailedDesc());
            }
        }
    }

    private void initToolbar() {
        // The back arrow acts like the system back key; the click is first reported to VdsAgent.
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        tvTitle.setText("商机详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        // Must run before initToolbar and before any callback of loadDetail, since both use the
        // bound views.
        ButterKnife.bind(this);
        initToolbar();
        long businessId = getIntent().getLongExtra(EXTRA_BUSINESS_ID, -1L);
        if (businessId != -1) {
            loadDetail(businessId);
        }
    }
}
