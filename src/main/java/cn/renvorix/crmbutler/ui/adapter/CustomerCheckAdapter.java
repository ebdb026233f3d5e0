/*
 * Fills a list of duplicate-customer search results and turns taps into actions. getView reuses
 * row views through a holder kept in the view tag. bindData shows the customer's fields and then
 * picks one action control: a button labelled receive, changeto or apply, or a collect icon.
 * onClick reads the button's current label to choose an action code for the
 * DuplicationCustomerClickListener, so the labels set in bindData and the comparisons in onClick
 * must stay in step. The listener comes through setSelectedItem, and the signed-in user id is read
 * from preferences when the adapter is built.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryDuplicationCustomer;
import cn.renvorix.crmbutler.ui.activity.BaseActivity;
import cn.renvorix.crmbutler.ui.adapter.listener.DuplicationCustomerClickListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

public class CustomerCheckAdapter extends BaseListAdapter<QueryDuplicationCustomer.DuplicationCustomer> {

    /**
     * Null until setSelectedItem receives an item that implements the listener interface.
     */
    private DuplicationCustomerClickListener customerListener;
    private BaseActivity activity;
    /**
     * Signed-in user id, compared with customer.userId so that receive is offered only for
     * customers owned by someone else.
     */
    private long userId;

    public CustomerCheckAdapter(Context context) {
        super(context);

        // The context must be a BaseActivity or this cast throws; row taps use it to open the
        // customer detail.
        activity = (BaseActivity) context;

        //登录用户ID
        userId = PrefsCache.getLongDefault(context, "user_id");
    }

    @Override
    public void setSelectedItem(Object item) {
        // The item still reaches the base class. If it also implements the listener it becomes the
        // click target, and a later item that is not a listener keeps the earlier one.
        super.setSelectedItem(item);
        if (null != item && (item instanceof DuplicationCustomerClickListener)) {
            customerListener = (DuplicationCustomerClickListener) item;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerCheckHolder holder;
        // The first call inflates the row and attaches a holder; later calls take it back from the
        // tag. Because rows are recycled, bindData must reset every view it touches.
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.customer_check_item, null);
            holder = new CustomerCheckHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomerCheckHolder) convertView.getTag();
        }
        holder.bindData(this.data.get(position));

        return convertView;
    }

    private class CustomerCheckHolder implements View.OnClickListener {

        private LinearLayout itemLayout;
        private TextView nameText;
        private TextView userText;
        private LinearLayout userLayout;
        private TextView renewUserText;
        private LinearLayout renewUserLayout;
        private TextView statusText;
        private TextView createTimeText;
        private TextView cityText;
        private TextView receiveButton;
        private ImageView collectIcon;
        private TextView positionText;

        private QueryDuplicationCustomer.DuplicationCustomer customer;

        public CustomerCheckHolder(View itemView) {
            super();
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_customer_check_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_name);
            userText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_user);
            userLayout = (LinearLayout) itemView.findViewById(R.id.ll_customer_check_item_user);
            renewUserText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_renewUser);
            renewUserLayout = (LinearLayout) itemView.findViewById(R.id.ll_customer_check_item_renewUser);
            statusText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_status);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_create_time);
            cityText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_city);
            receiveButton = (TextView) itemView.findViewById(R.id.lingqu_btn);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_icon);
            positionText = (TextView) itemView.findViewById(R.id.tv_customer_check_item_positon);
            itemLayout.setOnClickListener(this);
            receiveButton.setOnClickListener(this);
            collectIcon.setOnClickListener(this);
        }

        public void bindData(QueryDuplicationCustomer.DuplicationCustomer customer) {
            // Kept so that onClick acts on the customer this row shows now, not the one it was
            // first built for.
            this.customer = customer;

            nameText.setText(customer.name);
            // No owner name gives a blue name and a hidden owner row; with an owner the name is
            // dark grey and the owner row is shown.
            if (TextUtils.isEmpty(customer.userName)) {
                nameText.setTextColor(0xff36b5f7);
                userLayout.setVisibility(View.GONE);
            } else {
                nameText.setTextColor(0xff515454);
                userLayout.setVisibility(View.VISIBLE);
                userText.setText(customer.userName);
            }

            if (TextUtils.isEmpty(customer.renewUserName)) {
                renewUserLayout.setVisibility(View.GONE);
            } else {
                renewUserText.setText(customer.renewUserName);
                renewUserLayout.setVisibility(View.VISIBLE);
            }

            statusText.setText(customer.statusName);
            // Gives "P - C" when both are present, "P - " with only a province, "C" with only a
            // city, and an empty string with neither.
            String provinceStr = TextUtils.isEmpty(customer.provinceName) ? "" : customer.provinceName + " - ";
            String cityStr = TextUtils.isEmpty(customer.cityName) ? "" : customer.cityName;
            cityText.setText(provinceStr + cityStr);
            createTimeText.setText(customer.createdTime);

            // Text from the first "(" onward is dropped, so "X(Y)" shows "X". An empty phaseDesc
            // clears positionText.
            if (!TextUtils.isEmpty(customer.phaseDesc)) {
                if (!customer.phaseDesc.contains("(")) {
                    positionText.setText(customer.phaseDesc);
                } else {
                    positionText.setText(customer.phaseDesc.substring(0, customer.phaseDesc.indexOf("(")));
                }
            } else {
                positionText.setText("");
            }
            // taxed holds only when display is true, departmentId is set and is neither 33 nor 60,
            // statusId is set and not "3", phase is HIGH_SEA or SALESLEAD, and the owner is not
            // the signed-in user.
            boolean taxed = false;
            if (null != customer.display && customer.display && null != customer.departmentId
                    && (customer.departmentId != 33 && customer.departmentId != 60)
                    && null != customer.statusId && !("3".equals(customer.statusId))
                    && (null != customer.phase && (customer.phase == CustomerEnums.CustomerStage.HIGH_SEA.getValue() || customer.phase == CustomerEnums.CustomerStage.SALESLEAD.getValue()))
                    && customer.userId != userId) {
                taxed = true;
            }
            // Branches run in order: scene-sale user, then sceneApplyRight == 1, then owned
            // customer, then unowned. For a scene-sale user the collect icon is hidden. An unowned
            // or high-sea customer shows receive when the customer is scene-sale, otherwise
            // changeto. An owned, non-high-sea customer shows changeto only when the customer is
            // not scene-sale, and otherwise no button at all.
            if (customer.userIsSceneSale > 0) { //自己是场景销售
                collectIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(customer.userName) || (null != customer.phase && customer.phase == CustomerEnums.CustomerStage.HIGH_SEA.getValue())) {
                    if (customer.customerIsSceneSale > 0) {
                        receiveButton.setVisibility(View.VISIBLE);
                        receiveButton.setText(context.getResources().getString(R.string.customer_home_receive));
                    } else {
                        receiveButton.setVisibility(View.VISIBLE);
                        receiveButton.setText(context.getResources().getString(R.string.customer_home_changeto));
                    }
                } else {
                    if (customer.customerIsSceneSale <= 0) {
                        receiveButton.setVisibility(View.VISIBLE);
                        receiveButton.setText(context.getResources().getString(R.string.customer_home_changeto));
                    } else {
                        receiveButton.setVisibility(View.GONE);
                    }
                }
            } else if (null != customer.sceneApplyRight && customer.sceneApplyRight == 1) {
                // Reached only when the user is not scene-sale; the apply label later maps to
                // action code 1.
                collectIcon.setVisibility(View.GONE);
                receiveButton.setVisibility(View.VISIBLE);
                receiveButton.setText(context.getResources().getString(R.string.customer_home_apply));
            } else if (!TextUtils.isEmpty(customer.userName)) {
                if (taxed) {
                    receiveButton.setVisibility(View.VISIBLE);
                    receiveButton.setText(context.getResources().getString(R.string.customer_home_receive));
                    collectIcon.setVisibility(View.GONE);
                } else {
                    receiveButton.setVisibility(View.GONE);
                    collectIcon.setVisibility(View.VISIBLE);
                }
                collectIcon.setBackgroundResource(customer.collect ? R.drawable.yescollect_icon : R.drawable.nocollect_icon);
            } else {
                // An unowned customer gets "receive"; onClick dispatches on that label.
                collectIcon.setVisibility(View.GONE);
                receiveButton.setVisibility(View.VISIBLE);
                receiveButton.setText(context.getResources().getString(R.string.customer_home_receive));
            }
        }

        @Override
        public void onClick(View v) {
            // Stays empty unless a branch sets a message; only a non-empty message is shown after
            // the switch.
            String toastMsg = "";
            switch (v.getId()) {
                case R.id.ll_customer_check_item:
                    // Opens the detail for the customer currently bound to this row.
                    if (null != activity) {
                        activity.openCustomerDetail(customer.id, CustomerCheckAdapter.this.context);
                    } else {
                        toastMsg = "数据加载失败";
                    }
                    break;
                // Action codes: 1 apply, 2 receive an unowned or high-sea customer, 3 receive
                // another user's sales lead, 5 changeto; code 4 comes from the collect icon.
                case R.id.lingqu_btn:
                    // 按钮当前文字决定点击类型
                    if (context.getResources().getString(R.string.customer_home_apply).equals(receiveButton.getText().toString().trim())) {
                        if (null != customerListener) {
                            customerListener.onDuplicationCustomerClick(customer, 1);
                        }
                    } else if (context.getResources().getString(R.string.customer_home_receive).equals(receiveButton.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(customer.userName)) { //客户有归属人
                            // Example: the customer is owned by another user, phase SALESLEAD,
                            // display true, department 10, status "1". Every check passes, so code
                            // 3 is sent. If any check fails, nothing is sent.
                            if (null == customer.phase || customer.phase != CustomerEnums.CustomerStage.HIGH_SEA.getValue()) {
                                if (null != customer.display && customer.display && null != customer.departmentId && customer.departmentId != 33 && customer.departmentId != 60) {
                                    if (null != customer.statusId && !("3".equals(customer.statusId)) && (null != customer.phase && customer.phase == CustomerEnums.CustomerStage.SALESLEAD.getValue()) && customer.userId != userId) {
                                        customerListener.onDuplicationCustomerClick(customer, 3);
                                    }
                                }
                            } else {
                                customerListener.onDuplicationCustomerClick(customer, 2);
                            }
                        } else {
                            customerListener.onDuplicationCustomerClick(customer, 2);
                        }
                    } else if (context.getResources().getString(R.string.customer_home_changeto).equals(receiveButton.getText().toString().trim())) {
                        customerListener.onDuplicationCustomerClick(customer, 5);
                    }
                    break;
                case R.id.collect_icon:
                    // The icon is clickable only while visible. An uncollected customer sends code
                    // 4; an already collected one only gets a toast.
                    if (!customer.collect) {
                        customerListener.onDuplicationCustomerClick(customer, 4);
                    } else {
                        toastMsg = "已收藏";
                    }
                    break;
            }
            if (!TextUtils.isEmpty(toastMsg)) {
                Logger2.showToast(toastMsg);
            }
        }
    }
}
