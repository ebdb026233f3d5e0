/*
 * Renders one list row per customer rank profile, fills its text fields from the profile, and
 * picks which single action control the row offers: a receive, change-to, apply or new-build
 * button, or a collect icon. getView reuses rows through a holder kept in the view tag, and bind
 * copies the profile into that holder. onClick later reads the bound profile and the button's
 * current text to decide what a tap means. Taps that need a callback use the
 * RankProfileClickListener handed in through setSelectedItem and pass it an action code (1 apply,
 * 2 receive or other, 3 collect, 4 change-to); until one is set, those taps do nothing.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankProfile;
import cn.renvorix.crmbutler.ui.activity.AddEditCustomerActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerRankActivity;
import cn.renvorix.crmbutler.ui.activity.CustomerRankDetailActivity;
import cn.renvorix.crmbutler.ui.adapter.listener.RankProfileClickListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

public class CustomerRankAdapter extends BaseListAdapter<QueryCustomerRankProfile.CustomerRankProfile> {

    /**
     * Set only through setSelectedItem and null until then; every tap that would call it first
     * returns silently when it is still null.
     */
    private RankProfileClickListener listener;

    public CustomerRankAdapter(Context context) {
        super(context);
    }

    @Override
    public void setSelectedItem(Object selectedItem) {
        super.setSelectedItem(selectedItem);
        // The selected item also carries the click callback; an object of any other type goes only
        // to the superclass and leaves the current listener unchanged.
        if(selectedItem != null && selectedItem instanceof RankProfileClickListener) {
            this.listener = (RankProfileClickListener) selectedItem;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerRankViewHolder mHolder = null;
        // A view is inflated only when no recycled row is offered; a recycled one already carries
        // its holder in its tag, so no findViewById lookups are repeated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.customer_rank_item, null);
            mHolder = new CustomerRankViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (CustomerRankViewHolder) convertView.getTag();
        }
        // bind must run on every call, recycled or not, because a reused row still shows the texts
        // and visibility of the profile it last displayed.
        mHolder.bind(data.get(position));

        return convertView;
    }

    /**
     * Holds the row's child views and the profile last bound to it; the same object is the click
     * listener for the row, the action button and the collect icon, so clicks always act on the
     * current profile.
     */
    private class CustomerRankViewHolder implements View.OnClickListener{
        private LinearLayout itemLayout;

        private TextView nameView;
        private TextView userView;
        private LinearLayout userLayout;
        private TextView renewUserView;
        private LinearLayout renewUserLayout;
        private LinearLayout statusLayout;
        private LinearLayout cityLayout;
        private TextView statusView;
        private TextView positionView;
        private TextView rankView;
        private TextView cityView;

        private TextView actionButton; //操作按钮
        private ImageView collectIcon; //收藏按钮

        /**
         * Replaced on every bind; onClick reads it, so a click always refers to the profile
         * currently on screen.
         */
        private QueryCustomerRankProfile.CustomerRankProfile profile;

        public CustomerRankViewHolder(View convertView) {
            itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_customer_check_item);
            nameView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_name);

            userView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_user);
            userLayout = (LinearLayout) convertView.findViewById(R.id.ll_customer_check_item_user);

            renewUserView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_renewUser);
            renewUserLayout = (LinearLayout) convertView.findViewById(R.id.ll_customer_check_item_renewUser);

            statusLayout = (LinearLayout) convertView.findViewById(R.id.tv_customer_check_item_status_layout);
            cityLayout = (LinearLayout) convertView.findViewById(R.id.city_layout);

            statusView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_status);
            positionView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_positon);
            rankView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_ranknum);
            cityView = (TextView) convertView.findViewById(R.id.tv_customer_check_item_city);
            actionButton = (TextView) convertView.findViewById(R.id.lingqu_btn);
            collectIcon = (ImageView) convertView.findViewById(R.id.collect_icon);

            // Listeners are registered once per inflated row, not per bind; bind only swaps the
            // profile they read.
            itemLayout.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            collectIcon.setOnClickListener(this);
        }

        public void bind(QueryCustomerRankProfile.CustomerRankProfile profile) {
            this.profile = profile;
            nameView.setText(profile.companyName);

            if(TextUtils.isEmpty(profile.userName)) {
                userLayout.setVisibility(View.GONE);
            } else {
                userLayout.setVisibility(View.VISIBLE);
                userView.setText(profile.userName);
            }

            if(TextUtils.isEmpty(profile.renewName)) {
                renewUserLayout.setVisibility(View.GONE);
            } else {
                renewUserView.setText(profile.renewName);
                renewUserLayout.setVisibility(View.VISIBLE);
            }

            // Status codes 1 to 4 map to not-credited, credited, ordered and fully returned; a
            // null status hides the status row and clears its text.
            if(profile.customerStatus != null) {
                statusLayout.setVisibility(View.VISIBLE);
                if(profile.customerStatus == 1) {
                    statusView.setText("未授信");
                }else if(profile.customerStatus == 2) {
                    statusView.setText("已授信");
                }else if(profile.customerStatus == 3) {
                    statusView.setText("已成单");
                }else if(profile.customerStatus == 4) {
                    statusView.setText("全退租");
                }
            }else {
                statusLayout.setVisibility(View.GONE);
                statusView.setText("");
            }

            // Whether the position description is shown depends only on crmPosition being
            // non-null, not on the description field itself.
            positionView.setText(profile.crmPosition!=null?profile.crmPositionDesc:"CRM不存在");
            // Result codes map to labels: 0 pending, 1 to 3 the KA/KB/KC grades, 4 unknown, 9 SA
            // customer; a null result shows an empty rank.
            if(profile.result!=null) {
                if(profile.result==0) {
                    rankView.setText("判定中");
                }else if(profile.result==1) {
                    rankView.setText("KA");
                }else if(profile.result==2) {
                    rankView.setText("KB");
                }else if(profile.result==3) {
                    rankView.setText("KC");
                }else if(profile.result==4) {
                    rankView.setText("未知");
                }else if(profile.result==9) {
                    rankView.setText("SA客户");
                }
            }else {
                rankView.setText("");
            }
            // An empty province hides the location row; province "A" with an empty city shows "A",
            // and with city "B" shows "A-B".
            if(profile.province==null || "".equals(profile.province)) {
                cityLayout.setVisibility(View.GONE);
            }else {
                cityLayout.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(profile.city)) {
                    cityView.setText(profile.province);
                }else {
                    cityView.setText(profile.province + "-" + profile.city);
                }
            }

            //-----------------按钮
            if(profile.userIsSceneSale > 0) { //如果用户是地面销售权限
                //隐藏收藏按钮
                collectIcon.setVisibility(View.GONE);
                // For scene-sale users a high-sea customer gets the receive button if
                // customerIsSceneSale is positive, otherwise change-to; the collect icon stays
                // hidden on every path of this branch.
                if(profile.crmPosition != null && profile.crmPosition == CustomerEnums.CustomerStage.HIGH_SEA.getValue()) {
                    if(profile.customerIsSceneSale > 0) { //如果客户可被领取
                        collectIcon.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(context.getResources().getString(R.string.customer_home_receive));
                    }else { //如果不可以被领取
                        collectIcon.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(context.getResources().getString(R.string.customer_home_changeto));
                    }
                }else {
                    if(profile.customerIsSceneSale > 0) { //可以成为我的
                        actionButton.setVisibility(View.GONE);
                        // The button is hidden here, so the method returns before the background
                        // and clickable setup that the visible-button cases share.
                        return;
                    }else { //不可以成为我的
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(context.getResources().getString(R.string.customer_home_changeto));
                    }
                }
                // Reached by the three scene-sale cases that show the button: receive, change-to
                // on a high-sea row, and change-to on any other row.
                actionButton.setBackgroundResource(R.color.progress);
                actionButton.setClickable(true);
            }else {
                // For users without scene-sale rights, an apply right of 1 wins over every
                // crmPosition check below.
                if(profile.sceneApplyRight!=null && profile.sceneApplyRight==1) {
                    collectIcon.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(context.getResources().getString(R.string.customer_home_apply));
                    actionButton.setBackgroundResource(R.color.progress);
                    actionButton.setClickable(true);
                }else {
                    // A high-sea customer gets the receive button; the return keeps the collect
                    // and new-build logic below from overwriting it.
                    if(profile.crmPosition != null && profile.crmPosition == CustomerEnums.CustomerStage.HIGH_SEA.getValue()) {
                        collectIcon.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(context.getResources().getString(R.string.customer_home_receive));
                        actionButton.setBackgroundResource(R.color.progress);
                        actionButton.setClickable(true);
                        return;
                    }
                    // The high-sea case has already returned, so this test reduces to crmPosition
                    // being non-null.
                    if(profile.crmPosition != null && profile.crmPosition != CustomerEnums.CustomerStage.HIGH_SEA.getValue()) {
                        //如果是收藏按钮
                        if(TextUtils.isEmpty(profile.saleCollectId)) {
                            //未收藏
                            collectIcon.setBackgroundResource(R.drawable.nocollect_icon);
                            // The tag 0 or 1 is what onClick reads to tell an uncollected icon
                            // from a collected one; the icon is made visible only in this branch,
                            // so any tap on it finds a tag set here.
                            collectIcon.setTag(0);
                        }else {
                            //已收藏
                            collectIcon.setTag(1);
                            collectIcon.setBackgroundResource(R.drawable.yescollect_icon);
                        }
                        collectIcon.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                    } else {
                        // In this branch crmPosition is always null, so result alone decides and
                        // may be null. Result 0 is shown above as "判定中", and the new-build
                        // button stays gray and unclickable.
                        if(profile.crmPosition == null && profile.result != null && profile.result == 0) {
                            collectIcon.setVisibility(View.GONE);
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setText(context.getResources().getString(R.string.customer_home_newbuild));
                            actionButton.setBackgroundResource(R.color.gray);
                            actionButton.setClickable(false);
                        }else if(profile.crmPosition !=null || profile.result == null || profile.result != 0) {
                            collectIcon.setVisibility(View.GONE);
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setText(context.getResources().getString(R.string.customer_home_newbuild));
                            actionButton.setBackgroundResource(R.color.progress);
                            actionButton.setClickable(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped view, which is one of the three views registered
            // in the constructor.
            switch (v.getId()) {
                case R.id.ll_customer_check_item:
                    // A row without a company name does not open the detail screen and shows a
                    // toast instead.
                    if(!TextUtils.isEmpty(profile.companyName)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CustomerRankProfile",profile);
                        ActivityUtils.startActivity(context, CustomerRankDetailActivity.class, bundle);
                    }else {
                        Logger2.showToast("该客户信息不全");
                    }
                    break;
                case R.id.collect_icon:
                    ImageView icon = (ImageView) v;
                    // The Integer tag set in bind: 0 sends action code 3 to the listener, 1 only
                    // shows an already-collected toast.
                    int tag = (Integer) icon.getTag(); //0没收藏 1收藏
                    if (tag == 0) {
                        if(listener == null) return;
                        listener.onRankProfileClick(profile, 3);
                    }else {
                        Logger2.showToast("已收藏");
                    }
                    break;
                case R.id.lingqu_btn:
                    // The tap is decoded from the button's displayed text compared with the same
                    // string resources bind used, so those texts must stay in sync. New-build
                    // opens the add/edit customer screen with source type 122, the company name
                    // prefilled and this list's activity class as the requesting class.
                    if(context.getResources().getString(R.string.customer_home_newbuild).equals(actionButton.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("companyName", profile.companyName);
                        bundle.putSerializable("requestClass", CustomerRankActivity.class);

                        Intent intent = new Intent(context, AddEditCustomerActivity.class);
                        intent.putExtra("args_sourcetype", 122);
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(context, intent);
                        return;
                    }
                    // Apply sends code 1 and change-to sends 4; any other text, such as receive,
                    // falls through to code 2.
                    if(context.getResources().getString(R.string.customer_home_apply).equals(actionButton.getText().toString().trim())) {
                        if(listener == null) return;
                        listener.onRankProfileClick(profile, 1);
                    } else if(context.getResources().getString(R.string.customer_home_changeto).equals(actionButton.getText().toString().trim())) {
                        if(listener == null) return;
                        listener.onRankProfileClick(profile, 4);
                    } else {
                        if(listener == null) return;
                        listener.onRankProfileClick(profile, 2);
                    }
                    break;
            }
        }
    }
}
