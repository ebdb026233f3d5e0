/*
 * Shows unmatched customers as list rows with name, phone, mall contact, credit amount and
 * registration time, and a tap on a row opens the customer home screen for that customer's id.
 * getView reuses rows through a holder kept in the view tag, and bind records the profile so the
 * row's click handler acts on the customer currently shown.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryUnmatchedCustomer;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

public class UnmatchedCustomerAdapter extends BaseListAdapter<QueryUnmatchedCustomer.UnmatchedCustomer> {

    public UnmatchedCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnmatchedCustomerViewHolder mHolder = null;
        // A view is inflated only when no recycled row is offered; a recycled one already holds
        // its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.customer_unmatch_item, null);
            mHolder = new UnmatchedCustomerViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (UnmatchedCustomerViewHolder) convertView.getTag();
        }
        // Rebinding on every call overwrites every field, since a recycled row still shows its
        // previous customer.
        mHolder.bind(data.get(position));
        return convertView;
    }

    private class UnmatchedCustomerViewHolder implements View.OnClickListener{
        private LinearLayout itemLayout;

        private TextView nameView;
        private TextView phoneView;
        private TextView mallContactsView;
        private TextView creditAmountView;
        private TextView registerTimeView;

        /**
         * Replaced on every bind; the row click reads its id, so the opened customer is always the
         * one displayed.
         */
        private QueryUnmatchedCustomer.UnmatchedCustomer profile;

        public UnmatchedCustomerViewHolder(View convertView) {
            itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_customer_unmatch_item);
            nameView = (TextView) convertView.findViewById(R.id.tv_customer_unmatch_item_name);
            phoneView = (TextView) convertView.findViewById(R.id.tv_customer_unmatch_item_phone);
            mallContactsView = (TextView) convertView.findViewById(R.id.tv_customer_unmatch_item_mallContacts);
            creditAmountView = (TextView) convertView.findViewById(R.id.tv_customer_unmatch_item_creditAmount);
            registerTimeView = (TextView) convertView.findViewById(R.id.tv_customer_unmatch_item_registerTime);

            itemLayout.setOnClickListener(this);
        }

        public void bind(QueryUnmatchedCustomer.UnmatchedCustomer profile) {
            this.profile = profile;
            // A null or empty name and a null credit amount both show as empty text; a non-null
            // amount is shown through its toString.
            nameView.setText(TextUtils.isEmpty(profile.name)?"":profile.name);
            mallContactsView.setText(profile.mallContacts);
            creditAmountView.setText(profile.creditAmount!=null?profile.creditAmount.toString():"");
            registerTimeView.setText(profile.registerTime);
            phoneView.setText(profile.phone);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_customer_unmatch_item:
                    Bundle bundle = new Bundle();
                    // The id of the profile last bound to this row is passed under the key
                    // "customerId".
                    bundle.putLong("customerId",profile.id);
                    ActivityUtils.startActivity(context, CustomerHomeActivity.class, bundle);
                    break;
            }
        }
    }
}
