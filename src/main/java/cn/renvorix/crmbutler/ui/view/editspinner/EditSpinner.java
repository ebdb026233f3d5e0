/*
 * Pairs a single-line EditText with an arrow glyph; tapping the arrow opens a ListPopupWindow,
 * anchored to the whole row, listing a private copy of the strings from setItemData. Picking a row
 * replaces the field text and moves the cursor to its end, and getText returns whatever the field
 * holds, picked or typed.
 */
package cn.renvorix.crmbutler.ui.view.editspinner;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.library.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field with an arrow. The arrow opens the items set by setItemData, and picking one puts
 * it in the field; free text can still be typed.
 */
public class EditSpinner extends LinearLayout {

    private final EditText editText;
    /**
     * Filled by copying in setItemData, so later changes to the caller's list do not reach the
     * popup.
     */
    private final List<String> items = new ArrayList<>();

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine();
        // Zero width with weight 1 gives the field all the width the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setPadding(ContextUtil.dp2px(10), 0, ContextUtil.dp2px(10), 0);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void showList() {
        // With no items the arrow tap does nothing.
        if (items.isEmpty()) {
            return;
        }
        // A new popup is built on every tap, so it shows the items as they are at that moment.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editText.setText(items.get(position));
                // Cursor goes to the end of the picked text.
                editText.setSelection(items.get(position).length());
                popup.dismiss();
            }
        });
        popup.show();
    }

    public void setItemData(List<String> data) {
        items.clear();
        // data must not be null, since addAll throws on null.
        items.addAll(data);
    }

    public String getText() {
        return editText.getText().toString();
    }
}
