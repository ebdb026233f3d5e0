/*
 * Response whose data holds one application record: user, customer, contact, status text, several
 * Double amounts including ocreditAmount and oavailableAmount, and times. The Strings default to
 * empty, the Double and Long fields to null, and renewName has no default.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetImproveApplyDetail extends CommonResponse {


    public ImproveApplyDetail data;

    public class ImproveApplyDetail {
        public Long id;
        public String userName = "";
        public Long userId;
        public String customerName = "";
        public Long customerId;
        public String status = "";
        public String contactsName = "";
        public String contactsPhone = "";
        public String content = "";
        public String rejectedReason = "";
        public Double creditAmount;
        public Double availableAmount;
        public Double ocreditAmount;
        public Double oavailableAmount;
        public Double applyAmount;
        public String description = "";
        public String appliedTime = "";
        public String finishedTime = "";
        public String renewName;
    }
}
