/*
 * Holds a total count and a list of records with ids, names, status strings, a boxed Double amount
 * and contact text, all as public fields.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 授信-授信申请记录
 */
public class QueryCreditApplyProfile extends CommonResponse{

    public CreditApplyProfilePage data;

    public class CreditApplyProfilePage{
        public Integer totalCount;
        public List<CreditApplyProfile> profileList;
    }

    public class CreditApplyProfile implements Serializable {
        public Long id;
        public Long customerId;
        public Long userId;

        /**
         * Fields set to empty strings here return non-null values on a fresh record. creditStatus,
         * renewName and creditApplyInfo start as null, and creditAmount is null until set.
         */
        public String userName="";
        public String customerName="";
        public String status="";
        public Double creditAmount;
        public String creditStatus;
        public String renewName;
        public String contactsName="";
        public String contactsPhone="";
        public String content="";
        public String creditApplyInfo;
        public String appliedTime="";
    }
}
