/*
 * Paged call-log query response; data is created with the object, but its logList starts null and
 * totalCount starts at 0.
 */
package cn.renvorix.crmbutler.entity.communication;

import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 查询通话记录响应
 */
public class QueryCallLog extends CommonResponse{

    public CallLogPage data = new CallLogPage();
    public class CallLogPage{
        /**
         * 总记录条数
         */
        public int totalCount;
        /**
         * 通话记录列表
         */
        public List<DCallLog> logList;
    }
}
