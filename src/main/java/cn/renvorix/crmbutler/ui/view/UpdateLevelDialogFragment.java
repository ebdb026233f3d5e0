/*
 * Shows a confirmation dialog for a customer level change, with the current and resulting level.
 * Depending on the record's level type it also shows a business spinner, a contacts spinner, an
 * intent note and a free-text business field. The CustomerLevelForm travels through the fragment
 * arguments: newInstance stores it, onCreate reads it back, setupViews decides which widgets are
 * visible from its level type, and positive() writes the user's choices back into that same object
 * before passing it to the LevelUpdateListener. The views must be inflated and bound in
 * onCreateView before setupViews or positive() touch them.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;
import cn.renvorix.crmbutler.ui.view.nicespinner.OnSpinnerItemSelectedListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.CustomerEnums.UpgradeType;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class UpdateLevelDialogFragment extends DialogFragment {

    /**
     *用来跟父视图交互
     */
    public interface LevelUpdateListener{
        /**
         * Receives levelRecord after positive() has copied the chosen spinner values, their ids
         * and any typed business text into it; it is called at most once per accepted click.
         */
        void onConfirm(CustomerLevelForm record);
    };
    /**
     * Deserialized from the arguments in onCreate and null when no arguments were set; in that
     * case setupViews leaves every widget as inflated and positive() only dismisses.
     */
    private CustomerLevelForm levelRecord;
    /**
     * Null until setListener is called and set back to null in onDestroy; while it is null,
     * positive() dismisses without reporting anything.
     */
    private UpdateLevelDialogFragment.LevelUpdateListener listener;

    /**
     * Stores the record under "args_enty", which is the exact key onCreate reads back, so both
     * places must change together.
     */
    public static UpdateLevelDialogFragment newInstance(CustomerLevelForm levelRecord){
        UpdateLevelDialogFragment fragment=new UpdateLevelDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("args_enty",levelRecord);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * These fields are filled by UpdateLevelDialogFragment_ViewBinding during ButterKnife.bind in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.current_level_title)
    TextView currentLevelTitle;
    @BindView(R.id.current_level_tx)
    TextView currentLevelTx;
    @BindView(R.id.after_level_title)
    TextView afterLevelTitle;
    @BindView(R.id.after_level_tx)
    TextView afterLevelTx;
    @BindView(R.id.sure_intent_content)
    TextView sureIntentContent;
    @BindView(R.id.business_title)
    TextView businessTitle;
    @BindView(R.id.concacts_title)
    TextView concacts_title;
    @BindView(R.id.business_spinner)
    NiceSpinner business_spinner;
    @BindView(R.id.concats_spinner)
    NiceSpinner concats_spinner;
    @BindView(R.id.sure_business_title)
    TextView sureBusinessTitle;
    @BindView(R.id.sure_business_tx)
    EditText sureBusinessTx;
    /**
     * Resolved from resources at bind time and shown in sureIntentContent only for level types
     * THREE, FIVE and SIX.
     */
    @BindString(R.string.customer_intent_content)
    String strIntent;

    @OnClick(R.id.negative_btn)
    public void negative() {
        // Closes the dialog without calling the listener, so levelRecord keeps whatever values it
        // arrived with.
        dismiss();
    }

    @OnClick(R.id.positive_btn)
    public void positive() {
        // Branches on level type. ONE reads only the business spinner, TWO and THREE read business
        // then contacts, FOUR and FIVE read only contacts, and any other type (SIX included)
        // submits unchanged. These cases mirror which spinners setupViews made visible.
        if(listener!=null&&levelRecord!=null){
            if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_ONE.getValue()){
                // A null or empty business list skips the block entirely, so no business value or
                // id is written and no text check happens.
                if(levelRecord.getBussDropDownStr()!=null&&levelRecord.getBussDropDownStr().size()>0){
                    int itemPosition = business_spinner.getSelectedIndex();
                    String itemString = (String) business_spinner.getSelectedItem();
                    levelRecord.setBussSelectValue(itemString);
                    // The selected index picks the id from the parallel id list. For example, with
                    // strings [a,b,c] and ids [10,20,30], choosing index 1 stores value b and id
                    // 20. The id list must therefore be at least as long as the string list.
                    levelRecord.setBussSelectId(levelRecord.getBussDropDownId().get(itemPosition));
                    // Trimmed text of any length is stored whatever item is selected. When the
                    // text is empty and the selected item's name equals BUSINESS_CONDITION_99, the
                    // code shows a toast and returns instead.
                    String sureintentstr=sureBusinessTx.getText().toString().trim();
                    if(!TextUtils.isEmpty(sureintentstr)){
                        levelRecord.setBusinessOpport(sureintentstr);
                    }else {
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(itemString)){
                            //让填写商机情况
                            ToastUtil.showToast("请填写商机情况");
                            // Returning here skips both onConfirm and dismiss(), so the dialog
                            // stays open and the user can fill the field.
                            return;
                        }
                    }

                }
                listener.onConfirm(levelRecord);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_TWO.getValue()){
                if(levelRecord.getBussDropDownStr()!=null&&levelRecord.getBussDropDownStr().size()>0){
                    int itemPosition = business_spinner.getSelectedIndex();
                    String itemString = (String) business_spinner.getSelectedItem();
                    levelRecord.setBussSelectValue(itemString);
                    levelRecord.setBussSelectId(levelRecord.getBussDropDownId().get(itemPosition));
                    String sureintentstr=sureBusinessTx.getText().toString().trim();
                    if(!TextUtils.isEmpty(sureintentstr)){
                        levelRecord.setBusinessOpport(sureintentstr);
                    }else {
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(itemString)){
                            //让填写商机情况
                            ToastUtil.showToast("请填写商机情况");
                            return;
                        }
                    }

                }
                // The contacts spinner is handled like the business one: its index selects from
                // getConctDropDownId. It is not validated against any text field.
                if(levelRecord.getConctDropDownStr()!=null&&levelRecord.getConctDropDownStr().size()>0){
                    int itemPosition = concats_spinner.getSelectedIndex();
                    String itemString = (String) concats_spinner.getSelectedItem();
                    levelRecord.setConctSelectValue(itemString);
                    levelRecord.setConctSelectId(levelRecord.getConctDropDownId().get(itemPosition));
                }
                listener.onConfirm(levelRecord);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_THREE.getValue()){
                if(levelRecord.getBussDropDownStr()!=null&&levelRecord.getBussDropDownStr().size()>0){
                    int itemPosition = business_spinner.getSelectedIndex();
                    String itemString = (String) business_spinner.getSelectedItem();
                    levelRecord.setBussSelectValue(itemString);
                    levelRecord.setBussSelectId(levelRecord.getBussDropDownId().get(itemPosition));
                    String sureintentstr=sureBusinessTx.getText().toString().trim();
                    if(!TextUtils.isEmpty(sureintentstr)){
                        levelRecord.setBusinessOpport(sureintentstr);
                    }else {
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(itemString)){
                            //让填写商机情况
                            ToastUtil.showToast("请填写商机情况");
                            return;
                        }
                    }

                }
                if(levelRecord.getConctDropDownStr()!=null&&levelRecord.getConctDropDownStr().size()>0){
                    int itemPosition = concats_spinner.getSelectedIndex();
                    String itemString = (String) concats_spinner.getSelectedItem();
                    levelRecord.setConctSelectValue(itemString);
                    levelRecord.setConctSelectId(levelRecord.getConctDropDownId().get(itemPosition));
                }
                listener.onConfirm(levelRecord);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_FOUR.getValue()){
                if(levelRecord.getConctDropDownStr()!=null&&levelRecord.getConctDropDownStr().size()>0){
                    int itemPosition = concats_spinner.getSelectedIndex();
                    String itemString = (String) concats_spinner.getSelectedItem();
                    levelRecord.setConctSelectValue(itemString);
                    levelRecord.setConctSelectId(levelRecord.getConctDropDownId().get(itemPosition));
                }
                listener.onConfirm(levelRecord);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_FIVE.getValue()){
                if(levelRecord.getConctDropDownStr()!=null&&levelRecord.getConctDropDownStr().size()>0){
                    int itemPosition = concats_spinner.getSelectedIndex();
                    String itemString = (String) concats_spinner.getSelectedItem();
                    levelRecord.setConctSelectValue(itemString);
                    levelRecord.setConctSelectId(levelRecord.getConctDropDownId().get(itemPosition));
                }
                listener.onConfirm(levelRecord);
            }else {
                //其他类型直接提交
                listener.onConfirm(levelRecord);
            }
        }
        // Runs after onConfirm in every submitted branch, and also when listener or levelRecord is
        // null; only the empty-text return above keeps the dialog on screen.
        dismiss();
    }

    /**
     * Must be called by the host before the user taps a button, because the listener is not saved
     * in the arguments.
     */
    public void setListener(UpdateLevelDialogFragment.LevelUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setCancelable(false) makes the back key and outside taps leave the dialog open, so only
        // the two buttons close it. setStyle runs here, before the dialog is built, so the
        // no-title, minimum-width theme applies.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            levelRecord = (CustomerLevelForm) bundle.getSerializable("args_enty");
        }
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is dropped and the window background made transparent, so the inflated
        // layout supplies the dialog's whole visible background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

        // The order of these steps matters: the layout must be inflated before bind can find
        // views, and bind must finish before setupViews uses the bound fields.
        View view = inflater.inflate(R.layout.dialog_sure_addlevel, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sizes the dialog window to the full display first, then hides or shows widgets by level
     * type. A type that matches none of the cases keeps the layout's default visibility.
     */
    private void setupViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                //全屏透明窗口
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Width and height come from the display's pixel metrics, so the transparent
                // window covers the whole screen and the layout places its content inside it.
                windowParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
                windowParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(windowParams);
                // Below API 19 the status bar is hidden with FLAG_FULLSCREEN; from API 19 up, the
                // status and navigation bars are made translucent instead, since those flags exist
                // only from that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        }
        if(levelRecord!=null){
            // Both level texts are shown for every type; only the widgets below vary.
            currentLevelTx.setText(levelRecord.getCrrentLevel());
            afterLevelTx.setText(levelRecord.getAfterLevel());
            if(levelRecord.getLevelType()== UpgradeType.UPGRADE_TYPE_ONE.getValue()){
                // Each setVisibility call is paired with a VdsAgent.onSetViewVisibility call using
                // the same view and value; new visibility changes should keep that pairing.
                concacts_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(concacts_title, View.GONE);
                concats_spinner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(concats_spinner, View.GONE);
                sureIntentContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.GONE);
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                business_spinner.attachDataSource(levelRecord.getBussDropDownStr());
                // The free-text title and field appear only when the chosen item's name equals
                // BUSINESS_CONDITION_99. Choosing anything else hides them and clears the text, so
                // positive() never submits text left over from an earlier choice.
                business_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        String bussspinneritem=(String)parent.getItemAtPosition(position);
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(bussspinneritem)){
                            sureBusinessTitle.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.VISIBLE);
                            sureBusinessTx.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.VISIBLE);
                        }else {
                            sureBusinessTitle.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                            sureBusinessTx.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                            sureBusinessTx.setText("");
                        }
                    }
                } );
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_TWO.getValue()){
                // Type TWO shows both spinners but no intent note; the business selection listener
                // is the same as for type ONE.
                sureIntentContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.GONE);
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                business_spinner.attachDataSource(levelRecord.getBussDropDownStr());
                business_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        String bussspinneritem=(String)parent.getItemAtPosition(position);
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(bussspinneritem)){
                            sureBusinessTitle.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.VISIBLE);
                            sureBusinessTx.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.VISIBLE);
                        }else {
                            sureBusinessTitle.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                            sureBusinessTx.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                            sureBusinessTx.setText("");
                        }
                    }
                } );
                concats_spinner.attachDataSource(levelRecord.getConctDropDownStr());
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_THREE.getValue()){
                // Type THREE shows both spinners plus the intent note set from strIntent.
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                business_spinner.attachDataSource(levelRecord.getBussDropDownStr());
                business_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        String bussspinneritem=(String)parent.getItemAtPosition(position);
                        if(CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getName().equals(bussspinneritem)){
                            sureBusinessTitle.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.VISIBLE);
                            sureBusinessTx.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.VISIBLE);
                        }else {
                            sureBusinessTitle.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                            sureBusinessTx.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                            sureBusinessTx.setText("");
                        }
                    }
                } );
                concats_spinner.attachDataSource(levelRecord.getConctDropDownStr());
                //显示意向说明
                sureIntentContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.VISIBLE);
                sureIntentContent.setText(strIntent);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_FOUR.getValue()){
                // Type FOUR hides the business title and spinner, leaving only the contacts
                // spinner, which matches positive() reading only contacts for this type.
                businessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
                business_spinner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(business_spinner, View.GONE);
                sureIntentContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.GONE);
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                concats_spinner.attachDataSource(levelRecord.getConctDropDownStr());
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_FIVE.getValue()){
                // Type FIVE is type FOUR plus the intent note.
                businessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
                business_spinner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(business_spinner, View.GONE);
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                concats_spinner.attachDataSource(levelRecord.getConctDropDownStr());
                //显示意向说明
                sureIntentContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.VISIBLE);
                sureIntentContent.setText(strIntent);
            }else if(levelRecord.getLevelType()==UpgradeType.UPGRADE_TYPE_SIX.getValue()){
                // Type SIX hides both spinners and shows only the intent note; positive() reaches
                // its final else branch for this type and submits the record untouched.
                businessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
                business_spinner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(business_spinner, View.GONE);
                sureBusinessTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                sureBusinessTx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                concacts_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(concacts_title, View.GONE);
                concats_spinner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(concats_spinner, View.GONE);
                //显示意向说明
                sureIntentContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(sureIntentContent, View.VISIBLE);
                sureIntentContent.setText(strIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the root view's children and drops the listener, so the host is no longer
        // reachable from this fragment once it is destroyed.
        if(getView() instanceof ViewGroup){
            ((ViewGroup)getView()).removeAllViews();
        }
        super.onDestroyView();
        listener =null;
    }


}
