/*
 * Lists marketing channels by their channelName field in marketing_choose_item rows. A row is
 * inflated once and afterwards reused through the holder kept in its tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.GetMarketingChannel;
import cn.renvorix.library.ui.BaseListAdapter;

/**
 * 描述:  营销渠道
 */
public class MarketingChannelAdapter extends BaseListAdapter<GetMarketingChannel.MarketingChannel>{

    public MarketingChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MarketingChannelHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.marketing_choose_item,null);
            holder = new MarketingChannelHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MarketingChannelHolder) convertView.getTag();
        }

        // The channel name is written on every call, so reused rows always show their current
        // channel.
        holder.contentText.setText(data.get(position).channelName);

        return convertView;
    }

    /**
     * Keeps the one content view of a row so a reused row needs no further findViewById lookups.
     */
    private class MarketingChannelHolder{

        private TextView contentText;

        public MarketingChannelHolder(View view){
            contentText = (TextView)view.findViewById(R.id.content_tx);
        }
    }
}
