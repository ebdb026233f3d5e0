/*
 * Declares three annotated view fields, an address text, a count text and its layout, which the
 * matching binding class fills by id.
 */
package cn.renvorix.crmbutler.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvorix.crmbutler.R;

class StockRenovateListAdapter$ViewHolder {
    @BindView(R.id.address_tx)
    TextView addressTx;
    @BindView(R.id.show_tx_num)
    TextView showTxNum;
    @BindView(R.id.show_layout)
    RelativeLayout showLayout;

}
