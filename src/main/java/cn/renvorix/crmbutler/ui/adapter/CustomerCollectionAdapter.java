/*
 * Lists saved customer entries and lets the user act on each one. Each recycled row holder rebinds
 * to an entry and switches between two layouts. A null phase or the HIGH_SEA stage shows a receive
 * button and a highlighted name; any other phase shows the owning users and the remaining-days
 * text. A button click goes to a listener with action code 1 or 2. A row tap opens
 * CustomerHomeActivity, but only for high-sea entries. A long press opens a confirm dialog whose
 * OK button calls the remove endpoint and, on success, posts a HintRecord on the EventBus.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.event.HintRecord;
import cn.renvorix.crmbutler.entity.trace.CostomerCollectionListEnty;
import cn.renvorix.crmbutler.ui.activity.CustomerHomeActivity;
import cn.renvorix.crmbutler.ui.adapter.listener.SaleCollectClickListener;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.Logger2;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

public class CustomerCollectionAdapter extends BaseListAdapter<CostomerCollectionListEnty.DataBean.SaleCollectListBean> {

    /**
     * Stays null until setSelectedItem receives an object implementing SaleCollectClickListener;
     * while null, button clicks are ignored.
     */
    private SaleCollectClickListener listener;

    public CustomerCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Still passes the object to the base class, and also captures it as the listener when it
     * implements SaleCollectClickListener; any other object leaves the current listener unchanged.
     */
    @Override
    public void setSelectedItem(Object selectedItem) {
        super.setSelectedItem(selectedItem);

        if (selectedItem != null && selectedItem instanceof SaleCollectClickListener) {
            listener = (SaleCollectClickListener) selectedItem;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CustomerCollectionViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.customer_collection_item, null);
            holder = new CustomerCollectionViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (CustomerCollectionViewHolder) convertView.getTag();
        }

        // Rebinding every time is required because a recycled holder still holds the previous
        // entry.
        holder.bind(data.get(position));

        return convertView;
    }

    /**
     * Serves as its own click and long-click handler, so the handlers act on collectBean, the
     * entry this holder was last bound to.
     */
    private class CustomerCollectionViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private LinearLayout rootLayout;
        private TextView nameView;
        private TextView userView;
        private LinearLayout userLayout;
        private LinearLayout backInternationalLayout;
        private TextView renewUserView;
        private TextView statusView;
        private TextView positionView;
        private TextView creditStatusView;
        private TextView regionView;
        private TextView timeView;
        private TextView backInternationalView;
        private TextView remarkView;
        private TextView receiveButton;
        private CostomerCollectionListEnty.DataBean.SaleCollectListBean collectBean;

        public CustomerCollectionViewHolder(View view) {
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_customer_check_item);

            nameView = (TextView) view.findViewById(R.id.tv_customer_item_name);

            userView = (TextView) view.findViewById(R.id.tv_customer_check_item_user);
            userLayout = (LinearLayout) view.findViewById(R.id.ll_item_user_layout);


            backInternationalLayout = (LinearLayout) view.findViewById(R.id.back_international_layout);
            renewUserView = (TextView) view.findViewById(R.id.tv_customer_check_item_renewUser);

            statusView = (TextView) view.findViewById(R.id.tv_customer_collection_item_status);
            positionView = (TextView) view.findViewById(R.id.tv_customer_item_positon);
            creditStatusView = (TextView) view.findViewById(R.id.tv_credit_status);
            regionView = (TextView) view.findViewById(R.id.tv_item_region);
            timeView = (TextView) view.findViewById(R.id.tv_collection_time);
            backInternationalView = (TextView) view.findViewById(R.id.tv_back_international);
            remarkView = (TextView) view.findViewById(R.id.tv_mark);
            receiveButton = (TextView) view.findViewById(R.id.lingqu_btn);
            // Registered once when the view is created; the handlers read collectBean at click
            // time, so they stay correct after rebinding.
            receiveButton.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnLongClickListener(this);
        }


        /**
         * Progress is shown before the request and hidden on every exit: success, failure, and a
         * ParamMissingException thrown while building or issuing the call. In the exception case
         * no toast is shown.
         */
        private void removeCollection(Long collectId) {

            showProgress("正在加载", false);
            try {
                NetController.getRequestWithoutTag("/mobile/saleCollect/removeSaleCollect", ApiParams.buildIdRequiredParams(collectId), CommonResponse.class, new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        hideProgress();
                        Logger2.toast(context, "取消成功!");
                        // The adapter's data is not changed here; the removed entry stays visible
                        // until HintRecord subscribers or other code reload the list.
                        EventBus.getDefault().post(new HintRecord());


                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        Logger2.toast(context, "操作失败:" + msg);


                    }
                });

            } catch (ApiParams.ParamMissingException e) {

                hideProgress();
                e.printStackTrace();
            }
        }



        public void showCancelDialog() {
            final Dialog dialog = new Dialog(context, R.style.BottomDialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.surecancle_collection_layout, null);
            dialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Integer math gives two thirds of the display width, multiplied before dividing: 1080
            // px becomes 2160 / 3 = 720, and 1081 px becomes 2162 / 3 = 720.
            layoutParams.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            dialog.setCanceledOnTouchOutside(true);

            contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            contentView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    // The dialog closes first, then removal runs for the id of the entry the
                    // holder is bound to when OK is pressed.
                    removeCollection(collectBean.getId());
                }
            });
            dialog.show();
            VdsAgent.showDialog(dialog);


        }

        public void bind(CostomerCollectionListEnty.DataBean.SaleCollectListBean collectBean) {
            this.collectBean = collectBean;
            nameView.setText(this.collectBean.getCustomerName());
            statusView.setText(this.collectBean.getStatusDesc());
            positionView.setText(this.collectBean.getPhaseDesc());
            creditStatusView.setText(this.collectBean.getCreditStatusDesc());
            remarkView.setText(this.collectBean.getRemark());
            timeView.setText(this.collectBean.getCreatedTime());
            regionView.setText(this.collectBean.getAreaDesc());

            // A missing phase counts as high sea. Both branches set the visibility of every
            // toggled view, so a recycled row never keeps the other layout's state.
            if (this.collectBean.getPhase() == null || this.collectBean.getPhase().intValue() == CustomerEnums.CustomerStage.HIGH_SEA.getCode()) {
                userLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(userLayout, View.GONE);
                backInternationalLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(backInternationalLayout, View.GONE);
                receiveButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(receiveButton, View.VISIBLE);
                // The high-sea branch always sets the receive label. The click handler then picks
                // the action from the label text: the apply label sends 1, any other label,
                // including this one, sends 2.
                receiveButton.setText(context.getResources().getString(R.string.customer_home_receive));
                nameView.setTextColor(context.getResources().getColor(R.color.progress));
            } else {
                // Entries that are not high sea show the owner, the renewing user and the
                // remaining-days text, and the name uses the deep text color.
                nameView.setTextColor(context.getResources().getColor(R.color.text_deep));
                receiveButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(receiveButton, View.GONE);
                userLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(userLayout, View.VISIBLE);
                backInternationalLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(backInternationalLayout, View.VISIBLE);
                userView.setText(this.collectBean.getNewUserName());
                renewUserView.setText(this.collectBean.getRenewName());

                backInternationalView.setText(this.collectBean.getLeftDayDesc());

            }


        }


        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {

                case R.id.lingqu_btn:
                    // The label is trimmed before it is compared with the apply string, so
                    // surrounding whitespace does not change the chosen action code.
                    if (context.getResources().getString(R.string.customer_home_apply).equals(receiveButton.getText().toString().trim())) {
                        if (listener == null)
                            return;
                        listener.onSaleCollectClick(collectBean, 1);
                    } else {
                        if (listener == null)
                            return;
                        listener.onSaleCollectClick(collectBean, 2);
                    }

                    break;
                case R.id.ll_customer_check_item:
                    // Only high-sea entries open the customer home page, with flags marking the
                    // entry as high sea and collected; tapping other rows does nothing.
                    if (collectBean.getPhase() == null || collectBean.getPhase().intValue() == CustomerEnums.CustomerStage.HIGH_SEA.getCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("customerId", collectBean.getCustomerId());
                        bundle.putBoolean("isHighSea", true);
                        bundle.putBoolean("collect", true);
                        bundle.putBoolean("isChachong", false);
                        ActivityUtils.startActivity(context, CustomerHomeActivity.class, bundle);
                    }
                    break;
            }
        }

        /**
         * Returning true consumes the press, so the row's click handler does not run when the
         * finger lifts.
         */
        @Override
        public boolean onLongClick(View view) {
            // The dialog is the only path to removeCollection, so every removal requires an
            // explicit confirmation.
            showCancelDialog();
            return true;
        }
    }
}
