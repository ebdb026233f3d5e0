/*
 * Voids a building clue after the user picks a server-supplied reason and types a remark. onCreate
 * reads the building id and name, wires the RadioGroup listener, then loads the reasons by GET.
 * Each loaded reason becomes a radio button whose view id is the reason key, so the listener's
 * checked id becomes selectedReason directly. submit validates both inputs, posts the building id,
 * reason and trimmed remark, and closes on success. Both submit and cancel post
 * CheckBuildingEvent.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.SecurityParameters;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.data.InvalidBuildingClueEntity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ToastUtil;

import com.android.volley.Request.Method;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RemoveFloorActivity extends BaseActivity {

    @BindView(R.id.tv_floor_name)
    TextView tvFloorName;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.et_remove_mark)
    EditText etRemoveMark;
    @BindView(R.id.sumit_btn)
    TextView sumitBtn;
    @BindView(R.id.cacle_btn)
    TextView cacleBtn;

    /**
     * Stays -1 when the extra or the intent is missing.
     */
    private long buildingId;
    private String buildingName;
    /**
     * -1 means no reason has been picked yet; otherwise it holds the checked button's id, which is
     * the reason key.
     */
    private int selectedReason = -1;

    /**
     * Uses each reason key as the RadioButton id so that the group reports the key itself; keys
     * therefore act as view ids inside this group.
     */
    private void addReasonButtons(List<SecurityParameters.SecurityParameter> reasonList) {

        for (SecurityParameters.SecurityParameter reason : reasonList) {
            RadioButton radio = new RadioButton(this);
            radio.setText(reason.getValue());
            radio.setId(reason.getKey());
            RadioGroup.LayoutParams ll=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // 面板添加单选按钮
            radiogroup.addView(radio, ll);
        }
    }

    private void initViews() {
        tvFloorName.setText(buildingName);

        // Registered before the reasons arrive, so buttons added later by addReasonButtons are
        // covered too.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int i) {
                VdsAgent.onCheckedChanged(this, group, i);
                selectedReason = i;
            }
        });
    }

    /**
     * The loading dialog is cancelable. A null response, null data or an empty list leaves the
     * group with no buttons, so submit can only show the choose-a-reason toast.
     */
    private void loadRemoveReasons() {
        showLoadingDialog("正在加载数据请稍等", true);
        sendRequestWithBaseUrl(Method.GET, "/mobile/building/clue/getSecurityListNew", ApiParams.buildSignedParams(), SecurityParameters.class, new ApiCallback<SecurityParameters>() {
            @Override
            public void onSuccess(SecurityParameters securityParameters) {
                dismissLoadingDialog();
                if (securityParameters != null) {
                    SecurityParameters.SecurityData securityData = securityParameters.getData();
                    if (securityData != null) {
                        List<SecurityParameters.SecurityParameter> cancelBuildResaonList = securityData.getCancelBuildResaonList();
                        if (cancelBuildResaonList != null && cancelBuildResaonList.size() > 0) {
                            addReasonButtons(cancelBuildResaonList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * finish() does not stop this method, so the event is still posted after the close is
     * requested.
     */
    @OnClick(R.id.cacle_btn)
    public void cancel() {
        finish();
        EventBus.getDefault().post(new CheckBuildingEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_floor);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Guards against a null intent. The fields then keep their defaults, and the name view
        // shows nothing.
        if (intent != null) {
            buildingId = intent.getLongExtra("extra_building_id", -1);
            buildingName = intent.getStringExtra("extra_building_name");
        }
        initViews();
        loadRemoveReasons();
    }

    @OnClick(R.id.sumit_btn)
    public void submit() {

        // Checks the reason first, then the trimmed remark. For example, a remark of "  " trims to
        // empty and shows the remark toast.
        if (selectedReason == -1) {
            ToastUtil.showToast("请选择作废原因");
        } else if (TextUtils.isEmpty(etRemoveMark.getText().toString().trim())) {
            ToastUtil.showToast("请备注作废原因");
        } else {
            // Sends the building id where InvalidBuildingActivity sends its type, and the reason
            // key as the option id.
            Map<String, String> params = ApiParams.buildTargetRecordParams(buildingId, selectedReason, etRemoveMark.getText().toString().trim());
            showLoadingDialog("请求中...", false);
            postRequest("/mobile/building/clue/collect/cancelBuildingClue", params, InvalidBuildingClueEntity.class, new ApiCallback<InvalidBuildingClueEntity>() {
                @Override
                public void onSuccess(InvalidBuildingClueEntity clueEntity) {
                    dismissLoadingDialog();
                    // Any response that reaches onSuccess closes the screen and notifies
                    // listeners; the entity's fields are not read here.
                    RemoveFloorActivity.this.finish();
                    EventBus.getDefault().post(new CheckBuildingEvent());
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(errorMsg);
                }
            });
        }
    }

}
