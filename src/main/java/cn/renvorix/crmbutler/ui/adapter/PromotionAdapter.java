/*
 * Shows promotion values grouped by their index field. A group header is shown only above the
 * first row of each group. This only works when the data is ordered so that equal indexes sit next
 * to each other.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryPromotionBrief;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class PromotionAdapter extends BaseListAdapter<QueryPromotionBrief.PromotionProfile> {

    public PromotionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PromotionViewHolder holder = null;

        if (convertView == null) {
            // Reuses the customer selection row layout, which here also supplies the tv_index
            // header view.
            convertView = View.inflate(context, R.layout.select_cutomer_item, null);
            holder = new PromotionViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (PromotionViewHolder) convertView.getTag();
        }

        QueryPromotionBrief.PromotionProfile cusBrief = data.get(position);

        holder.nameView.setText(TextUtils.isEmpty(cusBrief.value) ? "" : cusBrief.value);

        // the index header is shown only on the first item of each group
        if (position != 0 && data.get(position - 1).index.equals(cusBrief.index)) {
            // Example: indexes A, A, B show headers on rows 0 and 2 only. If the list is not
            // ordered by index, one group can get several headers.
            holder.indexView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.indexView, View.GONE);
        } else {
            holder.indexView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.indexView, View.VISIBLE);
            // The header is set on every visible bind, so a reused row never shows an earlier
            // group's index.
            holder.indexView.setText(cusBrief.index);
        }

        return convertView;
    }

    private class PromotionViewHolder {

        private TextView indexView;
        private TextView nameView;

        public PromotionViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_customer_check_item_name);

            indexView = (TextView) view.findViewById(R.id.tv_index);
        }
    }
}
