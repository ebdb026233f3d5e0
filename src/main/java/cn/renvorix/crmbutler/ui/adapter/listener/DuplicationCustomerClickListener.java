/*
 * Callback for a click on a DuplicationCustomer entry, giving both the item and its list position.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.trace.QueryDuplicationCustomer;

public interface DuplicationCustomerClickListener {
    void onDuplicationCustomerClick(QueryDuplicationCustomer.DuplicationCustomer item, int position);
}
