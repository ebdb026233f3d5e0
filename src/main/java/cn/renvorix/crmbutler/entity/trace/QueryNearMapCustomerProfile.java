/*
 * Returns customers for the map view as a plain list without paging. Its entry type repeats the
 * nearby-customer fields except the judgement.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 地图模式
 */
public class QueryNearMapCustomerProfile extends CommonResponse {
    public List<NearCustomerProfile> data;

    public static class NearCustomerProfile implements Serializable {
        public long customerId;
        public String customerName;
        public String statusIdDesc; //状态
        public String privateSeaTypeDesc; //公木桶名称
        public String recentlyCallSubTime; //最近三个月电话订阅时间
        public Long recentlyMonthCallCount; //最近一个月有效电话次数
        public String subBindTime; //订阅时间
        public String returnTime; // 回公海时间
        public String traceTime; //最近跟进时间
        /**
         * The coordinates are primitive doubles that read 0.0 when unset, so a missing point
         * cannot be told apart from one at 0,0.
         */
        public double lat;
        public double lng;
        public String position; //地址
    }

}
