/*
 * Shows a list of string resource IDs as text rows, resolving each ID to its string when the row
 * is bound. Inflated rows keep a holder in their tag, so a recycled row reuses its TextView.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;

public class CustomerToolsAdapter extends BaseListAdapter<Integer> {

    public CustomerToolsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolsHolder holder;
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.customer_detail_tools_item, null);
            holder = new ToolsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ToolsHolder) convertView.getTag();
        }

        // The Integer item is unboxed into the int resource ID that getString needs.
        holder.nameText.setText(this.context.getString(getItem(position)));
        return convertView;
    }

    private class ToolsHolder {

        public TextView nameText;

        public ToolsHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tools_name);
        }
    }
}
