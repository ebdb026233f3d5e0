/*
 * Shows a customer's follow-up records as list rows and opens a record's detail screen when the
 * row's top area is tapped. getView fills each recycled row from data at the given position:
 * creator name, a trimmed creation time, a label chosen by the record's type code, and the contact
 * name. It then hands the record to the row's ViewHolder, whose click handler maps the same codes
 * 0 to 5 and WECHAT to screens started with the record's id. A new type needs a branch in both
 * chains.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerLineRecordProfile;
import cn.renvorix.crmbutler.ui.activity.followup.feedback.FeedbackActivity;
import cn.renvorix.crmbutler.ui.activity.followup.friendship.PersonalFriendshipActivity;
import cn.renvorix.crmbutler.ui.activity.followup.introduce.IntroduceServiceActivity;
import cn.renvorix.crmbutler.ui.activity.followup.it.SolveItFaultActivity;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetActivity;
import cn.renvorix.crmbutler.ui.activity.followup.recommend.RecommendActivity;
import cn.renvorix.crmbutler.ui.activity.followup.wechat.AddWechatActivity;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FollowRecordAdapter extends BaseListAdapter<QueryCustomerLineRecordProfile.QueryCustomerLineRecord> {

    public FollowRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.follow_record_orbit_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.circletext_tx.setText4CircleImage(data.get(position).createUserName);

        holder.tv_common_item_user_head_name.setText(data.get(position).createUserName);
        // Drop the last two characters of the creation time when it is long enough
        if (!TextUtils.isEmpty(data.get(position).createTime) && data.get(position).createTime.length() > 2) {
            // For example, a createTime of length 10 keeps its first 8 characters. A value of
            // exactly length 2 fails the check and is shown unchanged rather than becoming empty.
            String time = data.get(position).createTime.substring(0, (data.get(position).createTime.length() - 2));
            holder.tv_common_item_user_head_time.setText(time);
        } else {
            holder.tv_common_item_user_head_time.setText(data.get(position).createTime);
        }

        // A null type, or a code outside 0–5 that is not WECHAT, leaves the label empty.
        holder.tv_sign_record_item_customer.setText("");
        // Codes 0 to 5 are read through shortValue(), and WECHAT is tried only after they are
        // ruled out. Its test uses equals, which matches only when getValue() returns the same
        // wrapper class with an equal value.
        if (data.get(position).type != null) {
            if (data.get(position).type.shortValue() == 0) {
                holder.tv_sign_record_item_customer.setText("介绍服务");
            } else if (data.get(position).type.shortValue() == 1) {
                holder.tv_sign_record_item_customer.setText("约见");
            } else if (data.get(position).type.shortValue() == 2) {
                holder.tv_sign_record_item_customer.setText("解决IT问题");
            } else if (data.get(position).type.shortValue() == 3) {
                holder.tv_sign_record_item_customer.setText("客户反馈内容");
            } else if (data.get(position).type.shortValue() == 4) {
                holder.tv_sign_record_item_customer.setText("推荐朋友");
            } else if (data.get(position).type.shortValue() == 5) {
                holder.tv_sign_record_item_customer.setText("私交");
            } else if (CustomerEnums.FollowType.WECHAT.getValue().equals(data.get(position).type)) {
                holder.tv_sign_record_item_customer.setText(CustomerEnums.FollowType.WECHAT.getDesc());
            }
        }
        holder.tv_contactname.setText(data.get(position).contactName);
        // The holder outlives any one position, so its record is reset on every bind. Otherwise a
        // tap on a recycled row would open the item it showed before.
        holder.setRecord(data.get(position));
        return convertView;
    }

    /**
     * Holds the row's bound views and the record last bound, and acts as the click listener for
     * the top layout.
     */
    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.circletext_tx)
        CircleTextImage circletext_tx;
        @BindView(R.id.tv_common_item_user_head_name)
        TextView tv_common_item_user_head_name;
        @BindView(R.id.tv_common_item_user_head_time)
        TextView tv_common_item_user_head_time;
        @BindView(R.id.tv_sign_record_item_customer)
        TextView tv_sign_record_item_customer;
        @BindView(R.id.scale_record_toplayout)
        RelativeLayout scale_record_toplayout;
        @BindView(R.id.customer_tx)
        TextView customer_tx;
        @BindView(R.id.tv_contactname)
        TextView tv_contactname;
        /**
         * Stays null until setRecord runs in getView. onClick depends on getView having bound the
         * row before it can be tapped.
         */
        private QueryCustomerLineRecordProfile.QueryCustomerLineRecord record;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            scale_record_toplayout.setOnClickListener(this);
        }

        void setRecord(QueryCustomerLineRecordProfile.QueryCustomerLineRecord record) {
            this.record = record;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to VdsAgent first, so the tap is recorded even when no branch
            // below opens a screen.
            VdsAgent.onClick(this, v);
            // A null type opens nothing, as getView tolerates it; record.id is assumed non-null.
            if (record.type == null) {
                return;
            }
            if (record.type.shortValue() == 0) {
                // Each branch passes the row view's context and the record id unboxed to long.
                // Branches differ only in the screen started and its entry method, for example
                // startByFollowUp for code 3.
                IntroduceServiceActivity.start(v.getContext(), record.id.longValue());
            } else if (record.type.shortValue() == 1) {
                MeetActivity.start(v.getContext(), record.id.longValue());
            } else if (record.type.shortValue() == 2) {
                SolveItFaultActivity.start(v.getContext(), record.id.longValue());
            } else if (record.type.shortValue() == 3) {
                FeedbackActivity.startByFollowUp(v.getContext(), record.id.longValue());
            } else if (record.type.shortValue() == 4) {
                RecommendActivity.launch(v.getContext(), record.id.longValue());
            } else if (record.type.shortValue() == 5) {
                PersonalFriendshipActivity.startForCustomer(v.getContext(), record.id.longValue());
            } else if (CustomerEnums.FollowType.WECHAT.getValue().equals(record.type)) {
                // A code that matches none of these branches, such as one outside 0 to 5 that is
                // not WECHAT, makes the tap open nothing.
                AddWechatActivity.start(v.getContext(), record.id.longValue());
            }
        }
    }
}
