/*
 * Adapts synergy order profiles to card rows of the synergy_list_item layout, reusing recycled
 * rows through a ViewHolder kept in the row tag. getView passes getItem(position) to
 * ViewHolder.bind, which fills the creator header, customer, status, project type, sub item and
 * content. bind shows the charge-person row only when getChargePersonNames gives text and the
 * status is not "已关闭". A tap on the card opens SynergyOrderDetailActivity with the bound profile's
 * id, customer name, status name and creator id.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.synergy.QuerySynergyOrderProfile;
import cn.renvorix.crmbutler.ui.activity.SynergyOrderDetailActivity;
import cn.renvorix.crmbutler.ui.view.CommonUserHeadView;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 协同单-列表
 */
public class SynergyOrderListAdapter extends BaseListAdapter<QuerySynergyOrderProfile.SynergyOrderProfile> {

    public SynergyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.synergy_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position));
        return convertView;
    }

    /**
     * Static holder, so it holds no reference to the adapter; its click handler starts the
     * activity through the ActivityUtils overload that takes no context. Its view fields are
     * filled by ButterKnife in the constructor.
     */
    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.commonUserHeadView)
        CommonUserHeadView commonUserHeadView;
        @BindView(R.id.synergy_list_item_tv_projectType)
        TextView synergyListItemTvProjectType;
        @BindView(R.id.synergy_list_item_tv_questionType)
        TextView synergyListItemTvQuestionType;
        @BindView(R.id.synergy_list_item_tv_synergyStatus)
        TextView synergyListItemTvSynergyStatus;
        @BindView(R.id.synergy_list_item_tv_chargePerson)
        TextView synergyListItemTvChargePerson;
        @BindView(R.id.ll_synergy_list_item_chargePerson)
        LinearLayout llSynergyListItemChargePerson;
        @BindView(R.id.synergy_list_item_tv_customer)
        TextView synergyListItemTvCustomer;
        @BindView(R.id.ll_synergy_list_item_customer)
        LinearLayout llSynergyListItemCustomer;
        @BindView(R.id.synergy_list_item_tv_content)
        TextView synergyListItemTvContent;
        @BindView(R.id.ll_synergy_list_item)
        LinearLayout llSynergyListItem;
        @BindView(R.id.cardView_synergy_list_item)
        CardView cardViewSynergyListItem;


        /**
         * Profile from the latest bind; onClick builds its bundle from it, so the tap opens the
         * order last bound to this card.
         */
        private QuerySynergyOrderProfile.SynergyOrderProfile profile;

        ViewHolder(View view) {
            // Fields marked @BindView are null until ButterKnife.bind runs, so the click listener
            // can only be set after this call.
            ButterKnife.bind(this, view);
            cardViewSynergyListItem.setOnClickListener(this);
        }

        void bind(QuerySynergyOrderProfile.SynergyOrderProfile profile) {
            this.profile = profile;

            // A null creatorId is replaced with -999 (the long literal -999l); onClick puts the
            // same fallback into the bundle, so the header and the detail screen get the same
            // value.
            commonUserHeadView.setUserId(profile.creatorId != null ? profile.creatorId : -999l);
            commonUserHeadView.setUserName(profile.creatorName == null ? "" : profile.creatorName);
            commonUserHeadView.setDate(profile.createTime == null ? "" : profile.createTime);

            // Every text is set on each bind, with "" for null, so a recycled card does not keep
            // text from its previous order.
            synergyListItemTvCustomer.setText(profile.customerName == null ? "" : profile.customerName);

            synergyListItemTvSynergyStatus.setText(profile.statusName == null ? "" : profile.statusName);

            synergyListItemTvProjectType.setText(profile.projectTypeName == null ? "" : profile.projectTypeName);

            synergyListItemTvQuestionType.setText(profile.subItemName == null ? "" : profile.subItemName);

            synergyListItemTvContent.setText(profile.content == null ? "" : profile.content);

            // The row needs both conditions: a non-empty result and a status other than "已关闭". The
            // equals call is made on the literal, so a null statusName counts as not closed.
            // Non-empty names with status "已关闭", or an empty result with any status, hide the row.
            String chargePersonNames = profile.getChargePersonNames();
            if (!TextUtils.isEmpty(chargePersonNames) && !"已关闭".equals(profile.statusName)) {
                synergyListItemTvChargePerson.setText(chargePersonNames);
                llSynergyListItemChargePerson.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llSynergyListItemChargePerson, View.VISIBLE);
            } else {
                // The whole LinearLayout is set to GONE, not just the text, so the card closes the
                // gap; as in the other branch, the change is also reported to VdsAgent.
                llSynergyListItemChargePerson.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llSynergyListItemChargePerson, View.GONE);
            }

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A tap anywhere on the card builds the bundle from the last bound profile; synergyId,
            // customerName, statusName and creatorId are the keys the detail activity receives.
            Bundle bundle = new Bundle();
            bundle.putLong("synergyId", profile.id);
            bundle.putString("customerName", profile.customerName);
            bundle.putString("statusName", profile.statusName);
            bundle.putLong("creatorId", profile.creatorId != null ? profile.creatorId : -999l);
            ActivityUtils.startActivity(SynergyOrderDetailActivity.class, bundle);
        }
    }
}
