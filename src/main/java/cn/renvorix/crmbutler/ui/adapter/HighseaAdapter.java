/*
 * Lists high-sea customer profiles, one row per HighseaProfile, reusing row views through a holder
 * kept in the view tag. bindData writes the name, status, location, times and valid call count,
 * and marks taken profiles with a red name. Tapping a row opens a confirmation dialog; on confirm
 * the bound profile goes to the ObjectCallback supplied through setSelectedItem.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryHighseaProfile;
import cn.renvorix.crmbutler.ui.adapter.listener.ObjectCallback;
import cn.renvorix.library.ui.BaseListAdapter;

public class HighseaAdapter extends BaseListAdapter<QueryHighseaProfile.HighseaProfile> {

    /**
     * Set only by setSelectedItem; it must be set before a user confirms the dialog.
     */
    private ObjectCallback listener;

    public HighseaAdapter(Context context) {
        super(context);
    }

    @Override
    public void setSelectedItem(Object item) {
        super.setSelectedItem(item);
        // The item still reaches the base class. If it implements ObjectCallback it becomes the
        // confirm target, and an item that is not a callback leaves the earlier one in place.
        if (null != item && (item instanceof ObjectCallback)) {
            listener = (ObjectCallback) item;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighseaHolder holder;
        // Inflates once per new row and reuses the tagged holder afterwards; bindData overwrites
        // every text, so recycled rows show nothing stale.
        if (null == convertView) {
            convertView = View.inflate(this.context, R.layout.customer_high_sea_item, null);
            holder = new HighseaHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HighseaHolder) convertView.getTag();
        }
        holder.bindData(this.data.get(position));

        return convertView;
    }

    private class HighseaHolder implements View.OnClickListener {

        private LinearLayout itemLayout;
        private TextView nameText;
        private TextView statusText;
        private TextView returnTimeText;
        private TextView tracedTimeText;
        private TextView createTimeText;
        private TextView callCountText;
        private TextView cityText;

        private QueryHighseaProfile.HighseaProfile highseaProfile;

        public HighseaHolder(View itemView) {
            super();
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_customer_high_sea_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_status);
            returnTimeText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_returnTime);
            tracedTimeText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_tracedTime);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_createTime);
            callCountText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_totalCallCount);
            cityText = (TextView) itemView.findViewById(R.id.tv_customer_high_sea_item_city);
            itemLayout.setOnClickListener(this);
        }

        public void bindData(QueryHighseaProfile.HighseaProfile highseaProfile) {

            this.highseaProfile = highseaProfile;

            // Null or empty strings become "", which clears any text left from the row's previous
            // profile.
            this.nameText.setText(TextUtils.isEmpty(highseaProfile.name) ? "" : highseaProfile.name);
            // A taken profile shows its name in red; otherwise the name uses the text_deep colour.
            this.nameText.setTextColor(this.highseaProfile.isTake ? Color.RED : context.getResources().getColor(R.color.text_deep));
            this.statusText.setText(TextUtils.isEmpty(highseaProfile.statusName) ? "" : highseaProfile.statusName);
            // The province gets a " - " suffix only when it is non-empty; the city name is
            // inserted as it is.
            this.cityText.setText(String.format("%s%s", TextUtils.isEmpty(highseaProfile.provinceName) ? "" : highseaProfile.provinceName + " - ", highseaProfile.cityName));
            this.returnTimeText.setText(TextUtils.isEmpty(highseaProfile.returnTime) ? "" : highseaProfile.returnTime);
            this.tracedTimeText.setText(TextUtils.isEmpty(highseaProfile.tracedTime) ? "" : highseaProfile.tracedTime);
            this.createTimeText.setText(TextUtils.isEmpty(highseaProfile.createdTime) ? "" : highseaProfile.createdTime);
            // A null validCount shows "0次"; otherwise the value is followed by 次, so 5 gives "5次".
            this.callCountText.setText(String.format("%s次", highseaProfile.validCount == null ? "0" : highseaProfile.validCount));
        }

        @Override
        public void onClick(View v) {
            // Only the row layout registers this listener, so this check decides whether the
            // dialog opens.
            if (v.getId() == R.id.ll_customer_high_sea_item) {
                // 确认后领取该客户
                new AlertDialog.Builder(context)
                        .setMessage("是否领取该客户?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the profile this holder is bound to when confirm is
                                // pressed. The negative button has no listener and just closes the
                                // dialog.
                                listener.onData(highseaProfile);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        }
    }
}
