/*
 * Returns a paged list of the customers nearest the user: data holds totalCount and
 * customerNearbyList. Each entry gives status, pool name, judgement, call and subscription times,
 * return and trace times, coordinates and an address.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 离我最近客户
 */
public class QueryNearCustomerProfile extends CommonResponse {
    public NearCustomerProfilePage data;

    public class NearCustomerProfilePage {
        public Integer totalCount;
        public List<NearCustomerProfile> customerNearbyList;
    }

    public static class NearCustomerProfile implements Serializable {
        public long customerId;
        public String customerName;
        public String statusIdDesc; //状态
        public String privateSeaTypeDesc; //公木桶名称
        public String judgeResult; //点评
        public String recentlyCallSubTime; //最近三个月电话订阅时间
        public Long recentlyMonthCallCount; //最近一个月有效电话次数
        public String subBindTime; //订阅时间
        public String returnTime; // 回公海时间
        public String traceTime; //最近跟进时间
        /**
         * lat and lng are primitive doubles, so a missing coordinate reads as 0.0 rather than
         * null.
         */
        public double lat;
        public double lng;
        public String position; //地址
    }

}
