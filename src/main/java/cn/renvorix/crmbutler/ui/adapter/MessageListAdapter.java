/*
 * Shows message entries as cards, each with the sender's avatar, name and time, the message text
 * and its target type name, and turns a tap on a card into navigation to the record the message
 * points at. getView reuses a ViewHolder stored in each row's tag. bind fills the views and, for
 * an unread message, posts a mark-as-read request and flips the local status. onClick checks the
 * message type first, then the target type, to pick a detail screen. Most branches build an Intent
 * that is started at the end, while customer and contact targets open their screens directly.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.message.QueryMessageProfile;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.activity.CreditApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CreditDelayActivity;
import cn.renvorix.crmbutler.ui.activity.CreditImproveApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.OrderDetailActivity;
import cn.renvorix.crmbutler.ui.activity.ReturnOrderDetailActivity;
import cn.renvorix.crmbutler.ui.activity.SaleRecordDetailActivity;
import cn.renvorix.crmbutler.ui.activity.SynergyOrderDetailActivity;
import cn.renvorix.crmbutler.ui.activity.newcontacts.ContactNewDetailActivity;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.Map;

public class MessageListAdapter extends BaseListAdapter<QueryMessageProfile.MessageProfile> {
    /**
     * Held so the click handler can call openCustomerDetail; the constructor's cast means the
     * adapter only works when created with a BaseActivity context, otherwise it throws
     * ClassCastException.
     */
    private BaseActivity activity;

    public MessageListAdapter(Context context) {
        super(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for new rows; recycled rows carry their holder in
        // the tag, so binding is the only per-row work while scrolling.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.message_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }

    class ViewHolder implements View.OnClickListener {
        @BindView(R.id.cardView_message_list_item)
        CardView cardViewMessageListItem;
        @BindView(R.id.commonUserHeadView)
        CommonUserHeadView commonUserHeadView;
        @BindView(R.id.tv_message_list_item_content)
        TextView tvMessageListItemContent;
        @BindView(R.id.tv_message_list_item_targetType)
        TextView tvMessageListItemTargetType;

        /**
         * Kept from the last bind so onClick acts on whatever message the row currently shows,
         * since holders are reused for different positions.
         */
        private QueryMessageProfile.MessageProfile profile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(QueryMessageProfile.MessageProfile profile) {
            this.profile = profile;
            commonUserHeadView.setUserId(profile.senderId);
            commonUserHeadView.setUserName(profile.senderName);
            commonUserHeadView.setDate(profile.createdTime);

            String con = profile.content;
            //客户名称
            if(CustomerEnums.TargetType.CUSTOMER.getValue() == profile.targetTypeId.shortValue() && !TextUtils.isEmpty(profile.customerName)){
                con+="\n客户名称:"+profile.customerName;
            }

            tvMessageListItemContent.setText(con);
            tvMessageListItemTargetType.setText(profile.targetTypeName);

            // Marking as read is a side effect of displaying the row, so any unread message that
            // is bound is reported as read.
            if (profile.statusId.shortValue() == CustomerEnums.StatusType.UNREADED.getValue()) {
                Map<String, String> map;
                try {
                    map = ApiParams.buildIdRequiredParamsU(profile.id);
                } catch (ApiParams.ParamMissingException e) {
                    e.printStackTrace();
                    // Returning here skips both the request and the local status change, so the
                    // message stays unread and the next bind tries again.
                    return;
                }
                ((BaseActivity) context).sendRequestWithBaseUrl(Method.POST,
                        "/mobile/message/markMessageReaded", map, CommonResponse.class, null);
                // Set right away instead of waiting for a response, so rebinding this row while
                // scrolling does not post the request a second time.
                profile.statusId = CustomerEnums.StatusType.READED.getValue();
            }
        }

        @OnClick(R.id.cardView_message_list_item)
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cardView_message_list_item) {
                if (profile != null && profile.targetId != null) {
                    Intent intent = null;
                    // The delay-effect message type is checked before any target type, so such
                    // messages open the credit delay screen whatever their target type, and they
                    // pass the whole profile rather than only the target id.
                    if(CustomerEnums.MessageType.DELAY_EFFECT.getValue().intValue() == profile.typeId.shortValue()){
                        //查看授信延期详情
                        intent = new Intent(context, CreditDelayActivity.class);
                        intent.putExtra("MessageProfile", profile);

                    }else if (CustomerEnums.TargetType.CUSTOMER.getValue() == profile.targetTypeId.shortValue()) {
                        //flag 为 1 时打开客户详情

                        if (profile.flag != null && 1 == profile.flag) {
                            if(activity!=null){
                                activity.openCustomerDetail(profile.targetId,context);
                            } else {
                                Logger2.showToast("数据加载失败");
                            }

                        } else {
                            Logger2.showToast("客户已被领用");
                        }

                    } else if (CustomerEnums.TargetType.CONTACTS.getValue() == profile.targetTypeId.shortValue()) {
                        // Opened directly, so intent stays null and the start at the end is
                        // skipped; the customer branch does the same.
                        ContactNewDetailActivity.openDetail(context,profile.targetId);

                    } else if (CustomerEnums.TargetType.SALE_RECORD.getValue() == profile.targetTypeId.shortValue()) {
                        //销售记录
                        intent = new Intent(context, SaleRecordDetailActivity.class);
                        intent.putExtra("recordId", profile.targetId);

                    } else if(CustomerEnums.TargetType.SALE_ORDER.getValue() == profile.targetTypeId.shortValue()){
                        //销售订单
                        intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", profile.targetId);

                    }else if(CustomerEnums.TargetType.IMPROVE_APPLY.getValue() == profile.targetTypeId.shortValue()){
                        //提额
                        intent = new Intent(context, CreditImproveApplyDetailActivity.class);
                        intent.putExtra("applyId", profile.targetId);

                    } else if(CustomerEnums.TargetType.CREDIT_APPLY.getValue() == profile.targetTypeId.shortValue()){
                        //授信
                        intent = new Intent(context, CreditApplyDetailActivity.class);
                        intent.putExtra("applyId", profile.targetId);

                    }else if(CustomerEnums.TargetType.RETURN_ORDER.getValue() == profile.targetTypeId.shortValue()){
                        //退货
                        intent = new Intent(context, ReturnOrderDetailActivity.class);
                        intent.putExtra("returnOrderId", profile.targetId);

                    }else if(CustomerEnums.TargetType.SYNERGY_ORDER.getValue() == profile.targetTypeId.shortValue()){
                        //协同单
                        intent = new Intent(context, SynergyOrderDetailActivity.class);
                        intent.putExtra("synergyId", profile.targetId);

                    }

                    // Null when the target type matches no branch or when a branch already
                    // navigated on its own, so in those cases the tap does nothing more.
                    if(intent!=null){
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
