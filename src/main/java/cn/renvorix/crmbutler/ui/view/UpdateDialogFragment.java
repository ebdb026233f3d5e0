/*
 * Shows a non-cancelable, untitled choice dialog with a title, a message, a positive button and an
 * optional negative button. newInstance packs the four strings into the fragment arguments,
 * onCreate copies them into fields, and onCreateView inflates the layout, binds the views and
 * fills them through updateViews. Either button dismisses the dialog and then reports a code to
 * the OnChoiceListener: 1 for positive, 2 for negative. onDestroy clears the listener, so no
 * callback reaches it after destruction.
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

public class UpdateDialogFragment extends DialogFragment {

    @BindView(R.id.update_title)
    TextView update_title;
    @BindView(R.id.update_content)
    TextView update_content;
    @BindView(R.id.positive_btn)
    TextView positive_btn;
    @BindView(R.id.negative_btn)
    TextView negative_btn;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private OnChoiceListener listener;

    /**
     * These keys must match the ones read in onCreate. Passing null or zero-length text as
     * btnDescNegative produces a one-button dialog.
     */
    public static UpdateDialogFragment newInstance(String title, String message, String btnDescPositive,String btnDescNegative) {
        UpdateDialogFragment f = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_message", message);
        args.putString("args_btnDescPositive", btnDescPositive);
        args.putString("args_btnDescNegative", btnDescNegative);
        f.setArguments(args);
        return f;
    }

    /**
     * Needs the bound views, so it is only called after ButterKnife.bind in onCreateView.
     */
    private void updateViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        update_title.setText(title);
        update_content.setText(message);
        positive_btn.setText(positiveText);
        // TextUtils.isEmpty treats both null and zero-length text as empty. For example,
        // newInstance(t, m, "OK", null) hides the negative button with GONE, which, unlike
        // INVISIBLE, also frees its space in the layout.
        if(!TextUtils.isEmpty(negativeText)){
            negative_btn.setText(negativeText);
            negative_btn.setVisibility(View.VISIBLE);
            // Each visibility change is paired with a VdsAgent call that carries the same view and
            // value.
            VdsAgent.onSetViewVisibility(negative_btn, View.VISIBLE);
        }else{
            negative_btn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(negative_btn, View.GONE);
        }
    }

    /**
     * which is 1 for the positive button and 2 for the negative one, as passed by the two click
     * handlers.
     */
    public interface OnChoiceListener {
        void onResult(int which);
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first, then reports 2; without a listener the click only closes the dialog.
     */
    @OnClick(R.id.negative_btn)
    public void negative() {
        dismiss();
        if (listener != null)
            listener.onResult(2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("args_title");
            message = bundle.getString("args_message");
            positiveText = bundle.getString("args_btnDescPositive");
            negativeText = bundle.getString("args_btnDescNegative");
        }
        // The back key and taps outside are ignored, so only the buttons can close this dialog.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_update_tip, container, false);
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        // Dropping the reference means the fragment no longer holds the listener object and cannot
        // call it later.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reports 1 after dismissing, in the same order as negative().
     */
    @OnClick(R.id.positive_btn)
    public void positive() {
        dismiss();
        if (listener != null)
            listener.onResult(1);
    }
}
