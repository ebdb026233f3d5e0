/*
 * Shows a confirmation dialog that back presses and outside taps cannot close, with a title, a
 * message, an optional tip line and up to two buttons. newInstance stores the texts in the
 * argument Bundle, and onCreate copies them into fields. onCreateView then inflates the layout,
 * binds the views through ButterKnife and calls setupViews to fill them. The positive button
 * dismisses the dialog and reports action 1 to the listener given by setListener, while the
 * negative button only dismisses it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CallTipDialogFragment extends DialogFragment {

    @BindView(R.id.update_title)
    TextView update_title;
    @BindView(R.id.update_content)
    TextView update_content;
    @BindView(R.id.update_content_tip)
    TextView update_content_tip;
    @BindView(R.id.positive_btn)
    TextView positive_btn;
    @BindView(R.id.negative_btn)
    TextView negative_btn;

    private String title;
    private String message;
    private String tipMessage;

    private String positiveText;
    private String negativeText;

    /**
     * Set only through setListener and not kept in the arguments, so each fragment instance that
     * should report the positive action needs its own call.
     */
    private OnTipActionListener listener;

    /**
     * Keeping the texts in the argument Bundle lets the framework restore them when it recreates
     * the fragment; onCreate reads them back under these same keys.
     */
    public static CallTipDialogFragment newInstance(
            String title,
            String message,
            String tipMessage,
            String positiveText,
            String negativeText) {
        CallTipDialogFragment fragment = new CallTipDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_message", message);
        args.putString("args_tip_message", tipMessage);
        args.putString("args_btnDescPositive", positiveText);
        args.putString("args_btnDescNegative", negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("args_title");
            message = args.getString("args_message");
            tipMessage = args.getString("args_tip_message");
            positiveText = args.getString("args_btnDescPositive");
            negativeText = args.getString("args_btnDescNegative");
        }
        // With cancelable false, only the two buttons can close the dialog.
        setCancelable(false);

        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window changes are made before the content view exists; the transparent window
        // background lets the inflated layout's own background define the dialog's look.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_call_tip, container, false);
        // Binding must come before setupViews, which uses the bound TextViews directly.
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    private void setupViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        update_title.setText(title);
        update_content.setText(message);
        // An empty or null tip leaves the tip view with whatever text the layout defines.
        if (!TextUtils.isEmpty(tipMessage)) {
            update_content_tip.setText(tipMessage);
        }

        // 设置改变按钮文字
        if (!TextUtils.isEmpty(negativeText)) {
            negative_btn.setText(negativeText);
            negative_btn.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent alongside the view call.
            VdsAgent.onSetViewVisibility(negative_btn, View.VISIBLE);
        } else {
            // GONE frees the negative button's space in the layout, whereas an empty positive text
            // leaves that button INVISIBLE, still taking its space.
            negative_btn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(negative_btn, View.GONE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positive_btn.setText(positiveText);
            positive_btn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(positive_btn, View.VISIBLE);
        } else {
            positive_btn.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(positive_btn, View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(OnTipActionListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.positive_btn)
    public void positive() {
        // The dialog is dismissed before the callback runs; with no listener set, the click only
        // closes the dialog.
        dismiss();
        if (listener != null) {
            // 1 = positive action
            listener.onTipAction(1);
        }
    }

    @OnClick(R.id.negative_btn)
    public void negative() {
        // Closes without notifying the listener, so callers learn only of positive actions.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Children are removed only when the root is a ViewGroup, and the listener reference is
        // then dropped.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();

        listener = null;
    }

    /**
     * Receives the action chosen in the dialog; this class only ever passes 1, for the positive
     * button.
     */
    public static interface OnTipActionListener {
        void onTipAction(int actionType);
    }

}
