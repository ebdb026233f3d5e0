/*
 * Shows a bottom-anchored list dialog of maintenance options and reports the option the user taps.
 * newInstance packs the title, the full option list, the two type codes and the already-chosen
 * details into arguments, and onCreate unpacks them. onCreateView inflates the layout and docks
 * the window at the bottom, then onViewCreated fills the adapter through refreshOptions.
 * refreshOptions picks a filter by mainType; the filter may narrow the options by optionType and
 * drops any whose dicKey is already among selectedOptions, and if nothing is left the dialog
 * dismisses itself. A tap dismisses the dialog and, when a listener is set, hands it the entity
 * plus a MaintainOptionDetail built from it.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionEntity;
import cn.renvorix.crmbutler.entity.maintain.MaintainOptionDetail;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter.BottomListAdapter;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * @func 维护信息, 底部弹窗列表选择项
 */

public class MaintainBottomDialogFragment extends DialogFragment {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Code that narrows the list when mainType is SERVICEONE; it is also copied into each built
     * detail as its one type.
     */
    private int optionType;

    /**
     * Chooses which filter refreshOptions applies, and is stored as the type of each detail handed
     * to the listener.
     */
    private int mainType;


    private String titleText;
    /**
     * Full option list from the arguments; the filters copy its entries into the adapter's data
     * list and never add to or remove from this list.
     */
    private List<MaintainOptionEntity.OptionsEntity> options = null;


    /**
     * Details chosen earlier; any option whose dicKey equals one of these is left out of the list.
     * Null or empty means nothing is hidden.
     */
    private List<MaintainOptionDetail> selectedOptions = null;


    /**
     * Both lists are cast to Serializable for the Bundle, so callers must pass a serializable
     * implementation such as ArrayList or the cast throws ClassCastException; null lists pass
     * through as null.
     */
    public static MaintainBottomDialogFragment newInstance(String title, List<MaintainOptionEntity.OptionsEntity> entityList, int type,int mainType,List<MaintainOptionDetail> selectList) {
        MaintainBottomDialogFragment fragment = new MaintainBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putInt("args_type", type);
        args.putInt("args_maintype", mainType);
        args.putSerializable("args_list", (Serializable) entityList);
        args.putSerializable("args_select_list", (Serializable) selectList);
        fragment.setArguments(args);
        return fragment;
    }

    private BottomListAdapter adapter;

    /**
     * Callback for a tapped row, receiving the raw option and a detail record derived from it.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(MaintainOptionEntity.OptionsEntity recordEntity, MaintainOptionDetail recordOption);
    }

    /**
     * Optional; when it is null a tap only closes the dialog.
     */
    private OnOptionSelectedListener listener;

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments back under the same keys newInstance wrote; without arguments the
        // lists stay null and both type codes stay zero.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleText = bundle.getString("args_title");
            options = (List<MaintainOptionEntity.OptionsEntity>) bundle.getSerializable("args_list");
            optionType = bundle.getInt("args_type");
            mainType = bundle.getInt("args_maintype");
            selectedOptions = (List<MaintainOptionDetail>) bundle.getSerializable("args_select_list");
        }
        // setStyle runs here, before the dialog is created, so the no-title bottom style applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Strips the title bar and paints the window background transparent so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_common_list, container, false);
        ButterKnife.bind(this, view);
        // Docks the window at the bottom edge with full width and content height.
        configureWindow();
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the root view's children when the fragment is destroyed.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(titleText);
        // The adapter starts empty; refreshOptions fills its data list, and the click handler
        // reads adapter.getData() by position, so the filtered order is what maps a tapped row to
        // its entity.
        adapter = new BottomListAdapter(getContext());
        listview.setAdapter(adapter);

        refreshOptions();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Closes on every tap, even when no listener is set.
                dismiss();
                if (listener != null) {
                    MaintainOptionEntity.OptionsEntity entity = adapter.getData().get(position);
                    // Builds the record: dicKey and dicValue come from the tapped option,
                    // secondType repeats that dicKey, type is mainType and oneType is optionType.
                    MaintainOptionDetail recordOption = new MaintainOptionDetail();
                    recordOption.setDicKey(entity.getDicKey());
                    recordOption.setDicValue(entity.getDicValue());
                    recordOption.setType(mainType);
                    recordOption.setSecondType(entity.getDicKey());
                    recordOption.setOneType(optionType);
                    listener.onOptionSelected(entity, recordOption);
                }
            }
        });
    }

    /**
     * Fills the adapter's data list by mainType: SERVICEONE narrows by optionType, while
     * SERVICETWO, SERVICETHREE and SERVICEFOUR copy all options, and every one of these paths then
     * drops already-selected keys. Any other mainType adds nothing. If the list ends up null or
     * empty the dialog dismisses itself; for example, SERVICETHREE with options A and B, both
     * already selected, leaves zero rows and closes.
     */
    private void refreshOptions() {
        List<MaintainOptionEntity.OptionsEntity> removeList = adapter.getData();

        if(mainType == CustomerEnums.MaintainType.SERVICEONE.getCode().shortValue()){
            addOptionsByCustomerType(removeList);
        }else if(mainType == CustomerEnums.MaintainType.SERVICETWO.getCode().shortValue()){
            addOptionsForServiceTwo(removeList);
        }else if(mainType == CustomerEnums.MaintainType.SERVICETHREE.getCode().shortValue()
                || mainType == CustomerEnums.MaintainType.SERVICEFOUR.getCode().shortValue()){
            addOptionsExcludingSelected(removeList);
        }


        if(removeList == null || removeList.size() == 0){
            dismiss();
        }

    }

    /**
     * Appends every option, then removes those whose dicKey matches any selected detail; for
     * example, options with keys 1, 2 and 3 and a selected key 2 leave 1 and 3.
     */
    private void addOptionsExcludingSelected(List<MaintainOptionEntity.OptionsEntity> removeList) {
        removeList.addAll(options);
        if(selectedOptions != null && selectedOptions.size() > 0){
            Iterator<MaintainOptionEntity.OptionsEntity> it = removeList.iterator();
            while (it.hasNext()){
                MaintainOptionEntity.OptionsEntity temp = it.next();
                for(MaintainOptionDetail selected : selectedOptions){
                    if(selected.getDicKey() == temp.getDicKey()){
                        it.remove();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as addOptionsExcludingSelected: copy all options, drop already-selected keys,
     * then refresh.
     */
    private void addOptionsForServiceTwo(List<MaintainOptionEntity.OptionsEntity> removeList) {
        removeList.addAll(options);
        if(selectedOptions != null && selectedOptions.size() > 0){
            Iterator<MaintainOptionEntity.OptionsEntity> it = removeList.iterator();
            while (it.hasNext()){
                MaintainOptionEntity.OptionsEntity temp = it.next();
                for(MaintainOptionDetail selected : selectedOptions){
                    if(selected.getDicKey() == temp.getDicKey()){
                        it.remove();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * First copies a subset of options chosen by optionType. SERVICEFOUR keeps only sub types
     * SERVICENINE and SERVICETEN, SERVICETHREE keeps everything except those two, and SERVICEONE
     * or SERVICETWO keep the seven listed sub types. Any other optionType copies nothing, leaving
     * the list empty so refreshOptions dismisses the dialog.
     */
    private void addOptionsByCustomerType(List<MaintainOptionEntity.OptionsEntity> removeList) {
        if(optionType == CustomerEnums.CommunicationKey.SERVICEFOUR.getCode().shortValue()){
            for(MaintainOptionEntity.OptionsEntity temp : options){
                if(temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICENINE.getCode().shortValue()
                        || temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEN.getCode().shortValue()){
                    removeList.add(temp);
                }
            }
        }else if(optionType == CustomerEnums.CommunicationKey.SERVICETHREE.getCode().shortValue()){
            for(MaintainOptionEntity.OptionsEntity temp : options){
                if(temp.getDicKey()!=CustomerEnums.MaintainSubType.SERVICENINE.getCode().shortValue()
                        && temp.getDicKey()!=CustomerEnums.MaintainSubType.SERVICETEN.getCode().shortValue()){
                    removeList.add(temp);
                }
            }
        }else if(optionType == CustomerEnums.CommunicationKey.SERVICEONE.getCode().shortValue() ||
                optionType == CustomerEnums.CommunicationKey.SERVICETWO.getCode().shortValue()){
            for(MaintainOptionEntity.OptionsEntity temp : options){
                if(temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICETWO.getCode().shortValue()
                        ||temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICETHREE.getCode().shortValue()
                        ||temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICEFOUR.getCode().shortValue()
                        || temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICESEVEN.getCode().shortValue()
                        || temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICEEIGHT.getCode().shortValue()
                        || temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEENTYONE.getCode().shortValue()
                        || temp.getDicKey()==CustomerEnums.MaintainSubType.SERVICETEENTYSECOND.getCode().shortValue()){
                    removeList.add(temp);
                }
            }
        }

        // Then drops options already selected; the break stops scanning selections once the
        // current row is removed, so it.remove() runs at most once per row.
        if(selectedOptions != null && selectedOptions.size() > 0){
            Iterator<MaintainOptionEntity.OptionsEntity> it = removeList.iterator();
            while (it.hasNext()){
                MaintainOptionEntity.OptionsEntity temp = it.next();
                for(MaintainOptionDetail selected : selectedOptions){
                    if(selected.getDicKey() == temp.getDicKey()){
                        it.remove();
                        break;
                    }
                }
            }
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the dialog to the bottom edge, full screen width and as tall as its content; it does
     * nothing while the dialog or its window is null.
     */
    private void configureWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // 为了left right不留边，背景给透明
                decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                // 为了不挡住背景
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

}
