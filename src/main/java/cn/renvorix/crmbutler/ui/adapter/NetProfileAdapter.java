/*
 * Shows customer net profile choices by title in common_choose_item rows, the same layout and
 * title id that FloorProfileAdapter uses. Each row is inflated once and reused through the holder
 * kept in its tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerNetProfile;
import cn.renvorix.library.ui.BaseListAdapter;

public class NetProfileAdapter extends BaseListAdapter<QueryCustomerNetProfile.DataBean>{

    public NetProfileAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NetProfileHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.common_choose_item,null);
            holder = new NetProfileHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NetProfileHolder) convertView.getTag();
        }

        // The title is written on every call, so a recycled row shows only its current item.
        holder.titleText.setText(data.get(position).getTitle());

        return convertView;
    }

    /**
     * Caches the single title view of a row so findViewById runs only when the row is first
     * inflated.
     */
    private class NetProfileHolder{

        private TextView titleText;

        public NetProfileHolder(View view){
            titleText = (TextView)view.findViewById(R.id.tv_common_choose_item_title);
        }
    }
}
