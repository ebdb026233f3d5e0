/*
 * Returns a paged list of credit-raise applications: data holds totalCount and profileList. Each
 * entry gives applicant, customer, original and adjusted amounts, status text, contact and times.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 提额申请
 */
public class QueryImproveApplyProfile extends CommonResponse {
    public ImproveApplyProfilePage data;

    public class ImproveApplyProfilePage {
        public Integer totalCount;
        public List<ImproveApplyProfile> profileList;
    }

    public class ImproveApplyProfile {
        public Long id;
        public Long userId;
        public String userName = "";
        public Long customerId;
        public String customerName = "";
        /**
         * Per the notes, the credit fields hold the usable amount and the available fields hold
         * the over-credit amount. The o prefix marks the values before adjustment.
         */
        public Double ocreditAmount; //原可用额度
        public Double oavailableAmount; //原超信额度
        public Double availableAmount;//校后超信额度
        public Double creditAmount; //校后可用额度
        public String status = ""; // 已申请待处理， 处理中，已完成, 已撤回
        public String contactsName = "";
        public String contactsPhone = "";
        public String content = "";
        public String appliedTime = "";
        public String finishedTime = "";
        public String renewName;


    }
}
