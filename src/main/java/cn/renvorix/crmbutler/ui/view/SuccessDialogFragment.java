/*
 * Shows a non-cancelable, untitled dialog with a title, a message and a single confirm button.
 * newInstance stores the two strings in the fragment arguments, onCreate reads them back into
 * fields, and onCreateView inflates the layout, binds the views and then calls updateViews to fill
 * them, so the text is set only after binding. A click on the confirm button dismisses the dialog
 * and then notifies the optional OnPositiveListener.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;

public class SuccessDialogFragment extends DialogFragment {

    @BindView(R.id.update_title)
    TextView update_title;
    @BindView(R.id.update_content)
    TextView update_content;
    @BindView(R.id.positive_btn)
    TextView positive_btn;

    private String title;
    private String message;
    private OnPositiveListener listener;

    /**
     * The text travels in the arguments Bundle rather than in fields, so it survives when the
     * framework recreates the fragment; these keys must match the ones read in onCreate.
     */
    public static SuccessDialogFragment newInstance(String title, String message) {
        SuccessDialogFragment f = new SuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_message", message);
        f.setArguments(args);
        return f;
    }

    /**
     * Must run after ButterKnife.bind, because the bound TextViews are null until then; the null
     * checks skip the window styling when there is no dialog or window yet.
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
    }

    public interface OnPositiveListener {
        void onPositive();
    }

    /**
     * The listener lives only in a field and is not stored in the arguments, so it is not restored
     * if the fragment is recreated.
     */
    public void setListener(OnPositiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("args_title");
            message = bundle.getString("args_message");
        }
        // With cancel turned off, the back key and taps outside are ignored, so the confirm button
        // is the only way to close the dialog.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title and clearing the window background leaves only the inflated layout
        // visible as the dialog's shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_success_tip, container, false);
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses before calling the listener, so the callback runs while the dialog is already
     * closing; with no listener set, the click only closes it.
     */
    @OnClick(R.id.positive_btn)
    public void positive() {
        dismiss();
        if (listener != null)
            listener.onPositive();
    }
}
