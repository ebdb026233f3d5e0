/*
 * Holds a total count and a list of log records, each with ids, text fields that start as empty
 * strings, and three boxed Double amounts.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 授信-操作记录
 */
public class QueryCreditLogProfile extends CommonResponse{

    public CreditLogProfilePage data;

    public class CreditLogProfilePage {
        public Integer totalCount;
        public List<CreditLogProfile> profileList;
    }

    public class CreditLogProfile {
        public Long id;
        public Long customerId;
        public String customerName="";
        public String type="";
        public String content="";
        public String operator="";
        public String createdTime="";

        /**
         * Boxed Doubles that are null when unset; unboxing one into a double then throws
         * NullPointerException.
         */
        public Double creditAmount;
        public Double availableAmount;
        public Double realStar;
    }
}
