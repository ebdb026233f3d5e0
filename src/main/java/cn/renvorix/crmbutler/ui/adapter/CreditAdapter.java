/*
 * Binds a mixed list of five record kinds (credit applications, improvement applications, credit
 * logs, on-site sign records and online sign records) into one shared row layout, and opens a
 * screen when a row or its customer name is tapped. getView reuses rows through a ViewHolder kept
 * in the view's tag, and bind stores the current item, picks a branch by the item's runtime type
 * and fills labels and values. onClick later reads that same stored item, so a tap acts on the
 * last item bound to that row. An item of any other type sets no text, and tapping it starts
 * nothing.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCreditApplyProfile;
import cn.renvorix.crmbutler.entity.trace.QueryCreditLogProfile;
import cn.renvorix.crmbutler.entity.trace.QueryImproveApplyProfile;
import cn.renvorix.crmbutler.entity.trace.QuerySignOnlineApplyProfile;
import cn.renvorix.crmbutler.entity.trace.SpotSignDetail;
import cn.renvorix.crmbutler.ui.activity.CreditApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CreditImproveApplyDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CreditLogDetailActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.activity.SignOnlineDetailActivity;
import cn.renvorix.crmbutler.ui.activity.SpotSignApplyDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The context and getItem used below come from BaseListAdapter, and the context is the one passed
 * to the constructor.
 */
public class CreditAdapter extends BaseListAdapter {

    public CreditAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // A holder is built only when a new row view is inflated; recycled rows get theirs
            // back from the tag, so view lookup runs once per row view.
            convertView = View.inflate(context, R.layout.credit_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Because row views are reused across item kinds, a view that the chosen branch does not
        // set keeps whatever the previously bound item put there.
        holder.bind(getItem(position));
        return convertView;
    }

    /**
     * One object serves as both the view cache and the click listener for its row, so a click
     * handler can reach the bound item without a position lookup.
     */
    class ViewHolder implements View.OnClickListener {

        /**
         * shouxin_tx and time_tx are label views that only the improvement and sign branches
         * rewrite; the other branches leave their text as it was.
         */
        @BindView(R.id.shouxin_tx)
        TextView shouxin_tx;
        @BindView(R.id.time_tx)
        TextView time_tx;
        @BindView(R.id.tv_credit_apply_list_item_date)
        TextView tvCreditApplyListItemDate;
        @BindView(R.id.tv_credit_apply_list_item_customerName)
        TextView tvCreditApplyListItemCustomerName;
        @BindView(R.id.tv_credit_apply_list_item_leftKey)
        TextView tvCreditApplyListItemLeftKey;
        @BindView(R.id.tv_credit_apply_list_item_leftValue)
        TextView tvCreditApplyListItemLeftValue;
        @BindView(R.id.tv_credit_apply_list_item_rightKey)
        TextView tvCreditApplyListItemRightKey;
        @BindView(R.id.tv_credit_apply_list_item_rightValue)
        TextView tvCreditApplyListItemRightValue;
        @BindView(R.id.tv_credit_apply_list_item_content)
        TextView tvCreditApplyListItemContent;
        @BindView(R.id.tv_credit_apply_list_item_type)
        TextView tvCreditApplyListItemType;
        @BindView(R.id.ll_credit_apply_list_item)
        LinearLayout llCreditApplyListItem;

        /**
         * These three views show the user, the renew user and a status for the row; each branch
         * decides what goes into them.
         */
        @BindView(R.id.tv_customer_check_item_user)
        TextView tv_customer_check_item_user;

        @BindView(R.id.tv_customer_check_item_renewUser)
        TextView tv_customer_check_item_renewUser;

        @BindView(R.id.tv_customer_check_item_status)
        TextView tv_customer_check_item_status;

        @BindView(R.id.tv_ziliao_check_item_status)
        TextView tv_ziliao_check_item_status;

        /**
         * ziliao_layout is made visible only for credit-application items and is hidden for
         * improvement and sign items.
         */
        @BindView(R.id.ziliao_layout)
        LinearLayout ziliao_layout;

        /**
         * The last item passed to bind; onClick reads it to choose the target screen, and it is
         * null until the first bind.
         */
        private Object item;

        ViewHolder(View view) {
            // The annotated fields are filled here, so this call must come before the listener
            // setup below, which uses two of those fields.
            ButterKnife.bind(this, view);
            // Only the whole row and the customer-name view are clickable; onClick tells them
            // apart by view id.
            llCreditApplyListItem.setOnClickListener(this);
            tvCreditApplyListItemCustomerName.setOnClickListener(this);
        }

        public void bind(Object item) {
            this.item = item;
            if (item instanceof QueryCreditApplyProfile.CreditApplyProfile) {
                QueryCreditApplyProfile.CreditApplyProfile apply = (QueryCreditApplyProfile.CreditApplyProfile) item;
                ziliao_layout.setVisibility(View.VISIBLE);
                // Each visibility change on ziliao_layout is also passed to VdsAgent with the same
                // value.
                VdsAgent.onSetViewVisibility(ziliao_layout, View.VISIBLE);
                tvCreditApplyListItemDate.setText(apply.appliedTime);
                tvCreditApplyListItemCustomerName.setText(apply.customerName);

                tvCreditApplyListItemLeftKey.setText("授信额度:");
                // The null check avoids calling toString on a missing amount and shows an empty
                // value instead.
                tvCreditApplyListItemLeftValue.setText(apply.creditAmount != null ? apply.creditAmount.toString() : "");

                // Credit applications have no second key/value pair, so both right-hand views are
                // blanked rather than left from a reused row.
                tvCreditApplyListItemRightKey.setText("");
                tvCreditApplyListItemRightValue.setText("");

                tvCreditApplyListItemContent.setText(apply.content);
                tvCreditApplyListItemType.setText("授信申请");

                tv_customer_check_item_user.setText(apply.userName);
                tv_customer_check_item_renewUser.setText(apply.renewName);
                tv_customer_check_item_status.setText(apply.creditStatus);
                // creditApplyInfo is parsed as HTML. When it is null or empty, the view is
                // cleared.
                if(!TextUtils.isEmpty(apply.creditApplyInfo)){
                    tv_ziliao_check_item_status.setText(Html.fromHtml(apply.creditApplyInfo));
                }else{
                    tv_ziliao_check_item_status.setText("");
                }

            } else if (item instanceof QueryImproveApplyProfile.ImproveApplyProfile) {
                QueryImproveApplyProfile.ImproveApplyProfile imprive = (QueryImproveApplyProfile.ImproveApplyProfile) item;

                ziliao_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ziliao_layout, View.GONE);
                // Improvement rows relabel shouxin_tx, and their status appears twice: in the
                // right-hand value and in the status view.
                shouxin_tx.setText("审核状态:");
                tvCreditApplyListItemDate.setText(imprive.appliedTime);
                tvCreditApplyListItemCustomerName.setText(imprive.customerName);

                tvCreditApplyListItemLeftKey.setText("授信额度:");
                tvCreditApplyListItemLeftValue.setText(imprive.creditAmount != null ? imprive.creditAmount.toString() : "");

                tvCreditApplyListItemRightKey.setText("申请状态:");
                tvCreditApplyListItemRightValue.setText(imprive.status != null ? imprive.status.toString() : "");

                tvCreditApplyListItemContent.setText(imprive.content);
                tvCreditApplyListItemType.setText("提额申请");

                tv_customer_check_item_renewUser.setText(imprive.renewName);
                tv_customer_check_item_status.setText(imprive.status != null ? imprive.status.toString() : "");
                tv_customer_check_item_user.setText(imprive.userName);

            } else if (item instanceof QueryCreditLogProfile.CreditLogProfile) {
                // Log rows clear the user, renew-user and status text.
                QueryCreditLogProfile.CreditLogProfile log = (QueryCreditLogProfile.CreditLogProfile) item;
                tvCreditApplyListItemDate.setText(log.createdTime);
                tvCreditApplyListItemCustomerName.setText(log.customerName);

                tvCreditApplyListItemLeftKey.setText("授信额度:");
                tvCreditApplyListItemLeftValue.setText(log.creditAmount != null ? log.creditAmount.toString() : "");

                tvCreditApplyListItemRightKey.setText("日志类型:");
                tvCreditApplyListItemRightValue.setText(log.type != null ? log.type.toString() : "");

                tvCreditApplyListItemContent.setText(log.content);
                tvCreditApplyListItemType.setText("授信日志");
                tv_customer_check_item_user.setText("");
                tv_customer_check_item_renewUser.setText("");
                tv_customer_check_item_status.setText("");
            }else if(item instanceof SpotSignDetail.GetSpotSignDetail){
                SpotSignDetail.GetSpotSignDetail spot = (SpotSignDetail.GetSpotSignDetail) item;
                ziliao_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ziliao_layout, View.GONE);
                // Both sign branches relabel shouxin_tx and time_tx, and both hide ziliao_layout.
                shouxin_tx.setText("邀约状态:");
                time_tx.setText("创建时间:");
                tvCreditApplyListItemCustomerName.setText(spot.customerName);
                tv_customer_check_item_user.setText(spot.userName);
                tv_customer_check_item_renewUser.setText(spot.renewName);
                tvCreditApplyListItemDate.setText(spot.createdTime);
                // status stays null unless signStatus matches one of the listed codes; each
                // comparison uses shortValue, so the code is narrowed to a short before matching.
                String status=null;
                if(spot.signStatus!=null) {
                    if (spot.signStatus.shortValue() == -1) {
                        // -1 邀约失败
                        status="邀约失败";
                    } else if (spot.signStatus.shortValue() == -2) {
                        //-2 待重新邀约
                        status="待重新邀约";
                    } else if (spot.signStatus.shortValue() == -3) {
                        //-3 已重新邀约
                        status="已重新邀约";
                    } else if (spot.signStatus.shortValue() == 0) {
                        // 0 待邀约
                        status="待邀约";
                    } else if (spot.signStatus.shortValue() == 1) {
                        //1联系客户
                        status="联系客户";
                    } else if (spot.signStatus.shortValue() == 2) {
                        //2 工程师派单
                        status="工程师派单";
                    } else if (spot.signStatus.shortValue() == 3) {
                        //3 已分派工程师，等待出发
                        status="已分派工程师，等待出发";
                    } else if (spot.signStatus.shortValue() == 4) {
                        //4 工程师已出发，即将到场
                        status="工程师已出发，即将到场";
                    } else if (spot.signStatus.shortValue() == 5) {
                        //5 工程师已到场，等待开始任务
                        status="工程师已到场，等待开始任务";
                    } else if (spot.signStatus.shortValue() == 6) {
                        //6 工程师处理中
                        status="工程师处理中";
                    } else if (spot.signStatus.shortValue() == 7) {
                        //7 工程师已离场
                        status="工程师已离场";
                    } else if (spot.signStatus.shortValue() == 8) {
                        //8 关单
                        status="关单";
                    } else if (spot.signStatus.shortValue() == 9) {
                        //9 已完成
                        status="已完成";
                    } else if (spot.signStatus.shortValue() == 99) {
                        //99 邀约成功
                        status="邀约成功";
                    }else if(spot.signStatus!=null){
                        status=null;
                    }else{
                        status="待邀约";
                    }if(status==null) {
                        // A code outside the listed set leaves status null. The status view is
                        // then cleared.
                        status="";
                    }
                    // Example: signStatus 99 shows its matching text; signStatus 10 matches no
                    // branch, so status becomes the empty string and the view is blanked.
                    tv_customer_check_item_status.setText(status);
                }else{
                    // A null signStatus shows the same text as code 0.
                    tv_customer_check_item_status.setText("待邀约");
                }
            }else if(item instanceof QuerySignOnlineApplyProfile.SignOnlineApplyProfile){
                QuerySignOnlineApplyProfile.SignOnlineApplyProfile spot = (QuerySignOnlineApplyProfile.SignOnlineApplyProfile) item;
                ziliao_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ziliao_layout, View.GONE);
                shouxin_tx.setText("邀约状态:");
                time_tx.setText("创建时间:");
                tvCreditApplyListItemCustomerName.setText(spot.customerName);
                tv_customer_check_item_user.setText(spot.userName);
                tv_customer_check_item_renewUser.setText(spot.renewName);
                tvCreditApplyListItemDate.setText(spot.createdTime);
                String status=null;
                // A null status shows the same text as status 0 and returns at once, so valid and
                // choice are never read in that case.
                if(spot.status==null) {
                    tv_customer_check_item_status.setText("待邀约");
                    return;
                }else if(spot.status.shortValue() == 19) {
                    // 19 已完成
                    status = "已完成";
                }else if(spot.valid.shortValue() == 1) {
                    status = "已超时";
                }else if(spot.choice.shortValue() == 1) {
                    status = "已线下签约";
                }else if(spot.status.shortValue() == 0) {
                     status="待邀约";
                }else if(spot.status.shortValue() == 2) {
                     status="待用户签约";
                }
                // Any other combination clears the status view.
                if(status==null) {
                    status="";
                }
                tv_customer_check_item_status.setText(status);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // VdsAgent is told of every click before any routing happens.
            VdsAgent.onClick(this, v);

            // intent stays null when the bound item matches no branch, and the null check at the
            // end then starts nothing.
            Intent intent = null;
            if (item instanceof QueryCreditApplyProfile.CreditApplyProfile) {
                // For credit applications, a tap on the customer name opens the customer home, and
                // a tap anywhere else on the row opens the application detail.
                if (v.getId() == R.id.tv_credit_apply_list_item_customerName) {
                    // An empty or null userName adds isHighSea set to true; otherwise only the
                    // customer id is sent.
                    if(TextUtils.isEmpty(((QueryCreditApplyProfile.CreditApplyProfile) item).userName)){
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHighSea",true);
                        bundle.putLong("customerId", ((QueryCreditApplyProfile.CreditApplyProfile) item).customerId);
                        intent.putExtras(bundle);
                    }else {
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("customerId", ((QueryCreditApplyProfile.CreditApplyProfile) item).customerId);
                        intent.putExtras(bundle);
                    }
                } else {
                    intent = new Intent(context, CreditApplyDetailActivity.class);
                    intent.putExtra("applyId", ((QueryCreditApplyProfile.CreditApplyProfile) item).id);
                    // The detail screen gets both the id and the whole profile, and putting the
                    // profile as an extra requires it to be Parcelable or Serializable.
                    intent.putExtra("CreditApplyProfile", (QueryCreditApplyProfile.CreditApplyProfile)item);
                }
            } else if (item instanceof QueryImproveApplyProfile.ImproveApplyProfile) {
                // Improvement rows open the customer home without the isHighSea extra, whatever
                // userName holds.
                if (v.getId() == R.id.tv_credit_apply_list_item_customerName) {
                    intent = new Intent(context, CustomerHomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("customerId", ((QueryImproveApplyProfile.ImproveApplyProfile) item).customerId);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(context, CreditImproveApplyDetailActivity.class);
                    intent.putExtra("applyId", ((QueryImproveApplyProfile.ImproveApplyProfile) item).id);
                }
            } else if (item instanceof QueryCreditLogProfile.CreditLogProfile) {
                // Log rows go to the log detail from either clickable view, because the view id is
                // not checked here.
                intent = new Intent(context, CreditLogDetailActivity.class);
                intent.putExtra("logId", ((QueryCreditLogProfile.CreditLogProfile) item).id);
            } else if(item instanceof  SpotSignDetail.GetSpotSignDetail){
                if (v.getId() == R.id.tv_credit_apply_list_item_customerName) {
                    // Same rule as for credit applications: an empty or null userName marks the
                    // customer home launch with isHighSea.
                    if(TextUtils.isEmpty(((SpotSignDetail.GetSpotSignDetail) item).userName)){
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHighSea",true);
                        bundle.putLong("customerId", ((SpotSignDetail.GetSpotSignDetail) item).customerId);
                        intent.putExtras(bundle);
                    }else {
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("customerId", ((SpotSignDetail.GetSpotSignDetail) item).customerId);
                        intent.putExtras(bundle);
                    }
                }else{
                    intent = new Intent(context, SpotSignApplyDetailActivity.class);
                    // The whole sign record is handed over under the key GetSpotSignDetail, and
                    // the detail screen has no separate id extra.
                    intent.putExtra("GetSpotSignDetail", (SpotSignDetail.GetSpotSignDetail) item);
                }
            }else if(item instanceof  QuerySignOnlineApplyProfile.SignOnlineApplyProfile){
                if (v.getId() == R.id.tv_credit_apply_list_item_customerName) {
                    if(TextUtils.isEmpty(((QuerySignOnlineApplyProfile.SignOnlineApplyProfile) item).userName)){
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHighSea",true);
                        bundle.putLong("customerId", ((QuerySignOnlineApplyProfile.SignOnlineApplyProfile) item).customerId);
                        intent.putExtras(bundle);
                    }else {
                        intent = new Intent(context, CustomerHomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("customerId", ((QuerySignOnlineApplyProfile.SignOnlineApplyProfile) item).customerId);
                        intent.putExtras(bundle);
                    }
                }else{
                    intent = new Intent(context, SignOnlineDetailActivity.class);
                    // The online sign profile is sent under the same key used for on-site sign
                    // records, so SignOnlineDetailActivity must read GetSpotSignDetail.
                    intent.putExtra("GetSpotSignDetail", (QuerySignOnlineApplyProfile.SignOnlineApplyProfile) item);
                }
            }
            if (intent != null) {
                // The activity is started from the adapter's context, the one given to the
                // constructor.
                context.startActivity(intent);
            }
        }
    }
}
