/*
 * Callback for a click on a SaleCollectListBean item, with its list position.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.trace.CostomerCollectionListEnty;

public interface SaleCollectClickListener {
    void onSaleCollectClick(CostomerCollectionListEnty.DataBean.SaleCollectListBean item, int position);
}
