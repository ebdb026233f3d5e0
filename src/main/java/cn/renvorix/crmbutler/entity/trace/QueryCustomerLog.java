/*
 * Returns a customer operation log: data wraps querySaleLogList, whose entries give operator,
 * type, content and creation time.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

//客户 操作记录 获取
public class QueryCustomerLog extends CommonResponse {
    public CustomerLogPage data;

    public class CustomerLogPage {
        public List<CustomerLog> querySaleLogList;
    }

    public class CustomerLog {

        public Long id;
        public Long userId;
        /**
         * These text fields start as empty strings, so a new entry yields "" rather than null for
         * them. operatorName has no such default.
         */
        public String userName = "";
        public Short typeId;
        public String typeName = "";
        public String content = "";
        public String createdTime = "";
        public String operatorName;
    }
}
