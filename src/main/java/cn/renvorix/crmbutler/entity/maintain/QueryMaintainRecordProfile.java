/*
 * Response for a page of maintenance records: a total count and a list of summaries with the names
 * shown for each record.
 */
package cn.renvorix.crmbutler.entity.maintain;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 维护记录列表
 */
public class QueryMaintainRecordProfile extends CommonResponse {
    public MaintainRecordPage data;

    public static class MaintainRecordPage {
        public Integer total;
        public List<MaintainRecordProfile> data;
    }

    public static class MaintainRecordProfile {
        public Long id;
        /**
         * Text fields start as empty strings, while id and total are boxed and start as null.
         */
        public String customerName = "";
        public String contactsName = "";
        public String createdUserName = "";
        public String createdTime = "";
        public String maintenanceWayName = "";//维护方式
        public String maintenanceTypeName = "";//维护类型
        public String subMaintenanceTypeName = "";//维护子类型
    }
}
