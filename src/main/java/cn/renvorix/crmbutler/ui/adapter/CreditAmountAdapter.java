/*
 * Shows list entries that are either improvement-plan records or supplementary-credit profiles in
 * one shared row layout, and sends taps on a row to the matching screen. getView reuses rows
 * through a ViewHolder stored in the view's tag. bind picks the labels, texts and optional
 * sections by the runtime type of the item. The holder keeps the last bound item so that onClick,
 * which fires later, knows which record the row currently shows. The adapter is used untyped, so
 * items arrive as Object and every branch is chosen by instanceof.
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
import cn.renvorix.crmbutler.entity.credit.SupplementCreditEnty;
import cn.renvorix.crmbutler.entity.trace.ApplyAmountEnty;
import cn.renvorix.crmbutler.ui.activity.ApplyAmountRecordDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.SupplementCreditRecordDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CreditAmountAdapter extends BaseListAdapter {

    public CreditAmountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up once; the holder is kept in the tag so
        // that reused rows skip both steps.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.credit_ammount_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position));
        return convertView;
    }

    /**
     * Kept as an inner, non-static class because onClick builds intents with the adapter's
     * inherited context field.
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
        @BindView(R.id.ll_customer_list_item)
        LinearLayout llCustomerListItem;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.category_layout)
        LinearLayout categoryLayout;
        private Object item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The whole row and the customer-name text share this listener. onClick tells them
            // apart by view id: the name opens the customer home, and any other tap opens the
            // record detail.
            llCustomerListItem.setOnClickListener(this);
            tvCustomerName.setOnClickListener(this);
        }

        /**
         * Runs on every getView call, for new and reused rows alike, so each branch must set every
         * view it relies on. An item of any other type is stored but changes no view and gets no
         * click action.
         */
        public void bind(Object item) {
            this.item = item;
            if (item instanceof ApplyAmountEnty.ImprovePlanVo) {
                tvTitleTime.setText("方案时间");
                ApplyAmountEnty.ImprovePlanVo improvePlanVo = (ApplyAmountEnty.ImprovePlanVo) this.item;
                tvCustomerName.setText(improvePlanVo.companyName);
                tvCustomerCreateMember.setText(improvePlanVo.newUserName);
                tvCustomerCreateRenewMember.setText(improvePlanVo.renewUserName);
                tvTime.setText(improvePlanVo.time);
                // Plan records have no status or category, so both sections are hidden; tvStatus
                // and tvCategory keep whatever text they had because they are not shown.
                typeLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(typeLayout, View.GONE);
                categoryLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(categoryLayout, View.GONE);
            } else if (item instanceof SupplementCreditEnty.SupplementCreditProfile) {
                tvTitleTime.setText("提交时间");
                SupplementCreditEnty.SupplementCreditProfile supplementCreditProfile = (SupplementCreditEnty.SupplementCreditProfile) this.item;
                tvCustomerName.setText(supplementCreditProfile.companyName);
                tvCustomerCreateMember.setText(supplementCreditProfile.newUserName);
                tvCustomerCreateRenewMember.setText(supplementCreditProfile.renewUserName);
                tvTime.setText(supplementCreditProfile.applyTime);
                tvStatus.setText(supplementCreditProfile.status);
                tvCategory.setText(supplementCreditProfile.source);

                // Shown again because a reused row may last have displayed a plan record, which
                // hid these sections.
                typeLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(typeLayout, View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(categoryLayout, View.VISIBLE);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent intent = null;
            if (item instanceof SupplementCreditEnty.SupplementCreditProfile) {
                if (v.getId() == R.id.tv_customer_name) {
                    // A profile with no new-user name opens the customer home with isHighSea set
                    // to true; otherwise the flag is left out. Both cases pass customerId.
                    if (TextUtils.isEmpty(((SupplementCreditEnty.SupplementCreditProfile) item).newUserName)) {
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHighSea", true);
                        bundle.putLong("customerId", ((SupplementCreditEnty.SupplementCreditProfile) item).customerId);
                        intent.putExtras(bundle);
                    } else {
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("customerId", ((SupplementCreditEnty.SupplementCreditProfile) item).customerId);
                        intent.putExtras(bundle);
                    }
                } else {
                    // The whole profile object travels as an extra keyed SupplementCreditProfile,
                    // and the detail screen must read it back under that same key.
                    intent = new Intent(context, SupplementCreditRecordDetailActivity.class);
                    intent.putExtra("SupplementCreditProfile", (SupplementCreditEnty.SupplementCreditProfile) item);
                }
            } else if (item instanceof ApplyAmountEnty.ImprovePlanVo) {
                // Plan records open the customer home by customerId alone, without isHighSea. Any
                // other tap opens the plan detail with the record under the key ImprovePlanVo.
                if (v.getId() == R.id.tv_customer_name) {
                    intent = new Intent(context, CustomerHomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("customerId", ((ApplyAmountEnty.ImprovePlanVo) item).customerId);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(context, ApplyAmountRecordDetailActivity.class);
                    intent.putExtra("ImprovePlanVo", (ApplyAmountEnty.ImprovePlanVo) item);
                }

            }
            // intent stays null only when the bound item is neither type, so such rows ignore
            // taps.
            if (intent != null) context.startActivity(intent);
        }
    }
}
