/*
 * Lets the user edit the reduce-reason and detail text of one maintenance record handed over in
 * Intent extras, then returns that record through EventBus. start packs three serializable extras.
 * After ButterKnife binding, onCreate reads them and fills the two inputs. Save checks that both
 * inputs are non-blank, writes them into the record with the delete flag cleared, posts it and
 * finishes. Cancel opens a confirmation dialog whose OK button posts the same record with the
 * delete flag set.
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
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

public class MaintainIntroduceSuperiorActivity  extends BaseActivity   {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.et_add_maintain_costomer_reduce_reason)
    EditText et_add_maintain_costomer_reduce_reason;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;

    private MaintainOptionDetail maintainRecord;

    /**
     * These key strings must match the ones read in onCreate. The record under the third key is
     * the object this screen edits and posts back.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean option,
                             MaintainOptionEntity.OptionsEntity o, MaintainOptionDetail main) {
        Intent intent = new Intent(context, MaintainIntroduceSuperiorActivity.class);
        intent.putExtra("intent_option_enty", option);
        intent.putExtra("intent_option_select_enty", o);
        intent.putExtra("intent_option_main_enty",main);
        ActivityUtils.startActivity(context,intent);
    }



    /**
     * Cancel does not just close the screen; it routes to a dialog that asks whether to delete the
     * record.
     */
    private void confirmDelete() {
        showDeleteDialog();
    }

    // Fills the inputs from the record passed in by the caller
    private void fillForm() {
        if(maintainRecord!=null){
            et_add_maintain_costomer_reduce_reason.setText(maintainRecord.getReduceReasonContent());
            etAddMaintainCostomerProblemOther.setText(maintainRecord.getOtherDetaiContent());
        }

    }

   /**
    * Reuses a shared dialog layout, replacing its text with a delete prompt, and centers it
    * instead of using the bottom position the style name suggests.
    */
   private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView ts = (TextView) contentView.findViewById(R.id.customer_tx);
        ts.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The width is two thirds of the display width in pixels, so a 1080-wide display gives
        // 720. Multiplying before dividing keeps integer precision.
        layoutParams.width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth() * 2 / 3;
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
                // Posts the record flagged as deleted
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
                // Cancel only closes the dialog, leaving the record unchanged and the activity
                // open.
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Both values are trimmed, so input made only of whitespace counts as empty.
     */
    private void submit(){
        String progressOther =  etAddMaintainCostomerProblemOther.getText().toString().trim();
        String progress11  =  et_add_maintain_costomer_reduce_reason.getText().toString().trim();


        // The reason is checked first, so when both inputs are empty only the reason toast is
        // shown.
        if(TextUtils.isEmpty(progress11)){
            ToastUtil.showToast("引荐原因不能为空");
            return;
        } else if(TextUtils.isEmpty(progressOther)){
            ToastUtil.showToast("详细说明不能为空");
            return;
        }
        // The delete flag is set explicitly so subscribers treat this post as an edit, whatever
        // flag the record arrived with.
        maintainRecord.setDelete(false);
        maintainRecord.setOtherDetaiContent(progressOther);
        maintainRecord.setReduceReasonContent(progress11);
        // The posted object is the same instance read from the Intent, now carrying the edited
        // text.
        EventBus.getDefault().post(maintainRecord);

        finish();
    }




    /**
     * Bound to the cancel text view through ButterKnife, so it only works after bind has run in
     * onCreate.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle(){
        confirmDelete();
    }

    /**
     * Also bound to the back button view, so the on-screen button and the system back key share
     * this path.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        // Any exception from hideKeyboard is swallowed so that back navigation still proceeds.
        try{
            hideKeyboard();
        }catch (Exception e){

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_introduce_superior_activity);
        // Binding must come before fillForm, because the view fields stay null until bind runs.
        ButterKnife.bind(this);
        MaintainOptionEntity.DataBean optionEnty = (MaintainOptionEntity.DataBean) this.getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity oEnty = (MaintainOptionEntity.OptionsEntity) this.getIntent().getSerializableExtra("intent_option_select_enty");
        // The record stays null if the caller left out this extra. fillForm checks
        // for that.
        maintainRecord = (MaintainOptionDetail) this.getIntent().getSerializableExtra("intent_option_main_enty");

        fillForm();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.save_tx)
    public void save() {
        submit();
    }
}
