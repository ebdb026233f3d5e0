/*
 * Lists upgrade-audit requests, showing customer, applicant, time, and phases before and after.
 * Tapping a row opens a detail screen chosen by the record's auditType. getView reuses the holder
 * kept in each row's tag, and bindData records the audit that onClick later opens.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryUpdateAuditProfile;
import cn.renvorix.crmbutler.ui.activity.UpgradeAuditDetailActivity;
import cn.renvorix.crmbutler.ui.activity.followup.FollowUpgradeDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

public class UpgradeAuditAdapter extends BaseListAdapter<QueryUpdateAuditProfile.QueryUpdateAudit> {

    /**
     * The log tag used when bindData receives a null record.
     */
    private String tag = UpgradeAuditAdapter.class.getSimpleName();

    public UpgradeAuditAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpgradeAuditHolder holder;
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.upgrade_list_item, null);
            holder = new UpgradeAuditHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UpgradeAuditHolder) convertView.getTag();
        }
        holder.bindData(this.data.get(position));

        return convertView;
    }

    private class UpgradeAuditHolder implements View.OnClickListener {

        private RelativeLayout itemLayout;
        private TextView nameText;
        private TextView statusText;
        private TextView applyNameText;
        private TextView applyTimeText;
        private TextView applyLevelText;
        private TextView applyAfterLevelText;
        private TextView typeTitleText;

        private QueryUpdateAuditProfile.QueryUpdateAudit audit;

        public UpgradeAuditHolder(View itemView) {
            super();
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_item);
            itemLayout.setOnClickListener(this);
            nameText = (TextView) itemView.findViewById(R.id.tv_list_item_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_list_item_status);
            applyNameText = (TextView) itemView.findViewById(R.id.apply_name);
            applyTimeText = (TextView) itemView.findViewById(R.id.apply_time);
            applyLevelText = (TextView) itemView.findViewById(R.id.apply_level);
            applyAfterLevelText = (TextView) itemView.findViewById(R.id.apply_after_level);
            typeTitleText = (TextView) itemView.findViewById(R.id.tv_type_title);
        }

        public void bindData(QueryUpdateAuditProfile.QueryUpdateAudit audit) {
            // A null record is logged and skipped. The row keeps whatever it showed before, and
            // the audit used for clicks stays unchanged.
            if (null == audit) {
                Logger2.error(tag, "传递数据为空！");
                return;
            }
            this.audit = audit;

            statusText.setText(TextUtils.isEmpty(audit.statusName) ? "" : audit.statusName);

            nameText.setText(audit.customerName);
            // Each value is prefixed with a fixed label. Of the concatenated fields, only
            // createdTime is replaced by an empty string when null.
            applyNameText.setText("申请人：" + audit.applyName);
            applyTimeText.setText("申请时间：" + (null != audit.createdTime ? audit.createdTime : ""));
            applyLevelText.setText("申请时阶段：" + audit.beforePhaseName);
            applyAfterLevelText.setText("升级后阶段：" + audit.afterPhaseName);

            typeTitleText.setText(audit.lineName);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_list_item) {
                Integer applyType = audit.auditType;
                // An auditType of exactly 1 opens UpgradeAuditDetailActivity with the record under
                // the extra key "queryUpdateAudit". A null or any other type goes to
                // FollowUpgradeDetailActivity.start instead.
                if (null != applyType && applyType == 1) {
                    Intent intent = new Intent(context, UpgradeAuditDetailActivity.class);
                    intent.putExtra("queryUpdateAudit", audit);
                    context.startActivity(intent);
                } else {
                    FollowUpgradeDetailActivity.start(context, audit);
                }
            }
        }
    }
}
