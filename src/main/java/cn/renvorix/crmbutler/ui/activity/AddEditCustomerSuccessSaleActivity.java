/*
 * Records a sales follow-up for a customer: the record type, customer, contact, free-text content
 * and a located address, then posts it to the server. On creation the views are bound and a
 * one-shot AMap location fix is requested; `onLocationChanged` and the address picker both write
 * the shared `latitude`/`longitude` fields and the address text. The customer, contact and address
 * pickers are started with a `requestCode` and a `requestClass` extra, and their results come back
 * through `onNewIntent`, which stores the chosen ids in the view tags. `toSubmit` reads those tags
 * and fields, validates them in a fixed order and calls `saveSaleRecord`, whose success path
 * either returns a result to the calling screen or opens `SaleRecordListActivity`.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.entity.trace.LongResultResponse;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;

/**
 * Implements `AMapLocationListener` so that the client created in `initLocation` delivers its
 * fixes to `onLocationChanged` on this activity.
 */
public class AddEditCustomerSuccessSaleActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created in `initLocation` during `onCreate`, then used by `reLocation`, `onPause` and
     * `onDestroy`.
     */
    public AMapLocationClient locationClient = null;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_sign_activity_address)
    EditText etDailySignedAddress;

    @BindView(R.id.et_sign_activity_content)
    EditText etDailySignedContent;

    @BindView(R.id.et_sign_activity_customer)
    EditText etDailySignedCustomer;

    @BindView(R.id.et_sign_activity_contact)
    EditText etDailySignedContact;

    @BindView(R.id.et_add_edit_sale_record_communicationType)
    EditText etAddEditSaleRecordCommunicationType;

    /**
     * Both start at 0 and stay there until a successful fix or a picked address arrives, and
     * `toSubmit` rejects any value <= 0, so 0 here means there is no usable position yet.
     */
    private double latitude, longitude;

    /**
     * Submit debounce: with a click at t=5000 ms and another at t=5600 ms, the difference of 600
     * is below 1000, so the second click is ignored.
     */
    private long lastSubmitTime = 0;
    /****
     *****************LIFE CIRCLE*****************************************
     *********************************************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_costomer_success_sale_activity);
        ButterKnife.bind(this);
        // This creates and starts locationClient. It must run in onCreate
        // because onPause and onDestroy dereference the client.
        initLocation();
            // When the launcher passes a customer, the customer field is locked to it: the id goes
            // into the tag that `toSubmit` and `toChooseContacts` read, and the field can no
            // longer be edited or tapped.
            GetCustomerDetail.CustomerDetail customerdetail= (GetCustomerDetail.CustomerDetail) getIntent().getSerializableExtra("customerDetail");
            if (customerdetail!=null){
                etDailySignedCustomer.setText(customerdetail.name);
                etDailySignedCustomer.setTag(customerdetail.id);
                etDailySignedCustomer.setClickable(false);
                etDailySignedCustomer.setKeyListener(null);
                etDailySignedCustomer.setEnabled(false);
                etDailySignedCustomer.setCompoundDrawables(null,null,null,null);
                etDailySignedCustomer.setHint(getResources().getString(R.string.add_edit_contact_mustSelect1));
            }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Each picker returns the view id it was started with as `requestCode`. The default of
        // -999 matches no case, so any other new intent leaves every field unchanged.
        int requestCode = intent.getIntExtra("requestCode", -999);
        switch (requestCode) {
            case R.id.et_add_edit_customer_address:
                String address = intent.getStringExtra("address");
                // Missing coordinates fall back to 0, which `toSubmit` then refuses as a failed
                // location.
                latitude = intent.getDoubleExtra("latitude", 0);
                longitude = intent.getDoubleExtra("longitude", 0);
                String poiName = intent.getStringExtra("poiName");

                //reset the views.
                etDailySignedAddress.setText(address);
                break;
            case R.id.et_add_edit_sale_record_customer:
                // The `instanceof` test also fails on null, so an extra of any other type is
                // ignored and the current customer is kept.
                Serializable customerProfileObj = intent.getSerializableExtra("customerProfile");
                if (customerProfileObj != null && customerProfileObj instanceof QueryCustomerBrief.CustomerProfile) {
                    QueryCustomerBrief.CustomerProfile profile = (QueryCustomerBrief.CustomerProfile) customerProfileObj;
                    etDailySignedCustomer.setText(profile.name);
                    etDailySignedCustomer.setTag(profile.id);

                    // A contact belongs to the previously chosen customer, so changing the
                    // customer clears the contact text and tag, and `toSubmit` then asks for a new
                    // contact.
                    etDailySignedContact.setText("");
                    etDailySignedContact.setTag(null);
                }
                break;

            case R.id.et_add_edit_sale_record_contact:
                Serializable contactsProfileObj = intent.getSerializableExtra("contactsProfile");
                if (contactsProfileObj != null && contactsProfileObj instanceof QueryContactsProfile.ContactsProfile) {
                    QueryContactsProfile.ContactsProfile contactsProfile = (QueryContactsProfile.ContactsProfile) contactsProfileObj;
                    etDailySignedContact.setText(contactsProfile.name);
                    etDailySignedContact.setTag(contactsProfile.id);
                }
                break;
        }
    }


    /**
     * Builds the parameters first. If `ApiParams` throws `ParamMissingException`, no request is
     * sent, and the loading dialog shown by `toSubmit` is dismissed in the catch block.
     */
    private void saveSaleRecord(Long customerId, Long contactId, String content, Short communicationType, String address, Float latitude, Float longitude, Short coordinateType) {
        try {
            postRequest("/mobile/trace/createSaleRecord", ApiParams.buildVisitSaleRecordParams(customerId, contactId, content, communicationType, address, latitude, longitude, coordinateType), LongResultResponse.class, new ApiCallback<LongResultResponse>() {
                @Override
                public void onSuccess(LongResultResponse dataObj) {
                    Logger2.toast(context, "添加成功！");
                    // Reuses the launching intent, so its extras, including `requestClass` and any
                    // `customerDetail`, travel with the result or on to the list screen.
                    Intent data = getIntent();
                    //check the calling activity
                    Serializable requestClass = data.getSerializableExtra("requestClass");
                    // If a caller class was supplied, result code 100 is returned to it and this
                    // screen finishes. Otherwise the record list is opened with the same intent
                    // and this screen is left through `onBackPressed`.
                    if (requestClass != null && requestClass instanceof Class<?>) {
                        data.setClass(AddEditCustomerSuccessSaleActivity.this, (Class<?>) requestClass);
                        setResult(100, data);
                        finish();
                    } else {
                        data.setClass(context, SaleRecordListActivity.class);
                        startActivity(data);
                        onBackPressed();
                    }

                }

                @Override
                public void onFailure(String information) {
                    // The screen stays open with its inputs intact, so the user can submit again
                    // once the one-second debounce has passed.
                    dismissLoadingDialog();
                    Logger2.toast(context, "创建失败,请重试!");
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            Logger2.toast(context, "创建失败,数据不完整!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client. It must not be started or stopped after this call.
        locationClient.onDestroy();
        super.onDestroy();
    }


    /****
     *****************对外交互*****************************************
     *********************************************************************
     */


    @OnClick(R.id.tvb_sign_activity_reLocation)
    public void reLocation() {
        // Because the option is one-shot, each call yields a single new fix. That fix overwrites
        // the coordinates and the address text, including an address chosen in the picker.
        locationClient.startLocation();
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        // Also bound to the back button in the layout, so the button and the system back key
        // behave the same.
        super.onBackPressed();
    }

    @OnClick(R.id.et_add_edit_sale_record_communicationType)
    public void toChooseCommunicationType() {
        showCommunicationTypeDialog();
    }




    @OnClick(R.id.et_sign_activity_contact)
    public void toChooseContacts() {
        // Contacts can only be chosen after a customer, and the tag must be a `Long`. The id is
        // passed to the picker as `customerId`.
        Object customerId = etDailySignedCustomer.getTag();
        if (customerId == null || !(customerId instanceof Long)) {
            Logger2.toast(context, "请先选择客户!");
        } else {
            Intent data = new Intent(this, ChooseContactsActivity.class);
            // `onNewIntent` switches on this view id, and `requestClass` tells the picker which
            // activity to send its result back to.
            data.putExtra("requestCode", R.id.et_add_edit_sale_record_contact);
            data.putExtra("requestClass", AddEditCustomerSuccessSaleActivity.class);
            data.putExtra("customerId", (Long) customerId);
            startActivity(data);
        }
    }

    @OnClick(R.id.et_sign_activity_customer)
    public void toChooseCustomer() {
        Intent data = new Intent(this, NewChooseCustomerActivity.class);
        data.putExtra("requestCode", R.id.et_add_edit_sale_record_customer);
        data.putExtra("requestClass", AddEditCustomerSuccessSaleActivity.class);
        startActivity(data);
    }

    @OnClick(R.id.et_sign_activity_address)
    public void toChooseAddress() {
        Intent data = new Intent(this, ChooseLocationAmapActivity.class);
        data.putExtra("disableDrag", true);
        data.putExtra("disableSearch", true);
        data.putExtra("requestClass", AddEditCustomerSuccessSaleActivity.class);
        // The picker answers with the `address`, `latitude` and `longitude` extras under this
        // code, which `onNewIntent` reads.
        data.putExtra("requestCode", R.id.et_add_edit_customer_address);
        startActivity(data);
    }


    @OnClick(R.id.tvb_submit)
    public void toSubmit() {
        if (System.currentTimeMillis() - lastSubmitTime < 1000) return;
        lastSubmitTime = System.currentTimeMillis();
        //gather data.
        Short customerType = etAddEditSaleRecordCommunicationType.getTag() != null ? ((Number) etAddEditSaleRecordCommunicationType.getTag()).shortValue() : null;
        Long customerId = etDailySignedCustomer.getTag() != null ? (Long) etDailySignedCustomer.getTag() : null;
        Long contactId = etDailySignedContact.getTag() != null ? (Long) etDailySignedContact.getTag() : null;
        String saleContent = etDailySignedContent.getText().toString().trim();
        String address = etDailySignedAddress.getText().toString().trim();
        final Short coordinateType = CustomerEnums.CoordinateType.AUTONAVI.getValue();
        // Checks run in this order: record type, customer, contact, location, content. The first
        // one that fails shows a toast and stops the submit. The type check tests the visible
        // text, which the dialog sets together with the tag.
        if (TextUtils.isEmpty(etAddEditSaleRecordCommunicationType.getText().toString())) {
            Logger2.toast(context, "请选择记录类型!");
            return;
        }
        if (customerId == null) {
            Logger2.toast(context, "请选择关联客户!");
            return;
        }
        if (customerId != null && contactId == null) {
            Logger2.toast(context, "请选择关联联系人!");
            return;
        }
        // A position is accepted only when both coordinates are above 0, so a screen that has not
        // yet received a fix or a picked address cannot submit.
        if (latitude <= 0 || longitude <= 0) {
            Logger2.toast(context, "位置获取失败,请重试!");
            dismissLoadingDialog();
            return;
        }
        if (TextUtils.isEmpty(saleContent)) {
            Logger2.toast(context, "请填写销售记录!");
            return;
        }
        // The dialog cannot be cancelled by the user. `saveSaleRecord` dismisses it on its failure
        // and exception paths.
        showLoadingDialog("正在创建记录,请稍后...", false);
        // The stored doubles are narrowed to `float` for the request parameters.
        saveSaleRecord(customerId, contactId, saleContent, customerType, address, (float) latitude, (float) longitude, coordinateType);
    }

    /****
     *****************对内交互*****************************************
     *********************************************************************
     */
    public void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With one-shot mode, the client stops after delivering a single result, and `reLocation`
        // has to start it again for a new one.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Shows a bottom sheet of record types. Each option writes a label into the type field and an
     * integer into its tag, the two values `toSubmit` reads; cancel only closes the sheet.
     */
    private void showCommunicationTypeDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.customer_success_scaltype_layout, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full display width, so it spans the screen at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Every option handler dismisses the sheet before writing the field, so it closes on any
        // choice.
        contentView.findViewById(R.id.baifang).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomDialog.dismiss();
                etAddEditSaleRecordCommunicationType.setText("售后问题处理");
                etAddEditSaleRecordCommunicationType.setTag(4);
            }
        });
        contentView.findViewById(R.id.other_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomDialog.dismiss();
                etAddEditSaleRecordCommunicationType.setText("其他");
                etAddEditSaleRecordCommunicationType.setTag(5);
            }
        });
        contentView.findViewById(R.id.accomvisit_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomDialog.dismiss();
                etAddEditSaleRecordCommunicationType.setText("上门拜访");
                etAddEditSaleRecordCommunicationType.setTag(2);
            }
        });
        contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
        VdsAgent.showDialog(bottomDialog);
    }

    /**
     * 高德定位监听
     *
     * @param aMapLocation
     */
    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        // Only a successful fix updates the fields. A failed one keeps the earlier coordinates,
        // which may still be 0 and block submitting until `reLocation` succeeds.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Logger2.info(tag, "定位结果:" + aMapLocation.toString());
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                String poiName = aMapLocation.getPoiName();
                //reset the views.
                etDailySignedAddress.setText(aMapLocation.getAddress());
            }
        }
    }
}
