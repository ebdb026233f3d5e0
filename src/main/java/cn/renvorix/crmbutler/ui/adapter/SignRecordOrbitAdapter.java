/*
 * Builds the rows of a list of sign-record profiles. getView inflates a row or reuses a recycled
 * one, keeps its ViewHolder in the row's tag, and copies one item's fields into the views. The
 * customer, contacts and content sections are hidden when their text is empty. Every visibility
 * change is also reported to VdsAgent. The creation time is shortened before display, and the raw
 * value is kept if the string is too short to cut.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.sign.QuerySignRecordProfile;
import cn.renvorix.crmbutler.ui.view.CircleTextImage;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.crmbutler.ui.view.NineImageView;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SignRecordOrbitAdapter extends BaseListAdapter<QuerySignRecordProfile.SignRecordProfile> {

    public SignRecordOrbitAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row pays for inflation and view lookups. A recycled row gets its holder back
        // from the tag set here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_sign_record_orbit_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuerySignRecordProfile.SignRecordProfile item = getItem(position);

        // The header view gets the raw createTime, while tv_common_item_user_head_time below shows
        // the shortened form.
        holder.commonUserHeadView.setUserId(item.userId);
        holder.commonUserHeadView.setUserName(item.userName);
        holder.commonUserHeadView.setDepartmentName(item.departmentName);
        holder.commonUserHeadView.setDate(item.createTime);

        holder.tvSignRecordItemSignType.setText(item.signTypeName);
        holder.tvSignRecordItemAddress.setText(item.address);
        // TextUtils.isEmpty is true for both null and an empty string. Each branch sets visibility
        // explicitly, because a recycled row may still be hidden or shown from the item it
        // displayed before.
        if(TextUtils.isEmpty(item.customerName)){
            holder.llSignRecordItemCustomer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llSignRecordItemCustomer, View.GONE);
        } else {
            // Text is written only in the visible branch, so a hidden section may still hold an
            // earlier item's text without showing it.
            holder.tvSignRecordItemCustomer.setText(item.customerName);
            holder.llSignRecordItemCustomer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llSignRecordItemCustomer, View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.contactsName)){
            holder.llSignRecordItemContacts.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llSignRecordItemContacts, View.GONE);
        } else {
            holder.tvSignRecordItemContacts.setText(item.contactsName);
            holder.llSignRecordItemContacts.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llSignRecordItemContacts, View.VISIBLE);
        }
        // Content is hidden by hiding the TextView itself, while customer and contacts hide their
        // whole LinearLayout.
        if(TextUtils.isEmpty(item.content)){
            holder.tvSignRecordItemContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvSignRecordItemContent, View.GONE);
        } else {
            holder.tvSignRecordItemContent.setText(item.content);
            holder.tvSignRecordItemContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvSignRecordItemContent, View.VISIBLE);
        }

        // The same user name feeds both the circle image's text and the name label.
        String userNameS = item.userName;
        holder.circletext_tx.setText4CircleImage(userNameS);
        holder.tv_common_item_user_head_name.setText(userNameS);
        try {
            // Keeps characters 0–15 and everything from index 19 on, dropping indices 16–18. For a
            // 19-character "YYYY-MM-DD hh:mm:ss" this gives "YYYY-MM-DD hh:mm", since
            // substring(19) is empty.
            String time = item.createTime.substring(0, 16) + item.createTime.substring(19);
            holder.tv_common_item_user_head_time.setText(time);
        } catch (Exception e) {
            holder.tv_common_item_user_head_time.setText(item.createTime);
        }
        return convertView;
    }

    /**
     * Static so that holders keep no reference to the adapter, only to the views of their row.
     */
    static class ViewHolder {
        @BindView(R.id.commonUserHeadView)
        CommonUserHeadView commonUserHeadView;
        @BindView(R.id.tv_sign_record_item_signType)
        TextView tvSignRecordItemSignType;
        @BindView(R.id.tv_sign_record_item_customer)
        TextView tvSignRecordItemCustomer;
        @BindView(R.id.ll_sign_record_item_customer)
        LinearLayout llSignRecordItemCustomer;
        @BindView(R.id.tv_sign_record_item_contacts)
        TextView tvSignRecordItemContacts;
        @BindView(R.id.ll_sign_record_item_contacts)
        LinearLayout llSignRecordItemContacts;
        @BindView(R.id.tv_sign_record_item_content)
        TextView tvSignRecordItemContent;
        @BindView(R.id.nineImageView_sign_record_item_photos)
        NineImageView nineImageViewSignRecordItemPhotos;
        @BindView(R.id.tv_sign_record_item_address)
        TextView tvSignRecordItemAddress;
        @BindView(R.id.cardView_sign_record_item)
        CardView cardViewSignRecordItem;
        @BindView(R.id.circletext_tx)
        CircleTextImage circletext_tx;
        @BindView(R.id.tv_common_item_user_head_name)
        TextView tv_common_item_user_head_name;
        @BindView(R.id.tv_common_item_user_head_time)
        TextView tv_common_item_user_head_time;

        /**
         * Fills the annotated fields from view by id. Every field must exist in the row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
