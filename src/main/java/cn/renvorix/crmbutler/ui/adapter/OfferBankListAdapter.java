/*
 * Lists calculator results, with each row showing a model, product type, brand, optional core
 * configuration and creation time. A tap on a row's layout is reported, as the row's position, to
 * an OnItemClickListener. The listener is handed in through setSelectedItem. Each reused
 * ViewHolder remembers the position it was last bound to, so a tap maps back to the right item.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.credit.CalculatorVO;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.DateUtils;

public class OfferBankListAdapter extends BaseListAdapter<CalculatorVO.ReturnCalculatorVO> {
    private OnItemClickListener listener;

    @Override
    public void setSelectedItem(Object selectedItem) {
        super.setSelectedItem(selectedItem);
        // The selection setter doubles as listener registration: the object passed is also stored
        // as the base class's selected item, and it must implement OnItemClickListener or this
        // cast throws ClassCastException.
        this.listener = (OnItemClickListener) selectedItem;
    }



    public OfferBankListAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfferBankListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.offerbank_list_item, null);
            holder = new OfferBankListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OfferBankListAdapter.ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);

        return convertView;
    }


    class ViewHolder implements View.OnClickListener {

        @BindView(R.id.offer_bank_productname)
        TextView offer_bank_productname;

        @BindView(R.id.product_type_value)
        TextView product_type_value;

        @BindView(R.id.brand_name_value)
        TextView brand_name_value;

        @BindView(R.id.offer_productName)
        TextView offer_productName;

        @BindView(R.id.create_time_value)
        TextView create_time_value;

        @BindView(R.id.rl_return_order_list_item)
        LinearLayout rlReturnOrderListItem;

        /**
         * Overwritten on every bind because a recycled holder shows a different row; onClick
         * reports this value.
         */
        private int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(CalculatorVO.ReturnCalculatorVO item, int position) {
            this.position = position;
            // Re-set on each bind; the holder itself is the listener, so assigning it again
            // changes nothing.
            rlReturnOrderListItem.setOnClickListener(this);

            offer_bank_productname.setText(item.model);
            product_type_value.setText(item.productTypeTxt);
            brand_name_value.setText(item.brandTxt);

            // Core config and creation time are written when present and cleared otherwise.
            if(!TextUtils.isEmpty(item.coreConfig)){
                offer_productName.setText("核心配置:" + item.coreConfig);
            } else {
                // Clearing matters because a recycled row would otherwise keep the previous item's
                // configuration text, and the same holds for the date below.
                offer_productName.setText("");
            }

            if(item.cdate!=null){
                create_time_value.setText(DateUtils.formatDateTime(item.cdate));
            } else {
                create_time_value.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_return_order_list_item) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
