/*
 * Shows a title and a DatePicker in a dialog pinned full width to the bottom of the screen. The
 * title travels in the arguments set by newInstance, the style is set in onCreate, and
 * onCreateView sizes the window and wires the confirm button. Confirm closes the dialog and passes
 * the picked date to the listener as text.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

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
import android.widget.DatePicker;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * Bottom sheet with a title and a date picker. Confirm closes it and reports the date as
 * "yyyy-MM-dd".
 */
public class BottomDateDialogFragment extends DialogFragment {

    private DateSelectListener listener;

    /**
     * Create it only through this method, because onCreateView reads "args_title" from the
     * arguments without checking them for null.
     */
    public static BottomDateDialogFragment newInstance(String title) {
        BottomDateDialogFragment fragment = new BottomDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is a plain field, not part of the arguments, so a dialog that the system
     * re-creates has none until this is called again; confirm then only closes it.
     */
    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has an effect only before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_date_dialog, container, false);
        // DialogFragment builds its dialog before onCreateView, so getDialog() is available here;
        // the transparent background and zero padding let the layout reach the screen edges.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("args_title"));
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismiss() comes first, but the picker's values can still be read afterwards
                // because the views stay in memory.
                dismiss();
                if (listener != null) {
                    // DatePicker months count from zero, hence the +1; month 0 becomes "01", and a
                    // day of 7 becomes "07" because of the %02d padding.
                    listener.onDateSelected(String.format(Locale.getDefault(), "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
            }
        });
        return view;
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
