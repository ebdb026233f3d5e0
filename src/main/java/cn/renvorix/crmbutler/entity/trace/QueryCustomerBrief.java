/*
 * Holds a page of brief customer records with a boxed Integer total and a list of beans.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCustomerBrief extends CommonResponse {

    public static class CustomerProfilePage{
        public Integer total;
        public List<CustomerProfile> list;
    }

    public static class CustomerProfile implements Serializable {
        public Long id;
        public String name = "";
        public String ecmId;
        public String address;
        public Integer phase;
        public String index;
        /**
         * Stored as a String while creditAmount is a Double, so numeric use of deviceValue needs
         * parsing first.
         */
        public String deviceValue;
        public Double creditAmount;
    }

    public CustomerProfilePage data;
}
