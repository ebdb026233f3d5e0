/*
 * Shows a list of FilterOption choices and cancels a building clue with the first checked one.
 * Callers open it through start(), which packs the list, choice mode, type, title and "other" flag
 * into extras that onCreate reads back before building the ChooseItemAdapter. The adapter calls
 * onItemChecked and onOtherTextChanged, which change the shared FilterOption objects in place.
 * submitCheckedOption later scans those same objects, checks them, and posts the chosen id. On a
 * zero response code it broadcasts CheckBuildingEvent and closes.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding;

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

/**
 * Implements both listener interfaces so that view clicks and adapter callbacks all land on this
 * instance.
 */
public class InvalidBuildingActivity extends BaseActivity implements View.OnClickListener, ChooseItemAdapter.ChooseItemListener {

    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listview)
    ListView listview;

    private ChooseItemAdapter adapter;
    private List<FilterOption> optionList;
    /**
     * Holds the singleChoicer extra, which is handed to the adapter as its choice mode.
     */
    private boolean checkType;
    /**
     * Sent as the first argument of buildTargetRecordParams, ahead of the chosen option id.
     */
    private long optionType;
    private String title;
    /**
     * Only read when the intent carries "intent_option_select_id", which start() never puts.
     */
    private long selectedId;
    /**
     * When false, an "other" option left with empty text does not block submission.
     */
    private boolean otherOptionEnabled;

    /**
     * The list is cast to Serializable, so its runtime class must implement it or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, List<FilterOption> list, boolean singleChoicer, long type, String title, boolean otherOptionEnabled) {
        Intent intent = new Intent(context, InvalidBuildingActivity.class);
        intent.putExtra("intent_option_select_list", (Serializable) list);
        intent.putExtra("intent_check_type", singleChoicer);
        intent.putExtra("intent_option_select_type", type);
        intent.putExtra("intent_option_select_title", title);
        intent.putExtra("intent_option_select_othertype", otherOptionEnabled);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Needs the ButterKnife-bound tv_title and the extras read in onCreate, so it runs last there.
     */
    private void initOptionList() {
        tv_title.setText(title);
        adapter = new ChooseItemAdapter(context, checkType, this, otherOptionEnabled);
        adapter.setData(optionList);
        listview.setAdapter(adapter);
    }

    @OnClick({R.id.tvb_submit, R.id.ibt_back})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvb_submit:
                submit();
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Collects checked options in adapter order and flags any checked "other" entry whose text is
     * empty, matched by name against the string resource. Example: A checked and an empty "other"
     * checked with otherOptionEnabled true gives the enter-text toast. With otherOptionEnabled
     * false, it submits A with a null description. Only the first checked option is sent, even in
     * multi-select mode.
     */
    private void submitCheckedOption() {

        // Returns quietly if nothing has been set up yet, so there is no toast and no request.
        if (adapter == null || adapter.getData() == null) return;
        List<FilterOption> list = new ArrayList<>();
        boolean isHaveElseOptionEmpty = false;
        for (FilterOption option : adapter.getData()) {
            if (option.checked) {
                list.add(option);
                if (context.getResources().getString(R.string.maintain_record_add_other).equals(option.name)
                        && TextUtils.isEmpty(option.otherContent)) {
                    isHaveElseOptionEmpty = true;
                }
            }
        }
        if (list.size() == 0) {
            ToastUtil.showToast("您还没有选择");
        } else if (!otherOptionEnabled || !isHaveElseOptionEmpty) {
            // Takes the first checked option in list order.
            FilterOption filterOption = list.get(0);
            String otherDesc = null;
            // Extra text is only sent when that first option is the "other" entry. Otherwise
            // otherDesc stays null.
            if (context.getResources().getString(R.string.maintain_record_add_other).equals(filterOption.name)) {
                otherDesc = filterOption.otherContent;
            }

            Map<String, String> params = ApiParams.buildTargetRecordParams(optionType, filterOption.id, otherDesc);
            showLoadingDialog("提交中...", false);
            postRequest("/mobile/building/clue/collect/cancelBuildingClue", params, InvalidBuildingClueEntity.class, new ApiCallback<InvalidBuildingClueEntity>() {
                @Override
                public void onSuccess(InvalidBuildingClueEntity clueEntity) {
                    dismissLoadingDialog();
                    // A non-zero code keeps the screen open and shows the server's message.
                    if (clueEntity.code == 0) {
                        // Posts the event before finishing so that listeners can refresh the
                        // building data.
                        EventBus.getDefault().post(new CheckBuildingEvent());
                        InvalidBuildingActivity.this.finish();
                    } else {
                        ToastUtil.showToast(clueEntity.message);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(errorMsg);
                }
            });
        } else {

            ToastUtil.showToast("请输入其他内容");
        }
    }

    private void submit() {
        submitCheckedOption();
    }

    @Override
    public void onOtherTextChanged(String content, FilterOption obj) {
        // Stores the typed text on the option itself, which submitCheckedOption later reads
        // and validates.
        obj.otherContent = content;
    }

    @Override
    public void onItemChecked(boolean singleChoice, boolean checked, FilterOption obj) {
        if (singleChoice) {//单选
            // In single-choice mode an uncheck is ignored, so once chosen, one option always stays
            // checked; a new check clears all others.
            if (checked) {
                obj.checked = checked;
                for (FilterOption item : adapter.getData()) {
                    if (item != obj) item.checked = false;
                }
            }
        } else {//多选
            obj.checked = checked;
        }
        // Redraws the list so that the check marks match the changed flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Any failure while hiding the keyboard is swallowed so that back navigation always goes
        // ahead.
        try {
            hideKeyboard();
        } catch (Exception ignored) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_chooselist);
        ButterKnife.bind(this);
        // This is an unchecked cast of whatever start() put in. No extra leaves optionList null.
        optionList = (List<FilterOption>) getIntent().getSerializableExtra("intent_option_select_list");
        checkType = getIntent().getBooleanExtra("intent_check_type", false);
        optionType = getIntent().getLongExtra("intent_option_select_type", 0);
        title = getIntent().getStringExtra("intent_option_select_title");
        otherOptionEnabled = getIntent().getBooleanExtra("intent_option_select_othertype", false);
        // A non-negative id checks the first option whose id matches. A negative id checks the
        // first option, which needs a non-empty list.
        if (getIntent().hasExtra("intent_option_select_id")) {
            selectedId = getIntent().getLongExtra("intent_option_select_id", -1);
            if (selectedId >= 0) {
                for (FilterOption option : optionList) {
                    if (option.id == selectedId) {
                        option.checked = true;
                        break;
                    }
                }
            } else {
                optionList.get(0).checked = true;
            }

        }
        initOptionList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
