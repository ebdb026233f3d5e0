/*
 * Edits one competitor entry of a maintenance record: two fields are built from chosen option
 * lists, and a third field holds free-text detail. The entry arrives through the intent as a
 * MaintainOptionDetail whose children are groups keyed by option type, and each group's children
 * are the chosen option entities. Tapping a choice field opens a chooser seeded with that group's
 * list. The chooser's OptionListHolder comes back through onEvent, which stores the list in the
 * matching group and rewrites the field. Save validates all three fields and posts the entry with
 * delete false, while delete asks for confirmation and posts the same entry with delete true.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainCompetingActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_add_maintain_problem_type)
    EditText etAddMaintainProblemType;
    @BindView(R.id.et_add_cmpeting_name)
    EditText etAddCmpetingName;
    @BindView(R.id.et_add_maintain_costomer_problem_other)
    EditText etAddMaintainCostomerProblemOther;
    @BindView(R.id.bottome_layout)
    LinearLayout bottomeLayout;
    @BindView(R.id.cacle_tx)
    TextView cacleTx;
    @BindView(R.id.save_tx)
    TextView saveTx;

    /**
     * Passed through unchanged to every chooser this screen opens.
     */
    private MaintainOptionEntity.DataBean optionData;

    /**
     * Holds the entry being edited. It may arrive as null, in which case setChildrenByKey creates
     * it on the first returned selection.
     */
    private MaintainOptionDetail mainEntity;

    public static void start(Context context,MaintainOptionEntity.DataBean optionData,MaintainOptionEntity.OptionsEntity entity,MaintainOptionDetail mdetail) {
        Intent intent = new Intent(context, MaintainCompetingActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_enty", entity);
        intent.putExtra("intent_option_main_enty", mdetail);
        ActivityUtils.startActivity(context, intent);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_competing_activity);
        ButterKnife.bind(this);
        // Registration must happen before any chooser can post, and it lasts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        optionData= (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        MaintainOptionEntity.OptionsEntity  entity02=(MaintainOptionEntity.OptionsEntity)getIntent().getSerializableExtra("intent_option_select_enty");
        mainEntity=(MaintainOptionDetail)getIntent().getSerializableExtra("intent_option_main_enty");

        fillForm();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        // Any failure while hiding the keyboard is swallowed, so going back always goes ahead.
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the values of the checked entities with commas, showing a checked "other" entry that
     * has extra text as value-text. For example, checked A, checked Other with content x and
     * unchecked B give "A,Other-x". A null or empty list leaves the field as it is, while a
     * non-empty list with nothing checked clears it.
     */
    private void fillText(List<MaintainOptionEntity.OptionsEntity> list, EditText editText){
        if(list!=null&&list.size()!=0){
            StringBuffer nameBuffer=new StringBuffer();
            for (MaintainOptionEntity.OptionsEntity entity:list){
                if(entity.isChecked()){
                    if(getString(R.string.maintain_record_add_other).equals(entity.getDicValue())&&!TextUtils.isEmpty(entity.getOtherContent())){
                        nameBuffer.append(entity.getDicValue()).append("-").append(entity.getOtherContent());
                    }else{
                        nameBuffer.append(entity.getDicValue());
                    }
                    nameBuffer.append(",");
                }
            }
            editText.setText(trimTrailingComma(nameBuffer.toString()));
        }
    }

    /**
     * Drops a single trailing comma, for example "A,B," becomes "A,B". Strings with no comma come
     * back unchanged.
     */
    private String trimTrailingComma(String string){
        if(string.contains(",")){
            if(string.endsWith(",")){
                return string.substring(0,string.length()-1);
            }else{
                return string;
            }
        }else{
            return string;
        }
    }

    /**
     * Stores list as the children of the group whose dicKey matches, replacing any earlier list.
     * If there is no entry or it has no groups yet, a new one-group list is set instead, and the
     * entry itself is created if it is null.
     */
    private void setChildrenByKey(int dicKey,List<MaintainOptionEntity.OptionsEntity> list){
        if(mainEntity==null||mainEntity.getChildren()==null||mainEntity.getChildren().size()<=0){
            MaintainOptionEntity.OptionsEntity optionsEntity=new MaintainOptionEntity.OptionsEntity();
            optionsEntity.setDicKey(dicKey);
            optionsEntity.setChildren(list);
            List<MaintainOptionEntity.OptionsEntity> optionsChilds=new ArrayList<>();
            optionsChilds.add(optionsEntity);
            if(mainEntity==null){
                mainEntity=new MaintainOptionDetail();
            }
            mainEntity.setChildren(optionsChilds);
        }else{
            int ishas=0;
            // Stops at the first group with this key, so at most one group is updated.
            for (MaintainOptionEntity.OptionsEntity optionsEntity:mainEntity.getChildren()){
                if(optionsEntity.getDicKey()==dicKey){
                    ishas=1;
                    optionsEntity.setChildren(list);
                    break;
                }
            }
            // No group has this key yet, so a new one is appended and existing groups for other
            // keys are kept.
            if(ishas<=0){
                MaintainOptionEntity.OptionsEntity optionsEntity=new MaintainOptionEntity.OptionsEntity();
                optionsEntity.setDicKey(dicKey);
                optionsEntity.setChildren(list);
                mainEntity.getChildren().add(optionsEntity);
            }
        }
    }



    /**
     * Seeds the chooser with the stored list of the group matching selectType, or with null when
     * that group does not exist yet.
     */
    private void openChooseList(int selectType){
        if(mainEntity==null||mainEntity.getChildren()==null||mainEntity.getChildren().size()<=0){
            MaintainChooseListActivity.start(context, optionData, selectType, null);
        }else{
            int ishas=0;
            for (MaintainOptionEntity.OptionsEntity optionsEntity:mainEntity.getChildren()){
                if(optionsEntity.getDicKey()==selectType){
                    ishas=1;
                    MaintainChooseListActivity.start(context, optionData, selectType, optionsEntity.getChildren());
                    break;
                }
            }
            if(ishas<=0){
                MaintainChooseListActivity.start(context, optionData, selectType, null);
            }
        }
    }


    // Asks for confirmation before deleting this entry
    private void confirmDelete() {
        showDeleteDialog();
    }


    // Fills the form from the entity passed in
    private void fillForm() {
         if(mainEntity!=null){
             etAddMaintainCostomerProblemOther.setText(mainEntity.getOtherDetaiContent());
        }
        if(mainEntity!=null&&mainEntity.getChildren()!=null&&mainEntity.getChildren().size()>0){
            for (MaintainOptionEntity.OptionsEntity optionsEntity:mainEntity.getChildren()){
                // Groups with keys other than these two are ignored when filling the form.
                if(optionsEntity.getDicKey()== CustomerEnums.DicKey.SERVICESEVEN.getKey().shortValue()){
                    fillText(optionsEntity.getChildren(),etAddMaintainProblemType);
                }else if(optionsEntity.getDicKey()==CustomerEnums.DicKey.SERVICEEIGHT.getKey().shortValue()){
                    fillText(optionsEntity.getChildren(),etAddCmpetingName);
                }
            }
        }
    }


    @OnClick(R.id.et_add_maintain_problem_type)
    public void toProblemType(){
       // Keys are narrowed to short, the same form the returned holder's type is compared against
       // in onEvent.
       openChooseList(CustomerEnums.DicKey.SERVICESEVEN.getKey().shortValue());
    }

    @OnClick(R.id.et_add_cmpeting_name)
    public void toCompetingName(){
        openChooseList(CustomerEnums.DicKey.SERVICEEIGHT.getKey().shortValue());
    }



    @OnClick(R.id.cacle_tx)
    public void cancle(){
        confirmDelete();
    }

    @OnClick(R.id.save_tx)
    public void save(){
        submit();
    }


    private void showDeleteDialog(){
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.foreign_visit_cache_layout, null);
        TextView customer_tx=(TextView) contentView.findViewById(R.id.customer_tx);
        customer_tx.setText("确定删除该信息？");
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The dialog is two thirds of the display width, for example 720 pixels on a
        // 1080-pixel-wide screen.
        layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                // The same entry object is posted for both save and delete, so its receiver tells
                // the two apart by this flag alone.
                mainEntity.setDelete(true);
                EventBus.getDefault().post(mainEntity);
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

    private void submit(){
        // All three fields are trimmed and checked in this order, and only the first empty one
        // gets a toast before returning.
        String detail=etAddMaintainCostomerProblemOther.getText().toString().trim();
        String problemType=etAddMaintainProblemType.getText().toString().trim();
        String name=etAddCmpetingName.getText().toString().trim();
        if(TextUtils.isEmpty(problemType)){
            ToastUtil.showToast("信息类型不能为空");
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("竞对名称不能为空");
            return;
        }
        if(TextUtils.isEmpty(detail)){
            ToastUtil.showToast("详细说明不能为空");
            return;
        }

        mainEntity.setDelete(false);
        // The detail text is copied into the entry only on save, while the chosen lists are
        // already stored in it by onEvent.
        mainEntity.setOtherDetaiContent(detail);

        EventBus.getDefault().post(mainEntity);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OptionListHolder listHolder){
        if(listHolder==null){
            return;
        }
        setChildrenByKey(listHolder.getType(),listHolder.getList());
        if(listHolder.getType()==CustomerEnums.DicKey.SERVICESEVEN.getKey().shortValue()){
            fillText(listHolder.getList(),etAddMaintainProblemType);
        }else if(listHolder.getType()==CustomerEnums.DicKey.SERVICEEIGHT.getKey().shortValue()){
            fillText(listHolder.getList(),etAddCmpetingName);
        }
    }
}
