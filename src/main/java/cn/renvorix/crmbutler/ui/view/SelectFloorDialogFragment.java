/*
 * Shows a full-screen dialog for picking a building from a CustomerLevelForm's drop-down names
 * and, unless a scale audit is pending, entering a company scale. newInstance stores the form as a
 * serializable argument, and onCreate reads it back. onCreateView binds the views, then initViews
 * sizes the window and shows either the scale input or the audit notice. The confirm button
 * matches the spinner text against the drop-down names, writes the chosen name and its id into the
 * form, and requires the scale only when the input is shown. It then calls the listener and
 * dismisses. The listener is cleared in onDestroy.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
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
import cn.renvorix.crmbutler.ui.view.editspinner.EditSpinner;
import cn.renvorix.library.util.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 选择楼宇
 */
public class SelectFloorDialogFragment extends DialogFragment {
    public interface FloorSelectListener {

        void onFloorSelected(CustomerLevelForm form);

    }

    /**
     * Set through setListener; while it is null, the confirm button just dismisses.
     */
    private FloorSelectListener listener;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.costomer_nametitle)
    TextView costomerNametitle;
    @BindView(R.id.editSpinner1)
    EditSpinner editSpinner1;
    @BindView(R.id.negative_btn)
    TextView negativeBtn;
    @BindView(R.id.positive_btn)
    TextView positiveBtn;
    @BindView(R.id.scale_group)
    Group scale_group;

    @BindView(R.id.companyscale_edit)
    EditText companyscale_edit;
    @BindView(R.id.companyscale_examine)
    TextView companyscale_examine;
    @BindView(R.id.claim_level_title)
    TextView claimLevelTitle;
    /**
     * Read from the arguments in onCreate; positive() changes this object in place before handing
     * it to the listener.
     */
    private CustomerLevelForm traceRecord;

    public static SelectFloorDialogFragment newInstance(CustomerLevelForm traceRecord) {
        SelectFloorDialogFragment dialogFragment = new SelectFloorDialogFragment();
        Bundle args = new Bundle();
        // The key "args_enty" must match the one read in onCreate.
        args.putSerializable("args_enty", traceRecord);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    private void initViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Sizes the window to the full display width and height, in pixels.
                attrs.width = getContext().getResources().getDisplayMetrics().widthPixels;
                attrs.height = getContext().getResources().getDisplayMetrics().heightPixels;
                View decorView = window.getDecorView();
                decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(attrs);
                // Below KitKat the window is made fullscreen; on later versions the status and
                // navigation bars are made translucent instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_STATUS);
                    //虚拟键盘也透明
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        }
        if (traceRecord != null) {
            // A non-null, non-zero audit status shows the examine notice and hides the scale
            // inputs; null or 0 shows the inputs. positive() repeats the same test to decide
            // whether a scale is required.
            if(traceRecord.getCustomerScaleAuditStatus()!=null&&traceRecord.getCustomerScaleAuditStatus()!=0){
                companyscale_examine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(companyscale_examine, View.VISIBLE);
                scale_group.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scale_group, View.GONE);
            }else{
                companyscale_examine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(companyscale_examine, View.GONE);
                scale_group.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(scale_group, View.VISIBLE);
            }
            String strContact = "客户名称：";
            // Shows the form's conAddress value after the label text.
            costomerNametitle.setText(strContact + traceRecord.getConAddress());

            // The spinner's choices are the drop-down names; positive() checks the final text
            // against this same list.
            editSpinner1.setItemData(traceRecord.getDropDownListStr());
        }
    }

    public void setListener(FloorSelectListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.negative_btn)
    public void negative() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            traceRecord = (CustomerLevelForm) args.getSerializable("args_enty");
        }
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_select_floor, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        // Drops the caller's listener so the destroyed fragment no longer holds a reference to it.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.positive_btn)
    public void positive() {
        // Without a listener or a form there is nothing to report, so the dialog closes without
        // validating.
        if (listener == null || traceRecord == null) {
            dismiss();
            return;
        }
        // The EditSpinner text can be typed freely, so it is accepted only if it matches a list
        // entry exactly.
        String name = editSpinner1.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请选择楼宇");
            return;
        }
        boolean isRight = false;
        // The first exact match wins, and its id comes from the same index in getDropDownListId,
        // so the two lists must be parallel. For example, names [A, B] with ids [10, 20] and text
        // B set afterLevel to B and afterLevelId to 20.
        for (int i = 0; i < traceRecord.getDropDownListStr().size(); i++) {
            if (name.equals(traceRecord.getDropDownListStr().get(i))) {
                isRight = true;
                traceRecord.setAfterLevel(name);
                traceRecord.setAfterLevelId(traceRecord.getDropDownListId().get(i));
                break;
            }
        }
        // A name that is not in the list leaves the dialog open, with afterLevel unchanged.
        if (!isRight) {
            ToastUtil.showToast("选择楼宇信息有误请重新选择");
            return;
        }
        if (traceRecord.getCustomerScaleAuditStatus()!=null&&traceRecord.getCustomerScaleAuditStatus()!=0) {
            listener.onFloorSelected(traceRecord);
        }else{
        // The scale is trimmed and required; a blank value keeps the dialog open, although
        // afterLevel has already been written to the form.
        String companyscale= companyscale_edit.getText().toString().trim();
            if(TextUtils.isEmpty(companyscale)){
                ToastUtil.showToast("请填写公司规模");
                return;
            }
            traceRecord.setCustomerScale(companyscale);
            listener.onFloorSelected(traceRecord);
        }
        // Reached after the listener has been called in either branch, so a successful confirm
        // always closes the dialog.
        dismiss();
    }
}
