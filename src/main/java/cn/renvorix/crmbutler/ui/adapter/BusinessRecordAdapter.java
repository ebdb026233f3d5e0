/*
 * Fills list rows from BusinessRecord.DataBeanX.DataBean items and opens a detail screen when a
 * row is tapped. getView inflates business_record_item only when there is no view to recycle,
 * keeps a ViewHolder in the view's tag, and writes the item's fields as labelled text. It then
 * hands the item to the holder, whose click listener reads that stored item, so setRecord has to
 * run on every getView call for a tap to match the row shown.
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
import cn.renvorix.crmbutler.entity.trace.BusinessRecord;
import cn.renvorix.crmbutler.ui.activity.business.BusinessDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BusinessRecordAdapter extends BaseListAdapter<BusinessRecord.DataBeanX.DataBean> {

    public BusinessRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse: inflate one, bind a new holder and
        // store it as the tag, which the else branch relies on to skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.business_record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The start and end of the estimated order time are joined with 至 between them; context
        // and data come from BaseListAdapter.
        holder.tvTime.setText("预计下单时间：" + data.get(position).getEstimateTime() + "至" + data.get(position).getEstimateTimeExt());
        holder.tvStatus.setText(data.get(position).getStatusName());
        holder.tvForecastCount.setText("商机台数：" + data.get(position).getNeedCount() + "台");
        holder.tvActualCount.setText("实际下单：" + data.get(position).getActualCount() + "台");
        holder.tvApplyName.setText("添加人：" + data.get(position).getCreatorName());
        // Replaces the item kept from the row's previous position, so a tap on a recycled row
        // opens this position's record.
        holder.setRecord(data.get(position));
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

        private BusinessRecord.DataBeanX.DataBean record;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // The whole row container is the tap target and the holder itself is the listener, so
            // onClick uses whatever record was last set.
            present_layout.setOnClickListener(this);
        }

        void setRecord(BusinessRecord.DataBeanX.DataBean record) {
            this.record = record;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            BusinessDetailActivity.start(v.getContext(), record.getId());
        }
    }
}
