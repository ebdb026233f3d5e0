/*
 * Response type whose data field carries ten Integer counters, one per tag noted beside each
 * field; each stays null, not zero, when never assigned, and DetailTagNum, being inner, needs an
 * enclosing instance.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class CustomerDetailTagNum extends CommonResponse {
    public DetailTagNum data;

    public class DetailTagNum {
        public Integer creditApplyNum; //信誉额度
        public Integer customerContactsNum; //联系人
        public Integer customerLogNum;//时间线
        public Integer callLogNum; //通话记录
        public Integer maintenanceRecordNum; //维护记录
        public Integer leasebackRecordCount; //退租
        public Integer businessRecordCount; //赛马
        public Integer customerLineRecordNum; //报价
        public Integer orderNum; //订单
        public Integer saleRecordNum; //收藏
    }
}
