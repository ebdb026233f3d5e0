/*
 * Walks the user through a three-level tree of regression reasons fetched from the server, then
 * posts the chosen reason to the unbindFollower endpoint for the customer passed in. Each level is
 * a ListView. Choosing an item stores it and calls switchStage, which shows the next list and
 * fetches its children using that item's id as pid. Picking a third-level reason also fetches a
 * note, shows it in a dialog and reveals the submit button. The first-level item 其他 swaps the
 * lists for a free-text field instead. Back steps up one level, and a successful submit posts a
 * ToggleRecord event and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.ToggleRecord;
import cn.renvorix.crmbutler.entity.trace.BackReasonEnty;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.ui.view.ReasonNotesDialogFragment;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.ToastUtil;
import com.android.volley.Request.Method;

import org.greenrobot.eventbus.EventBus;

public class ChooseBackHeighSeaReasonActivity extends BaseActivity {
    
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.jump_submit_layout)
    LinearLayout jump_submit_layout;
    @BindView(R.id.lv_choose_three)
    ListView lv_choose_three;
    @BindView(R.id.lv_choose_two)
    ListView lv_choose_two;
    @BindView(R.id.lv_choose_one)
    ListView lv_choose_one;
    @BindView(R.id.tvb_submit)
    TextView tvb_submit;
    
    /**
     * One adapter per level: the first two show plain text rows, and the third shows radio rows
     * for a single choice.
     */
    private ReasonTextAdapter        levelOneAdapter;
    private ReasonTextAdapter        levelTwoAdapter;
    private SingleChoiceAdapter      levelThreeAdapter;
    
    /**
     * Items picked at each level, joined with dashes into both the submitted reason and the
     * dialog's reason line; the level-three pick is cleared on every back press.
     */
    private BackReasonEnty.DataBean levelOneSelection;
    private BackReasonEnty.DataBean levelTwoSelection;
    private BackReasonEnty.DataBean levelThreeSelection;
    
    /**
     * Customer passed in by start(); its id, userId, name and phase feed the request, the dialog
     * and the jump option.
     */
    private GetCustomerDetail.CustomerDetail customerDetail;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_heighsea);
        ButterKnife.bind(this);
        // A missing extra closes the screen before the adapters are built, so later code can rely
        // on customerDetail and the adapters being set.
        customerDetail = (GetCustomerDetail.CustomerDetail) getIntent().getSerializableExtra("customerDetail");
        if (customerDetail == null) {
            ToastUtil.showToast("回归公海页面数据有误请重新打开重试");
            finish();
            return;
        }
        
        levelTwoAdapter = new ReasonTextAdapter(context);
        lv_choose_two.setAdapter(levelTwoAdapter);
        lv_choose_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLevelItemSelected(3, position);
            }
        });
        levelOneAdapter = new ReasonTextAdapter(context);
        lv_choose_one.setAdapter(levelOneAdapter);
        lv_choose_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item named 其他 opens the free-text input instead of loading a second level,
                // and leaves levelOneSelection unchanged.
                if (levelOneAdapter.getItem(position).getDicValue().equals("其他")) {
                    showOtherReasonInput();
                    return;
                }
                onLevelItemSelected(2, position);
            }
        });
        
        levelThreeAdapter = new SingleChoiceAdapter(context);
        lv_choose_three.setAdapter(levelThreeAdapter);
        // The first list is filled by a request with pid 0.
        switchStage(1, 0);
        // phase is an Integer, so it is null-checked before the comparison unboxes it; only
        // customers at the SALESLEAD stage get the option to submit without a reason.
        Integer phase = customerDetail.phase;
        if (phase != null && phase == CustomerEnums.CustomerStage.SALESLEAD.getValue()) {
            jump_submit_layout.setVisibility(View.VISIBLE);
        }
        
    }
    
    @Override
    @OnClick({R.id.ibt_back})
    public void onBackPressed() {
        // The typed other reason and the third-level pick are dropped on every back press, so a
        // later submit needs a fresh choice.
        et_other.setText("");
        levelThreeSelection = null;
        // Steps back one level: from level three to level two, and from level two or the free-text
        // input to level one. Only a press on level one leaves the screen. Lists shown again keep
        // the data they already loaded.
        if (lv_choose_three.getVisibility() == View.VISIBLE) {
            et_other.setVisibility(View.GONE);
            tvb_submit.setVisibility(View.GONE);
            lv_choose_three.setVisibility(View.GONE);
            lv_choose_two.setVisibility(View.VISIBLE);
            lv_choose_one.setVisibility(View.GONE);
            
        } else if (lv_choose_two.getVisibility() == View.VISIBLE || et_other.getVisibility() == View.VISIBLE) {
            et_other.setVisibility(View.GONE);
            lv_choose_two.setVisibility(View.GONE);
            lv_choose_three.setVisibility(View.GONE);
            lv_choose_one.setVisibility(View.VISIBLE);
            tvb_submit.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    
    //根据页面结构和id查询数据
    private void switchStage(int stage, int pid) {
        // Stages 1 to 3 show only that level's list and empty its adapter before the request
        // refills it. Stage 4 changes no views and only shows the loading dialog, because it
        // fetches the note for a chosen reason.
        switch (stage) {
            case 1:
                et_other.setVisibility(View.GONE);
                lv_choose_three.setVisibility(View.GONE);
                lv_choose_two.setVisibility(View.GONE);
                tvb_submit.setVisibility(View.GONE);
                levelOneAdapter.clear();
                lv_choose_one.setVisibility(View.VISIBLE);
                break;
            case 2:
                et_other.setVisibility(View.GONE);
                lv_choose_three.setVisibility(View.GONE);
                lv_choose_two.setVisibility(View.VISIBLE);
                tvb_submit.setVisibility(View.GONE);
                levelTwoAdapter.clear();
                lv_choose_one.setVisibility(View.GONE);
                break;
            case 3:
                et_other.setVisibility(View.GONE);
                lv_choose_three.setVisibility(View.VISIBLE);
                lv_choose_two.setVisibility(View.GONE);
                levelThreeAdapter.clear();
                lv_choose_one.setVisibility(View.GONE);
                break;
            case 4:
                showLoadingDialog("正在加载数据请稍候", true);
                break;
        }
        // The same endpoint serves every stage, with pid set to the id of the item chosen one
        // level up; the callback checks stage to decide which adapter to fill, or for stage 4
        // which note to show.
        sendRequestWithBaseUrl(Method.GET, "/mobile/regression/getRegressionReason", ApiParams.buildPidParams(pid), BackReasonEnty.class, new ApiCallback() {
            
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                Logger2.toast(context, message);
            }
            
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                BackReasonEnty result = (BackReasonEnty) response;
                // A null or empty list ends here with a toast, which also keeps the get(0) below
                // in range.
                if (result.getData() == null || result.getData().size() <= 0) {
                    Logger2.toast(context, "数据列表为空!");
                    return;
                }
                if (stage == 1) {
                    levelOneAdapter.setData(result.getData());
                } else if (stage == 2) {
                    levelTwoAdapter.setData(result.getData());
                } else if (stage == 3) {
                    levelThreeAdapter.setData(result.getData());
                } else if (stage == 4) {
                    // Only the first returned item's text is used as the note.
                    showNotesDialog(result.getData().get(0).getDicValue());
                }
                
                
            }
        });
        
    }
    
    
    private class ReasonTextAdapter extends BaseListAdapter<BackReasonEnty.DataBean> {
        
        public ReasonTextAdapter(Context context) {
            super(context);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is and only its text is reset, so it shows the current
            // item.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.choose_city_item, null);
            }
            
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_choose_city_item_name);
            tvName.setText(data.get(position).getDicValue());
            return convertView;
        }
    }
    
    private class SingleChoiceAdapter extends BaseListAdapter<BackReasonEnty.DataBean> {
        
        public SingleChoiceAdapter(Context context) {
            super(context);
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.reason_choose_single_item, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_common_choose_item_title);
            tvName.setText(data.get(position).getDicValue());
            RadioButton button = (RadioButton) convertView.findViewById(R.id.radio_button);
            // Rows are recycled, so the checked state is set from the item's own flag on each
            // bind, and the click listener is replaced with one for the current position.
            button.setChecked(data.get(position).isCheck());
            button.setOnClickListener(v -> selectReason(position));
            return convertView;
        }
    }
    
    /**
     * Makes the tapped row the only checked one. Example: with three rows and a tap on row 1, row
     * 1 is checked and stored and rows 0 and 2 are unchecked. A stage 4 request then runs with row
     * 1's id, and the submit button appears.
     */
    private void selectReason(int position) {
        int count = levelThreeAdapter.getCount();
        for (int i = 0; i < count; i++) {
            BackReasonEnty.DataBean item = levelThreeAdapter.getItem(i);
            if (position == i) {
                levelThreeSelection = item;
                levelThreeAdapter.getItem(i).setCheck(true);
                switchStage(4, levelThreeSelection.getId());
                tvb_submit.setVisibility(View.VISIBLE);
            } else {
                item.setCheck(false);
            }
        }
        levelThreeAdapter.notifyDataSetChanged();
        
    }
    
    /**
     * Stores the pick from the level being left and passes its id as the parent for the next
     * stage; any other stage value loads with id 0.
     */
    private void onLevelItemSelected(int nextStage, int position) {
        int nextId = 0;
        if (nextStage == 2) {
            levelOneSelection = levelOneAdapter.getItem(position);
            nextId = levelOneSelection.getId();
        } else if (nextStage == 3) {
            levelTwoSelection = levelTwoAdapter.getItem(position);
            nextId = levelTwoSelection.getId();
        }
        switchStage(nextStage, nextId);
    }
    
    private void showNotesDialog(String reason1) {
        // The dialog needs all three picks for its reason line, so it is skipped if any is
        // missing.
        if (levelOneSelection == null || levelThreeSelection == null || levelTwoSelection == null) {
            return;
        }
        String name = customerDetail.name;
        String customerInfo = "客户：" + name;
        String back_cause = "回归公海原因：" + levelOneSelection.getDicValue() + "-" + levelTwoSelection.getDicValue() + "-" + levelThreeSelection.getDicValue();
        String notes = "注释：" + reason1;
        
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "tag_dialog_fragment";
        // A dialog already showing under this tag blocks a second one, for example when reasons
        // are tapped twice quickly.
        ReasonNotesDialogFragment oldFragment = (ReasonNotesDialogFragment) fm.findFragmentByTag(tag);
        if (oldFragment != null) {
            return;
        }
        // Adding the transaction to the back stack lets the back key dismiss the dialog before it
        // reaches the activity.
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = ReasonNotesDialogFragment.newInstance(customerInfo, back_cause, notes);
        newFragment.show(ft, tag);
    }
    
    
    /**
     * Passes the customer as the serializable extra that onCreate reads back under the same key.
     */
    public static void start(Context context, GetCustomerDetail.CustomerDetail customerDetail) {
        Intent intent = new Intent(context, ChooseBackHeighSeaReasonActivity.class);
        intent.putExtra("customerDetail", customerDetail);
        ActivityUtils.startActivity(context, intent);
    }
    
    @OnClick({R.id.tv_jump_submit})
    public void toJumpSubmit() {
        // The jump option skips all reason checks and submits with a null reason.
        submitUnbind(true);
    }
    @OnClick({R.id.tvb_submit})
    public void toSubmit() {
        submitUnbind(false);
    }
    
    /**
     * back_cause stays null for a jump. Otherwise a visible free-text field gives the 其他-text
     * form, with no trimming, so only an empty field is refused. Else the three picks are joined
     * first-second-third, e.g. picks A, B and C give A-B-C.
     */
    private void submitUnbind(boolean isJump) {
        String back_cause = null;
        if (!isJump) {
            if (et_other.getVisibility() == View.VISIBLE) {
                String contentOther = et_other.getText().toString();
                if (TextUtils.isEmpty(contentOther)) {
                    ToastUtil.showToast("请填写其他原因");
                    return;
                }
                back_cause = "其他" + "-" + contentOther;
            } else {
                if (levelThreeSelection == null) {
                    ToastUtil.showToast("请选择回归公海原因");
                    return;
                }
                if (levelOneSelection == null || levelThreeSelection == null || levelTwoSelection == null) {
                    ToastUtil.showToast("请选择回归公海原因数据有误请重新选择");
                    return;
                }
                back_cause = levelOneSelection.getDicValue() + "-" + levelTwoSelection.getDicValue() + "-" + levelThreeSelection.getDicValue();
                
                
            }
        }
        showLoadingDialog("正在提交数据请稍候", true);
        try {
            // The loading dialog is shown before the request, and both success and failure close
            // it; success also posts ToggleRecord and finishes the screen.
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/unbindFollower", ApiParams.buildRegressionParams(customerDetail.id, customerDetail != null ? customerDetail.userId : null, back_cause), CommonResponse.class, new ApiCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    ToastUtil.showToast("退回成功!");
                    dismissLoadingDialog();
                    EventBus.getDefault().post(new ToggleRecord());
                    finish();
                }
    
                @Override
                public void onFailure(String message) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(message);
                }
            });
        } catch (ApiParams.ParamMissingException e) {
            dismissLoadingDialog();
            ToastUtil.showToast("回归公海页面数据有误请重新打开重试");
            e.printStackTrace();
        }
    }
    /**
     * Hides every list and shows the text field and submit button; onBackPressed treats the
     * visible field like level two and returns to level one.
     */
    private void showOtherReasonInput() {
        et_other.setVisibility(View.VISIBLE);
        tvb_submit.setVisibility(View.VISIBLE);
        lv_choose_three.setVisibility(View.GONE);
        lv_choose_two.setVisibility(View.GONE);
        lv_choose_one.setVisibility(View.GONE);
        
    }
}
