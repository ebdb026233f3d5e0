/*
 * Shows one order fetched from the server in a pull-to-refresh screen. onCreate binds the views
 * and installs a refresh handler that calls loadOrderDetail, then starts a refresh automatically.
 * loadOrderDetail reads the order id from the launching intent and posts it to the getOrderDetail
 * endpoint. On success it stores the result in orderDetail and hands it to showOrderDetail, which
 * fills the labels and rebuilds the delivery and product rows. The stored orderDetail is shared
 * state: the express-list and phone actions do nothing until a load has succeeded, and tapping the
 * masked phone prompt requests the decrypted number.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetOrderDetail;
import cn.renvorix.crmbutler.entity.trace.StringDataResponse;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_detail_no)
    TextView tvOrderDetailNo;//订单号
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;//订单状态
    @BindView(R.id.tv_order_detail_name)
    TextView tvOrderDetailName;//订单对象
    @BindView(R.id.tv_order_detail_orderedTime)
    TextView tvOrderDetailOrderedTime;//下单日期
    @BindView(R.id.tv_order_detail_contactPerson)
    TextView tvOrderDetailContactPerson;//联系人
    @BindView(R.id.tv_order_detail_contactPhone)
    TextView tvOrderDetailContactPhone;//联系电话
    @BindView(R.id.tv_order_detail_departmentName)
    TextView tvOrderDetailDepartmentName;//所属部门
    @BindView(R.id.tv_order_detail_userName)
    TextView tvOrderDetailUserName;//所属用户
    @BindView(R.id.tv_order_detail_leaseType)
    TextView tvOrderDetailLeaseType;//租赁类型
    @BindView(R.id.tv_order_detail_paidAmount)
    TextView tvOrderDetailPaidAmount;//已付金额
    @BindView(R.id.tv_order_detail_unpaidAmount)
    TextView tvOrderDetailUnpaidAmount;//未付金额
    @BindView(R.id.tv_order_detail_depositAmount)
    TextView tvOrderDetailDepositAmount;//押金
    @BindView(R.id.tv_order_detail_paidType)
    TextView tvOrderDetailPaidType;//付款方式
    @BindView(R.id.tv_order_detail_deliveryTime)
    TextView tvOrderDetailDeliveryTime;//交货日期
    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.tv_order_detail_deliveryName)
    TextView tv_order_detail_deliveryName;
    @BindView(R.id.product_detail_content)
    LinearLayout product_detail_content;
    @BindView(R.id.express_layout)
    LinearLayout express_layout;
    @BindView(R.id.tv_order_detail_orderyppe)
    TextView tv_order_detail_orderyppe;//订单类型
    @BindView(R.id.tv_order_detail_getper)
    TextView tv_order_detail_getper;//提货人
    @BindView(R.id.tv_order_detail_getaddress)
    TextView tv_order_detail_getaddress;//提货地址
    @BindView(R.id.tv_order_detail_getphone)
    TextView tv_order_detail_getphone;//提货电话
    @BindView(R.id.tv_order_detail_xinqian)
    TextView tv_order_detail_xinqian;//新签
    @BindView(R.id.tv_order_detail_xuqian)
    TextView tv_order_detail_xuqian;//续签
    @BindView(R.id.tv_order_detail_fenpei)
    TextView tv_order_detail_fenpei;//续签部门比例
    /**
     * Last successfully loaded order; null until the first success, and replaced on each refresh.
     * openExpressList, dencyPhone and loadDecryptedPhone all read it.
     */
    private GetOrderDetail.OrderDetail orderDetail;

    /**
     * Bound through ButterKnife to the header back button, so that button behaves exactly like the
     * system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears both dynamic containers first, so a refresh replaces the previous rows instead of
     * appending a second copy.
     */
    private void showOrderDetail(final GetOrderDetail.OrderDetail orderDetail) {
        product_detail_content.removeAllViews();
        express_layout.removeAllViews();
        tvOrderDetailNo.setText(orderDetail.no);
        tvOrderDetailStatus.setText(orderDetail.getStatus());
        tvOrderDetailName.setText(orderDetail.customerName);
        tvOrderDetailOrderedTime.setText(orderDetail.orderedTime);
        tvOrderDetailDeliveryTime.setText(orderDetail.deliveryTime);
        tvOrderDetailContactPerson.setText(orderDetail.contactPerson);
        tvOrderDetailDepartmentName.setText(orderDetail.departmentName);
        tvOrderDetailUserName.setText(orderDetail.userName);
        tvOrderDetailLeaseType.setText(orderDetail.getLeaseType());
        tvOrderDetailPaidAmount.setText(orderDetail.paidAmount);
        tvOrderDetailUnpaidAmount.setText(orderDetail.unpaidAmount);
        tvOrderDetailDepositAmount.setText(orderDetail.depositAmount);
        tvOrderDetailPaidType.setText(orderDetail.getPaidType());
        // Inflates one row per delivery-type string. Each row's look-express button captures its
        // own deliveryType and opens the express list for it. A null or empty list leaves the
        // container empty.
        if (orderDetail.deliveryTypeList != null && orderDetail.deliveryTypeList.size() > 0) {
            for (final String deliveryType : orderDetail.deliveryTypeList) {
                View view=View.inflate(context,R.layout.order_express_type_layout,null);
                TextView tv_order_detail_deliveryType=(TextView)view.findViewById(R.id.tv_order_detail_deliveryType);
                tv_order_detail_deliveryType.setText(deliveryType);
                view.findViewById(R.id.look_express).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openExpressList(deliveryType);
                    }
                });
                express_layout.addView(view);
            }
        }
        // One inflated row per product. amount and monthlyRent are concatenated with "" so setText
        // receives text rather than a bare number.
        if (orderDetail.productList != null && orderDetail.productList.size() > 0) {
            for (GetOrderDetail.OrderProduct orderProduct : orderDetail.productList) {
                View view=View.inflate(context,R.layout.order_product_detaillayout,null);
                TextView tv_order_detail_shangpin=(TextView)view.findViewById(R.id.tv_order_detail_shangpin);
                TextView tv_order_detail_shangpinnum=(TextView)view.findViewById(R.id.tv_order_detail_shangpinnum);
                TextView tv_order_detail_zujin=(TextView)view.findViewById(R.id.tv_order_detail_zujin);
                TextView tv_order_detail_zuqi=(TextView)view.findViewById(R.id.tv_order_detail_zuqi);
                tv_order_detail_shangpin.setText(orderProduct.name);
                tv_order_detail_shangpinnum.setText( orderProduct.amount+"");
                tv_order_detail_zujin.setText(orderProduct.monthlyRent+"");
                tv_order_detail_zuqi.setText(orderProduct.leasePeriod);
                product_detail_content.addView(view);
            }
        }
        // Shown as "renewUserName-renewDepartmentName". When the name is empty the label is left
        // as it was, so the previous text remains after a refresh.
        if (!TextUtils.isEmpty(orderDetail.renewUserName)) {
            tv_order_detail_xuqian.setText(orderDetail.renewUserName+"-"+orderDetail.renewDepartmentName);
        }
        if(!TextUtils.isEmpty(orderDetail.userName)){
            tv_order_detail_xinqian.setText(orderDetail.userName+"-"+orderDetail.departmentName);
        }
        tv_order_detail_getper.setText(orderDetail.contactPerson);
        tv_order_detail_getaddress.setText(orderDetail.deliveryAddress);
        tvOrderDetailContactPhone.setText(orderDetail.contactPhone);
        // The id cached under "user_id" is compared by equals against ownId and renwId. Example:
        // cached id 7 with ownId 7 and renwId null shows the number, while ownId 5 and renwId 9
        // shows the prompt. If both ids are null, the prompt is shown whatever the cached id is.
        Long user_id= PrefsCache.getLongDefault(context, "user_id");
        // Only the owner or the renewing user sees the phone number directly
        if((orderDetail.ownId==null&&orderDetail.renwId==null)||(!(user_id.equals(orderDetail.ownId)||user_id.equals(orderDetail.renwId)))){
            tv_order_detail_getphone.setText(context.getResources().getString( R.string.click_look_tx));

        }else {
            tv_order_detail_getphone.setText(orderDetail.contactPhone);
        }
        tv_order_detail_orderyppe.setText(orderDetail.orderType);
        // The stored scale is displayed as a percentage, so "30" becomes "30%".
        if(!TextUtils.isEmpty(orderDetail.renewDepartmentScale)){
            tv_order_detail_fenpei.setText(orderDetail.renewDepartmentScale+"%");
        }
        // The listener captures this call's orderDetail, so each refresh rebinds the name to the
        // newly loaded customerId.
        tvOrderDetailName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerDetail(orderDetail.customerId,context);
            }
        });
        // The stock name is written only when non-empty; otherwise the label keeps its current
        // text.
        if(!TextUtils.isEmpty(orderDetail.stockName))
        tv_order_detail_deliveryName.setText(orderDetail.stockName);

    }
    /**
     * Two id sources are checked. If the intent carries a data URI, its orderId query parameter is
     * parsed; a missing parameter or a parse error leaves the id at -1. Otherwise the long extra
     * "orderId" is used, with -999 as its default. Both fallbacks are negative, so the check below
     * rejects them.
     */
    private void loadOrderDetail() {
        long orderId = -1;
        Intent intent =getIntent();
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                String s = getIntent().getData().getQueryParameter("orderId");
                if (!TextUtils.isEmpty(s)) {
                    orderId = Long.parseLong(s);
                }
            } catch (Exception e) {
            }
        } else {
            orderId = intent.getLongExtra("orderId",-999);
        }
        // No request is sent for a negative id. The refresh is ended and a toast is shown.
        if (orderId < 0) {
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            Logger2.toast(context, "无法获取订单信息!");
            return;
        }

        Map<String, String> params = null;
        try {
            params = ApiParams.buildOrderIdParams(orderId);

        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
        }
        // Both callback branches stop the refresh spinner if it is running, so a pull always ends
        // whether the request succeeds or fails.
        sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getOrderDetail", params, GetOrderDetail.class, new ApiCallback() {
            @Override
            public void onFailure(String errMsg) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                Logger2.toast(context, "获取订单信息失败!");
            }

            @Override
            public void onSuccess(final Object data) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                GetOrderDetail getOrderDetail = (GetOrderDetail) data;
                orderDetail = getOrderDetail.data;
                // A response whose data field is null goes through onFailure, so the user sees the
                // same failure toast as for a network error.
                if (orderDetail != null) {
                    showOrderDetail(orderDetail);
                } else {
                    onFailure("");
                }
            }
        });

    }
    /**
     * Sends the whole loaded order plus the selected delivery-type string to ExpressListActivity.
     * Before any successful load the tap is ignored.
     */
    public void openExpressList(String expressInfo){
        if(orderDetail!=null){
            Intent intent=new Intent(this,ExpressListActivity.class);
            intent.putExtra("orderDetail",orderDetail);
            intent.putExtra("expressInfo",expressInfo);
            startActivity(intent);
        }
    }

    /**
     * Acts only while the label still shows the click-to-view prompt. Once the decrypted number
     * has replaced the prompt, further taps do nothing.
     */
    @OnClick(R.id.tv_order_detail_getphone)
    public  void  dencyPhone(){
        if(orderDetail!=null){
            String phoneStr = tv_order_detail_getphone.getText().toString().trim();
            if(context.getResources().getString( R.string.click_look_tx).equals(phoneStr)){
                loadDecryptedPhone();
            }
        }

    }
    /**
     * Opens a non-cancelable loading dialog, which is dismissed on success, on failure and when
     * building the parameters throws. A null customerId is sent as 0L, and the stored contactPhone
     * is passed with the fixed code 13. If the server returns empty data the prompt stays, so the
     * user can tap again.
     */
    public void loadDecryptedPhone(){

        showLoadingDialog("正在加载数据",false);

        try {
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/dencryptPhone", ApiParams.buildCodeParams((orderDetail.customerId==null?0L:orderDetail.customerId), orderDetail.contactPhone,
                    13), StringDataResponse.class, new ApiCallback<StringDataResponse>() {
                @Override
                public void onSuccess(StringDataResponse stringDataResponse) {
                    dismissLoadingDialog();
                    if(!TextUtils.isEmpty(stringDataResponse.data)){
                        tv_order_detail_getphone.setText(stringDataResponse.data);
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    dismissLoadingDialog();
                    Logger2.showToast(errMsg);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            e.printStackTrace();
            Logger2.toast(context, "必填参数不能为空!");
        }

    }
    /**
     * ButterKnife.bind must run before ptrFrameLayout is touched, or the field is still null.
     * autoRefresh, posted to run 150 ms later, triggers onRefreshBegin, which performs the first
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrderDetail();
            }
        });
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }
}
