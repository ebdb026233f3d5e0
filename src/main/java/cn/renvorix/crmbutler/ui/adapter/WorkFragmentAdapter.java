/*
 * Shows a menu of work entries whose items are string resource ids. Each id supplies the row title
 * and, through a switch, the icon. Ids without a case hide the icon and give the title a white
 * background. The holder keeps the title's original background so a recycled row can be restored
 * before the switch runs.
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

/**
 * Each item is a string resource id, used both as the title text and as the switch key for the
 * icon.
 */
public class WorkFragmentAdapter extends BaseListAdapter<Integer> {

    public WorkFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkItemHolder holder;
        // Inflates once per new row and reuses the tagged holder afterwards.
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.work_fragment_item, null);
            holder = new WorkItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkItemHolder) convertView.getTag();
        }
        holder.nameText.setText(this.context.getString(getItem(position)));
        // Visibility and background are reset before the switch because a recycled row may still
        // carry the hidden icon and white background from the default case.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.nameText.setBackgroundDrawable(holder.nameBackground);

        // Each case matches one R.string id to a drawable; stacked cases share an icon, such as
        // the two collection entries that both use the facenews drawable.
        switch (getItem(position)) {
            case R.string.work_fragment_colection_costomer:
            case R.string.work_fragment_colection_facenews:
                holder.iconView.setBackgroundResource(R.drawable.work_collection_facenews);
                break;

            case R.string.work_fragment_check_floor:
            case R.string.work_fragment_colection_floor:
                holder.iconView.setBackgroundResource(R.drawable.work_collection_floor);
                break;

            case R.string.work_fragment_clection:
                holder.iconView.setBackgroundResource(R.drawable.collection_record_icon);
                break;

            case R.string.work_fragment_rank:
                holder.iconView.setBackgroundResource(R.drawable.crm_rank);
                break;

            case R.string.work_fragment_knowledge:
                holder.iconView.setBackgroundResource(R.drawable.work_knoledge_icon);
                break;

            case R.string.work_fragment_near:
                holder.iconView.setBackgroundResource(R.drawable.work_near_costomer_icon);
                break;

            case R.string.work_fragment_kucun:
                holder.iconView.setBackgroundResource(R.drawable.work_kucun_icon);
                break;

            case R.string.work_fragment_baojia:
                holder.iconView.setBackgroundResource(R.drawable.work_baojia_icon);
                break;

            case R.string.work_fragment_tiedu:
                holder.iconView.setBackgroundResource(R.drawable.work_tie_icon);
                break;

            case R.string.work_fragment_invoice_management:
                holder.iconView.setBackgroundResource(R.drawable.work_invoice_icon);
                break;

            case R.string.work_fragment_shouxin:
                holder.iconView.setBackgroundResource(R.drawable.work_shouxin_icon);
                break;

            case R.string.work_fragment_shidi:
                holder.iconView.setBackgroundResource(R.drawable.work_qianyue_icon);
                break;

            case R.string.work_fragment_coupon:
                holder.iconView.setBackgroundResource(R.drawable.second_coupon_icon);
                break;

            case R.string.work_fragment_amout_record:
                holder.iconView.setBackgroundResource(R.drawable.work_lifting_scheme);
                break;

            case R.string.work_fragment_supplement_credit_record:
                holder.iconView.setBackgroundResource(R.drawable.work_credit_supplement);
                break;


            // Any id without its own case, such as a newly added entry, shows only its title on a
            // white background.
            default:
                holder.iconView.setVisibility(View.GONE);
                holder.nameText.setBackgroundResource(R.color.white);
                break;
        }

        return convertView;
    }

    private class WorkItemHolder {

        public TextView nameText;
        public ImageView iconView;
        public Drawable nameBackground;

        public WorkItemHolder(View view) {
            this.nameText = (TextView) view.findViewById(R.id.tv_title);
            // Read once when the holder is built, before the default case can replace it, so it
            // holds the layout's own background for later restores.
            this.nameBackground = this.nameText.getBackground();
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }
}
