/*
 * Receives a NewMessageStat together with its position, or a MessageCustomerInfo, taken from
 * NewMessageListEnty data.
 */
package cn.renvorix.crmbutler.ui.adapter.listener;

import cn.renvorix.crmbutler.entity.message.NewMessageListEnty;

public interface NewMessageListener {
    void onMessageStat(int position, NewMessageListEnty.NewMessageStat msgStat);
    void onCustomerInfo(NewMessageListEnty.MessageCustomerInfo info);
}
