/*
 * Turns a list of strings into padded TextView rows and highlights one row by choosing between two
 * background resources. The selection lives in selectedPosition: a row click sets it, and
 * notifyDataSetChanged makes the visible rows redraw their backgrounds, and only then is the click
 * passed to the ItemClickListener. Owners can also set the selection directly with
 * setSelectedPosition or selectItem.
 */
package cn.renvorix.crmbutler.ui.view.expandTabView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.renvorix.library.util.ContextUtil;

import java.util.List;

/**
 * Text rows for the tab popups. The selected row gets the selected background, the others the
 * normal one. Rows handle their own clicks and report them to the ItemClickListener.
 */
public class TabListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private int selectedBackground;
    private int normalBackground;
    // -1 means no row is selected.
    private int selectedPosition = -1;
    private ItemClickListener listener;

    public TabListAdapter(Context context, List<String> items, int selectedBackground, int normalBackground) {
        this.context = context;
        this.items = items;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
    }

    /**
     * The list is kept, not copied, so the owner and this adapter see the same items.
     */
    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Rebinding is needed so the old row loses its highlight and the new one gains it.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void selectItem(int position) {
        setSelectedPosition(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so text, background and click listener are all reset on each bind and
        // a reused row keeps nothing from its old position.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(ContextUtil.dp2px(15), ContextUtil.dp2px(12), ContextUtil.dp2px(15), ContextUtil.dp2px(12));
        }
        textView.setText(items.get(position));
        // With selectedPosition 2, row 2 gets selectedBackground and rows 0, 1 and 3 the normal
        // one; -1 matches no row.
        textView.setBackgroundResource(position == selectedPosition ? selectedBackground : normalBackground);
        // The listener is rebuilt per bind, so a recycled row reports the position it now shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so the listener already sees the
                // new selected position.
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return textView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
