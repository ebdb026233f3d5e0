package cn.renvorix.crmbutler.ui.view.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows the selected item and opens a drop-down list of all items when tapped.
 * attachDataSource selects the first item.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (listener != null) {
                    listener.onItemSelected(NiceSpinner.this, view, position, id);
                }
            }
        });
        popup.show();
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        items.addAll(dataset);
        setSelectedIndex(0);
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(position < items.size() ? String.valueOf(items.get(position)) : "");
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }
}
