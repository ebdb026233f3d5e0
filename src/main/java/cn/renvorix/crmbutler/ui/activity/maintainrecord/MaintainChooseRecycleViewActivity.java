/*
 * Lets the user check options in a tree-style list for one of two option types and sends the
 * result back over the event bus. The start method packs the option data, the type and any earlier
 * selection into the intent, and onCreate unpacks them. initOptionTree then flattens the matching
 * option lists into parent and child entries, hands them to SelectNodeAdapter, and restores
 * earlier checks. On submit, the checked nodes are matched back to option entities by name and id,
 * their flags are copied, and the whole list is posted with the type in an OptionListHolder before
 * the screen closes.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.res.adapter.SelectNodeAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.event.OptionListHolder;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ToastUtil;

import com.caveman.listcheckbox.bean.Node;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaintainChooseRecycleViewActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvb_submit)
    TextView tvbSubmit;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Assigned only inside initOptionTree, and only for the two handled types.
     */
    private SelectNodeAdapter adapter;

    /**
     * Holds the source option lists, which are read from the intent and never changed here except
     * for the pid, name and checked flags of their entities.
     */
    private MaintainOptionEntity.DataBean optionData;

    /**
     * Holds the earlier selection. When it is null or empty, nothing is restored and every node
     * starts with the adapter's own default state.
     */
    private List<MaintainOptionEntity.OptionsEntity> selectedOptions;

    /**
     * Holds the flat list given to the adapter and later posted back whole. It is rebuilt from
     * scratch each time initOptionTree runs.
     */
    private List<MaintainOptionEntity.OptionsEntity> options;

    private int selectType;


    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList, or null; any other kind throws ClassCastException here.
     */
    public static void start(Context context, MaintainOptionEntity.DataBean optionData, int selectType, List<MaintainOptionEntity.OptionsEntity> list) {
        Intent intent = new Intent(context, MaintainChooseRecycleViewActivity.class);
        intent.putExtra("intent_option_enty", optionData);
        intent.putExtra("intent_option_select_type",selectType);
        intent.putExtra("intent_option_select_list", (Serializable) list);
        ActivityUtils.startActivity(context, intent);
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_chooserecycleview);
        // Views must be bound before initOptionTree, which writes to tv_title and attaches the
        // adapter to listview.
        ButterKnife.bind(this);
        optionData= (MaintainOptionEntity.DataBean) getIntent().getSerializableExtra("intent_option_enty");
        // A missing type reads as 0. A type that matches neither branch in initOptionTree leaves
        // the list without an adapter.
        selectType=getIntent().getIntExtra("intent_option_select_type",0);
        selectedOptions= (List<MaintainOptionEntity.OptionsEntity>) getIntent().getSerializableExtra("intent_option_select_list");

        initOptionTree();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    /**
     * Builds a synthetic group entry whose id and dicKey are both the key, so its node id is that
     * key as a string.
     */
    private void addOption(int dicKey,int pid,String value){
        MaintainOptionEntity.OptionsEntity entity=new MaintainOptionEntity.OptionsEntity();
        entity.setId(dicKey);
        entity.setPid(pid);
        entity.setDicKey(dicKey);
        entity.setDicValue(value);
        entity.setName(entity.getDicValue());
        options.add(entity);
    }

    /**
     * Mutates the passed entities in place, re-parenting each one under pid and copying its
     * dicValue into name before adding it.
     */
    private void addChildOptions(List<MaintainOptionEntity.OptionsEntity> list,int pid){
        for (MaintainOptionEntity.OptionsEntity entity:list){
            entity.setPid(pid);
            entity.setName(entity.getDicValue());
            options.add(entity);
        }
    }


    // Builds the option tree for the selected type and shows it in the list
    private void initOptionTree() {
        options = new ArrayList<>();
        // The enum key is narrowed to short before the comparison, which matches how callers pass
        // the type.
        if(selectType== CustomerEnums.DicKey.SERVICEEIGHTEEN.getKey().shortValue()){
                tv_title.setText(CustomerEnums.DicKey.SERVICEEIGHTEEN.getDesc());
                // The four groups get pid -1 so that they sit at the top level, and each child
                // list below is attached with pid equal to its group's key.
                addOption(CustomerEnums.ConfigOptionKey.SERVICEONE.getKey().shortValue(),-1,CustomerEnums.ConfigOptionKey.SERVICEONE.getDesc());
                addOption(CustomerEnums.ConfigOptionKey.SERVICETWO.getKey().shortValue(),-1,CustomerEnums.ConfigOptionKey.SERVICETWO.getDesc());
                addOption(CustomerEnums.ConfigOptionKey.SERVICETHREE.getKey().shortValue(),-1,CustomerEnums.ConfigOptionKey.SERVICETHREE.getDesc());
                addOption(CustomerEnums.ConfigOptionKey.SERVICEFOUR.getKey().shortValue(),-1,CustomerEnums.ConfigOptionKey.SERVICEFOUR.getDesc());

                // optionData and each of these four lists must be non-null, because
                // addChildOptions iterates over them directly.
                addChildOptions(optionData.getCpu_config_type(),CustomerEnums.ConfigOptionKey.SERVICEONE.getKey().shortValue());
                addChildOptions(optionData.getMemory_config_type(),CustomerEnums.ConfigOptionKey.SERVICETWO.getKey().shortValue());
                addChildOptions(optionData.getDisk_config_type(),CustomerEnums.ConfigOptionKey.SERVICETHREE.getKey().shortValue());
                addChildOptions(optionData.getVideo_card_type(),CustomerEnums.ConfigOptionKey.SERVICEFOUR.getKey().shortValue());

                // The adapter is created before restoring, because restoreCheckedState reads the
                // nodes back from it.
                adapter = new SelectNodeAdapter<>(listview, this, options,0);
                if(selectedOptions!=null&&selectedOptions.size()>0){
                    restoreCheckedState();
                }
        }else{
            if(selectType== CustomerEnums.DicKey.SERVICETWEL.getKey().shortValue()){
                tv_title.setText(CustomerEnums.DicKey.SERVICETWEL.getDesc());
                for (MaintainOptionEntity.OptionsEntity entity:optionData.getLeaseback_reson_type()){
                    // Only entries with pid 0 become top-level rows, each followed directly by its
                    // children. The children keep their own pid, and top-level entries with any
                    // other pid are dropped.
                    if(entity.getPid()==0){
                        entity.setName(entity.getDicValue());
                        options.add(entity);
                        if(entity.getChildren()!=null&&entity.getChildren().size()>0){
                            for (MaintainOptionEntity.OptionsEntity child:entity.getChildren()){
                                child.setName(child.getDicValue());
                                options.add(child);
                            }
                        }
                    }
                }
                adapter = new SelectNodeAdapter<>(listview, this, options,0);
                if(selectedOptions!=null&&selectedOptions.size()>0){
                    restoreCheckedState();
                }
            }else{
                return;
            }
        }

        listview.setAdapter(adapter);
    }

    // Restores the checked state of the nodes from the previously selected options
    private void restoreCheckedState() {
         // For every node, every earlier selection is checked, so if several selections match the
         // same node, the last one decides its state.
         for (Node node : (List<Node>)adapter.getNodes()){
            for (MaintainOptionEntity.OptionsEntity entity:selectedOptions){
                // Node ids are strings, so the entity id is converted before comparing, and both
                // the name and the id must match.
                if(node.getName().equals(entity.getName())&&node.getId().equals(String.valueOf(entity.getId()))){
                    node.setChecked(entity.isChecked());
                }
            }
        }
    }

    private void submit(){
        List<Node> nodes = adapter.getCheckedNodes();
        // With nothing checked, the screen stays open and only shows a toast.
        if(nodes==null||nodes.size()==0){
            ToastUtil.showToast("您还没有选择，请选择");
            return;
        }
        // Only entities matching a checked node are updated here; all others keep the checked flag
        // they arrived with.
        for (Node node:nodes){
            for (MaintainOptionEntity.OptionsEntity entity:options) {
                if(node.getName().equals(entity.getName())&&node.getId().equals(String.valueOf(entity.getId()))){
                    entity.setChecked(node.isChecked());
                }
            }
        }
        OptionListHolder holder=new OptionListHolder();
        // The full option list is posted, not just the checked entries, so the receiver must
        // filter by isChecked.
        holder.setList(options);
        holder.setType(selectType);
        EventBus.getDefault().post(holder);
        finish();
    }




    @OnClick({R.id.ibt_back, R.id.tvb_submit})
    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.tvb_submit:{
                submit();
                break;
            }
        }
    }
}
