/*
 * Shows one improvement apply record, loaded by id behind a pull-to-refresh layout. onCreate reads
 * the id from the "logId" extra and installs a refresh handler that calls loadDetail. It then
 * triggers autoRefresh after 150 ms, so the first load runs through the same handler as a manual
 * pull. loadDetail sends a GET request, and its success, failure and missing-parameter paths each
 * end the refresh indicator. A successful parse hands its data to showDetail.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetImproveApplyDetail;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CreditLogDetailActivity extends BaseActivity {
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Id of the record to load, taken from the "logId" extra; a value of zero or less is treated
     * as missing.
     */
    private Long applyId;

    /**
     * Bound to the on-screen back button, so tapping it acts like the system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_log_detail_activity);
        ButterKnife.bind(this);
        // When the extra is absent this yields -999, which the check in loadDetail rejects.
        applyId = getIntent().getLongExtra("logId", -999);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDetail();
            }
        });
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    private void loadDetail() {
        // Without a usable id, a toast is shown and no request is made.
        if (applyId <= 0) {
            Logger2.toast(context, "数据初始化错误,请退出重试!");
            return;
        }
        try {
            sendRequestWithBaseUrl(
                    Method.GET,
                    "/mobile/trace/getImproveApplyDetail",
                    ApiParams.buildIdRequiredParamsO(applyId),
                    GetImproveApplyDetail.class,
                    new ApiCallback() {
                        @Override
                        public void onFailure(String msg) {
                            // The indicator is stopped before the message is shown, so a failed
                            // load can be retried by pulling again.
                            ptrFrameLayout.refreshComplete();
                            Logger2.toast(context, msg);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            ptrFrameLayout.refreshComplete();
                            // A response of another type still stops the indicator but displays
                            // nothing.
                            if (response instanceof GetImproveApplyDetail) {
                                showDetail(((GetImproveApplyDetail) response).data);
                            }
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            Logger2.toast(context, "参数错误,请重试!");
            ptrFrameLayout.refreshComplete();
        }
    }

    private void showDetail(GetImproveApplyDetail.ImproveApplyDetail response) {

    }
}
