/*
 * Callback for a click on a CustomerRankProfile item, with its list position.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.trace.QueryCustomerRankProfile;

public interface RankProfileClickListener {
    void onRankProfileClick(QueryCustomerRankProfile.CustomerRankProfile item, int position);
}
