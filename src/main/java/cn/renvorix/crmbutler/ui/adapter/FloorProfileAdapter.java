/*
 * Shows floor profile choices by title in common_choose_item rows, the same layout and title id
 * that NetProfileAdapter uses. Rows are inflated once and reused through the holder kept in the
 * view tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerFloorProfile;
import cn.renvorix.library.ui.BaseListAdapter;

public class FloorProfileAdapter extends BaseListAdapter<QueryCustomerFloorProfile.DataBean>{

    public FloorProfileAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FloorProfileHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.common_choose_item,null);
            holder = new FloorProfileHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (FloorProfileHolder) convertView.getTag();
        }

        // The title is set on every call, so recycled rows never show an older item's text.
        holder.titleText.setText(data.get(position).getTitle());

        return convertView;
    }

    /**
     * Caches the single title view so findViewById runs only when a row is first inflated.
     */
    private class FloorProfileHolder{

        private TextView titleText;

        public FloorProfileHolder(View view){
            titleText = (TextView)view.findViewById(R.id.tv_common_choose_item_title);
        }
    }
}
