/*
 * Turns a list of collection record profiles into rows that show the user's avatar, name with
 * department, a trimmed creation time, the customer, the device value and the visit record.
 * getView inflates a row layout only when no recycled view is given, and keeps a ViewHolder in the
 * view's tag so later binds reuse its looked-up views. Each bind also hands the row's profile to
 * the holder. Tapping the row's top layout opens the visit-record detail screen with that profile
 * in a Bundle.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCollectionRecordProfile;
import cn.renvorix.crmbutler.ui.activity.ForeignVisitRecordDetailActivity;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CollectionAdapter extends BaseListAdapter<QueryCollectionRecordProfile.DataBean.ProfileListBean> {
    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionAdapter.ViewHolder holder;
        // A null convertView means nothing can be recycled, so the layout is inflated and its
        // holder stored as the tag; otherwise the tag set here is cast back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_uage_record_orbit_item, null);
            holder = new CollectionAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionAdapter.ViewHolder) convertView.getTag();
        }
        holder.circletextTx.setText4CircleImage(data.get(position).getUserName());
        holder.tvCommonItemUserHeadName.setText(data.get(position).getUserName() + "-" + data.get(position).getDepartmentName());
        // show the creation time without its last two characters
        if (!TextUtils.isEmpty(data.get(position).getCreatedTime()) && data.get(position).getCreatedTime().length() > 2) {
            String time = data.get(position).getCreatedTime().substring(0, data.get(position).getCreatedTime().length() - 2);
            holder.tvCommonItemUserHeadTime.setText(time);
        } else {
            holder.tvCommonItemUserHeadTime.setText("");
        }
        holder.tvSignRecordItemCustomer.setText(data.get(position).getCustomerName());
        // Prefixing an empty string turns the device value into text before it is passed to
        // setText.
        holder.tvValue.setText("" + data.get(position).getDeviceValue());
        holder.tvSignRecordItemMark.setText(data.get(position).getVisitRecord());
        // Holders are reused across positions, so the profile must be refreshed on every bind or a
        // tap would open the row's previous item.
        holder.setProfile(getItem(position));
        return convertView;
    }

    /**
     * Holds the row's views as bound by ButterKnife and acts as the click listener for the row's
     * top layout.
     */
    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.circletext_tx)
        CircleTextImage circletextTx;
        @BindView(R.id.tv_common_item_user_head_name)
        TextView tvCommonItemUserHeadName;
        @BindView(R.id.tv_common_item_user_head_time)
        TextView tvCommonItemUserHeadTime;
        @BindView(R.id.image_name_layout)
        RelativeLayout imageNameLayout;
        @BindView(R.id.customer_tx)
        TextView customerTx;
        @BindView(R.id.tv_sign_record_item_customer)
        TextView tvSignRecordItemCustomer;
        @BindView(R.id.ll_sign_record_item_customer)
        LinearLayout llSignRecordItemCustomer;
        @BindView(R.id.value_title_tx)
        TextView valueTitleTx;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.ll_goods_value_item_customer)
        LinearLayout llGoodsValueItemCustomer;
        @BindView(R.id.tv_sign_record_item_mark)
        TextView tvSignRecordItemMark;
        @BindView(R.id.scale_record_toplayout)
        RelativeLayout scaleRecordToplayout;


        private QueryCollectionRecordProfile.DataBean.ProfileListBean profile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The listener is set after binding, because scaleRecordToplayout is only filled in by
            // ButterKnife.bind.
            scaleRecordToplayout.setOnClickListener(this);
        }

        void setProfile(QueryCollectionRecordProfile.DataBean.ProfileListBean collectionRecordProfile) {
            this.profile = collectionRecordProfile;

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Passes the click to the GrowingIO SDK before the row's own handling.
            VdsAgent.onClick(this, v);
            Bundle bundle = new Bundle();
            // Sends whichever profile the last bind set. putSerializable only accepts the bean
            // because it is Serializable.
            bundle.putSerializable("collectionRecordProfile", profile);


            ActivityUtils.startActivity(ForeignVisitRecordDetailActivity.class, bundle);

        }
    }
}
