/*
 * Lists FloorAssSuccessEnty items by their title, one TextView per row of the floorass_news_item
 * layout. Each row is inflated once and afterwards reached through the holder kept in its tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.FloorAssSuccessEnty;
import cn.renvorix.library.ui.BaseListAdapter;

public class FloorAssSuccessAdapter extends BaseListAdapter<FloorAssSuccessEnty.DataBean>{


    public FloorAssSuccessAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FloorAssSuccessHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.floorass_news_item,null);
            holder = new FloorAssSuccessHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (FloorAssSuccessHolder) convertView.getTag();
        }

        // getTitle is written on every call, so a recycled row always shows its current item.
        holder.nameText.setText(data.get(position).getTitle());

        return convertView;
    }

    /**
     * Its single field is bound to customer_name_tx, the same id the enterprise news row uses,
     * even though it holds a title here.
     */
    private class FloorAssSuccessHolder{

        private TextView nameText;

        public FloorAssSuccessHolder(View view){
            nameText = (TextView)view.findViewById(R.id.customer_name_tx);
        }
    }


}
