/*
 * An Android screen for editing one recruitment entry of a customer maintenance record. start
 * packs three serializable extras into the intent; onCreate reads them back, keeps the
 * MaintainOptionDetail in a field, and fillForm shows its saved count, position and details. The
 * plus and minus buttons step the head count, which cannot go below 1 through the minus button.
 * Saving checks the fields, writes them into the record and posts it on EventBus. The cancel
 * button asks for confirmation, then posts the same record with its delete flag set; both paths
 * then close the screen.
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
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户维护意向 招聘 详情
 */
public class MaintainRecruitActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.add_tx)
    TextView addTx;
    @BindView(R.id.num_count)
    EditText numCount;
    @BindView(R.id.reduce_tx)
    TextView reduceTx;
    @BindView(R.id.et_add_maintain_recruit_position)
    EditText etAddMaintainRecruitPosition;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    /**
     * Holds the record object that save or delete mutates and then posts as the event.
     */
    private MaintainOptionDetail maintainRecord;

    /**
     * The three extra keys here must match the keys that onCreate reads back.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean dataBean,
            MaintainOptionEntity.OptionsEntity optionsEntity, MaintainOptionDetail maintainRecord) {
        Intent intent = new Intent(context, MaintainRecruitActivity.class);
        intent.putExtra("intent_option_enty", dataBean);
        intent.putExtra("intent_option_select_enty", optionsEntity);
        intent.putExtra("intent_option_main_enty", maintainRecord);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_recruit_activity);
        ButterKnife.bind(this);
        MaintainOptionEntity.DataBean dataBean = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity mOptionsEntity = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        // Of the three extras, only this one is kept past onCreate.
        maintainRecord = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");
        // Runs after ButterKnife.bind so that the form fields are already bound when they are
        // filled.
        fillForm();

    }

    /**
     * The on-screen back button is routed into the same handler as the system back key.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        // Any exception from hideKeyboard is swallowed so that super.onBackPressed below still runs
        // and the screen still closes.
        try {
            hideKeyboard();
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    /**
     * Reads the current text and writes back the changed value. For example, "3" becomes "4" with
     * plus, and "1" with minus is refused with a toast. Empty or non-numeric text also gets a
     * toast and leaves the field unchanged.
     */
    private void changeCount(boolean isPlus) {
        String count = numCount.getText().toString().trim();
        if (TextUtils.isEmpty(count) || !CommonUtils.isNumeric(count)) {
            ToastUtil.showToast("招聘人数格式不正确,请修改");
            return;
        }
        int countInt = Integer.parseInt(count);
        if (isPlus) {
            countInt++;
        } else {
            if (countInt <= 1) {
                ToastUtil.showToast("招聘人数最小为1");
                return;
            }
            countInt--;
        }
        numCount.setText(String.valueOf(countInt));
        // Puts the cursor after the last digit of the new value.
        numCount.setSelection(String.valueOf(countInt).length());
    }

    /**
     * This only opens the delete confirmation; the cancel button is wired here.
     */
    private void confirmDelete() {
        showDeleteConfirmDialog();
    }

    // 回显已填写的招聘信息
    private void fillForm() {
        // With no record passed in, the fields keep their layout defaults.
        if (null != maintainRecord) {
            // An empty saved count keeps the layout's default number instead of blanking the
            // field.
            if (!TextUtils.isEmpty(maintainRecord.getRecruitNum())) {
                numCount.setText(maintainRecord.getRecruitNum());
            }
            etAddMaintainRecruitPosition.setText(maintainRecord.getRecruitPosition());
            etAddMaintainCostomerProblemOther.setText(maintainRecord.getOtherDetaiContent());
        }
    }

    private void showDeleteConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customerTx = (TextView) contentView.findViewById(R.id.customer_tx);
        customerTx.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog is two thirds of the default display width; a 1080-pixel-wide display gives
        // 720.
        layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // The delete flag is set before posting so that the event itself marks the entry
                // as removed.
                maintainRecord.setDelete(true);
                EventBus.getDefault().post(maintainRecord);
                finish();
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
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
     * The checks run in order: position, count, detail. The first one that fails shows a toast and
     * returns without posting. The count may be left empty and is then stored as ""; for example,
     * position "driver", count "" and detail "x" passes.
     */
    private void submit() {
        String detailProblem = etAddMaintainCostomerProblemOther.getText().toString().trim();
        String count = numCount.getText().toString().trim();
        String trim = etAddMaintainRecruitPosition.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast("招聘岗位不能为空");
            return;
        }
        if (!TextUtils.isEmpty(count) && !CommonUtils.isNumeric(count)) {
            ToastUtil.showToast("招聘人数量格式不正确");
            return;
        }
        if (TextUtils.isEmpty(detailProblem)) {
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        maintainRecord.setRecruitNum(count);
        maintainRecord.setRecruitPosition(trim);
        // Clears the flag so that a saved record is not posted as deleted, even if the incoming
        // object already had the flag set.
        maintainRecord.setDelete(false);
        maintainRecord.setOtherDetaiContent(detailProblem);
        EventBus.getDefault().post(maintainRecord);
        finish();
    }

    @OnClick(R.id.add_tx)
    public void add() {
        changeCount(true);
    }

    @OnClick(R.id.reduce_tx)
    public void reduce() {
        changeCount(false);
    }

    /**
     * This button leads to the delete confirmation, not just a close.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle(){
        confirmDelete();

    }

    @OnClick(R.id.save_tx)
    public void save(){
        submit();
    }

    /**
     * Only defers to the superclass; nothing is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
