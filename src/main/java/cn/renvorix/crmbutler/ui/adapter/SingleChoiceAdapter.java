/*
 * Shows a single-choice menu whose items are string resource ids rather than data objects. getView
 * turns each id into its title text. A switch on the same id decides whether the row shows a
 * leading icon and a more arrow, and which icon drawable to use. Any id not listed in the switch
 * gets a text-only row.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;

/**
 * Each item must be a non-null string resource id, because getView passes it to context.getString,
 * which throws Resources.NotFoundException for an unknown id.
 */
public class SingleChoiceAdapter extends BaseListAdapter<Integer> {

    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SingleChoiceHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.common_single_choose_item, null);
            holder = new SingleChoiceHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SingleChoiceHolder)convertView.getTag();
        }

        holder.titleText.setText(context.getString(getItem(position)));
        // Each listed case sets both the icon and the more arrow visible, so a recycled row that
        // was hidden by the default branch shows them again; only the drawable differs. Grouped
        // cases share an icon: the customer and contact lists use crm_costomer, and the three
        // high-sea and unmatch titles use crm_seaheigh.
        switch (getItem(position)){
            case R.string.customer_list_title:
            case R.string.contact_list_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_costomer);
                break;
            case R.string.call_logs_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_callrecord);
                break;
            case R.string.customer_high_sea_title:
            case R.string.customer_unmatch_title:
            case R.string.customer_direct_high_sea_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_seaheigh);
                break;
            case R.string.order_list_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_order);
                break;
            case R.string.customer_check_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_find);
                break;
            case R.string.sale_record_list_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_scalelist);
                break;
            case R.string.return_order_list_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_outlist);
                break;
            case R.string.rank_list_title:
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.iconImage.setBackgroundResource(R.drawable.crm_rank);
                break;

            // Unlisted ids hide both images; the icon keeps its old background, but it is not
            // visible.
            default:
                holder.iconImage.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
                break;
        }
        // The title background is reset to white on every bind, whatever the branch above.
        holder.titleText.setBackgroundResource(R.color.white);

        return convertView;
    }

    /**
     * Holder whose public fields are filled once per inflated row in the constructor.
     */
    private class SingleChoiceHolder{

        public TextView titleText;
        public ImageView iconImage;
        public ImageView moreIcon;

        public SingleChoiceHolder(View view){
            titleText = (TextView)view.findViewById(R.id.tv_common_single_choose_item_title);
            iconImage = (ImageView)view.findViewById(R.id.icon_imag);
            moreIcon = (ImageView)view.findViewById(R.id.iv_list_item_more);
        }
    }
}
