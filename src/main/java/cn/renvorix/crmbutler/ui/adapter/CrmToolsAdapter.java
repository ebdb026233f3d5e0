/*
 * Binds tool entries, each given as a string resource id, to rows with a title and an icon.
 * getView reuses a CrmToolsHolder stored in the view tag. It first restores the default text
 * color, the icon's visibility and the title's original background, then a switch on the id picks
 * the icon and, for some ids, overrides those defaults. Ids that are not in the switch show their
 * title on white with no icon.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.library.ui.BaseListAdapter;

public class CrmToolsAdapter extends BaseListAdapter<Integer> {

    public CrmToolsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrmToolsHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.crm_fragment_tools_item, null);
            holder = new CrmToolsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CrmToolsHolder) convertView.getTag();
        }

        // The three resets below undo what an earlier bind of a recycled row may have set: the red
        // text of the promotion entry, and the hidden icon and white background of the default
        // case.
        holder.titleText.setText(context.getString(this.getItem(position)));
        holder.titleText.setTextColor(context.getResources().getColor(R.color.detail_color));
        holder.iconImage.setVisibility(View.VISIBLE);
        holder.titleText.setBackground(holder.titleBackground);
        // Several ids share a drawable, such as index_collection_icon for four entries, and device
        // info falls through to the query-stock case and gets the same icon.
        switch (this.getItem(position)) {
            case R.string.work_fragment_coupon:
                holder.iconImage.setBackgroundResource(R.drawable.index_coupon_icon);

                break;
            case R.string.work_fragment_customer_success:
                holder.iconImage.setBackgroundResource(R.drawable.index_costomer_success_icon);

                break;
            case R.string.crm_fragment_bank:

                holder.iconImage.setBackgroundResource(R.drawable.crm_bank_costomer_icon);
                break;
            case R.string.sign_activity_sign:
                holder.iconImage.setBackgroundResource(R.drawable.index_sign_icon);

                break;
            case R.string.crm_fragment_addsale:
                holder.iconImage.setBackgroundResource(R.drawable.index_collection_icon);

                break;
            case R.string.crm_fragment_foreign_visit:
                holder.iconImage.setBackgroundResource(R.drawable.index_collection_icon);
                break;
            case R.string.crm_fragment_facepin:
                holder.iconImage.setBackgroundResource(R.drawable.index_costomer_sence_icon);

                break;
            case R.string.crm_fragment_spotsign_data:
                holder.iconImage.setBackgroundResource(R.drawable.index_collection_icon);
                break;
            // This is the only case that changes the text color; the reset before the switch turns
            // it back the next time the row is reused.
            case R.string.crm_fragment_bigpromition:
                holder.iconImage.setBackgroundResource(R.drawable.index_costomer_promotion_icon);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case R.string.crm_fragment_near_costomer:
                holder.iconImage.setBackgroundResource(R.drawable.crm_near_costomer_icon);
                break;
            case R.string.crm_fragment_price:
                holder.iconImage.setBackgroundResource(R.drawable.crm_price_icon);
                break;
            case R.string.crm_fragment_easy_shopping:
                holder.iconImage.setBackgroundResource(R.drawable.index_collection_icon);

                break;
            case R.string.crm_fragment_workbullet:
                holder.iconImage.setBackgroundResource(R.drawable.work_bullet_icon);
                break;
            case R.string.crm_fragment_device_info:
            case R.string.crm_fragment_querystock:
                holder.iconImage.setBackgroundResource(R.drawable.crm_querystock_icon);

                break;
            default:
                holder.iconImage.setVisibility(View.GONE);
                // Replaces the layout's title background, which the holder saved so that the next
                // bind can put it back.
                holder.titleText.setBackgroundResource(R.color.white);
                break;
        }

        return convertView;
    }

    /**
     * Keeps the title background taken from the freshly inflated layout, before any bind alters
     * it, so that each bind can restore it.
     */
    private class CrmToolsHolder {
        public TextView titleText;
        public ImageView iconImage;
        public Drawable titleBackground;
        public CrmToolsHolder(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            titleBackground = titleText.getBackground();
            iconImage = itemView.findViewById(R.id.iv_icon);
        }
    }
}
