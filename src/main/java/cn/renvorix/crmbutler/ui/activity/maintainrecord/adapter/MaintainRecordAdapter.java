/*
 * Lists maintenance record profiles. Each row shows the creator's name, also drawn into a circle
 * image, the creation time, either a contact or a customer line depending on contactMode, and a
 * label of the form way-type-subtype. Tapping the row's top layout opens MaintainDetailActivity
 * for that record's id. The holder keeps the last bound profile, so a recycled row opens the
 * record it currently shows.
 */
package cn.renvorix.crmbutler.ui.activity.maintainrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.maintain.QueryMaintainRecordProfile;
import cn.renvorix.crmbutler.ui.activity.maintainrecord.MaintainDetailActivity;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 维护记录列表
 */
public class MaintainRecordAdapter extends BaseListAdapter<QueryMaintainRecordProfile.MaintainRecordProfile> {
    /**
     * Read on each getView call; a change shows up only when the rows are next bound.
     */
    public boolean contactMode;

    public MaintainRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maintain_record_orbit_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.circletext_tx.setText4CircleImage(data.get(position).createdUserName);

        //构造头部信息
        if (contactMode) { }
        vh.tv_common_item_user_head_name.setText(data.get(position).createdUserName);
        vh.tv_common_item_user_head_time.setText(data.get(position).createdTime);

        // Chooses both the caption and the value: the contact name in contact mode, otherwise the
        // customer name.
        if (contactMode) {
            vh.customer_tx.setText("关联联系人:");
            vh.tv_sign_record_item_customer.setText(data.get(position).contactsName);
        } else {
            vh.customer_tx.setText("客户:");
            vh.tv_sign_record_item_customer.setText(data.get(position).customerName);
        }

        // Joins three names with dashes, for example way "A", type "B" and subtype "C" give
        // "A-B-C". A null name appears as the text "null".
        vh.tv_sign_record_item_mark.setText(data.get(position).maintenanceWayName + "-"
                + data.get(position).maintenanceTypeName + "-" + data.get(position).subMaintenanceTypeName);

        // Must run on every bind, because the holder is reused and its click opens whichever
        // profile was stored last.
        vh.setProfile(data.get(position));

        return convertView;
    }

    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.circletext_tx)
        CircleTextImage circletext_tx;
        @BindView(R.id.tv_common_item_user_head_name)
        TextView tv_common_item_user_head_name;
        @BindView(R.id.tv_common_item_user_head_time)
        TextView tv_common_item_user_head_time;
        @BindView(R.id.tv_sign_record_item_customer)
        TextView tv_sign_record_item_customer;
        @BindView(R.id.tv_sign_record_item_mark)
        TextView tv_sign_record_item_mark;
        @BindView(R.id.scale_record_toplayout)
        RelativeLayout scale_record_toplayout;
        @BindView(R.id.customer_tx)
        TextView customer_tx;

        private QueryMaintainRecordProfile.MaintainRecordProfile profile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The listener is attached once, when the holder is created; it reads the profile at
            // click time, not at bind time.
            scale_record_toplayout.setOnClickListener(this);
        }

        void setProfile(QueryMaintainRecordProfile.MaintainRecordProfile profile) {
            this.profile = profile;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Opens the detail screen with the id of the profile stored by the most recent
            // setProfile call.
            MaintainDetailActivity.start(v.getContext(), profile.id);
        }
    }
}
