/*
 * Shows a list of return order summaries, one row per ReturnOrderProfile, and opens
 * ReturnOrderDetailActivity when a row is tapped. getView inflates return_order_list_item only
 * when the list has no recycled row to give it, stores a ViewHolder in the row's tag, and passes
 * bind the item at that position. bind sets every visible text and toggles the renew-user views,
 * so a reused row shows only the current item's values. The holder also keeps the last profile it
 * was bound to, and its click handler reads that profile's id, so a tap opens the item the row is
 * showing.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryReturnOrderProfile;
import cn.renvorix.crmbutler.ui.activity.ReturnOrderDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ReturnOrderListAdapter extends BaseListAdapter<QueryReturnOrderProfile.ReturnOrderProfile> {

    public ReturnOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView =View.inflate(context, R.layout.return_order_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Binding happens on both paths, because a recycled row still shows whatever item it last
        // displayed.
        holder.bind(getItem(position));

        return convertView;
    }

    /**
     * Joins prefix and text and colours only the prefix with text_shallow. For example, with the
     * prefix "产品:" (3 chars), the span covers 0 to 3 and the text after it keeps the view's own
     * colour.
     */
    private SpannableString createPrefixSpan(String prefix, String text) {
        SpannableString s = new SpannableString(prefix+ text);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_shallow));
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the prefix would also take the
        // colour, while text inserted at index 0 would not.
        s.setSpan(span, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    /**
     * Non-static so it can reach the adapter's context, both for the span colour and for starting
     * the detail activity.
     */
    class ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_return_order_returnOrderType)
        TextView tvReturnOrderReturnOrderType;
        @BindView(R.id.tv_return_order_customerName)
        TextView tvReturnOrderCustomerName;
        @BindView(R.id.tv_return_order_returnTime)
        TextView tvReturnOrderReturnTime;
        @BindView(R.id.tv_return_order_productCount)
        TextView tvReturnOrderProductCount;
        @BindView(R.id.tv_return_order_productName)
        TextView tvReturnOrderProductName;
        @BindView(R.id.rl_return_order_list_item)
        LinearLayout rlReturnOrderListItem;
        @BindView(R.id.tv_customer_check_item_user)
        TextView tv_customer_check_item_user;
        @BindView(R.id.tv_customer_check_item_renewUser)
        TextView tv_customer_check_item_renewUser;
        @BindView(R.id.xuqian_tx)TextView xuqian_tx;
        /**
         * Set by bind and read by onClick to pick the id to open.
         */
        private QueryReturnOrderProfile.ReturnOrderProfile profile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(QueryReturnOrderProfile.ReturnOrderProfile profile) {
            this.profile=profile;
            tvReturnOrderReturnOrderType.setText(profile.returnOrderTypeName);
            tvReturnOrderCustomerName.setText(profile.customerName);
            tvReturnOrderReturnTime.setText(profile.returnTime);
            // Concatenating with "" turns the count into a String. A numeric argument would go to
            // the setText(int) overload, which treats its value as a string resource id.
            tvReturnOrderProductCount.setText(""+profile.productCount);
            // Both branches keep the prefix, so an empty or null product name still shows the
            // coloured label with nothing after it.
            if (!TextUtils.isEmpty(profile.productName)){
                tvReturnOrderProductName.setText(createPrefixSpan("产品:", profile.productName));
            }else{
                tvReturnOrderProductName.setText(createPrefixSpan("产品:", ""));
            }

            tv_customer_check_item_user.setText(profile.currentUserName);
            String renewUser=profile.currentRenewUserName;
            // The renew-user label and value appear only for a non-null, non-empty name; otherwise
            // both are GONE and the row loses that line. Both branches set visibility because rows
            // are recycled.
            if(renewUser!=null&&!"".equals(renewUser)){//续签人不为空
                xuqian_tx.setVisibility(View.VISIBLE);
                // Each setVisibility is followed by the matching VdsAgent call, so the GrowingIO
                // agent learns of the new visibility.
                VdsAgent.onSetViewVisibility(xuqian_tx, View.VISIBLE);
                tv_customer_check_item_renewUser.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_customer_check_item_renewUser, View.VISIBLE);
                tv_customer_check_item_renewUser.setText(profile.currentRenewUserName);
            }else{
                xuqian_tx.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(xuqian_tx, View.GONE);
                tv_customer_check_item_renewUser.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_customer_check_item_renewUser, View.GONE);
            }

            // The holder is set as the listener on every bind, and the click itself uses whatever
            // profile was bound last.
            rlReturnOrderListItem.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only the row container starts navigation; clicks arriving from any other view are
            // ignored.
            if (v.getId() == R.id.rl_return_order_list_item) {
                Intent itt = new Intent(context, ReturnOrderDetailActivity.class);
                // The detail activity receives only the profile id, under the "returnOrderId" key.
                itt.putExtra("returnOrderId", profile.id);
                context.startActivity(itt);
            }
        }
    }
}
