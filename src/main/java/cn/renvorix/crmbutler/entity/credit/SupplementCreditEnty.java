/*
 * Paged response for supplementary credit requests: a total count plus a list of records. Each
 * record holds a customer id, company, applicant, status, type, source and comment, all as plain
 * strings except the id.
 */
package cn.renvorix.crmbutler.entity.credit;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class SupplementCreditEnty extends CommonResponse {

    public SupplementCredit data;

    public class SupplementCredit{
        /**
         * Boxed, so null when absent, and set independently of dataList's size.
         */
        public Integer totalCount;

        public List<SupplementCreditProfile> dataList;
    }

    /**
     * applyTime and status are Strings, so this class does no date or enum parsing.
     */
    public class SupplementCreditProfile implements Serializable{

        //客户编号
        public Long customerId;
        //时间
        public String applyTime;
        //客户名称
        public String companyName;
        //状态
        public String status;
        //股东信息
        public String shareholder;
        //申请人姓名
        public String applyName;
        //重新发起人姓名
        public String newUserName;
        //重新发起时的创建人姓名
        public String renewUserName;
        //备注
        public String comment;
        //类型
        public String type;
        //来源
        public String source;

    }
}
