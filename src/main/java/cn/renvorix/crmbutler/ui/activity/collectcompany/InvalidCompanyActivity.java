/*
 * Shows a list of reasons and sends the first checked one to the cancel-collect endpoint. start()
 * packs the list and flags into intent extras. onCreate reads them back, may pre-check one option,
 * and hands the list to the adapter. The adapter reports taps and typed "other" text through
 * onItemChecked and onOtherTextChanged, which change the same FilterOption objects that
 * submitCheckedOption later scans. On a zero result code it posts a CheckBuildingEvent and closes.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany;

import android.content.Context;
import android.content.Intent;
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
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.data.InvalidBuildingClueEntity;
import cn.renvorix.crmbutler.ui.activity.checkbuilding.event.CheckBuildingEvent;
import cn.renvorix.crmbutler.ui.adapter.ChooseItemAdapter;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InvalidCompanyActivity extends BaseActivity implements View.OnClickListener, ChooseItemAdapter.ChooseItemListener {
    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listview)
    ListView listview;
    private ChooseItemAdapter adapter;
    private String title;
    private List<FilterOption> options;
    private boolean checkType;
    private boolean otherType;
    /**
     * Read from extras with a default of 0 and sent unchanged as the type argument of the cancel
     * request.
     */
    private long selectType;//选择的类型
    /**
     * start() never puts "intent_option_select_id", so this is only set when another caller adds
     * that extra.
     */
    private long selectId;

    public static void start(Context sourceContext, List<FilterOption> options,
                             boolean checkType, long selectType, String title, boolean otherType) {
        Intent intent = new Intent(sourceContext, InvalidCompanyActivity.class);
        // The cast throws ClassCastException unless the runtime list type is Serializable; an
        // ArrayList passes.
        intent.putExtra("intent_option_select_list", (Serializable) options);
        intent.putExtra("intent_check_type", checkType);
        intent.putExtra("intent_option_select_type", selectType);
        intent.putExtra("intent_option_select_title", title);
        intent.putExtra("intent_option_select_othertype", otherType);
        ActivityUtils.startActivity(sourceContext, intent);
    }

    private void initOptionList() {
        tv_title.setText(title);
        // The adapter gets this activity as its listener, so check changes and "other" text come
        // back to the shared option objects.
        adapter = new ChooseItemAdapter(context, checkType, this, otherType);
        adapter.setData(options);
        listview.setAdapter(adapter);
    }

    /**
     * 校验所选项并提交
     */
    private void submitCheckedOption() {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        //是否选择了选项
        boolean hasChecked = false;
        //是否选中了其他并且未输入任何内容
        boolean hasEmptyOther = false;
        List<FilterOption> selectedOptions = new ArrayList<>();
        for (FilterOption option : adapter.getData()) {
            if (option.checked) {
                hasChecked = true;
                selectedOptions.add(option);
                // The "other" option is recognized only by matching its name to the localized
                // string resource, not by id.
                if (context.getResources().getString(R.string.maintain_record_add_other).equals(option.name) && TextUtils.isEmpty(option.otherContent)) {
                    hasEmptyOther = true;
                }
            }

        }

        if (!hasChecked) {
            ToastUtil.showToast("您还没有选择");
        } else if (otherType && hasEmptyOther) {
            ToastUtil.showToast("请输入其他内容");
        } else {
            // Only the first checked option in list order is sent, even in multi-select mode. For
            // example, if items 2 and 4 are checked, only item 2's id goes out.
            FilterOption selectOption = selectedOptions.get(0);
            String otherContent = null;
            // otherContent stays null unless the option being sent is the "other" option.
            if (context.getResources().getString(R.string.maintain_record_add_other).equals(selectOption.name)) {
                otherContent = selectOption.otherContent;
            }
            //提交选项
            Map<String, String> params = ApiParams.buildCancelCollectParams(selectOption.id, otherContent, selectType);
            showLoadingDialog("提交中...", false);
            postRequest("/mobile/face/pin/collect/cancelFacepinCollect", params, InvalidBuildingClueEntity.class,
                    new ApiCallback<InvalidBuildingClueEntity>() {
                        @Override
                        public void onSuccess(InvalidBuildingClueEntity result) {
                            dismissLoadingDialog();
                            // A code of 0 means success. Any other code shows the server message
                            // and keeps the screen open so the user can retry.
                            if (result.code == 0) {
                                // The event is posted before finish so that subscribers can
                                // refresh the screen below.
                                EventBus.getDefault().post(new CheckBuildingEvent());

                                finish();
                            } else {
                                ToastUtil.showToast(result.message);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            dismissLoadingDialog();
                            ToastUtil.showToast(message);
                        }
                    });

        }

    }

    private void submit() {
        submitCheckedOption();

    }

    @Override
    public void onOtherTextChanged(String text, FilterOption filterOption) {
        filterOption.otherContent = text;
    }

    @Override
    public void onItemChecked(boolean isRadio, boolean checked, FilterOption option) {
        // In radio mode, checking an option clears every other option, compared by object
        // identity. An uncheck event changes nothing, so a radio choice cannot be cleared by
        // tapping it again.
        if (isRadio) {
            if (checked) {
                option.checked = checked;
                for (FilterOption option2 : adapter.getData()) {
                    if (option2 == option) {
                        //不处理，上面已经设置了
                    } else {
                        option2.checked = false;
                    }
                }
            }
        } else {
            option.checked = checked;
        }
        // Redraws every row so that cleared radio buttons are shown unchecked.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Any exception from hiding the keyboard is discarded so that back navigation always goes
        // ahead.
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tvb_submit,R.id.ibt_back})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to the analytics agent before it is dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvb_submit:
                submit();
                break;
            case R.id.ibt_back: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_chooselist);
        ButterKnife.bind(this);
        options = (List<FilterOption>) getIntent().getSerializableExtra("intent_option_select_list");
        checkType = getIntent().getBooleanExtra("intent_check_type", false);
        selectType = getIntent().getLongExtra("intent_option_select_type", 0l);
        title = getIntent().getStringExtra("intent_option_select_title");
        otherType = getIntent().getBooleanExtra("intent_option_select_othertype", false);
        if (getIntent().hasExtra("intent_option_select_id")) {
            selectId = getIntent().getLongExtra("intent_option_select_id", -1);
            // A negative id pre-checks the first option, so the list must be non-empty here.
            if (selectId < 0) {
                options.get(0).checked = true;

            } else {
                // Only the first option whose id matches is checked; if none match, everything
                // stays unchecked.
                for (FilterOption option : options) {
                    if (option.id == selectId) {
                        option.checked = true;
                        break;
                    }
                }
            }
        }
        // Runs after the extras are read and the pre-check is set, so the adapter starts from that
        // state.
        initOptionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
