/*
 * Edits one problem entry of a maintenance record. It reads a DataBean, the selected option and a
 * MaintainOptionDetail from the launching Intent, shows the option's title and the checked child
 * options, and lets the user edit a detail text. Tapping the type field opens
 * MaintainChooseListActivity with a dictionary key picked from the option's dicKey. The choice
 * comes back as an OptionListHolder event on the EventBus, which replaces the detail's children
 * and refreshes the field. Save and the confirmed delete both post the same MaintainOptionDetail
 * object and finish; only its delete flag tells them apart.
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
import android.view.Window;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainCostomerProblemActivity extends BaseActivity {

    @BindView(R.id.et_add_maintain_problem_type)
    EditText etAddMaintainProblemType;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.save_tx)
    TextView saveTx;
    @BindView(R.id.problem_title)
    TextView problem_title;

    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    /**
     * Only passed on to MaintainChooseListActivity; this class never reads its contents.
     */
    private MaintainOptionEntity.DataBean dataBean;

    /**
     * Its dicKey drives the label, the hidden layout, the validation in submit and the list key in
     * toProblemType.
     */
    private MaintainOptionEntity.OptionsEntity selectedOption;
    /**
     * The detail being edited, changed in place and posted as the result. The Intent must carry
     * it, because several methods dereference it without a null check.
     */
    private MaintainOptionDetail mainEntity;


    /**
     * The three extra keys must match the ones onCreate reads back with getSerializableExtra.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean dataBean, MaintainOptionEntity.OptionsEntity selctedEntity, MaintainOptionDetail optionDetail) {
        Intent starter = new Intent(context, MaintainCostomerProblemActivity.class);
        starter.putExtra("intent_option_enty", dataBean);
        starter.putExtra("intent_option_select_enty", selctedEntity);
        starter.putExtra("intent_option_main_enty", optionDetail);

        ActivityUtils.startActivity(context, starter);
    }


    /**
     * Only checked options are joined, each followed by a comma. The "other" option with non-empty
     * other content becomes value-content. Example: checked A, checked Other with content x, and
     * unchecked B give "A,Other-x,", which is trimmed to "A,Other-x". A null or empty list returns
     * early, so the field keeps its previous text instead of being cleared.
     */
    private void fillProblemType(List<MaintainOptionEntity.OptionsEntity> optionsEntityList) {

        if (optionsEntityList==null||optionsEntityList.size() == 0) {
            return;
        }
        StringBuffer valueStr = new StringBuffer();
        for (MaintainOptionEntity.OptionsEntity entity : optionsEntityList) {
            if (entity.isChecked()) {

                valueStr.append(getString(R.string.maintain_record_add_other).equals(entity.getDicValue()) && !TextUtils.isEmpty(entity.getOtherContent())? (entity.getDicValue() + "-" + entity.getOtherContent()) : entity.getDicValue()).append(",");
            }
        }

        etAddMaintainProblemType.setText(trimTrailingComma(valueStr.toString()));

    }

    /**
     * Removes only the last comma: "A,B," becomes "A,B", and "A,," becomes "A,". An empty string
     * is returned unchanged.
     */
    private String trimTrailingComma(String str) {
        if (str.contains(",") && str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;

    }

    /**
     * The cancel button does not simply close the page; it asks whether to delete the entry.
     */
    @OnClick(R.id.cacle_tx)
    public void cancle() {
        confirmDelete();
    }

    /**
     * Serves both the system back key and the on-screen back button. Exceptions from hiding the
     * keyboard are swallowed so that leaving the page always goes ahead. No event is posted on
     * this path.
     */
    @Override @OnClick(R.id.ibt_back)
    public void onBackPressed() {

        try {
            hideKeyboard();
        }catch (Exception e){

        }

        super.onBackPressed();

    }


    private void confirmDelete() {
        showDeleteDialog();

    }

    /**
     * Does nothing when no detail was passed. It runs after bindSelectedOption, so the type field
     * is filled a second time from the same children, and then the stored detail text is added.
     */
    private void fillForm() {

        if (mainEntity != null) {
            fillProblemType(mainEntity.getChildren());

            etAddMaintainCostomerProblemOther.setText(mainEntity.getOtherDetaiContent());
        }
    }

    /**
     * Subtypes two and three get the "problem type" label, while four, nine and ten get the
     * "select type" label. SERVICESEVEN, SERVICEEIGHT and SERVICETEENTYONE hide top_layout. Any
     * other key keeps the label from the layout.
     */
    private void bindSelectedOption() {

        if (selectedOption != null) {
            tv_title.setText(selectedOption.getDicValue());

            if (CustomerEnums.MaintainSubType.SERVICETWO.getValue() == selectedOption.getDicKey()) {

                problem_title.setText("问题类型");

            } else if (CustomerEnums.MaintainSubType.SERVICETHREE.getValue() == selectedOption.getDicKey()) {

                problem_title.setText("问题类型");
            } else if (CustomerEnums.MaintainSubType.SERVICEFOUR.getValue() == selectedOption.getDicKey()) {

                problem_title.setText("选择类型");

            } else if (CustomerEnums.MaintainSubType.SERVICESEVEN.getValue() == selectedOption.getDicKey()) {

                top_layout.setVisibility(View.GONE);

            }else  if (CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue() == selectedOption.getDicKey()){
                  top_layout.setVisibility(View.GONE);

            } else if (CustomerEnums.MaintainSubType.SERVICENINE.getValue() == selectedOption.getDicKey()) {

                problem_title.setText("选择类型");

            } else if (CustomerEnums.MaintainSubType.SERVICETEN.getValue() == selectedOption.getDicKey()) {

                problem_title.setText("选择类型");

            } else if (CustomerEnums.MaintainSubType.SERVICETEENTYONE.getValue() == selectedOption.getDicKey()) {
                top_layout.setVisibility(View.GONE);
            }


            // Copies the option's key and value onto the detail, so the posted result carries the
            // option it was edited under.
            mainEntity.setDicKey(selectedOption.getDicKey());

            mainEntity.setDicValue(selectedOption.getDicValue());

            fillProblemType(mainEntity.getChildren());

        }else{
            // Without a selected option the page only shows an error toast and stays open.
            ToastUtil.showToast("数据有误请关闭页面重试");
        }
    }

    /**
     * A new dialog is built on each call. Confirming deletes the entry; cancelling only dismisses
     * the dialog.
     */
    private void showDeleteDialog() {

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);

        View layout = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView cutomer_tx = (TextView) layout.findViewById(R.id.customer_tx);
        cutomer_tx.setText("确定删除该信息？");

        dialog.setContentView(layout);

        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Sets the width to two thirds of the display width, for example 1080 * 2 / 3 = 720 px
        // with integer division. This is read after setContentView has attached the layout to the
        // dialog.
        layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
        layout.setLayoutParams(layoutParams);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        layout.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Marks the detail for removal before posting it as the same event type that save
                // uses.
                mainEntity.setDelete(true);
                EventBus.getDefault().post(mainEntity);
                finish();

            }
        });


        layout.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_handlecostomer_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so OptionListHolder events from the
        // choose list reach this activity while it sits in the back stack.
        EventBus.getDefault().register(this);

        dataBean = (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        selectedOption = (MaintainOptionEntity.OptionsEntity) getIntent().getSerializableExtra("intent_option_select_enty");
        mainEntity = (MaintainOptionDetail) getIntent().getSerializableExtra("intent_option_main_enty");

        // The order matters: bindSelectedOption sets the key, value and label first, then fillForm
        // adds the stored text.
        bindSelectedOption();
        fillForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views. The children are replaced wholesale.
     * A holder with a null list still sets null children, but the field is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder optionListHolder) {

        if (optionListHolder != null) {

            mainEntity.setChildren(optionListHolder.getList());
            fillProblemType(optionListHolder.getList());
        }
    }


    @OnClick(R.id.save_tx)
    public void save() {

        submit();

    }

    private void submit() {

        // Cleared first, so a saved entry is never posted marked for deletion.
        mainEntity.setDelete(false);

        String otherSpecial = etAddMaintainCostomerProblemOther.getText().toString().trim();

        if (selectedOption != null) {
            // This is the comma-joined label built by fillProblemType, not the raw selection.
            String serviceValue = etAddMaintainProblemType.getText().toString().trim();

            // Subtypes two, three, four, nine and ten need non-empty type text. Seven and eight
            // skip the check explicitly. Any other key, SERVICETEENTYONE included, falls through
            // with no type check.
            if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWO.getValue()) {

                if (TextUtils.isEmpty(serviceValue)) {
                    ToastUtil.showToast("问题类型不能为空");
                    return;
                }

            } else if (CustomerEnums.MaintainSubType.SERVICETHREE.getValue() == selectedOption.getDicKey()) {
                if (TextUtils.isEmpty(serviceValue)) {
                    ToastUtil.showToast("问题类型不能为空");
                    return;
                }
            } else if (CustomerEnums.MaintainSubType.SERVICEFOUR.getValue() == selectedOption.getDicKey()) {

                if (TextUtils.isEmpty(serviceValue)) {
                    ToastUtil.showToast("选择类型不能为空");
                    return;
                }

            } else if (CustomerEnums.MaintainSubType.SERVICESEVEN.getValue() == selectedOption.getDicKey()||CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue()==selectedOption.getDicKey()) {

                // these types need no selection

            } else if (CustomerEnums.MaintainSubType.SERVICENINE.getValue() == selectedOption.getDicKey()) {

                if (TextUtils.isEmpty(serviceValue)) {
                    ToastUtil.showToast("选择类型不能为空");
                    return;
                }

            } else if (CustomerEnums.MaintainSubType.SERVICETEN.getValue() == selectedOption.getDicKey()) {

                if (TextUtils.isEmpty(serviceValue)) {
                    ToastUtil.showToast("选择类型不能为空");
                    return;
                }

            }


        }


        // The detail text is required for every subtype, and this check also runs when
        // selectedOption is null.
        if (TextUtils.isEmpty(otherSpecial)) {
            ToastUtil.showToast("详细说明不能为空");
            return;

        }

        // The trimmed text is stored only after all checks pass, so a failed save leaves the
        // detail's text unchanged.
        mainEntity.setOtherDetaiContent(otherSpecial);

        EventBus.getDefault().post(mainEntity);

        finish();
    }


    /**
     * Maps the subtype to a dictionary key for the list: two to DicKey.SERVICEONE, three to
     * SERVICETWO, four to SERVICETHREE, nine to SERVICENINEEEN and ten to SERVICESEVENTEEN. The
     * current children are passed along with the key. Other subtypes open nothing.
     */
    @OnClick(R.id.et_add_maintain_problem_type)
    public void toProblemType() {

        if (selectedOption != null) {

            if (selectedOption.getDicKey() == CustomerEnums.MaintainSubType.SERVICETWO.getValue()) {

                MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICEONE.getValue(), mainEntity.getChildren());
            } else if (CustomerEnums.MaintainSubType.SERVICETHREE.getValue() == selectedOption.getDicKey()) {

                MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICETWO.getValue(), mainEntity.getChildren());
            } else if (CustomerEnums.MaintainSubType.SERVICEFOUR.getValue() == selectedOption.getDicKey()) {

                MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICETHREE.getValue(), mainEntity.getChildren());

            } else if (CustomerEnums.MaintainSubType.SERVICESEVEN.getValue() == selectedOption.getDicKey()||CustomerEnums.MaintainSubType.SERVICEEIGHT.getValue()==selectedOption.getDicKey()) {

                // these types have no list to choose from

            } else if (CustomerEnums.MaintainSubType.SERVICENINE.getValue() == selectedOption.getDicKey()) {

                MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICENINEEEN.getValue(), mainEntity.getChildren());

            } else if (CustomerEnums.MaintainSubType.SERVICETEN.getValue() == selectedOption.getDicKey()) {

                MaintainChooseListActivity.start(context, dataBean, CustomerEnums.DicKey.SERVICESEVENTEEN.getValue(), mainEntity.getChildren());


            }
        }
    }

}
