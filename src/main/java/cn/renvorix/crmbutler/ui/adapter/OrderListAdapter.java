/*
 * Shows orders as list rows, with each holder binding one OrderProfile. Tapping a row opens
 * OrderDetailActivity with the order id. The public showOrderId flag decides whether the title
 * shows the order id or its name. Missing text fields are shown as empty strings, or as bare
 * labels for quantity and type.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryOrderProfile;
import cn.renvorix.crmbutler.ui.activity.OrderDetailActivity;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class OrderListAdapter extends BaseListAdapter<QueryOrderProfile.OrderProfile> {

    /**
     * Tag used when logging bind errors.
     */
    private String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * Read on each bind, so a change shows on rows bound after it, once the list redraws them.
     */
    public boolean showOrderId = false;//是否显示订单id

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //缓存VIew对象
        OrderViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_list_item, null);
            holder = new OrderViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Binding on every call makes a reused row show the current order.
        holder.bind(data.get(position));

        return convertView;
    }


    private class OrderViewHolder implements View.OnClickListener {

        private RelativeLayout rootLayout;
        private TextView nameView;//订单名称
        private TextView statusView;//状态
        private TextView descriptionView;//描述
        private TextView orderTimeView;//下单时间
        private TextView typeView;//类型
        private TextView numView;//数量

        /**
         * The order last bound to this row; the row tap sends its id.
         */
        private QueryOrderProfile.OrderProfile order;

        public OrderViewHolder(View view) {

            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_order_list_item);

            // Attached once per holder; onClick reads the order bound at tap time.
            rootLayout.setOnClickListener(this);

            nameView = (TextView) view.findViewById(R.id.tv_order_list_item_name);
            statusView = (TextView) view.findViewById(R.id.tv_order_list_item_status);
            descriptionView = (TextView) view.findViewById(R.id.tv_order_list_item_description);
            orderTimeView = (TextView) view.findViewById(R.id.tv_order_list_item_order_time);
            typeView = (TextView) view.findViewById(R.id.tv_order_list_item_type);
            numView = (TextView) view.findViewById(R.id.tv_order_list_item_num);
        }

        public void bind(QueryOrderProfile.OrderProfile order) {
            // A null order is logged and skipped, leaving the row's previous texts and previous
            // order in place.
            if (order == null) {
                Logger2.error(TAG, "传递数据为空！");
                return;
            }

            this.order = order;

            // With showOrderId set, the title is the id converted to text, so id 1024 shows
            // "1024"; otherwise it shows the name, or an empty string when the name is null or
            // empty.
            nameView.setText(showOrderId ? (TextUtils.isEmpty((this.order.id + "")) ? "" : (this.order.id + "")) : (TextUtils.isEmpty(this.order.name) ? "" : this.order.name));

            statusView.setText(TextUtils.isEmpty(this.order.getStatusName()) ? "" : this.order.getStatusName());
            // The description is parsed as HTML, so its markup is rendered as styled text rather
            // than shown literally.
            descriptionView.setText(TextUtils.isEmpty(this.order.description) ? "" : Html.fromHtml(this.order.description));
            orderTimeView.setText(TextUtils.isEmpty(this.order.orderedTime) ? "" : this.order.orderedTime);
            // Quantity and type always keep their label prefixes. An empty value leaves only the
            // label, while an amount of 3 gives the label followed by 3.
            numView.setText(TextUtils.isEmpty(this.order.productAmount) ? "数量:" : "数量:" + this.order.productAmount);
            typeView.setText(TextUtils.isEmpty(this.order.orderType) ? "类型:" : "类型:" + this.order.orderType);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.rl_order_list_item:
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The order id is sent as the "orderId" extra, which the detail screen
                    // receives.
                    intent.putExtra("orderId", order.id);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
