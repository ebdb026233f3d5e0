/*
 * Edits the customer-introduction part of a maintenance record: a detail description and a work
 * order number, the latter stored in the record's referrals-customer field. The record, option
 * data and chosen option arrive as serialized extras through start and are read back in onCreate,
 * which prefills the form. Saving checks that both fields are non-empty, then posts the record
 * through EventBus and closes. The cancel button asks for confirmation and posts the same record
 * flagged as deleted. Between onCreate and onDestroy the activity listens for OptionListHolder
 * events, which put the list of chosen options into the record.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainCostomerIntroduceActivity extends BaseActivity {
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.et_add_maintain_workordernum)
    EditText et_add_maintain_workordernum;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Option data from the launcher; here it is only passed on to MaintainChooseListActivity in
     * toProblemType.
     */
    private MaintainOptionEntity.DataBean dataBean;
    /**
     * Record being edited; null when no record was passed in, until submit creates one. The same
     * object is posted for both save and delete, and its delete flag tells the two apart.
     */
    private MaintainOptionDetail mainEntity;

    /**
     * 启动页面
     *
     * @param context
     * @param dataBean 数据
     * @param entity   选中数据
     * @param maintainOptionDetail 维护记录数据
     */
    public static void start(Context context, MaintainOptionEntity.DataBean dataBean, MaintainOptionEntity.OptionsEntity entity, MaintainOptionDetail maintainOptionDetail) {
        Intent intent = new Intent(context, MaintainCostomerIntroduceActivity.class);
        // These three extra keys must match the ones read in onCreate, or the extras come back
        // null there.
        intent.putExtra("intent_option_enty", dataBean);
        intent.putExtra("intent_option_select_enty", entity);
        intent.putExtra("intent_option_main_enty", maintainOptionDetail);
        ActivityUtils.startActivity(context, intent);
    }


    /**
     * Joins the checked options into comma-terminated text. For example, a checked "A" plus the
     * checked other option with content "B" gives "A,<other>-B,". A null or empty list builds
     * nothing.
     */
    private void buildOptionText(List<MaintainOptionEntity.OptionsEntity> list) {
        if (list == null || list.size() == 0)
            return;
        String dicValue;
        StringBuffer optionText = new StringBuffer();
        for (MaintainOptionEntity.OptionsEntity temEntity : list) {
            if (!temEntity.isChecked())
                continue;
            // The other option shows its value, a dash and the typed content. If the content is
            // empty, it falls back to the plain value like any other option.
            if (getString(R.string.maintain_record_add_other).equals(temEntity.getDicValue())
                    && !TextUtils.isEmpty(temEntity.getOtherContent())) {
                optionText.append(temEntity.getDicValue());
                optionText.append("-");
                dicValue = temEntity.getOtherContent();
            } else {
                dicValue = temEntity.getDicValue();
            }
            optionText.append(dicValue);
            optionText.append(",");
        }
    }

    /**
     * 强制弹出对话框
     */
    private void confirmDelete() {
        showDeleteDialog();
    }

    /**
     * 将已有数据填入输入框
     */
    private void fillForm() {
        // With no record passed in, both fields stay blank.
        if (mainEntity != null) {
            etAddMaintainCostomerProblemOther.setText(mainEntity.getOtherDetaiContent());
            et_add_maintain_workordernum.setText(mainEntity.getReferralsCustomerDesc());
        }
    }

    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customer_tx = (TextView) view.findViewById(R.id.customer_tx);
        customer_tx.setText("确定删除该信息？");
        dialog.setContentView(view);
        ViewGroup.LayoutParams para = view.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The dialog is two thirds of the display width, e.g. a 1080-pixel-wide display gives 720.
        para.width = wm.getDefaultDisplay().getWidth() * 2 / 3;
        view.setLayoutParams(para);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // Posting the record with delete set to true signals removal. With no record there
                // is nothing to post, so the screen just closes.
                if (mainEntity != null) {
                    mainEntity.setDelete(true);
                    EventBus.getDefault().post(mainEntity);
                }
                finish();
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 校验输入并通过事件回传数据
     */
    private void submit() {
        String desc = etAddMaintainCostomerProblemOther.getText().toString().trim();
        String workOrderNum = et_add_maintain_workordernum.getText().toString().trim();
        // The description is checked first, so when both fields are empty only the description
        // toast appears.
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        if (TextUtils.isEmpty(workOrderNum)) {
            ToastUtil.showToast("工单号不能为空");
            return;
        }
        // A new record is created only when none was passed in, so an existing record is updated
        // in place.
        if (mainEntity == null)
            mainEntity = new MaintainOptionDetail();
        // Clears any delete flag left on a reused record so this post counts as a save.
        mainEntity.setDelete(false);
        mainEntity.setOtherDetaiContent(desc);
        mainEntity.setReferralsCustomerDesc(workOrderNum);
        // This activity subscribes only to OptionListHolder, so it does not receive its own
        // MaintainOptionDetail post; other subscribers do.
        EventBus.getDefault().post(mainEntity);
        finish();
    }

    /**
     * Cancel does not just close the screen: it opens the delete confirmation.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle() {
        confirmDelete();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {

        try {
            // Any exception from hideKeyboard is ignored so that back navigation still happens.
            hideKeyboard();
        } catch (Exception e) {
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_introduce_activity);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy so OptionListHolder events from
        // the chooser reach onEvent while this activity exists.
        EventBus.getDefault().register(this);
        dataBean = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity optionsEntity = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        // Null when start was given no record, which fillForm and submit handle.
        mainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        fillForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the record is updated on the same thread as the click handlers
     * that post it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder holder) {
        if (holder == null)
            return;
        // Stores the chosen options on the record so the next save or delete post carries them,
        // and toProblemType passes them back to the chooser.
        mainEntity.setChildren(holder.getList());
        buildOptionText(holder.getList());
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }

    @OnClick(R.id.et_add_maintain_reason_type)
    public void toProblemType() {
        // Opens the chooser with the service dictionary key's code narrowed to short and the
        // record's current chosen options.
        MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICEELEVEN.getCode().shortValue(), mainEntity.getChildren());
    }
}
