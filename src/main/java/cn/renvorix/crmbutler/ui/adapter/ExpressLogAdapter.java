/*
 * Feeds a list view with logistics trace entries, one row per ExpressSn, and draws each row as a
 * step on a vertical timeline. The adapter keeps the list it was given, and updateData refills
 * that same list in place without notifying the view, so the caller still has to call
 * notifyDataSetChanged. getView reuses recycled rows through a holder stored in the view tag, then
 * restyles each row by its position: the first row is blue, later rows are grey, and the last row
 * drops its connecting line.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.GetExpressSn;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 描述: 物流信息Adapter
 */
public class ExpressLogAdapter extends BaseAdapter{

    private Context context;
    /**
     * Backing list shared with the caller; getCount and getView read it directly, so it must be
     * non-null whenever the view asks for rows.
     */
    private List<GetExpressSn.ExpressSn> expressLogs;

    public ExpressLogAdapter(Context context, List<GetExpressSn.ExpressSn> expressLogs){
        this.context = context;
        this.expressLogs = expressLogs;
    }

    /**
     * Copies the new entries into the existing list instead of swapping the reference; if the
     * adapter was built with a null list, the call does nothing.
     */
    public void updateData(List<GetExpressSn.ExpressSn> expressLogs){
        if(this.expressLogs != null){
            this.expressLogs.clear();
            this.expressLogs.addAll(expressLogs);
        }
    }

    @Override
    public int getCount() {
        return expressLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return expressLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressLogHolder holder;
        // A row is inflated only when no recycled view is offered; the holder caches the five
        // child lookups in the tag so reused rows skip findViewById.
        if(convertView == null){
            holder = new ExpressLogHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_log, parent, false);
            holder.line1Text = (TextView) convertView.findViewById(R.id.tv_line1);
            holder.resultText = (TextView) convertView.findViewById(R.id.result_tx);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.lineIcon = (ImageView) convertView.findViewById(R.id.iv_line);
            holder.blowIcon = (ImageView) convertView.findViewById(R.id.iv_blow);
            convertView.setTag(holder);
        }else{
            holder = (ExpressLogHolder) convertView.getTag();
        }
        if(expressLogs.size() == 1){
            holder.blowIcon.setVisibility(View.VISIBLE);
        }
        // Row 0 is drawn in blue and every other row in grey, set explicitly each time because a
        // recycled row may still carry the blue.
        if(position == 0){
            holder.resultText.setTextColor(Color.BLUE);
            holder.contentText.setTextColor(Color.BLUE);
        }else{
            holder.resultText.setTextColor(context.getResources().getColor(R.color.black99));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.black99));
        }
        // The last row hides the connector text, and the else branch restores it for recycled
        // rows; for example, with 3 entries only position 2 hides it.
        if(position == expressLogs.size()-1){
            holder.line1Text.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line1Text, View.GONE);
        }else{
            holder.line1Text.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line1Text, View.VISIBLE);
        }
        // The extra icon shows only when the list has exactly one entry; the top row gets the
        // yellow dot and the other rows get the grey one.
        holder.blowIcon.setVisibility(expressLogs.size() == 1 ? View.VISIBLE : View.GONE);
        holder.lineIcon.setBackgroundResource(position > 0 ? R.drawable.shape_gray : R.drawable.shape_yellow);
        if(position > 0){
            holder.blowIcon.setBackgroundResource(R.drawable.shape_gray);
        }
        holder.resultText.setText(expressLogs.get(position).remark);
        holder.contentText.setText(expressLogs.get(position).acceptTime);
        return convertView;
    }

    /**
     * Cached child views of one row, kept in that row's tag.
     */
    class ExpressLogHolder{
        TextView line1Text;
        TextView resultText;
        TextView contentText;
        ImageView lineIcon;
        ImageView blowIcon;
    }
}
