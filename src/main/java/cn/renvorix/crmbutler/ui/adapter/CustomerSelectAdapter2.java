/*
 * Shows customer profiles as rows containing only the customer's name, reusing inflated rows
 * through a holder.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
import cn.renvorix.library.ui.BaseListAdapter;

public class CustomerSelectAdapter2 extends BaseListAdapter<QueryCustomerProfile.CustomerProfile> {


    public CustomerSelectAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CustomerSelectViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_cutomer_item, null);
            holder = new CustomerSelectViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (CustomerSelectViewHolder) convertView.getTag();
        }

        QueryCustomerProfile.CustomerProfile cusBrief = data.get(position);

        // A null or empty name is replaced with an empty string before it is set, so every bind
        // overwrites a reused row's old text.
        holder.nameView.setText(TextUtils.isEmpty(cusBrief.name)? "":cusBrief.name);

        return convertView;
    }

    /**
     * Caches the single name view looked up when the row is inflated.
     */
    private class CustomerSelectViewHolder {

        private TextView nameView;

        public CustomerSelectViewHolder(View view) {

            nameView = (TextView) view.findViewById(R.id.tv_customer_check_item_name);
        }

    }
}
