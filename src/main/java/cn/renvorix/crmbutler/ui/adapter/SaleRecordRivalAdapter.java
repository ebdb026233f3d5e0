/*
 * Lists SaleRecordRivalProfile entries in the shared single-choice row layout and shows each
 * entry's value field as the title. Rows recycle a holder kept in the view tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QuerySaleRecordRivalProfile;
import cn.renvorix.library.ui.BaseListAdapter;

public class SaleRecordRivalAdapter extends BaseListAdapter<QuerySaleRecordRivalProfile.SaleRecordRivalProfile> {
    public SaleRecordRivalAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleRecordRivalHolder holder;
        if (null == convertView) {
            // Uses the same row layout as SingleChooseAdapter, inflated with no parent.
            convertView = inflater.inflate(R.layout.common_single_choose_item, null);
            holder = new SaleRecordRivalHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SaleRecordRivalHolder) convertView.getTag();
        }
        // Only the value field of each entry is displayed.
        holder.titleText.setText(data.get(position).value);
        return convertView;
    }

    /**
     * Caches the one title view, which is looked up once per inflated row.
     */
    private class SaleRecordRivalHolder {
        private TextView titleText;

        public SaleRecordRivalHolder(View itemView) {
            this.titleText = (TextView) itemView.findViewById(R.id.tv_common_single_choose_item_title);
        }
    }
}
