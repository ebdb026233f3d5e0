/*
 * Shows and edits the IT/device info tab of the customer edit screen. Each time its view is
 * created, it loads the stored record for the customer id held in the shared view model and fills
 * the inputs. It keeps the loaded entity so that buildSubmitParams can send that record's id with
 * the edited values. Three inputs are filled by picker screens started with request codes 1 to 3,
 * and onActivityResult writes their results back. The host activity calls buildSubmitParams only
 * after its own modify request succeeds.
 */
package cn.renvorix.crmbutler.ui.activity.editcustomer;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.base.AppViewModelFactory;
import cn.renvorix.crmbutler.base.BaseFragment;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.ITInfoEntity;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.acquisition.AcquisitionModeListActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.brand.DeviceBrandActivity;
import cn.renvorix.crmbutler.ui.activity.editcustomer.cycle.DeviceUseCycleActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.Map;

public class ITInfoFragment extends BaseFragment {

    private EditCustomerViewModel viewModel;
    private Unbinder unbinder;
    @BindView(R.id.et_it_employee_num)
    EditText etITEmployeeNum;
    @BindView(R.id.et_acquisition_mode)
    EditText etAcquisitionMode;
    @BindView(R.id.rb_per_year)
    RadioButton rbPerYear;
    @BindView(R.id.rb_per_month)
    RadioButton rbPerMonth;

    /**
     * Holds the last loaded response. It stays null until loading succeeds, and in that case
     * buildSubmitParams sends a null device id.
     */
    private ITInfoEntity entity;

    /**
     * Maps the stored errorType to one of the two radio buttons. Any other value, including null,
     * leaves both unchanged; getUseCycle performs the reverse mapping.
     */
    private void checkPeriodRadio(ITInfoEntity.ITInfoEntityBean data) {
        String errorType = data.errorType;
        if ("年".equals(errorType)) {
            rbPerYear.setChecked(true);
        } else if ("月".equals(errorType)) {
            rbPerMonth.setChecked(true);
        }
    }

    private void fillData(ITInfoEntity.ITInfoEntityBean data) {
        // Only a positive count is shown, so a null or 0 leaves the field empty rather than
        // showing "0".
        Integer actualPopulation = data.actualPopulation;
        if (actualPopulation != null && actualPopulation > 0) {
            etITEmployeeNum.setText(String.valueOf(actualPopulation));
        }
        etAcquisitionMode.setText(data.accessMethod);
        etServiceCycle.setText(data.lifeCycle);
        etDeviceBrand.setText(data.brand);
        etDeviceFaultFrequency.setText(String.valueOf(data.errorTime));
        checkPeriodRadio(data);
        etUserDepartment.setText(data.useDepartment);
        etDeviceConfiguration.setText(data.deviceConfig);
        etAfterSales.setText(data.afterSales);
    }

    private void loadData() {
        // The customer id comes from the shared model, which the host activity fills before it
        // creates this fragment.
        Map<String, String> params = ApiParams.buildCustomerIdParams(viewModel.getCustomerDetail().id);
        BaseActivity activity = (BaseActivity) requireActivity();

        activity.sendRequestWithBaseUrl(Method.POST, "/mobile/customerIt/selectCustomerItById",
                params, ITInfoEntity.class, new ApiCallback<ITInfoEntity>() {
                    @Override
                    public void onSuccess(ITInfoEntity entity) {
                        ITInfoFragment.this.entity = entity;
                        // ButterKnife's unbind in onDestroyView nulls the bound views, so a
                        // response that arrives after the view is gone skips filling. The entity
                        // is still kept for buildSubmitParams.
                        if (entity.data != null && etITEmployeeNum != null) {
                            fillData(entity.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure with no message is silent.
                        if (!TextUtils.isEmpty(msg)) {
                            Logger2.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Returns null when neither period is checked, for example when the loaded errorType matched
     * neither value.
     */
    private String getUseCycle() {
        if (rbPerYear.isChecked()) {
            return "年";
        }
        if (rbPerMonth.isChecked()) {
            return "月";
        }
        return null;
    }

    public Map<String, String> buildSubmitParams() throws ApiParams.ParamMissingException {
        GetCustomerDetail.CustomerDetail detail = viewModel.getCustomerDetail();
        // The id is taken from the loaded record if there is one. It stays null when loading has
        // not succeeded or the record has no data.
        Long deviceId = null;
        if (entity != null) {
            if (entity.data != null) {
                deviceId = entity.data.id;
            }
        }

        String itNumStr = etITEmployeeNum.getText().toString();
        // Empty text maps to null; otherwise the text must parse as an int, so "12" gives 12.
        Integer itNum = TextUtils.isEmpty(itNumStr) ? null : Integer.parseInt(itNumStr);
        String acquisitionMode = etAcquisitionMode.getText().toString();
        String serviceCycle = etServiceCycle.getText().toString();
        String deviceBrand = etDeviceBrand.getText().toString();
        // Unlike the employee count, this text is trimmed before parsing, so " 3 " gives 3.
        String faultFrequencyStr = etDeviceFaultFrequency.getText().toString().trim();
        Integer faultFrequency = TextUtils.isEmpty(faultFrequencyStr) ? null : Integer.parseInt(faultFrequencyStr);
        String userCycle = getUseCycle();
        String userDepartment = etUserDepartment.getText().toString();
        String deviceConfiguration = etDeviceConfiguration.getText().toString();
        String afterSales = etAfterSales.getText().toString();
        return ApiParams.buildDeviceParams(deviceId, detail.id, itNum, acquisitionMode, serviceCycle,
                deviceBrand, userDepartment, deviceConfiguration, afterSales, faultFrequency, userCycle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String result;
            TextView textView;
            switch (requestCode) {
                case 1:
                    result = data.getStringExtra("extra_result");
                    textView = etAcquisitionMode;
                    textView.setText(result);
                    break;
                case 2:
                    result = data.getStringExtra("extra_cycle");
                    textView = etServiceCycle;
                    textView.setText(result);
                    break;
                case 3:
                    result = data.getStringExtra("extra_result");
                    textView = etDeviceBrand;
                    textView.setText(result);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the activity as scope returns the same model the host activity filled with the
        // customer detail.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance()).get(EditCustomerViewModel.class);
    }

    @OnClick(R.id.et_acquisition_mode)
    public void selectAcquisitionMode() {
        // Code 1 ties this picker's result to etAcquisitionMode in onActivityResult.
        AcquisitionModeListActivity.start(this, 1);
    }

    @OnClick(R.id.et_device_brand)
    public void selectBrand() {
        DeviceBrandActivity.start(this, 3);
    }

    @OnClick(R.id.et_service_cycle)
    public void selectUseCycle() {
        DeviceUseCycleActivity.start(this, 2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_it_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings here is what makes etITEmployeeNum null for a late load callback.
        unbinder.unbind();
    }

    @BindView(R.id.et_service_cycle)
    EditText etServiceCycle;
    @BindView(R.id.et_device_brand)
    EditText etDeviceBrand;
    @BindView(R.id.et_device_fault_frequency)
    EditText etDeviceFaultFrequency;
    @BindView(R.id.et_user_department)
    EditText etUserDepartment;
    @BindView(R.id.et_device_configuration)
    EditText etDeviceConfiguration;
    @BindView(R.id.et_after_sales)
    EditText etAfterSales;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading runs on every view creation, so a recreated view is refilled from the stored
        // record.
        loadData();
    }
}
