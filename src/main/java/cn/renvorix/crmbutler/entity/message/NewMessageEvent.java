package cn.renvorix.crmbutler.entity.message;

/**
 * 新消息通知，data 为未读消息数
 */
public class NewMessageEvent {
    public int data;
}
