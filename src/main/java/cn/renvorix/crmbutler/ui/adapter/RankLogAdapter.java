/*
 * Shows a customer's rank change log as a vertical timeline, one row per CustomerRankLogProfile in
 * the list given to the constructor. getView reuses a RankLogHolder from the view tag and shows
 * the lower connector image only on the last row. It gives row 0 the layout's own backgrounds and
 * later rows a gray shape, then fills in the remark, a trimmed creation time and a label naming
 * the customer with the operator.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankLog;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class RankLogAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, so changes to the caller's list appear the next
     * time rows are bound.
     */
    private List<QueryCustomerRankLog.CustomerRankLogProfile> items;


    public RankLogAdapter(Context context, List<QueryCustomerRankLog.CustomerRankLogProfile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankLogHolder holder = null;
        if (convertView == null) {
            holder = new RankLogHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_log, parent, false);

            holder.titleText = convertView.findViewById(R.id.tv_line1);
            holder.resultText = convertView.findViewById(R.id.result_tx);
            holder.timeText = convertView.findViewById(R.id.time_tx);
            holder.contentText = convertView.findViewById(R.id.content);
            holder.lineImage = convertView.findViewById(R.id.iv_line);
            holder.blowImage = convertView.findViewById(R.id.iv_blow);
            // These are captured right after inflation, before any bind changes them, so they are
            // the layout's original backgrounds that row 0 restores on a view recycled from a gray
            // row.
            holder.lineBackground = holder.lineImage.getBackground();
            holder.blowBackground = holder.blowImage.getBackground();

            convertView.setTag(holder);
        } else {
            holder = (RankLogHolder) convertView.getTag();
        }

        if (items.size() == 1) {
            holder.blowImage.setVisibility(View.VISIBLE);
        }
        // With three items only position 2 shows blowImage while positions 0 and 1 hide it; a
        // single item is both the first and the last row.
        if (position == items.size() - 1) {
            holder.titleText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.titleText, View.VISIBLE);
            holder.blowImage.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.titleText, View.VISIBLE);
            holder.blowImage.setVisibility(View.GONE);
        }

        // Rows after the first get the gray shape on both images. Row 0 is given the drawable from
        // the layout.
        if (position > 0) {
            holder.lineImage.setBackgroundResource(R.drawable.shape_gray);
            holder.blowImage.setBackgroundResource(R.drawable.shape_gray);
        } else {
            holder.lineImage.setBackgroundDrawable(holder.lineBackground);
            holder.blowImage.setBackgroundDrawable(holder.blowBackground);
        }
        holder.resultText.setText(items.get(position).judgeRemark);
        if(!TextUtils.isEmpty(items.get(position).createdTime)) {
            // Drops the last two characters, so a 21-character value shows its first 19; a
            // non-empty value must therefore have at least two characters.
            holder.timeText.setText(items.get(position).createdTime.substring(0, items.get(position).createdTime.length() - 2));
        } else {
            holder.timeText.setText("");
        }
        // Shown in the form customerName(operatorName).
        holder.contentText.setText(items.get(position).customerName + "(" + items.get(position).operatorName + ")");



        return convertView;
    }

    class RankLogHolder {
        TextView titleText;

        TextView resultText;
        TextView timeText;
        TextView contentText;

        ImageView lineImage;
        ImageView blowImage;

        Drawable lineBackground;
        Drawable blowBackground;
    }
}
