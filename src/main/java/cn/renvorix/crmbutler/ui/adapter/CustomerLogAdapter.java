/*
 * Binds customer log entries to recycled list rows, showing the operator name and creation time in
 * a user head view and the log content below. Name and content are both parsed as HTML. A new row
 * is inflated only when no view is handed back, and its ViewHolder travels with it as the view's
 * tag.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerLog;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.library.ui.BaseListAdapter;

public class CustomerLogAdapter extends BaseListAdapter<QueryCustomerLog.CustomerLog> {

    public CustomerLogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.customer_log_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QueryCustomerLog.CustomerLog customerLog = getItem(position);

        // An empty name, or empty content below, clears whatever a recycled row last showed.
        if (!TextUtils.isEmpty(customerLog.operatorName)) {
            // Concatenating with an empty string turns the parsed Spanned into a plain String, so
            // the markup is interpreted but any styling it produced is dropped before setUserName
            // sees it.
            holder.commonUserHeadView.setUserName("" + Html.fromHtml(customerLog.operatorName));
        } else {
            holder.commonUserHeadView.setUserName("");
        }
        holder.commonUserHeadView.setDate(customerLog.createdTime);

        if (!TextUtils.isEmpty(customerLog.content)) {
            // The content keeps the Spanned from Html.fromHtml, so styling from its markup
            // survives in the TextView, unlike the name above.
            holder.tvCustomerLogItemContent.setText(Html.fromHtml(customerLog.content));
        } else {
            holder.tvCustomerLogItemContent.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.commonUserHeadView)
        CommonUserHeadView commonUserHeadView;
        @BindView(R.id.tv_customer_log_item_content)
        TextView tvCustomerLogItemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
