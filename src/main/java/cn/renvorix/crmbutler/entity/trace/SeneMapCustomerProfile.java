/*
 * Response wrapper for a page of check-ins, each pairing a customer's stored coordinates with the
 * coordinates where the check-in was made.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class SeneMapCustomerProfile extends CommonResponse {
    public SeneCustomerProfilePage data;

    public class SeneCustomerProfilePage implements Serializable {
        public Integer totalCount;//总份数
        public List<SeneCustomerProfile> customerSceneMobileList;
    }

    public static class SeneCustomerProfile implements Serializable {
        /**
         * This is a primitive long, so an absent id reads as 0, unlike the Double coordinates,
         * which stay null.
         */
        public long id;//签到Id
        public String customerName;//客户名
        public Double lng;//客户经度
        public Double lat;//客户纬度
        public Double sceneLat;    //签到纬度
        public Double sceneLng;    //签到经度
    }
}
