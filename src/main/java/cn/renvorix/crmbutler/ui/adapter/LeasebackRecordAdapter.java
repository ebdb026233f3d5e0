/*
 * Shows leaseback records in a list and opens SurrenderPredictionDetailActivity for the record
 * whose row is tapped. getView inflates or reuses a row and writes the forecast period, status,
 * forecast and actual counts and creator as labelled text. It then passes the record to the
 * ViewHolder, whose click handler reads it.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.LeaseBackRecord;
import cn.renvorix.crmbutler.ui.activity.surrender.SurrenderPredictionDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LeasebackRecordAdapter extends BaseListAdapter<LeaseBackRecord.DataBeanX.DataBean> {
    public LeasebackRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.business_record_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Each item is read straight from the adapter's data list. The period reads start, then 至,
        // then end, and the counts end in 台, so a forecast of 3 shows 预测退租：3台.
        viewholder.tvTime.setText("预计退租时间：" + data.get(position).getLeasebackTime()+"至"+data.get(position).getLeasebackEndTime());
        viewholder.tvStatus.setText(data.get(position).getStatusName());
        viewholder.tvForecastCount.setText("预测退租：" + data.get(position).getLeasebackNum() + "台");
        viewholder.tvActualCount.setText("实际退租：" + data.get(position).getActualNum() + "台");
        viewholder.tvApplyName.setText("添加人：" + data.get(position).getCreatorName());
        // The record is reset on every bind, so a recycled row opens the record it now shows.
        viewholder.setRecord(data.get(position));
        return convertView;
    }


    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_forecast_count)
        TextView tvForecastCount;
        @BindView(R.id.tv_actual_count)
        TextView tvActualCount;
        @BindView(R.id.tv_apply_name)
        TextView tvApplyName;
        @BindView(R.id.present_layout)
        ConstraintLayout present_layout;
        private LeaseBackRecord.DataBeanX.DataBean record;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            present_layout.setOnClickListener(this);
        }

        void setRecord(LeaseBackRecord.DataBeanX.DataBean record) {
            this.record = record;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The record id is unboxed with longValue, and the activity is started from the
            // clicked view's own context.
            SurrenderPredictionDetailActivity.start(v.getContext(), record.getRecordId().longValue());
        }
    }
}
