/*
 * Holds a paged response: data carries a total count and a list of per-user detail rows of ids,
 * names and integer counts.
 */
package cn.renvorix.crmbutler.entity.report;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class SalePerformanceStat extends CommonResponse {
    public SalePerformanceStatPage data;

    /**
     * Inner, not static, so a row can only be created through an enclosing SalePerformanceStat.
     */
    public class SalePerformanceStatDetaile implements Serializable{

        public long userId;
        public String userName;
        public String departmentName;
        public long addRecordCount;
        public int visitCount;
        public int firstVisitCount;
        public int numberTimesPartCount;
        public int sumHoursPartCount;
        public int numberTimesAllCount;
        public int sumHoursAllCount;
        public int phoneCount;
        public int enterPrivateSeaOneCount;
        public int enterPrivateSeaTwoCount;
        public int enterPrivateSeaThreeCount;
    }

    public class SalePerformanceStatPage {
        /**
         * Starts at 0 while the list starts null, so an empty page reports 0.
         */
        public Integer totalCount = 0;
        public List<SalePerformanceStatDetaile> performanceStatMobileList;
    }
}
