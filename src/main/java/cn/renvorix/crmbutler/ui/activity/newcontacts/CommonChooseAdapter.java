/*
 * Shows FilterOption entries in a list, one row per option, with each option's name in a single
 * TextView. Rows are reused through the usual convertView and view-holder pattern, so the title
 * view is looked up only when a new row is inflated.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.library.ui.BaseListAdapter;

public class CommonChooseAdapter extends BaseListAdapter<FilterOption> {

    public CommonChooseAdapter(Context context) {
        super(context);
    }

    /**
     * Reuses convertView when the list passes one in and takes its cached holder from the tag.
     * Otherwise it inflates a new row and stores a holder on it. Either way the title comes from
     * the item at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonChooseViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_choose_item, null);
            holder = new CommonChooseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonChooseViewHolder) convertView.getTag();
        }
        holder.titleView.setText(data.get(position).name);
        return convertView;
    }

    /**
     * Holds the title TextView for one row, so a reused row skips findViewById.
     */
    private class CommonChooseViewHolder {
        private TextView titleView;
        public CommonChooseViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_common_choose_item_title);
        }
    }
}
