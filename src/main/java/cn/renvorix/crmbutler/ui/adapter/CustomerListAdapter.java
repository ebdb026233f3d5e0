/*
 * Adapts a list of customer profiles to list rows, inflating the customer_list_item layout only
 * when no recycled row is passed in and keeping a CustomerViewHolder in the row's tag. getView
 * takes the profile at the position from the inherited data list and hands it to the holder. The
 * holder writes name, recorder, reassignee, status, visit count, day text and position into the
 * row, and shows or hides the key-customer mark. A tap on the row layout opens
 * CustomerHomeActivity with the bound profile's id under the key "customerId".
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerProfile;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 客户列表适配器
 */
public class CustomerListAdapter extends BaseListAdapter<QueryCustomerProfile.CustomerProfile> {
    /**
     * Log tag for the error bindProfile writes on null input; it holds the simple class name.
     */
    private String tag = CustomerListAdapter.class.getSimpleName();

    public CustomerListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so findViewById runs once per
        // inflated row. Each bind must then overwrite every view, because a reused row may still
        // show another customer.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.customer_list_item, null);
            viewHolder = new CustomerViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CustomerViewHolder)convertView.getTag();
        }
        QueryCustomerProfile.CustomerProfile profile = data.get(position);
        viewHolder.bindProfile(profile);
        return convertView;
    }

    /**
     * 客户列表ViewHolder
     */
    private class CustomerViewHolder implements View.OnClickListener{

        private TextView statusView;
        //录入人
        private TextView createMemberView;
        //重分配人
        private TextView renewMemberView;
        //客户名称
        private TextView nameView;
        private TextView stressView;
        private TextView leftDayCountView;
        private TextView totalCallCountView;
        private TextView positionView;
        private LinearLayout itemLayout;
        /**
         * Profile from the latest bindProfile call; onClick reads its id, so it changes whenever
         * the row is rebound to another position.
         */
        private QueryCustomerProfile.CustomerProfile customerProfile;

        public CustomerViewHolder(View itemView) {
            statusView = (TextView) itemView.findViewById(R.id.tv_customer_status);
            createMemberView = (TextView) itemView.findViewById(R.id.tv_customer_create_member);
            renewMemberView = (TextView) itemView.findViewById(R.id.tv_customer_create_renewMember);
            nameView = (TextView) itemView.findViewById(R.id.tv_customer_name);
            stressView = (TextView)itemView.findViewById(R.id.tv_customer_list_item_stresscustomer);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_customer_list_item);
            leftDayCountView = (TextView)itemView.findViewById(R.id.tv_customer_leftDayCount);
            totalCallCountView = (TextView) itemView.findViewById(R.id.tv_customer_totalCallCount);
            positionView = (TextView) itemView.findViewById(R.id.tv_customer_position);
            
            //注册单项事件
            itemLayout.setOnClickListener(this);
        }

        /**
         * 绑定数据
         * @param customerProfile
         */
        public void bindProfile(QueryCustomerProfile.CustomerProfile customerProfile) {
            // A null profile is logged under tag, and the method returns without touching any
            // view.
            if(customerProfile == null){
                Logger2.error(tag, "传递数据为空！");
                return;
            }
            // Stored for onClick. The texts below fall back to "" so a recycled row does not keep
            // another customer's value; a null validCount shows "0次", and 12 shows "12次".
            // leftDayDesc and crmPosition are set as they come.
            this.customerProfile = customerProfile;
            //设置名称
            nameView.setText(TextUtils.isEmpty(this.customerProfile.name) ? "" : this.customerProfile.name);
            //录入人
            createMemberView.setText(TextUtils.isEmpty(this.customerProfile.userName) ? "" : this.customerProfile.userName);
            //重分配人
            renewMemberView.setText(TextUtils.isEmpty(this.customerProfile.renewUserName) ? "" : this.customerProfile.renewUserName);
            //设置客户状态
            statusView.setText(!TextUtils.isEmpty(this.customerProfile.statusName) ? this.customerProfile.statusName : "");
            //设置客户拜访次数
            totalCallCountView.setText(String.format("%s次", this.customerProfile.validCount == null ? "0" : this.customerProfile.validCount));
            //设置天数
            leftDayCountView.setText(this.customerProfile.leftDayDesc);
            //设置职位
            positionView.setText(this.customerProfile.crmPosition);
            //是否显示重要客户标志
            if (this.customerProfile.keyPoint != null && this.customerProfile.keyPoint == 1) {
                // keyPoint is checked for null before == 1 because that comparison unboxes it;
                // null, 0 or 2 all take the GONE branch, and only 1 shows the mark.
                stressView.setVisibility(View.VISIBLE);
                // Each visibility change is reported to VdsAgent right after setVisibility, in
                // both branches.
                VdsAgent.onSetViewVisibility(stressView, View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a row without the mark leaves no gap, and a
                // recycled row that showed it loses it.
                stressView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(stressView, View.GONE);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // VdsAgent is told of every click before the id check.
            VdsAgent.onClick(this, v);
            // Only itemLayout has this listener, so this check passes for its taps; the bundle
            // carries the id of the profile most recently bound to this holder.
            if(v.getId() == R.id.ll_customer_list_item){
                Bundle bundle = new Bundle();
                bundle.putLong("customerId", customerProfile.id);
                ActivityUtils.startActivity(context, CustomerHomeActivity.class, bundle);
            }
        }
    }
}
