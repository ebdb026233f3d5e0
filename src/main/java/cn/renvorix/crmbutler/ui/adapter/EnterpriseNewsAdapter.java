/*
 * Lists enterprise entries by name only, one TextView per row. A row is inflated through the base
 * adapter's inflater on first use and later reused through the holder stored in its tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.EnterpriseSuccessEnty;
import cn.renvorix.library.ui.BaseListAdapter;

public class EnterpriseNewsAdapter extends BaseListAdapter<EnterpriseSuccessEnty.EnterpriseListEnty>{

    public EnterpriseNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EnterpriseNewsHolder holder;

        if (convertView == null){
            // Inflated without a parent, so the layout root's layout_ attributes are not applied
            // and the list supplies its own parameters.
            convertView = inflater.inflate(R.layout.enterprise_news_item,null);
            holder = new EnterpriseNewsHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (EnterpriseNewsHolder) convertView.getTag();
        }

        // The name is written on every call, including for reused rows, so no stale name survives
        // recycling.
        holder.customerNameText.setText(data.get(position).name);

        return convertView;
    }

    private class EnterpriseNewsHolder{

        private TextView customerNameText;

        public EnterpriseNewsHolder(View view){
            customerNameText = (TextView)view.findViewById(R.id.customer_name_tx);
        }
    }


}
