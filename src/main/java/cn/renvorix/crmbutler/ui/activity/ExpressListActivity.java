/*
 * Shows the courier tracking log for one order. onCreate reads the order detail and an express
 * info string from the intent, and takes the tracking number from the text after the colon. Only
 * when both are present does it install a pull-to-refresh handler and trigger a refresh 150 ms
 * later. Each refresh runs loadExpressList, which builds GET parameters from the order number and
 * the tracking number and then fills the list or shows the empty label. Every exit path of that
 * method ends the refresh indicator if it is running.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetExpressSn;
import cn.renvorix.crmbutler.entity.trace.GetOrderDetail;
import cn.renvorix.crmbutler.ui.adapter.ExpressLogAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单物流列表
 */
public class ExpressListActivity extends BaseActivity {

    @BindView(R.id.ptr_frameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.express_info)
    TextView express_info;

    @BindView(R.id.express_nodata)
    TextView express_nodata;
    private List<GetExpressSn.ExpressSn> expressSnList;
    private ExpressLogAdapter adapter;
    /**
     * Tracking number parsed from the express info; it stays null when that text is empty or has
     * no colon, and then no load is set up.
     */
    private String expressSn;
    private GetOrderDetail.OrderDetail orderDetail;

    /**
     * 查询订单物流列表
     *
     */
    private void loadExpressList() {
        // If building the params fails, the exception is printed and no request is sent.
        Map<String, String> map = null;
        try {
            map = ApiParams.buildExpressParams(  orderDetail.no,expressSn);
        } catch (ApiParams.ParamMissingException e) {
            e.printStackTrace();
            // Ending the refresh here keeps the pull-to-refresh header from staying open when no
            // request will be sent.
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            return;
        }

        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/queryExpressInfoByOrderNoAndExpressSn",
                map, GetExpressSn.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }

                GetExpressSn getExpressSn = (GetExpressSn) data;
                // A null body, a null list and an empty list all count as no data: the empty label
                // is shown and onFailure shows the toast, where the isRefreshing check keeps the
                // refresh from being completed a second time.
                if (getExpressSn != null && getExpressSn.data != null && getExpressSn.data.size() > 0) {
                    express_nodata.setVisibility(View.GONE);
                    adapter.updateData(getExpressSn.data);
                    adapter.notifyDataSetChanged();
                }else {
                    express_nodata.setVisibility(View.VISIBLE);
                    onFailure("快递信息为空");
                }
            }

            @Override
            public void onFailure(String message) {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }

                Logger2.toast(context, message);
            }
        });

    }

    //点击返回事件
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_list_activity);

        ButterKnife.bind(this);



        expressSnList = new ArrayList<>();
        adapter = new ExpressLogAdapter(context, expressSnList);
        listView.setAdapter(adapter);

        if (getIntent() != null) {

            orderDetail = (GetOrderDetail.OrderDetail) getIntent().getSerializableExtra("orderDetail");
            String expressInfo = getIntent().getStringExtra("expressInfo");
            if (!TextUtils.isEmpty(expressInfo)) {
                if (expressInfo.contains(":")) {
                    // With limit -1 trailing empty pieces are kept, so "Express:" yields an empty
                    // number that fails the check below instead of throwing; "SF:12345" yields
                    // "12345", and for "A:B:C" only "B" is used.
                    expressSn = expressInfo.split(":", -1)[1];
                }

                express_info.setText(expressInfo);
            }

            if (orderDetail != null && !TextUtils.isEmpty(expressSn)) {
                //设置下拉监听
                ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        loadExpressList();
                    }
                });

                // autoRefresh is posted rather than called directly, so it runs after onCreate has
                // returned, and the first load then starts through the handler set above.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 150);
            } else {
                // Without an order or a tracking number no request is made and only the empty
                // label shows.
                express_nodata.setVisibility(View.VISIBLE);
            }
        }


    }


}
