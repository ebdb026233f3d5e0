/*
 * Shows a dialog that moves a customer to a new stage and collects a contact address, a business
 * choice, a contact choice and an optional business note. newInstance puts a CustomerLevelForm
 * into the arguments, and onCreate reads it back into traceEntity. onCreateView inflates and binds
 * the layout and then calls setupViews, which fills the stage spinner and adds the listeners that
 * show or hide the other fields. positive reads the widgets, checks them, writes the results into
 * traceEntity and passes that same object to the callback set by setCallback. If no callback is
 * set when the user confirms, the dialog only closes.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.CustomerLevelForm;
import cn.renvorix.crmbutler.ui.view.nicespinner.NiceSpinner;
import cn.renvorix.crmbutler.ui.view.nicespinner.OnSpinnerItemSelectedListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ApplyAddressLevelDialogFragment extends DialogFragment {

    /**
     * 申请地址等级回调
     */
    public interface ApplyCallback {
        /**
         * Receives the form this dialog was created with, after positive has written the new
         * level, address and selections into it.
         */
        void onApply(CustomerLevelForm entity);
    }

    /**
     * Cleared in onDestroy; while it is null, positive closes the dialog without reporting
     * anything.
     */
    private ApplyCallback callback;

    /**
     * Contact address input; positive trims it and refuses to continue while it is empty.
     */
    @BindView(R.id.et_concats_tx)
    EditText etConcatsTx;

    /**
     * Target stage list; positive reads the label at its selected index and the id at the same
     * index of getDropDownListId, so the two lists must line up.
     */
    @BindView(R.id.select_spinner)
    NiceSpinner select_spinner;

    @BindView(R.id.positive_btn)
    TextView positiveBtn;

    @BindView(R.id.negative_btn)
    TextView negativeBtn;

    @BindView(R.id.business_title)
    TextView businessTitle;

    /**
     * Business choices; the selected index is also used on getBussDropDownId.
     */
    @BindView(R.id.business_spinner)
    NiceSpinner businessSpinner;

    @BindView(R.id.concacts_title)
    TextView concactsTitle;

    /**
     * Contact choices; the selected index is also used on getConctDropDownId.
     */
    @BindView(R.id.concats_spinner)
    NiceSpinner concatsSpinner;

    /**
     * 商机情况
     */
    @BindView(R.id.sure_business_title)
    TextView sureBusinessTitle;

    /**
     * Free-text business note, shown only after the business spinner selects the
     * BUSINESS_CONDITION_99 label.
     */
    @BindView(R.id.sure_business_tx)
    EditText sureBusinessTx;

    /**
     * Read from the arguments in onCreate; while it is null, setupViews adds no data or listeners
     * and positive skips the callback.
     */
    private CustomerLevelForm traceEntity;
    /**
     * The "args_enty" key must match the one onCreate reads, or traceEntity stays null.
     */
    public static ApplyAddressLevelDialogFragment newInstance(CustomerLevelForm entity) {
        ApplyAddressLevelDialogFragment frag = new ApplyAddressLevelDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("args_enty", entity);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Must run after ButterKnife.bind, because every field it touches is a bound view.
     */
    private void setupViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Every secondary field starts hidden; the stage listener below decides which of them
        // appear.
        if (traceEntity != null) {

            businessTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
            businessSpinner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(businessSpinner, View.GONE);
            concactsTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
            concatsSpinner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);

           select_spinner.attachDataSource(traceEntity.getDropDownListStr());

            sureBusinessTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
            sureBusinessTx.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);

            // Picks a layout by comparing the chosen label with the CustomerStage labels:
            // SALESLEAD hides both extra spinners, BUSINESS_OPPORTUNITY shows the business spinner
            // only, and KEY_PERSON and INTENTION show both.
            select_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    String selectName = (String) parent.getItemAtPosition(position);
                    if (selectName.equals(CustomerEnums.CustomerStage.SALESLEAD.getLabel())) {
                        businessTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
                        businessSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.GONE);
                        concactsTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
                        concatsSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);
                    } else
                    if (selectName.equals(CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getLabel())) {
                        businessSpinner.attachDataSource(traceEntity.getBussDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
                        concatsSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);
                    } else
                    if (selectName.equals(CustomerEnums.CustomerStage.KEY_PERSON.getLabel())) {
                        // The toast only warns and the spinners are still shown; positive is where
                        // an empty contact list actually blocks confirmation.
                        if ((traceEntity.getConctDropDownStr() ==null) || (traceEntity.getConctDropDownStr().size() == 0)){
                            ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                        }
                        businessSpinner.attachDataSource(traceEntity.getBussDropDownStr());
                        concatsSpinner.attachDataSource(traceEntity.getConctDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.VISIBLE);
                        concatsSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.VISIBLE);
                    } else
                    if (selectName.equals(CustomerEnums.CustomerStage.INTENTION.getLabel())) {
                        if ((traceEntity.getConctDropDownStr() ==null) || (traceEntity.getConctDropDownStr().size() == 0)){
                            ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                        }
                        businessSpinner.attachDataSource(traceEntity.getBussDropDownStr());
                        concatsSpinner.attachDataSource(traceEntity.getConctDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.VISIBLE);
                        concatsSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.VISIBLE);
                    } else {
                        // A label that matches no stage leaves every field's visibility and the
                        // note text as they were.
                        return;
                    }
                    
                    // Once a known stage is picked, the note is hidden and cleared, so it only
                    // comes back when the business listener sees the BUSINESS_CONDITION_99 label
                    // again.
                    sureBusinessTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                    sureBusinessTx.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                    sureBusinessTx.setText("");
                }
            });

            // Shows the note field only for the BUSINESS_CONDITION_99 choice; for any other choice
            // it hides the field and empties it, so positive cannot save leftover text.
            businessSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    String selectName = (String) parent.getItemAtPosition(position);
                    // Calling equals on the label rather than on selectName means a null item
                    // simply counts as a non-match.
                    if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getLabel().equals(selectName)){
                        sureBusinessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(sureBusinessTitle, View.VISIBLE);
                        sureBusinessTx.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(sureBusinessTx, View.VISIBLE);
                    } else {
                        sureBusinessTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                        sureBusinessTx.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                        sureBusinessTx.setText("");
                    }


                }
            });
        }
    }

    /**
     * The callback has to be set before the user confirms; onDestroy sets it back to null.
     */
    public void setCallback(ApplyCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes the dialog without touching traceEntity or calling the callback.
     */
    @OnClick(R.id.negative_btn)
    public void negative() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            traceEntity = (CustomerLevelForm) args.getSerializable("args_enty");
        }
        // With cancel turned off, back presses and outside taps do not close the dialog, so only
        // the two buttons can close it.
        setCancelable(false);

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Hides the title bar before the inflated view is returned for use as the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final View view = inflater.inflate(R.layout.dialog_face_apply_addresslevel, container, false);
        // Binding has to come before setupViews, which would otherwise dereference null view
        // fields.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the root's child views and then drops the callback reference.
        if (null != getView() && getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }

        super.onDestroyView();

        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every failed check shows a toast and returns before dismiss, so the dialog stays open for
     * correction. When the callback or the form is missing, or the stage list is null or empty,
     * none of the widgets are read and the method goes straight on.
     */
    @OnClick(R.id.positive_btn)
    public void positive() {


        if (callback != null && traceEntity != null) {
            if ((traceEntity.getDropDownListStr() != null) && traceEntity.getDropDownListStr().size() > 0) {
                // Example: stage labels ["A","B"] with ids [10,20] and index 1 selected store "B"
                // as the after-level and 20 as its id.
                int index = select_spinner.getSelectedIndex();
                String selectValueStr = (String) select_spinner.getSelectedItem();
                // These writes happen before the address check, so an attempt that is rejected
                // still leaves the new level on the form.
                traceEntity.setAfterLevel(selectValueStr);
                traceEntity.setAfterLevelId(traceEntity.getDropDownListId().get(index));

                String conctAddressStr = etConcatsTx.getText().toString().trim();
                if (TextUtils.isEmpty(conctAddressStr)) {
                    ToastUtil.showToast("请填写客户联系地址");
                    return;
                } else {
                    traceEntity.setConAddress(conctAddressStr);
                }

               // A sales lead has no business or contact, so both selections are reset to empty or
               // null.
               if (selectValueStr.equals(CustomerEnums.CustomerStage.SALESLEAD.getLabel())){
                   traceEntity.setBussSelectValue("");
                   traceEntity.setBussSelectId(null);

                   traceEntity.setConctSelectValue("");
                   traceEntity.setConctSelectId(null);
               } else
               if (selectValueStr.equals(CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getLabel())) {
                   // Stores the business choice and resets the contact. The note is required only
                   // when the business choice is BUSINESS_CONDITION_99.
                   String businessSelectValueStr = (String) businessSpinner.getSelectedItem();
                   String surebusinessStr = sureBusinessTx.getText().toString().trim();

                    traceEntity.setBussSelectValue(businessSelectValueStr);
                    traceEntity.setBussSelectId(traceEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));
                    traceEntity.setConctSelectValue("");
                    traceEntity.setConctSelectId(null);

                   if (TextUtils.isEmpty(surebusinessStr)){
                       if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getLabel().equals(businessSelectValueStr)){
                           ToastUtil.showToast("请填写商机情况");
                           return;
                       }
                   } else {
                       // Stored only when it is non-empty, so an empty field leaves any earlier
                       // note on the form as it was.
                       traceEntity.setBusinessOpport(surebusinessStr);
                   }

               } else
               if (selectValueStr.equals(CustomerEnums.CustomerStage.KEY_PERSON.getLabel())) {
                   // Unlike the warning in the stage listener, this check returns and keeps the
                   // dialog open.
                   if ((traceEntity.getConctDropDownStr() ==null) || (traceEntity.getConctDropDownStr().size() == 0)){
                       ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                       return;
                   }
                   String businessSelectValueStr = (String) businessSpinner.getSelectedItem();
                   String surebusinessStr = sureBusinessTx.getText().toString().trim();

                   traceEntity.setBussSelectValue(businessSelectValueStr);
                   traceEntity.setBussSelectId(traceEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));

                   String conctsSelectValueStr = (String) concatsSpinner.getSelectedItem();
                   traceEntity.setConctSelectValue(conctsSelectValueStr);
                   // Contact id is found by the same index-matching rule as the stage and business
                   // ids.
                   traceEntity.setConctSelectId(traceEntity.getConctDropDownId().get(concatsSpinner.getSelectedIndex()));

                   if (TextUtils.isEmpty(surebusinessStr)){
                       if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getLabel().equals(businessSelectValueStr)){
                           ToastUtil.showToast("请填写商机情况");
                           return;
                       }
                   } else {
                       traceEntity.setBusinessOpport(surebusinessStr);
                   }

               } else
               if (selectValueStr.equals(CustomerEnums.CustomerStage.INTENTION.getLabel())) {
                   // INTENTION follows the same rules as KEY_PERSON: at least one contact must
                   // exist, and both business and contact selections are stored.
                   if ((traceEntity.getConctDropDownStr() ==null) || (traceEntity.getConctDropDownStr().size() == 0)){
                       ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                       return;
                   }
                   String businessSelectValueStr = (String) businessSpinner.getSelectedItem();
                   String surebusinessStr = sureBusinessTx.getText().toString().trim();

                   traceEntity.setBussSelectValue(businessSelectValueStr);
                   traceEntity.setBussSelectId(traceEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));

                   String conctsSelectValueStr = (String) concatsSpinner.getSelectedItem();
                   traceEntity.setConctSelectValue(conctsSelectValueStr);
                   traceEntity.setConctSelectId(traceEntity.getConctDropDownId().get(concatsSpinner.getSelectedIndex()));

                   if (TextUtils.isEmpty(surebusinessStr)){
                       if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getLabel().equals(businessSelectValueStr)){
                           ToastUtil.showToast("请填写商机情况");
                           return;
                       }
                   } else {
                       traceEntity.setBusinessOpport(surebusinessStr);
                   }
               }
            }

            // Also reached when the selected label matches no stage; in that case only the level
            // and address have been written.
            callback.onApply(traceEntity);


        }

        // Runs whether or not the callback fired, but never after one of the early returns above.
        dismiss();
    }
}
