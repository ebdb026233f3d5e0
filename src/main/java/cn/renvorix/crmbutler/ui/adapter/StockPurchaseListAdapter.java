/*
 * Supplies rows for a list of unmatched-customer entries. getView inflates stock_purchase_item or
 * reuses a recycled row, keeps the holder in its tag, and passes data.get(position) to the
 * holder's bindCustomer.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.trace.QueryUnmatchedCustomer;
import cn.renvorix.library.ui.BaseListAdapter;

public class StockPurchaseListAdapter extends BaseListAdapter<QueryUnmatchedCustomer.UnmatchedCustomer> {
    public StockPurchaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and bound once, and recycled rows reuse their stored holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.stock_purchase_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads data directly, so position must be within the data's current size.
        holder.bindCustomer(data.get(position));

        return convertView;
    }

     /**
      * Not static, so each holder keeps an implicit reference to its adapter.
      */
     class ViewHolder {
        @BindView(R.id.allnum)
        TextView allnum;
        @BindView(R.id.estimate_time)
        TextView estimateTime;
        @BindView(R.id.main_product_tx_num)
        TextView mainProductTxNum;
        @BindView(R.id.show_tx_num)
        TextView showTxNum;
        @BindView(R.id.address_tx)
        TextView addressTx;
        @BindView(R.id.main_product_layout)
        RelativeLayout mainProductLayout;
        @BindView(R.id.allnum_layout)
        RelativeLayout allnumLayout;
        @BindView(R.id.show_layout)
        RelativeLayout showLayout;
        @BindView(R.id.estimate_layout)
        RelativeLayout estimateLayout;

        /**
         * Fills the annotated fields from view, and every id must exist in the row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

        public void bindCustomer(QueryUnmatchedCustomer.UnmatchedCustomer unmatchedCustomer) {
        }
    }
}
