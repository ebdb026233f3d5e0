/*
 * Renders customer profiles for selection, each row showing the customer's name and an index
 * label. getView reuses recycled rows through a holder kept in the view tag. It then compares each
 * item's index with the previous item's, so the label shows only on the first row of a run. This
 * relies on the backing list being ordered so that equal indexes sit next to each other.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerBrief;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CustomerSelectAdapter extends BaseListAdapter<QueryCustomerBrief.CustomerProfile>{

    public CustomerSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerSelectHolder holder;

        if(convertView == null){
            convertView = View.inflate(context, R.layout.select_cutomer_item, null);
            holder = new CustomerSelectHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CustomerSelectHolder)convertView.getTag();
        }

        QueryCustomerBrief.CustomerProfile customer = data.get(position);
        // A null or empty name is written as an empty string, so a recycled row never keeps the
        // previous customer's name.
        holder.nameText.setText(TextUtils.isEmpty(customer.name) ? "" : customer.name);

        // Show the index header only on the first item of each group
        if(position != 0 && data.get(position-1).index.equals(customer.index)){
            // Hiding has to run on every bind because a recycled row may have shown a label
            // before. For example, indexes A, A, B show labels only at positions 0 and 2.
            holder.indexText.setVisibility(View.GONE);
            // GrowingIO's VdsAgent is told about each visibility change right after the view
            // itself changes.
            VdsAgent.onSetViewVisibility(holder.indexText, View.GONE);
        }else{
            holder.indexText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.indexText, View.VISIBLE);
            // Text is set only in the visible branch; a hidden label may keep stale text, but it
            // is never shown.
            holder.indexText.setText(customer.index);
        }

        return convertView;
    }

    private class CustomerSelectHolder{

        private TextView nameText;
        private TextView indexText;

        public CustomerSelectHolder(View view){
            nameText = (TextView)view.findViewById(R.id.tv_customer_check_item_name);
            indexText = (TextView)view.findViewById(R.id.tv_index);
        }
    }
}
