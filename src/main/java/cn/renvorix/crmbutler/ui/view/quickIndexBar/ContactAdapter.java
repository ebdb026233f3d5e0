/*
 * Renders IndexableItem entries as rows with a grey letter header above the name. The header
 * letter is the first character of pinyin, and it is shown only when the index is on and the
 * letter differs from the previous row's, so the list must be sorted by pinyin for each letter to
 * get a single header. setData and setIndexVisible both refresh the list.
 */
package cn.renvorix.crmbutler.ui.view.quickIndexBar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.library.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of IndexableItem names. While the index is visible, the first row of each initial letter
 * shows that letter above the name.
 */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    private boolean indexVisible;
    /**
     * Starts empty so the adapter can be attached before setData.
     */
    private List<IndexableItem> items = new ArrayList<>();

    public ContactAdapter(Context context, boolean indexVisible) {
        this.context = context;
        this.indexVisible = indexVisible;
    }

    public void setData(List<IndexableItem> items) {
        // The list is kept, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setIndexVisible(boolean indexVisible) {
        this.indexVisible = indexVisible;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String letterOf(int position) {
        String pinyin = items.get(position).pinyin;
        // Null or empty pinyin gives "", which forms its own group of rows.
        return pinyin == null || pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child 0 is always the letter view and child 1 the name view, as built below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letterView = new TextView(context);
            letterView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            letterView.setPadding(ContextUtil.dp2px(15), ContextUtil.dp2px(4), 0, ContextUtil.dp2px(4));
            row.addView(letterView);
            TextView nameView = new TextView(context);
            nameView.setTextColor(Color.BLACK);
            nameView.setPadding(ContextUtil.dp2px(15), ContextUtil.dp2px(12), 0, ContextUtil.dp2px(12));
            row.addView(nameView);
        }
        TextView letterView = (TextView) row.getChildAt(0);
        TextView nameView = (TextView) row.getChildAt(1);
        String letter = letterOf(position);
        // For pinyin LI, LIU and WANG, the header shows on rows 0 and 2 only.
        boolean firstOfLetter = position == 0 || !letter.equals(letterOf(position - 1));
        letterView.setVisibility(indexVisible && firstOfLetter ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so it is right whenever it is shown
        // again.
        letterView.setText(letter);
        nameView.setText(items.get(position).name);
        return row;
    }
}
