/*
 * Shows CallRuleItem entries by name, one row each, with the same view-holder reuse as the other
 * choose adapters but its own row layout. WorkTimeChooseActivity uses it to list its options.
 */
package cn.renvorix.crmbutler.ui.activity.newcontacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.newcontact.CallRuleItem;
import cn.renvorix.library.ui.BaseListAdapter;

public class ConcatsTypeAdapter extends BaseListAdapter<CallRuleItem> {

    public ConcatsTypeAdapter(Context context) {
        super(context);
    }

    /**
     * A row is inflated and given a holder only when convertView is null. A reused row keeps its
     * holder in the tag and only has its text reset here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConcatsTypeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.concatstype_choose_item, null);
            holder = new ConcatsTypeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConcatsTypeViewHolder) convertView.getTag();
        }
        holder.titleView.setText(data.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's text view, found by id once per inflated row.
     */
    private class ConcatsTypeViewHolder {
        private TextView titleView;
        public ConcatsTypeViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_common_choose_item_tx);
        }
    }
}
