/*
 * Lists FilterOption entries as single-choice rows, each showing the option's name. It uses the
 * same row layout and holder approach as SaleRecordRivalAdapter.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.FilterOption;
import cn.renvorix.library.ui.BaseListAdapter;

public class SingleChooseAdapter extends BaseListAdapter<FilterOption> {
    public SingleChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleChooseHolder holder;
        if (null == convertView) {
            // The row is inflated with no parent and keeps its holder as the tag for reuse.
            convertView = inflater.inflate(R.layout.common_single_choose_item, null);
            holder = new SingleChooseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SingleChooseHolder) convertView.getTag();
        }
        // Only the name field is shown; the option's other fields are not read here.
        holder.titleText.setText(data.get(position).name);
        return convertView;
    }

    /**
     * Caches the title view, which is looked up once per inflated row.
     */
    private class SingleChooseHolder {
        private TextView titleText;

        public SingleChooseHolder(View itemView) {
            this.titleText = (TextView) itemView.findViewById(R.id.tv_common_single_choose_item_title);
        }
    }
}
