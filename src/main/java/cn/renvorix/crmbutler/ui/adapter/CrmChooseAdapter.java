/*
 * Fills a list of menu rows from string resource ids, where each item is both the row's title text
 * and the key that picks its icon. getView reuses a row's CrmChooseHolder through the view tag and
 * sets the title. It then picks an icon for each known id, or hides the icon and arrow for any
 * other id, and hides the divider under the last row.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CrmChooseAdapter extends BaseListAdapter<Integer> {

    public CrmChooseAdapter(Context context) {
        super(context);
    }

    /**
     * Every property that the switch or the divider branch may change is set again on each call,
     * because a recycled convertView still carries the state of the row it last showed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrmChooseHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.crm_fragment_choose_item, null);
            holder = new CrmChooseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CrmChooseHolder) convertView.getTag();
        }

        holder.titleText.setText(context.getString(this.getItem(position)));
        // Both views are reset to visible before the switch because the default case hides them;
        // without this, a recycled row that last showed an unknown id would keep them hidden.
        holder.iconImage.setVisibility(View.VISIBLE);
        holder.moreArrow.setVisibility(View.VISIBLE);
        // The high-sea and unmatched titles both map to the same crm_seaheigh drawable, and any id
        // not listed here gets neither icon nor arrow.
        switch (this.getItem(position)) {
            case R.string.contact_list_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_costomer_list);
                break;
            case R.string.customer_direct_high_sea_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_seaheigh);
                break;
            case R.string.order_list_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_order);

                break;
            case R.string.return_order_list_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_outlist);

                break;
            case R.string.rank_list_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_rank);

                break;
            case R.string.sale_record_list_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_scalelist);
                break;
            case R.string.call_logs_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_callrecord);
                break;
            case R.string.customer_unmatch_title:
                holder.iconImage.setBackgroundResource(R.drawable.crm_seaheigh);
                break;
            default:
                holder.iconImage.setVisibility(View.GONE);
                holder.moreArrow.setVisibility(View.GONE);
                break;
        }

        holder.titleText.setBackgroundResource(R.color.white);
        // the last item has no divider
        if (position == getData().size() - 1) {
            holder.divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.divider, View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.divider, View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Looks up the four child views once per inflated row, so later binds of that row skip
     * findViewById.
     */
    private class CrmChooseHolder {
        public TextView titleText;
        public ImageView iconImage;
        public ImageView moreArrow;
        public View divider;

        public CrmChooseHolder(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.tv_common_single_choose_item_title);
            iconImage = itemView.findViewById(R.id.icon_imag);
            moreArrow = itemView.findViewById(R.id.iv_list_item_more);
            divider = itemView.findViewById(R.id.views);
        }
    }
}
