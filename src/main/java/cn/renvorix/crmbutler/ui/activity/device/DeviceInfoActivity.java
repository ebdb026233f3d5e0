package cn.renvorix.crmbutler.ui.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.DeviceInfoEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

/**
 * 设备信息: looks up a device by the number typed in the search field and lists the fields of
 * DeviceInfoEntity.
 */
public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_info_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ibt_search)
    public void search() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Logger2.toast(context, "请输入订单编号");
            return;
        }
        showLoadingDialog("正在查询...", true);
        // No device path is named in the sources: this one is a guess; DeviceInfoEntity is the
        // response class written for this screen.
        sendRequestWithBaseUrl(Method.GET, "/mobile/trace/getDeviceInfo", ApiParams.buildKeywordParams(keyword),
                DeviceInfoEntity.class, new ApiCallback<DeviceInfoEntity>() {
                    @Override
                    public void onSuccess(DeviceInfoEntity response) {
                        dismissLoadingDialog();
                        showInfo(response.getData());
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        Logger2.toast(context, message);
                    }
                });
    }

    private void showInfo(DeviceInfoEntity.DataBean data) {
        if (data == null) {
            tvDeviceInfo.setText("查询记录为空!");
            return;
        }
        tvDeviceInfo.setText("产品名称：" + data.getProductName()
                + "\n品牌：" + data.getBrandName()
                + "\n产品编码：" + data.getProductCode()
                + "\n订单编号：" + data.getOrderSn()
                + "\n租赁期限：" + data.getLeaseTerm()
                + "\n起租日期：" + data.getStartDate()
                + "\n押金：" + data.getOrderDeposit()
                + "\n公司：" + data.getCompany()
                + "\n销售：" + data.getSaleUserName()
                + "\n客户成功：" + data.getCustomerSuccessName());
    }
}
