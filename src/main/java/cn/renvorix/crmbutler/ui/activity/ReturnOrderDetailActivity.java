/*
 * Loads one return order by the returnOrderId extra and fills a read-only detail screen, using
 * pull-to-refresh both to show progress and to reload. onCreate binds the views, makes each
 * refresh call loadReturnOrderDetail, and triggers one automatic refresh shortly after start.
 * loadReturnOrderDetail posts the id to the trace endpoint, and the callback ends the refresh and
 * either passes the data to showDetail or shows an error toast.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetReturnOrderDetail;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

public class ReturnOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_return_order_detail_returnNo)
    TextView tvReturnOrderDetailReturnNo;

    @BindView(R.id.tv_return_order_detail_orderNo)
    TextView tvReturnOrderDetailOrderNo;

    @BindView(R.id.tv_return_order_detail_customerName)
    TextView tvReturnOrderDetailCustomerName;

    @BindView(R.id.tv_return_order_detail_userName)
    TextView tvReturnOrderDetailUserName;

    @BindView(R.id.tv_return_order_detail_departmentName)
    TextView tvReturnOrderDetailDepartmentName;

    @BindView(R.id.tv_return_order_detail_productName)
    TextView tvReturnOrderDetailProductName;

    @BindView(R.id.tv_return_order_detail_productCount)
    TextView tvReturnOrderDetailProductCount;

    @BindView(R.id.tv_return_order_detail_returnOrderType)
    TextView tvReturnOrderDetailReturnOrderType;

    @BindView(R.id.tv_return_order_detail_returnTime)
    TextView tvReturnOrderDetailReturnTime;

    @BindView(R.id.tv_return_order_detail_leaseTime)
    TextView tvReturnOrderDetailLeaseTime;

    @BindView(R.id.tv_return_order_detail_realLeaseTime)
    TextView tvReturnOrderDetailRealLeaseTime;

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.tv_return_order_detail_sku)
    TextView tv_return_order_detail_sku;

    @BindView(R.id.tv_return_order_detail_peijian)
    TextView tv_return_order_detail_peijian;

    @BindView(R.id.tv_return_order_detail_money)
    TextView tv_return_order_detail_money;

    @BindView(R.id.tv_return_order_detail_xinqian_per)
    TextView tv_return_order_detail_xinqian_per;

    @BindView(R.id.tv_return_order_detail_xunqian_per)
    TextView tv_return_order_detail_xunqian_per;

    /**
     * Text fields are set straight from the response; the checks below keep null counts and flags
     * from showing as "null" and leave a view untouched when its value is missing.
     */
    private void showDetail(GetReturnOrderDetail.ReturnOrderDetail data) {
        tvReturnOrderDetailReturnNo.setText(data.erpNo);
        tvReturnOrderDetailOrderNo.setText(data.orderNo);
        tvReturnOrderDetailCustomerName.setText(data.customerName);
        tvReturnOrderDetailUserName.setText(data.userName);
        tvReturnOrderDetailDepartmentName.setText(data.departmentName);
        tvReturnOrderDetailProductName.setText(data.productName);
        // Concatenating with "" turns the count into text, e.g. 3 becomes "3"; a null count gives
        // an empty string.
        tvReturnOrderDetailProductCount.setText(data.productCount != null ? data.productCount + "" : "");
        tvReturnOrderDetailReturnOrderType.setText(data.returnOrderTypeName);
        tvReturnOrderDetailReturnTime.setText(data.returnTime);
        tvReturnOrderDetailLeaseTime.setText(data.leaseTime);
        // A day suffix is appended, e.g. 30 becomes "30天"; null clears the view.
        tvReturnOrderDetailRealLeaseTime.setText(data.realLeaseTime != null ? (data.realLeaseTime + "天") : "");
        tv_return_order_detail_sku.setText(data.sku);
        Boolean isSerialNum = data.isSerialNum;
        // A null flag leaves the view unchanged; true shows "是" and false shows "否".
        if (isSerialNum != null) {
            tv_return_order_detail_peijian.setText(isSerialNum ? "是" : "否");
        }
        tv_return_order_detail_money.setText(data.depositAmount);
        // Shown as name and department joined by a hyphen, e.g. "A-Sales", and only when the name
        // is non-empty.
        if (!TextUtils.isEmpty(data.currentUserName)) {
            tv_return_order_detail_xinqian_per.setText(data.currentUserName + "-" + data.currentUserDepartmentName);
        }
        if (!TextUtils.isEmpty(data.currentRenewUserName)) {
            tv_return_order_detail_xunqian_per.setText(data.currentRenewUserName + "-" + data.currentRenewDepartmentName);
        }
    }

    private void loadReturnOrderDetail() {
        // A missing extra reads as -999, and any negative id stops here without a request.
        long id = getIntent().getLongExtra("returnOrderId", -999);
        if (id < 0) {
            Logger2.toast(context, "传递数据错误,请退出重试!");
            // The spinner is ended on this early exit too, otherwise a refresh started by onCreate
            // would keep spinning.
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            return;
        }
        Map<String, String> params = null;
        // If building the params throws, the trace is printed and params stays null.
        try {
            params = ApiParams.buildReturnOrderIdParams(id);
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getReturnOrderDetail", params, GetReturnOrderDetail.class, new ApiCallback<GetReturnOrderDetail>() {
            @Override
            public void onSuccess(GetReturnOrderDetail response) {
                // Each path ends the refresh; the isRefreshing check lets onFailure run after this
                // without finishing twice.
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                GetReturnOrderDetail.ReturnOrderDetail data = response.data;
                if (data != null) {
                    showDetail(data);
                } else {
                    // A response without data goes through the failure path, which toasts this
                    // message.
                    onFailure("获取数据失败!");
                }
            }

            @Override
            public void onFailure(String error) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                Logger2.showToast(error);
            }
        });
    }

    /**
     * Bound to the back button view as well, so a tap behaves like the system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_order_detail_activity);
        ButterKnife.bind(this);
        // Every pull, manual or from autoRefresh, reloads the detail from the server.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadReturnOrderDetail();
            }
        });
        // The first load is queued 150 ms after onCreate; autoRefresh shows the header and calls
        // onRefreshBegin, which starts the request.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }
}
