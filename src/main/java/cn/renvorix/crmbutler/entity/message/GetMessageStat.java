package cn.renvorix.crmbutler.entity.message;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 各类消息的未读数量，请求结果的 data 经 EventBus 分发
 */
public class GetMessageStat extends CommonResponse {
    public MessageStat data;

    public static class MessageStat {
        public int orderCount;//订单
        public int customerCount;//客户
        public int contactsCount;//联系人
        public int mentionedCount;//@我的
        public int repliedCount;//回复我的
        public int improveApplyCount;//资质审核提醒
        public int creditApplyCount;//信用申请审核提醒
        public int saleRecordRemindCount;//跟进提醒
        public int returnOrderCount;//退货
        public int synergyOrderCount;//协同单

        /**
         * 未读总数
         */
        public int getCount() {
            return orderCount + customerCount + contactsCount + mentionedCount + repliedCount
                    + improveApplyCount + creditApplyCount + saleRecordRemindCount + returnOrderCount
                    + synergyOrderCount;
        }
    }
}
