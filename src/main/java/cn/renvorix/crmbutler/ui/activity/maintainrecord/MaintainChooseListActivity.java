/*
 * Shows one category of maintenance options as a checkable list and posts the checked ones back
 * over EventBus. start passes the option source, the category code and earlier choices as intent
 * extras. onCreate reads them, and initOptionList picks the title and option list for that
 * category, reapplies earlier checks and attaches the adapter. The adapter reports toggles and the
 * free text for the "other" row through the ChoiceListener callbacks, which write straight onto
 * the option entities. Submit validates the checked entities, posts them in an OptionListHolder
 * tagged with the category, and closes the screen.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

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
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.CommonChooseAdapter;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaintainChooseListActivity extends BaseActivity implements View.OnClickListener
        , CommonChooseAdapter.ChoiceListener {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Holds one option list per category; initOptionList reads only the list matching selectType.
     */
    private MaintainOptionEntity.DataBean dataBean;

    /**
     * Stays null when selectType matches no category; in that case no list is shown and submit
     * only closes the screen.
     */
    private CommonChooseAdapter adapter;

    /**
     * Category code; it defaults to 0 when the extra is missing and is set as the type of the
     * posted OptionListHolder.
     */
    private int selectType;

    /**
     * Entities checked on an earlier visit; they are matched to the new list by dicKey to restore
     * checks and the "other" text.
     */
    private List<MaintainOptionEntity.OptionsEntity> selectedOptions;


    /**
     * The selected list is cast to Serializable, so it must be a serializable implementation or
     * null.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean dataBean,int selectType,List<MaintainOptionEntity.OptionsEntity> selectedOptions) {
        Intent extras = new Intent(context, MaintainChooseListActivity.class);
        extras.putExtra("intent_option_enty",dataBean);
        extras.putExtra("intent_option_select_type",selectType);
        extras.putExtra("intent_option_select_list", (Serializable) selectedOptions);
        ActivityUtils.startActivity(context, extras);
    }

    /**
     * Bound by ButterKnife to the back button and the submit button.
     */
    @OnClick({R.id.ibt_back,R.id.tvb_submit})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ibt_back:
                this.onBackPressed();
                break;
            case R.id.tvb_submit:
                submit();
                break;
        }
    }

    /**
     * Maps selectType to a title from CustomerEnums.DicKey and the matching list from dataBean,
     * comparing each code through shortValue(). The second CommonChooseAdapter argument is true
     * only for SERVICEFOUR, SERVICESIX, SERVICEDOURTEEN and SERVICETWENTYTWO and false for every
     * other branch. A code with no branch leaves adapter null and the title unchanged.
     */
    private void initOptionList() {
        if(selectType == CustomerEnums.DicKey.SERVICEFOUR.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEFOUR.getDesc());
            adapter = new  CommonChooseAdapter(context,true,this);
            adapter.setData(dataBean.getGift_reason_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICESIX.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICESIX.getDesc());
            adapter = new  CommonChooseAdapter(context,true,this);
            adapter.setData(dataBean.getMeal_reason_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICEDOURTEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEDOURTEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,true,this);
            adapter.setData(dataBean.getLese_length());
        }else if(selectType == CustomerEnums.DicKey.SERVICEONE.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEONE.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getCustomer_problem_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETWO.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETWO.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getNo_renvorix_problem_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETHREE.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETHREE.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getRoutine_visit_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICEFIVE.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEFIVE.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getGift_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICESEVEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICESEVEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getRival_info_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICEEIGHT.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEEIGHT.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getRival_name_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICENINE.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICENINE.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getCustomer_private_activity_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getCustomer_activity_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICEELEVEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEELEVEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getReferrals_reason_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETWEL.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETWEL.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getLeaseback_reson_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETHRETEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETHRETEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getRent_range());
        }else if(selectType == CustomerEnums.DicKey.SERVICEFIVETEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEFIVETEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getBrand_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICESIXTEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICESIXTEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getPost_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICEEIGHTEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICEEIGHTEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getMemory_config_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICENINEEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICENINEEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getM1_visit_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICESEVENTEEN.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICESEVENTEEN.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getM2_visit_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETWENTY.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETWENTY.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getGive_high_opinion_type());
        }else if(selectType == CustomerEnums.DicKey.SERVICETWENTYONE.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETWENTYONE.getDesc());
            adapter = new  CommonChooseAdapter(context,false,this);
            adapter.setData(dataBean.getDevice_purpose());
        }else if(selectType == CustomerEnums.DicKey.SERVICETWENTYTWO.getCode().shortValue()){
            tv_title.setText(CustomerEnums.DicKey.SERVICETWENTYTWO.getDesc());
            adapter = new  CommonChooseAdapter(context,true,this);
            adapter.setData(dataBean.getAppraise_type());
        }
        
        // Earlier checks are copied onto the entities before setAdapter, so the list's first draw
        // already shows them.
        if(null != adapter){
            if(selectedOptions != null && selectedOptions.size() > 0){
                restoreCheckedState();
            }
            listview.setAdapter(adapter);

        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_chooselist);
        ButterKnife.bind(this);
        // All three extras are read before initOptionList, which uses each of them.
        dataBean  = (MaintainOptionEntity.DataBean)getIntent().getSerializableExtra("intent_option_enty");
        selectType = getIntent().getIntExtra("intent_option_select_type",0);
        selectedOptions = (List<MaintainOptionEntity.OptionsEntity>) getIntent().getSerializableExtra("intent_option_select_list");
        initOptionList();
    }

    /**
     * Collects the checked entities in adapter order. Two checks block submission and keep the
     * screen open with a toast: nothing checked, or the "other" row checked with empty text. For
     * example, checking one ordinary row plus "other" with no text builds a two-item list but sets
     * otherCheck, so nothing is posted. With no adapter or no data the method skips posting and
     * only finishes.
     */
    private void postCheckedOptions() {
        if(adapter != null && adapter.getData() != null){
            List<MaintainOptionEntity.OptionsEntity> optionsEntityList = new ArrayList<>();
            boolean otherCheck = false;
            for (MaintainOptionEntity.OptionsEntity recordOption : adapter.getData()) {
                if (recordOption.isChecked()) {
                    // The "other" row is recognised by its dicValue equalling the
                    // maintain_record_add_other string, not by its key.
                    if (context.getResources().getString(R.string.maintain_record_add_other).equals(recordOption.getDicValue()) && TextUtils.isEmpty(recordOption.getOtherContent())) {
                        otherCheck = true;
                    }
                    optionsEntityList.add(recordOption);
                }
            }
            if (optionsEntityList.size() == 0) {
                ToastUtil.showToast("您还没有选择");
                return;
            }
            if (otherCheck) {
                ToastUtil.showToast("请输入其他的详细内容");
                return;
            }
            OptionListHolder optionListHolder = new OptionListHolder();
            optionListHolder.setList(optionsEntityList);
            optionListHolder.setType(selectType);
            // Posts the holder on the default EventBus before finishing.
            EventBus.getDefault().post(optionListHolder);
        }
        finish();
    }


    /**
     * For each earlier entity, finds rows with the same dicKey and copies its checked flag; only
     * the "other" row also gets its earlier text. Rows with no match keep the checked state their
     * dataBean entities already carry.
     */
    private void restoreCheckedState() {
        if(adapter != null && adapter.getData() != null){
            for(MaintainOptionEntity.OptionsEntity selected : selectedOptions){
                for(MaintainOptionEntity.OptionsEntity optionsEntity : adapter.getData()){
                    if(selected.getDicKey() == optionsEntity.getDicKey()){
                        optionsEntity.setChecked(selected.isChecked());
                        if(getString(R.string.maintain_record_add_other).equals(optionsEntity.getDicValue())){
                            optionsEntity.setOtherContent(selected.getOtherContent());
                        }
                    }
                }
            }

        }
    }

    private void submit() {
        postCheckedOptions();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOtherTextChanged(String otherContent, MaintainOptionEntity.OptionsEntity recordOption) {
        // Stores the typed text on the entity, which postCheckedOptions later tests for emptiness.
        recordOption.setOtherContent(otherContent);
    }

    @Override
    public void onChoiceChanged(boolean isSingle,boolean isChecked, MaintainOptionEntity.OptionsEntity recordOption) {
        // In single mode a check sets this entity and clears every other one by identity, so only
        // it remains checked; an uncheck in single mode is ignored and the entity keeps its state.
        // In multi mode the flag is set as given. The list redraws in both cases.
        if(isSingle){
            if(isChecked){
                recordOption.setChecked(isChecked);
                for(MaintainOptionEntity.OptionsEntity option : adapter.getData()){
                    if(option != recordOption){
                        option.setChecked(false);
                    }
                }
            }
        }else{
            recordOption.setChecked(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Any exception from hiding the keyboard is swallowed so back navigation still happens.
        try {
            hideKeyboard();
        } catch (Exception e) {
        }

        super.onBackPressed();
    }
}
