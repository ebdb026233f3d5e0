package cn.renvorix.crmbutler.entity.message;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 消息中心未读消息数，经 EventBus 分发
 */
public class MessageCountResponse extends CommonResponse {
    public int data;
}
