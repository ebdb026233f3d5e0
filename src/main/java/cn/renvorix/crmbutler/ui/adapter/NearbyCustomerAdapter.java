/*
 * Shows customers near the user in a list, each row filled from one NearCustomerProfile taken from
 * the inherited data list. getView inflates a row once, wraps it in a holder stored as the row's
 * tag, and rebinds that holder for every position. The holder turns raw profile fields into
 * display text, with fallbacks for empty values. Its click listener opens CustomerHomeActivity for
 * whichever customer it last bound, passing the id and a flag for customers whose sea type is 公海.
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
import cn.renvorix.crmbutler.entity.trace.QueryNearCustomerProfile;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 描述:  附近客户列表
 */
public class NearbyCustomerAdapter extends BaseListAdapter<QueryNearCustomerProfile.NearCustomerProfile>{

    /**
     * Log tag used when bind receives a null profile.
     */
    private String TAG = NearbyCustomerAdapter.class.getSimpleName();

    public NearbyCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NearbyCustomerHolder holder;

        if (convertView == null){
            // The row is inflated without a parent, and its holder is created once per inflated
            // view and reused through the tag.
            convertView = View.inflate(context, R.layout.nearby_customer_list_item,null);
            holder = new NearbyCustomerHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NearbyCustomerHolder)convertView.getTag();
        }

        // Rebinding on every call overwrites the text left by whichever customer a recycled row
        // showed before.
        holder.bind(data.get(position));

        return convertView;
    }

    /**
     * Holds the row's views plus the last bound profile; because it is its own click listener, a
     * click always refers to the customer most recently bound to this row.
     */
    private class NearbyCustomerHolder implements View.OnClickListener{

        /**客户状态*/
        private TextView statusText;
        /**最近一个月通话次数*/
        private TextView callNumText;
        /**最近没有被联系的天数*/
        private TextView noCallDayText;
        /**客户名称*/
        private TextView nameText;
        /**
         * Shows either the return time or the last trace time, chosen in bind by sea type.
         */
        private TextView backSeaTimeText;
        /**列表项布局*/
        private LinearLayout itemLayout;
        /**
         * Days since the customer was bound, or the literal 新建客户 passed through unchanged.
         */
        private TextView noClaimDayText;
        /**客户标签*/
        private TextView customerTagText;
        /**该客户距离多远*/
        private TextView distanceText;
        /**
         * Label paired with backSeaTimeText; bind switches its text along with the sea type.
         */
        private TextView timeLabelText;
        /**客户等级*/
        private TextView rankText;

        /**
         * Stays null until the first non-null bind; onClick reads its id.
         */
        private QueryNearCustomerProfile.NearCustomerProfile customer;

        public NearbyCustomerHolder(View view){
            statusText = (TextView)view.findViewById(R.id.tv_customer_status);
            callNumText = (TextView)view.findViewById(R.id.tv_customer_callnum);
            noCallDayText = (TextView)view.findViewById(R.id.no_call_day);
            nameText = (TextView) view.findViewById(R.id.tv_customer_name);
            backSeaTimeText = (TextView)view.findViewById(R.id.backseaheigh_time);
            itemLayout = (LinearLayout)view.findViewById(R.id.ll_customer_list_item);
            noClaimDayText = (TextView)view.findViewById(R.id.no_claim_customer_day);
            customerTagText = (TextView)view.findViewById(R.id.customer_tx);
            distanceText = (TextView)view.findViewById(R.id.tv_customer_list_item_distance);
            timeLabelText = (TextView)view.findViewById(R.id.time_tx);
            rankText = (TextView)view.findViewById(R.id.tv_customer_rank);
            // Only the whole item layout is clickable, and onClick filters on its id.
            itemLayout.setOnClickListener(this);
        }

        public void bind(QueryNearCustomerProfile.NearCustomerProfile customer){
            // A null profile leaves the row showing its previous content and keeps the previous
            // customer for clicks.
            if(customer == null){
                Logger2.error(TAG,"传递数据为空！");
                return;
            }
            this.customer = customer;

            // Null or empty strings display as empty text rather than "null".
            nameText.setText(TextUtils.isEmpty(this.customer.customerName) ? "" : this.customer.customerName);

            statusText.setText(TextUtils.isEmpty(this.customer.statusIdDesc) ? "" : this.customer.statusIdDesc);

            callNumText.setText(TextUtils.isEmpty(this.customer.recentlyMonthCallCount + "") ? "0次" : this.customer.recentlyMonthCallCount + "次");

            // Any value other than 公海, including null, counts as private: the row shows the 私 tag
            // and the trace time instead of the return time.
            if("公海".equals(this.customer.privateSeaTypeDesc)){
                customerTagText.setText("公");
                timeLabelText.setText("回归公海时间:");
                backSeaTimeText.setText(TextUtils.isEmpty(this.customer.returnTime) ? "" : this.customer.returnTime);
            }else{
                customerTagText.setText("私");
                timeLabelText.setText("最近跟踪时间:");
                backSeaTimeText.setText(TextUtils.isEmpty(this.customer.traceTime) ? "" : this.customer.traceTime);
            }

            // Distance is read as whole metres: 850 shows 850米以内, while 2400 is divided by 1000
            // and formatted to one decimal as 2.4km以内.
            if(!TextUtils.isEmpty(this.customer.position)){
                if(Integer.parseInt(this.customer.position) < 1000){
                    distanceText.setText(this.customer.position + "米以内");
                }else {
                    distanceText.setText(String.format("%.1f", Double.parseDouble(this.customer.position) / 1000) + "km以内");
                }
            }else{
                distanceText.setText("暂未获取到距离");
            }

            // A non-empty value is taken as a day count, so 5 gives 5天未联系; an empty value shows
            // the never-contacted text.
            if(!TextUtils.isEmpty(this.customer.recentlyCallSubTime)){
                noCallDayText.setText(this.customer.recentlyCallSubTime + "天未联系");
            }else{
                noCallDayText.setText("未被联系");
            }

            // subBindTime is either a day count, shown with 天未被认领 appended, or the marker 新建客户,
            // shown as it is.
            if(!TextUtils.isEmpty(this.customer.subBindTime)){
                if("新建客户".equals(this.customer.subBindTime)){
                    noClaimDayText.setText(this.customer.subBindTime);
                }else{
                    noClaimDayText.setText(this.customer.subBindTime + "天未被认领");
                }
            }else{
                noClaimDayText.setText("暂未获取数据");
            }

            // Rank text is set straight from judgeResult, with no empty-string fallback.
            rankText.setText(this.customer.judgeResult);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only clicks on the item layout navigate. The bundle always carries customerId, while
            // isHighSea is added only for 公海 customers, so the target finds it absent otherwise.
            if(v.getId() == R.id.ll_customer_list_item){
                Bundle bundle = new Bundle();
                bundle.putLong("customerId",customer.customerId);
                if("公海".equals(customer.privateSeaTypeDesc)){
                    bundle.putBoolean("isHighSea",true);
                }
                ActivityUtils.startActivity(context,CustomerHomeActivity.class,bundle);
            }
        }
    }
}
