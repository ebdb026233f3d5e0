/*
 * Shows a full-screen dialog that the user cannot cancel by back press or an outside tap, for
 * moving a customer to a new stage. It is seeded from a CustomerLevelForm passed through the
 * fragment arguments. newInstance stores the form in the Bundle, onCreate reads it back into
 * claimEntity, and onCreateView inflates the layout, binds views with ButterKnife and calls
 * setupViews. setupViews wires the stage spinner so it shows or hides the business-option spinner,
 * the contact spinner and the free-text field. On confirm, positive copies the chosen labels and
 * their ids from the spinners into that same form object, then hands it to the ConfirmListener
 * registered through setListener.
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

public class ClaimLevelDialogFragment extends DialogFragment {

    /**
     * Wraps the form in the arguments Bundle under "args_enty", the key onCreate reads back, so
     * the form must be Serializable and survives fragment re-creation with the arguments.
     */
    public static ClaimLevelDialogFragment newInstance(CustomerLevelForm entry) {
        ClaimLevelDialogFragment fragment = new ClaimLevelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("args_enty", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.claim_level_title)
    TextView claimLevelTitle;
    @BindView(R.id.claim_spinner)
    NiceSpinner claimSpinner;
    @BindView(R.id.business_title)
    TextView businessTitle;
    @BindView(R.id.business_spinner)
    NiceSpinner businessSpinner;
    @BindView(R.id.concacts_title)
    TextView concactsTitle;
    @BindView(R.id.concats_spinner)
    NiceSpinner concatsSpinner;
    @BindView(R.id.positive_btn)
    TextView positiveBtn;
    @BindView(R.id.negative_btn)
    TextView negativeBtn;
    @BindView(R.id.sure_business_title)
    TextView sureBusinessTitle;
    @BindView(R.id.sure_business_tx)
    EditText sureBusinessTx;

    /**
     * Receives the form that was passed in, after positive has written the chosen stage, business
     * option, contact and any typed text into it.
     */
    public interface ConfirmListener {
        void onClaimLevelConfirmed(CustomerLevelForm claimEntity);
    }

    /**
     * Null when no arguments were supplied; setupViews then attaches no data or listeners, and
     * positive skips the callback and only dismisses.
     */
    private CustomerLevelForm claimEntity;

    /**
     * Without a listener, positive only dismisses and reports nothing; onDestroy clears it so the
     * dialog drops its reference to the host.
     */
    private ConfirmListener listener;

    /**
     * Stretches the dialog window to the display size with a transparent background, then, when a
     * form exists, hides every dependent field and fills the stage spinner; must run after
     * ButterKnife.bind because it touches the bound views.
     */
    private void setupViews() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getContext().getResources().getDisplayMetrics().widthPixels;
                params.height = getContext().getResources().getDisplayMetrics().heightPixels;
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(params);
                // From KitKat (API 19) on, the status and navigation bars are made translucent so
                // the transparent window can draw behind them; older versions fall back to
                // full-screen mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                } else {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }

        // Initial state shows only the stage spinner; the dependent fields appear once a stage is
        // picked.
        if (claimEntity != null) {
            businessTitle.setVisibility(View.GONE);
            // Each visibility change is paired with a VdsAgent call so the GrowingIO SDK sees it;
            // keep each pair together when editing.
            VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
            businessSpinner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(businessSpinner, View.GONE);
            concactsTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
            concatsSpinner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);
            sureBusinessTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
            sureBusinessTx.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
            // The labels of getDropDownListStr line up by index with getDropDownListId, which
            // positive relies on to turn the selected index back into an id.
            claimSpinner.attachDataSource(claimEntity.getDropDownListStr());
            claimSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner spinner, View view, int position, long id) {
                    // The label is compared with CustomerStage descriptions: SALESLEAD hides both
                    // dependent spinners, BUSINESS_OPPORTUNITY shows only the business spinner,
                    // and KEY_PERSON and INTENTION show both.
                    String policy = (String) spinner.getItemAtPosition(position);
                    if (policy.equals(CustomerEnums.CustomerStage.SALESLEAD.getDesc())) {
                        businessTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.GONE);
                        businessSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.GONE);
                        concactsTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
                        concatsSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);
                    } else if (policy.equals(CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getDesc())) {
                        businessSpinner.attachDataSource(claimEntity.getBussDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.GONE);
                        concatsSpinner.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.GONE);
                    } else if (policy.equals(CustomerEnums.CustomerStage.KEY_PERSON.getDesc())) {
                        // A missing or empty contact list only shows a toast ("this customer has
                        // no contacts, choose another stage") here; the spinners still appear, and
                        // positive is what blocks confirmation for this stage.
                        if (claimEntity.getConctDropDownStr() == null|| claimEntity.getConctDropDownStr().size()==0) {
                            ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                        }
                        // Business and contact lists are attached again each time one of these
                        // stages is picked.
                        businessSpinner.attachDataSource(claimEntity.getBussDropDownStr());
                        concatsSpinner.attachDataSource(claimEntity.getConctDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.VISIBLE);
                        concatsSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.VISIBLE);
                    } else if (policy.equals(CustomerEnums.CustomerStage.INTENTION.getDesc())) {
                        if (claimEntity.getConctDropDownStr() == null||claimEntity.getConctDropDownStr().size()==0) {
                            ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                        }
                        businessSpinner.attachDataSource(claimEntity.getBussDropDownStr());
                        concatsSpinner.attachDataSource(claimEntity.getConctDropDownStr());
                        businessTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessTitle, View.VISIBLE);
                        businessSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(businessSpinner, View.VISIBLE);
                        concactsTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concactsTitle, View.VISIBLE);
                        concatsSpinner.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(concatsSpinner, View.VISIBLE);
                    } else {
                        // An unrecognised label leaves every field as it was, including any text
                        // already typed.
                        return;
                    }
                    // After a recognised stage, the free-text field is hidden and emptied, so text
                    // typed for an earlier choice is not picked up by positive under the new
                    // stage.
                    sureBusinessTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sureBusinessTitle, View.GONE);
                    sureBusinessTx.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sureBusinessTx, View.GONE);
                    sureBusinessTx.setText("");

                }
            });
            // The free-text field appears only while the business option equals the
            // BUSINESS_CONDITION_99 description; picking any other option hides and clears it.
            businessSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner spinner, View view, int position, long id) {
                    String policy = (String) spinner.getItemAtPosition(position);
                    // With the constant on the left, a null item label falls into the else branch
                    // instead of throwing.
                    if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getDesc().equals(policy)) {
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
     * Must be called before the user confirms; the listener lives only in this field, so a
     * re-created fragment starts without one.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 取消按钮监听
     */
    @OnClick(R.id.negative_btn)
    public void negative() {
        // Closes without calling the listener, leaving the form untouched.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null if the fragment was created without newInstance's arguments.
            claimEntity = (CustomerLevelForm) bundle.getSerializable("args_enty");
        }
        // Only the two buttons can close the dialog.
        setCancelable(false);
        // No title bar on the device-default min-width dialog theme; setupViews later overrides
        // the window size with the full display size.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_claim_level, container, false);
        // Binding must come before setupViews, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getView may already be null here; instanceof is then false and nothing is removed.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 线索升级
     */
    @OnClick(R.id.positive_btn)
    public void positive() {
        if (listener != null && claimEntity != null) {
            // The stage spinner's selected index doubles as the index into getDropDownListId;
            // picking the third label (index 2) sets afterLevelId to getDropDownListId().get(2).
            String policy = (String) claimSpinner.getSelectedItem();
            claimEntity.setAfterLevel(policy);
            claimEntity.setAfterLevelId(claimEntity.getDropDownListId().get(claimSpinner.getSelectedIndex()));
            // A sales lead carries no business option or contact, so both values become an empty
            // string and both ids become null.
            if (policy.equals(CustomerEnums.CustomerStage.SALESLEAD.getDesc())) {
                claimEntity.setBussSelectValue("");
                claimEntity.setBussSelectId(null);
                claimEntity.setConctSelectValue("");
                claimEntity.setConctSelectId(null);
            } else if (policy.equals(CustomerEnums.CustomerStage.BUSINESS_OPPORTUNITY.getDesc())) {
                String selectNameUpGrage = (String) businessSpinner.getSelectedItem();
                String trimText=sureBusinessTx.getText().toString().trim();
                claimEntity.setBussSelectValue(selectNameUpGrage);
                // The business id is looked up by the business spinner's index in
                // getBussDropDownId, which must stay parallel to getBussDropDownStr.
                claimEntity.setBussSelectId(claimEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));
                claimEntity.setConctSelectValue("");
                claimEntity.setConctSelectId(null);
                // Blank text passes unless the business option is BUSINESS_CONDITION_99; then a
                // toast asks for the business situation and the dialog stays open. The selections
                // above are already written to the form, so a rejected attempt still leaves them
                // set. Non-blank text is stored trimmed.
                if(TextUtils.isEmpty(trimText)){
                    if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getDesc().equals(selectNameUpGrage)) {
                        ToastUtil.showToast("请填写商机情况");
                        return;
                    }

                }else { claimEntity.setBusinessOpport(trimText);}

            } else if (policy.equals(CustomerEnums.CustomerStage.KEY_PERSON.getDesc())) {
                // Here a missing or empty contact list stops confirmation and keeps the dialog
                // open, unlike the warning-only check in setupViews.
                if (claimEntity.getConctDropDownStr() == null ||claimEntity.getConctDropDownStr().size()==0) {
                    ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                    return;
                }
                String selectNameUpGrage = (String) businessSpinner.getSelectedItem();
                String trimText=sureBusinessTx.getText().toString().trim();
                claimEntity.setBussSelectValue(selectNameUpGrage);
                claimEntity.setBussSelectId(claimEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));
                String selectConctNameUpGrage = (String) concatsSpinner.getSelectedItem();
                claimEntity.setConctSelectValue(selectConctNameUpGrage);
                // The contact id comes from getConctDropDownId at the contact spinner's selected
                // index, parallel to the contact labels.
                claimEntity.setConctSelectId(claimEntity.getConctDropDownId().get(concatsSpinner.getSelectedIndex()));
                if(TextUtils.isEmpty(trimText)){
                    if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getDesc().equals(selectNameUpGrage)) {
                        ToastUtil.showToast("请填写商机情况");
                        return;
                    }

                }else { claimEntity.setBusinessOpport(trimText);}

            } else if (policy.equals(CustomerEnums.CustomerStage.INTENTION.getDesc())) {
                // Same checks and index-to-id mapping as the KEY_PERSON branch.
                if (claimEntity.getConctDropDownStr() == null || claimEntity.getConctDropDownStr().size()==0) {
                    ToastUtil.showToast("该客户没有联系人,请选择其他阶段");
                    return;
                }
                String selectNameUpGrage = (String) businessSpinner.getSelectedItem();
                String trimText=sureBusinessTx.getText().toString().trim();
                claimEntity.setBussSelectValue(selectNameUpGrage);
                claimEntity.setBussSelectId(claimEntity.getBussDropDownId().get(businessSpinner.getSelectedIndex()));
                String selectConctNameUpGrage = (String) concatsSpinner.getSelectedItem();
                claimEntity.setConctSelectValue(selectConctNameUpGrage);
                claimEntity.setConctSelectId(claimEntity.getConctDropDownId().get(concatsSpinner.getSelectedIndex()));
                if(TextUtils.isEmpty(trimText)){
                    if (CustomerEnums.ClaimLevel.BUSINESS_CONDITION_99.getDesc().equals(selectNameUpGrage)) {
                        ToastUtil.showToast("请填写商机情况");
                        return;
                    }
                }else { claimEntity.setBusinessOpport(trimText);}

            }
            // Reached for the four known stages once their checks pass, and for any other label,
            // which updates only the stage fields.
            listener.onClaimLevelConfirmed(claimEntity);
        }
        // Runs also when there is no listener or no form, so the button always closes the dialog
        // unless a check above returned early.
        dismiss();
    }
}
