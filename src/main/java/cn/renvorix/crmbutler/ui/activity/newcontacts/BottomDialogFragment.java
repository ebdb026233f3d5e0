/*
 * Shows a titled list of CallRuleItem entries in a dialog pinned full width to the bottom of the
 * screen. newInstance puts the title and the list into the arguments; onCreateView reads both
 * back, fills a ConcatsTypeAdapter with the list, and maps a tapped row back to its item. A tap
 * closes the dialog and passes the item to the listener.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

/**
 * Bottom sheet listing CallRuleItem names under a title. A tap closes it and reports the item.
 */
public class BottomDialogFragment extends DialogFragment {

    /**
     * Not stored in the arguments, so after the system re-creates the dialog a tap only closes it
     * until setListener is called again.
     */
    private ItemSelectListener listener;

    /**
     * The list goes into the arguments as Serializable, so it must be an ArrayList or similar.
     */
    public static BottomDialogFragment newInstance(String title, List<CallRuleItem> items) {
        BottomDialogFragment fragment = new BottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putSerializable("args_list", (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style must be set before the dialog exists.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_list, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width along the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // An unchecked cast of the list that newInstance stored; this one list feeds both the
        // adapter and the click lookup, so a row position indexes it directly.
        final List<CallRuleItem> items = (List<CallRuleItem>) getArguments().getSerializable("args_list");
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("args_title"));
        ListView listView = (ListView) view.findViewById(R.id.listview);
        ConcatsTypeAdapter adapter = new ConcatsTypeAdapter(getContext());
        adapter.setData(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Closes before reporting, so the listener runs after the dialog has begun to go
                // away.
                dismiss();
                if (listener != null) {
                    // No header views are added here, so the ListView position is the index into
                    // items.
                    listener.onItemSelected(items.get(position));
                }
            }
        });
        return view;
    }

    public interface ItemSelectListener {
        void onItemSelected(CallRuleItem item);
    }
}
