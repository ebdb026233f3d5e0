/*
 * Feeds a list view whose rows show three kinds of credit records (credit applications,
 * limit-raise applications and credit logs) mixed in one data list of plain Objects. getView
 * inflates a row or reuses a recycled one, and the ViewHolder stored in the row's tag copies the
 * record's fields into nine views, choosing labels by the record's runtime type. The holder also
 * remembers the record it last showed, so a tap on the row opens the detail screen matching that
 * type and passes the record's id.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCreditApplyProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCreditLogProfile;
import cn.renvorix.crmbutler.entity.trace.QueryImproveApplyProfile;
import cn.renvorix.crmbutler.ui.activity.CreditApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CreditImproveApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CreditLogDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class OldCreditAdapter extends BaseListAdapter {
    public OldCreditAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 重用ViewHolder
        ViewHolder viewHolder;
        // A fresh row gets a new holder saved as its tag; a recycled row already carries one, so
        // views are looked up only once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.oldcredit_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Assumes every convertView came from this adapter, since the tag is cast straight to
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 绑定数据(保存到ViewHolder中)
        viewHolder.bindProfile(this.getItem(position));

        return convertView;
    }

    /**
     * 在ViewHolder中绑定一行数据中各个控件
     */
    class ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_credit_apply_list_item_date)
        TextView tvCreditApplyListItemDate; // 日期
        @BindView(R.id.tv_credit_apply_list_item_customerName)
        TextView tvCreditApplyListItemCustomerName; // 客户姓名
        @BindView(R.id.tv_credit_apply_list_item_leftKey)
        TextView tvCreditApplyListItemLeftKey; // 授信额度标签
        @BindView(R.id.tv_credit_apply_list_item_leftValue)
        TextView tvCreditApplyListItemLeftValue; // 授信额度
        @BindView(R.id.tv_credit_apply_list_item_rightKey)
        TextView tvCreditApplyListItemRightKey; // 提额--申请状态标签或日志--日志类型标签
        @BindView(R.id.tv_credit_apply_list_item_rightValue)
        TextView tvCreditApplyListItemRightValue; // 提额--申请状态或日志--日志类型
        @BindView(R.id.tv_credit_apply_list_item_content)
        TextView tvCreditApplyListItemContent; // 内容
        @BindView(R.id.tv_credit_apply_list_item_type)
        TextView tvCreditApplyListItemType; // 标签（授信申请、提额申请、授信日志）
        @BindView(R.id.ll_credit_apply_list_item)
        LinearLayout llCreditApplyListItem;

        /**
         * Record last passed to bindProfile; onClick reads it, so it is replaced on each bind or a
         * tap would open the row's previous record.
         */
        private Object item;

        ViewHolder(View view) {
            // Binding has to run before the listener line, because llCreditApplyListItem is null
            // until ButterKnife fills it.
            ButterKnife.bind(this, view);
            // 注册事件
            llCreditApplyListItem.setOnClickListener(this);
        }

        public void bindProfile(Object object) {
            // 保存与条目相关的对象，用于点击事件传递参数
            this.item = object;

            // Branches test the runtime class; an object of any other type, or null, matches none,
            // so the views keep the text of the record the row showed before while item still
            // changes.
            if (object instanceof QueryCreditApplyProfile.CreditApplyProfile) {
                QueryCreditApplyProfile.CreditApplyProfile creditApplyProfile = (QueryCreditApplyProfile.CreditApplyProfile) object;
                tvCreditApplyListItemDate.setText(creditApplyProfile.appliedTime);
                tvCreditApplyListItemCustomerName.setText(creditApplyProfile.customerName);
                tvCreditApplyListItemLeftKey.setText("授信额度:");
                // The null check keeps toString from throwing on a missing amount; the field then
                // shows blank.
                tvCreditApplyListItemLeftValue.setText(creditApplyProfile.creditAmount != null ?
                        creditApplyProfile.creditAmount.toString() :
                        "");
                // Plain applications have no status, so the right pair is blanked to clear text
                // left over from a recycled raise or log row.
                tvCreditApplyListItemRightKey.setText("");
                tvCreditApplyListItemRightValue.setText("");
                tvCreditApplyListItemContent.setText(creditApplyProfile.content);
                tvCreditApplyListItemType.setText("授信申请");
            } else if (object instanceof QueryImproveApplyProfile.ImproveApplyProfile) {
                QueryImproveApplyProfile.ImproveApplyProfile improveApplyProfile = (QueryImproveApplyProfile.ImproveApplyProfile) object;
                tvCreditApplyListItemDate.setText(improveApplyProfile.appliedTime);
                tvCreditApplyListItemCustomerName.setText(improveApplyProfile.customerName);
                tvCreditApplyListItemLeftKey.setText("授信额度:");
                tvCreditApplyListItemLeftValue.setText(improveApplyProfile.creditAmount != null ?
                        improveApplyProfile.creditAmount.toString() :
                        "");
                tvCreditApplyListItemRightKey.setText("申请状态:");
                tvCreditApplyListItemRightValue.setText(improveApplyProfile.status != null ?
                        improveApplyProfile.status.toString() :
                        "");
                tvCreditApplyListItemContent.setText(improveApplyProfile.content);
                tvCreditApplyListItemType.setText("提额申请");
            } else if (object instanceof QueryCreditLogProfile.CreditLogProfile) {
                QueryCreditLogProfile.CreditLogProfile creditLogProfile = (QueryCreditLogProfile.CreditLogProfile) object;
                // Logs carry createdTime rather than appliedTime, so their date column shows the
                // creation moment.
                tvCreditApplyListItemDate.setText(creditLogProfile.createdTime);
                tvCreditApplyListItemCustomerName.setText(creditLogProfile.customerName);
                tvCreditApplyListItemLeftKey.setText("授信额度:");
                tvCreditApplyListItemLeftValue.setText(creditLogProfile.creditAmount != null ?
                        creditLogProfile.creditAmount.toString() :
                        "");
                tvCreditApplyListItemRightKey.setText("日志类型:");
                tvCreditApplyListItemRightValue.setText(creditLogProfile.type != null
                        ? creditLogProfile.type.toString()
                        : "");
                tvCreditApplyListItemContent.setText(creditLogProfile.content);
                tvCreditApplyListItemType.setText("授信日志");
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // 根据条目类型跳转到对应详情页，并传递条目Id
            Intent intent = null;
            // Both application kinds send their id under the extra key applyId while logs use
            // logId, so each detail activity must read the matching key.
            if (this.item instanceof QueryCreditApplyProfile.CreditApplyProfile) {
                intent = new Intent(context, CreditApplyDetailActivity.class);
                intent.putExtra("applyId", ((QueryCreditApplyProfile.CreditApplyProfile) this.item).id);
            } else if (this.item instanceof QueryImproveApplyProfile.ImproveApplyProfile) {
                intent = new Intent(context, CreditImproveApplyDetailActivity.class);
                intent.putExtra("applyId", ((QueryImproveApplyProfile.ImproveApplyProfile) this.item).id);
            } else if (this.item instanceof QueryCreditLogProfile.CreditLogProfile) {
                intent = new Intent(context, CreditLogDetailActivity.class);
                intent.putExtra("logId", ((QueryCreditLogProfile.CreditLogProfile) this.item).id);
            }
            // 如若条件满足，跳转相应页面
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
