/*
 * Shows a dialog with no title bar, holding a title, a message and a closing line whose first two
 * characters are drawn in red. newInstance packs the three strings into the arguments bundle, and
 * onCreate reads them back into fields. onCreateView then inflates the layout, binds the views and
 * fills them through updateViews.
 */
package cn.renvorix.crmbutler.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;

public class ReasonNotesDialogFragment extends DialogFragment {

    @BindView(R.id.update_title)
    TextView update_title;
    @BindView(R.id.update_content)
    TextView update_content;
    @BindView(R.id.content_end)
    TextView content_end;

    private String title;
    private String message;
    private String messageEnd;

    public ReasonNotesDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The strings go into the arguments rather than fields, so the system can restore them when it
     * recreates the fragment through the empty constructor.
     */
    public static ReasonNotesDialogFragment newInstance(String title, String message, String messageEnd) {
        ReasonNotesDialogFragment fragment = new ReasonNotesDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_message", message);
        args.putString("args_message_end", messageEnd);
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
            messageEnd = args.getString("args_message_end");
        }
        setCancelable(true);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible as the
            // dialog's look.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_reasonnotes_tip, container, false);
        // Binding must come before updateViews, because the annotated TextView fields stay empty
        // until ButterKnife fills them.
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    private void updateViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        update_title.setText(title);
        update_content.setText(message);
        // messageEnd must be non-null and at least two characters long, because the red span
        // always covers characters 0 and 1. The inclusive start means text inserted at index 0 is
        // also drawn red.
        SpannableString ss = new SpannableString(messageEnd);
        ForegroundColorSpan style = new ForegroundColorSpan(Color.RED);
        ss.setSpan(style, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content_end.setText(ss);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As the fragment is destroyed, removes the inflated children from its root view when that
        // view is still a ViewGroup.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
    }
}
