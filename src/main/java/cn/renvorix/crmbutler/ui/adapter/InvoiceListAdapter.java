/*
 * Renders invoice-application rows for a list, reusing row views through a holder stored in each
 * view's tag. getView inflates or recycles a row, then passes the item at that position to the
 * holder's bind. bind fills the company name, first and renewal user, apply time, status and
 * source type. The holder also handles clicks: tapping the company name opens the customer home
 * screen with the customer id, and tapping elsewhere on the row opens the invoice detail screen
 * with the whole item. The holder keeps the last bound item, so a click acts on whatever the row
 * currently shows.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.InvoiceEnty;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.InvoiceListDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class InvoiceListAdapter extends BaseListAdapter {
    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is built and its
        // holder is stored as the tag, letting later recycles skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.invoice_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every item in the backing list is an InvoiceApplyVoListBean; any other
        // type fails here with a ClassCastException.
        holder.bind((InvoiceEnty.DataBean.InvoiceApplyVoListBean) getItem(position));
        return convertView;
    }

    /**
     * Declared as a non-static inner class so it can reach the adapter's context when starting
     * activities.
     */
    class ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_customer_create_member)
        TextView tvCustomerCreateMember;
        @BindView(R.id.ll_customer_check_item_user)
        LinearLayout llCustomerCheckItemUser;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.type_layout)
        LinearLayout typeLayout;
        @BindView(R.id.tv_title_time)
        TextView tvTitleTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_customer_create_renewMember)
        TextView tvCustomerCreateRenewMember;
        @BindView(R.id.ll_customer_check_item_renewUser)
        LinearLayout llCustomerCheckItemRenewUser;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.category_layout)
        LinearLayout categoryLayout;
        @BindView(R.id.ll_customer_list_item)
        LinearLayout llCustomerListItem;

        /**
         * Replaced on every bind and read by onClick, so a recycled row opens the item it was most
         * recently bound to.
         */
        private InvoiceEnty.DataBean.InvoiceApplyVoListBean invoice;


        ViewHolder(View convertView) {
            // ButterKnife.bind has to run before the listeners below are set, because it fills the
            // view fields they are attached to.
            ButterKnife.bind(this, convertView);
            llCustomerListItem.setOnClickListener(this);
            // The name view gets its own listener so its click is told apart from a click on the
            // surrounding row.
            tvCustomerName.setOnClickListener(this);
        }

        public void bind(InvoiceEnty.DataBean.InvoiceApplyVoListBean invoice) {
            this.invoice = invoice;
            tvCustomerName.setText(this.invoice.getCompanyName());
            // Shows only the part before the first "-": "abc-def" gives "abc". Because split drops
            // trailing empty parts, "abc-" yields one element and the full string is shown. "-abc"
            // yields an empty first part, so the text is blank. An empty user clears the view.
            if (!TextUtils.isEmpty(this.invoice.getFirstUser())) {
                if (this.invoice.getFirstUser().contains("-")){
                    String[] s  =  this.invoice.getFirstUser().split("-");
                    if (s != null && s.length > 1){
                        tvCustomerCreateMember.setText(s[0]);
                    }else {
                        tvCustomerCreateMember.setText(this.invoice.getFirstUser());
                    }
                }else {
                    tvCustomerCreateMember.setText(this.invoice.getFirstUser());
                }
            } else {
                tvCustomerCreateMember.setText("");
            }
            // The renewal user follows the same split rule as the first user: "x-y" shows "x",
            // text without a hyphen shows unchanged, and an empty value clears the field.
            if (!TextUtils.isEmpty(this.invoice.getRenewUser())) {
                if (this.invoice.getRenewUser().contains("-")){
                    String[] s  =  this.invoice.getRenewUser().split("-");
                    if (s != null && s.length > 1){
                        tvCustomerCreateRenewMember.setText(s[0]);
                    }else {
                        tvCustomerCreateRenewMember.setText(this.invoice.getRenewUser());
                    }
                }else {
                    tvCustomerCreateRenewMember.setText(this.invoice.getRenewUser());
                }
            } else {
                tvCustomerCreateRenewMember.setText("");
            }

            // These three values are set exactly as the item returns them, with no empty-value
            // handling.
            tvTime.setText(this.invoice.getApplyTime());
            tvStatus.setText(this.invoice.getApplyStatusInfo());
            tvCategory.setText(this.invoice.getSourceTypeInfo());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent intent;
            // Only the name view's id leads to the customer screen; any other clicked view, in
            // practice the row container, falls through to the detail screen.
            if (v.getId() == R.id.tv_customer_name) {
                // 点击进入客户详情
                intent = new Intent(context, CustomerHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("customerId", invoice.getCustomerId());
                intent.putExtras(bundle);
            } else {
                intent = new Intent(context, InvoiceListDetailActivity.class);
                // The whole item is put in the intent under the key "InvoiceDetaile", which
                // requires it to be Serializable or Parcelable.
                intent.putExtra("InvoiceDetaile", invoice);
            }
            context.startActivity(intent);
        }
    }
}
