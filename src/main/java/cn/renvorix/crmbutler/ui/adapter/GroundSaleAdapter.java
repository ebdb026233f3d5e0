/*
 * Shows ground-sale customer profiles in a list and reports row taps, long presses and taps on the
 * action button to a listener given at construction. getView reuses rows through a holder kept in
 * the view's tag. The holder's bind copies profile fields into text views and shows the button
 * only when the phase is null or HIGH_SEA. Each interaction calls the listener with the holder's
 * current profile and a code: 1 for a tap, 2 for the button and 3 for a long press.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryCustomerSceneProfile;
import cn.renvorix.crmbutler.ui.adapter.listener.SceneProfileClickListener;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;

public class GroundSaleAdapter extends BaseListAdapter<QueryCustomerSceneProfile.CustomerSceneProfile> {

    /**
     * May be null, in which case every callback in the holder does nothing.
     */
    private SceneProfileClickListener listener;
    /**
     * Log tag used when bind receives a null item.
     */
    private String tag = GroundSaleAdapter.class.getSimpleName();

    public GroundSaleAdapter(Context context, SceneProfileClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroundSaleViewHolder mHolder = null;
        // A row is inflated once and its holder kept in the tag; later calls reuse both and only
        // rebind the data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ground_sale_workbench, null);
            mHolder = new GroundSaleViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (GroundSaleViewHolder) convertView.getTag();
        }
        mHolder.bind(data.get(position));
        return convertView;
    }

    /**
     * One holder per inflated row. It is also the click and long-click handler for the row root
     * and the action button.
     */
    private class GroundSaleViewHolder implements View.OnClickListener, View.OnLongClickListener{

        private QueryCustomerSceneProfile.CustomerSceneProfile profile;

        private TextView createMemberView;
        private TextView renewMemberView;
        private TextView statusView;
        private TextView customerNameView;
        private TextView stressButton;
        private ConstraintLayout rootLayout;

        private TextView totalCallCountView; // 跟踪时间
        private TextView positionView; //CRM地位
        private TextView lineNameView; //线状阶段
        private TextView buildingNameView; //所属楼宇
        private TextView floorView; //所在楼层
        private TextView houseNumberView; //房号
        private TextView companyScaleView; //企业规模

        public GroundSaleViewHolder(View convertView) {
            statusView = (TextView) convertView.findViewById(R.id.tv_customer_status);
            createMemberView = (TextView) convertView.findViewById(R.id.tv_customer_create_member);
            renewMemberView = (TextView) convertView.findViewById(R.id.tv_customer_create_renewMember);
            customerNameView = (TextView) convertView.findViewById(R.id.tv_customer_name);
            stressButton = (TextView) convertView.findViewById(R.id.tv_customer_list_item_stresscustomer);
            rootLayout = (ConstraintLayout) convertView.findViewById(R.id.root);

            totalCallCountView = (TextView) convertView.findViewById(R.id.tv_customer_totalCallCount);
            positionView = (TextView) convertView.findViewById(R.id.tv_customer_position);
            lineNameView = (TextView) convertView.findViewById(R.id.tv_customer_linename);
            buildingNameView = (TextView) convertView.findViewById(R.id.tv_building_name);
            floorView = (TextView) convertView.findViewById(R.id.tv_floor);
            houseNumberView = (TextView) convertView.findViewById(R.id.tv_house_number);
            companyScaleView = (TextView) convertView.findViewById(R.id.tv_company_scale);

            rootLayout.setOnClickListener(this);
            stressButton.setOnClickListener(this);
            // The root gets both a click and a long-click handler, while the button gets only a
            // click handler.
            rootLayout.setOnLongClickListener(this);
        }

        public void bind(QueryCustomerSceneProfile.CustomerSceneProfile profile) {
            // A null item is logged and skipped, and the row's views and stored profile stay as
            // they were.
            if(profile == null) {
                Logger2.error(tag, "传递数据为空！");
                return;
            }
            this.profile = profile;
            // The first four fields turn null or empty into an empty string; the fields after them
            // go to setText as they are.
            customerNameView.setText(TextUtils.isEmpty(this.profile.customerName)?"":this.profile.customerName);
            createMemberView.setText(TextUtils.isEmpty(this.profile.newSignName)?"":this.profile.newSignName);
            renewMemberView.setText(TextUtils.isEmpty(this.profile.renewalName)?"":this.profile.renewalName);
            statusView.setText(TextUtils.isEmpty(this.profile.customerStatus)?"":this.profile.customerStatus);
            totalCallCountView.setText(this.profile.trackTime);
            positionView.setText(this.profile.customerPosition);
            lineNameView.setText(this.profile.customerLinePhaseName);
            buildingNameView.setText(this.profile.buildingName);
            floorView.setText(this.profile.floor);
            houseNumberView.setText(this.profile.houseNumber);
            companyScaleView.setText(this.profile.employeeNumber);
            // The button shows when the phase is null or equals the HIGH_SEA value. Its text,
            // background and white text color are set each time so a reused row always looks the
            // same.
            if(profile.phase != null && profile.phase != CustomerEnums.CustomerStage.HIGH_SEA.getValue()) {
                stressButton.setVisibility(View.GONE);
            }else {
                stressButton.setVisibility(View.VISIBLE);
                stressButton.setText("领取");
                stressButton.setBackgroundResource(R.drawable.btn_selector);
                stressButton.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the row sends code 1 and a tap on the button sends code 2, both with the
            // profile bound last.
            switch (v.getId()) {
                case R.id.root:
                    if(listener == null) return;
                    listener.onSceneProfileClick(profile, 1);
                    break;
                case R.id.tv_customer_list_item_stresscustomer:
                    if(listener == null) return;
                    listener.onSceneProfileClick(profile, 2);
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true whether or not a listener exists, so the long press is consumed and no
            // click follows it. Code 3 marks a long press.
            if(listener == null) return true;
            listener.onSceneProfileClick(profile, 3);
            return true;
        }
    }
}
